/*
 * Represents one hotel in a search result: its info, a lowest-price summary, the room options,
 * special requests, voucher header, deal and terms. The room options come either from
 * addRoomResult, one at a time, or from setRoomResults, which replaces the whole list.
 */
package com.pelvevan.uapi.v2.hotels.search;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class HotelResult {
	
	private HotelInfo hotelInfo;
	private LowestPriceData lowestPriceData;
	private List<RoomResult> roomResults;
	/**
	 * Maps one string to another for each special request. The setter stores the caller's map as
	 * is.
	 */
	private Map<String, String> specialRequests;
	private String voucherHeader;
	/**
	 * Deal has no import, so it resolves to a Deal in this search package, not the hotels.common
	 * Deal that Pricing uses.
	 */
	private Deal deal;
	private String termsAndCondition;

	
	/**
	 * Creates the list on the first call. After setRoomResults, appends go into the caller's list;
	 * after setRoomResults(null), the next add starts a fresh list.
	 */
	public void addRoomResult(RoomResult roomResult){
		if(this.roomResults==null){
			this.roomResults=new ArrayList<RoomResult>();
		}
		this.roomResults.add(roomResult);
	}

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

	public Deal getDeal() {
		return deal;
	}

	public void setDeal(Deal deal) {
		this.deal = deal;
	}

	public String getTermsAndCondition() {
		return termsAndCondition;
	}

	public void setTermsAndCondition(String termsAndCondition) {
		this.termsAndCondition = termsAndCondition;
	}
	
	
	

}
