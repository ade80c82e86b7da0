/*
 * Part of the travel API stand-in (see TravelApiServer): becoming and being a travel agent. It stands
 * in for the agent registration API the Retrofit client calls (app.retrofit.Api: the states with
 * their cities, the email OTP and its check, the registration), and for the control panel's pull and
 * push of server-defined forms (the agent's profile, bookings between two dates, what a form submits).
 */
package travelapi;

import app.common.HttpLinks;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.Locale;

class AgentApi {

    private final TravelApiServer api;

    AgentApi(TravelApiServer api) {
        this.api = api;
    }

    void register() {
        api.serve("/api/v1/agents/countries", request -> states());
        api.serve("/api/v1/agents/email-otp", this::sendOtp);
        api.serve("/api/v1/agents/email-otp/verify", this::verifyOtp);
        api.serve("/api/v1/agents/register", this::registerAgent);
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
