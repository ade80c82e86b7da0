package app.zenvivel.util;

import android.os.AsyncTask;

import app.common.PreferenceKey;
import app.zenvivel.activity.base.BaseDefaultActivity;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesUtil;
import com.google.android.gms.gcm.GoogleCloudMessaging;
import com.google.firebase.iid.FirebaseInstanceId;
import com.helpshift.Core;

/**
 * Registers the device for push via Play Services and caches the id with the app version code in
 * preferences, so a new id is fetched only when none is stored or the app was updated.
 */
public class GcmHelper {

    private static String SENDER_ID= "YOUR_GCM_SENDER_ID";
    private static final int PLAY_SERVICES_RESOLUTION_REQUEST = 9000;
    private GoogleCloudMessaging gcm;
    private String regid;
    private BaseDefaultActivity activity;
    public GcmHelper(BaseDefaultActivity activity){
        this.activity = activity;
    }

    public void setupGcm(){
        // Check device for Play Services APK. If check succeeds, proceed with
        // GCM registration.
        if (checkPlayServices()) {
            gcm = GoogleCloudMessaging.getInstance(activity);
            regid = getRegistrationId();

            // Registration runs only when no usable id is cached; if Play Services is unavailable
            // nothing is registered at all.
            if (regid.isEmpty()) {
                registerInBackground();
            }
        }
    }

    /**
     * Check the device to make sure it has the Google Play Services APK.
     */
    public boolean checkPlayServices() {

        int resultCode = GooglePlayServicesUtil.isGooglePlayServicesAvailable(activity);
        if (resultCode != ConnectionResult.SUCCESS) {
            return false;
        }
        return true;
    }

    /**
     * Gets the current registration ID for application on GCM service, if there is one.
     * <p>
     * If result is empty, the app needs to register.
     *
     * @return registration ID, or empty string if there is no existing
     *         registration ID.
     */
    private String getRegistrationId() {
        String registrationId = PreferenceManagerHelper.getString(activity, PreferenceKey.REG_ID,"");
        if (registrationId.isEmpty()) {
            return "";
        }
        // Check if app was updated; if so, it must clear the registration ID
        // since the existing regID is not guaranteed to work with the new
        // app version.
        Integer registeredVersion = PreferenceManagerHelper.getInt(activity, PreferenceKey.VERSION_CODE,Integer.MIN_VALUE);
        // A saved id is discarded when its version code differs from the running app's; the
        // MIN_VALUE default makes a missing code count as a mismatch.
        if (registeredVersion != UIUtilities.getVersionCode(activity)) {
            return "";
        }
        return registrationId;
    }

    /**
     * Stores the registration ID and the app versionCode in the application's
     * preferences.
     *
     * @param regid registration ID
     */
    private void storeRegistrationId(String regid) {
        // Id and version code are written together so getRegistrationId can tie the id to the
        // build that stored it.
        PreferenceManagerHelper.putString(activity, PreferenceKey.REG_ID, regid);
        PreferenceManagerHelper.putInt(activity, PreferenceKey.VERSION_CODE, UIUtilities.getVersionCode(activity));
    }

    private void registerInBackground() {
        // The thread pool executor keeps this fetch from waiting behind other AsyncTasks on the
        // default serial executor.
        new AsyncTask<Void, Void, String>() {
            @Override
            protected String doInBackground(Void... params) {
                String msg = "";
                try {
                    // The Helpshift hand-off and storing below run only if this does not throw;
                    // any exception ends up in msg, so preferences stay unchanged and the next
                    // setupGcm tries again.
                    regid = FirebaseInstanceId.getInstance().getId();
                    msg = "Device registered, registration ID=" + regid;

                    // Hand the registration ID to Helpshift.
                    sendRegistrationIdToBackend();

                    // Persist the regID - no need to register again.
                    storeRegistrationId(regid);
                } catch (Exception ex) {
                    msg = "Error :" + ex.getMessage();
                }
                return msg;
            }

        }.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    private void sendRegistrationIdToBackend() {
        // This is called from the background task, so the Helpshift call is posted to the UI
        // thread; it reads regid when the runnable runs.
        activity.runOnUiThread(new Runnable()
        {
            public void run()
            {
                Core.registerDeviceToken(activity, regid);
            }
        });
    }
}
