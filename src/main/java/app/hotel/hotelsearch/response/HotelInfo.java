/*
 * A Gson data holder: each field is filled from the short JSON key in its SerializedName
 * annotation, and the getters and setters only read or replace the fields, with no checks or
 * conversion. Keys the reply leaves out keep Java defaults: null for the objects, 0 for the id and
 * 0.0 for the stars.
 */
package app.hotel.hotelsearch.response;

import app.common.response.BaseResponseObject;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * The static part of a hotel in a search or booking response: id, name, address, stars,
 * description, amenities and TripAdvisor data.
 */
public class HotelInfo extends BaseResponseObject {

    /**
     * An int, so an absent "hid" reads as 0, which callers can't tell apart from a real id of 0.
     */
    @SerializedName("hid")
    private int hotelId;

    @SerializedName("hn")
    private String hotelName;

    @SerializedName("ha")
    private String hotelAddress;

    /**
     * A double, so half stars such as 3.5 keep their fraction.
     */
    @SerializedName("sr")
    private double starRating;

    @SerializedName("desc")
    private String description;

    @SerializedName("am")
    private ArrayList<String> hotelAmenities;

    @SerializedName("ta")
    private TripAdvisorData tripAdvisorData;

    public int getHotelId() {
        return hotelId;
    }

    public void setHotelId(int hotelId) {
        this.hotelId = hotelId;
    }

    public String getHotelName() {
        return hotelName;
    }

    public void setHotelName(String hotelName) {
        this.hotelName = hotelName;
    }

    public String getHotelAddress() {
        return hotelAddress;
    }

    public void setHotelAddress(String hotelAddress) {
        this.hotelAddress = hotelAddress;
    }

    public double getStarRating() {
        return starRating;
    }

    public void setStarRating(double starRating) {
        this.starRating = starRating;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    /**
     * Returns the stored list itself, so changes made through it change this object.
     */
    public ArrayList<String> getHotelAmenities() {
        return hotelAmenities;
    }

    public void setHotelAmenities(ArrayList<String> hotelAmenities) {
        this.hotelAmenities = hotelAmenities;
    }

    public TripAdvisorData getTripAdvisorData() {
        return tripAdvisorData;
    }

    public void setTripAdvisorData(TripAdvisorData tripAdvisorData) {
        this.tripAdvisorData = tripAdvisorData;
    }
}
