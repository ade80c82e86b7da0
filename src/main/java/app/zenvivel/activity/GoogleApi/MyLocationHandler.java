package app.zenvivel.activity.GoogleApi;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;

import app.common.PreferenceKey;
import app.zenvivel.activity.base.BaseDefaultActivity;
import app.zenvivel.util.PreferenceManagerHelper;

import java.io.IOException;
import java.util.List;
import java.util.Locale;

/**
 * The device's last known position, from the location providers, and the country it lies in.
 * Callers ask for the location permission first.
 */
public class MyLocationHandler {

    private Context context;

    public MyLocationHandler(Context context) {
        this.context = context;
    }

    /**
     * The most recent fix of any enabled provider, or null when there is none (or no permission).
     */
    public Location getLastKnownLocation() {
        LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        if (locationManager == null) {
            return null;
        }
        Location best = null;
        for (String provider : locationManager.getProviders(true)) {
            Location location;
            try {
                location = locationManager.getLastKnownLocation(provider);
            } catch (SecurityException e) {
                return null;
            }
            if (location != null && (best == null || location.getTime() > best.getTime())) {
                best = location;
            }
        }
        return best;
    }

    /**
     * Stores the last known position as "lat,lng" under CUSTOM_LL, the position distances are
     * measured from; nothing is stored when no position is known.
     */
    public void lastKnownLocation() {
        Location location = getLastKnownLocation();
        if (location != null) {
            PreferenceManagerHelper.putString(context, PreferenceKey.CUSTOM_LL,
                    location.getLatitude() + "," + location.getLongitude());
        }
    }

    /**
     * ISO country code (as the geocoder gives it) of the last known position, or "" when the
     * position or its address is unknown.
     */
    public static String getCountryCodeUsingLatLng(BaseDefaultActivity activity) {
        Location location = new MyLocationHandler(activity).getLastKnownLocation();
        if (location == null || !Geocoder.isPresent()) {
            return "";
        }
        try {
            List<Address> addresses = new Geocoder(activity, Locale.ENGLISH)
                    .getFromLocation(location.getLatitude(), location.getLongitude(), 1);
            if (addresses == null || addresses.isEmpty()) {
                return "";
            }
            String countryCode = addresses.get(0).getCountryCode();
            return countryCode != null ? countryCode : "";
        } catch (IOException e) {
            return "";
        }
    }
}
