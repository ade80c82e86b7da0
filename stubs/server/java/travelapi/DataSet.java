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

    /**
     * Hotel bookings by reference ("HT..."), in the order made (HotelApi): hotelId, hotelName, city,
     * roomId, roomName, rate, checkIn and checkOut ("yyyy-MM-dd"), nights, rooms, roomGuests ("2-0,2-1":
     * adults-children per room), guests (names per room), email, mobile, amount and currency, status
     * (an OrderStatus name: BLOCKED, or PAYMENTINPROGRESS until paid) and bookedAt (ms).
     */
    public final Map<String, com.google.gson.JsonObject> hotelBookings = java.util.Collections.synchronizedMap(new java.util.LinkedHashMap<>());
}
