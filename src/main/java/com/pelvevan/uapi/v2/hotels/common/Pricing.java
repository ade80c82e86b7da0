/*
 * Holds a room's prices as nullable Doubles, both per room night and as totals, along with a deal
 * and agent pricing. The class computes nothing: totals are not derived from the room-night
 * values, and setting one leaves the others unchanged.
 */
package com.pelvevan.uapi.v2.hotels.common;

public class Pricing {
	
	/**
	 * Per room-night amounts. Nothing checks that they agree with the totals below.
	 */
	private Double roomNightSellPrice;
	private Double roomNightExtraCharges;
	private Double roomNightTaxes;
	private Double roomNightOriginalPrice;
	/**
	 * Whole-stay totals, set independently of the per-night fields.
	 */
	private Double totalSellPrice;
	private Double totalTaxes;
	private Double totalServiceTax;
	private Double totalExtraCharges;
	/**
	 * Deal and AgentPricing have no import, so they resolve to classes in this hotels.common
	 * package.
	 */
	private Deal deal;
	private AgentPricing agentPricing;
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
