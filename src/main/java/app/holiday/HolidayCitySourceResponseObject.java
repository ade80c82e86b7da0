/*
 * Carries one holiday autocomplete suggestion and fetches lists of them. getAutoCompleteCities
 * opens an HTTP connection to the URL that HttpLinks builds for the search text, reads the whole
 * body and hands it to getCitieList for Gson parsing. The other static helpers turn a suggestion
 * into a HolidayCity or decide from its pType and id which screen it should open.
 */
package app.holiday;

import app.common.HttpLinks;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.io.InputStreamReader;
import java.lang.reflect.Type;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

/**
 * Response object of the holiday autocomplete API.
 */
public class HolidayCitySourceResponseObject {
    @SerializedName("id")
    private String id;
    @SerializedName("value")
    private String value;
    @SerializedName("pType")
    private String pType;
    @SerializedName("image")
    private String image;

    @SerializedName("url")
    private String url;

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getPType() {
        return pType;
    }

    public void setPType(String pType) {
        this.pType = pType;
    }

    public String getId() {
        return id;
    }

    public void setId(String value) {
        this.id = value;
    }

    /**
     * @return The Value
     */
    public String getValue() {
        return value;
    }

    /**
     * @param value the Value
     */
    public void setValue(String value) {
        this.value = value;
    }

    /**
     * To Get the autocomplete results for a Search
     *
     * @param searchString The search text
     * @return The result of Api Call, empty if the call fails
     */
    public static ArrayList<HolidayCitySourceResponseObject> getAutoCompleteCities(String searchString) {
        HttpURLConnection conn = null;
        InputStreamReader in = null;
        // Starts as an empty list, so a malformed URL or an I/O failure, both swallowed below,
        // still returns an empty result instead of null.
        ArrayList<HolidayCitySourceResponseObject> citySourceResponseObjects = new ArrayList<>();
        final StringBuilder json = new StringBuilder();
        try {
            conn = (HttpURLConnection) new URL(HttpLinks
                    .getAutoCompleteApiUrl(searchString))
                    .openConnection();
            in = new InputStreamReader(conn.getInputStream());
            // Read the Response From WebService.
            int read;
            // The body is read in 1024-character chunks, and only the first read characters of
            // each chunk are appended because the last read rarely fills the buffer; a
            // 2500-character body gives reads of 1024, 1024 and 452, then -1.
            char[] buff = new char[1024];
            while ((read = in.read(buff)) != -1) {
                json.append(buff, 0, read);
            }
            citySourceResponseObjects = getCitieList(json.toString());
        } catch (MalformedURLException ignored) {
        } catch (IOException ignored) {
        } finally {
            // The reader is closed before the connection is disconnected, and each is handled only
            // if it was created, so a failure while opening the connection skips the close.
            if (in != null) {
                try {
                    in.close();
                } catch (IOException ignored) {
                }
            }
            if (conn != null) {
                conn.disconnect();
            }
        }
        return citySourceResponseObjects;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    private static ArrayList<HolidayCitySourceResponseObject> getCitieList(String jsonString) {

        // The anonymous TypeToken subclass keeps the generic List element type, which Gson needs
        // to build HolidayCitySourceResponseObject entries instead of generic maps.
        final Type listType = new TypeToken<List<HolidayCitySourceResponseObject>>() {
        }.getType();
        return new Gson().fromJson(jsonString, listType);

    }

    public static HolidayCity getHolidayCityObjectFromHolidayCitySourceObject(HolidayCitySourceResponseObject holidayCitySourceResponseObject) {
        return new HolidayCity(holidayCitySourceResponseObject.getValue(), holidayCitySourceResponseObject.getId(), holidayCitySourceResponseObject.getPType(), false);
    }

    public static boolean shouldWebViewStart(HolidayCitySourceResponseObject holidayCitySourceResponseObject){
        // True only for a non-null suggestion whose pType is "5" and whose id is not "-1".
        return holidayCitySourceResponseObject != null && holidayCitySourceResponseObject.getPType().equals("5") && !holidayCitySourceResponseObject.getId().equals("-1");

    }

    public static boolean shouldHolidayDetailStart(HolidayCitySourceResponseObject holidayCitySourceResponseObject){
        // True whenever the suggestion's id is anything other than "-1", whatever its pType.
        return !holidayCitySourceResponseObject.getId().equals("-1");
    }
}
