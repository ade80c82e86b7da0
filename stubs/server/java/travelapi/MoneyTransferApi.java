/*
 * Part of the travel API stand-in (see TravelApiServer): money transfer to a bank account. Stands in
 * for the control panel's pull of the transfer form of a sender (by mobile number: the sender's
 * beneficiaries and the limit left this month) and the push of a transfer from the payment page,
 * checked against the per-transfer limit and the sender's monthly limit. Senders, beneficiaries and
 * limits come from money_transfer.json; each transfer is kept in DataSet.moneyTransfers and its
 * order joins DataSet.orders, waiting for its payment.
 */
package travelapi;

import app.common.HttpLinks;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;


class MoneyTransferApi {

    private final TravelApiServer api;

    MoneyTransferApi(TravelApiServer api) {
        this.api = api;
    }

    /** After AgentApi: the control panel's links answer the money transfer's own forms here, the others there. */
    void register() {
        TravelApiServer.Endpoint panelPull = api.endpoint(HttpLinks.LINK.CONTROL_PANEL_PULL_REQUEST);
        TravelApiServer.Endpoint panelPush = api.endpoint(HttpLinks.LINK.CONTROL_PANEL_PUSH_REQUEST);
        api.serve(HttpLinks.LINK.CONTROL_PANEL_PULL_REQUEST,
                request -> form(request, "MONEY_TRANSFER_HOME") ? pull(request) : panelPull.answer(request));
        api.serve(HttpLinks.LINK.CONTROL_PANEL_PUSH_REQUEST,
                request -> form(request, "PAYMENT_PAGE") ? push(request) : panelPush.answer(request));
    }

    private static boolean form(TravelApiServer.Request request, String formId) {
        JsonElement id = JsonParser.parseString(request.body.isEmpty() ? "{}" : request.body).getAsJsonObject().get("formId");
        return id != null && formId.equals(id.getAsString());
    }

    private JsonObject data() {
        return api.data.file("money_transfer").getAsJsonObject();
    }

    /** The value of the request's pair with this name, as text ("" when absent). */
    private static String value(JsonObject request, String name) {
        if (request.has("valuePairList")) {
            for (JsonElement pair : request.getAsJsonArray("valuePairList")) {
                JsonObject found = pair.getAsJsonObject();
                if (name.equals(found.get("name").getAsString()) && found.has("value") && !found.get("value").isJsonNull()) {
                    return found.get("value").getAsString();
                }
            }
        }
        return "";
    }

    private JsonObject sender(String mobile) {
        for (JsonElement sender : data().getAsJsonArray("senders")) {
            if (sender.getAsJsonObject().get("mobile").getAsString().equals(mobile)) {
                return sender.getAsJsonObject();
            }
        }
        return null;
    }

    /** The sender's monthly limit less what was sent this month (shipped use and transfers whose order is confirmed). */
    private double limitLeft(JsonObject sender) {
        double used = sender.get("usedThisMonth").getAsDouble();
        synchronized (api.data.orders) {
            for (JsonObject order : api.data.orders) {
                JsonObject transfer = api.data.moneyTransfers.get(order.get("referenceId").getAsString());
                if (transfer != null && transfer.get("mobile").getAsString().equals(sender.get("mobile").getAsString())
                        && "CONFIRMED".equals(order.get("status").getAsString())) {
                    used += transfer.get("amount").getAsDouble();
                }
            }
        }
        return sender.get("monthlyLimit").getAsDouble() - used;
    }


    private static JsonObject field(String id, String title, String type) {
        JsonObject titleBox = new JsonObject();
        titleBox.addProperty("text", title);
        JsonObject valueBox = new JsonObject();
        valueBox.addProperty("inputType", type);
        JsonObject field = new JsonObject();
        field.addProperty("id", id);
        field.add("titleBox", titleBox);
        field.add("valueBox", valueBox);
        return field;
    }

    /** MONEY_TRANSFER_HOME for the sender's mobile number: the transfer form with the sender's beneficiaries. */
    private Object pull(TravelApiServer.Request request) {
        JsonObject pull = JsonParser.parseString(request.body).getAsJsonObject();
        if (!"MONEY_TRANSFER_HOME".equals(pull.get("formId").getAsString())) {
            return TravelApiServer.refusal(400, "No such form").toString();
        }
        JsonObject sender = sender(value(pull, "mobileNumber"));
        if (sender == null) {
            return TravelApiServer.refusal(400, "No sender is registered with this mobile number").toString();
        }
        JsonObject header = new JsonObject();
        header.addProperty("title", sender.get("name").getAsString());
        header.addProperty("subTitle", String.format("Limit left this month: %.0f", limitLeft(sender)));
        JsonArray fields = new JsonArray();
        JsonObject mobile = field("mobileNumber", "Sender's mobile number", "NUMBER_STRING");
        mobile.getAsJsonObject("valueBox").addProperty("value", sender.get("mobile").getAsString());
        fields.add(mobile);
        JsonObject beneficiary = field("accountNumber", "Beneficiary", "SPINNER");
        JsonArray list = new JsonArray();
        for (JsonElement element : sender.getAsJsonArray("beneficiaries")) {
            JsonObject account = element.getAsJsonObject();
            JsonObject item = new JsonObject();
            item.addProperty("name", account.get("name").getAsString() + ", " + account.get("bank").getAsString());
            item.addProperty("value", account.get("accountNumber").getAsString());
            list.add(item);
        }
        beneficiary.getAsJsonObject("valueBox").add("list", list);
        beneficiary.getAsJsonObject("valueBox").addProperty("required", true);
        beneficiary.getAsJsonObject("valueBox").addProperty("hint", "Choose the beneficiary");
        beneficiary.getAsJsonObject("valueBox").addProperty("errorMessage", "Choose the beneficiary");
        fields.add(beneficiary);
        JsonObject amount = field("amount", "Amount", "NUMBER");
        amount.getAsJsonObject("valueBox").addProperty("required", true);
        amount.getAsJsonObject("valueBox").addProperty("errorMessage", "Enter the amount to send");
        fields.add(amount);
        JsonObject pay = new JsonObject();
        pay.addProperty("formId", "PAYMENT_PAGE");
        pay.addProperty("formTitle", "Money Transfer");
        pay.addProperty("apiUrl", "CONTROL_PANEL_PUSH_REQUEST");
        JsonObject form = new JsonObject();
        form.addProperty("formId", "MONEY_TRANSFER_HOME");
        form.addProperty("formTitle", "Money Transfer");
        form.addProperty("submitText", "Proceed to pay");
        form.add("header", header);
        form.add("fields", fields);
        form.add("onSubmitForm", pay);
        return form.toString();
    }

    /**
     * A transfer (PAYMENT_PAGE: mobileNumber, accountNumber, amount) within the limits is kept under
     * a new reference, which the answer's data gives; its order waits for the payment, which sets
     * its service charge.
     */
    private Object push(TravelApiServer.Request request) {
        JsonObject push = JsonParser.parseString(request.body).getAsJsonObject();
        if (!"PAYMENT_PAGE".equals(push.get("formId").getAsString())) {
            return TravelApiServer.refusal(400, "No such form").toString();
        }
        JsonObject sender = sender(value(push, "mobileNumber"));
        if (sender == null) {
            return TravelApiServer.refusal(400, "No sender is registered with this mobile number").toString();
        }
        JsonObject beneficiary = null;
        for (JsonElement account : sender.getAsJsonArray("beneficiaries")) {
            if (account.getAsJsonObject().get("accountNumber").getAsString().equals(value(push, "accountNumber"))) {
                beneficiary = account.getAsJsonObject();
            }
        }
        if (beneficiary == null) {
            return TravelApiServer.refusal(400, "This account is not one of the sender's beneficiaries").toString();
        }
        double amount = Double.parseDouble(value(push, "amount").isEmpty() ? "0" : value(push, "amount"));
        JsonObject rules = data();
        if (amount < rules.get("minimumAmount").getAsDouble() || amount > rules.get("perTransferLimit").getAsDouble()) {
            return TravelApiServer.refusal(400, String.format("A transfer is from %.0f to %.0f", rules.get("minimumAmount").getAsDouble(),
                    rules.get("perTransferLimit").getAsDouble())).toString();
        }
        if (amount > limitLeft(sender)) {
            return TravelApiServer.refusal(400, String.format("This is over the sender's limit: %.0f left this month", limitLeft(sender))).toString();
        }
        String reference = "MT" + (5001 + api.data.moneyTransfers.size());
        JsonObject transfer = new JsonObject();
        transfer.addProperty("reference", reference);
        transfer.addProperty("mobile", sender.get("mobile").getAsString());
        transfer.addProperty("beneficiary", beneficiary.get("name").getAsString());
        transfer.addProperty("accountNumber", beneficiary.get("accountNumber").getAsString());
        transfer.addProperty("amount", amount);
        // nothing is charged over the amount until the payment (paid)
        transfer.addProperty("serviceCharge", 0.0);
        api.data.moneyTransfers.put(reference, transfer);
        synchronized (api.data.orders) {
            DataSet.User user = api.data.signedIn(request);
            api.data.orders.add(order(transfer, beneficiary, user == null ? transfer.get("mobile").getAsString() : user.email));
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("U", true);
        answer.addProperty("X", reference);
        return answer.toString();
    }

    /** A transfer paid (PaymentApi): its order totals what was charged, the part over the amount sent its service charge. */
    void paid(String reference, double charged) {
        JsonObject transfer = api.data.moneyTransfers.get(reference);
        if (transfer == null) {
            return;
        }
        transfer.addProperty("serviceCharge", charged - transfer.get("amount").getAsDouble());
        JsonObject order = new OrderApi(api).find(reference);
        OrderApi.total(order, charged);
        order.getAsJsonObject("itemsData").getAsJsonArray("details").get(0).getAsJsonObject()
                .addProperty("serviceCharge", transfer.get("serviceCharge").getAsDouble());
    }

    /** The transfer's order, made by the signed-in user, as the order detail gives it (OrderApi). */
    private JsonObject order(JsonObject transfer, JsonObject beneficiary, String user) {
        JsonObject detail = new JsonObject();
        detail.addProperty("transferAmount", transfer.get("amount").getAsDouble());
        detail.addProperty("serviceCharge", transfer.get("serviceCharge").getAsDouble());
        detail.addProperty("recieptId", transfer.get("reference").getAsString() + "-1");
        JsonArray details = new JsonArray();
        details.add(detail);
        JsonObject items = new JsonObject();
        items.addProperty("accountNo", beneficiary.get("accountNumber").getAsString());
        items.addProperty("IFSCCode", beneficiary.get("ifsc").getAsString());
        items.addProperty("beneName", beneficiary.get("name").getAsString());
        items.add("details", details);
        JsonObject order = OrderApi.order(user, transfer.get("reference").getAsString(), "MONEY_TRANSFER", "PAYMENTINPROGRESS",
                System.currentTimeMillis(), transfer.get("amount").getAsDouble() + transfer.get("serviceCharge").getAsDouble());
        order.addProperty("orderId", 6000 + api.data.moneyTransfers.size());
        order.add("itemsData", items);
        return order;
    }
}
