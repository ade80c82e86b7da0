/*
 * Describes one bus search leg: source and destination ids and names, passenger count,
 * senior-citizen flag, supplier, departure date, product type and operator. It also inherits the
 * base request's debug and CMS fields.
 */
package com.pelvevan.uapi.bus.search;

import com.pelvevan.uapi.base.BaseRequest;

import java.util.Date;

public class BusSearchResultRequest extends BaseRequest {

	private Integer source = null;
	private Integer destination = null;
	private String sourceName = null;
	private String destinationName = null;
	private Boolean isSeniorCitizen = null;
	private Integer numBusPax = null;
	private Integer supplier = null;
	/**
	 * Every field starts null, and only the date and the two names have getters here.
	 */
	private Date dateOfDep = null;
	private Character productType = null;
	private String operatorName = null;

	/**
	 * Returns the stored Date itself, so changing it through the result changes this request too.
	 */
	public Date getDateOfDep() {
		return dateOfDep;
	}

	public String getSourceName() {
		return sourceName;
	}

	public String getDestinationName() {
		return destinationName;
	}

}
