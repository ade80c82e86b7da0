/*
 * Describes one room: its name, sharing and cooling type, occupancy counts, child ages, pricing,
 * travellers, image, meal plan, inclusions and confirmation id. Every field is a nullable wrapper
 * or reference with a plain getter and setter, and none is validated against another.
 */
package com.pelvevan.uapi.v2.hotels.common;

import com.pelvevan.uapi.common.Traveller;

import java.util.List;

public class Room {
	
	private String roomName;
	/**
	 * Wrapper Integers let null stand for "not set", as distinct from zero.
	 */
	private Integer sharing;
	private String  coolType;
	private String  sharingType;
	private String  guestInfo;
	/**
	 * adults and children are stored separately from childrenAges and paxInfo, and nothing keeps
	 * children equal to childrenAges.size().
	 */
	private Integer adults;
	private Integer children;
	/**
	 * List setters keep the caller's list reference, so later changes to that list show through
	 * the getters.
	 */
	private List<Integer> childrenAges;
	/**
	 * Pricing resolves to the class in this same package.
	 */
	private Pricing pricing;
	private List<Traveller> paxInfo;
	private String image;
	private String mealPlan;
	private List<String> inclusions;
	private String confirmationId;
	
	public String getRoomName() {
		return roomName;
	}
	public void setRoomName(String roomName) {
		this.roomName = roomName;
	}
	public Integer getSharing() {
		return sharing;
	}
	public void setSharing(Integer sharing) {
		this.sharing = sharing;
	}
	public String getCoolType() {
		return coolType;
	}
	public void setCoolType(String coolType) {
		this.coolType = coolType;
	}
	public String getSharingType() {
		return sharingType;
	}
	public void setSharingType(String sharingType) {
		this.sharingType = sharingType;
	}
	public String getGuestInfo() {
		return guestInfo;
	}
	public void setGuestInfo(String guestInfo) {
		this.guestInfo = guestInfo;
	}
	public Integer getAdults() {
		return adults;
	}
	public void setAdults(Integer adults) {
		this.adults = adults;
	}
	public Integer getChildren() {
		return children;
	}
	public void setChildren(Integer children) {
		this.children = children;
	}
	public List<Integer> getChildrenAges() {
		return childrenAges;
	}
	public void setChildrenAges(List<Integer> childrenAges) {
		this.childrenAges = childrenAges;
	}
	public Pricing getPricing() {
		return pricing;
	}
	public void setPricing(Pricing pricing) {
		this.pricing = pricing;
	}
	public List<Traveller> getPaxInfo() {
		return paxInfo;
	}
	public void setPaxInfo(List<Traveller> paxInfo) {
		this.paxInfo = paxInfo;
	}
	public String getImage() {
		return image;
	}
	public void setImage(String image) {
		this.image = image;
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
	public String getConfirmationId() {
		return confirmationId;
	}
	public void setConfirmationId(String confirmationId) {
		this.confirmationId = confirmationId;
	}

	

}
