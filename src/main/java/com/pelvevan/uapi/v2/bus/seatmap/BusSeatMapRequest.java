/*
 * Holds the key for a bus seat map request plus an optional api value; both are fixed at
 * construction and have no setters.
 */
package com.pelvevan.uapi.v2.bus.seatmap;

import com.pelvevan.uapi.base.BaseRequest;

public class BusSeatMapRequest extends BaseRequest {

	private String key;

	private String api;

	/**
	 * Leaves api null.
	 */
	public BusSeatMapRequest(String key) {
		super();
		this.key = key;
	}


	public BusSeatMapRequest(String key, String api) {
		super();
		this.key = key;
		this.api = api;
	}

	public String getKey() {
		return key;
	}

	public String getApi() {
		return api;
	}
}
