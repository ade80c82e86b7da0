/*
 * Stand-in for the CleverTap SDK (analytics and user profiles), which no package registry serves.
 * Written from the app's own calls: it keeps the profile, multi-value properties and pushed events
 * of the current account in memory, and sends nothing anywhere.
 */
package com.clevertap.android.sdk;

import android.content.Context;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

public class CleverTapAPI {

    private static final Map<String, CleverTapAPI> instances = new HashMap<>();
    private static String accountId = "";
    private static String accountToken = "";

    private final String cleverTapId = UUID.randomUUID().toString().replace("-", "");
    private final Map<String, Object> profile = new HashMap<>();
    private final List<Object[]> events = new ArrayList<>();
    private boolean personalizationEnabled;

    private CleverTapAPI() {
    }

    /**
     * Instances made after this call belong to the given account.
     */
    public static synchronized void changeCredentials(String id, String token) {
        accountId = id == null ? "" : id;
        accountToken = token == null ? "" : token;
    }

    /**
     * One instance per account, created on first use.
     */
    public static synchronized CleverTapAPI getDefaultInstance(Context context) {
        CleverTapAPI instance = instances.get(accountId);
        if (instance == null) {
            instance = new CleverTapAPI();
            instances.put(accountId, instance);
        }
        return instance;
    }

    public String getCleverTapID() {
        return cleverTapId;
    }

    public synchronized void enablePersonalization() {
        personalizationEnabled = true;
    }

    /**
     * The value last pushed for the key, or null when none was pushed.
     */
    public synchronized Object getProperty(String key) {
        return profile.get(key);
    }

    public synchronized void pushProfile(Map<String, Object> values) {
        profile.putAll(values);
    }

    /**
     * A different "Identity" starts a new profile; the values are then merged into it.
     */
    public synchronized void onUserLogin(Map<String, Object> values) {
        Object identity = values.get("Identity");
        if (identity != null && profile.containsKey("Identity") && !identity.equals(profile.get("Identity"))) {
            profile.clear();
        }
        profile.putAll(values);
    }

    @SuppressWarnings("unchecked")
    public synchronized void addMultiValueForKey(String key, String value) {
        Object current = profile.get(key);
        Set<String> values;
        if (current instanceof Set) {
            values = (Set<String>) current;
        } else {
            values = new LinkedHashSet<>();
            if (current != null) {
                values.add(current.toString());
            }
            profile.put(key, values);
        }
        values.add(value);
    }

    public synchronized void pushEvent(String eventName, Map<String, Object> eventActions) {
        events.add(new Object[]{eventName, new HashMap<>(eventActions)});
    }
}
