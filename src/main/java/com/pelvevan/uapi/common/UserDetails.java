/*
 * Holds a user's profile and account figures: name, logo, deposit balance, points, cash used and
 * cash limit, credit-lock and desk-user flags, booking counts, email and photo URL. getName and
 * getEmail swap a value that StringUtilAPI.isNullOrEmpty accepts for an empty string. All the
 * other getters return the stored value as it is, null included.
 */
package com.pelvevan.uapi.common;

import com.pelvevan.uapi.profile.UserBookingCount;
import com.pelvevan.uapi.util.StringUtilAPI;

public class UserDetails {
	
	String name;
	String logo;
	/**
	 * Amounts are boxed Doubles and may be null, so callers must check them before unboxing or
	 * doing arithmetic.
	 */
	Double depositBalance;
	Double pointsAvailable;
	Double cashUtilized;
	Double cashLimit;
	Boolean isCreditLocked;
	Boolean isDeskUser;
	String deskUsername;
	UserBookingCount userBookingCount;
	String email;
	String photoUrl;

	/**
	 * Email is not a parameter, so for an object built here the field stays null and getEmail
	 * returns "". The booking count object is stored as passed, not copied.
	 */
	public UserDetails(String name, String logo,
                       Double depositBalance, Double pointsAvailable,
                       Double cashUtilized, Double cashLimit,
                       Boolean isCreditLocked, Boolean isDeskUser,
                       String deskUsername, UserBookingCount userBookingCount, String photoUrl) {
		super();
		this.name = name;
		this.logo = logo;
		this.depositBalance = depositBalance;
		this.pointsAvailable = pointsAvailable;
		this.cashUtilized = cashUtilized;
		this.cashLimit = cashLimit;
		this.isCreditLocked = isCreditLocked;
		this.isDeskUser = isDeskUser;
		this.deskUsername = deskUsername;
		this.userBookingCount=userBookingCount;
		this.photoUrl=photoUrl;
	}
	
	/**
	 * All fields stay null until set.
	 */
	public UserDetails() {}

	public String getName() {
		// When isNullOrEmpty accepts the name, "" is returned in its place; otherwise the stored
		// name is returned unchanged.
		if(StringUtilAPI.isNullOrEmpty(name))return "";
		return name;
	}

	
	public String getEmail() {
		if(StringUtilAPI.isNullOrEmpty(email)) return "";
		return email;
	}
	
	public void setName(String name) {
		this.name = name;
	}

	public String getLogo() {
		return logo;
	}

	public void setLogo(String logo) {
		this.logo = logo;
	}

	public Double getDepositBalance() {
		return depositBalance;
	}

	public void setDepositBalance(Double depositBalance) {
		this.depositBalance = depositBalance;
	}

	public Double getPointsAvailable() {
		return pointsAvailable;
	}

	public void setPointsAvailable(Double pointsAvailable) {
		this.pointsAvailable = pointsAvailable;
	}

	public Double getCashUtilized() {
		return cashUtilized;
	}

	public void setCashUtilized(Double cashUtilized) {
		this.cashUtilized = cashUtilized;
	}

	public Double getCashLimit() {
		return cashLimit;
	}

	public void setCashLimit(Double cashLimit) {
		this.cashLimit = cashLimit;
	}

	/**
	 * Returns the boxed flag as stored; null means it was never set, and unboxing that throws.
	 */
	public Boolean getIsCreditLocked() {
		return isCreditLocked;
	}

	public void setIsCreditLocked(Boolean isCreditLocked) {
		this.isCreditLocked = isCreditLocked;
	}

	public Boolean getIsDeskUser() {
		return isDeskUser;
	}

	public void setIsDeskUser(Boolean isDeskUser) {
		this.isDeskUser = isDeskUser;
	}

	public String getDeskUsername() {
		return deskUsername;
	}

	public void setDeskUsername(String deskUsername) {
		this.deskUsername = deskUsername;
	}

	public UserBookingCount getUserBookingCount() {
		return userBookingCount;
	}

	public void setUserBookingCount(UserBookingCount userBookingCount) {
		this.userBookingCount = userBookingCount;
	}


	public String getPhotoUrl() {
		return photoUrl;
	}

	public void setPhotoUrl(String photoUrl) {
		this.photoUrl = photoUrl;
	}
}
