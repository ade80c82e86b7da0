/*
 * Part of the travel API stand-in (see TravelApiServer): stands in for the hotel API: the search of
 * a city or area, a hotel's content, its rooms and rates for the dates and guests, the reprice of a
 * chosen rate and the booking. Hotels, rooms and rates come from resources/travelapi/hotels.json:
 * a rate's price is its nightly price per room (adults beyond two and children charged on top)
 * times the nights, plus tax. A room type is sold only while the bookings kept in
 * DataSet.hotelBookings leave enough rooms of it free on every night of the stay; a booking
 * whose payment came back unpaid frees its rooms. Each booking is also an order (DataSet.orders),
 * which holds its status.
 */
package travelapi;

import app.common.HttpLinks;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.time.LocalDate;
import java.time.format.DateTimeParseException;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

class HotelApi {

    /** Error code of a rate that can no longer be sold (the app's configuration ROOM_ERROR names it). */
    static final int ROOM_SOLD_OUT = 2101;

    private final TravelApiServer api;

    HotelApi(TravelApiServer api) {
        this.api = api;
    }

    void register() {
        api.serve(HttpLinks.LINK.HOTEL_SEARCH_V3, this::search);
        api.serve(HttpLinks.LINK.HOTEL_DETAIL_V3, this::detail);
        api.serve(HttpLinks.LINK.HOTEL_ROOMS_V3, this::rooms);
        api.serve(HttpLinks.LINK.HOTEL_ROOM_REPRICE, this::reprice);
        api.serve(HttpLinks.LINK.HOTEL_BOOKING, this::book);
    }

    /** Dates and rooms of a stay: each room as {adults, children}. */
    private static class Stay {
        LocalDate checkIn;
        LocalDate checkOut;
        final List<int[]> rooms = new ArrayList<>();

        long nights() {
            return ChronoUnit.DAYS.between(checkIn, checkOut);
        }

        /** "2-0,2-1": adults and children of each room. */
        String roomsText() {
            List<String> parts = new ArrayList<>();
            for (int[] room : rooms) {
                parts.add(room[0] + "-" + room[1]);
            }
            return String.join(",", parts);
        }
    }

    /** The stay a search asks for; a missing or empty stay is an error. */
    private static Stay stay(JsonObject request) throws TravelApiServer.ApiError {
        Stay stay = new Stay();
        try {
            stay.checkIn = LocalDate.parse(string(request, "checkInDate"));
            stay.checkOut = LocalDate.parse(string(request, "checkOutDate"));
        } catch (DateTimeParseException e) {
            throw new TravelApiServer.ApiError(400, "check-in and check-out dates are needed");
        }
        if (request.has("rooms") && request.get("rooms").isJsonArray()) {
            for (JsonElement room : request.getAsJsonArray("rooms")) {
                JsonObject config = room.getAsJsonObject();
                stay.rooms.add(new int[] {config.get("adults").getAsInt(),
                        config.has("children") ? config.get("children").getAsInt() : 0});
            }
        }
        if (stay.nights() < 1 || stay.rooms.isEmpty()) {
            throw new TravelApiServer.ApiError(400, "a stay of one night or more in one room or more is needed");
        }
        return stay;
    }

    private Object search(TravelApiServer.Request request) throws TravelApiServer.ApiError {
        JsonObject search = JsonParser.parseString(request.body).getAsJsonObject();
        Stay stay = stay(search);
        List<String> places = new ArrayList<>();
        places.add(string(search, "cityName"));
        places.add(string(search, "query"));
        if (search.has("regionIds") && search.get("regionIds").isJsonArray()) {
            for (JsonElement region : search.getAsJsonArray("regionIds")) {
                places.add(region.getAsString());
            }
        }
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement element : hotels()) {
            JsonObject hotel = element.getAsJsonObject();
            if (!isIn(hotel, places)) {
                continue;
            }
            JsonObject cheapest = null;
            JsonObject cheapestPlan = null;
            for (JsonElement room : hotel.getAsJsonArray("rooms")) {
                if (!canSell(hotel, room.getAsJsonObject(), stay)) {
                    continue;
                }
                for (JsonElement plan : room.getAsJsonObject().getAsJsonArray("plans")) {
                    JsonObject pricing = pricing(plan.getAsJsonObject(), stay);
                    if (cheapest == null || price(pricing) < price(cheapest)) {
                        cheapest = pricing;
                        cheapestPlan = plan.getAsJsonObject();
                    }
                }
            }
            // a hotel with no room left for the stay is not offered
            if (cheapest != null) {
                JsonObject info = hotelInfo(hotel);
                JsonObject lowest = new JsonObject();
                lowest.add("pricing", cheapest);
                lowest.addProperty("payAtHotel", payTypes(cheapestPlan).contains("PAY_AT_HOTEL"));
                lowest.addProperty("freeCancellation", cheapestPlan.get("refundable").getAsBoolean());
                lowest.addProperty("nonRefundable", !cheapestPlan.get("refundable").getAsBoolean());
                info.add("lowestPriceData", lowest);
                found.add(info);
            }
        }
        found.sort(Comparator.comparingDouble(info -> price(info.getAsJsonObject("lowestPriceData").getAsJsonObject("pricing"))));
        JsonArray content = new JsonArray();
        found.forEach(content::add);
        return content(content);
    }

    /** The hotel's content ("hotelId"); an unknown hotel has none. */
    private Object detail(TravelApiServer.Request request) {
        JsonObject hotel = hotel(JsonParser.parseString(request.body).getAsJsonObject().get("hotelId"));
        JsonArray content = new JsonArray();
        if (hotel != null) {
            content.add(hotelInfo(hotel));
        }
        return content(content);
    }

    /** The rooms left for the stay in each hotel asked for ("hotelIds"), cheapest first, each with its rates. */
    private Object rooms(TravelApiServer.Request request) throws TravelApiServer.ApiError {
        JsonObject search = JsonParser.parseString(request.body).getAsJsonObject();
        Stay stay = stay(search);
        JsonObject rooms = new JsonObject();
        if (search.has("hotelIds") && search.get("hotelIds").isJsonArray()) {
            for (JsonElement id : search.getAsJsonArray("hotelIds")) {
                JsonObject hotel = hotel(id);
                if (hotel == null) {
                    continue;
                }
                List<JsonObject> results = new ArrayList<>();
                for (JsonElement room : hotel.getAsJsonArray("rooms")) {
                    if (canSell(hotel, room.getAsJsonObject(), stay)) {
                        results.add(roomResult(hotel, room.getAsJsonObject(), null, stay));
                    }
                }
                results.sort(Comparator.comparingDouble(HotelApi::lowestRate));
                JsonArray list = new JsonArray();
                results.forEach(list::add);
                rooms.add(id.getAsString(), list);
            }
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("searchId", "HS-" + string(search, "checkInDate") + "-" + stay.roomsText());
        answer.add("rooms", rooms);
        return answer;
    }

    /** A rate again, priced for its stay now: the rate and the guests whose names are needed, or why it can't be sold. */
    private Object reprice(TravelApiServer.Request request) {
        String key = string(JsonParser.parseString(request.body).getAsJsonObject(), "itineraryKey");
        Rate rate = rate(key);
        if (rate == null) {
            return TravelApiServer.refusal(2100, "This rate is not known");
        }
        if (!canSell(rate.hotel, rate.room, rate.stay)) {
            return TravelApiServer.refusal(ROOM_SOLD_OUT, "The room is no longer available");
        }
        JsonObject result = new JsonObject();
        result.add("hotelInfo", hotelInfo(rate.hotel));
        JsonArray roomResults = new JsonArray();
        roomResults.add(roomResult(rate.hotel, rate.room, rate.plan, rate.stay));
        result.add("roomResults", roomResults);
        JsonArray rooms = new JsonArray();
        for (int[] config : rate.stay.rooms) {
            // each adult's name is asked for, no child's
            JsonObject room = new JsonObject();
            JsonArray adults = new JsonArray();
            for (int i = 0; i < config[0]; i++) {
                JsonObject adult = new JsonObject();
                adult.addProperty("nameRequired", true);
                adults.add(adult);
            }
            JsonArray children = new JsonArray();
            for (int i = 0; i < config[1]; i++) {
                JsonObject child = new JsonObject();
                child.addProperty("nameRequired", false);
                children.add(child);
            }
            room.add("adults", adults);
            room.add("children", children);
            rooms.add(room);
        }
        JsonObject searchInfo = new JsonObject();
        searchInfo.add("rooms", rooms);
        JsonObject answer = new JsonObject();
        answer.addProperty("itineraryKey", key);
        answer.addProperty("bookingKey", key);
        answer.addProperty("currency", "INR");
        answer.add("hotelResult", result);
        answer.add("searchInfo", searchInfo);
        return answer;
    }

    /**
     * Books a repriced rate ("bookingKey") for the guests of each room: the rooms are taken from then
     * on. A block is kept as BLOCKED, any other booking waits for its payment (PAYMENTINPROGRESS).
     */
    private Object book(TravelApiServer.Request request) {
        JsonObject booking = JsonParser.parseString(request.body).getAsJsonObject();
        Rate rate = rate(string(booking, "bookingKey"));
        if (rate == null) {
            return TravelApiServer.refusal(2100, "This rate is not known");
        }
        JsonArray guests = booking.has("roomPaxDetails") ? booking.getAsJsonArray("roomPaxDetails") : new JsonArray();
        if (guests.size() != rate.stay.rooms.size()) {
            return TravelApiServer.refusal(2102, "Guests are needed for each of the " + rate.stay.rooms.size() + " rooms");
        }
        JsonArray names = new JsonArray();
        for (int r = 0; r < guests.size(); r++) {
            JsonArray room = new JsonArray();
            JsonObject paxInfo = guests.get(r).getAsJsonObject();
            for (JsonElement pax : paxInfo.has("paxDetails") ? paxInfo.getAsJsonArray("paxDetails") : new JsonArray()) {
                String name = (string(pax.getAsJsonObject(), "title") + " " + string(pax.getAsJsonObject(), "firstName")
                        + " " + string(pax.getAsJsonObject(), "lastName")).trim();
                if (string(pax.getAsJsonObject(), "firstName").isEmpty() || string(pax.getAsJsonObject(), "lastName").isEmpty()) {
                    return TravelApiServer.refusal(2102, "Each guest's first and last name are needed");
                }
                room.add(name);
            }
            if (room.size() == 0) {
                return TravelApiServer.refusal(2102, "A guest's name is needed for room " + (r + 1));
            }
            names.add(room);
        }
        JsonObject contact = booking.has("deliveryData") && booking.get("deliveryData").isJsonObject()
                ? booking.getAsJsonObject("deliveryData") : new JsonObject();
        if (string(contact, "email").isEmpty() || string(contact, "mobile").isEmpty()) {
            return TravelApiServer.refusal(2102, "An e-mail address and a mobile number are needed");
        }
        JsonObject order = new JsonObject();
        synchronized (api.data.hotelBookings) {
            // checked and taken at once, so two bookings can't take the same last room
            if (!canSell(rate.hotel, rate.room, rate.stay)) {
                return TravelApiServer.refusal(ROOM_SOLD_OUT, "The room is no longer available");
            }
            String reference = "HT" + (710000 + api.data.hotelBookings.size() + 1);
            order.addProperty("reference", reference);
            order.addProperty("hotelId", rate.hotel.get("id").getAsInt());
            order.addProperty("hotelName", rate.hotel.get("name").getAsString());
            order.addProperty("city", rate.hotel.get("city").getAsString());
            order.addProperty("roomId", rate.room.get("id").getAsString());
            order.addProperty("roomName", rate.room.get("name").getAsString());
            order.addProperty("rate", rate.plan.get("name").getAsString());
            order.addProperty("checkIn", rate.stay.checkIn.toString());
            order.addProperty("checkOut", rate.stay.checkOut.toString());
            order.addProperty("nights", rate.stay.nights());
            order.addProperty("rooms", rate.stay.rooms.size());
            order.addProperty("roomGuests", rate.stay.roomsText());
            order.add("guests", names);
            order.addProperty("email", string(contact, "email"));
            order.addProperty("mobile", string(contact, "mobile"));
            order.addProperty("amount", price(pricing(rate.plan, rate.stay)));
            order.addProperty("currency", "INR");
            order.addProperty("bookedAt", System.currentTimeMillis());
            api.data.hotelBookings.put(reference, order);
            DataSet.User user = api.data.signedIn(request);
            synchronized (api.data.orders) {
                api.data.orders.add(orderDetail(order, user == null ? string(contact, "email") : user.email,
                        booking.has("isBlock") && booking.get("isBlock").getAsBoolean() ? "BLOCKED" : "PAYMENTINPROGRESS"));
            }
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("U", true);
        answer.addProperty("B", order.get("reference").getAsString());
        return answer;
    }

    /** The booking's status: its order's (DataSet.orders), which the payment's outcome changes. */
    private String status(JsonObject booking) {
        synchronized (api.data.orders) {
            for (JsonObject order : api.data.orders) {
                if (string(order, "referenceId").equals(booking.get("reference").getAsString())) {
                    return string(order, "status");
                }
            }
        }
        return "";
    }

    /** The booking as an order (OrderDetail) of the user: reference, status, the stay searched, contact and total. */
    private JsonObject orderDetail(JsonObject booking, String user, String status) {
        JsonObject search = new JsonObject();
        search.addProperty("regionId", booking.get("hotelId").getAsString());
        search.addProperty("checkInDate", booking.get("checkIn").getAsString());
        search.addProperty("checkOutDate", booking.get("checkOut").getAsString());
        search.addProperty("cityName", booking.get("city").getAsString());
        search.addProperty("hotelName", booking.get("hotelName").getAsString());
        search.addProperty("numRooms", booking.get("rooms").getAsInt());
        JsonObject query = new JsonObject();
        query.add("hotelSearchRequest", search);
        JsonObject order = OrderApi.order(user, booking.get("reference").getAsString(), "HOTEL", status,
                booking.get("bookedAt").getAsLong(), booking.get("amount").getAsDouble());
        order.addProperty("orderId", 7000 + api.data.hotelBookings.size());
        order.add("globalSearchQuery", query);
        order.add("itemsData", new JsonObject());
        JsonObject contact = new JsonObject();
        contact.addProperty("email", booking.get("email").getAsString());
        contact.addProperty("mobile", booking.get("mobile").getAsString());
        order.add("deliveryData", contact);
        return order;
    }

    /** A rate named by its itinerary key "hotel|room|rate|check-in|check-out|rooms" (see roomsText). */
    private static class Rate {
        JsonObject hotel;
        JsonObject room;
        JsonObject plan;
        final Stay stay = new Stay();
    }

    private Rate rate(String key) {
        String[] parts = key.split("\\|");
        if (parts.length != 6) {
            return null;
        }
        Rate rate = new Rate();
        rate.hotel = hotel(new JsonPrimitive(parts[0]));
        rate.room = rate.hotel == null ? null : find(rate.hotel.getAsJsonArray("rooms"), parts[1]);
        rate.plan = rate.room == null ? null : find(rate.room.getAsJsonArray("plans"), parts[2]);
        if (rate.plan == null) {
            return null;
        }
        try {
            rate.stay.checkIn = LocalDate.parse(parts[3]);
            rate.stay.checkOut = LocalDate.parse(parts[4]);
            for (String room : parts[5].split(",")) {
                String[] guests = room.split("-");
                rate.stay.rooms.add(new int[] {Integer.parseInt(guests[0]), Integer.parseInt(guests[1])});
            }
        } catch (RuntimeException e) {
            return null;
        }
        return rate;
    }

    /** The room type takes every room's guests and enough of it are free on each night of the stay. */
    private boolean canSell(JsonObject hotel, JsonObject room, Stay stay) {
        for (int[] config : stay.rooms) {
            if (config[0] < 1 || config[0] + config[1] > room.get("maxGuests").getAsInt()) {
                return false;
            }
        }
        return free(hotel, room, stay) >= stay.rooms.size();
    }

    /** Rooms of the type not taken by earlier bookings on the fullest night of the stay. */
    private int free(JsonObject hotel, JsonObject room, Stay stay) {
        int fullest = 0;
        synchronized (api.data.hotelBookings) {
            for (LocalDate night = stay.checkIn; night.isBefore(stay.checkOut); night = night.plusDays(1)) {
                int taken = 0;
                for (JsonObject booking : api.data.hotelBookings.values()) {
                    if (booking.get("hotelId").getAsInt() == hotel.get("id").getAsInt()
                            && booking.get("roomId").getAsString().equals(room.get("id").getAsString())
                            && !night.isBefore(LocalDate.parse(booking.get("checkIn").getAsString()))
                            && night.isBefore(LocalDate.parse(booking.get("checkOut").getAsString()))
                            && !List.of("CANCELLED", "FAILED", "ABORTED", "PAYMENTNOTCOMPLETED").contains(status(booking))) {
                        taken += booking.get("rooms").getAsInt();
                    }
                }
                fullest = Math.max(fullest, taken);
            }
        }
        return room.get("count").getAsInt() - fullest;
    }

    /** The rate's prices for the stay: nightly per room, and in all with tax. */
    private JsonObject pricing(JsonObject plan, Stay stay) {
        double perNight = 0;
        for (int[] config : stay.rooms) {
            perNight += plan.get("rate").getAsDouble() + Math.max(0, config[0] - 2) * plan.get("extraAdult").getAsDouble()
                    + config[1] * plan.get("child").getAsDouble();
        }
        double base = perNight * stay.nights();
        double taxes = Math.round(base * api.data.file("hotels").getAsJsonObject().get("taxRate").getAsDouble());
        JsonObject pricing = new JsonObject();
        pricing.addProperty("roomNightSellPrice", Math.round(base / stay.nights() / stay.rooms.size()));
        pricing.addProperty("roomNightTaxes", Math.round(taxes / stay.nights() / stay.rooms.size()));
        pricing.addProperty("totalSellPrice", base + taxes);
        pricing.addProperty("totalTaxes", taxes);
        pricing.addProperty("totalOriginalPrice", base + taxes);
        return pricing;
    }

    private static double price(JsonObject pricing) {
        return pricing.get("totalSellPrice").getAsDouble();
    }

    private static double lowestRate(JsonObject roomResult) {
        double lowest = Double.MAX_VALUE;
        for (JsonElement plan : roomResult.getAsJsonArray("ratePlans")) {
            lowest = Math.min(lowest, price(plan.getAsJsonObject().getAsJsonObject("pricing")));
        }
        return lowest;
    }

    /** A room type with its rates for the stay (only the one rate when it is given). */
    private JsonObject roomResult(JsonObject hotel, JsonObject room, JsonObject onlyPlan, Stay stay) {
        JsonArray plans = new JsonArray();
        for (JsonElement element : room.getAsJsonArray("plans")) {
            JsonObject plan = element.getAsJsonObject();
            if (onlyPlan != null && onlyPlan != plan) {
                continue;
            }
            JsonObject pricing = pricing(plan, stay);
            boolean refundable = plan.get("refundable").getAsBoolean();
            JsonObject option = new JsonObject();
            option.addProperty("id", plan.get("id").getAsString());
            option.addProperty("name", plan.get("name").getAsString());
            option.addProperty("mealPlan", plan.get("name").getAsString());
            option.addProperty("itineraryKey", String.join("|", hotel.get("id").getAsString(), room.get("id").getAsString(),
                    plan.get("id").getAsString(), stay.checkIn.toString(), stay.checkOut.toString(), stay.roomsText()));
            option.addProperty("refundable", refundable);
            option.addProperty("nonRefundable", !refundable);
            option.addProperty("remaining", free(hotel, room, stay));
            option.add("pricing", pricing);
            JsonArray policies = new JsonArray();
            JsonObject policy = new JsonObject();
            policy.addProperty("comment", refundable
                    ? "Free cancellation until " + stay.checkIn.minusDays(2) + "; one night is charged after that"
                    : "Non-refundable: nothing is refunded on cancellation");
            policies.add(policy);
            option.add("cancellationPolicies", policies);
            JsonArray impInfo = new JsonArray();
            impInfo.add(stay.nights() + " night(s) from " + stay.checkIn + ", " + stay.rooms.size() + " room(s)");
            option.add("impInfo", impInfo);
            JsonObject payTypes = new JsonObject();
            for (String payType : payTypes(plan)) {
                JsonObject info = new JsonObject();
                boolean atHotel = "PAY_AT_HOTEL".equals(payType);
                info.addProperty("displayName", atHotel ? "Pay@Hotel" : "Pay Now");
                JsonArray otherInfo = new JsonArray();
                if (atHotel) {
                    otherInfo.add(String.format(Locale.ENGLISH, "Pay %.0f INR at the hotel on arrival", price(pricing)));
                }
                info.add("otherInfo", otherInfo);
                info.addProperty("paymentFlow", atHotel ? "PAY_AT_HOTEL" : "VIA_HOTEL_FLOW");
                info.addProperty("amountToCharge", atHotel ? 0 : price(pricing));
                payTypes.add(payType, info);
            }
            option.add("payTypes", payTypes);
            plans.add(option);
        }
        JsonObject result = new JsonObject();
        result.addProperty("roomName", room.get("name").getAsString());
        result.add("ratePlans", plans);
        return result;
    }

    /** Name, place, description, amenities and the reviews' mean rating of a hotel. */
    private static JsonObject hotelInfo(JsonObject hotel) {
        JsonObject info = new JsonObject();
        info.addProperty("hotelId", hotel.get("id").getAsInt());
        info.addProperty("name", hotel.get("name").getAsString());
        info.addProperty("address", hotel.get("address").getAsString());
        info.addProperty("city", hotel.get("city").getAsString());
        info.addProperty("starRating", hotel.get("stars").getAsDouble());
        info.addProperty("latitude", hotel.get("lat").getAsDouble());
        info.addProperty("longitude", hotel.get("lng").getAsDouble());
        info.add("description", hotel.get("description"));
        info.add("amenities", hotel.get("amenities"));
        JsonArray reviews = hotel.getAsJsonArray("reviews");
        if (reviews.size() > 0) {
            double sum = 0;
            for (JsonElement review : reviews) {
                sum += review.getAsJsonObject().get("rating").getAsDouble();
            }
            JsonObject reviewData = new JsonObject();
            reviewData.addProperty("ratingScore", Math.round(sum / reviews.size() * 10) / 10.0);
            reviewData.addProperty("numberOfReviews", reviews.size());
            info.add("reviewData", reviewData);
        }
        return info;
    }

    /** {"content": [...], "amenities": {id: name}, "imageBaseUrl": ""}: the hotels have no photos. */
    private Object content(JsonArray content) {
        JsonObject answer = new JsonObject();
        answer.add("content", content);
        answer.add("amenities", api.data.file("hotels").getAsJsonObject().get("amenities"));
        answer.addProperty("imageBaseUrl", "");
        return answer;
    }

    /** The hotel is in one of the places: its city, city code or area. */
    private static boolean isIn(JsonObject hotel, List<String> places) {
        for (String place : places) {
            for (String name : new String[] {"city", "cityCode", "area"}) {
                if (!place.trim().isEmpty() && hotel.get(name).getAsString().equalsIgnoreCase(place.trim())) {
                    return true;
                }
            }
        }
        return false;
    }

    private static List<String> payTypes(JsonObject plan) {
        List<String> payTypes = new ArrayList<>();
        plan.getAsJsonArray("payTypes").forEach(payType -> payTypes.add(payType.getAsString()));
        return payTypes;
    }

    private JsonArray hotels() {
        return api.data.file("hotels").getAsJsonObject().getAsJsonArray("hotels");
    }

    private JsonObject hotel(JsonElement id) {
        if (id == null || id.isJsonNull() || !id.isJsonPrimitive()) {
            return null;
        }
        for (JsonElement hotel : hotels()) {
            if (hotel.getAsJsonObject().get("id").getAsString().equals(id.getAsString())) {
                return hotel.getAsJsonObject();
            }
        }
        return null;
    }

    private static JsonObject find(JsonArray items, String id) {
        for (JsonElement item : items) {
            if (item.getAsJsonObject().get("id").getAsString().equals(id)) {
                return item.getAsJsonObject();
            }
        }
        return null;
    }


    private static String string(JsonObject object, String name) {
        JsonElement value = object.get(name);
        return value == null || value.isJsonNull() ? "" : value.getAsString();
    }
}
