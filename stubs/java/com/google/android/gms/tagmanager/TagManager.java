/*
 * Stand-in for Google Tag Manager (Play services), which no package registry serves.
 * Written from the app's own calls. There is no network, so loading a container always falls back
 * to the default container the app ships as a raw resource: a JSON object of key/value pairs.
 */
package com.google.android.gms.tagmanager;

import android.content.Context;

import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.PendingResults;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class TagManager {

    private static TagManager instance;

    private Context context;

    private TagManager() {
    }

    /**
     * One instance per process; it reads resources through the application context last given.
     */
    public static synchronized TagManager getInstance(Context context) {
        if (instance == null) {
            instance = new TagManager();
        }
        instance.context = context.getApplicationContext();
        return instance;
    }

    /**
     * The holder is ready at once; its callback runs on the main thread.
     */
    public PendingResult<ContainerHolder> loadContainerPreferFresh(String containerId, int defaultContainerResourceId) {
        return PendingResults.immediatePendingResult(new ContainerHolder(this, containerId, defaultContainerResourceId));
    }

    JSONObject readDefaultContainer(int resourceId) throws IOException, JSONException {
        try (InputStream in = context.getResources().openRawResource(resourceId)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            return new JSONObject(out.toString("UTF-8"));
        }
    }
}
