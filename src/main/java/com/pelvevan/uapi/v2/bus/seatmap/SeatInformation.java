/*
 * Models one seat for Gson, with its JSON keys shortened to single letters. Seat type, gender and
 * drawing state are derived from the stored fields: seater or sleeper by a case-insensitive match
 * against SeatType, gender from the first override type, and the drawable configuration by handing
 * this seat to NewSeat. isBooked and availableFor are plain fields with setters.
 */
package com.pelvevan.uapi.v2.bus.seatmap;

import com.google.gson.annotations.SerializedName;
import com.pelvevan.uapi.v2.bus.common.FareDetails;
import com.pelvevan.uapi.v2.bus.common.SeatType;
import com.pelvevan.uapi.v2.common.Status;

import java.io.Serializable;
import java.util.ArrayList;

public class SeatInformation implements Serializable {

    /**
     * Gson reads and writes the annotated fields under the letters A to G, so renaming a Java
     * field leaves the JSON unchanged, but changing a letter breaks compatibility with existing
     * payloads.
     */
    @SerializedName("A")
    private String seatNumber;

    @SerializedName("B")
    private GridConfiguration seatConfiguration;

    @SerializedName("C")
    private Status status;

    @SerializedName("D")
    private ArrayList<String> overrideTypes;

    @SerializedName("E")
    private String seatType;

    @SerializedName("F")
    private FareDetails fareDetails;

    @SerializedName("G")
    private Boolean isVertical;

    /**
     * Has no SerializedName, so Gson uses the field name itself as the key.
     */
    private Boolean isBooked;

    private String availableFor;

    public String getAvailableFor() {
        return availableFor;
    }

    public void setAvailableFor(String availableFor) {
        this.availableFor = availableFor;
    }

    /**
     * Stores overrideType.toString() rather than the object, which is why getOverrideTypes and
     * getGender return strings. The list is created on the first add.
     */
    public void addOverrideType(OverrideType overrideType) {
        if (overrideTypes == null) {
            overrideTypes = new ArrayList<String>();
        }
        overrideTypes.add(overrideType.toString());
    }

    public String getSeatNumber() {
        return seatNumber;
    }

    public GridConfiguration getSeatConfiguration() {
        return seatConfiguration;
    }

    public Boolean getBooked() {
        return isBooked;
    }

    public void setBooked(Boolean booked) {
        isBooked = booked;
    }

    public Status getStatus() {
        return status;
    }


    public ArrayList<String> getOverrideTypes() {
        return overrideTypes;
    }

    public String getSeatType() {
        return seatType;
    }

    public FareDetails getFareDetails() {
        return fareDetails;
    }

    public Boolean getVertical() {
        return isVertical;
    }

    public void setOverrideTypes(ArrayList<String> overrideTypes) {
        this.overrideTypes = overrideTypes;
    }

    /**
     * Passes this seat to NewSeat, which chooses the SEAT_CONFIG.
     */
    public NewSeat.SEAT_CONFIG getSeatConfig() {
        return NewSeat.getDrawableImage(this);
    }

    public NewSeat.SEAT_CONFIG getSeatConfigforNonExistingSeat() {
        return NewSeat.getDrawableImageForNonexistingSeat(this);
    }

    /**
     * Matches seatType against SeatType.SEATER's string form, ignoring case. A null seatType
     * throws a NullPointerException here, and also in isSeatSleeping.
     */
    public Boolean isSeatSitting() {
        if (getSeatType().equalsIgnoreCase(SeatType.SEATER.toString())) {
            return true;
        } else {
            return false;
        }
    }

    public Boolean isSeatSleeping() {
        if (getSeatType().equalsIgnoreCase(SeatType.SLEEPER.toString())) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Returns the first override type string, or null when the list is null or empty. For example,
     * ["X", "Y"] yields "X".
     */
    public String getGender() {

        if (getOverrideTypes() != null && getOverrideTypes().size() != 0) {
            return getOverrideTypes().get(0);
        }
        return null;

    }

}
