/*
 * Summarises the cheapest option found for a hotel: the searcher id, payment and refund flags, a
 * cancellation deadline, pricing from hotels.common and cache data. All fields are nullable and
 * set independently.
 */
package com.pelvevan.uapi.v2.hotels.search;

import com.pelvevan.uapi.v2.hotels.common.Pricing;

import java.util.Date;

public class LowestPriceData {
	
	private Integer searcherId;
	/**
	 * The Boolean flags have three states, since null means "not given" and differs from false.
	 */
	private Boolean payLater;
	private Boolean payAtHotel;
	private Boolean nonRefundable;
	/**
	 * java.util.Date is mutable and the setter keeps the reference, so changes the caller makes
	 * afterwards show up here.
	 */
	private Date cancellationDeadline;
	private Pricing pricing;
	/**
	 * CacheData has no import, so it resolves to a class in this search package.
	 */
	private CacheData cacheData;
	public Integer getSearcherId() {
		return searcherId;
	}
	public void setSearcherId(Integer searcherId) {
		this.searcherId = searcherId;
	}
	public Boolean getPayLater() {
		return payLater;
	}
	public void setPayLater(Boolean payLater) {
		this.payLater = payLater;
	}
	public Boolean getPayAtHotel() {
		return payAtHotel;
	}
	public void setPayAtHotel(Boolean payAtHotel) {
		this.payAtHotel = payAtHotel;
	}
	public Boolean getNonRefundable() {
		return nonRefundable;
	}
	public void setNonRefundable(Boolean nonRefundable) {
		this.nonRefundable = nonRefundable;
	}
	public Date getCancellationDeadline() {
		return cancellationDeadline;
	}
	public void setCancellationDeadline(Date cancellationDeadline) {
		this.cancellationDeadline = cancellationDeadline;
	}
	public Pricing getPricing() {
		return pricing;
	}
	public void setPricing(Pricing pricing) {
		this.pricing = pricing;
	}
	public CacheData getCacheData() {
		return cacheData;
	}
	public void setCacheData(CacheData cacheData) {
		this.cacheData = cacheData;
	}
	
	

}
