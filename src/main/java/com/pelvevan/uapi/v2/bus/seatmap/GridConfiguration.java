/*
 * Holds a seat's x and y grid position and an orientation that no code here assigns. Instances
 * sort by their toString form, which puts y before x.
 */
package com.pelvevan.uapi.v2.bus.seatmap;

import java.io.Serializable;
import java.text.DecimalFormat;

public class GridConfiguration implements Comparable<GridConfiguration>, Serializable {

	private int xPosition;
	private int yPosition;
	private Double orientation;
	
	public GridConfiguration(int xPosition, int yPosition) {
		super();
		this.xPosition = xPosition;
		this.yPosition = yPosition;
	}

	public int getxPosition() {
		return this.xPosition;
	}

	public int getyPosition() {
		return this.yPosition;
	}

	public Double getOrientation() {
		return this.orientation;
	}

	/**
	 * Compares the "yy-xx" strings, so order is row first, then column; for example (x=10, y=2)
	 * gives "02-10" and sorts before (x=3, y=12), which gives "12-03". This matches numeric order
	 * while both values are 0 to 99.
	 */
	@Override
	public int compareTo(GridConfiguration other) {
		return this.toString().compareTo(other.toString());
	}
	
	@Override
	public String toString(){
		// The "00" pattern pads to at least two digits, so 7 becomes "07"; larger values keep all
		// their digits.
		DecimalFormat decimalFormat=new DecimalFormat("00");
		return decimalFormat.format(yPosition)+"-"+decimalFormat.format(xPosition);
	}
	
	
	
	
}
