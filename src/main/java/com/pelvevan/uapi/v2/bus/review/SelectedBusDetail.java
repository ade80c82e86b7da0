/*
 * Keeps one bus's chosen seats and its stops keyed by BusStopType, and turns them into display
 * strings.
 */
package com.pelvevan.uapi.v2.bus.review;

import com.pelvevan.uapi.v2.bus.common.BusStop;
import com.pelvevan.uapi.v2.bus.common.BusStopType;
import com.pelvevan.uapi.v2.bus.seatmap.SeatInformation;

import java.util.ArrayList;
import java.util.HashMap;

public class SelectedBusDetail {

	private HashMap<BusStopType, BusStop> busStops;

	private ArrayList<SeatInformation> seats;

	public SelectedBusDetail(HashMap<BusStopType, BusStop> busStops,
			ArrayList<SeatInformation> selectedSeats) {
		this.busStops = busStops;
		this.seats = selectedSeats;
	}

	public void setSeats(ArrayList<SeatInformation> seats) {
		this.seats = seats;
	}

	public ArrayList<SeatInformation> getSeats() {
		return seats;
	}

	/**
	 * Appends each seat number followed by a space, so seats 12 and 13 give "12 13 " with a
	 * trailing space. An empty list gives an empty string.
	 */
	public String getSelectedSeatNumbers() {
		String seatNo = "";
		for (SeatInformation seat : seats) {
			seatNo = seatNo + seat.getSeatNumber() + " ";
		}
		return seatNo;
	}

	public BusStop getSelectedBusStop(BusStopType busStopType) {
		return busStops.get(busStopType);
	}
	
	/**
	 * Throws NullPointerException if no stop of that type was stored.
	 */
	public String getSelectedBusStopName(BusStopType busStopType) {
		return getSelectedBusStop(busStopType).getName();
	}

}
