/*
 * Part of the travel API stand-in (see TravelApiServer): the data files it ships, read from
 * resources/travelapi/<name>.json on the class path, and the state that requests leave in memory.
 */
package travelapi;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public class DataSet {

    /** Devices that saved their information, by device id: the last form they sent. */
    public final Map<String, Map<String, String>> devices = new ConcurrentHashMap<>();

    private final Map<String, JsonElement> files = new ConcurrentHashMap<>();

    /**
     * The day the data files were written on: each of their dates ("yyyy-MM-dd", maybe with a time) is
     * served moved by the days from then to today, so that what was booked days ago, or travels in some
     * weeks, still does.
     */
    public static final LocalDate SHIPPED_ON = LocalDate.of(2026, 12, 17);

    /** A date of the data files as it is served today. */
    public static String moved(String date) {
        return LocalDate.parse(date.substring(0, 10)).plusDays(ChronoUnit.DAYS.between(SHIPPED_ON, LocalDate.now()))
                + date.substring(10);
    }

    private static JsonElement moveDates(JsonElement element) {
        if (element.isJsonObject()) {
            for (Map.Entry<String, JsonElement> member : element.getAsJsonObject().entrySet()) {
                member.setValue(moveDates(member.getValue()));
            }
        } else if (element.isJsonArray()) {
            for (int i = 0; i < element.getAsJsonArray().size(); i++) {
                element.getAsJsonArray().set(i, moveDates(element.getAsJsonArray().get(i)));
            }
        } else if (element.isJsonPrimitive() && element.getAsString().matches("\\d{4}-\\d{2}-\\d{2}( [\\d:.]+)?")) {
            return new JsonPrimitive(moved(element.getAsString()));
        }
        return element;
    }

    /** The data file resources/travelapi/<name>.json, read once, its dates moved to today. */
    public JsonElement file(String name) {
        return files.computeIfAbsent(name, key -> {
            try (Reader reader = new InputStreamReader(
                    DataSet.class.getResourceAsStream("/travelapi/" + key + ".json"), StandardCharsets.UTF_8)) {
                return moveDates(JsonParser.parseReader(reader));
            } catch (Exception e) {
                throw new IllegalStateException("data file " + key + ".json: " + e);
            }
        });
    }

    /** What one redeemed point is worth (vouchers.json). */
    public double rupeesPerPoint() {
        return file("vouchers").getAsJsonObject().getAsJsonObject("points").get("rupeesPerPoint").getAsDouble();
    }

    /** Seats sold by bookings, by "<flight id>_<yyyyMMdd>" (FlightApi). */
    public final Map<String, Integer> seatsSold = new ConcurrentHashMap<>();

    /** GST invoice details by user id, by GST number: the shipped ones (gst.json), then those bookings sent (FlightApi). */
    public final Map<String, Map<String, JsonObject>> gstDetails = new ConcurrentHashMap<>();

    /**
     * Flight bookings by reference, each as the order detail reply (OrderDetail) gives it: referenceId,
     * orderId, productType FLIGHT, status (CONFIRMED, BLOCKED, PAYMENTNOTCOMPLETED), bookingDate,
     * paymentDetail.fareDetails.TOTAL, globalSearchQuery.flightSearchRequest, itemsData (travellerDataList,
     * flights, timelimit of a block; once confirmed each traveller's segmentBookingDetails, a PNR per
     * flight, as in orders.json), deliveryData, ticketPnrs once confirmed, and "user": the email of
     * who booked (the signed-in user, else the contact). Each is also in orders (FlightApi).
     */
    public final Map<String, JsonObject> flightOrders = new ConcurrentHashMap<>();

    /** Flight reviews and quotes made, to number them (FlightApi). */
    public final java.util.concurrent.atomic.AtomicInteger flightReviews = new java.util.concurrent.atomic.AtomicInteger();

    /** Bills and recharges booked, by reference: the request, its account and amount. */
    public final Map<String, JsonObject> bills = new ConcurrentHashMap<>();

    /** Payments made on the payment page, by the booking's reference: mode, amount, product, status. */
    public final Map<String, JsonObject> payments = new ConcurrentHashMap<>();
    /** The accounts by user id: the people and agents of users.json, then those who register. */
    public final Map<String, User> users = new ConcurrentHashMap<>();

    /** Signed-in sessions: the auth token a sign-in gave (sent back as header Via-User-Token) to its user id. */
    public final Map<String, String> sessions = new ConcurrentHashMap<>();

    /** OTPs issued and not yet used, by purpose and whom they were sent to: "LOGIN:<user id>", "DEVICE:<device id>", ... */
    public final Map<String, String> otps = new ConcurrentHashMap<>();

    /** Devices the fraud check holds back: their requests answer error 1030 until an OTP sent to them is verified. */
    public final Set<String> flaggedDevices = ConcurrentHashMap.newKeySet();

    /** Short referral links the URL shortener stand-in made: code to long link. */
    public final Map<String, String> shortLinks = new ConcurrentHashMap<>();

    /** The user a request is signed in as (its Via-User-Token header), or null. */
    public User signedIn(TravelApiServer.Request request) {
        String userId = sessions.get(request.header("Via-User-Token"));
        return userId == null ? null : users.get(userId);
    }

    /** The user whose email (any case) or mobile number this is, or null. */
    public User user(String emailOrMobile) {
        for (User user : users.values()) {
            if (user.email.equalsIgnoreCase(emailOrMobile.trim()) || user.mobile.equals(emailOrMobile.trim())) {
                return user;
            }
        }
        return null;
    }

    /** An account: a person ("B2C", with referral points) or an agent ("B2B", with a deposit balance). */
    public static class User {
        public String id;
        public String role;
        public String title;
        public String name;
        public String email;
        public String mobile;
        public String password;
        public String referralCode;
        /** The referral code of the user who referred this one, when given at sign-up or claimed. */
        public String referredBy;
        public double points;
        /** What this user's referrals have earned them so far. */
        public double referralEarnings;
        /** How many of this user's referrals were spent on free recharges. */
        public int referralsUsed;
        public double depositBalance;
        /** The credit an agent's distributor gives, spent like the deposit (PaymentApi.fromAccount). */
        public double distributorCredit;
        /** Deposits the agent reported (AgentApi), each pending until verified: the form's values, referenceId, status. */
        public final List<JsonObject> reportedDeposits = new ArrayList<>();
        public double cashLimit;
        public String transactionPin;
        /** The saved travellers as the app last sent them: {"passengerDetails":[PassengerDetail, ...]}. */
        public JsonElement travellers;
    }
    /**
     * Hotel bookings by reference ("HT..."), in the order made (HotelApi): hotelId, hotelName, city,
     * roomId, roomName, rate, checkIn and checkOut ("yyyy-MM-dd"), nights, rooms, roomGuests ("2-0,2-1":
     * adults-children per room), guests (names per room), email, mobile, amount and currency and bookedAt
     * (ms). Each is also an order in orders (productType HOTEL), which holds its status.
     */
    public final Map<String, com.google.gson.JsonObject> hotelBookings = java.util.Collections.synchronizedMap(new java.util.LinkedHashMap<>());

    /** Holiday enquiries as they were sent (name, email, mobile, packageId, journeyDate...), with the package's name. */
    public final java.util.List<Map<String, String>> holidayEnquiries = new java.util.concurrent.CopyOnWriteArrayList<>();

    /** Holiday bookings by reference id: package, travel date, contact, travellers by room and price (its order is in orders). */
    public final Map<String, com.google.gson.JsonObject> holidayBookings = new ConcurrentHashMap<>();
    /** Bus itineraries reviewed, by itinerary key: the review answer (buses, chosen seats and stops, total fare). */
    public final Map<String, com.google.gson.JsonObject> busReviews = new ConcurrentHashMap<>();

    /** Bus seats sold by blocks, by bus key ("<bus id>_<yyyy-MM-dd>"). */
    public final Map<String, java.util.Set<String>> busSeatsSold = new ConcurrentHashMap<>();

    /** Bus bookings by reference, each as its order detail reply (OrderDetail): status, legs, travellers, total. */
    public final Map<String, com.google.gson.JsonObject> busOrders = new ConcurrentHashMap<>();

    /**
     * Every order, as the app's order list and detail read one (OrderDetail's JSON: referenceId, orderId,
     * productType, status, bookingDate, paymentDetail.fareDetails.TOTAL, globalSearchQuery, itemsData),
     * plus the server's own keys: "user" (email of who booked), "approver" (email of who authorises it),
     * "cancellationFee" (per traveller, from the fare rules). The shipped orders.json, then what bookings add.
     */
    public final List<JsonObject> orders = new ArrayList<>();

    /** Agent registration: the OTP last sent to each email, the emails that passed it, the agents registered. */
    public final Map<String, String> registrationOtps = new ConcurrentHashMap<>();
    public final Set<String> verifiedAgentEmails = ConcurrentHashMap.newKeySet();
    public final List<JsonObject> agents = new ArrayList<>();

    /** What control panel forms submitted: by agent email, then form id, the form's values. */
    public final Map<String, Map<String, JsonObject>> controlPanelForms = new ConcurrentHashMap<>();
    /** Money transfers by reference: sender's mobile, beneficiary and account, amount, service charge (its order is in orders). */
    public final Map<String, JsonObject> moneyTransfers = new ConcurrentHashMap<>();
}
