/*
 * Holds flight search results split into onward, return and combined journey lists, plus the
 * search conditions and two flags, under Gson keys A to E and Z. Lists are created only when
 * something is added, so each getter returns null until then. The bulk add methods ignore null or
 * empty input, which leaves an unused list null.
 */
package com.pelvevan.uapi.flight.search;

import com.google.gson.annotations.SerializedName;
import com.pelvevan.uapi.base.BaseResponse;

import java.util.ArrayList;

public class FlightSearchResponse extends BaseResponse {


  @SerializedName("A")
	private ArrayList<SearchResultJourneyDetail> onwardJourneys;
	@SerializedName("B")
	private ArrayList<SearchResultJourneyDetail> returnJourneys;
	@SerializedName("C")
	private ArrayList<SearchResultJourneyDetail> combinedJourneys;
	/**
	 * Package-private and without a default, so it is null until setConditions is called.
	 */
	@SerializedName("Z")
	FlightSearchConditions conditions;
	/**
	 * These wrapper Booleans stay null until set, so unboxing their getters needs a null check.
	 */
	@SerializedName("D")
	private Boolean hasCombinedJourneys;
	@SerializedName("E")
	private Boolean isDomestic;

	/**
	 * Inserts at index, shifting later entries right, and returns the same object. The index must
	 * be between 0 and the current size, so the first call on a new list needs 0, or ArrayList
	 * throws IndexOutOfBoundsException.
	 */
	public SearchResultJourneyDetail addOnwardJourney(SearchResultJourneyDetail onwardJourney,
                                                    int index) {
		if (onwardJourneys == null) {
			onwardJourneys = new ArrayList<SearchResultJourneyDetail>();
		}
		onwardJourneys.add(index, onwardJourney);
		return onwardJourney;
	}

	/**
	 * Creates the list on first use and returns the journey it was given.
	 */
	public SearchResultJourneyDetail addReturnJourney(SearchResultJourneyDetail returnJourney,
                                                    int index) {
		if (returnJourneys == null) {
			returnJourneys = new ArrayList<SearchResultJourneyDetail>();
		}
		returnJourneys.add(returnJourney);
		return returnJourney;
	}

	public void addOnwardJourneyList(ArrayList<SearchResultJourneyDetail> onwardJourneyList) {
		// Returning early keeps onwardJourneys null when there is nothing to add, rather than
		// creating an empty list.
		if (onwardJourneyList == null || onwardJourneyList.isEmpty()) {
			return;
		}
		if (onwardJourneys == null) {
			onwardJourneys = new ArrayList<SearchResultJourneyDetail>();
		}
		onwardJourneys.addAll(onwardJourneyList);
	}

	public void addReturnJourneyList(ArrayList<SearchResultJourneyDetail> returnJourneyList) {
		if (returnJourneyList == null || returnJourneyList.isEmpty()) {
			return;
		}
		if (returnJourneys == null) {
			returnJourneys = new ArrayList<SearchResultJourneyDetail>();
		}
		returnJourneys.addAll(returnJourneyList);
	}

	/**
	 * Uses the same guard as the onward and return variants, applied to combined journeys.
	 */
	public void addcombinedJourneyList(ArrayList<SearchResultJourneyDetail> combinedJourneyList) {
		if (combinedJourneyList == null || combinedJourneyList.isEmpty()) {
			return;
		}
		if (combinedJourneys == null) {
			combinedJourneys = new ArrayList<SearchResultJourneyDetail>();
		}
		combinedJourneys.addAll(combinedJourneyList);
	}

	/**
	 * @return the onwardJourneys
	 */
	public ArrayList<SearchResultJourneyDetail> getOnwardJourneys() {
		return onwardJourneys;
	}

	/**
	 * @param onwardJourneys the onwardJourneys to set
	 */
	public void setOnwardJourneys(ArrayList<SearchResultJourneyDetail> onwardJourneys) {
		this.onwardJourneys = onwardJourneys;
	}

	/**
	 * @return the returnJourneys
	 */
	public ArrayList<SearchResultJourneyDetail> getReturnJourneys() {
		return returnJourneys;
	}

	/**
	 * @param returnJourneys the returnJourneys to set
	 */
	public void setReturnJourneys(ArrayList<SearchResultJourneyDetail> returnJourneys) {
		this.returnJourneys = returnJourneys;
	}

	/**
	 * @return the combinedJourneys
	 */
	public ArrayList<SearchResultJourneyDetail> getCombinedJourneys() {
		return combinedJourneys;
	}

	/**
	 * @param combinedJourneys the combinedJourneys to set
	 */
	public void setCombinedJourneys(ArrayList<SearchResultJourneyDetail> combinedJourneys) {
		this.combinedJourneys = combinedJourneys;
	}

	/**
	 * @return the hasCombinedJourneys
	 */
	public Boolean getHasCombinedJourneys() {
		return hasCombinedJourneys;
	}

	/**
	 * @param hasCombinedJourneys the hasCombinedJourneys to set
	 */
	public void setHasCombinedJourneys(Boolean hasCombinedJourneys) {
		this.hasCombinedJourneys = hasCombinedJourneys;
	}

	/**
	 * @return the isDomestic
	 */
	public Boolean getDomestic() {
		return isDomestic;
	}

	/**
	 * @param isDomestic the isDomestic to set
	 */
	public void setDomestic(Boolean isDomestic) {
		this.isDomestic = isDomestic;
	}

	/**
	 * @return the isDomestic
	 */
	public Boolean getIsDomestic() {
		return isDomestic;
	}

	/**
	 * @param isDomestic the isDomestic to set
	 */
	public void setIsDomestic(Boolean isDomestic) {
		this.isDomestic = isDomestic;
	}

	public FlightSearchConditions getConditions() {
		return conditions;
	}

	public void setConditions(FlightSearchConditions conditions) {
		this.conditions = conditions;
	}
}
