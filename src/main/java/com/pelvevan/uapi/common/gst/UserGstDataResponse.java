/*
 * Maps GST numbers to user GST details in a response and turns them into display strings. The map
 * stays null until the first put.
 */
package com.pelvevan.uapi.common.gst;

import com.pelvevan.uapi.base.BaseResponse;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class UserGstDataResponse extends BaseResponse {

	Map<String, UserGstDetail> gstNoToState; 

	/**
	 * A repeated gstNo replaces the earlier detail.
	 */
	public void putGstnumberToDetail(String gstNo, UserGstDetail userGstDetail) {
		if (gstNoToState == null)
			gstNoToState = new HashMap<>();
		gstNoToState.put(gstNo, userGstDetail);
	}

	public Map<String, UserGstDetail> getGstNoToState(){
		return gstNoToState;
	}

	/**
	 * Returns an empty list when nothing was put; the order follows HashMap iteration, not
	 * insertion order.
	 */
	public List<String> getGstNosListForDisplay(){
		List<String> gstNosList = new ArrayList<>();
		if (gstNoToState == null)
			return gstNosList;
		for(UserGstDetail userGstDetail : gstNoToState.values()) {
			gstNosList.add(userGstDetail.getGstNoForDisplay());
		}
		return gstNosList;
	}
}
