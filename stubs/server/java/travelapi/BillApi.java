/*
 * Part of the travel API stand-in (see TravelApiServer): bill payments and recharges. A biller's
 * inputs, its amount rules and the bills due per account come from biller_inputs.json; a bill
 * booked here is kept in memory under its reference until the payment page pays for it.
 */
package travelapi;

import app.common.HttpLinks;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.time.LocalDate;
import java.util.LinkedHashMap;
import java.util.Map;

class BillApi {

    private final TravelApiServer api;

    BillApi(TravelApiServer api) {
        this.api = api;
    }

    void register() {
        api.serve(HttpLinks.LINK.BILLER_INPUT_DETAILS, this::billerInputs);
        api.serve(HttpLinks.LINK.BILL_PAYMENT_BOOKING, this::bookBill);
        api.serve(HttpLinks.LINK.ORDER_DETAIL_TOPUP, this::orderDetail);
    }

    private JsonObject biller(String billerId) {
        JsonElement biller = api.data.file("biller_inputs").getAsJsonObject().get(billerId);
        return biller == null ? null : biller.getAsJsonObject();
    }

    /** The inputs a biller asks for; none for an unknown biller. */
    private Object billerInputs(TravelApiServer.Request request) {
        JsonObject biller = biller(request.param("billerId"));
        JsonObject answer = new JsonObject();
        if (biller != null) {
            answer.add("inputDetailsList", biller.get("inputs"));
            answer.add("helpText", biller.get("helpText"));
        }
        return answer;
    }

    /**
     * Fetches the bill due on the account the request names (its first input that is not the
     * amount) and books it: code 1 with the amount due, or code 0 with the reason.
     */
    private Object bookBill(TravelApiServer.Request request) {
        JsonObject bill = JsonParser.parseString(request.param("data")).getAsJsonObject();
        JsonObject biller = biller(bill.has("billerId") ? bill.get("billerId").getAsString() : "");
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("paymentFlow", bill.has("paymentFlow") ? bill.get("paymentFlow").getAsString() : "");
        if (biller == null) {
            return failure(answer, "This biller is not available");
        }
        JsonObject params = bill.getAsJsonObject("paramMap");
        String account = "";
        for (JsonElement input : biller.getAsJsonArray("inputs")) {
            String name = input.getAsJsonObject().get("paramName").getAsString();
            if (!name.equals("billAmount") && params.has(name)) {
                account = params.get(name).getAsString();
                break;
            }
        }
        JsonElement due = biller.getAsJsonObject("dues").get(account);
        if (due == null) {
            return failure(answer, "No bill is due on " + account);
        }
        double amount = due.getAsDouble();
        if (amount < biller.get("minAmount").getAsDouble() || amount > biller.get("maxAmount").getAsDouble()) {
            return failure(answer, "This biller accepts payments from " + biller.get("minAmount").getAsInt()
                    + " to " + biller.get("maxAmount").getAsInt());
        }
        String reference = "BP" + (1000 + api.data.bills.size());
        JsonObject booked = bill.deepCopy();
        booked.addProperty("referenceId", reference);
        booked.addProperty("account", account);
        booked.addProperty("amount", amount);
        booked.addProperty("date", LocalDate.now().toString());
        api.data.bills.put(reference, booked);
        answer.put("code", 1);
        answer.put("referenceId", reference);
        answer.put("amountToCharge", amount);
        answer.put("serviceCharge", biller.get("serviceCharge").getAsDouble());
        return answer;
    }

    private static Object failure(Map<String, Object> answer, String message) {
        answer.put("code", 0);
        answer.put("message", message);
        return answer;
    }

    /**
     * A bill or recharge order and its status: Success once paid, Aborted when its payment was
     * not received, New while nothing was paid yet.
     */
    private Object orderDetail(TravelApiServer.Request request) throws TravelApiServer.ApiError {
        String reference = JsonParser.parseString(request.param("data")).getAsJsonObject().get("referenceId").getAsString();
        JsonObject order = api.data.bills.get(reference);
        if (order == null) {
            throw new TravelApiServer.ApiError(404, "no order " + reference);
        }
        JsonObject payment = api.data.payments.get(reference);
        String paid = payment == null ? "" : payment.get("status").getAsString();
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("referenceId", reference);
        answer.put("mobileNumber", order.get("account").getAsString());
        answer.put("operator", order.has("operator") ? order.get("operator").getAsString() : order.get("billerId").getAsString());
        answer.put("rechargeAmount", order.get("amount").getAsDouble());
        answer.put("generationDate", order.get("date").getAsString());
        answer.put("status", paid.equals("PAID") ? "Success" : paid.equals("UNPAID") ? "Aborted" : "New");
        if (paid.equals("UNPAID")) {
            answer.put("V", "Payment not received");
        }
        return answer;
    }
}
