/*
 * Stand-in for the Logentries Android logger, which no package registry serves.
 * Written from the app's own calls: each line given to log() goes to the Android log under the
 * tag "Logentries"; nothing is sent over the network.
 */
package com.logentries.logger;

import android.content.Context;
import android.util.Log;

import java.io.IOException;

public class AndroidLogger {

    private static final String TAG = "Logentries";

    private final String token;

    private AndroidLogger(String token) {
        this.token = token;
    }

    /**
     * Only the token is kept; the transport settings have no meaning without a network sink.
     */
    public static synchronized AndroidLogger createInstance(Context context, boolean httpPost, boolean secure,
                                                            boolean relay, String relayHost, int relayPort,
                                                            String token, boolean withHostName) throws IOException {
        return new AndroidLogger(token);
    }

    public void log(String message) {
        Log.i(TAG, message);
    }
}
