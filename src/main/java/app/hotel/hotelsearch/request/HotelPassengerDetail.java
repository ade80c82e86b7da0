package app.hotel.hotelsearch.request;

import com.google.gson.annotations.SerializedName;

/**
 * One guest of a room in a hotel booking request. The type is "A" for an adult and "C" for a
 * child.
 */
public class HotelPassengerDetail {

    @SerializedName("type")
    private String type;

    public HotelPassengerDetail() {
    }

    public HotelPassengerDetail(String type) {
        this.type = type;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
