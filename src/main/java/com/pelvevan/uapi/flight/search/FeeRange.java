package com.pelvevan.uapi.flight.search;

import com.pelvevan.uapi.common.RangeData;

public class FeeRange {
    private RangeData range;
    /**
     * Capitalized name with no SerializedName. Renaming it changes the key a reflection-based
     * serializer such as Gson writes.
     */
    private int Value;

    /**
     * @return the range
     */
    public RangeData getRange() {
        return range;
    }

    /**
     * @param range the range to set
     */
    public void setRange(RangeData range) {
        this.range = range;
    }

    /**
     * @return the value
     */
    public int getValue() {
        return Value;
    }

    /**
     * @param value the value to set
     */
    public void setValue(int value) {
        Value = value;
    }

    public FeeRange(RangeData range, int value) {
        super();
        this.range = range;
        Value = value;
    }

    public FeeRange() {
        super();
    }
}
