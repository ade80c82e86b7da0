/*
 * Holds agent-side figures for a rate as nullable Double values, split into per-room-night and
 * total amounts, with plain getters and setters and no derived logic. Pricing owns one instance,
 * and LowestPriceData and RoomResult read it, treating a null field as missing.
 */
package com.pelvevan.uapi.v3.hotels.search.response;

public class AgentPricing {
	private Double roomNightCommission;
	private Double roomNightNetPrice;
	/**
	 * Nullable like the other fields; RoomResult.getDisplayTDS returns -1.0 when it is null.
	 */
	private Double tds;
	private Double totalCommission;
	private Double totalNetPrice;
	
	public Double getRoomNightNetPrice() {
		return roomNightNetPrice;
	}
	
	public void setRoomNightNetPrice(Double roomNightNetPrice) {
		this.roomNightNetPrice = roomNightNetPrice;
	}
	
	public Double getRoomNightCommission() {
		return roomNightCommission;
	}
	
	public void setRoomNightCommission(Double roomNightCommission) {
		this.roomNightCommission = roomNightCommission;
	}
	
	public Double getTotalNetPrice() {
		return totalNetPrice;
	}

	public void setTotalNetPrice(Double totalNetPrice) {
		this.totalNetPrice = totalNetPrice;
	}

	public Double getTotalCommission() {
		return totalCommission;
	}

	public void setTotalCommission(Double totalCommission) {
		this.totalCommission = totalCommission;
	}

	public Double getTds() {
		return tds;
	}

	public void setTds(Double tds) {
		this.tds = tds;
	}
}
