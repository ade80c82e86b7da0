/*
 * Describes one bookable room offer in a hotel search response: its pricing, images, meal plan,
 * inclusions, cancellation terms, the rooms it covers and a map of payment options keyed by
 * payment mode name. The payment map is an insertion-ordered LinkedHashMap of PaymentTypeInfo.
 * getPaymentFlow, isPayAtHotel and isPayLater all read this map and treat a null or empty map as
 * having no options. equals and hashCode let offers with the same inclusions and room names count
 * as duplicates.
 */
package app.hotel.hotelsearch.response;

import app.common.response.BaseResponseObject;
import app.util.StringUtil;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

public class RoomDetails extends BaseResponseObject {


    @SerializedName("rid")
    private String roomId;

    @SerializedName("sup")
    private String supplier;

    @SerializedName("dl")
    private String dealImage;

    @SerializedName("pr")
    private Pricing pricing;

    @SerializedName("rim")
    private ArrayList<String> roomImages;

    @SerializedName("mp")
    private String mealPlan;

    @SerializedName("fc")
    boolean freeCancellation;

    @SerializedName("nrf")
    private String nonRefundalble;

    @SerializedName("dt")
    private String dealText;

    /**
     * Keys are payment mode names; the lookups below test for the literal keys "Pay@Hotel" and
     * "Pay Later".
     */
    @SerializedName("pti")
    private LinkedHashMap<String,PaymentTypeInfo> paymentTypeInfoMap;

    @SerializedName("oif")
    ArrayList<String> otherImpotentInfo;

    public ArrayList<String> getRoomImages() {
        return roomImages;
    }

    public void setRoomImages(ArrayList<String> roomImages) {
        this.roomImages = roomImages;
    }

    public String getNonRefundalble() {
        return nonRefundalble;
    }

    public void setNonRefundalble(String nonRefundalble) {
        this.nonRefundalble = nonRefundalble;
    }

    public Pricing getPricing() {
        return pricing;
    }

    public void setPricing(Pricing pricing) {
        this.pricing = pricing;
    }

    public ArrayList<String> getInclusions() {
        return inclusions;
    }

    public void setInclusions(ArrayList<String> inclusions) {
        this.inclusions = inclusions;
    }

    @SerializedName("inc")
    private ArrayList<String> inclusions;


    public String getMealPlan() {
        return mealPlan;
    }

    @SerializedName("ro")
    private ArrayList<HotelRoomObject> roomList;

    public ArrayList<HotelRoomObject> getRoomList() {
        return roomList;
    }

    public void setRoomList(ArrayList<HotelRoomObject> roomList) {
        this.roomList = roomList;
    }

    public void setMealPlan(String mealPlan) {
        this.mealPlan = mealPlan;
    }

    @SerializedName("cd")
    private ArrayList<String> cancellationDetails;

    public ArrayList<String> getCancellationDetails() {
        return cancellationDetails;
    }

    public void setCancellationDetails(ArrayList<String> cancellationDetails) {
        this.cancellationDetails = cancellationDetails;
    }

    public String getRoomId() {
        return roomId;
    }


    public void setRoomId(String roomId) {
        this.roomId = roomId;

    }

    public String getSkuCode() {
        return skuCode;
    }

    public void setSkuCode(String skuCode) {
        this.skuCode = skuCode;
    }

    @SerializedName("sc")
    private String skuCode;

    public String getSupplier() {
        return supplier;
    }

    public String getDealImage() {
        return dealImage;
    }

    public void setDealImage(String dealImage) {
        this.dealImage = dealImage;
    }

    public void setSupplier(String supplier) {
        this.supplier = supplier;
    }

    public String getDealText() {
        return dealText;
    }

    public void setDealText(String dealText) {
        this.dealText = dealText;
    }

    /**
     * Compares only inclusions and room names and ignores price, supplier and ids. It expects a
     * non-null RoomDetails argument with non-null inclusion and room lists on both sides, because
     * the cast and the size calls run first.
     */
    @Override
    public boolean equals(Object object) {
        RoomDetails o = (RoomDetails) object;
        if (o.getInclusions().size() != inclusions.size()) {
            return false;
        }

        for (int i = 0; i < o.getInclusions().size(); i++) {
            // An inclusion that is null on the other side is skipped, so it matches anything at
            // that position. Other entries must be equal ignoring case and appear in the same
            // order.
            if (o.getInclusions().get(i) != null && !o.getInclusions().get(i).equalsIgnoreCase(inclusions.get(i))) {
                return false;
            }
        }

        if (o.getRoomList().size() != roomList.size()) {
            return false;
        }
        // Rooms are matched by position, so the same rooms in a different order make the offers
        // unequal.
        for (int i = 0; i < roomList.size(); i++) {
            HotelRoomObject room = roomList.get(i);
            HotelRoomObject otherRoom = o.getRoomList().get(i);
            // Rooms match when both names are empty or the names are equal ignoring case
            if (StringUtil.isNullOrEmpty(room.getRoomName()) && StringUtil.isNullOrEmpty(otherRoom.getRoomName())
                    || otherRoom.getRoomName() != null && otherRoom.getRoomName().equalsIgnoreCase(room.getRoomName())) {
                continue;
            }
            return false;
        }
        return true;
    }

    /**
     * Uses only the inclusion count, which equal offers always share, so it stays consistent with
     * equals while placing many offers in the same bucket.
     */
    @Override
    public int hashCode() {
        return inclusions == null ? 0 : inclusions.size();
    }

    public boolean isFreeCancellation() {
        return freeCancellation;
    }

    /**
     * Falls back to "VIA_HOTEL_FLOW" when there is no entry for the given mode; an entry whose
     * flow field is null returns null.
     */
    public String getPaymentFlow(String paymentMode) {
        if (paymentTypeInfoMap == null || paymentTypeInfoMap.isEmpty() || !paymentTypeInfoMap.containsKey(paymentMode)) {
            return "VIA_HOTEL_FLOW";
        }

        return paymentTypeInfoMap.get(paymentMode).getPaymentFlow();
    }

    public Map<String, PaymentTypeInfo> getPaymentTypeInfoMap() {
        return paymentTypeInfoMap;
    }

    public ArrayList<String> getOtherImpotentInfo() {
        return otherImpotentInfo;
    }

    /**
     * Checks for the "Pay@Hotel" key only. isPayLater does the same for "Pay Later", and both
     * return false for a null or empty map.
     */
    public boolean isPayAtHotel() {
        if (paymentTypeInfoMap == null || paymentTypeInfoMap.isEmpty()) {
            return false;
        }

        return paymentTypeInfoMap.containsKey("Pay@Hotel");
    }

    public boolean isPayLater() {
        if (paymentTypeInfoMap == null || paymentTypeInfoMap.isEmpty()) {
            return false;
        }

        return paymentTypeInfoMap.containsKey("Pay Later");
    }
}
