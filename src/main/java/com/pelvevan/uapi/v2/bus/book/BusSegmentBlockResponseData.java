/*
 * Holds the result of blocking one segment: status, blocked ids, message and error text. It has no
 * setters and no constructor arguments, so its fields can only be filled by reflection, for
 * example by a JSON deserializer.
 */
package com.pelvevan.uapi.v2.bus.book;

public class BusSegmentBlockResponseData {

    private String status;
    private String blockedIds;
    private String message;
    private String errorMsg;

    public BusSegmentBlockResponseData(){

    }

    public String getStatus() {
        return status;
    }

    public String getBlockedIds() {
        return blockedIds;
    }

    public String getMessage() {
        return message;
    }

    public String getErrorMsg() {
        return errorMsg;
    }
}
