/*
 * Describes a stop with an id, name, time, contact, landmark and address. The getters for name,
 * landmark and contact replace a value that StringUtil.isNullOrEmpty flags with an empty string
 * and store it back. BusUIData.setBusDetails relies on this when it lower-cases each stop name.
 */
package com.pelvevan.uapi.v2.bus.common;

import com.pelvevan.uapi.v3.hotels.util.StringUtil;

import java.io.Serializable;

public class BusStop implements Serializable {

    private Integer id;
    private String name;
    private String time;
    private String contact;
    private String landmark;
    private String address;

    public BusStop(){

    }

    public String getName() {
        if(StringUtil.isNullOrEmpty(name))
            name = "";
        return name;
    }

    public String getTime() {
        return time;
    }

    public String getLandmark() {
        if(StringUtil.isNullOrEmpty(landmark))
            landmark = "";
        return landmark;
    }

    public String getContact() {
        if(StringUtil.isNullOrEmpty(contact))
            contact = "";
        return contact;
    }
}
