/*
 * Part of the stand-in for the Firebase Realtime Database, which no package registry serves.
 * Written from the app's own calls: receives the data at a location, or the error reading it.
 */
package com.google.firebase.database;

public interface ValueEventListener {

    void onDataChange(DataSnapshot snapshot);

    void onCancelled(DatabaseError error);
}
