/*
 * Part of the travel API stand-in (see TravelApiServer): the calls the app makes as it starts:
 * the configuration file per language, the device registration, currency rates, bill payment
 * categories and the city look-up while typing.
 */
package travelapi;

import app.common.HttpLinks;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

class StartupApi {

    private static final Pattern CONFIG_FILE = Pattern.compile("/mobileconfig-(\\w+)\\.txt");

    private final TravelApiServer api;

    StartupApi(TravelApiServer api) {
        this.api = api;
    }

    void register() {
        // CONFIG's path changes with the language (CONFIG.seturl("/mobileconfig-<lang>.txt"))
        for (String language : api.data.file("config").getAsJsonObject().keySet()) {
            api.serve("/mobileconfig-" + language + ".txt", this::config);
        }
        api.serve(HttpLinks.LINK.CONFIG_KEYS, request -> keyValues(api.data.file("config").getAsJsonObject()
                .getAsJsonObject(request.param("lang").isEmpty() ? "en" : request.param("lang"))));
        api.serve(HttpLinks.LINK.SAVE_DEVICE_INFO, this::saveDevice);
        api.serve(HttpLinks.LINK.CURRENCY_RATE, request -> currencyRates());
        api.serve(HttpLinks.LINK.BILL_PAYMENT_CATEGORIES_LIST, this::billers);
        api.serve("/autocomplete.json", this::cities);
    }

    private Object config(TravelApiServer.Request request) {
        Matcher matcher = CONFIG_FILE.matcher(request.path);
        matcher.matches();
        return keyValues(api.data.file("config").getAsJsonObject().getAsJsonObject(matcher.group(1)));
    }

    /** {"keyValueList":[{"key":..,"value":..}]} of one language's pairs. */
    private static Object keyValues(JsonObject pairs) {
        JsonArray list = new JsonArray();
        if (pairs != null) {
            for (Map.Entry<String, JsonElement> pair : pairs.entrySet()) {
                JsonObject item = new JsonObject();
                item.addProperty("key", pair.getKey());
                item.addProperty("value", pair.getValue().getAsString());
                list.add(item);
            }
        }
        JsonObject answer = new JsonObject();
        answer.add("keyValueList", list);
        return answer;
    }

    /** Keeps the device's form under its id; a request without a device id is not saved. */
    private Object saveDevice(TravelApiServer.Request request) {
        String deviceId = request.param("device_id");
        Map<String, Object> answer = new HashMap<>();
        if (!deviceId.isEmpty()) {
            api.data.devices.put(deviceId, new HashMap<>(request.params));
        }
        answer.put("success", !deviceId.isEmpty());
        return answer;
    }

    /** {"A":[{"A":"INR","B":1.0}, ...]}: each currency's value of one unit in rupees. */
    private Object currencyRates() {
        JsonArray rates = new JsonArray();
        for (JsonElement currency : api.data.file("currencies").getAsJsonArray()) {
            JsonObject rate = new JsonObject();
            rate.addProperty("A", currency.getAsJsonObject().get("code").getAsString());
            rate.addProperty("B", currency.getAsJsonObject().get("rate").getAsDouble());
            rates.add(rate);
        }
        JsonObject answer = new JsonObject();
        answer.add("A", rates);
        return answer;
    }

    /** Every biller, or those of one category when the request names it. */
    private Object billers(TravelApiServer.Request request) {
        String category = request.param("category");
        JsonArray billers = new JsonArray();
        for (JsonElement biller : api.data.file("billers").getAsJsonArray()) {
            if (category.isEmpty() || biller.getAsJsonObject().get("category").getAsString().equalsIgnoreCase(category)) {
                billers.add(biller);
            }
        }
        JsonObject answer = new JsonObject();
        answer.add("billerDetailsList", billers);
        return answer;
    }

    /** Airports whose code, city or name starts with the typed text: code, name, city, country each. */
    private Object cities(TravelApiServer.Request request) {
        String text = request.param("text").trim().toLowerCase(Locale.ENGLISH);
        List<JsonObject> found = new ArrayList<>();
        if (text.isEmpty()) {
            return found;
        }
        for (JsonElement element : api.data.file("airports").getAsJsonArray()) {
            JsonObject airport = element.getAsJsonObject();
            String code = airport.get("code").getAsString();
            String city = airport.get("city").getAsString();
            String name = airport.get("name").getAsString();
            if (code.toLowerCase(Locale.ENGLISH).startsWith(text) || city.toLowerCase(Locale.ENGLISH).startsWith(text)
                    || name.toLowerCase(Locale.ENGLISH).startsWith(text)) {
                found.add(airport);
            }
        }
        return found;
    }
}
