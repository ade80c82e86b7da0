/*
 * Stand-in for the Firebase Authentication sign-in result, which no package registry serves.
 * Written from the app's own calls: only the type its Task is declared with.
 */
package com.google.firebase.auth;

public interface AuthResult {
}
