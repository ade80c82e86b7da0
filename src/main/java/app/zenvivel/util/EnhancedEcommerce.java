package app.zenvivel.util;

import android.os.Bundle;

import app.zenvivel.activity.base.BaseDefaultActivity;

/**
 * Shopping-funnel events: a product list seen (impression), a product opened (details), payment
 * started (transaction) and a booking made. Each is logged and passed on to the screen's
 * analytics.
 */
public class EnhancedEcommerce {

    private EnhancedEcommerce() {
    }

    /**
     * A list of products shown, e.g. the packages of a holiday destination.
     */
    public static void trackImpression(BaseDefaultActivity activity, String listName, String category, String productType, int position) {
        Bundle bundle = new Bundle();
        bundle.putString("list", listName);
        bundle.putString("category", category);
        bundle.putString("product_type", productType);
        bundle.putInt("position", position);
        log(activity, "impression", bundle);
    }

    /**
     * A product's detail page opened, with its price.
     */
    public static void trackDetails(BaseDefaultActivity activity, double price) {
        Bundle bundle = new Bundle();
        bundle.putString("screen", activity.getClass().getSimpleName());
        bundle.putDouble("price", price);
        log(activity, "details", bundle);
    }

    /**
     * Payment started: amount, discount, coupon and the payment mode and sub-mode chosen.
     */
    public static void trackTransaction(BaseDefaultActivity activity, double revenue, double discount, String coupon,
                                        String paymentMode, String paymentSubMode) {
        Bundle bundle = new Bundle();
        bundle.putDouble("revenue", revenue);
        bundle.putDouble("discount", discount);
        bundle.putString("coupon", coupon);
        bundle.putString("payment_mode", paymentMode);
        bundle.putString("payment_sub_mode", paymentSubMode);
        log(activity, "transaction", bundle);
    }

    /**
     * A booking (or enquiry) completed on the given screen.
     */
    public static void trackFinalBooking(BaseDefaultActivity activity) {
        Bundle bundle = new Bundle();
        bundle.putString("screen", activity.getClass().getSimpleName());
        log(activity, "final_booking", bundle);
    }

    private static void log(BaseDefaultActivity activity, String event, Bundle bundle) {
        Log.i("EnhancedEcommerce", event + " " + bundle);
        if (activity.mFirebaseAnalytics != null) {
            activity.mFirebaseAnalytics.logEvent("ecommerce_" + event, bundle);
        }
    }
}
