/*
 * Part of the travel API stand-in (see TravelApiServer): the data files it ships, read from
 * resources/travelapi/<name>.json on the class path, and the state that requests leave in memory.
 */
package travelapi;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class DataSet {

    /** Devices that saved their information, by device id: the last form they sent. */
    public final Map<String, Map<String, String>> devices = new ConcurrentHashMap<>();

    private final Map<String, JsonElement> files = new ConcurrentHashMap<>();

    /** The data file resources/travelapi/<name>.json, read once. */
    public JsonElement file(String name) {
        return files.computeIfAbsent(name, key -> {
            try (Reader reader = new InputStreamReader(
                    DataSet.class.getResourceAsStream("/travelapi/" + key + ".json"), StandardCharsets.UTF_8)) {
                return JsonParser.parseReader(reader);
            } catch (Exception e) {
                throw new IllegalStateException("data file " + key + ".json: " + e);
            }
        });
    }

    /** Bus itineraries reviewed, by itinerary key: the review answer (buses, chosen seats and stops, total fare). */
    public final Map<String, com.google.gson.JsonObject> busReviews = new ConcurrentHashMap<>();

    /** Bus seats sold by blocks, by bus key ("<bus id>_<yyyy-MM-dd>"). */
    public final Map<String, java.util.Set<String>> busSeatsSold = new ConcurrentHashMap<>();

    /** Bus bookings by reference, each as its order detail reply (OrderDetail): status, legs, travellers, total. */
    public final Map<String, com.google.gson.JsonObject> busOrders = new ConcurrentHashMap<>();
}
