/*
 * Describes a deal attached to a Pricing, with display text, a logo string and a DiscountInfo.
 * LowestPriceData and RoomResult read the text and logo, and substitute an empty string when
 * either is null.
 */
package com.pelvevan.uapi.v3.hotels.search.response;

import com.pelvevan.uapi.hotels.common.DiscountInfo;

public class Deal {
	private String dealText;
	private String dealLogo;
	private DiscountInfo discountInfo;
	
	public String getDealText() {
		return dealText;
	}
	
	public void setDealText(String dealText) {
		this.dealText = dealText;
	}
	
	public String getDealLogo() {
		return dealLogo;
	}
	
	public void setDealLogo(String dealLogo) {
		this.dealLogo = dealLogo;
	}

	public DiscountInfo getDiscountInfo() {
		return discountInfo;
	}

	public void setDiscountInfo(DiscountInfo discountInfo) {
		this.discountInfo = discountInfo;
	}
}
