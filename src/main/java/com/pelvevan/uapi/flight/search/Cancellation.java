/*
 * Describes a fare's cancellation terms as a refundable flag and an ordered list of FeeRange
 * entries, built either in one go through the constructor or one range at a time with addFeeRange.
 */
package com.pelvevan.uapi.flight.search;

import java.util.ArrayList;

public class Cancellation {
    private boolean isRefundable;
    private ArrayList<FeeRange> cancellationRange;

    public void addFeeRange(FeeRange range) {
        // The list is created lazily, since the no-argument constructor leaves it null.
        if (cancellationRange == null) {
            cancellationRange = new ArrayList<FeeRange>();
        }
        cancellationRange.add(range);
    }

    /**
     * @return the isRefundable
     */
    public boolean isRefundable() {
        return isRefundable;
    }

    /**
     * @param isRefundable the isRefundable to set
     */
    public void setIsRefundable(boolean isRefundable) {
        this.isRefundable = isRefundable;
    }

    /**
     * @return the cancellationRange
     */
    public ArrayList<FeeRange> getCancellationRange() {
        // When no ranges exist a fresh empty list is returned, so adding to it leaves this object
        // unchanged. Once ranges exist the stored list itself comes back, and edits to it are
        // visible here.
        if (cancellationRange == null || cancellationRange.isEmpty()) {
            return new ArrayList<>();

        } else {
            return cancellationRange;
        }

    }

    /**
     * @param cancellationRange the cancellationRange to set
     */
    public void setCancellationRange(ArrayList<FeeRange> cancellationRange) {
        this.cancellationRange = cancellationRange;
    }

    /**
     * @param isRefundable
     * @param cancellationRange
     */
    public Cancellation(boolean isRefundable, ArrayList<FeeRange> cancellationRange) {
        super();
        this.isRefundable = isRefundable;
        this.cancellationRange = cancellationRange;
    }

    public Cancellation() {
        super();
    }


}
