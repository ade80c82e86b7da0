package app.common.eventtracker;

import app.util.TrackingKeys.EVENT_PRIMARY_TRACKER;
import app.util.TrackingKeys.EVENT_SECONDARY_TRACKER;

import java.util.Date;

/**
 * A voucher or points code being applied: the code, the amount granted, the quantity (miles or
 * points), whether it was applied, and for holidays the package it was applied to.
 */
public class TrackVoucher extends BaseTrackEvent {

    public TrackVoucher(String voucherCode, String voucherAmount, String quantity, boolean isApplied, Integer countryCode,
                        String productType) {
        super(EVENT_PRIMARY_TRACKER.VOUCHER);
        put(EVENT_SECONDARY_TRACKER.VOUCHER_CODE, voucherCode);
        put(EVENT_SECONDARY_TRACKER.VOUCHER_AMOUNT, voucherAmount);
        put(EVENT_SECONDARY_TRACKER.QUANTITY, quantity);
        put(EVENT_SECONDARY_TRACKER.VOUCHER_STATUS, isApplied);
        put(EVENT_SECONDARY_TRACKER.COUNTRY_CODE, countryCode);
        put(EVENT_SECONDARY_TRACKER.PRODUCT_TYPE, productType);
    }

    public TrackVoucher(String voucherCode, String voucherAmount, String quantity, boolean isApplied, Integer countryCode,
                        String productType, String sourceCity, Date travelDate, String description) {
        this(voucherCode, voucherAmount, quantity, isApplied, countryCode, productType);
        put(EVENT_SECONDARY_TRACKER.SOURCE, sourceCity);
        put(EVENT_SECONDARY_TRACKER.TRAVEL_DATE, travelDate);
        put(EVENT_SECONDARY_TRACKER.DESCRIPTION, description);
    }
}
