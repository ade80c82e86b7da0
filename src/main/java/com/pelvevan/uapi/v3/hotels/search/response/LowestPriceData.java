/*
 * Summarizes the cheapest offer for a hotel: cancellation and payment flags, a cancellation
 * deadline, a searcher id and a Pricing. The getDisplay methods read the per-room-night fields of
 * that Pricing, and of its AgentPricing and Deal, checking every link for null so a view can call
 * them on partial data. A missing number comes back as -1.0 and a missing deal string as an empty
 * string, so callers must treat those values as absent.
 */
package com.pelvevan.uapi.v3.hotels.search.response;

import java.util.Date;

public class LowestPriceData {
	private Date cancellationDeadline;
	/**
	 * These flags are primitives and default to false when never set, so false cannot be told
	 * apart from absent.
	 */
	private boolean freeCancellation;
	private boolean nonRefundable;
	private boolean payAtHotel;
	private boolean payLater;
	private Pricing pricing;
	private Integer searcherId;
	
	public Integer getSearcherId() {
		return searcherId;
	}
	
	public void setSearcherId(Integer searcherId) {
		this.searcherId = searcherId;
	}
	
	public boolean getPayLater() {
		return payLater;
	}
	
	public void setPayLater(boolean payLater) {
		this.payLater = payLater;
	}
	
	public boolean getPayAtHotel() {
		return payAtHotel;
	}
	
	public void setPayAtHotel(boolean payAtHotel) {
		this.payAtHotel = payAtHotel;
	}
	
	public Date getCancellationDeadline() {
		return cancellationDeadline;
	}
	
	public void setCancellationDeadline(Date cancellationDeadline) {
		this.cancellationDeadline = cancellationDeadline;
	}
	
	public Pricing getPricing() {
		return pricing;
	}
	
	public void setPricing(Pricing pricing) {
		this.pricing = pricing;
	}
	
	public boolean getFreeCancellation() {
		return freeCancellation;
	}
	
	public void setFreeCancellation(boolean freeCancellation) {
		this.freeCancellation = freeCancellation;
	}

	public boolean getNonRefundable() {
		return nonRefundable;
	}

	public void setNonRefundable(boolean nonRefundable) {
		this.nonRefundable = nonRefundable;
	}
	
	/**
	 * Example: a Pricing whose roomNightSellPrice is 120.0 yields 120.0; no Pricing, or a null
	 * sell price, yields -1.0.
	 */
	public Double getDisplayPrice(){		
		if(getPricing() != null && getPricing().getRoomNightSellPrice() != null){
			return getPricing().getRoomNightSellPrice();			
		}
		return -1.0;
	}	
	
	public Double getDisplayTaxes(){
		if(getPricing() != null && getPricing().getRoomNightTaxes() != null){
			return getPricing().getRoomNightTaxes();			
		}		
		return -1.0;		
	}
	
	public Double getDisplayStrikePrice(){		
		if(getPricing() != null && getPricing().getRoomNightOriginalPrice() != null){
			return getPricing().getRoomNightOriginalPrice();			
		}
		return -1.0;
	}

	/**
	 * Reads the agent net price per room night, not the total net price that
	 * RoomResult.getDisplayAgentPrice uses.
	 */
	public Double getDisplayAgentPrice(){		
		if(getPricing() != null && getPricing().getAgentPricing() != null && getPricing().getAgentPricing().getRoomNightNetPrice() != null){
			return getPricing().getAgentPricing().getRoomNightNetPrice();			
		}
		return -1.0;
	}
		
	public String getDealTextDisplay(){
		if(getPricing() != null && getPricing().getDeal() != null && getPricing().getDeal().getDealText() != null){
			return getPricing().getDeal().getDealText();			
		}
		return "";				
	}
	
	public String getDealLogoDisplay(){
		if(getPricing() != null && getPricing().getDeal() != null && getPricing().getDeal().getDealLogo() != null){
			return getPricing().getDeal().getDealLogo();			
		}
		return "";		
	}	
}
