/*
 * Holds one hotel from a hotel search response and builds shareable text from it; Gson fills it
 * from short JSON keys. The share-text methods read the name, address, star rating, TripAdvisor
 * score, amenities and description from the nested HotelInfo. So hotelInfo must be set before any
 * of them, or getClearHotelName, equals or hashCode, is called. Depending on the overload, the
 * price is either the lowest room total in roomDetailsList or the stored cheapest price without
 * taxes. Equality and hashing both use only the hotel id, so hash-based collections keep one Hotel
 * per id.
 */
package app.hotel.hotelsearch.response;

import app.common.CurrencyObject;
import app.common.response.BaseResponseObject;
import app.util.CommonUtil;
import app.util.ListUtil;
import app.util.StringUtil;
import app.util.Util;

import java.util.ArrayList;
import java.util.Map;

public class Hotel extends BaseResponseObject {

    @com.google.gson.annotations.SerializedName("cpwt")
    private double cheapestPriceWithouttaxes;

    @com.google.gson.annotations.SerializedName("dt")
    private String dealText;

    @com.google.gson.annotations.SerializedName("hin")
    private HotelInfo hotelInfo;

    @com.google.gson.annotations.SerializedName("pah")
    boolean isPayAtHotel;
    @com.google.gson.annotations.SerializedName("fc")
    boolean freeCancellation;
    @com.google.gson.annotations.SerializedName("pl")
    boolean isPayLater;
    @com.google.gson.annotations.SerializedName("dl")
    String dealLogo;
    @com.google.gson.annotations.SerializedName("prpnt")
    String taxes;
    @com.google.gson.annotations.SerializedName("prpnnp")
    double perRoomPerNightNetPrice;

    @com.google.gson.annotations.SerializedName("spwt")
    private double sellPriceWithoutTaxes;

    @com.google.gson.annotations.SerializedName("rdl")
    private ArrayList<RoomDetails> roomDetailsList;

    /**
     * Looks the TripAdvisor score up as an exact Double key, so a score of 3.5 finds a 3.5 entry
     * while 3.4 finds nothing. Returns an empty string when the TripAdvisor data or the map is
     * null, or when the key is absent.
     */
    public String getTripAdvisorRatingImage(Map<Double, String> tripAdvisorRatingMap) {
        if (getHotelInfo().getTripAdvisorData() == null || tripAdvisorRatingMap == null ||  !tripAdvisorRatingMap.containsKey(getHotelInfo().getTripAdvisorData().getRatingScore())) {
            return "";
        }
        return tripAdvisorRatingMap.get(getHotelInfo().getTripAdvisorData().getRatingScore());
    }

    public String getDealText() {
        return dealText;
    }

    public void setDealText(String dealText) {
        this.dealText = dealText;
    }

    public double getSellPriceWithoutTaxes() {
        return sellPriceWithoutTaxes;
    }

    public void setSellPriceWithoutTaxes(double sellPriceWithoutTaxes) {
        this.sellPriceWithoutTaxes = sellPriceWithoutTaxes;
    }

    public ArrayList<RoomDetails> getRoomDetailsList() {
        return roomDetailsList;
    }

    public void setRoomDetailsList(ArrayList<RoomDetails> roomDetailsList) {
        this.roomDetailsList = roomDetailsList;
    }

    /**
     * Starts at 6000; setDistance overwrites it.
     */
    protected double distance = 6000;

    public double getDistance() {
        return distance;
    }

    public void setDistance(double distance) {
        this.distance = distance;
    }

    /**
     * Removes every case-sensitive occurrence of Hotel and trims what is left, so "Grand Hotel"
     * becomes "Grand" and "Hotel Blue Hotel" becomes "Blue".
     */
    public String getClearHotelName() {
        return hotelInfo.getHotelName().replace("Hotel", "").trim();
    }

    public HotelInfo getHotelInfo() {
        return hotelInfo;
    }

    public void setHotelInfo(HotelInfo hotelInfo) {
        this.hotelInfo = hotelInfo;
    }

    public double getCheapestPriceWithouttaxes() {
        return cheapestPriceWithouttaxes;
    }

    public void setCheapestPriceWithouttaxes(double cheapestPriceWithouttaxes) {
        this.cheapestPriceWithouttaxes = cheapestPriceWithouttaxes;
    }

    public String getHotelShareInfo(CurrencyObject currencyObject, String photoLinks, int priceType) {
        // Each amenity has its underscores turned into spaces and gets a trailing comma and space,
        // so ["free_wifi", "pool"] gives "free wifi, pool, " with the final separator kept.
        String amenities = "";
        if(!ListUtil.isEmpty(hotelInfo.getHotelAmenities())){
            for (String s : hotelInfo.getHotelAmenities()) {
                amenities += StringUtil.replaceAll(s, "_", " ") + ", ";
            }
        }

        StringBuilder shareString = new StringBuilder();
        shareString.append(getHotelInfo().getHotelName()).append("\n");
        if (!StringUtil.isNullOrEmpty(getHotelInfo().getHotelAddress())) {
            shareString.append(getHotelInfo().getHotelAddress()).append("\n");
        }
        // The price shown is the lowest room total from getMinPrice, not the stored cheapest
        // price.
        shareString.append("Price : ").append(Util.formatPrice(getMinPrice(), currencyObject, priceType)).append("\n");
        // The star rating line appears only for a positive rating, and the TripAdvisor line only
        // for a non-zero score.
        if (getHotelInfo().getStarRating() > 0) {
            shareString.append("Star Rating : ").append(getHotelInfo().getStarRating()).append("\n");
        }
        if (hotelInfo.getTripAdvisorData() != null && hotelInfo.getTripAdvisorData().getRatingScore() != 0) {
            shareString.append("TripAdvisor rating : ").append(hotelInfo.getTripAdvisorData().getRatingScore()).append("\n");
        }
        shareString.append(StringUtil.isNullOrEmpty(amenities) ? "" : "Amenities : " + amenities + "\n");
        shareString.append(StringUtil.isNullOrEmpty(hotelInfo.getDescription()) ? "" : "Description : \n" + hotelInfo.getDescription() + "\n");
        // Photo links come last, below a blank line, and get no trailing newline.
        shareString.append(!StringUtil.isNullOrEmpty(photoLinks) ? "Photo links : \n\n" + photoLinks : "");
        return shareString.toString();
    }

    /**
     * Builds the same text as the three-argument overload, but prices it from
     * cheapestPriceWithouttaxes and adds no photo links.
     */
    public String getHotelShareInfo(CurrencyObject currencyObject, int priceType) {
        String amenities = "";
        if(!ListUtil.isEmpty(hotelInfo.getHotelAmenities())){
            for (String s : hotelInfo.getHotelAmenities()) {
                amenities += StringUtil.replaceAll(s, "_", " ") + ", ";
            }
        }

        StringBuilder shareString = new StringBuilder();
        shareString.append(getHotelInfo().getHotelName()).append("\n");
        if (!StringUtil.isNullOrEmpty(getHotelInfo().getHotelAddress())) {
            shareString.append(getHotelInfo().getHotelAddress()).append("\n");
        }
        shareString.append("Price : ").append(Util.formatPrice(getCheapestPriceWithouttaxes(), currencyObject, priceType)).append("\n");
        if (getHotelInfo().getStarRating() > 0) {
            shareString.append("Star Rating : ").append(getHotelInfo().getStarRating()).append("\n");
        }
        if (hotelInfo.getTripAdvisorData() != null && hotelInfo.getTripAdvisorData().getRatingScore() != 0) {
            shareString.append("TripAdvisor rating : ").append(hotelInfo.getTripAdvisorData().getRatingScore()).append("\n");
        }
        shareString.append(StringUtil.isNullOrEmpty(amenities) ? "" : "Amenities : " + amenities + "\n");
        shareString.append(StringUtil.isNullOrEmpty(hotelInfo.getDescription()) ? "" : "Description : \n" + hotelInfo.getDescription() + "\n");
        return shareString.toString();
    }

    /**
     * Parses every room's total price as a double and returns the smallest as text. A null or
     * empty room list gives "0.0", and any total that fails to parse counts as 0.
     */
    private String getMinPrice() {
        if (ListUtil.isEmpty(roomDetailsList)) return "0.0";
        double min = CommonUtil.parseDouble(roomDetailsList.get(0).getPricing().getTotalPrice(), 0);
        for (int i = 1; i < roomDetailsList.size(); i++) {
            if (min > CommonUtil.parseDouble(roomDetailsList.get(i).getPricing().getTotalPrice(), 0)) {
                min = CommonUtil.parseDouble(roomDetailsList.get(i).getPricing().getTotalPrice(), 0);
            }
        }
        // String concatenation renders the double, so totals "120.5" and "99" give "99.0".
        return min + "";
    }

    @Override
    public boolean equals(Object obj) {
        // Compares only hotel ids, which matches hashCode, so equal hotels hash alike.
        return getHotelInfo().getHotelId() == ((Hotel) obj).getHotelInfo().getHotelId();
    }

    @Override
    public int hashCode() {
        // Uses the hotel id directly as the hash.
        return getHotelInfo().getHotelId();
    }

    public boolean isFreeCancellation() {
        return freeCancellation;
    }

    public String getTaxes() {
        return taxes;
    }

    public String getDealLogo() {
        return dealLogo;
    }

    public boolean isPayLater() {
        return isPayLater;
    }

    public boolean isPayAtHotel() {
        return isPayAtHotel;
    }

    public double getPerRoomPerNightNetPrice() {
        return perRoomPerNightNetPrice;
    }
}
