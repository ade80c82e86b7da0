/*
 * Holds a journey's source station, destination station and date, all set once in the constructor
 * with no setters. The date is a plain String, so its format is whatever the caller passes in.
 */
package com.pelvevan.uapi.v2.bus.common;

public class SectorInfo {

    private BusStationDesc source;
    private BusStationDesc destination;
    private String date;

    public SectorInfo(BusStationDesc source, BusStationDesc destination, String date){
        this.source = source;
        this.destination = destination;
        this.date = date;
    }

    public BusStationDesc getSource() {
        return source;
    }

    public BusStationDesc getDestination() {
        return destination;
    }

    public String getDate() {
        return date;
    }
}
