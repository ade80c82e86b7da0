/*
 * Pairs a bus search request with a map from string keys to lists of integer lists, and exposes
 * both read-only through getters.
 */
package com.pelvevan.uapi.v2.bus.search;

import com.pelvevan.uapi.base.BaseResponse;

import java.util.ArrayList;
import java.util.HashMap;

public class AjaxBusSupplierListResponse extends BaseResponse {
	
	private BusSearchRequest busSearchRequest;
	
	private HashMap<String, ArrayList<ArrayList<Integer>>> supplierList;

	public HashMap<String, ArrayList<ArrayList<Integer>>> getSupplierList() {
		return supplierList;
	}
	
	public BusSearchRequest getBusSearchRequest() {
		return busSearchRequest;
	}
	
}
