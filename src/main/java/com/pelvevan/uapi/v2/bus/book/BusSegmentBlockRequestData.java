/*
 * Holds what is needed to block one segment: its travellers, and its bus stops keyed by stop type,
 * with single-letter Gson keys. addTraveller adds travellers one at a time and creates the list
 * lazily.
 */
package com.pelvevan.uapi.v2.bus.book;

import com.google.gson.annotations.SerializedName;
import com.pelvevan.uapi.v2.bus.common.BusStop;
import com.pelvevan.uapi.v2.bus.common.BusStopType;

import java.util.ArrayList;
import java.util.HashMap;

public class BusSegmentBlockRequestData {

    @SerializedName("A")
    private ArrayList<BusTravellersData> travellers;

    @SerializedName("B")
    private HashMap<BusStopType,BusStop> busStops;

    public BusSegmentBlockRequestData(){

    }

    /**
     * Creates the list on the first call, so a new object holds null until a traveller is added.
     */
    public void addTraveller(BusTravellersData traveller){
        if(travellers == null)
            travellers = new ArrayList<>();
        travellers.add(traveller);
    }

    /**
     * Returns -1, not 0, when no list exists yet. An empty list set through setTravellers gives 0,
     * so callers must tell the two cases apart.
     */
    public int getNoofTravellers(){
        return travellers == null ? -1 : travellers.size();
    }

    public void setBusStops(HashMap<BusStopType, BusStop> busStops) {
        this.busStops = busStops;
    }

    public ArrayList<BusTravellersData> getTravellers() {
        return travellers;
    }

    public void setTravellers(ArrayList<BusTravellersData> travellers) {
        this.travellers = travellers;
    }

    public HashMap<BusStopType, BusStop> getBusStops() {
        return busStops;
    }
}
