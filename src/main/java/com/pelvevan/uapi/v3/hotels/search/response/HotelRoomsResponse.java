/*
 * Extends BaseResponse with a search id, a HotelSearchInfo and a map from integer keys to lists of
 * RoomResult.
 */
package com.pelvevan.uapi.v3.hotels.search.response;

import com.pelvevan.uapi.base.BaseResponse;
import com.pelvevan.uapi.v3.hotels.common.HotelSearchInfo;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HotelRoomsResponse extends BaseResponse {
	private String searchId;
	/**
	 * Starts as an empty HashMap, so getRooms returns a non-null map unless setRooms is given
	 * null; setRooms replaces the map rather than merging into it.
	 */
	private Map<Integer, List<RoomResult>> rooms = new HashMap<Integer, List<RoomResult>>();
	private HotelSearchInfo searchInfo;
	
		
	public Map<Integer, List<RoomResult>> getRooms() {
		return rooms;
	}
	
	public void setRooms(Map<Integer, List<RoomResult>> rooms) {
		this.rooms = rooms;
	}
	
	public String getSearchId() {
		return searchId;
	}
	
	public void setSearchId(String searchId) {
		this.searchId = searchId;
	}
	
	public HotelSearchInfo getSearchInfo() {
		return searchInfo;
	}
	
	public void setSearchInfo(HotelSearchInfo searchInfo) {
		this.searchInfo = searchInfo;
	}
}
