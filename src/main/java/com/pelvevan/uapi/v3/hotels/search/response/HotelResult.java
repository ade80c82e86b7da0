/*
 * Groups one hotel's search result: its HotelInfo, a LowestPriceData summary, the list of
 * RoomResult entries, a string-to-string map of special requests and a voucher header. It only
 * stores and returns references, so any check for null or empty collections is left to the caller.
 */
package com.pelvevan.uapi.v3.hotels.search.response;

import java.util.List;
import java.util.Map;

public class HotelResult {
	private HotelInfo hotelInfo;
	private LowestPriceData lowestPriceData;
	/**
	 * Null until set; the setter keeps the given list reference itself.
	 */
	private List<RoomResult> roomResults;	
	private Map<String, String> specialRequests;
	private String voucherHeader;
	
	public HotelInfo getHotelInfo() {
		return hotelInfo;
	}
	
	public void setHotelInfo(HotelInfo hotelInfo) {
		this.hotelInfo = hotelInfo;
	}

	public LowestPriceData getLowestPriceData() {
		return lowestPriceData;
	}

	public void setLowestPriceData(LowestPriceData lowestPriceData) {
		this.lowestPriceData = lowestPriceData;
	}

	public List<RoomResult> getRoomResults() {
		return roomResults;
	}

	public void setRoomResults(List<RoomResult> roomResults) {
		this.roomResults = roomResults;
	}

	public Map<String, String> getSpecialRequests() {
		return specialRequests;
	}

	public void setSpecialRequests(Map<String, String> specialRequests) {
		this.specialRequests = specialRequests;
	}

	public String getVoucherHeader() {
		return voucherHeader;
	}

	public void setVoucherHeader(String voucherHeader) {
		this.voucherHeader = voucherHeader;
	}	
}
