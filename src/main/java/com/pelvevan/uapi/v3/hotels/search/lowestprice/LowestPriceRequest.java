/*
 * Request for a lowest-price lookup, adding to BaseRequest a string search id, a numeric searcher
 * id and a timeout. All three are boxed or String, so each is null until set.
 */
package com.pelvevan.uapi.v3.hotels.search.lowestprice;

import com.pelvevan.uapi.base.BaseRequest;

public class LowestPriceRequest extends BaseRequest {
	
	private String searchId;
	private Integer searcherId;
	private Integer timeOut;
	
	public Integer getSearcherId() {
		return searcherId;
	}
	public void setSearcherId(Integer searcherId) {
		this.searcherId = searcherId;
	}
	public Integer getTimeOut() {
		return timeOut;
	}
	public void setTimeOut(Integer timeOut) {
		this.timeOut = timeOut;
	}
	public String getSearchId() {
		return searchId;
	}
	public void setSearchId(String searchId) {
		this.searchId = searchId;
	}

}
