/*
 * Stand-in for the Firebase Realtime Database, which no package registry serves.
 * Written from the app's own calls. The tree is read-only and local: it is the JSON object the app
 * ships in the asset "firebase_database.json", read once on first use through the context of the
 * default FirebaseApp (as the real database, getInstance() needs that app to be initialised).
 */
package com.google.firebase.database;

import android.content.Context;

import com.google.firebase.FirebaseApp;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class FirebaseDatabase {

    static final String ASSET = "firebase_database.json";

    private static FirebaseDatabase instance;

    private final Context context;
    private JSONObject root;
    private boolean persistenceEnabled;
    private final Set<List<String>> syncedPaths = new HashSet<>();

    private FirebaseDatabase(Context context) {
        this.context = context;
    }

    public static synchronized FirebaseDatabase getInstance() {
        if (instance == null) {
            instance = new FirebaseDatabase(FirebaseApp.getInstance().getApplicationContext());
        }
        return instance;
    }

    /**
     * The tree is never written, so there is nothing to persist; the flag is only kept.
     */
    public synchronized void setPersistenceEnabled(boolean enabled) {
        this.persistenceEnabled = enabled;
    }

    public DatabaseReference getReference() {
        return new DatabaseReference(this, new ArrayList<String>());
    }

    synchronized void keepSynced(List<String> path, boolean keepSynced) {
        if (keepSynced) {
            syncedPaths.add(path);
        } else {
            syncedPaths.remove(path);
        }
    }

    /**
     * The whole tree, read from the asset on first use.
     */
    synchronized JSONObject root() throws IOException, JSONException {
        if (root == null) {
            try (InputStream in = context.getAssets().open(ASSET)) {
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                byte[] buffer = new byte[4096];
                int n;
                while ((n = in.read(buffer)) != -1) {
                    out.write(buffer, 0, n);
                }
                root = new JSONObject(out.toString("UTF-8"));
            }
        }
        return root;
    }
}
