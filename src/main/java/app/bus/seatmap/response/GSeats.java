/*
 * Holds the seat map's seats as a list Gson maps from key "A". Serializable, so a GSeats can be
 * handed on whole.
 */
package app.bus.seatmap.response;

import app.common.response.ApiBaseResponseObject;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * The seats of a bus seat map.
 */
public class GSeats extends ApiBaseResponseObject implements Serializable {

    @SerializedName("A")    private ArrayList<GSeat> seatList;

    public GSeats() {
        super();
        // Empty until parsed or set, so callers can iterate before any seats arrive.
        seatList = new ArrayList<GSeat>();
    }

    public ArrayList<GSeat> getSeatList() {
        return seatList;
    }

    public void setSeatList(ArrayList<GSeat> seatList) {
        this.seatList = seatList;
    }
}
