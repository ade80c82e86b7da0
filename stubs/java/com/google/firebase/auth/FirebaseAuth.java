/*
 * Stand-in for Firebase Authentication, which no package registry serves.
 * Written from the app's own calls. Sign-in is not rebuilt here: nobody is ever signed in, and a
 * sign-in attempt completes as a failed Task.
 */
package com.google.firebase.auth;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class FirebaseAuth {

    private static FirebaseAuth instance;

    private FirebaseAuth() {
    }

    public static synchronized FirebaseAuth getInstance() {
        if (instance == null) {
            instance = new FirebaseAuth();
        }
        return instance;
    }

    public FirebaseUser getCurrentUser() {
        return null;
    }

    public Task<AuthResult> signInWithEmailAndPassword(String email, String password) {
        return Tasks.forException(new Exception("Firebase sign-in is not available in this build"));
    }
}
