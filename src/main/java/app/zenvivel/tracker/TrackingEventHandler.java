/*
 * Sends analytics events off the caller's thread. Each public track method puts one
 * TrackingEventData on a bounded queue and submits the shared handler to a single-thread executor,
 * and each run() takes one queued item. That item then goes to CleverTap, a Helpshift breadcrumb,
 * Logentries and Firebase Analytics, each gated by its own settings and its own try block. Because
 * there is one worker thread, events are processed in the order they were queued, and logData is
 * additionally synchronized.
 */
package app.zenvivel.tracker;

import android.os.Bundle;

import app.util.Constants;
import app.util.TrackingKeys;
import app.zenvivel.B2CIndiaApp;
import app.zenvivel.activity.base.BaseDefaultActivity;
import app.zenvivel.activity.base.KeyValueDatabase;
import app.zenvivel.util.Log;
import app.zenvivel.util.UIUtilities;

import com.google.gson.Gson;
import com.helpshift.support.Support;
import com.logentries.logger.AndroidLogger;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import org.json.JSONException;
import org.json.JSONObject;

public class TrackingEventHandler implements Runnable {

    /**
     * One worker thread with a bounded queue of 50 pending runs. Under the default rejection
     * policy, execute throws RejectedExecutionException when all 50 slots are taken.
     */
    static final ExecutorService executorService = new ThreadPoolExecutor(1, 1, 0, TimeUnit.MILLISECONDS, new LinkedBlockingQueue<>(50));

    /**
     * Also capped at 50 items. put blocks the calling thread while the queue is full, until the
     * worker drains it.
     */
    static final BlockingQueue<TrackingEventData> dataQueue = new LinkedBlockingQueue<>(50);

    static TrackingEventHandler trackingEventHandler;

    /**
     * Every submission reuses this same Runnable. It carries no per-event state, because run()
     * takes its data from dataQueue.
     */
    private static TrackingEventHandler createInstance() {
        if (trackingEventHandler == null)
            trackingEventHandler = new TrackingEventHandler();

        return trackingEventHandler;
    }

    public static void trackEventMapObjectWithLimit(BaseDefaultActivity activity, TrackingKeys.EVENT_PRIMARY_TRACKER primary_tracker, Map<Object, Object> eventMapObject) {
        try {
            dataQueue.put(new TrackingEventData(activity, primary_tracker, eventMapObject, null, 1));
            executorService.execute(TrackingEventHandler.createInstance());
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }


    /**
     * The map is changed in place. PRIMARY is added after the CleverTap and Helpshift steps, so
     * only the Logentries JSON and the Firebase bundle contain it.
     */
    public static void trackEventMapObjectWithLimitAsync(BaseDefaultActivity activity, TrackingKeys.EVENT_PRIMARY_TRACKER primary_tracker, Map<Object, Object> eventMapObject) {

        // clevertap
        if (KeyValueDatabase.isCleverTapEnable(activity) && primary_tracker.isCleverTapEnable()) {
            Map<String, Object> cleverTapMap = new HashMap<>();
            try {
                for (Map.Entry entry : eventMapObject.entrySet()) {
                    // Keys and values are turned into strings. A null value throws
                    // NullPointerException, which skips the whole CleverTap push but not the later
                    // channels.
                    cleverTapMap.put(entry.getKey().toString(), entry.getValue().toString());
                }
                activity.cleverTapAPI.pushEvent(primary_tracker.name(), cleverTapMap);
            } catch (Exception e) {
                Log.printStackTrace(e);
            }
        }

        if (KeyValueDatabase.isHelpshiftLeaveBreadCrumbEnable(activity)) {
            try {
                StringBuilder messageBuilder = new StringBuilder();
                // Builds text such as "X -: a ,b ," for a tracker named X with values a and b. Map
                // keys are left out.
                messageBuilder.append(primary_tracker.name()).append(" -: ");
                for (Map.Entry entry : eventMapObject.entrySet()) {
                    messageBuilder.append(entry.getValue().toString()).append(" ,");
                }
                Support.leaveBreadCrumb(messageBuilder.toString());
            } catch (Exception e) {
                Log.printStackTrace(e);
            }
        }

        eventMapObject.put(TrackingKeys.EVENT_SECONDARY_TRACKER.PRIMARY, primary_tracker.name());

        String toJSON = new Gson().toJson(eventMapObject);

        logData(toJSON);

        try {
            Bundle bundle = new Bundle();
            for (Map.Entry entry : eventMapObject.entrySet()) {
                bundle.putString(entry.getKey().toString(), entry.getValue().toString());
            }
            activity.mFirebaseAnalytics.logEvent(primary_tracker.name(), bundle);
        } catch (Exception e) {
            Log.printStackTrace(e);
        }
    }

    /**
     * Uses event code 0, so run() passes eventMap to trackEventAsync. An interruption while
     * waiting for queue space drops the event silently.
     */
    public static void trackEvent(BaseDefaultActivity activity, TrackingKeys.EVENT_PRIMARY_TRACKER primary_tracker, Map<TrackingKeys.EVENT_SECONDARY_TRACKER, Object> eventMap) {
        try {
            dataQueue.put(new TrackingEventData(activity, primary_tracker, null, eventMap, 0));
            executorService.execute(TrackingEventHandler.createInstance());
        } catch (InterruptedException ignored) {
        }
    }

    public static void trackEventAsync(BaseDefaultActivity activity, TrackingKeys.EVENT_PRIMARY_TRACKER primary_tracker, Map<TrackingKeys.EVENT_SECONDARY_TRACKER, Object> eventMap) {
        // clevertap
        if (KeyValueDatabase.isCleverTapEnable(activity) && primary_tracker.isCleverTapEnable()) {
            Map<String, Object> cleverTapMap = new HashMap<>();
            try {
                for (Map.Entry entry : eventMap.entrySet()) {
                    // Unlike the map-object variant, values are passed as they are; only the enum
                    // keys become their names.
                    cleverTapMap.put(((TrackingKeys.EVENT_SECONDARY_TRACKER) entry.getKey()).name(), entry.getValue());
                }
                // For charges, CHARGED_ID (lower-cased) and TOTAL_AMOUNT are moved under the keys
                // "Charged ID" and "Amount". The event name comes from String.valueOf, meaning the
                // enum's toString.
                if (primary_tracker == TrackingKeys.EVENT_PRIMARY_TRACKER.CHARGED_EVENT) {
                    cleverTapMap.put("Charged ID", eventMap.get(TrackingKeys.EVENT_SECONDARY_TRACKER.CHARGED_ID).toString().toLowerCase());
                    cleverTapMap.put("Amount", eventMap.get(TrackingKeys.EVENT_SECONDARY_TRACKER.TOTAL_AMOUNT));
                    cleverTapMap.remove(TrackingKeys.EVENT_SECONDARY_TRACKER.CHARGED_ID.name());
                    cleverTapMap.remove(TrackingKeys.EVENT_SECONDARY_TRACKER.TOTAL_AMOUNT.name());
                    activity.cleverTapAPI.pushEvent(String.valueOf(TrackingKeys.EVENT_PRIMARY_TRACKER.CHARGED_EVENT), cleverTapMap);
                } else {
                    activity.cleverTapAPI.pushEvent(primary_tracker.name(), cleverTapMap);
                }
            } catch (Exception e) {
                Log.printStackTrace(e);
            }

        }

        if (KeyValueDatabase.isHelpshiftLeaveBreadCrumbEnable(activity)) {
            try {
                StringBuilder messageBuilder = new StringBuilder();
                messageBuilder.append(primary_tracker.name()).append(" -: ");
                for (Map.Entry entry : eventMap.entrySet()) {
                    messageBuilder.append(entry.getValue().toString()).append(" ,");
                }
                Support.leaveBreadCrumb(messageBuilder.toString());
            } catch (Exception e) {
                Log.printStackTrace(e);
            }
        }

        // As in the map-object path, PRIMARY is added only after CleverTap and Helpshift have read
        // the map, and the caller's map keeps this entry.
        eventMap.put(TrackingKeys.EVENT_SECONDARY_TRACKER.PRIMARY, primary_tracker.name());

        String toJSON = new Gson().toJson(eventMap);

        logData(toJSON);

        try {
            Bundle bundle = new Bundle();
            for (Map.Entry entry : eventMap.entrySet()) {
                bundle.putString(((TrackingKeys.EVENT_SECONDARY_TRACKER) entry.getKey()).name(), entry.getValue().toString());
            }
            activity.mFirebaseAnalytics.logEvent(primary_tracker.name(), bundle);
        } catch (Exception e) {
            Log.printStackTrace(e);
        }
    }

    /**
     * If the text parses as a JSON object, it is enriched with the app version, the Android
     * version and a local "Time" such as "2020-01-31 14:05:09". Plain text such as "hello" fails
     * to parse and is logged unchanged.
     */
    public static synchronized void logData(String jsonData) {
        try {
            JSONObject rootObject = new JSONObject(jsonData);
            rootObject.put(Constants.VERSION, UIUtilities.getVersionName(B2CIndiaApp.getB2CApplicationContext()));
            rootObject.put(TrackingKeys.EVENT_SECONDARY_TRACKER.ANDROID_VERSION.toString(), UIUtilities.getAndroidOsVersion());
            String timeStamp = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH).format(Calendar.getInstance().getTime());
            rootObject.put("Time", timeStamp);
            logMessage(rootObject.toString());
        } catch (JSONException ignored) {
            logMessage(jsonData);
        }
    }

    /**
     * Does nothing when the application has no Logentries logger, and it swallows every exception
     * so tracking can never crash the caller.
     */
    private static void logMessage(String message) {
        try {

            AndroidLogger logger = B2CIndiaApp.getB2CApplicationContext().logger;
            if (logger != null) {
                logger.log(message);
            }

        } catch (Exception e) {
        }
    }

    /**
     * Uses event code 2, so the worker passes the message to logData.
     */
    public static void trackWithLogEntriesOnly(String message) {
        try {
            dataQueue.put(new TrackingEventData(message, 2));
            executorService.execute(TrackingEventHandler.createInstance());
        } catch (InterruptedException ignored) {
        }
    }

    @Override
    public void run() {
        // poll, not take, so an empty queue just ends this run. Each submission is paired with one
        // put, so normally there is an item to take.
        TrackingEventData trackingEventData = dataQueue.poll();
        if (trackingEventData != null) {
            switch (trackingEventData.event) {
                case 0:
                    trackEventAsync(trackingEventData.activity, trackingEventData.primary_tracker, trackingEventData.eventMap);
                    break;
                case 1:
                    trackEventMapObjectWithLimitAsync(trackingEventData.activity, trackingEventData.primary_tracker, trackingEventData.eventMapObject);
                    break;
                case 2:
                    logData(trackingEventData.message);
                    break;
            }
        }
    }
}
