/*
 * Holds an itinerary key, product type, mobile number, email, a point count, a total fare and a
 * booking mode for a points validation call.
 */
package com.pelvevan.uapi.common;

public class PointsValidationRequest {

	private String itineraryKey;
	private ProductType productType;
	private String mobileNumber;
	private String email;
	/**
	 * Points are a whole int and the fare a double; nothing here relates or converts one to the
	 * other.
	 */
	private int points;
	private double totalFare;
	private String bookingMode;

	/**
	 * Takes six of the seven values; bookingMode stays null unless setBookingMode is called.
	 */
	public PointsValidationRequest(String itineraryKey, ProductType productType, String mobileNumber, String email, int points,
			double totalFare) {
		super();
		this.itineraryKey = itineraryKey;
		this.productType = productType;
		this.mobileNumber = mobileNumber;
		this.email = email;
		this.points = points;
		this.totalFare = totalFare;
	}

	/**
	 * The no-argument form leaves the objects null, points at 0 and totalFare at 0.0.
	 */
	public PointsValidationRequest() {
	}

	public String getItineraryKey() {
		return itineraryKey;
	}

	public void setItineraryKey(String itineraryKey) {
		this.itineraryKey = itineraryKey;
	}

	public ProductType getProductType() {
		return productType;
	}

	public void setProductType(ProductType productType) {
		this.productType = productType;
	}

	public String getMobileNumber() {
		return mobileNumber;
	}

	public void setMobileNumber(String mobileNumber) {
		this.mobileNumber = mobileNumber;
	}

	public String getEmail() {
		return email;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	public int getPoints() {
		return points;
	}

	public void setPoints(int points) {
		this.points = points;
	}

	public double getTotalFare() {
		return totalFare;
	}

	public void setTotalFare(double totalFare) {
		this.totalFare = totalFare;
	}

	/**
	 * The only accessor for bookingMode in this class; there is no getter.
	 */
	public void setBookingMode(String bookingMode) {
		this.bookingMode = bookingMode;
	}


}
