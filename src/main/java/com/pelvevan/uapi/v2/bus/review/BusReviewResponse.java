/*
 * Holds the result of a bus review, read through Gson from the one-letter JSON names A to M:
 * itinerary and review keys, journey details per journey type, the total fare, the original
 * search, seat choices per bus, passenger titles, ID types, extra services, operator terms, a
 * points limit and a voucher flag. Titles and operator terms can also be built up one item at a
 * time through putToTitleMap and addTerms, which create their collections on first use. The seat
 * and stop helpers at the end look up one bus's SelectedBusDetail by key and delegate to it.
 */
package com.pelvevan.uapi.v2.bus.review;

import com.google.gson.annotations.SerializedName;
import com.pelvevan.uapi.base.BaseResponse;
import com.pelvevan.uapi.common.PaxType;
import com.pelvevan.uapi.insurance.InsuranceInfo;
import com.pelvevan.uapi.v2.bus.common.BusJourneyType;
import com.pelvevan.uapi.v2.bus.common.BusStopType;
import com.pelvevan.uapi.v2.bus.common.FareDetails;
import com.pelvevan.uapi.v2.bus.common.IdentityType;
import com.pelvevan.uapi.v2.bus.search.BusSearchRequest;
import com.pelvevan.uapi.v2.bus.search.SearchResultJourneyDetail;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BusReviewResponse extends BaseResponse {

	@SerializedName("A")
	public String itineraryKey;

	@SerializedName("B")
	private String reviewKey;

	@SerializedName("C")
	private HashMap<BusJourneyType, SearchResultJourneyDetail> busDetails;

	@SerializedName("D")
	private FareDetails totalFare;

	@SerializedName("E")
	private BusSearchRequest searchQuery;

	@SerializedName("F")
	private Boolean photoIdApplicable;

	@SerializedName("G")
	private HashMap<String, SelectedBusDetail> selectedSeats;

	@SerializedName("H")
	private HashMap<PaxType, List<String>> titles;

	@SerializedName("I")
	private ArrayList<IdentityType> idTypes;

	@SerializedName("J")
	private Map<String, InsuranceInfo> extraServices;

	@SerializedName("K")
	private List<String> operatorTerms;

	@SerializedName("L")
	private Integer maxRedeemablePoints;
	
	@SerializedName("M")
	private Boolean isVoucherOnBusEnabled;

	/**
	 * Groups titles by passenger type. A title repeated for the same type is added again, because
	 * the list does not check for duplicates.
	 */
	public void putToTitleMap(PaxType paxType, String title) {
		if (this.titles == null) {
			this.titles = new HashMap<PaxType, List<String>>();
		}
		List<String> listOfTitles = this.titles.get(paxType);
		if (listOfTitles == null) {
			listOfTitles = new ArrayList<String>();
			this.titles.put(paxType, listOfTitles);
		}
		listOfTitles.add(title);
	}

	public void addTerms(String terms){
		if(this.operatorTerms == null) {
			this.operatorTerms = new ArrayList<String>();
		}
		this.operatorTerms.add(terms);
	}
	
	public String getItineraryKey() {
		return itineraryKey;
	}

	public String getReviewKey() {
		return reviewKey;
	}

	public HashMap<BusJourneyType, SearchResultJourneyDetail> getBusDetails() {
		return busDetails;
	}

	public FareDetails getFareDetails() {
		return totalFare;
	}

	public BusSearchRequest getSearchQuery() {
		return searchQuery;
	}

	public Boolean getPhotoIdApplicable() {
		return photoIdApplicable;
	}

	public HashMap<String, SelectedBusDetail> getSelectedSeats() {
		return selectedSeats;
	}

	/**
	 * Returns only the adult titles. Throws NullPointerException if no titles were ever set or
	 * deserialized, and returns null when no ADULT entry exists.
	 */
	public List<String> getTitles() {
		return titles.get(PaxType.ADULT);
	}

	public ArrayList<IdentityType> getIdTypes() {
		return idTypes;
	}

	public Map<String, InsuranceInfo> getExtraServices() {
		return extraServices;
	}

	public List<String> getOperatorTerms() {
		return operatorTerms;
	}
	
	public Integer getMaxRedeemablePoints(){
		return maxRedeemablePoints;
	}
	
	public Boolean getVoucherOnBusEnabled() {
		return isVoucherOnBusEnabled;
	}
	
	/**
	 * Throws NullPointerException when busKey has no entry in selectedSeats. Otherwise it returns
	 * the space-separated seat numbers built by SelectedBusDetail.
	 */
	public String getSelectedSeats(String busKey) {
		return selectedSeats.get(busKey).getSelectedSeatNumbers();
	}

	public String getSelectedBusStops(String busKey, BusStopType type) {
		return selectedSeats.get(busKey).getSelectedBusStopName(type);
	}
}
