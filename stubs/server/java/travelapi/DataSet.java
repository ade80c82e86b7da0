/*
 * Part of the travel API stand-in (see TravelApiServer): the data files it ships, read from
 * resources/travelapi/<name>.json on the class path, and the state that requests leave in memory.
 */
package travelapi;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;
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
     * Every order, as the app's order list and detail read one (OrderDetail's JSON: referenceId, orderId,
     * productType, status, bookingDate, paymentDetail.fareDetails.TOTAL, globalSearchQuery, itemsData),
     * plus the server's own keys: "user" (email of who booked), "approver" (email of who authorises it),
     * "cancellationFee" (per traveller, from the fare rules). The shipped orders.json, then what bookings add.
     */
    public final List<JsonObject> orders = new ArrayList<>();

    /** Agent registration: the OTP last sent to each email, the emails that passed it, the agents registered. */
    public final Map<String, String> registrationOtps = new ConcurrentHashMap<>();
    public final Set<String> verifiedAgentEmails = ConcurrentHashMap.newKeySet();
    public final List<JsonObject> agents = new ArrayList<>();

    /** What control panel forms submitted: by agent email, then form id, the form's values. */
    public final Map<String, Map<String, JsonObject>> controlPanelForms = new ConcurrentHashMap<>();
}
