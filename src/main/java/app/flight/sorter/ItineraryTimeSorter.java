/*
 * Sorts flight search journeys by when their first segment departs. The order is ascending when
 * built with true and descending otherwise. A journey with no segments or no departure time counts
 * as time 0, so in ascending order it comes before any journey departing after 1970.
 */
package app.flight.sorter;

import com.pelvevan.uapi.flight.common.FlightData;
import com.pelvevan.uapi.flight.search.SearchResultJourneyDetail;

import java.util.Comparator;

/**
 * Orders journeys by the departure time of their first segment, earliest first when increasing.
 */
public class ItineraryTimeSorter implements Comparator<SearchResultJourneyDetail> {
    private final boolean isIncreasing;

    public ItineraryTimeSorter(boolean isIncreasing) {
        this.isIncreasing = isIncreasing;
    }

    @Override
    public int compare(SearchResultJourneyDetail first, SearchResultJourneyDetail second) {
        int result = Long.compare(getDepartureTime(first), getDepartureTime(second));
        // Long.compare returns only -1, 0 or 1, so negating it cannot overflow. For example, 1
        // becomes -1 and the order flips.
        return isIncreasing ? result : -result;
    }

    private long getDepartureTime(SearchResultJourneyDetail detail) {
        if (detail.getFlightDataList() == null || detail.getFlightDataList().isEmpty()) {
            // Returning 0 instead of failing lets journeys with missing data still be compared.
            return 0;
        }
        FlightData first = detail.getFlightDataList().get(0);
        if (first.getDepartureDetail() == null || first.getDepartureDetail().getTime() == null) {
            return 0;
        }
        return first.getDepartureDetail().getTime().getTimeInMillis();
    }
}
