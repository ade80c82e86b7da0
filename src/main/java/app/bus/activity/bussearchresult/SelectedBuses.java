package app.bus.activity.bussearchresult;

import com.pelvevan.uapi.v2.bus.search.SearchResultJourneyDetail;

/**
 * The buses the user picked on the search results: the onward one and, on a round trip, the
 * return one (null otherwise). Stored under PreferenceKey.SELECTED_BUSES.
 */
public class SelectedBuses {

	private SearchResultJourneyDetail onwardBus;
	private SearchResultJourneyDetail returnBus;

	public SelectedBuses() {
	}

	public SelectedBuses(SearchResultJourneyDetail onwardBus, SearchResultJourneyDetail returnBus) {
		this.onwardBus = onwardBus;
		this.returnBus = returnBus;
	}

	public SearchResultJourneyDetail getOnwardBus() {
		return onwardBus;
	}

	public void setOnwardBus(SearchResultJourneyDetail onwardBus) {
		this.onwardBus = onwardBus;
	}

	public SearchResultJourneyDetail getReturnBus() {
		return returnBus;
	}

	public void setReturnBus(SearchResultJourneyDetail returnBus) {
		this.returnBus = returnBus;
	}
}
