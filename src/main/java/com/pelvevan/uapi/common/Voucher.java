/*
 * Holds a voucher's points, points type and identifier. pointsType starts at 1 in every
 * constructor except the three-argument one, which takes it as given.
 */
package com.pelvevan.uapi.common;

public class Voucher {

	public int points;
	public int pointsType = 1;
	public String identifier;
	
	/**
	 * The identifier stays null and pointsType stays 1.
	 */
	public Voucher(int points)
	{
		this.points = points;
	}

	public Voucher(String identifier)
	{
		this.identifier = identifier;
	}

	public Voucher(int points, String identifier, int pointsType) {
		super();
		this.points = points;
		this.identifier = identifier;
		this.pointsType = pointsType;
	}

	public Voucher() {
	}
}
