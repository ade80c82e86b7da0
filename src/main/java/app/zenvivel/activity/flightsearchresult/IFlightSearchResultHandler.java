package app.zenvivel.activity.flightsearchresult;

import android.view.View;
import android.widget.ArrayAdapter;

import app.util.EnumFactory.JOURNEY_TYPE;

import com.pelvevan.uapi.flight.search.SearchResultJourneyDetail;

import java.util.Comparator;
import java.util.List;

/**
 * What the flight result screen needs from its handler: the list adapter and journeys of each
 * leg, sorting, and the tag filters.
 */
public interface IFlightSearchResultHandler {

    ArrayAdapter<SearchResultJourneyDetail> getAdapter(JOURNEY_TYPE journeyType);

    List<SearchResultJourneyDetail> getPricedItinerary(JOURNEY_TYPE journeyType);

    void notifySortDataChange(JOURNEY_TYPE journeyType);

    void notifySortDataChange(ArrayAdapter<SearchResultJourneyDetail> adapter, List<SearchResultJourneyDetail> journeys, JOURNEY_TYPE journeyType);

    void smoothScrollToPosition(JOURNEY_TYPE journeyType);

    Comparator<SearchResultJourneyDetail> getComparator(View view);

    boolean alreadyFiltered(int stops);

    boolean toggleFlightsTab(int id);

    void setFlightTagLayout();

    void showAllResultIfNoDirectFlight();

    void showTagOrders(Object tag);

    void sortFlights(View view);
}
