/*
 * Bus search request with onward and return leg requests, both null until filled, and a journey
 * type that starts as "OW". Only getters are declared here.
 */
package com.pelvevan.uapi.bus.search;

import com.pelvevan.uapi.common.AbstractSearchRequest;

public class BusSearchRequest extends AbstractSearchRequest {
	
	private BusSearchResultRequest onwardRequest = null;
	private BusSearchResultRequest returnRequest = null;
	private String journeyType="OW";
	
	public BusSearchResultRequest getOnwardRequest() {
		return onwardRequest;
	}

	public BusSearchResultRequest getReturnRequest() {
		return returnRequest;
	}

	public String getJourneyType() {
		return journeyType;
	}
	
}
