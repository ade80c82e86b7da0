/*
 * Sets up a GoogleApiClient for Google Sign-In, requesting email, profile, account id and an id
 * token, and binds it to the host activity's lifecycle. signIn starts the sign-in screen under
 * RC_SIGN_IN once the client is connected, and the host activity receives the result. Connection
 * failures are kept in mConnectionResult. When the caller has set mSignInClicked, they are
 * resolved through a resolution screen under the same request code, and mIntentInProgress stops a
 * second one from starting. callGoogleLogout reaches the client through the activity's
 * gPlusHandler field, so that handler must exist before it is called.
 */
package app.zenvivel;

import android.content.Intent;
import android.content.IntentSender;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import app.via.library.R;
import app.zenvivel.activity.base.BaseDefaultActivity;
import app.zenvivel.util.Log;
import app.zenvivel.util.UIUtilities;

import com.google.android.gms.auth.api.Auth;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.SignInButton;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.plus.People;

public class GoogleLoginHandler implements GoogleApiClient.ConnectionCallbacks,
        GoogleApiClient.OnConnectionFailedListener, ResultCallback<People.LoadPeopleResult> {

    /**
     * Both the sign-in intent and failure resolution use this code, so the activity's result
     * handler sees both under 0.
     */
    public static final int RC_SIGN_IN = 0;
    public GoogleApiClient mGoogleApiClient;
    public ConnectionResult mConnectionResult;
    public boolean mSignInClicked;
    public boolean mIntentInProgress;
    private BaseDefaultActivity activity;

    public GoogleLoginHandler(BaseDefaultActivity activity) {
        this.activity = activity;

        GoogleSignInOptions gso = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestEmail()
                .requestProfile()
                .requestId()
                .requestIdToken("YOUR_WEB_CLIENT_ID.apps.googleusercontent.com")
                .build();

        // enableAutoManage connects the client when the activity starts and disconnects it when it
        // stops. It also sends unresolved failures to this object; only one auto-managed client
        // with the default id may exist per activity.
        mGoogleApiClient = new GoogleApiClient.Builder(activity)
                .enableAutoManage(activity, this)
                .addApi(Auth.GOOGLE_SIGN_IN_API, gso).build();
    }

    public void signIn() {

        // Before the auto-managed connection has finished, a tap only shows a toast and no sign-in
        // screen opens.
        if (mGoogleApiClient.isConnected()) {
            Intent signInIntent = Auth.GoogleSignInApi.getSignInIntent(mGoogleApiClient);
            activity.startActivityForResult(signInIntent, RC_SIGN_IN);
        } else {
            UIUtilities.showToast(activity, activity.getString(R.string.google_client_not_connected));
        }
    }

    /**
     * Signs out asynchronously and then disconnects the client in the callback whatever the
     * status. Any exception, for example a null gPlusHandler, is logged and swallowed.
     */
    public static void callGoogleLogout(final BaseDefaultActivity activity) {
        try {
            Auth.GoogleSignInApi.signOut(activity.gPlusHandler.mGoogleApiClient)
                    .setResultCallback(
                            new ResultCallback<Status>() {
                                @Override
                                public void onResult(Status status) {
                                    activity.gPlusHandler.mGoogleApiClient.disconnect();
                                }
                            });
        } catch (Exception e) {
            Log.e("Exception ", e.toString());
        }
    }

    /**
     * Changes only the first TextView child, setting it to 16 sp text, then returns; if the button
     * has no TextView child nothing changes.
     */
    public static void setGooglePlusButtonText(SignInButton signInButton,
                                               String buttonText) {
        // Find the TextView that is inside of the SignInButton and set its text
        for (int i = 0; i < signInButton.getChildCount(); i++) {
            View v = signInButton.getChildAt(i);

            if (v instanceof TextView) {
                TextView tv = (TextView) v;
                tv.setTextSize(16);
                tv.setText(buttonText);
                return;
            }
        }
    }

    @Override
    public void onConnected(Bundle connectionHint) {

    }

    @Override
    public void onConnectionSuspended(int cause) {
        // Asks for a new connection straight away when the service drops it.
        mGoogleApiClient.connect();
    }

    @Override
    public void onResult(People.LoadPeopleResult peopleResult) {

    }

    @Override
    public void onConnectionFailed(ConnectionResult result) {
        // While a resolution screen is already showing, later failures are ignored so that a
        // second screen is not opened over it.
        if (!mIntentInProgress) {
            // Store the ConnectionResult so that we can use it later when the
            // user clicks
            // 'sign-in'.

            mConnectionResult = result;

            if (mSignInClicked) {
                // The user has already clicked 'sign-in' so we attempt to
                // resolve all
                // errors until the user is signed in, or they cancel.
                resolveSignInError();
            } else {
                // Without a pending sign-in tap the failure is only recorded, and the progress
                // dialog is closed.
                activity.stopProgressDialog();
            }
        }
    }

    /*
     * Resolving the connection failure
     */
    private void resolveSignInError() {
        if (mConnectionResult != null && mConnectionResult.hasResolution()) {
            try {
                mIntentInProgress = true;
                mConnectionResult.startResolutionForResult(activity, RC_SIGN_IN);
            } catch (IntentSender.SendIntentException e) {
                // If the resolution screen cannot be launched, the flag is cleared and a reconnect
                // is tried, which may call onConnectionFailed again with a new result.
                mIntentInProgress = false;
                mGoogleApiClient.connect();
            }
        }
    }

    @SuppressWarnings("unused")
    private String getGender(int genderType) {

        String gender = "Others";
        if (genderType == 0) {
            gender = "Male";
        } else if (genderType == 1) {
            gender = "Female";
        }

        return gender;
    }

}
