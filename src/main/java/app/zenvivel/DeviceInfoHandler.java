/*
 * Gathers device details and sends them to the save-device-info endpoint, and separately reports a
 * device information event to tracking. The request includes OS release, manufacturer, model, the
 * stored device id, the last known location when fine-location permission is held, and the
 * CleverTap id. A successful response records the current time under LAST_ACCOUNT_READ_TIME.
 */
package app.zenvivel;

import android.Manifest;
import android.accounts.Account;
import android.content.pm.PackageManager;
import android.location.Location;
import android.os.Build;

import androidx.core.app.ActivityCompat;

import app.common.HttpLinks;
import app.common.PreferenceKey;
import app.common.deviceinfo.DeviceInfoRequestObject;
import app.common.deviceinfo.GDeviceInfoResposneObject;
import app.common.deviceinfo.MobileAccount;
import app.common.eventtracker.TrackDeviceInformation;
import app.user.request.SaveDeviceInfoNetworkRequestObject;
import app.zenvivel.activity.GoogleApi.MyLocationHandler;
import app.zenvivel.activity.base.BaseDefaultActivity;
import app.zenvivel.activity.base.HttpRequestTask;
import app.zenvivel.activity.base.ResponseParserListener;
import app.zenvivel.tracker.TrackingEventHandler;
import app.zenvivel.util.PreferenceManagerHelper;
import app.zenvivel.util.UIUtilities;

public class DeviceInfoHandler implements ResponseParserListener<GDeviceInfoResposneObject> {

    private BaseDefaultActivity context;

    public DeviceInfoHandler(BaseDefaultActivity context) {
        this.context = context;
    }

    /**
     * Builds a same-length array with one MobileAccount per Account from its name and type; a null
     * array throws.
     */
    public static MobileAccount[] getMobileAccounts(Account[] accountArray) {
        MobileAccount[] accountArr = new MobileAccount[accountArray.length];
        for (int i = 0; i < accountArray.length; i++) {
            accountArr[i] = new MobileAccount(accountArray[i].name, accountArray[i].type);
        }
        return accountArr;
    }

    /**
     * Sends a single MobileAccount whose name and type are both the given id. Latitude and
     * longitude stay empty strings when permission is missing or no location is known. The
     * CleverTap id is joined with "" so a null id is sent as "null", and any exception drops the
     * whole request.
     */
    public void saveDeviceInfo(String id) {
        try {
            MobileAccount[] array = new MobileAccount[1];
            array[0] = new MobileAccount(id, id);

            Location location = null;
            if (ActivityCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED)
                location = new MyLocationHandler(context).getLastKnownLocation();
            String latitude = "", longitude = "";
            if (location != null) {
                latitude += Double.toString(location.getLatitude());
                longitude += Double.toString(location.getLongitude());
            }
            DeviceInfoRequestObject deviceInfoRequestObject = new DeviceInfoRequestObject(Build.VERSION.RELEASE, Build.MANUFACTURER,
                    Build.MODEL, array, PreferenceManagerHelper.getString(context, PreferenceKey.DEVICE_ID, ""),
                    latitude, longitude, "", context.cleverTapAPI.getCleverTapID() + "");
            executeWebRequest(deviceInfoRequestObject.getJSON());
        } catch (Exception e) {
        }
    }

    private void executeWebRequest(String jsonRequest) {
        HttpRequestTask<GDeviceInfoResposneObject> httpRequestTask = new HttpRequestTask<GDeviceInfoResposneObject>(HttpLinks.LINK.SAVE_DEVICE_INFO, context, this, "");
        httpRequestTask.setNameValuePairListFromNetworkRequestObject(new SaveDeviceInfoNetworkRequestObject(jsonRequest));
        httpRequestTask.startMyTask();
    }

    @Override
    public void onEndParsingResponse(GDeviceInfoResposneObject parsedResponseObject) {
        if (parsedResponseObject != null) {
            if (parsedResponseObject.isSuccessfull()) {
                // save current time
                PreferenceManagerHelper.putLong(context, PreferenceKey.LAST_ACCOUNT_READ_TIME, System.currentTimeMillis());
            }
        }
    }

    /**
     * Collects device id, connection type, network operator, current language and OS version into
     * one event, and any exception skips tracking.
     */
    public static void trackDeviceInformation(BaseDefaultActivity activity) {
        try {
            TrackDeviceInformation event = new TrackDeviceInformation(UIUtilities.getDeviceId(activity), activity.mNetworkManager.getConnectionType(), activity.mNetworkManager.getNetworkOperator(), UIUtilities.getCurrentLanguage(activity.getApplicationContext()), UIUtilities.getAndroidOsVersion());
            TrackingEventHandler.trackEvent(activity, event.getEvent_primary_tracker(), event.getEventMap());
        } catch (Exception e) {
        }
    }
}
