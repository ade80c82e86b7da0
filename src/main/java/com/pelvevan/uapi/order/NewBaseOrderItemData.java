/*
 * Carries the product-specific part of an order: flight travellers and flights, a hotel result,
 * beneficiary and transfer data for money transfers, and bus segments and extra services keyed by
 * string. Callers read whichever group matches the order's product type. The hotel helpers walk
 * hotelData and its hotel info with null checks and fall back to a fixed value, so display code
 * needs no null checks of its own. The two bus maps have getters but no setters here, so they are
 * filled only through Gson using their short serialized names.
 */
package com.pelvevan.uapi.order;

import com.google.gson.annotations.SerializedName;
import com.pelvevan.uapi.flight.common.FlightData;
import com.pelvevan.uapi.flight.order.BookedFlightTravellerData;
import com.pelvevan.uapi.insurance.InsuranceInfo;
import com.pelvevan.uapi.v2.bus.common.BusSegmentOrderItemsData;
import com.pelvevan.uapi.v2.hotels.search.HotelResult;
import com.pelvevan.uapi.v2.hotels.search.RoomResult;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Map;

public class NewBaseOrderItemData {
    private ArrayList<BookedFlightTravellerData> travellerDataList;
    private ArrayList<FlightData> flights;
    private Calendar timelimit;
    private HotelResult hotelData;

    private  String accountNo;
    /**
     * Being a primitive long, this reads as 0 when the value was never set.
     */
    private long mobileNumber;
    private String IFSCCode;
    private String beneName;
    private String transferType;
    /**
     * The field has no access modifier, so code in the same package can read or replace the list
     * directly. Each entry holds one transfer's amounts and identifiers.
     */
    List<MoneyTransferTransactionDetail> details;


    /**
     * Gson reads and writes this map under the JSON key "A" rather than the field name, so
     * renaming the field is harmless but changing "A" breaks existing payloads.
     */
    @SerializedName("A")
    private Map<String, BusSegmentOrderItemsData> busSegmentOrderItemsDataMap;
    /**
     * Serialized under "B". It is exposed through getExtraServices, not a getter named after the
     * field.
     */
    @SerializedName("B")
    private Map<String,InsuranceInfo> busExtraServices;

    /**
     * The accessor pair is named for hotels, but Gson maps the field by its name, hotelData.
     */
    public HotelResult getHotels() {
        return hotelData;
    }

    public void setHotels(HotelResult hotels) {
        this.hotelData = hotels;
    }
    public void setTravellerDataList(ArrayList<BookedFlightTravellerData> travellerDataList) {
        this.travellerDataList = travellerDataList;
    }

    public void setFlights(ArrayList<FlightData> flights) {
        this.flights = flights;
    }

    public void setTimelimit(Calendar timelimit) {
        this.timelimit = timelimit;
    }

    public String getAccountNo() {
        return accountNo;
    }

    public void setAccountNo(String accountNo) {
        this.accountNo = accountNo;
    }

    public long getMobileNumber() {
        return mobileNumber;
    }

    public void setMobileNumber(long mobileNumber) {
        this.mobileNumber = mobileNumber;
    }

    public String getIFSCCode() {
        return IFSCCode;
    }

    public void setIFSCCode(String IFSCCode) {
        this.IFSCCode = IFSCCode;
    }

    public String getBeneName() {
        return beneName;
    }

    public void setBeneName(String beneName) {
        this.beneName = beneName;
    }

    public String getTransferType() {
        return transferType;
    }

    public void setTransferType(String transferType) {
        this.transferType = transferType;
    }

    public List<MoneyTransferTransactionDetail> getDetails() {
        return details;
    }

    public void setDetails(List<MoneyTransferTransactionDetail> details) {
        this.details = details;
    }

    public ArrayList<BookedFlightTravellerData> getTravellerDataList() {
            return travellerDataList;
    }

    public ArrayList<FlightData> getFlights() {
            return flights;
    }

    public Calendar getTimelimit() {
            return timelimit;
    }

    /**
     * Returns "" when hotelData, its hotel info or the name is null. For example, a hotel result
     * with no hotel info yields "".
     */
    public String getHotelName(){
        if (hotelData!=null){
            if (hotelData.getHotelInfo()!=null) {
                if (hotelData.getHotelInfo().getName() != null) {
                    return hotelData.getHotelInfo().getName();
                }
            }
        }
        return "";
    }

    public String getHotelAddress(){
        if (hotelData!=null){
            if (hotelData.getHotelInfo()!=null) {
                if (hotelData.getHotelInfo().getAddress() != null) {
                    return hotelData.getHotelInfo().getAddress();
                }
            }
        }
        return "";
    }

    /**
     * Unlike the name and address helpers, a missing check-in time falls back to "Not Specified"
     * rather than "".
     */
    public String getHotelCheckInTime(){
        if (hotelData!=null){
            if (hotelData.getHotelInfo()!=null) {
                if (hotelData.getHotelInfo().getCheckInTime() != null) {
                    return hotelData.getHotelInfo().getCheckInTime();
                }
            }
        }
        return "Not Specified";
    }

    public String getHotelCheckOutTime(){
        if (hotelData!=null){
            if (hotelData.getHotelInfo()!=null) {
                if (hotelData.getHotelInfo().getCheckOutTime() != null) {
                    return hotelData.getHotelInfo().getCheckOutTime();
                }
            }
        }
        return "Not Specified";
    }

    /**
     * When hotelData or its room results are null, a new empty list is returned on each call, so
     * adding to it does not change hotelData. Otherwise the list the hotel result returns is
     * passed through.
     */
    public List<RoomResult> getHotelRoomResults(){
        if (hotelData!=null){
            if (hotelData.getRoomResults()!=null) {
                return hotelData.getRoomResults();
            }
        }

        return new ArrayList<>();
    }

    public Map<String, BusSegmentOrderItemsData> getBusSegmentOrderItemsDataMap() {
        return busSegmentOrderItemsDataMap;
    }

    public Map<String, InsuranceInfo> getExtraServices() {
            return busExtraServices;
    }

}
