/*
 * Builds a GoogleApiClient with the Places geo data API for the control panel screen and listens
 * to its connection. Once it is connected, the screen's form handler is asked to set the location;
 * a failed connection shows a toast. Nothing here connects the client, so the callbacks fire only
 * after its holder connects it through getGoogleApiClient.
 */
package app.zenvivel.categories.controlpanel;

import android.os.Bundle;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.places.Places;

import app.via.library.R;
import app.zenvivel.util.UIUtilities;

/**
 * The location client of the agent profile form: once connected, the form shows (and sends) the
 * device's position. No map is drawn.
 */
public class GoogleMapHandler implements GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener {

    /**
     * The screen whose form handler receives the location.
     */
    private ControlPanelPushPullActivity activity;
    private GoogleApiClient googleApiClient;

    /**
     * The client is built with the application context, so it does not hold on to the screen
     * through its context.
     */
    public GoogleMapHandler(ControlPanelPushPullActivity activity) {
        this.activity = activity;
        // This handler is registered for both connection callbacks and failures.
        googleApiClient = new GoogleApiClient.Builder(activity.getApplicationContext())
                .addApi(Places.GEO_DATA_API)
                .addConnectionCallbacks(this)
                .addOnConnectionFailedListener(this)
                .build();
    }

    /**
     * Its holder calls connect and disconnect on this client.
     */
    public GoogleApiClient getGoogleApiClient() {
        return googleApiClient;
    }

    /**
     * Runs once the client has connected.
     */
    @Override
    public void onConnected(Bundle bundle) {
        // Before the screen has a form handler, a connection does nothing.
        if (activity.dynamicFormHandler != null) {
            activity.dynamicFormHandler.setLocation();
        }
    }

    /**
     * A suspended connection is ignored, and nothing is retried here.
     */
    @Override
    public void onConnectionSuspended(int cause) {
    }

    /**
     * Only a toast is shown; the form goes without a location.
     */
    @Override
    public void onConnectionFailed(ConnectionResult connectionResult) {
        UIUtilities.showToast(activity, activity.getString(R.string.google_client_not_connected));
    }
}
