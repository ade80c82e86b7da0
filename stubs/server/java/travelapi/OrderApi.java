/*
 * Part of the travel API stand-in (see TravelApiServer): the orders a person or agent made. It stands
 * in for the order list (My Trips and the approver's list), the order detail by reference number, the
 * web ticket page with its PDF and the cancel, approve and decline done on it, the issue of a blocked
 * booking and an agent's account ledger. Orders are DataSet.orders: the shipped orders.json and those
 * that bookings on this server add.
 */
package travelapi;

import app.common.HttpLinks;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Locale;

class OrderApi {

    /** Keys of an order record that only the server reads; the app is sent the rest. */
    private static final String[] SERVER_KEYS = {"user", "approver", "cancellationFee", "refund", "cancelledOn"};
    private static final String TIME = "yyyy-MM-dd HH:mm:ss.SSS";

    private final TravelApiServer api;

    OrderApi(TravelApiServer api) {
        this.api = api;
    }

    void register() {
        synchronized (api.data.orders) {
            if (api.data.orders.isEmpty()) {
                for (JsonElement order : api.data.file("orders").getAsJsonArray()) {
                    api.data.orders.add(order.getAsJsonObject().deepCopy());
                }
            }
        }
        api.serve(HttpLinks.LINK.ORDER_LIST, this::list);
        // after FlightApi: these links answer the orders kept here, and pass the flight bookings' own on
        TravelApiServer.Endpoint flightDetail = api.endpoint(HttpLinks.LINK.FLIGHT_ORDER_DETAIL);
        TravelApiServer.Endpoint flightConfirm = api.endpoint(HttpLinks.LINK.CONFIRM_BLOCK);
        api.serve(HttpLinks.LINK.FLIGHT_ORDER_DETAIL, request -> {
            if (flightDetail != null && find(request.suffix.replaceFirst("^/", "")) == null) {
                try {
                    return flightDetail.answer(request);
                } catch (TravelApiServer.ApiError unknown) {
                    // neither knows it: the answer below says so
                }
            }
            return detail(request);
        });
        api.serve(HttpLinks.LINK.CONFIRM_BLOCK, request -> flightConfirm == null
                || find(text(body(request), "referenceNo")) != null ? issue(request) : flightConfirm.answer(request));
        api.serve(HttpLinks.LINK.TRANSACTION_RETRIEVE, this::ledger);
        api.serve("/ticket", this::ticket);
    }

    /**
     * The signed-in user's orders (a guest's: those of the email they booked with), newest first; for an
     * approver (isAuthorize) the orders waiting for them.
     */
    private Object list(TravelApiServer.Request request) {
        DataSet.User user = api.data.signedIn(request);
        String who = user != null ? user.email : request.param("emailOrMobile");
        boolean approver = Boolean.parseBoolean(request.param("isAuthorize"));
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject order : orders()) {
            String owner = approver ? text(order, "approver") : text(order, "user");
            if (!who.isEmpty() && who.equalsIgnoreCase(owner)) {
                found.add(order);
            }
        }
        found.sort(Comparator.comparing((JsonObject order) -> text(order, "bookingDate")).reversed());
        JsonArray answer = new JsonArray();
        for (JsonObject order : found) {
            answer.add(forApp(order));
        }
        return answer.toString();
    }

    /** One order by the reference number after the link's path ("/<reference>"). */
    private Object detail(TravelApiServer.Request request) {
        JsonObject order = find(request.suffix.replaceFirst("^/", ""));
        return order == null ? TravelApiServer.refusal(404, "No booking found with this reference number") : forApp(order);
    }

    /** Issues a blocked booking named by the body's referenceNo: it becomes confirmed with its PNR. */
    private Object issue(TravelApiServer.Request request) {
        JsonObject order = find(text(body(request), "referenceNo"));
        if (order == null) {
            return TravelApiServer.refusal(404, "No booking found with this reference number");
        }
        synchronized (order) {
            if (!"BLOCKED".equals(text(order, "status"))) {
                return TravelApiServer.refusal(409, "Only a blocked booking can be issued; this one is " + text(order, "status"));
            }
            order.addProperty("status", "CONFIRMED");
            JsonObject segments = order.getAsJsonObject("itemsData").getAsJsonObject("A");
            if (segments != null) {
                for (String journey : segments.keySet()) {
                    segments.getAsJsonObject(journey).addProperty("S", "PN" + text(order, "referenceId").substring(2) + journey.charAt(0));
                }
            }
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("U", true);
        answer.addProperty("V", "Ticket issued");
        return answer;
    }

    /**
     * The web ticket page of an order: its status and fare, with the action links of its state
     * (cancel a confirmed booking, approve or decline one waiting for approval). action= takes the
     * step; format=pdf gives the e-ticket file.
     */
    private Object ticket(TravelApiServer.Request request) {
        JsonObject order = find(request.param("referenceNo"));
        if (order == null) {
            return "<html><body><p>No booking found with this reference number</p></body></html>";
        }
        String note = "";
        synchronized (order) {
            String action = request.param("action");
            String status = text(order, "status");
            if ("cancel".equals(action) && ("CONFIRMED".equals(status) || "BLOCKED".equals(status))) {
                double refund = refund(order);
                order.addProperty("status", "CANCELLED");
                order.addProperty("refund", refund);
                order.addProperty("cancelledOn", new SimpleDateFormat(TIME, Locale.ENGLISH).format(new Date()));
                order.addProperty("V", String.format(Locale.ENGLISH, "Cancelled. Refund of %.2f on its way.", refund));
                note = String.format(Locale.ENGLISH, "Booking cancelled. Refund: %.2f", refund);
            } else if (("approve".equals(action) || "decline".equals(action)) && "AUTHORIZATION_PENDING".equals(status)) {
                boolean approve = "approve".equals(action);
                order.addProperty("status", approve ? "AUTHORIZATION_DONE" : "CANCELLED");
                order.addProperty("authorizationStatus", approve ? "Approved" : "Declined");
                note = approve ? "Booking approved" : "Booking declined";
            } else if (!action.isEmpty()) {
                note = "This booking can't be changed now (" + status + ")";
            }
        }
        String reference = text(order, "referenceId");
        String fare = String.format(Locale.ENGLISH, "%.2f", total(order));
        if ("pdf".equals(request.param("format"))) {
            return pdf("E-ticket " + reference + "  " + text(order, "productType") + "  " + text(order, "status") + "  Total " + fare);
        }
        StringBuilder page = new StringBuilder("<html><body><h1>Ticket ").append(reference).append("</h1>");
        page.append("<p>Status: ").append(text(order, "status")).append("</p><p>Total: ").append(fare).append("</p>");
        if (!note.isEmpty()) {
            page.append("<p>").append(note).append("</p>");
        }
        String link = "/ticket?referenceNo=" + reference + "&action=";
        if ("CONFIRMED".equals(text(order, "status"))) {
            page.append("<p>Cancellation charge: ").append(String.format(Locale.ENGLISH, "%.2f", total(order) - refund(order)))
                    .append("</p><a id=\"cancel\" href=\"").append(link).append("cancel\">Cancel booking</a>");
        } else if ("AUTHORIZATION_PENDING".equals(text(order, "status"))) {
            page.append("<a id=\"approve\" href=\"").append(link).append("approve\">Approve</a>")
                    .append("<a id=\"decline\" href=\"").append(link).append("decline\">Decline</a>");
        }
        return page.append("<a href=\"/ticket?referenceNo=").append(reference).append("&format=pdf\">PDF</a></body></html>").toString();
    }

    /**
     * The signed-in agent's account in the asked period: shipped deposits, a debit for each booking made and a
     * credit for each refund, oldest first, each with the balance after it; the total is the balance.
     */
    private Object ledger(TravelApiServer.Request request) {
        JsonObject body = JsonParser.parseString(request.body.isEmpty() ? "{}" : request.body).getAsJsonObject();
        DataSet.User user = api.data.signedIn(request);
        List<JsonObject> records = user == null ? new ArrayList<>() : ledgerRecords(user.email);
        String from = text(body, "startTime");
        String to = text(body, "endTime");
        int count = body.has("count") ? body.get("count").getAsInt() : Integer.MAX_VALUE;
        JsonArray shown = new JsonArray();
        for (JsonObject record : records) {
            String time = text(record, "transactionTime");
            if ((from.isEmpty() || time.compareTo(from) >= 0) && (to.isEmpty() || time.compareTo(to) <= 0) && shown.size() < count) {
                shown.add(record);
            }
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("amount", balance(records));
        answer.add("paymentRecords", shown);
        return answer;
    }

    /** The balance after the last of the records (ledgerRecords). */
    static double balance(List<JsonObject> records) {
        return records.isEmpty() ? 0 : records.get(records.size() - 1).getAsJsonObject("amountDetails").get("BALANCE").getAsDouble();
    }

    /** Every record of who's account, oldest first, each with the balance after it. */
    List<JsonObject> ledgerRecords(String who) {
        List<JsonObject> records = new ArrayList<>();
        for (JsonElement deposit : api.data.file("ledger").getAsJsonArray()) {
            if (who.equalsIgnoreCase(text(deposit.getAsJsonObject(), "user"))) {
                records.add(record(text(deposit.getAsJsonObject(), "time"), text(deposit.getAsJsonObject(), "desc"),
                        text(deposit.getAsJsonObject(), "referenceId"), deposit.getAsJsonObject().get("amount").getAsDouble(), null));
            }
        }
        for (JsonObject order : orders()) {
            String status = text(order, "status");
            if (!who.equalsIgnoreCase(text(order, "user")) || !("CONFIRMED".equals(status) || order.has("refund"))) {
                continue;
            }
            records.add(record(text(order, "bookingDate"), "Booking " + text(order, "productType"), text(order, "referenceId"),
                    -total(order), text(order, "productType")));
            if (order.has("refund")) {
                records.add(record(text(order, "cancelledOn"), "Refund on cancellation", text(order, "referenceId"),
                        order.get("refund").getAsDouble(), text(order, "productType")));
            }
        }
        records.sort(Comparator.comparing(record -> text(record, "transactionTime")));
        double balance = 0;
        for (JsonObject record : records) {
            balance += record.get("amount").getAsDouble();
            JsonObject details = new JsonObject();
            details.addProperty("BALANCE", balance);
            record.add("amountDetails", details);
        }
        return records;
    }

    private static JsonObject body(TravelApiServer.Request request) {
        return JsonParser.parseString(request.body.isEmpty() ? "{}" : request.body).getAsJsonObject();
    }

    private static JsonObject record(String time, String desc, String reference, double amount, String orderType) {
        JsonObject record = new JsonObject();
        record.addProperty("transactionTime", time);
        record.addProperty("desc", desc);
        record.addProperty("referenceId", reference);
        record.addProperty("amount", amount);
        if (orderType != null) {
            record.addProperty("orderType", orderType);
        }
        return record;
    }

    /**
     * A new order as the order list and its detail read it: who booked it, its reference, product and
     * status, when it was booked and its total; each product adds its own search and items.
     */
    static JsonObject order(String user, String reference, String product, String status, long bookedAt, double total) {
        JsonObject fare = new JsonObject();
        fare.addProperty("A", total);
        fare.addProperty("B", "Total");
        JsonObject fares = new JsonObject();
        fares.add("TOTAL", fare);
        JsonObject payment = new JsonObject();
        payment.add("fareDetails", fares);
        JsonObject order = new JsonObject();
        order.addProperty("user", user);
        order.addProperty("referenceId", reference);
        order.addProperty("productType", product);
        order.addProperty("status", status);
        order.addProperty("bookingDate", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.ENGLISH).format(new Date(bookedAt)));
        order.add("paymentDetail", payment);
        return order;
    }

    /** The fare less the cancellation charge of the fare rules for each traveller, never below nothing. */
    private static double refund(JsonObject order) {
        JsonObject items = order.getAsJsonObject("itemsData");
        int travellers = 0;
        if (items.has("travellerDataList")) {
            travellers = items.getAsJsonArray("travellerDataList").size();
        } else if (items.has("A")) {
            for (String journey : items.getAsJsonObject("A").keySet()) {
                travellers = Math.max(travellers, items.getAsJsonObject("A").getAsJsonObject(journey).getAsJsonArray("T").size());
            }
        }
        double fee = order.has("cancellationFee") ? order.get("cancellationFee").getAsDouble() : 0;
        return Math.max(0, total(order) - fee * travellers);
    }

    static double total(JsonObject order) {
        return order.getAsJsonObject("paymentDetail").getAsJsonObject("fareDetails").getAsJsonObject("TOTAL").get("A").getAsDouble();
    }

    static void total(JsonObject order, double total) {
        order.getAsJsonObject("paymentDetail").getAsJsonObject("fareDetails").getAsJsonObject("TOTAL").addProperty("A", total);
    }

    List<JsonObject> orders() {
        synchronized (api.data.orders) {
            return new ArrayList<>(api.data.orders);
        }
    }

    /** The order booked under the reference (any case), or null. */
    JsonObject find(String reference) {
        for (JsonObject order : orders()) {
            if (text(order, "referenceId").equalsIgnoreCase(reference)) {
                return order;
            }
        }
        return null;
    }

    /** The order as the app reads it: the record without the server's own keys. */
    private static JsonObject forApp(JsonObject order) {
        JsonObject copy;
        synchronized (order) {
            copy = order.deepCopy();
        }
        for (String key : SERVER_KEYS) {
            copy.remove(key);
        }
        return copy;
    }


    /** A one-page PDF file showing the line of text. */
    private static String pdf(String line) {
        String content = "BT /F1 14 Tf 40 780 Td (" + line.replace("(", "").replace(")", "") + ") Tj ET";
        String[] objects = {"<< /Type /Catalog /Pages 2 0 R >>", "<< /Type /Pages /Kids [3 0 R] /Count 1 >>",
                "<< /Type /Page /Parent 2 0 R /MediaBox [0 0 595 842] /Contents 4 0 R /Resources << /Font << /F1 5 0 R >> >> >>",
                "<< /Length " + content.length() + " >>\nstream\n" + content + "\nendstream",
                "<< /Type /Font /Subtype /Type1 /BaseFont /Helvetica >>"};
        StringBuilder pdf = new StringBuilder("%PDF-1.4\n");
        StringBuilder xref = new StringBuilder("xref\n0 " + (objects.length + 1) + "\n0000000000 65535 f \n");
        for (int i = 0; i < objects.length; i++) {
            xref.append(String.format("%010d 00000 n \n", pdf.length()));
            pdf.append(i + 1).append(" 0 obj\n").append(objects[i]).append("\nendobj\n");
        }
        int start = pdf.length();
        return pdf.append(xref).append("trailer\n<< /Size ").append(objects.length + 1).append(" /Root 1 0 R >>\nstartxref\n")
                .append(start).append("\n%%EOF\n").toString();
    }

    static String text(JsonObject object, String key) {
        JsonElement value = object.get(key);
        return value == null || value.isJsonNull() ? "" : value.getAsString();
    }
}
