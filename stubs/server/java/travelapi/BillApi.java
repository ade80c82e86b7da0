/*
 * Part of the travel API stand-in (see TravelApiServer): bill payments and recharges. A biller's
 * inputs, its amount rules and the bills due per account come from biller_inputs.json; a bill
 * booked here is kept in memory under its reference until the payment page pays for it. Mobile
 * operators, their amount rules, circles and which number series belongs to which operator and
 * circle come from topup.json; a validated recharge is kept the same way, and both are added to
 * the signed-in person's orders (DataSet.orders, see OrderApi) as top-ups.
 */
package travelapi;

import app.common.HttpLinks;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.net.URI;
import java.time.LocalDate;
import java.util.LinkedHashMap;
import java.util.Map;

class BillApi {

    static final String PLANS = "/api/v1/topup/plans";

    private final TravelApiServer api;

    BillApi(TravelApiServer api) {
        this.api = api;
    }

    void register() {
        api.serve(HttpLinks.LINK.BILLER_INPUT_DETAILS, this::billerInputs);
        api.serve(HttpLinks.LINK.BILL_PAYMENT_BOOKING, this::bookBill);
        api.serve(HttpLinks.LINK.ORDER_DETAIL_TOPUP, this::orderDetail);
        api.serve(HttpLinks.LINK.TOP_UP_OPERATOR_CIRCLE, this::operatorCircle);
        api.serve(HttpLinks.LINK.TOP_UP_VALIDATE_ACTION, this::validateTopUp);
        // the operator and state lists are addresses the app builds (HttpLinks.getTopUp...ApiUrl)
        api.serve(path(HttpLinks.getTopUpOperatorApiUrl()), request -> topUp().get("operators"));
        api.serve(path(HttpLinks.getTopUpStateApiUrl()), request -> topUp().get("circles"));
        // the plan service the setting PREPAID_PLAN_API names
        api.serve(PLANS, this::plans);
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
        addOrder(request, reference, amount);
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
        // a paid e-recharge raises the deposit of the agent who made it, once
        synchronized (PaymentApi.class) {
            JsonElement agent = paid.equals("PAID") ? order.remove("agent") : null;
            if (agent != null) {
                api.data.user(agent.getAsString()).depositBalance += order.get("amount").getAsDouble();
            }
        }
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

    private static String path(String url) {
        return URI.create(url).getPath();
    }

    private JsonObject topUp() {
        return api.data.file("topup").getAsJsonObject();
    }

    private JsonObject find(String list, String code) {
        for (JsonElement item : topUp().getAsJsonArray(list)) {
            if (item.getAsJsonObject().get("code").getAsString().equalsIgnoreCase(code)) {
                return item.getAsJsonObject();
            }
        }
        return null;
    }

    /** The operator and circle of a number's series (its first five digits); nothing for another series. */
    private Object operatorCircle(TravelApiServer.Request request) {
        String number = JsonParser.parseString(request.param("data")).getAsJsonObject().get("mobileNumber").getAsString();
        JsonElement series = topUp().getAsJsonObject("series").get(number.length() < 5 ? number : number.substring(0, 5));
        Map<String, Object> answer = new LinkedHashMap<>();
        if (series != null) {
            JsonObject operator = find("operators", series.getAsJsonObject().get("operator").getAsString());
            JsonObject circle = find("circles", series.getAsJsonObject().get("circle").getAsString());
            answer.put("operatorId", operator.get("code").getAsString());
            answer.put("operatorName", operator.get("name").getAsString());
            answer.put("circleId", circle.get("code").getAsString());
            answer.put("circleName", circle.get("name").getAsString());
        }
        return answer;
    }

    /**
     * Checks a recharge against its operator's amount range (a DTH recharge's among the DTH
     * operators; an e-recharge, of an agent's own deposit, against its own): code 0 and the
     * recharge kept under a new reference, or code 1 with the reason.
     */
    private Object validateTopUp(TravelApiServer.Request request) {
        JsonObject topUp = JsonParser.parseString(request.param("data")).getAsJsonObject();
        String flow = topUp.has("product_flow") ? topUp.get("product_flow").getAsString() : "";
        DataSet.User user = api.data.signedIn(request);
        boolean eRecharge = flow.equals("ERECHARGE");
        JsonObject operator = eRecharge ? (user != null && "B2B".equals(user.role) ? topUp().getAsJsonObject("eRecharge") : null)
                : find(flow.equals("DTH_FLOW") ? "dthOperators" : "operators", topUp.has("operator") ? topUp.get("operator").getAsString() : "");
        int amount = topUp.has("amountToCharge") ? topUp.get("amountToCharge").getAsInt() : 0;
        Map<String, Object> answer = new LinkedHashMap<>();
        if (operator == null) {
            answer.put("code", 1);
            answer.put("msg", "This operator is not available");
        } else if (amount < operator.get("minAmount").getAsInt() || amount > operator.get("maxAmount").getAsInt()) {
            answer.put("code", 1);
            answer.put("msg", operator.get("name").getAsString() + " recharges are from " + operator.get("minAmount").getAsInt()
                    + " to " + operator.get("maxAmount").getAsInt());
        } else {
            String reference = "TU" + (1000 + api.data.bills.size());
            JsonObject booked = topUp.deepCopy();
            booked.addProperty("referenceId", reference);
            booked.addProperty("account", topUp.get("mobileNo").getAsString());
            booked.addProperty("operator", operator.get("name").getAsString());
            booked.addProperty("amount", amount);
            booked.addProperty("date", LocalDate.now().toString());
            if (eRecharge) {
                booked.addProperty("agent", user.email);
            }
            api.data.bills.put(reference, booked);
            addOrder(request, reference, amount);
            answer.put("code", 0);
            answer.put("reference_id", reference);
            answer.put("amount", String.valueOf(amount));
        }
        return answer;
    }

    /** The operator's plans (those limited to some circles only there). */
    private Object plans(TravelApiServer.Request request) {
        JsonArray plans = new JsonArray();
        JsonElement operatorPlans = topUp().getAsJsonObject("plans").get(request.param("operator").toUpperCase());
        if (operatorPlans != null) {
            for (JsonElement plan : operatorPlans.getAsJsonArray()) {
                JsonArray circles = plan.getAsJsonObject().getAsJsonArray("circles");
                if (circles == null || circles.contains(new JsonPrimitive(request.param("circle")))) {
                    plans.add(plan);
                }
            }
        }
        return plans;
    }

    /** The bill or recharge among the signed-in person's orders, as a top-up (its detail is ORDER_DETAIL_TOPUP). */
    private void addOrder(TravelApiServer.Request request, String reference, double amount) {
        DataSet.User user = api.data.signedIn(request);
        if (user == null) {
            return;
        }
        JsonObject order = OrderApi.order(user.email, reference, "TOPUP", "PAYMENTINPROGRESS", System.currentTimeMillis(), amount);
        synchronized (api.data.orders) {
            api.data.orders.add(order);
        }
    }
}
