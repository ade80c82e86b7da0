package app.holiday.holidaypassengerdetails.response;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Occupancy of one booked room, as listed in the booking summary.
 */
@SuppressWarnings("serial")
public class RoomDetail implements Serializable {

    @SerializedName("adults")
    private int adults;

    @SerializedName("child")
    private int child;

    public int getAdults() {
        return adults;
    }

    public int getChild() {
        return child;
    }
}
