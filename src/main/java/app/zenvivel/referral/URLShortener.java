package app.zenvivel.referral;

import app.zenvivel.util.Log;

import org.json.JSONObject;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Asks a URL shortener service for the short form of a link: posts {"longUrl": ...} as JSON and
 * returns the service's JSON reply (the short link is its "id"). Blocking; run it off the main
 * thread.
 */
public class URLShortener {

    private static final int TIMEOUT_MILLIS = 15 * 1000;

    /**
     * Returns null when the service cannot be reached or does not answer with JSON.
     */
    public JSONObject getJSONFromUrl(String address, String longUrl) {
        HttpURLConnection connection = null;
        try {
            JSONObject request = new JSONObject();
            request.put("longUrl", longUrl);
            connection = (HttpURLConnection) new URL(address).openConnection();
            connection.setConnectTimeout(TIMEOUT_MILLIS);
            connection.setReadTimeout(TIMEOUT_MILLIS);
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/json");
            OutputStream outputStream = connection.getOutputStream();
            outputStream.write(request.toString().getBytes("UTF-8"));
            outputStream.close();

            BufferedReader reader = new BufferedReader(new InputStreamReader(connection.getInputStream(), "UTF-8"));
            StringBuilder response = new StringBuilder();
            String line;
            while ((line = reader.readLine()) != null) {
                response.append(line).append('\n');
            }
            reader.close();
            return new JSONObject(response.toString());
        } catch (Exception e) {
            Log.e("URLShortener", e.toString());
            return null;
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }
}
