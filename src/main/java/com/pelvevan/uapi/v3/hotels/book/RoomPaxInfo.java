package com.pelvevan.uapi.v3.hotels.book;

import com.pelvevan.uapi.common.Traveller;

import java.util.List;

/**
 * The guests of one booked room.
 */
public class RoomPaxInfo {

	private List<Traveller> paxDetails;

	public List<Traveller> getPaxDetails() {
		return paxDetails;
	}

}
