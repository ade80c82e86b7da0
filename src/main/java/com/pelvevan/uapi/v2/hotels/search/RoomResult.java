/*
 * Describes one bookable room option for a hotel: SKU code, availability and stay limits, pricing,
 * refund and cancellation rules, the rooms allocated to it, payment types, notes and amendments.
 * Rooms are appended through addRoom or replaced with setRoomAllocation, and the remaining fields
 * are plain nullable properties.
 */
package com.pelvevan.uapi.v2.hotels.search;

import com.pelvevan.uapi.v2.hotels.common.CancellationPolicy;
import com.pelvevan.uapi.v2.hotels.common.PayType;
import com.pelvevan.uapi.v2.hotels.common.PayTypeInfo;
import com.pelvevan.uapi.v2.hotels.common.Pricing;
import com.pelvevan.uapi.v2.hotels.common.Room;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class RoomResult {
	
	private String skuCode;
	/**
	 * remaining and minimumNights are nullable Integers with no range check.
	 */
	private Integer remaining;
	private Integer minimumNights;
	/**
	 * Stored separately from LowestPriceData's searcherId; nothing keeps the two in step.
	 */
	private Integer searcherId;
	private Pricing pricing;
	private Boolean nonRefundable;
	private List<CancellationPolicy> cancellationPolicies;
	private String supplierLogo;
	private List<Room> roomAllocation;
	/**
	 * Payment details keyed by PayType. A map allows at most one PayTypeInfo per type.
	 */
	private Map<PayType, PayTypeInfo> payTypes;  
	private List<String> impInfo;
	/**
	 * Amendment has no import, so it resolves to a class in this search package.
	 */
	private List<Amendment> amendments;
	/**
	 * Separate from each Room's own confirmationId; neither value is copied into the other.
	 */
	private String confirmationId;
	
	
	
	/**
	 * Creates the allocation list on the first call. After setRoomAllocation, added rooms go into
	 * the caller's list; duplicates are kept.
	 */
	public void addRoom(Room room){
		if(this.roomAllocation==null){
			this.roomAllocation=new ArrayList<Room>();
		}
		this.roomAllocation.add(room);
	}
	
	
	public Boolean getNonRefundable() {
		return nonRefundable;
	}
	public void setNonRefundable(Boolean nonRefundable) {
		this.nonRefundable = nonRefundable;
	}
	public String getSkuCode() {
		return skuCode;
	}
	public void setSkuCode(String skuCode) {
		this.skuCode = skuCode;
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
	public Integer getSearcherId() {
		return searcherId;
	}
	public void setSearcherId(Integer searcherId) {
		this.searcherId = searcherId;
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
	public List<Room> getRoomAllocation() {
		return roomAllocation;
	}
	/**
	 * Replaces the allocation with the caller's list reference, which discards any rooms added
	 * earlier.
	 */
	public void setRoomAllocation(List<Room> roomAllocation) {
		this.roomAllocation = roomAllocation;
	}
	public Map<PayType, PayTypeInfo> getPayTypes() {
		return payTypes;
	}
	public void setPayTypes(Map<PayType, PayTypeInfo> payTypes) {
		this.payTypes = payTypes;
	}
	public List<String> getImpInfo() {
		return impInfo;
	}
	public void setImpInfo(List<String> impInfo) {
		this.impInfo = impInfo;
	}
	public List<Amendment> getAmendments() {
		return amendments;
	}
	public void setAmendments(List<Amendment> amendments) {
		this.amendments = amendments;
	}
	public String getConfirmationId() {
		return confirmationId;
	}
	public void setConfirmationId(String confirmationId) {
		this.confirmationId = confirmationId;
	}
	
	

}
