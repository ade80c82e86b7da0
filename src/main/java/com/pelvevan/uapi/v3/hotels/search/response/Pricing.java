/*
 * Holds the money amounts for one rate, per room night and for the whole stay, plus optional
 * AgentPricing and Deal objects. LowestPriceData reads the room-night fields and RoomResult reads
 * the totals, each treating a null Double as missing and returning -1.0. There is no arithmetic
 * here; totals are stored as given, not computed from room-night values.
 */
package com.pelvevan.uapi.v3.hotels.search.response;

public class Pricing {
	private Double roomNightSellPrice;
	private Double roomNightOriginalPrice;
	private Double roomNightExtraCharges;
	private Double roomNightTaxes;
	private Double totalSellPrice;
	private Double totalExtraCharges;
	private Double totalTaxes;
	private Double totalServiceTax;
	/**
	 * Unlike the other amounts this is a primitive double, so it is 0.0 when never set and can
	 * never be null; RoomResult.getDisplayStrikePrice therefore returns 0.0, not -1.0, for a plan
	 * whose Pricing lacks it.
	 */
	private double totalOriginalPrice;
	/**
	 * Optional; the display helpers check it for null before reading its fields.
	 */
	private AgentPricing agentPricing;
	private Deal deal;
	
	public double getTotalOriginalPrice() {
		return totalOriginalPrice;
	}

	public void setTotalOriginalPrice(double totalOriginalPrice) {
		this.totalOriginalPrice = totalOriginalPrice;
	}

	public Double getRoomNightSellPrice() {
		return roomNightSellPrice;
	}
	
	public void setRoomNightSellPrice(Double roomNightSellPrice) {
		this.roomNightSellPrice = roomNightSellPrice;
	}
	
	
	public Double getRoomNightExtraCharges() {
		return roomNightExtraCharges;
	}
	
	public void setRoomNightExtraCharges(Double roomNightExtraCharges) {
		this.roomNightExtraCharges = roomNightExtraCharges;
	}
	public Double getRoomNightTaxes() {
		return roomNightTaxes;
	}
	public void setRoomNightTaxes(Double roomNightTaxes) {
		this.roomNightTaxes = roomNightTaxes;
	}
	public Double getRoomNightOriginalPrice() {
		return roomNightOriginalPrice;
	}

	public void setRoomNightOriginalPrice(Double roomNightOriginalPrice) {
		this.roomNightOriginalPrice = roomNightOriginalPrice;
	}
	
	
	public Double getTotalSellPrice() {
		return totalSellPrice;
	}
	public void setTotalSellPrice(Double totalSellPrice) {
		this.totalSellPrice = totalSellPrice;
	}
	public Double getTotalTaxes() {
		return totalTaxes;
	}
	public void setTotalTaxes(Double totalTaxes) {
		this.totalTaxes = totalTaxes;
	}
	
	public Double getTotalServiceTax() {
		return totalServiceTax;
	}
	public void setTotalServiceTax(Double totalServiceTax) {
		this.totalServiceTax = totalServiceTax;
	}
	
	public Double getTotalExtraCharges() {
		return totalExtraCharges;
	}
	public void setTotalExtraCharges(Double totalExtraCharges) {
		this.totalExtraCharges = totalExtraCharges;
	}

	public AgentPricing getAgentPricing() {
		return agentPricing;
	}

	public void setAgentPricing(AgentPricing agentPricing) {
		this.agentPricing = agentPricing;
	}

	public Deal getDeal() {
		return deal;
	}

	public void setDeal(Deal deal) {
		this.deal = deal;
	}
}
