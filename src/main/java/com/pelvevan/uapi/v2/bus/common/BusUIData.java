/*
 * Holds the display data for one bus option and derives UI strings from it. getBusDetails builds a
 * lower-case search string from the operator name and every stop name, then caches it in
 * busDetails. The departure and arrival display times are parsed from timestamps once and cached
 * on the station descriptions. The duration is recomputed on each call through DateUtil. Because
 * of the caches, the first call changes the object, and later changes to busStops or to the times
 * are not picked up.
 */
package com.pelvevan.uapi.v2.bus.common;

import com.pelvevan.uapi.v3.hotels.util.DateUtil;
import com.pelvevan.uapi.v3.hotels.util.StringUtil;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class BusUIData{

    private Integer busId;
    private HashMap<BusStopType,ArrayList<BusStop>> busStops;
    private BusDataStationDesc departureDetail;
    private BusDataStationDesc arrivalDetail;
    private Integer journeyTime;
    private String itineraryDetails;
    private String busDetails;
    private String busType;
    private List<String> busTypeFilters;
    private Integer totalNights;
    private Integer availableSeats;
    private String starRating;
    private String operatorName;
    private Boolean isRefundable;
    private Boolean isNextDayArrival;
    private String cancellationText;
    private String supplierName;
    private ArrayList<String> imageUrls;

    private int priority;
    private boolean isGovernmentSupplier;

    public BusUIData(){

    }

    public String getSupplierName() {
        return supplierName;
    }

    public HashMap<BusStopType, ArrayList<BusStop>> getBusStops() {
        return busStops;
    }

    // lower-cased operator name and bus stop names, built on first use
    public String getBusDetails() {
        // A busDetails value that is already present is lower-cased again on each call, so a
        // mixed-case value still comes back lower-cased.
        return StringUtil.isNullOrEmpty(busDetails)? setBusDetails() : busDetails.toLowerCase();
    }

    /**
     * Rebuilds the string on every call, even when it is already cached. For example, operator
     * "City Express" with stops "Pune" and "Mumbai" gives "city express pune mumbai", in HashMap
     * iteration order. An empty operator name leaves a leading space: " pune mumbai". busStops and
     * each of its lists must be non-null.
     */
    public String setBusDetails(){
        StringBuilder searchString = new StringBuilder();
        if(!StringUtil.isNullOrEmpty(getOperatorName()))
            searchString.append(getOperatorName().toLowerCase());

        Iterator<Map.Entry<BusStopType, ArrayList<BusStop>>> iterator = busStops.entrySet().iterator();
        while (iterator.hasNext()){
            Map.Entry<BusStopType, ArrayList<BusStop>> item = iterator.next();

            for (BusStop stop : item.getValue()) {
                searchString.append(" ").append(stop.getName().toLowerCase());
            }
        }
        // cache the built string in busDetails
        busDetails = searchString.toString();
        return searchString.toString();
    }
    public String getBusType() {
        return busType;
    }

    public BusDataStationDesc getArrivalDetail() {
        return arrivalDetail;
    }

    public String getOperatorName() {
        return operatorName;
    }

    public Integer getBusId() {
        return busId;
    }

    public BusDataStationDesc getDepartureDetail() {
        return departureDetail;
    }

    public List<String> getBusTypeFilters() {
        return busTypeFilters;
    }

    /**
     * Uses the cached displayTime when one is present. Otherwise it parses the departure time as
     * yyyy-MM-dd HH:mm:ss.SSS and formats it as 12-hour time with a marker, so 21:05 becomes 09:05
     * PM. The formatters are created on each call because SimpleDateFormat is not thread-safe. If
     * parsing fails, nothing is cached and "" is returned, so the parse runs again on the next
     * call. departureDetail must be non-null.
     */
    public String getDepartureTimeForDisplay(){

        SimpleDateFormat stampFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS");
        SimpleDateFormat displayFormat = new SimpleDateFormat("hh:mm aa");
        String time = getDepartureDetail().getDisplayTime();
        if(time == null) {
            try {
                time = displayFormat.format(stampFormat.parse(getDepartureDetail().getTime())) ;
                getDepartureDetail().setDisplayTime(time);
            } catch (ParseException ignored) {
            }
        }
        return time == null? "" : time;
    }

    /**
     * Follows the same steps as getDepartureTimeForDisplay, including the caching and the empty
     * string on failure, but applied to arrivalDetail.
     */
    public String getArrivalTimeForDisplay(){
        SimpleDateFormat stampFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS");
        SimpleDateFormat displayFormat = new SimpleDateFormat("hh:mm aa");
        String time = getArrivalDetail().getDisplayTime();
        if(time == null) {
            try {
                time = displayFormat.format(stampFormat.parse(getArrivalDetail().getTime()));
                getArrivalDetail().setDisplayTime(time);
            } catch (ParseException ignored) {
            }
        }
        return time == null? "" : time;
    }

    public Integer getAvailableSeats() {
        return availableSeats;
    }

    /**
     * Recomputed on every call. Both times are read with the same timestamp pattern as the display
     * methods and then passed to DateUtil.getDurationString. Both station details must be
     * non-null.
     */
    public String getDurationForUI(){
        return DateUtil.getDurationString(DateUtil.extractTimeFromTimeStamp(getDepartureDetail().getTime(),"yyyy-MM-dd HH:mm:ss.SSS"), DateUtil.extractTimeFromTimeStamp(getArrivalDetail().getTime(),"yyyy-MM-dd HH:mm:ss.SSS"));
    }

    public String getStarRating() {
        return starRating;
    }

    public void setBusStops(HashMap<BusStopType, ArrayList<BusStop>> busStops) {
        this.busStops = busStops;
    }

    public String getCancellationText() {
        return cancellationText;
    }
}
