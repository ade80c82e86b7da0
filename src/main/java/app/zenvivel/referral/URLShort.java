/*
 * Shortens a referral link in the background and saves the result in preferences. The constructor
 * tags the long URL with the app's country code. doInBackground sends it to the shortener endpoint
 * through URLShortener, and onPostExecute saves the "id" of the reply as the share-referral short
 * URL. Start it with executeShortUrlRequest. getShortUrl stays null until onPostExecute has stored
 * a value.
 */
package app.zenvivel.referral;

import android.app.Activity;
import android.os.AsyncTask;

import app.common.PreferenceKey;
import app.zenvivel.util.PreferenceManagerHelper;

import org.json.JSONException;
import org.json.JSONObject;

public class URLShort extends AsyncTask<String, String, JSONObject> {
    public static String address = "https://www.googleapis.com/urlshortener/v1/url?key=YOUR_API_KEY";
    private Activity activity;
    private String shortUrl;
    private String longUrl;



    public URLShort(Activity activity, String callbackUrl) {
        this.activity = activity;
        this.longUrl = callbackUrl;
        String appCountryCode = PreferenceManagerHelper.getString(activity, PreferenceKey.APP_COUNTRY_CODE, "null");
        if (this.longUrl != null) {
            // The suffix is already percent-encoded, so it adds a utm_country parameter inside the
            // encoded callback URL: country "IN" appends "%26utm_country%3DIN". If no country is
            // saved, the literal text "null" is appended.
            this.longUrl = this.longUrl.concat("%26utm_country%3D").concat(appCountryCode);
        }
    }



    @Override
    protected JSONObject doInBackground(String... aurl) {
        // The varargs from execute() are ignored; only longUrl, set in the constructor, is sent.
        return  new URLShortener().getJSONFromUrl(address, longUrl);
    }

    @Override
    protected void onPostExecute(JSONObject json) {
        if(json != null) {
            try {
                // A reply without an "id" field throws JSONException, so nothing is stored and
                // shortUrl stays null.
                shortUrl = json.getString("id");

                PreferenceManagerHelper.putString(activity, PreferenceKey.SHARE_REFER_SHORT_URL, shortUrl);

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

    }



    public void executeShortUrlRequest() {
        // As with any AsyncTask, an instance can be executed only once, so each request needs a
        // new URLShort.
        execute();
    }

    public String getShortUrl() {
        return shortUrl;
    }
}
