/*
 * Compares two journeys by getTotalFare and flips the sign of the result when ordering is
 * decreasing.
 */
package app.flight.sorter;

import com.pelvevan.uapi.flight.search.SearchResultJourneyDetail;

import java.util.Comparator;

/**
 * Orders journeys by their total fare, cheapest first when increasing.
 */
public class ItineraryPriceSorter implements Comparator<SearchResultJourneyDetail> {
    private final boolean isIncreasing;

    public ItineraryPriceSorter(boolean isIncreasing) {
        this.isIncreasing = isIncreasing;
    }

    @Override
    public int compare(SearchResultJourneyDetail first, SearchResultJourneyDetail second) {
        // Double.compare gives a total order even for NaN fares, which sort after every number
        // when increasing.
        int result = Double.compare(first.getTotalFare(), second.getTotalFare());
        return isIncreasing ? result : -result;
    }
}
