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

    /** Seats sold by bookings, by "<flight id>_<yyyyMMdd>" (FlightApi). */
    public final Map<String, Integer> seatsSold = new ConcurrentHashMap<>();
}
