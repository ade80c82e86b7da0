/*
 * Stand-in for the Helpshift SDK's entry point (customer support), which no package registry serves.
 * Written from the app's own calls: it records the provider, the install settings and the push
 * token it is given; there is no support backend behind it.
 */
package com.helpshift;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.helpshift.exceptions.InstallException;

import java.util.HashMap;
import java.util.Map;

public class Core {

    private static All provider;
    private static String apiKey;
    private static String domain;
    private static String appId;
    private static Map<String, Object> installConfig;
    private static String deviceToken;

    public static synchronized void init(All all) {
        provider = all;
    }

    public static synchronized void install(Application application, String key, String domainName, String id,
                                            Map<String, Object> config) throws InstallException {
        apiKey = key;
        domain = domainName;
        appId = id;
        installConfig = config == null ? new HashMap<String, Object>() : new HashMap<>(config);
    }

    public static synchronized void registerDeviceToken(Context context, String token) {
        deviceToken = token;
    }

    public static void handlePush(Context context, Intent intent) {
        Log.d("Helpshift", "push received: " + intent.getExtras());
    }
}
