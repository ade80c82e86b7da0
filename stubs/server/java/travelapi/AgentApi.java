/*
 * Part of the travel API stand-in (see TravelApiServer): becoming and being a travel agent. It stands
 * in for the agent registration API the Retrofit client calls (app.retrofit.Api: the states with
 * their cities, the email OTP and its check, the registration), and for the control panel's pull and
 * push of server-defined forms (the agent's profile, bookings between two dates, what a form submits,
 * a deposit the agent reports).
 */
package travelapi;

import app.common.HttpLinks;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.Locale;
import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.Pattern;

/**
 * Serves the agent routes, whose handlers read and write the shared in-memory api.data:
 * registration codes, verified emails, agents, per-agent control panel forms and reported
 * deposits. Registration needs its calls in order: sendOtp keeps a code per lowercased email,
 * verifyOtp drops it and marks the email verified, then registerAgent accepts a body whose email
 * no agent has. Pull answers profile pairs or a bookings form built from OrderApi's orders; push
 * checks a GST number, needs a signed-in user, then keeps a pending deposit or the form's values.
 * Success flags are the strings "true" or "false"; errors sit under "err" or "W".
 */
class AgentApi {

    /** A GST number: state code, PAN, entity number, Z, check character. */
    private static final Pattern GST_NUMBER = Pattern.compile("\\d{2}[A-Z]{5}\\d{4}[A-Z][1-9A-Z]Z[0-9A-Z]");

    private final TravelApiServer api;

    AgentApi(TravelApiServer api) {
        this.api = api;
    }

    void register() {
        api.serve("/api/v1/agents/countries", request -> states());
        api.serve("/api/v1/agents/email-otp", this::sendOtp);
        api.serve("/api/v1/agents/email-otp/verify", this::verifyOtp);
        api.serve("/api/v1/agents/register", this::registerAgent);
        api.serve(HttpLinks.LINK.CONTROL_PANEL_PULL_REQUEST, this::pull);
        api.serve(HttpLinks.LINK.CONTROL_PANEL_PUSH_REQUEST, this::push);
    }

    /**
     * A control panel form's data for the signed-in agent: the profile's values (GET_AGENT_DATA) as
     * name/value pairs, or the form of the agent's bookings between two dates (formBookingResults).
     */
    private Object pull(TravelApiServer.Request request) throws TravelApiServer.ApiError {
        JsonObject body = JsonParser.parseString(request.body.isEmpty() ? "{}" : request.body).getAsJsonObject();
        DataSet.User user = api.data.signedIn(request);
        String agent = user == null ? "" : user.email;
        String formId = text(body, "formId");
        if ("GET_AGENT_DATA".equals(formId)) {
            JsonArray pairs = new JsonArray();
            if (user != null) {
                pairs.add(pair("agencyName", user.name));
                pairs.add(pair("emailId", user.email));
                pairs.add(pair("mobileNumber", user.mobile));
                pairs.add(pair("balance", String.format(Locale.ENGLISH, "%.2f", user.depositBalance)));
            }
            for (JsonElement profile : api.data.file("agent_profiles").getAsJsonArray()) {
                if (agent.equalsIgnoreCase(text(profile.getAsJsonObject(), "email"))) {
                    pairs.add(pair("agentName", text(profile.getAsJsonObject(), "agentName")));
                    pairs.add(pair("city", text(profile.getAsJsonObject(), "city")));
                }
            }
            return pairs.toString();
        }
        if ("formBookingResults".equals(formId)) {
            return bookings(agent, values(body));
        }
        throw new TravelApiServer.ApiError(404, "no control panel form " + formId);
    }

    /** The agent's bookings made from fromDate to toDate (dd-mm-yyyy), of productType when named. */
    private String bookings(String agent, JsonObject values) {
        String from = day(text(values, "fromDate"));
        String to = day(text(values, "toDate"));
        String product = text(values, "productType");
        JsonArray fields = new JsonArray();
        for (JsonObject order : new OrderApi(api).orders()) {
            String booked = OrderApi.text(order, "bookingDate").substring(0, 10);
            if (agent.equalsIgnoreCase(OrderApi.text(order, "user")) && booked.compareTo(from) >= 0 && booked.compareTo(to) <= 0
                    && (product.isEmpty() || product.equals(OrderApi.text(order, "productType")))) {
                JsonObject title = new JsonObject();
                title.addProperty("text", OrderApi.text(order, "referenceId") + "  " + OrderApi.text(order, "productType")
                        + "  " + OrderApi.text(order, "status"));
                JsonObject value = new JsonObject();
                value.addProperty("inputType", "LABEL");
                value.addProperty("value", "Booked " + booked + ", total " + String.format(Locale.ENGLISH, "%.2f", OrderApi.total(order)));
                JsonObject field = new JsonObject();
                field.addProperty("id", OrderApi.text(order, "referenceId"));
                field.add("titleBox", title);
                field.add("valueBox", value);
                fields.add(field);
            }
        }
        JsonObject header = new JsonObject();
        header.addProperty("title", fields.size() + " bookings");
        header.addProperty("subTitle", text(values, "fromDate") + " to " + text(values, "toDate"));
        JsonObject form = new JsonObject();
        form.addProperty("formId", "formBookingResults");
        form.addProperty("formTitle", "Bookings");
        form.add("header", header);
        form.add("fields", fields);
        return form.toString();
    }

    /** Keeps what a control panel form submits, under the agent and the form; a GST number is checked first. */
    private Object push(TravelApiServer.Request request) {
        JsonObject body = JsonParser.parseString(request.body.isEmpty() ? "{}" : request.body).getAsJsonObject();
        String formId = text(body, "formId");
        JsonObject values = values(body);
        JsonObject answer = new JsonObject();
        if ("formGstRegistration".equals(formId) && !GST_NUMBER.matcher(text(values, "gstNumber").toUpperCase(Locale.ENGLISH)).matches()) {
            JsonObject error = new JsonObject();
            error.addProperty("detail", "Enter a valid 15 character GST number");
            answer.add("W", error);
            return answer.toString();
        }
        DataSet.User user = api.data.signedIn(request);
        if (user == null) {
            JsonObject error = new JsonObject();
            error.addProperty("detail", "Your session has ended, please sign in again");
            answer.add("W", error);
            return answer.toString();
        }
        if ("formUpdateDeposit".equals(formId)) {
            return reportDeposit(user, values, answer);
        }
        api.data.controlPanelForms.computeIfAbsent(user.email.toLowerCase(Locale.ENGLISH),
                key -> new ConcurrentHashMap<>()).put(formId, values);
        answer.addProperty("U", true);
        answer.addProperty("V", "formGstRegistration".equals(formId) ? "GST details saved" : "Saved");
        return answer.toString();
    }

    /**
     * A deposit the agent reports: kept on the agent's account, pending until it is verified (the balance
     * stays), under a reference made of its date and its number among the agent's reports.
     */
    private String reportDeposit(DataSet.User agent, JsonObject values, JsonObject answer) {
        double amount = values.has("amount") ? values.get("amount").getAsDouble() : 0;
        String[] date = text(values, "depositDate").split("-");
        if (amount <= 0 || date.length != 3 || date[2].length() != 4) {
            JsonObject error = new JsonObject();
            error.addProperty("detail", "Enter the amount and the date of the deposit");
            answer.add("W", error);
            return answer.toString();
        }
        JsonObject deposit = values.deepCopy();
        synchronized (agent.reportedDeposits) {
            deposit.addProperty("referenceId", "DEP" + date[2].substring(2) + date[1] + date[0] + (agent.reportedDeposits.size() + 1));
            deposit.addProperty("status", "PENDING");
            agent.reportedDeposits.add(deposit);
        }
        answer.addProperty("U", true);
        answer.addProperty("V", String.format(Locale.ENGLISH, "Deposit of %.2f by %s on %s is pending verification, reference %s",
                amount, text(values, "paymentMode"), text(values, "depositDate"), text(deposit, "referenceId")));
        return answer.toString();
    }

    /** The request's name/value pairs as one object. */
    private static JsonObject values(JsonObject body) {
        JsonObject values = new JsonObject();
        if (body.has("valuePairList")) {
            for (JsonElement pair : body.getAsJsonArray("valuePairList")) {
                JsonElement value = pair.getAsJsonObject().get("value");
                values.add(text(pair.getAsJsonObject(), "name"), value == null ? null : value.deepCopy());
            }
        }
        return values;
    }

    private static JsonObject pair(String name, String value) {
        JsonObject pair = new JsonObject();
        pair.addProperty("name", name);
        pair.addProperty("value", value);
        return pair;
    }

    /** dd-mm-yyyy as yyyy-mm-dd, which sorts. */
    private static String day(String date) {
        String[] parts = date.split("-");
        return parts.length == 3 ? parts[2] + "-" + parts[1] + "-" + parts[0] : "";
    }

    private Object states() {
        JsonObject answer = new JsonObject();
        answer.addProperty("isEmailRegistrationOTPRequired", "true");
        answer.add("stateList", api.data.file("agent_states"));
        return answer;
    }

    /** A new six-digit code for the body's email, kept until it is checked. */
    private Object sendOtp(TravelApiServer.Request request) {
        String email = body(request, "email").toLowerCase(Locale.ENGLISH);
        if (!email.contains("@")) {
            return result(false, "Enter a valid email address");
        }
        api.data.registrationOtps.put(email, String.format("%06d", (long) (Math.random() * 1000000)));
        return result(true, null);
    }

    private Object verifyOtp(TravelApiServer.Request request) {
        String email = body(request, "email").toLowerCase(Locale.ENGLISH);
        String otp = api.data.registrationOtps.get(email);
        if (otp == null || !otp.equals(body(request, "otp"))) {
            return result(false, "The OTP is not correct");
        }
        api.data.registrationOtps.remove(email);
        api.data.verifiedAgentEmails.add(email);
        return result(true, null);
    }

    /** Keeps the registration of a verified email that no agent has yet. */
    private Object registerAgent(TravelApiServer.Request request) {
        JsonObject agent = JsonParser.parseString(request.body.isEmpty() ? "{}" : request.body).getAsJsonObject();
        String email = text(agent, "email").toLowerCase(Locale.ENGLISH);
        if (!api.data.verifiedAgentEmails.contains(email)) {
            return result(false, "Verify your email address first");
        }
        synchronized (api.data.agents) {
            for (JsonObject known : api.data.agents) {
                if (email.equalsIgnoreCase(text(known, "email"))) {
                    return result(false, "An agent with this email is already registered");
                }
            }
            api.data.agents.add(agent);
        }
        return result(true, null);
    }

    private static JsonObject result(boolean success, String error) {
        JsonObject answer = new JsonObject();
        answer.addProperty("success", String.valueOf(success));
        if (error != null) {
            JsonObject err = new JsonObject();
            err.addProperty("detail", error);
            answer.add("err", err);
        }
        return answer;
    }

    private static String body(TravelApiServer.Request request, String key) {
        return text(JsonParser.parseString(request.body.isEmpty() ? "{}" : request.body).getAsJsonObject(), key);
    }

    static String text(JsonObject object, String key) {
        JsonElement value = object.get(key);
        return value == null || value.isJsonNull() ? "" : value.getAsString();
    }
}
