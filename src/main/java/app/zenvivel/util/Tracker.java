package app.zenvivel.util;

import android.content.Context;
import android.os.Bundle;

import app.common.PreferenceKey;
import app.util.EnumFactory;
import app.zenvivel.activity.base.BaseDefaultActivity;

/**
 * Screen and funnel events (category = PRIMARY, action = SECONDORY or a text, optional label).
 * Each event is logged and, when sent from a screen with analytics, passed on to it as an event
 * named after its category.
 */
public class Tracker {

    public enum PRIMARY {
        AGREEMENT,
        APP_INSTALL,
        EXCEPTION,
        FLIGHT_FLOW,
        HOTEL_FLOW,
        UI,
        UTM
    }

    public enum SECONDORY {
        ACCEPT,
        BOOK_DONE,
        BOOK_DONE_MANUAL,
        BOOK_NOT_DONE,
        FLIGHT_APPLY_FILTER_BUTTON,
        FLIGHT_CHOOSE_FROM_EXISTING_TRAVELLER,
        FLIGHT_CITY_SEARCH_2,
        FLIGHT_END_REPRICING,
        FLIGHT_FIRST_REPRICING_GREATER_THAN_100,
        FLIGHT_PAY_SECURELY_BUTTON,
        HOTEL_SELECT_ROOM_BUTTON,
        INSTALL,
        LOGOUT,
        REFERRER,
        REJECT,
        SEARCH_DIRECT_FLIGHTS,
        SEND_ENQURIY,
        UI_CHAT_WITH_US
    }

    private Tracker() {
    }

    /**
     * With UTM_TRACK.TRUE the install's campaign source (UTM_SOURCE) is sent as the label.
     */
    public static void send(Context context, PRIMARY primary, SECONDORY secondory, EnumFactory.UTM_TRACK utmTrack) {
        String label = utmTrack == EnumFactory.UTM_TRACK.TRUE ? getUtmSource(context) : "";
        forward(context, primary.name(), secondory.name(), label);
    }

    public static void send(Context context, PRIMARY primary, String action) {
        forward(context, primary.name(), action, "");
    }

    /**
     * A UTM event for action, labelled with the campaign source.
     */
    public static void sendUTM(Context context, String action) {
        forward(context, PRIMARY.UTM.name(), action, getUtmSource(context));
    }

    /**
     * How long something took, e.g. a request: category is its name, variable the caller's data,
     * label the outcome. The activity may be null.
     */
    public static void sendTiming(BaseDefaultActivity activity, String category, String variable, String label,
                                  long startTime, long endTime) {
        long duration = endTime - startTime;
        Log.i("Tracker", "timing " + category + " / " + variable + " / " + label + " : " + duration + " ms");
        if (activity != null && activity.mFirebaseAnalytics != null) {
            Bundle bundle = new Bundle();
            bundle.putString("category", category);
            bundle.putString("variable", variable);
            bundle.putString("label", label);
            bundle.putLong("duration", duration);
            activity.mFirebaseAnalytics.logEvent("timing", bundle);
        }
    }

    private static String getUtmSource(Context context) {
        if (context == null) {
            return "";
        }
        String source = PreferenceManagerHelper.getString(context, PreferenceKey.UTM_SOURCE, "");
        return source == null ? "" : source;
    }

    private static void forward(Context context, String category, String action, String label) {
        Log.i("Tracker", category + " / " + action + " / " + label);
        if (context instanceof BaseDefaultActivity && ((BaseDefaultActivity) context).mFirebaseAnalytics != null) {
            Bundle bundle = new Bundle();
            bundle.putString("action", action);
            bundle.putString("label", label);
            ((BaseDefaultActivity) context).mFirebaseAnalytics.logEvent(category, bundle);
        }
    }
}
