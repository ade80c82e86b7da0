/*
 * Part of the stand-in for the Firebase Realtime Database, which no package registry serves.
 * Written from the app's own calls: why a read could not be answered.
 */
package com.google.firebase.database;

public class DatabaseError {

    private final String message;

    DatabaseError(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
