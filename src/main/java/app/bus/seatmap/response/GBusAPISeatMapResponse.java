/*
 * Holds one bus trip's seat-map reply as Gson reads it, with single-letter JSON keys mapped onto
 * plain string fields plus nested stop and seat lists. Besides the accessors, it derives values
 * for display from the raw fields. It splits the stops into pick-up and drop-off lists by their
 * stop type. It turns the departure and arrival timestamps into a duration and into 12-hour clock
 * strings. Each derived value is worked out again on every call, so nothing is cached and setters
 * take effect at once.
 */
package app.bus.seatmap.response;

import app.bus.searchbox.response.GBusStop;
import app.bus.searchbox.response.GBusStops;
import app.common.response.ApiBaseResponseObject;
import app.util.DateUtil;
import app.util.StringUtil;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;

public class GBusAPISeatMapResponse extends ApiBaseResponseObject implements Serializable {

    /**
     * Gson matches each field by the letter in its annotation, so renaming a Java field leaves the
     * JSON mapping unchanged, while changing a letter stops that value from being read.
     */
    @SerializedName("D")    private String busservicenumber;
    @SerializedName("E")    private String bustype;
    @SerializedName("A")    private String requestId;
    @SerializedName("B")    private String seatmapdetailsid;
    @SerializedName("C")    private String suppliername;
    @SerializedName("F")    private String departuretime;
    @SerializedName("G")    private String arivaltime;
    @SerializedName("H")    private String avialableseats;
    @SerializedName("I")    private String buskey;
    @SerializedName("J")    private GBusStops busStopsList;
    @SerializedName("K")    private GSeats seatsList;
    @SerializedName("L")    private String businformation;
    @SerializedName("M")    private String bussearchquery;
    /**
     * Starts as "N", so the value stays "N" when the reply has no "N" key, because Gson builds the
     * object through the no-argument constructor.
     */
    @SerializedName("N")    private String isphotoidapplicable   = "N";

    public String getRequestId() {
        return requestId;
    }

    public void setRequestId(String requestId) {
        this.requestId = requestId;
    }

    public String getSeatmapdetailsid() {
        return seatmapdetailsid;
    }

    public void setSeatmapdetailsid(String seatmapdetailsid) {
        this.seatmapdetailsid = seatmapdetailsid;
    }

    public String getSuppliername() {
        return suppliername;
    }

    public void setSuppliername(String suppliername) {
        this.suppliername = suppliername;
    }

    public String getBusservicenumber() {
        return busservicenumber;
    }

    public void setBusservicenumber(String busservicenumber) {
        this.busservicenumber = busservicenumber;
    }

    public String getBustype() {
        return bustype;
    }

    public void setBustype(String bustype) {
        this.bustype = bustype;
    }

    public String getDeparturetime() {
        return departuretime;
    }

    public void setDeparturetime(String departuretime) {
        this.departuretime = departuretime;
    }

    public String getArivaltime() {
        return arivaltime;
    }

    public void setArivaltime(String arivaltime) {
        this.arivaltime = arivaltime;
    }

    public String getAvialableseats() {
        return avialableseats;
    }

    public void setAvialableseats(String avialableseats) {
        this.avialableseats = avialableseats;
    }

    public String getBuskey() {
        return buskey;
    }

    public void setBuskey(String buskey) {
        this.buskey = buskey;
    }

    public GBusStops getBusStopsList() {
        return busStopsList;
    }

    public void setBusStopsList(GBusStops busStopsList) {
        this.busStopsList = busStopsList;
    }

    public GSeats getSeatsList() {
        return seatsList;
    }

    public void setSeatsList(GSeats seatsList) {
        this.seatsList = seatsList;
    }

    public String getBusinformation() {
        return businformation;
    }

    public void setBusinformation(String businformation) {
        this.businformation = businformation;
    }

    public String getBussearchquery() {
        return bussearchquery;
    }

    public void setBussearchquery(String bussearchquery) {
        this.bussearchquery = bussearchquery;
    }

    public String getIsphotoidapplicable() {
        return isphotoidapplicable;
    }

    public void setIsphotoidapplicable(String isphotoidapplicable) {
        this.isphotoidapplicable = isphotoidapplicable;
    }

    /**
     * Keeps the stops whose type is "P", ignoring case, in their original order. It reads
     * busStopsList and each stop's type without null checks, so both must be set before calling.
     */
    public ArrayList<GBusStop> getPickUpPoints() {
        ArrayList<GBusStop> list = new ArrayList<>();
        for (GBusStop stop : getBusStopsList().getBusStopList()) {
            if (stop.getBusstoptype().equalsIgnoreCase("P")) {
                list.add(stop);
            }
        }
        return list;
    }

    /**
     * Complements getPickUpPoints: any stop whose type is not "P" lands here, including blank or
     * unknown types. Each stop therefore falls in exactly one of the two lists.
     */
    public ArrayList<GBusStop> getDropOffPoints() {
        ArrayList<GBusStop> list = new ArrayList<>();
        for (GBusStop stop : getBusStopsList().getBusStopList()) {
            if (!stop.getBusstoptype().equalsIgnoreCase("P")) {
                list.add(stop);
            }
        }
        return list;
    }

    /**
     * Runs only when both timestamps are non-empty, and otherwise returns "". Both are read with
     * the "dd/MM/yyyy HH:mm" pattern and handed to DateUtil.getDurationString with departure first
     * and arrival second.
     */
    public String getDurationForUI() {
        if (!StringUtil.isNullOrEmpty(getArivaltime()) && !StringUtil.isNullOrEmpty(getDeparturetime())) {
            return DateUtil.getDurationString(DateUtil.extractTimeFromTimeStamp(getDeparturetime(), "dd/MM/yyyy HH:mm"),
                    DateUtil.extractTimeFromTimeStamp(getArivaltime(), "dd/MM/yyyy HH:mm"));
        }
        return "";
    }

    /**
     * Parses the departure field and reformats it as "hh:mm aa", a 12-hour time with an AM/PM
     * marker. An empty value or a parse failure gives "" instead of an exception. The formatters
     * are created on each call, so no SimpleDateFormat instance is shared between calls or
     * threads.
     */
    public String getDepartureTimeDisplay() {
        SimpleDateFormat dateFormat = new SimpleDateFormat("dd/mm/yyyy HH:mm");
        SimpleDateFormat displayFormat = new SimpleDateFormat("hh:mm aa");
        if (!StringUtil.isNullOrEmpty(getDeparturetime())) {
            try {
                return displayFormat.format(dateFormat.parse(departuretime));
            } catch (ParseException e) {
                return "";
            }
        }
        return "";
    }
    /**
     * Does the same for the arrival field, with the same parse pattern, the same output pattern
     * and "" on empty or unparsable input.
     */
    public String getArrivalTimeDisplay() {
        SimpleDateFormat dateFormat = new SimpleDateFormat("dd/mm/yyyy HH:mm");
        SimpleDateFormat displayFormat = new SimpleDateFormat("hh:mm aa");
        if (!StringUtil.isNullOrEmpty(getArivaltime())) {
            try {
                return displayFormat.format(dateFormat.parse(arivaltime));
            } catch (ParseException e) {
                return "";
            }
        }
        return "";
    }
}
