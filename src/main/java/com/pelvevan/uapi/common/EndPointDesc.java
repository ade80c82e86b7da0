/*
 * Describes an endpoint by code, name, country and city. Gson reads each field from a short key A
 * to D or from its full name as an alternate. Every getter turns null into an empty string, and
 * toString builds on those getters to give "name - country".
 */
package com.pelvevan.uapi.common;

import com.google.gson.annotations.SerializedName;

public class EndPointDesc {
	
	/**
	 * Gson accepts alternate names only when reading; writing always uses the value key, so output
	 * carries "A" rather than "code".
	 */
	@SerializedName(alternate = "code", value = "A")
	private String code;
	
	@SerializedName(alternate = "name", value = "B")
	private String name;
	
	@SerializedName(alternate = "country", value = "C")
	private String country;
	
	@SerializedName(alternate = "city", value = "D")
	private String city;

	public String getCode() {
		return this.code != null ? this.code : "";
	}

	public void setCode(String code) {
		this.code = code;
	}

	public String getName() {
		return this.name != null ? this.name : "";
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getCountry() {
		return this.country != null ? this.country : "";
	}

	public void setCountry(String country) {
		this.country = country;
	}

	public String getCity() {
		return this.city != null ? this.city : "";
	}

	public void setCity(String city) {
		this.city = city;
	}
	
	public EndPointDesc(String code, String name, String country, String city) {
		super();
		this.code = code;
		this.name = name;
		this.country = country;
		this.city = city;
	}
	public EndPointDesc() {
	}
	
	/**
	 * Uses the getters, not the fields, so unset values print as empty: name Paris with country
	 * France gives "Paris - France", and both unset give " - ".
	 */
	@Override
	public String toString() {
		return getName() + " - " + getCountry();
	}
}
