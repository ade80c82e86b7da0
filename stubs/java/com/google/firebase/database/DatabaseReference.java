/*
 * Part of the stand-in for the Firebase Realtime Database, which no package registry serves.
 * Written from the app's own calls: a location in the tree, given by its path from the root.
 */
package com.google.firebase.database;

import android.os.Handler;
import android.os.Looper;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class DatabaseReference {

    private final FirebaseDatabase database;
    private final List<String> path;

    DatabaseReference(FirebaseDatabase database, List<String> path) {
        this.database = database;
        this.path = Collections.unmodifiableList(path);
    }

    /**
     * The location at a path below this one ("a" or "a/b").
     */
    public DatabaseReference child(String pathString) {
        List<String> childPath = new ArrayList<>(path);
        childPath.addAll(segments(pathString));
        return new DatabaseReference(database, childPath);
    }

    /**
     * The whole tree is local, so it is always in sync; the flag is only kept.
     */
    public void keepSynced(boolean keepSynced) {
        database.keepSynced(path, keepSynced);
    }

    /**
     * Reads this location once. As with a real read, the listener is called later on the main
     * thread, never inside this call.
     */
    public void addListenerForSingleValueEvent(final ValueEventListener listener) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                Object root;
                try {
                    root = database.root();
                } catch (Exception e) {
                    listener.onCancelled(new DatabaseError("Database data could not be read: " + e.getMessage()));
                    return;
                }
                Object current = root;
                for (String segment : path) {
                    current = childValue(current, segment);
                }
                listener.onDataChange(new DataSnapshot(path.isEmpty() ? null : path.get(path.size() - 1), current));
            }
        });
    }

    static List<String> segments(String pathString) {
        List<String> segments = new ArrayList<>();
        for (String segment : pathString.split("/")) {
            if (!segment.isEmpty()) {
                segments.add(segment);
            }
        }
        return segments;
    }

    /**
     * The value under one key of an object, or one position of an array; null when there is none.
     */
    static Object childValue(Object node, String segment) {
        if (node instanceof JSONObject) {
            Object child = ((JSONObject) node).opt(segment);
            return child == JSONObject.NULL ? null : child;
        }
        if (node instanceof JSONArray) {
            try {
                Object child = ((JSONArray) node).opt(Integer.parseInt(segment));
                return child == JSONObject.NULL ? null : child;
            } catch (NumberFormatException e) {
                return null;
            }
        }
        return null;
    }
}
