/*
 * Collects holiday search filters and builds the destination list one entry at a time through
 * addDestinationData.
 */
package com.pelvevan.uapi.holidays.search;

import com.pelvevan.uapi.holidays.common.PackageTags;

import java.util.ArrayList;
import java.util.List;

public class SearchOptions {

    private Integer numNights;
    private List<PackageTags> packageTags;
    private List<PriceRange> budget;
    private List<Long> packageIds;
    private List<DestinationData> destinationData;

    /**
     * Creates the list on the first add, so the list stays null until something is added.
     */
    public void addDestinationData(DestinationData destinationData) {
        if (this.destinationData == null) {
            this.destinationData = new ArrayList<>();
        }
        this.destinationData.add(destinationData);
    }

    public List<DestinationData> getDestinationData() {
        return destinationData;
    }

    /**
     * Gives the name of the first destination, or an empty string when the list is null or empty,
     * so callers never get null from an empty search.
     */
    public String getDestination() {
        if (destinationData != null && !destinationData.isEmpty()) {
            return destinationData.get(0).getName();
        }
        return "";
    }
}
