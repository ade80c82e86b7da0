package app.zenvivel.activity.flightsearchresult;

import com.pelvevan.uapi.flight.search.SearchResultJourneyDetail;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * Puts the departure-time buckets in the order of the day instead of the text order of their
 * names.
 */
public class DepartureTimeSorter {
    private static final String[] TIME_ORDER = {"Before 10am", "10am-3pm", "3pm-8pm", "After 8pm"};

    /**
     * Buckets missing from the map are left out; keys that are not time buckets follow at the end
     * in their original order.
     */
    public static Map<String, List<SearchResultJourneyDetail>> sortByTime(TreeMap<String, List<SearchResultJourneyDetail>> map) {
        Map<String, List<SearchResultJourneyDetail>> sorted = new LinkedHashMap<String, List<SearchResultJourneyDetail>>();
        for (String key : TIME_ORDER) {
            if (map.containsKey(key)) {
                sorted.put(key, map.get(key));
            }
        }
        for (Map.Entry<String, List<SearchResultJourneyDetail>> entry : map.entrySet()) {
            if (!sorted.containsKey(entry.getKey())) {
                sorted.put(entry.getKey(), entry.getValue());
            }
        }
        return sorted;
    }
}
