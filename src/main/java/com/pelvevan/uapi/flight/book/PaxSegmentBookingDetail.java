/*
 * Holds booking results such as PNR, GDS PNR, ticket number, status, frequent flier number and SSR
 * details keyed by SSR type. ssrData starts null and is created on the first putSSRInformation
 * call.
 */
package com.pelvevan.uapi.flight.book;

import com.pelvevan.uapi.flight.common.Status;
import com.pelvevan.uapi.flight.ssr.v2.AppSSRInformation;
import com.pelvevan.uapi.flight.ssr.v2.SSRTypeV2;

import java.util.HashMap;

public class PaxSegmentBookingDetail{
	
	private String pnr;
	private String gdsPnr;
	private String ticketNumber;
	private HashMap<SSRTypeV2,AppSSRInformation> ssrData;
	private Status status;
	private String frequentFlierNumber;
	
	/**
	 * A second put for the same SSR type replaces the first. getSsrData still returns null if
	 * nothing was put or set.
	 */
	public void putSSRInformation(SSRTypeV2 ssrTypeV2, AppSSRInformation appSSRInformation) {
		if(ssrData==null)
			ssrData=new HashMap<>();
		ssrData.put(ssrTypeV2, appSSRInformation);
	}

	public String getPnr() {
		return pnr;
	}

	public void setPnr(String pnr) {
		this.pnr = pnr;
	}

	public String getGdsPnr() {
		return gdsPnr;
	}

	public void setGdsPnr(String gdsPnr) {
		this.gdsPnr = gdsPnr;
	}

	public String getTicketNumber() {
		return ticketNumber;
	}

	public void setTicketNumber(String ticketNumber) {
		this.ticketNumber = ticketNumber;
	}

	public HashMap<SSRTypeV2, AppSSRInformation> getSsrData() {
		return ssrData;
	}

	/**
	 * Replaces the map wholesale, so later puts write into the map passed here.
	 */
	public void setSsrData(HashMap<SSRTypeV2, AppSSRInformation> ssrData) {
		this.ssrData = ssrData;
	}

	public Status getStatus() {
		return status;
	}

	public void setStatus(Status status) {
		this.status = status;
	}

	public String getFrequentFlierNumber() {
		return frequentFlierNumber;
	}

	public void setFrequentFlierNumber(String frequentFlierNumber) {
		this.frequentFlierNumber = frequentFlierNumber;
	}
}
