/*
 * Adds a raw time and a cached display form to a station description. BusUIData parses time into
 * displayTime once and stores the result back through setDisplayTime.
 */
package com.pelvevan.uapi.v2.bus.common;

public class BusDataStationDesc extends BusStationDesc {

    private String time;
    private String displayTime;

    public BusDataStationDesc(){

    }

    public String getTime() {
        return time;
    }

    public String getDisplayTime() {
        return displayTime;
    }

    public void setDisplayTime(String displayTime) {
        this.displayTime = displayTime;
    }

}
