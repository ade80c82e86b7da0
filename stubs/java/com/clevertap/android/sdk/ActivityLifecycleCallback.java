/*
 * Stand-in for the CleverTap SDK's activity-lifecycle hook, which no package registry serves.
 * Written from the app's own calls: it only remembers that the application asked to be tracked.
 */
package com.clevertap.android.sdk;

import android.app.Application;

public class ActivityLifecycleCallback {

    private static Application registered;

    public static synchronized void register(Application application) {
        registered = application;
    }
}
