/*
 * Describes a bus search: route segments keyed by string, passenger counts per PaxType, an API
 * type string and a senior-citizen flag, serialized by Gson under A to D.
 */
package com.pelvevan.uapi.v2.bus.search;

import com.google.gson.annotations.SerializedName;
import com.pelvevan.uapi.common.AbstractSearchRequest;
import com.pelvevan.uapi.common.PaxType;
import com.pelvevan.uapi.v2.bus.common.BusSegment;

import java.util.HashMap;

public class BusSearchRequest extends AbstractSearchRequest {

	@SerializedName("A")
	private HashMap<String,BusSegment> segments;
	
	@SerializedName("B")
	private HashMap<PaxType, Integer> passengerCount;
	
	@SerializedName("C")
	private String busAPIType; 
	
	@SerializedName("D")
	private boolean isSeniorCitizen;
	
	public BusSearchRequest(){}
	
	public BusSearchRequest(HashMap<String,BusSegment> segments, HashMap<PaxType, Integer> passengerCount, String busAPIType, boolean isSeniorCitizen) {
		this.segments = segments;
		this.passengerCount = passengerCount;
		this.busAPIType=busAPIType;
		this.isSeniorCitizen=isSeniorCitizen;
	}
	
	/**
	 * Adds only the ADULT and CHILD counts, so other passenger types are left out. For example, 2
	 * adults and 1 child give 3. If either count is missing, the null Integer is unboxed and a
	 * NullPointerException is thrown.
	 */
	public int getTotalPaxCount() {
		return this.passengerCount.get(PaxType.ADULT) + this.passengerCount.get(PaxType.CHILD);
	}

	public HashMap<String, BusSegment> getSegments() {
		return segments;
	}

	public HashMap<PaxType, Integer> getPassengerCount() {
		return passengerCount;
	}

	public String getBusAPIType() {
		return busAPIType;
	}

	public boolean isSeniorCitizen(){
		return isSeniorCitizen;
	}
}
