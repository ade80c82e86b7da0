/*
 * Carries a bus review call's input: the keys of the chosen buses and, in a map keyed by string,
 * the stops and seats picked for each bus, serialized by Gson under the short names A and B.
 */
package com.pelvevan.uapi.v2.bus.review;

import com.google.gson.annotations.SerializedName;
import com.pelvevan.uapi.base.BaseRequest;

import java.util.ArrayList;
import java.util.HashMap;

public class BusReviewRequest extends BaseRequest {

	@SerializedName("A")
	private ArrayList<String> busKeys;
	
	@SerializedName("B")
	private HashMap<String, SelectedBusDetail> selectedSeats;
	
	/**
	 * Stores both collections by reference, so later changes the caller makes to them show through
	 * here.
	 */
	public BusReviewRequest(ArrayList<String> busKeys,HashMap<String, SelectedBusDetail> selectedSeats) {
		this.busKeys=busKeys;
		this.selectedSeats=selectedSeats;
	}

	public ArrayList<String> getBusKeys() {
		return busKeys;
	}

	public void setBusKeys(ArrayList<String> busKeys) {
		this.busKeys = busKeys;
	}

	public HashMap<String, SelectedBusDetail> getSelectedSeats() {
		return selectedSeats;
	}

	public void setSelectedSeats(HashMap<String, SelectedBusDetail> selectedSeats) {
		this.selectedSeats = selectedSeats;
	}

}
