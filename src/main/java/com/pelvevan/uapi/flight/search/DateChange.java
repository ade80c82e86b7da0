/*
 * Describes whether a fare's date may be changed and the FeeRange entries that price such a
 * change, with the same shape and null handling as Cancellation.
 */
package com.pelvevan.uapi.flight.search;

import java.util.ArrayList;

public class DateChange {
    private boolean isChangePermitted;
    private ArrayList<FeeRange> dateChangeRange;

    public void addFeeRange(FeeRange range) {
        // Lazily creates the list, because both the no-argument constructor and a null passed to
        // the other constructor leave it null.
        if (dateChangeRange == null) {
            dateChangeRange = new ArrayList<FeeRange>();
        }
        dateChangeRange.add(range);
    }

    /**
     * @param isChangePermitted
     * @param dateChangeRange
     */
    public DateChange(boolean isChangePermitted, ArrayList<FeeRange> dateChangeRange) {
        super();
        this.isChangePermitted = isChangePermitted;
        this.dateChangeRange = dateChangeRange;
    }

    public DateChange() {
        super();
    }

    /**
     * @return the isChangePermitted
     */
    public boolean isChangePermitted() {
        return isChangePermitted;
    }

    /**
     * @param isChangePermitted the isChangePermitted to set
     */
    public void setIsChangePermitted(boolean isChangePermitted) {
        this.isChangePermitted = isChangePermitted;
    }

    /**
     * @return the dateChangeRange
     */
    public ArrayList<FeeRange> getDateChangeRange() {
        // Null and empty both yield a new empty list, so callers never get null but also cannot
        // add through it. A non-empty list is returned as the live stored instance.
        if (dateChangeRange == null || dateChangeRange.isEmpty()) {
            return new ArrayList<>();
        } else {
            return dateChangeRange;
        }
    }

    /**
     * @param dateChangeRange the dateChangeRange to set
     */
    public void setDateChangeRange(ArrayList<FeeRange> dateChangeRange) {
        this.dateChangeRange = dateChangeRange;
    }
}
