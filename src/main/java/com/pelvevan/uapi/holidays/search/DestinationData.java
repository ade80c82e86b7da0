package com.pelvevan.uapi.holidays.search;

/**
 * A holiday destination, e.g. a city, known by its name.
 */
public class DestinationData {
    private String name;

    public String getName() {
        return name;
    }
}
