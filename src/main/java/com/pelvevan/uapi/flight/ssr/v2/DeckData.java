/*
 * Models one deck of a seat map for Gson: a code under key B, a grid configuration, and a
 * LinkedList of seats kept in the order they were added. Seats arrive either from JSON or through
 * addToList.
 */
package com.pelvevan.uapi.flight.ssr.v2;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.LinkedList;

public class DeckData implements Serializable {

    @SerializedName("B")
    private String code;

    /**
     * These two keys use full words, unlike code's single letter.
     */
    @SerializedName("gridConfiguration")
    private GridConfiguration gridConfiguration;

    @SerializedName("seats")
    private LinkedList<SeatInformation> seats;

    /**
     * Creates the list on first use, so a deck read from JSON without seats can still be filled,
     * then appends at the end without removing duplicates or sorting.
     */
    public void addToList(SeatInformation seatInformation){

        if (seats==null){
            seats = new LinkedList<SeatInformation>();
        }
        seats.add(seatInformation);
    }

    public GridConfiguration getGridConfiguration() {
        return gridConfiguration;
    }

    public void setGridConfiguration(GridConfiguration gridConfiguration) {
        this.gridConfiguration = gridConfiguration;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public LinkedList<SeatInformation> getSeats() {
        return seats;
    }

    public void setSeats(LinkedList<SeatInformation> seats) {
        this.seats = seats;
    }
}
