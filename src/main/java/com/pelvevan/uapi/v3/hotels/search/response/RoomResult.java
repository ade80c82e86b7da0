/*
 * Holds one room type from a search result: its name, image and list of rate plans. Every display
 * and lookup method looks only at the first RatePlanOption, checking the list, that element and
 * each nested object for null, so other plans never affect what is shown. Missing numbers come
 * back as -1.0, missing strings as an empty string, missing lists as a new empty list. Unlike
 * LowestPriceData, the prices read are stay totals, not per-room-night values.
 */
package com.pelvevan.uapi.v3.hotels.search.response;

import java.util.ArrayList;
import java.util.List;

public class RoomResult {
	private String roomName;
	private List<RatePlanOption> ratePlans;
	private Images image;
	
	public String getRoomName() {
		return roomName;
	}
	
	public void setRoomName(String roomName) {
		this.roomName = roomName;
	}

	public List<RatePlanOption> getRatePlans() {
		return ratePlans;
	}

	public void setRatePlans(List<RatePlanOption> ratePlans) {
		this.ratePlans = ratePlans;
	}
	
	public Images getImage() {
		return image;
	}
	
	public void setImage(Images image) {
		this.image = image;
	}
	
	/**
	 * Example: if the first plan's Pricing has totalSellPrice 450.0 it returns 450.0; an empty
	 * ratePlans list, a null first plan or a null total gives -1.0.
	 */
	public Double getDisplayPrice(){
		
		if(getRatePlans() != null && !getRatePlans().isEmpty() && getRatePlans().get(0) != null && getRatePlans().get(0).getPricing() != null && getRatePlans().get(0).getPricing().getTotalSellPrice() != null){
			return getRatePlans().get(0).getPricing().getTotalSellPrice();
		}
		return -1.0;
	}
	
	public Double getDisplayTaxes(){
		if(getRatePlans() != null && !getRatePlans().isEmpty() && getRatePlans().get(0) != null && getRatePlans().get(0).getPricing() != null && getRatePlans().get(0).getPricing().getTotalTaxes() != null){
			return getRatePlans().get(0).getPricing().getTotalTaxes();
		}
		return -1.0;
	}
	
	/**
	 * Returns a primitive double; once a first plan with a Pricing exists it returns
	 * totalOriginalPrice directly, which is 0.0 if never set, so -1.0 only means the plan or its
	 * Pricing is missing.
	 */
	public double getDisplayStrikePrice(){
		if(getRatePlans() != null && !getRatePlans().isEmpty() && getRatePlans().get(0) != null && getRatePlans().get(0).getPricing() != null){
			return getRatePlans().get(0).getPricing().getTotalOriginalPrice();
		}
		return -1.0;
	}
	
	public Double getDisplayAgentPrice(){
		if(getRatePlans() != null && !getRatePlans().isEmpty() && getRatePlans().get(0) != null && getRatePlans().get(0).getPricing() != null && getRatePlans().get(0).getPricing().getAgentPricing() != null && getRatePlans().get(0).getPricing().getAgentPricing().getTotalNetPrice() != null){
			return getRatePlans().get(0).getPricing().getAgentPricing().getTotalNetPrice();
		}
		return -1.0;
	}
	
	public Double getDisplayCommission(){
		if(getRatePlans() != null && !getRatePlans().isEmpty() && getRatePlans().get(0) != null && getRatePlans().get(0).getPricing() != null && getRatePlans().get(0).getPricing().getAgentPricing() != null && getRatePlans().get(0).getPricing().getAgentPricing().getTotalCommission() != null){
			return getRatePlans().get(0).getPricing().getAgentPricing().getTotalCommission();
		}
		return -1.0;
	}
		
	/**
	 * Reads the tds field of the first plan's AgentPricing, with the same -1.0 result when any
	 * link is missing.
	 */
	public Double getDisplayTDS(){
		if(getRatePlans() != null && !getRatePlans().isEmpty() && getRatePlans().get(0) != null && getRatePlans().get(0).getPricing() != null && getRatePlans().get(0).getPricing().getAgentPricing() != null && getRatePlans().get(0).getPricing().getAgentPricing().getTds() != null){
			return getRatePlans().get(0).getPricing().getAgentPricing().getTds();
		}
		return -1.0;
	}
	
	
	public String getDealTextDisplay(){
		if(getRatePlans() != null && !getRatePlans().isEmpty() && getRatePlans().get(0) != null && getRatePlans().get(0).getPricing() != null && getRatePlans().get(0).getPricing().getDeal() != null && getRatePlans().get(0).getPricing().getDeal().getDealText() != null){
			return getRatePlans().get(0).getPricing().getDeal().getDealText();
		}
		return "";			
	}
	
	public String getDealLogoDisplay(){
		if(getRatePlans() != null && !getRatePlans().isEmpty() && getRatePlans().get(0) != null && getRatePlans().get(0).getPricing() != null && getRatePlans().get(0).getPricing().getDeal() != null && getRatePlans().get(0).getPricing().getDeal().getDealLogo() != null){
			return getRatePlans().get(0).getPricing().getDeal().getDealLogo();
		}
		return "";		
	}

	/**
	 * The fallback is a new list on each call, so changes to it are not kept; when the plan has a
	 * list, that same list reference is returned.
	 */
	public List<CancellationPolicy> getCancellationPolicies() {
		if(getRatePlans() != null && !getRatePlans().isEmpty() && getRatePlans().get(0) != null && getRatePlans().get(0).getCancellationPolicies() != null){
			return getRatePlans().get(0).getCancellationPolicies();
		}
		return new ArrayList<CancellationPolicy>();
	}
	
	public List<String> getImpInfo() {
		if(getRatePlans() != null && !getRatePlans().isEmpty() && getRatePlans().get(0) != null && getRatePlans().get(0).getImpInfo() != null){
			return getRatePlans().get(0).getImpInfo();
		}
		return new ArrayList<String>();
	}
	
	/**
	 * payType must not be null, since its name() is called once the first plan has a pay-type map.
	 */
	public boolean containsPayType(PayType payType){				
		return (getRatePlans() != null && !getRatePlans().isEmpty() && getRatePlans().get(0) != null && getRatePlans().get(0).getPayTypes() != null) ? getRatePlans().get(0).getPayTypes().containsKey(payType.name()) : false;
	}
	
	public Double getAmountToCharge(PayType payType){				
		// Returns -1.0 when no matching entry exists, but a matching entry with no amount set
		// returns null.
		return (getRatePlans() != null && !getRatePlans().isEmpty() && getRatePlans().get(0) != null && getRatePlans().get(0).getPayTypes() != null && getRatePlans().get(0).getPayTypes().get(payType.name()) != null) ? getRatePlans().get(0).getPayTypes().get(payType.name()).getAmountToCharge() : Double.valueOf(-1.0);
	}
	
	public PayTypeInfo getPayTypeInfo(PayType payType){
		// Null both when the map is missing and when the name has no entry.
		return (getRatePlans() != null && !getRatePlans().isEmpty() && getRatePlans().get(0) != null && getRatePlans().get(0).getPayTypes() != null) ? getRatePlans().get(0).getPayTypes().get(payType.name()) : null;
	}
	
	/**
	 * Does not read this object's fields; it joins the given strings with no separator, so ["a",
	 * "b"] gives "ab", a null element is appended as the text null, and a null list gives an empty
	 * string.
	 */
	public String getOtherInfo(List<String> otherInfo){
		if(otherInfo == null) return "";
		StringBuffer info = new StringBuffer("");
		for(String part : otherInfo){
			info.append(part);
		}
		return info.toString();
	}
}
