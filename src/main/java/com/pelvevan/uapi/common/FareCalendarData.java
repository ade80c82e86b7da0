/*
 * One fare calendar entry: a date, an integer price, its price type and an optional list of
 * properties. The list may stay null until addToList creates it on first use, so readers of
 * getFareCalendarProperties must handle null.
 */
package com.pelvevan.uapi.common;

import java.util.ArrayList;
import java.util.Date;

public class FareCalendarData {

	Date date;
	Integer price;
	FareCalendarPriceType priceType;
	ArrayList<FareCalendarProperty> fareCalendarProperties;

	/**
	 * Creates the list lazily on the first add, so entries without properties keep a null list.
	 * Nothing rejects a null property, so one would be appended like any other.
	 */
	public void addToList(FareCalendarProperty property) {
		if (fareCalendarProperties == null) {
			fareCalendarProperties = new ArrayList<FareCalendarProperty>();
		}
		fareCalendarProperties.add(property);
	}

	
	
	

	/**
	 * Keeps the given list itself, not a copy, so later addToList calls also change the caller's
	 * list.
	 */
	public FareCalendarData(Date date, Integer price, FareCalendarPriceType priceType,
			ArrayList<FareCalendarProperty> fareCalendarProperties) {
		super();
		this.date = date;
		this.price = price;
		this.priceType = priceType;
		this.fareCalendarProperties = fareCalendarProperties;
	}



	public FareCalendarData() {
	}



	public Date getDate() {
		return date;
	}




	public void setDate(Date date) {
		this.date = date;
	}




	public Integer getPrice() {
		return price;
	}




	public void setPrice(Integer price) {
		this.price = price;
	}




	public FareCalendarPriceType getPriceType() {
		return priceType;
	}




	public void setPriceType(FareCalendarPriceType priceType) {
		this.priceType = priceType;
	}




	/**
	 * Returns the live list or null; changes made through it affect this entry.
	 */
	public ArrayList<FareCalendarProperty> getFareCalendarProperties() {
		return fareCalendarProperties;
	}




	public void setFareCalendarProperties(ArrayList<FareCalendarProperty> fareCalendarProperties) {
		this.fareCalendarProperties = fareCalendarProperties;
	}

}
