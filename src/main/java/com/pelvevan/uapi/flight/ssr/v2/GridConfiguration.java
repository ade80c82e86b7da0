package com.pelvevan.uapi.flight.ssr.v2;

import java.io.Serializable;

/**
 * Position of a seat or deck in the flight seat map grid. The app reads no member of it.
 */
public class GridConfiguration implements Serializable {

    public GridConfiguration() {
    }
}
