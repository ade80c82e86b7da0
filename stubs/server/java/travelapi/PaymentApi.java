/*
 * Part of the travel API stand-in (see TravelApiServer): the payment page of every product. It
 * takes the product and amount the app sends: the payment methods open to a product
 * (payment_methods.json, an empty "products" list is every product) and the fee of a payment mode
 * (payment_fees.json: a percentage of the amount plus a flat part).
 */
package travelapi;

import app.common.HttpLinks;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

class PaymentApi {

    private final TravelApiServer api;

    PaymentApi(TravelApiServer api) {
        this.api = api;
    }

    void register() {
        api.serve(HttpLinks.LINK.GET_PAYMENT_ATTRIBUTES_NEW_API, this::paymentMethods);
        api.serve(HttpLinks.LINK.PAYMENT_FEE_V2, this::paymentFee);
    }

    private static JsonObject body(TravelApiServer.Request request) {
        return request.body.isEmpty() ? new JsonObject() : JsonParser.parseString(request.body).getAsJsonObject();
    }

    private static String text(JsonObject object, String name) {
        return object.has(name) && !object.get(name).isJsonNull() ? object.get(name).getAsString() : "";
    }

    /** {"U":true,"mediumList":[...]}: the mediums open to the requested product. */
    private Object paymentMethods(TravelApiServer.Request request) {
        String product = text(body(request), "productType");
        JsonArray mediums = new JsonArray();
        for (JsonElement element : api.data.file("payment_methods").getAsJsonArray()) {
            JsonObject medium = element.getAsJsonObject().deepCopy();
            JsonArray products = medium.getAsJsonArray("products");
            if (products.size() == 0 || products.contains(JsonParser.parseString('"' + product + '"'))) {
                medium.remove("products");
                mediums.add(medium);
            }
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("U", true);
        answer.add("mediumList", mediums);
        return answer;
    }

    /** The fee of a payment mode on an amount, rounded to the rupee: {"A":{"PAYMENT_FEE":[{"amount":..}]}}. */
    double fee(String paymentMode, double amount) {
        JsonObject fees = api.data.file("payment_fees").getAsJsonObject();
        JsonObject rule = fees.has(paymentMode) ? fees.getAsJsonObject(paymentMode) : fees.getAsJsonObject("default");
        return Math.round(amount * rule.get("percent").getAsDouble() / 100 + rule.get("flat").getAsDouble());
    }

    private Object paymentFee(TravelApiServer.Request request) {
        JsonObject fee = body(request);
        double amount = fee.has("amountToCharge") ? fee.get("amountToCharge").getAsDouble() : 0;
        JsonObject component = new JsonObject();
        component.addProperty("amount", fee(text(fee, "paymentMode"), amount));
        JsonArray components = new JsonArray();
        components.add(component);
        JsonObject map = new JsonObject();
        map.add("PAYMENT_FEE", components);
        JsonObject answer = new JsonObject();
        answer.addProperty("U", true);
        answer.add("A", map);
        return answer;
    }
}
