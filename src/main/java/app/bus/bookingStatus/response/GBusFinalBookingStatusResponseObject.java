/*
 * Maps the final booking status reply into one object: scalar trip and order fields, a list of
 * passengers, a separate passenger-list object, a pickup point and a GSeats seat set. Gson fills
 * every field from the single-letter keys A through T, except cancellationpolicy, which has no
 * annotation. Gson builds the nested objects and the list from their own annotated classes, so
 * changing the keys in those classes changes what this reply can read. Fares, times and dates are
 * all kept as unparsed strings.
 */
package app.bus.bookingStatus.response;

import app.bus.seatmap.response.GSeats;
import app.common.response.ApiBaseResponseObject;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class GBusFinalBookingStatusResponseObject extends ApiBaseResponseObject {

    /**
     * Keys are declared out of alphabetical order here. The letter, not the field's position in
     * the class, decides which JSON value lands in the field.
     */
    @SerializedName("P")
    private String arivaltime;

    @SerializedName("Q")
    private String departuretime;

    @SerializedName("H")
    private String busid;
    /**
     * Key letters are scattered through the class, so check every field before choosing a new one
     * to avoid a duplicate.
     */
    @SerializedName("N")
    private String supplierName;

    public String getSupplierName() {
        return supplierName;
    }

    public void setSupplierName(String supplierName) {
        this.supplierName = supplierName;
    }

    public String getArivaltime() {
        return arivaltime;
    }

    public void setArivaltime(String arivaltime) {
        this.arivaltime = arivaltime;
    }

    public String getDeparturetime() {
        return departuretime;
    }

    public void setDeparturetime(String departuretime) {
        this.departuretime = departuretime;
    }


    @SerializedName("A")
    private String requestId;

    public String getRequestId() {
        return requestId;
    }

    public void setRequestId(String requestId) {
        this.requestId = requestId;
    }

    /**
     * Sets only the request id, through its setter; every other field stays null until it is set
     * or filled by Gson.
     */
    public GBusFinalBookingStatusResponseObject(String requestId) {
        this.setRequestId(requestId);
    }

    /**
     * Gson uses this no-argument constructor when it builds the object from JSON.
     */
    public GBusFinalBookingStatusResponseObject() {
        super();
    }


    @SerializedName("B")
    private String referenceno;

    public String getReferenceno() {
        return referenceno;
    }

    public void setReferenceno(String referenceno) {
        this.referenceno = referenceno;
    }

    @SerializedName("C")
    private String supplierpnr;

    public String getSupplierpnr() {
        return supplierpnr;
    }

    public void setSupplierpnr(String supplierpnr) {
        this.supplierpnr = supplierpnr;
    }

    @SerializedName("D")
    private String dateofdeparture;

    public String getDateofdeparture() {
        return dateofdeparture;
    }

    public void setDateofdeparture(String dateofdeparture) {
        this.dateofdeparture = dateofdeparture;
    }


    /**
     * The total fare is held as received; nothing here rounds it or checks that it is a number.
     */
    @SerializedName("K")
    private String totalfare;

    public String getTotalfare() {
        return totalfare;
    }

    public void setTotalfare(String totalfare) {
        this.totalfare = totalfare;
    }


    /**
     * Passengers can arrive as a list under R or as one list object under S. Gson fills the two
     * independently, so either can be null when the reply omits its key.
     */
    @SerializedName("R")
    private ArrayList<GBusPassengerDetailResponse> passengerdetails;


    public ArrayList<GBusPassengerDetailResponse> getPassengerdetails() {
        return passengerdetails;
    }

    public void setPassengerdetails(ArrayList<GBusPassengerDetailResponse> passengerdetails) {
        this.passengerdetails = passengerdetails;
    }


    @SerializedName("S")
    private GBusPassengerDetailListResponse passengerdetailslist;

    public GBusPassengerDetailListResponse getPassengerdetailslist() {
        return passengerdetailslist;
    }

    public void setPassengerdetailslist(GBusPassengerDetailListResponse passengerdetailslist) {
        this.passengerdetailslist = passengerdetailslist;
    }


    @SerializedName("T")
    private GBusPickUpPointsDetailResponseObject buspickuppointdetails;

    public GBusPickUpPointsDetailResponseObject getBuspickuppointdetails() {
        return buspickuppointdetails;
    }

    public void setBuspickuppointdetails(GBusPickUpPointsDetailResponseObject buspickuppointdetails) {
        this.buspickuppointdetails = buspickuppointdetails;
    }


    private String cancellationpolicy;


    public String getCancellationpolicy() {
        return cancellationpolicy;
    }

    public void setCancellationpolicy(String cancellationpolicy) {
        this.cancellationpolicy = cancellationpolicy;
    }

    @SerializedName("F")
    private String orderstatus;


    public String getOrderstatus() {
        return orderstatus;
    }

    public void setOrderstatus(String orderstatus) {
        this.orderstatus = orderstatus;
    }


    @SerializedName("E")
    private String ticketno;


    public String getTicketno() {
        return ticketno;
    }

    public void setTicketno(String ticketno) {
        this.ticketno = ticketno;
    }


    @SerializedName("G")
    private String contactno;

    public String getContactno() {
        return contactno;
    }

    public void setContactno(String contactno) {
        this.contactno = contactno;
    }

    public String getBusid() {
        return busid;
    }

    public void setBusid(String busid) {
        this.busid = busid;
    }


    @SerializedName("I")
    private String source;


    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }


    @SerializedName("J")
    private String destination;

    public String getDestination() {
        return destination;
    }

    public void setDestination(String destination) {
        this.destination = destination;
    }

    /**
     * The seat data reuses the GSeats type, so its shape follows that class.
     */
    @SerializedName("L")
    private GSeats seatsList;

    public GSeats getSeatsList() {
        return seatsList;
    }

    public void setSeatsList(GSeats seatsList) {
        this.seatsList = seatsList;
    }

    @SerializedName("M")
    private String busservicenumber;

    public String getBusservicenumber() {
        return busservicenumber;
    }

    public void setBusservicenumber(String busservicenumber) {
        this.busservicenumber = busservicenumber;
    }

    @SerializedName("O")
    private String bustype;

    public String getBustype() {
        return bustype;
    }

    public void setBustype(String bustype) {
        this.bustype = bustype;
    }

}
