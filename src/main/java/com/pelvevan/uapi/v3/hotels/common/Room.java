/*
 * Describes one room with its name, occupancy, child ages, pricing, travellers, image, meal plan,
 * inclusions and confirmation id. Most members are plain accessors. getDisplayPrice is the one
 * derived value, and it is read from the pricing's net room-night price.
 */
package com.pelvevan.uapi.v3.hotels.common;

import com.pelvevan.uapi.common.Traveller;
import com.pelvevan.uapi.hotels.common.Pricing;

import java.util.List;

public class Room {

	private String roomName;
	/**
	 * Occupancy counts are Integer, so each stays null until set. No code here keeps them in step
	 * with childrenAges or paxInfo.
	 */
	private Integer sharing;
	private String guestInfo;
	private Integer adults;
	private Integer children;
	private List<Integer> childrenAges;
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
	
	/**
	 * Never returns null. A missing pricing object or a null net room-night price both give 0.0,
	 * so a room priced at 120.0 shows 120.0, while an unpriced room shows 0.0 and reads the same
	 * as one priced at zero.
	 */
	public Double getDisplayPrice()	{
		if(pricing == null || pricing.getNetRoomNightPrice() == null)
			return 0.0;
		else
			return pricing.getNetRoomNightPrice();
	}

}
