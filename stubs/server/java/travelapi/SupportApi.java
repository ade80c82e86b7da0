/*
 * Part of the travel API stand-in (see TravelApiServer): the co-traveller names offered while a
 * passenger's name is typed (HttpLinks.getNameAutoCompleteApiUrl): the signed-in user's saved
 * travellers whose first name (nameType 0) or last name (any other type) starts with the text.
 */
package travelapi;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

class SupportApi {

    private final TravelApiServer api;

    SupportApi(TravelApiServer api) {
        this.api = api;
    }

    void register() {
        api.serve("/api/v1/user/co-travellers", this::coTravellers);
    }

    /** {"coTravellers":[{"name":..}]}: the first (nameType 0) or last names that start with the text; nobody signed in has none. */
    private Object coTravellers(TravelApiServer.Request request) {
        DataSet.User user = api.data.signedIn(request);
        String text = request.param("text").trim().toLowerCase(Locale.ENGLISH);
        String field = "0".equals(request.param("nameType")) ? "firstName" : "lastName";
        List<Map<String, String>> found = new ArrayList<>();
        if (user != null && user.travellers != null && !text.isEmpty()) {
            for (JsonElement element : user.travellers.getAsJsonObject().getAsJsonArray("passengerDetails")) {
                JsonObject traveller = element.getAsJsonObject();
                if (traveller.has(field) && traveller.get(field).getAsString().toLowerCase(Locale.ENGLISH).startsWith(text)) {
                    Map<String, String> name = new HashMap<>();
                    name.put("name", traveller.get(field).getAsString());
                    found.add(name);
                }
            }
        }
        Map<String, Object> answer = new HashMap<>();
        answer.put("coTravellers", found);
        return answer;
    }
}
