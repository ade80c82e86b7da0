/*
 * Collects a flight order's booked travellers, its flights and a time limit. The lists can be
 * passed whole to the constructor or setters, or grown one item at a time with the add methods,
 * which create them on first use.
 */
package com.pelvevan.uapi.flight.book;

import com.pelvevan.uapi.flight.common.FlightData;
import com.pelvevan.uapi.flight.order.BookedFlightTravellerData;
import com.pelvevan.uapi.order.BaseOrderItemsData;

import java.util.ArrayList;
import java.util.Calendar;

public class FlightOrderItemsData extends BaseOrderItemsData {

    private ArrayList<BookedFlightTravellerData> travellerDataList;
    private ArrayList<FlightData> flights;
    private Calendar timelimit;

    /**
     * Appends to the list given to the constructor or to setFlights, so that caller's list changes
     * too. A new list is made only when none exists yet.
     */
    public void addFlightData(FlightData flightData) {
        if(flights == null)
            flights = new ArrayList<>();
        flights.add(flightData);
    }

    public void addBookedFlightTravellerData(BookedFlightTravellerData bookedFlightTravellerData) {
        if(travellerDataList == null)
            travellerDataList = new ArrayList<>();
        travellerDataList.add(bookedFlightTravellerData);
    }

    public FlightOrderItemsData(ArrayList<BookedFlightTravellerData> travellerDataList, ArrayList<FlightData> flights,Calendar timelimit) {
        this.travellerDataList = travellerDataList;
        this.flights = flights;
        this.timelimit = timelimit;

    }

    /**
     * Leaves both lists and timelimit null. The add methods handle that, but the getters return
     * null until something is added or set.
     */
    public FlightOrderItemsData() {

    }

    public ArrayList<BookedFlightTravellerData> getTravellerDataList() {
        return travellerDataList;
    }

    public void setTravellerDataList(ArrayList<BookedFlightTravellerData> travellerDataList) {
        this.travellerDataList = travellerDataList;
    }

    public ArrayList<FlightData> getFlights() {
        return flights;
    }

    public void setFlights(ArrayList<FlightData> flights) {
        this.flights = flights;
    }

    public Calendar getTimelimit() {
        return timelimit;
    }

    public void setTimelimit(Calendar timelimit) {
        this.timelimit = timelimit;
    }
}
