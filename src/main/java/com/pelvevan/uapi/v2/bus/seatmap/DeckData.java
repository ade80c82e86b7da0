/*
 * Describes one deck of a seat map: its seats, appended in order through addSeat, and a grid
 * configuration that this class only reads.
 */
package com.pelvevan.uapi.v2.bus.seatmap;

import java.util.ArrayList;

public class DeckData{
	
	private Integer deckNumber;
	private ArrayList<SeatInformation>seats;
	private GridConfiguration gridConfiguration;
	
	/**
	 * The seat list is created on the first add, so getSeats returns null for a deck with no
	 * seats.
	 */
	public void addSeat(SeatInformation seatInformation){
		if(this.seats==null){
			this.seats=new ArrayList<SeatInformation>();
		}
		this.seats.add(seatInformation);
	}
	
	public ArrayList<SeatInformation> getSeats() {
		return this.seats;
	}
	public GridConfiguration getGridConfiguration() {
		return this.gridConfiguration;
	}

}
