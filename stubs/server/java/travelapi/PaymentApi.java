/*
 * Part of the travel API stand-in (see TravelApiServer): the payment page of every product. It
 * takes the product and amount the app sends: the payment methods open to a product
 * (payment_methods.json, an empty "products" list is every product) and the fee of a payment mode
 * (payment_fees.json: a percentage of the amount plus a flat part). Cards, net banking, wallets
 * and EMI are outside gateways, which are billing: the gateway page served here (at "localhost",
 * another host than the server's, as a bank's would be) answers unpaid and sends the person back
 * to the server's return page; the payment is kept as UNPAID under the booking's reference. The
 * saved cards of a user (saved_cards.json, masked) come with the account (UserApi). Coupons and
 * the worth of a point come from vouchers.json; a user's points are spent when a payment that
 * redeems them completes, and a payment left with nothing to charge (paid by points) is paid here
 * and returns straight to the server's own page. The order booked under the reference, if the
 * orders (OrderApi) hold one, takes the payment's outcome as its status (a held one stays held
 * until paid). The mediums marked "account" (the deposit, the distributor credit, both, and a bank
 * transfer to the accounts listed) are offered to a signed-in agent alone: the first three pay at
 * once from the balances the agent has (DataSet.User), a bank transfer is made offline, so its
 * booking waits (PAYMENTINPROGRESS) until the money arrives.
 */
package travelapi;

import app.common.HttpLinks;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Locale;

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
        api.serve(HttpLinks.LINK.COMPLETE_PAYMENT, this::completePayment);
        api.serve(HttpLinks.LINK.VOUCHER_VALIDATION, this::voucher);
        api.serve(HttpLinks.LINK.VALIDATE_VIA_POINTS, this::points);
        api.serve(HttpLinks.LINK.HOTEL_VALIDATE_VIA_POINTS, this::points);
    }

    private static JsonObject body(TravelApiServer.Request request) {
        return request.body.isEmpty() ? new JsonObject() : JsonParser.parseString(request.body).getAsJsonObject();
    }

    private static String text(JsonObject object, String name) {
        return object.has(name) && !object.get(name).isJsonNull() ? object.get(name).getAsString() : "";
    }

    /** {"U":true,"mediumList":[...]}: the mediums open to the requested product (an agent's accounts to an agent). */
    private Object paymentMethods(TravelApiServer.Request request) {
        String product = text(body(request), "productType");
        DataSet.User user = api.data.signedIn(request);
        boolean agent = user != null && "B2B".equals(user.role);
        JsonArray mediums = new JsonArray();
        for (JsonElement element : api.data.file("payment_methods").getAsJsonArray()) {
            JsonObject medium = element.getAsJsonObject().deepCopy();
            JsonArray products = medium.getAsJsonArray("products");
            boolean account = medium.has("account") && medium.remove("account").getAsBoolean();
            if ((products.size() == 0 || products.contains(JsonParser.parseString('"' + product + '"'))) && (agent || !account)) {
                medium.remove("products");
                mediums.add(medium);
            }
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("U", true);
        answer.add("mediumList", mediums);
        return answer;
    }

    /** The fee of a payment mode on an amount (none on nothing), rounded to the rupee: {"A":{"PAYMENT_FEE":[{"amount":..}]}}. */
    double fee(String paymentMode, double amount) {
        JsonObject fees = api.data.file("payment_fees").getAsJsonObject();
        JsonObject rule = fees.has(paymentMode) ? fees.getAsJsonObject(paymentMode) : fees.getAsJsonObject("default");
        return amount <= 0 ? 0 : Math.round(amount * rule.get("percent").getAsDouble() / 100 + rule.get("flat").getAsDouble());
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
        // VALIDATE_DATA: whether the agent's account covers the amount (FAILURE with the reason if not)
        if ("VALIDATE_DATA".equals(text(fee, "componentType")) && isAccount(text(fee, "paymentMode"))) {
            String refused = fromAccount(api.data.signedIn(request), text(fee, "paymentMode"), amount, false);
            JsonObject validation = new JsonObject();
            if (refused != null) {
                validation.addProperty("statusCode", "FAILURE");
                validation.addProperty("message", refused);
            }
            JsonArray validations = new JsonArray();
            validations.add(validation);
            map.add("VALIDATE_DATA", validations);
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("U", true);
        answer.add("A", map);
        return answer;
    }

    /** The modes paid from the agent's own accounts. */
    static boolean isAccount(String mode) {
        return mode.equalsIgnoreCase("DEPOSIT") || mode.equalsIgnoreCase("DistCredit") || mode.equalsIgnoreCase("DepositandDistCredit");
    }

    /**
     * Pays amount from what a mode draws on: the agent's deposit (DEPOSIT), distributor credit
     * (DistCredit) or both, the deposit first (DepositandDistCredit); with take false it only
     * checks. Null when covered, else why not.
     */
    static String fromAccount(DataSet.User user, String mode, double amount, boolean take) {
        boolean deposit = !mode.equalsIgnoreCase("DistCredit");
        boolean credit = !mode.equalsIgnoreCase("DEPOSIT");
        synchronized (PaymentApi.class) {
            double balance = user == null ? 0 : (deposit ? user.depositBalance : 0) + (credit ? user.distributorCredit : 0);
            if (balance < amount) {
                return String.format(Locale.ENGLISH, "Your %s (%.0f) does not cover %.0f",
                        deposit && credit ? "deposit and distributor credit" : deposit ? "deposit" : "distributor credit", balance, amount);
            }
            if (take) {
                double fromDeposit = deposit ? Math.min(amount, user.depositBalance) : 0;
                user.depositBalance -= fromDeposit;
                user.distributorCredit -= amount - fromDeposit;
            }
            return null;
        }
    }

    /** What a bank transfer (BA) asks: the amount to the bank account picked (its sub-medium id), quoting the booking. */
    static String transferNote(DataSet data, String bankId, double amount, String reference) {
        String bank = bankId;
        for (JsonElement medium : data.file("payment_methods").getAsJsonArray()) {
            for (JsonElement account : "BA".equals(text(medium.getAsJsonObject(), "code"))
                    ? medium.getAsJsonObject().getAsJsonArray("subMediums") : new JsonArray()) {
                if (text(account.getAsJsonObject(), "id").equals(bankId)) {
                    bank = text(account.getAsJsonObject(), "code");
                }
            }
        }
        return String.format(Locale.ENGLISH, "Transfer %.0f to %s quoting %s. The booking is confirmed once the money arrives.",
                amount, bank, reference);
    }

    /**
     * A payment through an outside gateway: {"action1": the gateway page for this payment}. The
     * payment is kept under the booking's reference with the amount and product the app sent.
     * From an agent's account it is paid at once (or refused when the balance falls short); by
     * bank transfer it waits for the money (PENDING), the order showing where to send it.
     */
    private Object pay(TravelApiServer.Request request) throws TravelApiServer.ApiError {
        String reference = request.param("reference_id");
        if (reference.isEmpty()) {
            throw new TravelApiServer.ApiError(400, "no booking to pay for");
        }
        String mode = request.param("payment_mode");
        boolean account = isAccount(mode);
        boolean transfer = mode.equalsIgnoreCase("BA");
        double amount = request.param("amount").isEmpty() ? 0 : Double.parseDouble(request.param("amount"));
        String refused = account ? fromAccount(api.data.signedIn(request), mode, amount, true) : null;
        if (refused != null) {
            return TravelApiServer.refusal(402, refused);
        }
        JsonObject payment = new JsonObject();
        payment.addProperty("reference", reference);
        payment.addProperty("product", request.param("product_flow"));
        payment.addProperty("amount", request.param("amount"));
        payment.addProperty("mode", account || transfer ? mode : request.param("payment_type"));
        payment.addProperty("subType", request.param("payment_sub_type"));
        payment.addProperty("status", account ? "PAID" : transfer ? "PENDING" : "UNPAID");
        api.data.payments.put(reference, payment);
        orderStatus(reference, account ? "CONFIRMED" : transfer ? "PAYMENTINPROGRESS" : "PAYMENTNOTCOMPLETED");
        // a holiday keeps its price less the coupon, a money transfer's receipt totals what is charged
        new HolidayApi(api).paid(reference, request.param("coupon_code"));
        new MoneyTransferApi(api).paid(reference, amount);
        JsonObject answer = new JsonObject();
        if (account || transfer) {
            answer.addProperty("U", true);
            if (transfer) {
                answer.addProperty("V", transferNote(api.data, request.param("payment_sub_type"), amount, reference));
                orderNote(reference, answer.get("V").getAsString());
            }
            return answer;
        }
        answer.addProperty("action1", gatewayLink(api, reference, request.param("amount")));
        return answer;
    }

    /** The outside gateway's page for paying amount on the reference (at "localhost", another host than the server's). */
    static String gatewayLink(TravelApiServer api, String reference, String amount) {
        return api.address().replace("127.0.0.1", "localhost") + GATEWAY + "?reference="
                + URLEncoder.encode(reference, StandardCharsets.UTF_8) + "&amount=" + amount;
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

    private static JsonObject error(String detail) {
        JsonObject error = new JsonObject();
        error.addProperty("detail", detail);
        JsonObject answer = new JsonObject();
        answer.addProperty("U", false);
        answer.add("W", error);
        return answer;
    }

    /**
     * A coupon for the product and total the app sends: {"A":[{"A":"DISCOUNT","B":amount,"V":message}]},
     * or the reason it does not apply.
     */
    private Object voucher(TravelApiServer.Request request) {
        JsonObject check = body(request);
        String code = check.has("voucher") ? text(check.getAsJsonObject("voucher"), "identifier").toUpperCase() : "";
        double total = check.has("totalAmount") && !check.get("totalAmount").isJsonNull() ? check.get("totalAmount").getAsDouble() : 0;
        JsonElement rule = api.data.file("vouchers").getAsJsonObject().getAsJsonObject("vouchers").get(code);
        if (rule == null) {
            return error("The coupon " + code + " is not valid");
        }
        JsonObject coupon = rule.getAsJsonObject();
        JsonArray products = coupon.getAsJsonArray("products");
        if (products.size() > 0 && !products.contains(JsonParser.parseString('"' + text(check, "productType") + '"'))) {
            return error("The coupon " + code + " is not valid on this booking");
        }
        if (total < coupon.get("minAmount").getAsDouble()) {
            return error("The coupon " + code + " needs a booking of at least " + coupon.get("minAmount").getAsInt());
        }
        double discount = coupon.has("flat") ? coupon.get("flat").getAsDouble()
                : Math.min(Math.round(total * coupon.get("percent").getAsDouble() / 100), coupon.get("max").getAsDouble());
        JsonObject component = new JsonObject();
        component.addProperty("A", "DISCOUNT");
        component.addProperty("B", discount);
        component.addProperty("V", coupon.get("message").getAsString());
        JsonArray components = new JsonArray();
        components.add(component);
        JsonObject answer = new JsonObject();
        answer.addProperty("U", true);
        answer.add("A", components);
        return answer;
    }

    private DataSet.User user(TravelApiServer.Request request, String email) {
        DataSet.User user = api.data.signedIn(request);
        return user != null ? user : api.data.user(email);
    }

    /**
     * The points of the request that can be redeemed: no more than the user has and than the
     * fare is worth ("X"), with the reason when fewer than asked.
     */
    private Object points(TravelApiServer.Request request) {
        JsonObject check = body(request);
        DataSet.User user = user(request, text(check, "email"));
        if (user == null) {
            return error("Please sign in to use your points");
        }
        int asked = check.has("points") ? check.get("points").getAsInt() : 0;
        double perPoint = api.data.rupeesPerPoint();
        double fare = check.has("totalFare") ? check.get("totalFare").getAsDouble() : 0;
        long granted = Math.min(asked, Math.min((long) user.points, (long) Math.floor(fare / perPoint)));
        JsonObject answer = new JsonObject();
        answer.addProperty("U", true);
        answer.addProperty("X", String.valueOf(granted));
        if (granted < asked) {
            answer.addProperty("V", "Only " + granted + " of your points can be used on this booking");
        }
        return answer;
    }

    /**
     * Pays for a booked order (AbstractBookingRequest): the points it redeems are spent; with
     * nothing left to charge it is paid and returns to the server's own page, else it goes on at
     * the outside gateway (unpaid). {"B": reference, "paymentlink": the page}.
     */
    private Object completePayment(TravelApiServer.Request request) {
        JsonObject booking = body(request);
        JsonObject pay = booking.has("payment") ? booking.getAsJsonObject("payment") : new JsonObject();
        String reference = text(pay, "referenceId");
        if (reference.isEmpty()) {
            return error("No booking to pay for");
        }
        int points = booking.has("voucher") && booking.getAsJsonObject("voucher").has("points")
                ? booking.getAsJsonObject("voucher").get("points").getAsInt() : 0;
        DataSet.User user = api.data.signedIn(request);
        if (points > 0 && (user == null || user.points < points)) {
            return error("You do not have " + points + " points");
        }
        double amount = pay.has("amountToCharge") ? pay.get("amountToCharge").getAsDouble() : 0;
        JsonObject payment = new JsonObject();
        payment.addProperty("reference", reference);
        payment.addProperty("product", text(booking, "productType"));
        payment.addProperty("amount", amount);
        payment.addProperty("mode", text(pay, "paymentMode"));
        payment.addProperty("subType", text(pay, "paymentSubType"));
        payment.addProperty("points", points);
        payment.addProperty("status", amount <= 0 ? "PAID" : "UNPAID");
        api.data.payments.put(reference, payment);
        orderStatus(reference, amount <= 0 ? "CONFIRMED" : "PAYMENTNOTCOMPLETED");
        if (amount <= 0 && points > 0) {
            user.points -= points;
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("U", true);
        answer.addProperty("B", reference);
        answer.addProperty("paymentlink", amount <= 0
                ? api.address() + RETURN + "?reference=" + URLEncoder.encode(reference, StandardCharsets.UTF_8)
                : gatewayLink(api, reference, String.valueOf(Math.round(amount))));
        return answer;
    }

    /** The message the order booked under the reference shows with its status. */
    private void orderNote(String reference, String note) {
        JsonObject order = new OrderApi(api).find(reference);
        if (order != null) {
            order.addProperty("V", note);
        }
    }

    /**
     * The status of the order booked under the reference, when the orders hold one. A held (BLOCKED)
     * order stays held until paid: its product's own order detail settles it (BusApi).
     */
    private void orderStatus(String reference, String status) {
        synchronized (api.data.orders) {
            for (JsonObject order : api.data.orders) {
                if (order.has("referenceId") && reference.equals(order.get("referenceId").getAsString())
                        && ("CONFIRMED".equals(status) || !"BLOCKED".equals(text(order, "status")))) {
                    order.addProperty("status", status);
                }
            }
        }
    }
}
