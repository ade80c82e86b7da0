/*
 * Response that collects CarrierListData entries one at a time and can also carry the
 * FlightSearchRequest they answer.
 */
package com.pelvevan.uapi.flight.search;

import com.pelvevan.uapi.base.BaseResponse;

import java.util.ArrayList;

public class AjaxSearchAirlineListResponse extends BaseResponse {
    /**
     * Package-private and not initialised, so it stays null until setSearchRequest is called.
     */
    FlightSearchRequest searchRequest;
    private ArrayList<CarrierListData> carrierSearchList = new ArrayList<>();

    /**
     * Appends to the end of the list and keeps duplicates.
     */
    public void addCarrierList(CarrierListData carrierList) {
        carrierSearchList.add(carrierList);
    }

    public ArrayList<CarrierListData> getCarrierSearchList() {
        return carrierSearchList;
    }

    public void setCarrierSearchList(ArrayList<CarrierListData> carrierSearchList) {
        this.carrierSearchList = carrierSearchList;
    }

    public FlightSearchRequest getSearchRequest() {
        return searchRequest;
    }

    public void setSearchRequest(FlightSearchRequest searchRequest) {
        this.searchRequest = searchRequest;
    }

}
