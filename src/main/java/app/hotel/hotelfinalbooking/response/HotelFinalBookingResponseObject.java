/*
 * Holds the result of a final hotel booking as Gson maps it from JSON, filling each field from the
 * key named in its SerializedName annotation. Room pricing and hotel details are nested as objects
 * of their own. Fields inherited from ApiBaseResponseObject come along with it. Each getter
 * returns the stored reference itself, so a caller that changes a returned list changes this
 * object too.
 */
package app.hotel.hotelfinalbooking.response;

import app.common.response.ApiBaseResponseObject;
import app.hotel.hotelsearch.response.HotelInfo;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class HotelFinalBookingResponseObject extends ApiBaseResponseObject {

    @SerializedName("productId")
    private String productId;

    @SerializedName("status")
    private String status;

    @SerializedName("hotelName")
    private String hotelName;

    @SerializedName("hotelAddress")
    private String hotelAddress;

    /**
     * Kept as the raw text Gson reads. Nothing here parses it or applies a time zone, so callers
     * must convert it themselves.
     */
    @SerializedName("generationTime")
    private String generationTime;

    /**
     * One entry per cancellation line as sent. It has no initial value, so it stays null when the
     * key is absent from the JSON.
     */
    @SerializedName("cancellationDetails")
    private ArrayList<String> cancellationDetails;

    /**
     * Check-in and check-out stay as plain strings. Nothing in this class checks their format or
     * that check-out comes after check-in.
     */
    @SerializedName("checkInDate")
    private String checkInDate;

    @SerializedName("checkOutDate")
    private String checkOutDate;

    /**
     * A string, not a number, so parse it before comparing or adding. It is not checked against
     * the size of roomBookingInfos.
     */
    @SerializedName("totalRooms")
    private String totalRooms;

    @SerializedName("roomBookingInfos")
    private ArrayList<HotelRoomBookingInformation> roomBookingInfos;

    /**
     * Nested object that Gson builds from the pricing JSON object, with every amount held as text.
     */
    @SerializedName("pricing")
    private HotelRoomPricing pricing;

    @SerializedName("reference")
    private String reference;

    @SerializedName("currency")
    private String currency;

    @SerializedName("domainCountry")
    private String domainCountry;

    /**
     * Has a getter but no setter, so in the code here only deserialization fills it.
     */
    @SerializedName("message")
    private String message;

    /**
     * Uses the HotelInfo type from the hotelsearch response package, not the one the map view
     * imports.
     */
    @SerializedName("hotelInfo")
    private HotelInfo hotelInfo;

    public String getReference() {
        return reference;
    }

    public void setReference(String reference) {
        this.reference = reference;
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

    public ArrayList<String> getCancellationDetails() {
        return cancellationDetails;
    }

    public void setCancellationDetails(ArrayList<String> cancellationDetails) {
        this.cancellationDetails = cancellationDetails;
    }

    public String getGenerationTime() {
        return generationTime;
    }

    public void setGenerationTime(String generationTime) {
        this.generationTime = generationTime;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getCheckInDate() {
        return checkInDate;
    }

    public void setCheckInDate(String checkInDate) {
        this.checkInDate = checkInDate;
    }

    public String getCheckOutDate() {
        return checkOutDate;
    }

    public void setCheckOutDate(String checkOutDate) {
        this.checkOutDate = checkOutDate;
    }

    public HotelRoomPricing getPricing() {
        return pricing;
    }

    public void setPricing(HotelRoomPricing pricing) {
        this.pricing = pricing;
    }

    public String getProductId() {
        return productId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public String getTotalRooms() {
        return totalRooms;
    }

    public void setTotalRooms(String totalRooms) {
        this.totalRooms = totalRooms;
    }

    public ArrayList<HotelRoomBookingInformation> getRoomBookingInfos() {
        return roomBookingInfos;
    }

    public void setRoomBookingInfos(ArrayList<HotelRoomBookingInformation> roomBookingInfos) {
        this.roomBookingInfos = roomBookingInfos;
    }

    public String getMessage() {
        return message;
    }

    public HotelInfo getHotelInfo() {
        return hotelInfo;
    }

    public void setHotelInfo(HotelInfo hotelInfo) {
        this.hotelInfo = hotelInfo;
    }


    public String getCurrency() {
        return currency;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }


    public String getDomainCountry() {
        return domainCountry;
    }

    public void setDomainCountry(String domainCountry) {
        this.domainCountry = domainCountry;
    }
}
