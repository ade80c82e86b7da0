/*
 * Part of the stand-in for Google Tag Manager (Play services), which no package registry serves.
 * Written from the app's own calls: the key/value pairs of one container, as loaded from the JSON
 * object the app ships as its default container. A missing key answers an empty or zero value.
 */
package com.google.android.gms.tagmanager;

import org.json.JSONObject;

public class Container {

    private final String containerId;
    private final JSONObject values;

    Container(String containerId, JSONObject values) {
        this.containerId = containerId;
        this.values = values;
    }

    public String getString(String key) {
        if (values.isNull(key)) {
            return "";
        }
        return values.optString(key, "");
    }

    public long getLong(String key) {
        return values.optLong(key, 0L);
    }

    public double getDouble(String key) {
        return values.optDouble(key, 0d);
    }

    public boolean getBoolean(String key) {
        return values.optBoolean(key, false);
    }
}
