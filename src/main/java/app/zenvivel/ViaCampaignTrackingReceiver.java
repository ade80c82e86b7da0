/*
 * Handles the install-referrer broadcast. It stores the raw referrer string, splits it into
 * key/value pairs, optionally sets the country from utm_country, saves the source and referral
 * fields to preferences, and sends tracking events. A separate, independent block then runs
 * CampaignTrackingHandler.
 */
package app.zenvivel;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import app.common.PreferenceKey;
import app.util.EnumFactory;
import app.util.StringUtil;
import app.zenvivel.util.CountryWiseFeatureController;
import app.zenvivel.util.Log;
import app.zenvivel.util.PreferenceManagerHelper;
import app.zenvivel.util.Tracker;
import app.zenvivel.util.UIUtilities;

import java.util.HashMap;
import java.util.Map;

public class ViaCampaignTrackingReceiver extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
		/**
		 * The install referrer is a list of key=value pairs joined by '&'
		 */
		
		try {
			// When the intent has no extras, the exception is swallowed by the catch below.
			// Nothing from this block is stored, but the second block still runs.
			String referrer = intent.getExtras().getString("referrer");
			PreferenceManagerHelper.putString(context,PreferenceKey.REFERRER_JSON, referrer);
			Log.i("Inside Campaign Tracking" , "Tracking ID: " );
			
			if (!StringUtil.isNullOrEmpty(referrer)) {
				String[] params = referrer.split("&");
				Map<String, String> map = new HashMap<String, String>();
				for (String entry : params) {
					// Entries without "=" or with nothing after it are dropped. For "a=b=c" only
					// "b" is kept. A key that repeats keeps its last value.
					String[] keyValue = entry.split("=");
					if (keyValue.length > 1) {
						map.put(keyValue[0], keyValue[1]);
					}
				}

				/**
				 * set required country
				 */
				String country = map.get("utm_country");
				// The flag is set only when a country is present, the controller accepts the
				// upper-cased code, and the app is the B2C build. When no country is present, the
				// controller is never called.
				if (country != null && CountryWiseFeatureController.setCountryAndServerLinks(country.toUpperCase(), context) && UIUtilities.isB2CApp(context)) {
					PreferenceManagerHelper.putBoolean(context, PreferenceKey.COUNTRY_SET_UTM, true);
				}
				
				// Keys that are missing from the referrer are stored as null values.
				PreferenceManagerHelper.putString(context,PreferenceKey.REFERRER, map.get("utm_source"));
				PreferenceManagerHelper.putString(context,PreferenceKey.UTM_SOURCE, map.get("utm_source"));
				PreferenceManagerHelper.putString(context,PreferenceKey.REFERRER_NAME, map.get("name"));
				PreferenceManagerHelper.putString(context,PreferenceKey.REFERRER_CODE, map.get("referral_code"));
				PreferenceManagerHelper.putString(context,PreferenceKey.REFERRER_IMAGE, map.get("photo_url"));	
				Tracker.send(context,Tracker.PRIMARY.UTM, map.get("utm_source"));
				Tracker.sendUTM(context, Tracker.SECONDORY.INSTALL.name());

			} else {
				// Overwrites the empty value written above with a fixed direct-install marker.
				PreferenceManagerHelper.putString(context,PreferenceKey.REFERRER_JSON, "utm_src=play_direct");
			}
			
			Tracker.send(context,Tracker.PRIMARY.APP_INSTALL, Tracker.SECONDORY.REFERRER, EnumFactory.UTM_TRACK.FALSE);
		} catch (Exception e) {
		}
		

		// Kept in its own try so the install handler runs even if parsing the referrer failed.
		try {
			/**
			 * send the install tracker
			 */
			new CampaignTrackingHandler(context).execute();
		} catch (Exception e) {
		}
	}

}
