/*
 * Gson fills roomName from the key "rn"; the getter and setter only read and replace it, and a
 * missing key leaves null.
 */
package app.hotel.hotelsearch.response;

import app.common.response.BaseResponseObject;

import com.google.gson.annotations.SerializedName;

/**
 * One room of a room offer.
 */
public class HotelRoomObject extends BaseResponseObject {

    @SerializedName("rn")
    private String roomName;

    public String getRoomName() {
        return roomName;
    }

    public void setRoomName(String roomName) {
        this.roomName = roomName;
    }
}
