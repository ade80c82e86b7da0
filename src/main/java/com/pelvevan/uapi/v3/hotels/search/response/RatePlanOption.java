/*
 * Describes one bookable rate plan of a room: identity, refundability flags, stock and minimum
 * stay, meal plan and inclusions, a Pricing, cancellation policies, a room grid, extra notes and a
 * map of payment options. RoomResult reads only the first plan in its list for its display values.
 * Apart from getPaymentFlow, the methods store and return the fields as given.
 */
package com.pelvevan.uapi.v3.hotels.search.response;

import com.pelvevan.uapi.v3.hotels.common.Room;

import java.util.List;
import java.util.Map;

public class RatePlanOption {
	private String name;
	private String itineraryKey;	
	/**
	 * Primitive flags, so an unset value reads as false; the setters take Boolean and unbox it,
	 * which means passing null throws NullPointerException.
	 */
	private boolean refundable;
	private boolean nonRefundable;
	private String id;
	private Integer remaining;
	private Integer minimumNights;
	private String mealPlan;
	private List<String> inclusions;
	private Pricing pricing;
	private List<CancellationPolicy> cancellationPolicies;
	private String supplierLogo;
	private List<Room> roomGrid;
	/**
	 * Keys are PayType constant names as returned by name(), which both getPaymentFlow here and
	 * RoomResult's pay-type helpers look up.
	 */
	private Map<String, PayTypeInfo> payTypes;
	private List<String> impInfo;
	private Integer searcherId;
	
	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}
	public String getItineraryKey() {
		return itineraryKey;
	}
	public void setItineraryKey(String itineraryKey) {
		this.itineraryKey = itineraryKey;
	}
	public boolean getRefundable() {
		return refundable;
	}
	public void setRefundable(Boolean refundable) {
		this.refundable = refundable;
	}
	public boolean getNonRefundable() {
		return nonRefundable;
	}
	public void setNonRefundable(Boolean nonRefundable) {
		this.nonRefundable = nonRefundable;
	}
	public String getId() {
		return id;
	}
	public void setId(String id) {
		this.id = id;
	}
	public Integer getRemaining() {
		return remaining;
	}
	public void setRemaining(Integer remaining) {
		this.remaining = remaining;
	}
	public Integer getMinimumNights() {
		return minimumNights;
	}
	public void setMinimumNights(Integer minimumNights) {
		this.minimumNights = minimumNights;
	}
	public String getMealPlan() {
		return mealPlan;
	}
	public void setMealPlan(String mealPlan) {
		this.mealPlan = mealPlan;
	}
	public List<String> getInclusions() {
		return inclusions;
	}
	public void setInclusions(List<String> inclusions) {
		this.inclusions = inclusions;
	}
	public Pricing getPricing() {
		return pricing;
	}
	public void setPricing(Pricing pricing) {
		this.pricing = pricing;
	}
	public List<CancellationPolicy> getCancellationPolicies() {
		return cancellationPolicies;
	}
	public void setCancellationPolicies(
			List<CancellationPolicy> cancellationPolicies) {
		this.cancellationPolicies = cancellationPolicies;
	}
	public String getSupplierLogo() {
		return supplierLogo;
	}
	public void setSupplierLogo(String supplierLogo) {
		this.supplierLogo = supplierLogo;
	}
	public List<Room> getRoomGrid() {
		return roomGrid;
	}
	public void setRoomGrid(List<Room> roomGrid) {
		this.roomGrid = roomGrid;
	}
	public Map<String, PayTypeInfo> getPayTypes() {
		return payTypes;
	}
	public void setPayTypes(Map<String, PayTypeInfo> payTypes) {
		this.payTypes = payTypes;
	}
	public List<String> getImpInfo() {
		return impInfo;
	}
	public void setImpInfo(List<String> impInfo) {
		this.impInfo = impInfo;
	}
	
	public Integer getSearcherId() {
		return searcherId;
	}
	public void setSearcherId(Integer searcherId) {
		this.searcherId = searcherId;
	} 
	
	// Pay types are keyed by the enum name; falls back to the default flow
	public String getPaymentFlow(PayType payType){				
		// The lookup needs a non-null payType, a non-null non-empty map and a matching key;
		// failing any of these gives the fixed string, while a matching non-null entry returns
		// that entry's flow even if the flow is null.
		return (payType != null && payTypes != null && !payTypes.isEmpty() && payTypes.containsKey(payType.name())) ? payTypes.get(payType.name()).getPaymentFlow() : "VIA_HOTEL_FLOW";
	}	
}
