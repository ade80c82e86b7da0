/*
 * Extends EndPointDesc with a city id. The id is an Integer rather than an int, so an unset id
 * stays null instead of 0.
 */
package com.pelvevan.uapi.v2.bus.common;

import com.pelvevan.uapi.common.EndPointDesc;

public class BusStationDesc extends EndPointDesc {

    private Integer cityId;

    public BusStationDesc(){

    }

    public void setCityId(Integer cityId) {
        this.cityId = cityId;
    }

    public Integer getCityId() {
        return cityId;
    }
}
