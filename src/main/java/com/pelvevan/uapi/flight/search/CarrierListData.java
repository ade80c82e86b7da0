/*
 * Groups a list of carriers with three optional flags that describe how those carriers are to be
 * searched.
 */
package com.pelvevan.uapi.flight.search;

import com.pelvevan.uapi.flight.common.CarrierDesc;

import java.util.ArrayList;

public class CarrierListData {
    /**
     * Starts empty so addCarrier can append at once, and setCarriers swaps in the caller's list.
     */
    private ArrayList<CarrierDesc> carriers = new ArrayList<>();
    /**
     * These wrapper Booleans stay null until set, so callers that unbox the getters' results must
     * check for null first.
     */
    private Boolean allowDiscounted;
    private Boolean isMultiHop, isOfflineSearch;

    public void addCarrier(CarrierDesc carrier) {
        carriers.add(carrier);
    }

    public ArrayList<CarrierDesc> getCarriers() {
        return carriers;
    }

    public void setCarriers(ArrayList<CarrierDesc> carriers) {
        this.carriers = carriers;
    }

    public Boolean getAllowDiscounted() {
        return allowDiscounted;
    }

    public void setAllowDiscounted(Boolean allowDiscounted) {
        this.allowDiscounted = allowDiscounted;
    }

    public Boolean getMultiHop() {
        return isMultiHop;
    }

    public void setMultiHop(Boolean multiHop) {
        isMultiHop = multiHop;
    }

    public Boolean getIsOfflineSearch() {
        return isOfflineSearch;
    }

    public void setIsOfflineSearch(Boolean offlineSearch) {
        isOfflineSearch = offlineSearch;
    }

}
