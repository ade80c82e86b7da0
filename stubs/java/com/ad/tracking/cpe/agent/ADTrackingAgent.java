/*
 * Stand-in for the ADTrackingAgent cost-per-engagement tracking SDK, which no package registry
 * serves. Written from the app's own calls: a completed engagement is written to the Android log only.
 */
package com.ad.tracking.cpe.agent;

import android.content.Context;
import android.util.Log;

public class ADTrackingAgent {

    public static void completed(Context context, String merchantId, String adId, boolean debug) {
        Log.d("ADTrackingAgent", "completed merchant=" + merchantId + " ad=" + adId + " debug=" + debug);
    }
}
