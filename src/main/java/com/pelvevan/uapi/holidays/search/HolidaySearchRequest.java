/*
 * Carries the inputs of a holiday search: the search options, departure and arrival dates, and the
 * requested rooms. It only exposes getters, so the values are filled in some other way.
 */
package com.pelvevan.uapi.holidays.search;

import com.pelvevan.uapi.base.BaseResponse;
import com.pelvevan.uapi.holidays.common.RoomDetail;

import java.util.Date;
import java.util.List;

public class HolidaySearchRequest extends BaseResponse {

    private SearchOptions searchData;
    private Date departure;
    private Date arrival;
    private List<RoomDetail> roomDetails;

    public SearchOptions getSearchData() {
        return searchData;
    }

    public Date getDeparture() {
        return departure;
    }

    public Date getArrival() {
        return arrival;
    }

    public List<RoomDetail> getRoomDetails() {
        return roomDetails;
    }

}
