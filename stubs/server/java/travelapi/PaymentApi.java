/*
 * Part of the travel API stand-in (see TravelApiServer): the payment page of every product. It
 * takes the product and amount the app sends: the payment methods open to a product
 * (payment_methods.json, an empty "products" list is every product) and the fee of a payment mode
 * (payment_fees.json: a percentage of the amount plus a flat part). Cards, net banking, wallets
 * and EMI are outside gateways, which are billing: the gateway page served here (at "localhost",
 * another host than the server's, as a bank's would be) answers unpaid and sends the person back
 * to the server's return page; the payment is kept as UNPAID under the booking's reference. The
 * saved cards of a user (saved_cards.json, masked) come with the account (UserApi).
 */
package travelapi;

import app.common.HttpLinks;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

class PaymentApi {

    static final String GATEWAY = "/gateway/pay";
    static final String RETURN = "/api/v1/payments/return";

    private final TravelApiServer api;

    PaymentApi(TravelApiServer api) {
        this.api = api;
    }

    void register() {
        api.serve(HttpLinks.LINK.GET_PAYMENT_ATTRIBUTES_NEW_API, this::paymentMethods);
        api.serve(HttpLinks.LINK.PAYMENT_FEE_V2, this::paymentFee);
        api.serve(HttpLinks.LINK.PAYMENT, this::pay);
        api.serve(GATEWAY, this::gateway);
        api.serve(RETURN, this::paymentReturn);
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

    /**
     * A payment through an outside gateway: {"action1": the gateway page for this payment}. The
     * payment is kept under the booking's reference with the amount and product the app sent.
     */
    private Object pay(TravelApiServer.Request request) throws TravelApiServer.ApiError {
        String reference = request.param("reference_id");
        if (reference.isEmpty()) {
            throw new TravelApiServer.ApiError(400, "no booking to pay for");
        }
        JsonObject payment = new JsonObject();
        payment.addProperty("reference", reference);
        payment.addProperty("product", request.param("product_flow"));
        payment.addProperty("amount", request.param("amount"));
        payment.addProperty("mode", request.param("payment_type"));
        payment.addProperty("subType", request.param("payment_sub_type"));
        payment.addProperty("status", "UNPAID");
        api.data.payments.put(reference, payment);
        JsonObject answer = new JsonObject();
        answer.addProperty("action1", api.address().replace("127.0.0.1", "localhost") + GATEWAY + "?reference="
                + URLEncoder.encode(reference, StandardCharsets.UTF_8) + "&amount=" + request.param("amount"));
        return answer;
    }

    /** The outside gateway: the payment is not received, and the page sends the person back. */
    private Object gateway(TravelApiServer.Request request) {
        // the order waiting for this payment (DataSet.orders) is left unpaid
        synchronized (api.data.orders) {
            for (JsonObject order : api.data.orders) {
                if (order.get("referenceId").getAsString().equals(request.param("reference"))
                        && "PAYMENTINPROGRESS".equals(order.get("status").getAsString())) {
                    order.addProperty("status", "PAYMENTNOTCOMPLETED");
                }
            }
        }
        String back = api.address() + RETURN + "?reference=" + URLEncoder.encode(request.param("reference"), StandardCharsets.UTF_8);
        return "<html><head><meta http-equiv=\"refresh\" content=\"0; url=" + back + "\"></head>"
                + "<body>Payment of " + request.param("amount") + " not received</body></html>";
    }

    /** The server's page the gateway returns to: the payment's status. */
    private Object paymentReturn(TravelApiServer.Request request) {
        JsonObject payment = api.data.payments.get(request.param("reference"));
        return "<html><body>Payment " + (payment == null ? "not found" : payment.get("status").getAsString()) + "</body></html>";
    }
}
