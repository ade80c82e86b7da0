/*
 * Signs the app into Firebase Authentication with a fixed account. Nothing happens when
 * FirebaseAuth already has a current user. Otherwise an asynchronous email/password sign-in
 * starts, and its completion listener logs a warning on failure and, in debuggable builds, the
 * result.
 */
package app.zenvivel.login;

import android.util.Log;

import app.util.Util;
import app.zenvivel.activity.base.BaseDefaultActivity;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.AuthResult;
import com.google.firebase.auth.FirebaseAuth;

public class FireBaseLoginHandler {

    public static void signIntoFirebase(final BaseDefaultActivity activity) {
        FirebaseAuth auth = FirebaseAuth.getInstance();

        // The early return stops repeat calls, such as the one after each app login, from signing
        // in again while a session exists.
        if (auth.getCurrentUser() != null) {
            return;
        }

        String firebaseEmail = "firebaseuser@app.example";
        String firebasePassword = "FIREBASE_PASSWORD";

        auth.signInWithEmailAndPassword(firebaseEmail, firebasePassword)
                .addOnCompleteListener(new OnCompleteListener<AuthResult>() {
                    @Override
                    public void onComplete(Task<AuthResult> task) {
                        if (!task.isSuccessful()) {
                            Log.w("FireBaseLoginHandler", "Firebase sign-in failed", task.getException());
                        }
                        if (Util.isDebugable()) {
                            Log.d("FireBaseLoginHandler", "Firebase sign-in successful: " + task.isSuccessful());
                        }
                    }
                });
    }
}
