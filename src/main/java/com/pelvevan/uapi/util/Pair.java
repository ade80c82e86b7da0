package com.pelvevan.uapi.util;

import java.io.Serializable;

/**
 * A name with a value of any type, e.g. one request parameter or one ticket PNR. Serializable,
 * because dynamic forms that hold pairs travel in intents; the value must then be serializable too.
 */
public class Pair implements Serializable {
    private String name;
    private Object value;

    public Pair(String name, Object value) {
        this.name = name;
        this.value = value;
    }

    public String getName() {
        return name;
    }

    public Object getValue() {
        return value;
    }
}
