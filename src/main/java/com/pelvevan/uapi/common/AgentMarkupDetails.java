/*
 * Pairs a domestic/international marker with a product type, both kept as free-form strings.
 */
package com.pelvevan.uapi.common;

public class AgentMarkupDetails {
	String domesticInternational;
	String productType;
	
	/**
	 * Stores both values unchecked; null and empty strings are kept as given.
	 */
	public AgentMarkupDetails(String domesticInternational, String productType)
	{
		this.domesticInternational = domesticInternational;
		this.productType = productType;
	}
	
	/**
	 * Leaves both fields null until the setters fill them.
	 */
	public AgentMarkupDetails() {	
	}

	public String getDomesticInternational() {
		return domesticInternational;
	}

	public void setDomesticInternational(String domesticInternational) {
		this.domesticInternational = domesticInternational;
	}

	public String getProductType() {
		return productType;
	}

	public void setProductType(String productType) {
		this.productType = productType;
	}
	
}
