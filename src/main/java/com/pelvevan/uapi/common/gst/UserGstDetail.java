/*
 * Holds one user's GST registration details. Most text getters return an empty string in place of
 * a null or empty value. getGstNoForDisplay builds a combined label and caches it.
 */
package com.pelvevan.uapi.common.gst;

import com.pelvevan.uapi.v3.hotels.util.StringUtil;

public class UserGstDetail {


	private String gstNumber;
	private String email;
	private String mobile;
	private String name;
	private String address;
	private String pincode;
	private Long city;
	private String cityName;
	private String state;
	private Long userId;
	private String gstNumberForDisplay;
	private boolean selected;

	/**
	 * city, cityName and state are not set here and stay null until their setters run.
	 */
	public UserGstDetail(String gstNumber, String email, String mobile, String name, String address, String pincode,
			Long userId) {
		this.gstNumber = gstNumber;
		this.email = email;
		this.mobile = mobile;
		this.name = name;
		this.address = address;
		this.pincode = pincode;
		this.userId = userId;
	}

	public void setCityName(String cityName) {
		this.cityName = cityName;
	}

	public void setCity(Long city) {
		this.city = city;
	}

	public void setState(String state) {
		this.state = state;
	}

	public String getGstNumber() {
		return gstNumber;
	}

	public String getEmail() {
		// A null or empty email comes back as an empty string, so callers need no null check;
		// getName, getCity and getUserId return their raw values.
		return (!StringUtil.isNullOrEmpty(email)) ? email : "";
	}

	public String getMobile() {
		return (!StringUtil.isNullOrEmpty(mobile)) ? mobile : "";
	}

	public String getState() {
		return (!StringUtil.isNullOrEmpty(state)) ? state : "";
	}

	public String getName() {
		return name;
	}

	public String getAddress() {
		return (!StringUtil.isNullOrEmpty(address)) ? address : "";
	}

	public String getPincode() {
		return (!StringUtil.isNullOrEmpty(pincode)) ? pincode : "";
	}

	public Long getCity() {
		return city;
	}

	public Long getUserId() {
		return userId;
	}

	public String getCityName() {
		return (!StringUtil.isNullOrEmpty(cityName)) ? cityName : "";
	}

	public boolean isSelected() {
		return selected;
	}

	/**
	 * Builds the label once from the number, name and state, joined with "/" and skipping any part
	 * that is null or empty. For example, gstNumber "G", name "N" and state "S" give "G/N/S", and
	 * with no name it gives "G/S". The result is cached in gstNumberForDisplay, so a later
	 * setState does not change it unless the cached value is empty.
	 */
	public String getGstNoForDisplay() {
		if (StringUtil.isNullOrEmpty(gstNumberForDisplay)) {
			gstNumberForDisplay = gstNumber;
			if (!StringUtil.isNullOrEmpty(name))
				gstNumberForDisplay = gstNumberForDisplay + "/" + name;
			if (!StringUtil.isNullOrEmpty(state))
				gstNumberForDisplay = gstNumberForDisplay + "/" + state;

		}
		return gstNumberForDisplay;
	}


}
