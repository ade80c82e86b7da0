/*
 * Holds read-only search criteria for an order: session and cache ids, hotel check-in and
 * check-out dates, city, category and region ids. No setters or constructor exist, so values
 * arrive through reflection-based deserialization.
 */
package com.pelvevan.uapi.order;

import java.util.Date;
import java.util.List;

public class NewGlobalSearchQuery {
    private String sessionId;
    private String cacheId;
    /**
     * OrderDetail reads these dates with getTime() as epoch milliseconds, using them as a hotel
     * fallback for departure and as the only source for arrival.
     */
    private Date checkInDate;
    private Date checkOutDate;
    private String cityName;
    private String category;
    private List<String> regionIds;

    public String getSessionId() {
        return sessionId;
    }

    public String getCacheId() {
        return cacheId;
    }

    public Date getCheckInDate() {
        return checkInDate;
    }

    public Date getCheckOutDate() {
        return checkOutDate;
    }

    public String getCityName() {
        return cityName;
    }

    public String getCategory() {
        return category;
    }

    public List<String> getRegionIds() {
        return regionIds;
    }
}
