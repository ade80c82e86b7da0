package app.flight.sorter;

import com.pelvevan.uapi.flight.common.JourneyInfo;
import com.pelvevan.uapi.flight.search.SearchResultJourneyDetail;

import java.util.Comparator;

/**
 * Orders journeys by travel time, shortest first when increasing. A combined journey (onward and
 * return in one fare) counts the time of all its legs; any other journey counts its first leg.
 */
public class ItineraryDurationSorter implements Comparator<SearchResultJourneyDetail> {
    private final boolean isIncreasing;
    private final boolean isCombined;

    public ItineraryDurationSorter(boolean isIncreasing, boolean isCombined) {
        this.isIncreasing = isIncreasing;
        this.isCombined = isCombined;
    }

    @Override
    public int compare(SearchResultJourneyDetail first, SearchResultJourneyDetail second) {
        int result = Long.compare(getDuration(first), getDuration(second));
        return isIncreasing ? result : -result;
    }

    private long getDuration(SearchResultJourneyDetail detail) {
        if (detail.getJourneyInfoList() == null || detail.getJourneyInfoList().isEmpty()) {
            return 0;
        }
        if (!isCombined) {
            return detail.getJourneyInfoList().get(0).getJourneyTime();
        }
        long duration = 0;
        for (JourneyInfo info : detail.getJourneyInfoList()) {
            duration += info.getJourneyTime();
        }
        return duration;
    }
}
