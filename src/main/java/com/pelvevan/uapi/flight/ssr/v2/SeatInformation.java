/*
 * Seat variant of a special service option that carries a seat number, grid configuration,
 * override types and a booked flag under keys G to J. Seats are ordered first by the row number
 * parsed from the seat number and then by its letters. Override types can be added one at a time
 * through addToList, which creates the list when needed.
 */
package com.pelvevan.uapi.flight.ssr.v2;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class SeatInformation extends AbstractSSRInformation implements Comparable<SeatInformation>, Serializable {

    @SerializedName("G")
    private String seatNumber;

    /**
     * Creates the list on first use, then appends; duplicates are kept.
     */
    public void addToList(OverrideTypeV2 overrideType) {
        if (overrideTypes == null) {
            overrideTypes = new ArrayList<OverrideTypeV2>();
        }

        overrideTypes.add(overrideType);
    }

    /**
     * Both seat numbers must be non-null and hold a single group of digits, or parsing throws.
     * Letters are taken by dropping every non-letter, and the row by turning every other run into
     * spaces and trimming, so "12C" gives letters "C" and row 12.
     */
    public int compareTo(SeatInformation info) {
        String otherLetters = info.getSeatNumber().replaceAll("[^A-Za-z]+", "");
        int otherRow = Integer.parseInt(info.getSeatNumber().replaceAll("[^-?0-9]+", " ").trim());

        String letters = getSeatNumber().replaceAll("[^A-Za-z]+", "");
        int row = Integer.parseInt(getSeatNumber().replaceAll("[^-?0-9]+", " ").trim());

        // "12C" against "9A" gives 3, which puts 12C after 9A; for equal rows, "12A" against "12C"
        // compares "A" to "C" and gives a negative result.
        int rowDiff = row - otherRow;

        if (rowDiff >= 0 && rowDiff <= 0) {
            if (rowDiff == 0) {
                return letters.compareTo(otherLetters);
            }
        }

        return rowDiff;
    }

    @SerializedName("H")
    private GridConfiguration seatConfiguration;

    @SerializedName("I")
    private ArrayList<OverrideTypeV2> overrideTypes;

    @SerializedName("J")
    private Boolean isBooked;

    public SeatInformation() {
    }

    public String getSeatNumber() {
        return seatNumber;
    }

    public void setSeatNumber(String seatNumber) {
        this.seatNumber = seatNumber;
    }

    public GridConfiguration getSeatConfiguration() {
        return seatConfiguration;
    }

    public void setSeatConfiguration(GridConfiguration seatConfiguration) {
        this.seatConfiguration = seatConfiguration;
    }

    public ArrayList<OverrideTypeV2> getOverrideTypes() {
        return overrideTypes;
    }

    public void setOverrideTypes(ArrayList<OverrideTypeV2> overrideTypes) {
        this.overrideTypes = overrideTypes;
    }

    public Boolean getIsBooked() {
        return isBooked;
    }

    public void setIsBooked(Boolean isBooked) {
        this.isBooked = isBooked;
    }

}
