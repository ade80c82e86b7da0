/*
 * Stand-in for the Firebase Authentication user, which no package registry serves.
 * Written from the app's own calls: only the type FirebaseAuth.getCurrentUser returns.
 */
package com.google.firebase.auth;

public abstract class FirebaseUser {
}
