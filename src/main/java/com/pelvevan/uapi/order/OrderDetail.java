/*
 * Describes one order as a response: booking date, payment and fare data, two search-query forms,
 * product-specific item data, status, and linked orders. Most getters return raw fields that may
 * be null. The helper methods derive display values. Fare lookups go through PaymentDetail's
 * string-keyed map, departure and arrival are epoch milliseconds with fallbacks, status text is
 * adapted for the UI, and the booking user is rendered as an HTML fragment.
 */
package com.pelvevan.uapi.order;

import com.google.gson.annotations.SerializedName;
import com.pelvevan.uapi.base.BaseResponse;
import com.pelvevan.uapi.common.CancellationDetails;
import com.pelvevan.uapi.common.GlobalSearchQuery;
import com.pelvevan.uapi.common.ProductType;
import com.pelvevan.uapi.common.UserDetails;
import com.pelvevan.uapi.flight.book.DeliveryData;
import com.pelvevan.uapi.flight.common.ConsolidatedFareType;
import com.pelvevan.uapi.flight.common.FareValue;
import com.pelvevan.uapi.util.Pair;
import com.pelvevan.uapi.util.StringUtilAPI;

import java.util.Calendar;
import java.util.List;

public class OrderDetail extends BaseResponse {
    Calendar bookingDate;
    PaymentDetail paymentDetail;
    GlobalSearchQuery globalSearchQuery;
    NewGlobalSearchQuery searchQuery;
    NewBaseOrderItemData itemsData;
    Integer orderId;
    /**
     * Unlike the other fields, this is public and travels under the JSON key "Z".
     */
    @SerializedName("Z")
    public FlightOrderDetailConditions conditions;
    String referenceId;
    OrderStatus status;
    ProductType productType;
    String statusMessage;
    String authorizationStatus;
    private Integer refreshTimeInSeconds;
    private Boolean isUpcoming;
    /**
     * Linked orders are full OrderDetail objects, exposed through getLinkedOrderDetail.
     */
    List<OrderDetail> linkedOrders;
    DeliveryData deliveryData;
    private List<Pair> ticketPnrs;
    private CancellationDetails cancellations;
    private String affiliateId;
    private String govtReferenceId;
    private UserDetails bookedByUser;

    public List<Pair> getTicketPnrs(){
        return ticketPnrs;
    }
    /**
     * A null message is returned as "" so callers can display or concatenate it directly.
     */
    public String getStatusMessage() {
        if (statusMessage == null) return "";
        return statusMessage;
    }

    public void setStatusMessage(String statusMessage) {
        this.statusMessage = statusMessage;
    }
    public void setTicketPnrs(List<Pair> ticketPnrs){
        this.ticketPnrs = ticketPnrs;
    }

    public List<OrderDetail> getLinkedOrderDetail() {
        return linkedOrders;
    }

    public String getReferenceId() {
        return referenceId;
    }

    public void setReferenceId(String referenceId) {
        this.referenceId = referenceId;
    }

    public Integer getOrderId() {
        return orderId;
    }

    public OrderStatus getStatus() {
        return status;
    }

    public void setStatus(OrderStatus status) {
        this.status = status;
    }

    public ProductType getProductType() {
        return productType;
    }

    public void setProductType(ProductType productType) {
        this.productType = productType;
    }

    public PaymentDetail getPaymentDetail() {
        return paymentDetail;
    }

    public NewGlobalSearchQuery getSearchQuery(){
        return searchQuery;
    }

    public GlobalSearchQuery getGlobalSearchQuery() {
        return globalSearchQuery;
    }

    public String getGovtReferenceId(){return govtReferenceId;}

    public String getAffiliateId(){return affiliateId;}

    public CancellationDetails getCancellations() {
        return cancellations;
    }

    public Boolean getIsUpcoming() {
        return isUpcoming;
    }

    public Integer getRefreshTimeInSeconds() {
        return refreshTimeInSeconds;
    }

    public NewBaseOrderItemData getItemsData(){
        return itemsData;
    }

    /**
     * Returns null when there is no payment detail, no fare map, or no entry for the name. A null
     * fareType is looked up as a null key.
     */
    public FareValue getFareDetail(ConsolidatedFareType fareType){
        // fare details are keyed by the fare type's name
        if (paymentDetail == null || paymentDetail.getFareDetails() == null) return null;
        return paymentDetail.getFareDetails().get(fareType == null ? null : fareType.name());
    }

    /**
     * Looks up the entry stored under "TOTAL", the enum constant's name.
     */
    public FareValue getTotalFare() {
        return getFareDetail(ConsolidatedFareType.TOTAL);
    }

    public Calendar getBookingDate() {
        return bookingDate;
    }
    /**
     * Returns epoch milliseconds. The primary path reads globalSearchQuery: the first flight
     * sector's date, the hotel check-in date, or the holiday journey's check-in Calendar. Any
     * exception on that path, such as a null in the chain or an empty sector list, triggers a
     * fallback. For flights it uses the first booked flight's departure time, and for hotels the
     * NewGlobalSearchQuery check-in. Holidays have no fallback. A product type matched by neither
     * switch returns 0 without trying the fallback. A null product type makes both switches throw,
     * so the result is 0.
     */
    public static long getDepartureDate(OrderDetail orderDetails){
        try{
            switch (orderDetails.getProductType()){
                case FLIGHT:return orderDetails.getGlobalSearchQuery().getFlightSearchRequest().getSectorInfoList().get(0).getDate().getTime();
                case HOTEL:return orderDetails.getGlobalSearchQuery().getHotelSearchRequest().getCheckInDate().getTime();
                case HOLIDAYS:return orderDetails.getGlobalSearchQuery().getHolidayTicketDetailsResponse().getJourneyDetails().getCheckInDate().getTimeInMillis();
            }
        }catch (Exception e){
            try{
                switch (orderDetails.getProductType()){
                    case FLIGHT:return orderDetails.getItemsData().getFlights().get(0).getDepartureDetail().getTime().getTimeInMillis();
                    case HOTEL:return orderDetails.getSearchQuery().getCheckInDate().getTime();
                }
            }catch (Exception e1){

            }
        }
        return 0;
    }
    /**
     * Only hotels have an arrival date: the NewGlobalSearchQuery check-out in milliseconds. Any
     * other product type, or a null anywhere in the chain, gives 0.
     */
    public static long getArrivalDate(OrderDetail orderDetail){
        try{
            switch (orderDetail.getProductType()){
                case HOTEL:return orderDetail.getSearchQuery().getCheckOutDate().getTime();
            }
        }catch (Exception e){

        }
        return  0;
    }
    /**
     * Shows the status's ticketStatus text, or "" when no status is set.
     */
    public String getStatusForUI(){
        if (status==null) return "";
        return status.ticketStatus;
    }
    /**
     * With the flag set, a BLOCKED order reads "Booked". For example, getStatusForUI(true) on
     * BLOCKED gives "Booked", while getStatusForUI(false) gives BLOCKED's own ticketStatus.
     */
    public String getStatusForUI(boolean considerBlockedOrderAsBooked){
        if (status==null) return "";
        if (considerBlockedOrderAsBooked && status == OrderStatus.BLOCKED) return "Booked";
        else return status.ticketStatus;
    }

    public String getAuthorizationStatus() {
        return authorizationStatus;
    }

    /**
     * Unlike getFareDetail, this takes the raw map key and returns -1.0 when the payment detail,
     * the map or the key is missing.
     */
    public Double getAmount(String fareType) {
        if (paymentDetail!=null && paymentDetail.getFareDetails()!=null) {
            if (paymentDetail.getFareDetails().containsKey(fareType)) {
                return paymentDetail.getFareDetails().get(fareType).getAmount();
            }
        }
        return -1.0;
    }

    /**
     * Builds an HTML fragment that always starts with "<br>" and adds a "Label:value<br>" line for
     * each non-empty name or email. A user named A with no email gives "<br>Name:A<br>", and with
     * no user the result is just "<br>".
     */
    public String getBookedUserDisplayData(){
        StringBuilder builder = new StringBuilder("<br>");
        if (bookedByUser!=null) {
            if (!StringUtilAPI.isNullOrEmpty(bookedByUser.getName())) {
                builder.append("Name:");
                builder.append(bookedByUser.getName());
                builder.append("<br>");
            }
            if (!StringUtilAPI.isNullOrEmpty(bookedByUser.getEmail())){
                builder.append("Email:");
                builder.append(bookedByUser.getEmail());
                builder.append("<br>");
            }
        }
        return builder.toString();
    }

    /**
     * Needs paymentDetail to be set, because it is dereferenced with no null check.
     */
    public boolean isDocRequired() {
        return paymentDetail.getIsDocumentRequired();
    }
}
