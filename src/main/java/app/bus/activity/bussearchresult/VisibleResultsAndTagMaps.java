/*
 * Groups the visible search results, two maps from tag string to results (by operator and by
 * departure time) and a flag for whether a filter is active. Everything starts empty with the flag
 * false, and the getters return the live collections, so callers fill and change them in place.
 * TreeMap keeps both maps' keys in natural String order.
 */
package app.bus.activity.bussearchresult;

import com.pelvevan.uapi.v2.bus.search.SearchResultJourneyDetail;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

public class VisibleResultsAndTagMaps {
    
    private List<SearchResultJourneyDetail> searchResultsList;
    private TreeMap<String, List<SearchResultJourneyDetail>> busOperatorTagMap;
    private TreeMap<String, List<SearchResultJourneyDetail>> departureTimeTagMap;
    private boolean filterApplied;
    
    public VisibleResultsAndTagMaps() {
        filterApplied = false;
        searchResultsList = new ArrayList<SearchResultJourneyDetail>();
        busOperatorTagMap = new TreeMap<String, List<SearchResultJourneyDetail>>();
        departureTimeTagMap = new TreeMap<String, List<SearchResultJourneyDetail>>();
    }
    
    public List<SearchResultJourneyDetail> getSearchResultsList() {
        return searchResultsList;
    }
    
    public TreeMap<String, List<SearchResultJourneyDetail>> getBusOperatorTagMap() {
        return busOperatorTagMap;
    }
    
    public TreeMap<String, List<SearchResultJourneyDetail>> getDepartureTimeTagMap() {
        return departureTimeTagMap;
    }
    
    public boolean isFilterApplied() {
        return filterApplied;
    }
    
    public void setFilterApplied(boolean filterApplied) {
        this.filterApplied = filterApplied;
    }
}
