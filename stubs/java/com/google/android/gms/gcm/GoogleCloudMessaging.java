/*
 * Stand-in for the Play services GCM client, which no package registry serves.
 * Written from the app's own calls: only the instance the app keeps; registration itself goes
 * through Firebase instance ids in the app.
 */
package com.google.android.gms.gcm;

import android.content.Context;

public class GoogleCloudMessaging {

    private static GoogleCloudMessaging instance;

    private GoogleCloudMessaging() {
    }

    public static synchronized GoogleCloudMessaging getInstance(Context context) {
        if (instance == null) {
            instance = new GoogleCloudMessaging();
        }
        return instance;
    }
}
