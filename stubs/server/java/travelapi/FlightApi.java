/*
 * Part of the travel API stand-in (see TravelApiServer): flights. The search over the shipped
 * schedule (resources/travelapi/flights.json: flights between the shipped airports, the days they
 * fly, seats and fares per class), the fare rules of a priced itinerary, the review and reprice,
 * the insurance premium, the hold and the booking, whose order joins the order list (OrderApi
 * answers its detail), and the later payment of a held order. The replies
 * are the app's own uapi models, written the way the app reads them (GsonWrapper).
 */
package travelapi;

import app.common.HttpLinks;
import app.util.Util;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.pelvevan.uapi.common.PaxType;
import com.pelvevan.uapi.flight.common.CarrierDesc;
import com.pelvevan.uapi.flight.common.FareDetails;
import com.pelvevan.uapi.flight.common.FareType;
import com.pelvevan.uapi.flight.common.FareValue;
import com.pelvevan.uapi.flight.common.FlightData;
import com.pelvevan.uapi.flight.common.FlightDataAirportDesc;
import com.pelvevan.uapi.flight.common.JourneyInfo;
import com.pelvevan.uapi.flight.common.SectorInfo;
import com.pelvevan.uapi.common.ExtraServiceType;
import com.pelvevan.uapi.flight.book.FlightRepriceBeforeConfirmResponse;
import com.pelvevan.uapi.flight.review.AppExtraServiceData;
import com.pelvevan.uapi.flight.review.AppReviewStatusData;
import com.pelvevan.uapi.flight.review.FlightReviewConditions;
import com.pelvevan.uapi.flight.review.FlightReviewRequest;
import com.pelvevan.uapi.flight.review.FlightReviewResponse;
import com.pelvevan.uapi.flight.review.ReviewStatus;
import com.pelvevan.uapi.flight.search.FareRule;
import com.pelvevan.uapi.flight.search.FareRules;
import com.pelvevan.uapi.flight.search.FlightSearchRequest;
import com.pelvevan.uapi.flight.search.FlightSearchResponse;
import com.pelvevan.uapi.flight.search.SearchResultJourneyDetail;
import com.pelvevan.uapi.helper.gson.GsonWrapper;

import java.lang.reflect.Field;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Map;

class FlightApi {

    /** Child and infant fares as parts of the adult base fare; infants pay no tax. */
    private static final double CHILD_SHARE = 0.75;
    private static final double INFANT_SHARE = 0.1;

    private final TravelApiServer api;

    FlightApi(TravelApiServer api) {
        this.api = api;
    }

    void register() {
        api.serve(HttpLinks.LINK.FLIGHT_SEARCH, this::search);
        api.serve(HttpLinks.LINK.FARE_RULE, this::fareRules);
        api.serve(HttpLinks.LINK.FLIGHT_REVIEW, this::review);
        api.serve(HttpLinks.LINK.FLIGHT_REPRICE, request -> reprice(request.suffix));
        api.serve(HttpLinks.LINK.INSURANCE_AMOUNT_VALIDATION, this::insurance);
        api.serve(HttpLinks.LINK.GST_INFO, this::gstDetails);
        api.serve(HttpLinks.LINK.FLIGHT_BLOCK, this::block);
        api.serve(HttpLinks.LINK.BOOKING_REQUEST, this::book);
        api.serve(HttpLinks.LINK.REPRICE_BEFORE_POST_BOOKING, this::repriceHeld);
        api.serve(HttpLinks.LINK.CONFIRM_BLOCK, this::payHeld);
    }

    /**
     * One priced leg: a scheduled flight on a date for a passenger mix and class. Its key
     * "<flight id>_<yyyyMMdd>_<adults>-<children>-<infants>_<class>" is what the app sends back.
     */
    class Leg {
        final JsonObject flight;
        final Calendar day;
        final int[] pax;
        final String cabin;
        final boolean isReturn;

        Leg(JsonObject flight, Calendar day, int[] pax, String cabin, boolean isReturn) {
            this.flight = flight;
            this.day = day;
            this.pax = pax;
            this.cabin = cabin;
            this.isReturn = isReturn;
        }

        String key() {
            return flight.get("id").getAsString() + "_" + new SimpleDateFormat("yyyyMMdd").format(day.getTime()) + "_"
                    + pax[0] + "-" + pax[1] + "-" + pax[2] + "_" + cabin;
        }

        int seatsLeft() {
            Integer sold = api.data.seatsSold.get(flight.get("id").getAsString() + "_" + key().split("_")[1]);
            return flight.get("seats").getAsInt() - (sold == null ? 0 : sold);
        }

        /** The adult base fare of the class, plus the fare rise the schedule has for a review. */
        double adultBase(boolean reviewed) {
            double base = flight.getAsJsonObject("fare").get(cabin).getAsDouble();
            return reviewed && flight.has("repriceBy") ? base + flight.get("repriceBy").getAsDouble() : base;
        }

        /** Per passenger type: base part and tax; all passengers' total under TOTAL. */
        FareDetails fares(boolean reviewed) {
            FareDetails fares = new FareDetails();
            double base = adultBase(reviewed);
            double tax = flight.get("tax").getAsDouble();
            double[] each = {base + tax, Math.round(base * CHILD_SHARE) + tax, Math.round(base * INFANT_SHARE)};
            PaxType[] types = {PaxType.ADULT, PaxType.CHILD, PaxType.INFANT};
            double total = 0;
            for (int i = 0; i < types.length; i++) {
                if (pax[i] > 0) {
                    fares.putPaxWiseFareDetail(types[i], FareType.TOTAL, new FareValue(each[i], types[i].name()));
                    total += each[i] * pax[i];
                }
            }
            fares.putTotalFareDetail(FareType.TOTAL, new FareValue(total, "Total"));
            return fares;
        }

        List<FlightData> flights() {
            List<FlightData> list = new ArrayList<>();
            CarrierDesc carrier = carrier();
            int key = 0;
            for (JsonElement element : flight.getAsJsonArray("segments")) {
                JsonObject segment = element.getAsJsonObject();
                String[] time = segment.get("departs").getAsString().split(":");
                Calendar departs = (Calendar) day.clone();
                departs.set(Calendar.HOUR_OF_DAY, Integer.parseInt(time[0]));
                departs.set(Calendar.MINUTE, Integer.parseInt(time[1]));
                Calendar arrives = (Calendar) departs.clone();
                arrives.add(Calendar.MINUTE, segment.get("minutes").getAsInt());
                FlightData data = new FlightData(key++, carrier, carrier, airport(segment.get("from").getAsString(), departs),
                        airport(segment.get("to").getAsString(), arrives), segment.get("number").getAsString(), null, null, 0,
                        null, segment.get("minutes").getAsLong(), null, isReturn, null, null,
                        arrives.get(Calendar.DAY_OF_YEAR) != departs.get(Calendar.DAY_OF_YEAR),
                        flight.get("refundable").getAsBoolean(), false);
                list.add(data);
            }
            return list;
        }

        CarrierDesc carrier() {
            CarrierDesc carrier = new CarrierDesc();
            set(carrier, "code", flight.get("carrier").getAsString());
            set(carrier, "name", flight.get("airline").getAsString());
            return carrier;
        }

        /** Minutes from the first departure to the last arrival. */
        long journeyMinutes() {
            List<FlightData> flights = flights();
            return (flights.get(flights.size() - 1).getArrivalDetail().getTime().getTimeInMillis()
                    - flights.get(0).getDepartureDetail().getTime().getTimeInMillis()) / 60000;
        }
    }

    /** The leg a key names, or null when the schedule has no such flight. */
    Leg leg(String key, boolean isReturn) {
        String[] parts = key.split("_");
        JsonObject flight = scheduled(parts[0]);
        if (parts.length != 4 || flight == null) {
            return null;
        }
        Calendar day = Calendar.getInstance();
        try {
            day.setTime(new SimpleDateFormat("yyyyMMdd").parse(parts[1]));
        } catch (java.text.ParseException e) {
            return null;
        }
        String[] counts = parts[2].split("-");
        int[] pax = {Integer.parseInt(counts[0]), Integer.parseInt(counts[1]), Integer.parseInt(counts[2])};
        return new Leg(flight, day, pax, parts[3], isReturn);
    }

    private JsonObject scheduled(String id) {
        for (JsonElement element : api.data.file("flights").getAsJsonArray()) {
            if (element.getAsJsonObject().get("id").getAsString().equals(id)) {
                return element.getAsJsonObject();
            }
        }
        return null;
    }

    private JsonObject airport(String code) {
        for (JsonElement element : api.data.file("airports").getAsJsonArray()) {
            if (element.getAsJsonObject().get("code").getAsString().equalsIgnoreCase(code)) {
                return element.getAsJsonObject();
            }
        }
        return null;
    }

    private FlightDataAirportDesc airport(String code, Calendar time) {
        JsonObject airport = airport(code);
        return new FlightDataAirportDesc(code, airport.get("name").getAsString(), airport.get("city").getAsString(),
                airport.get("country").getAsString(), time, null);
    }

    /** Flights of the schedule from one airport to another on the sector's day, with seats for everyone. */
    private List<Leg> legs(SectorInfo sector, int[] pax, String cabin, boolean isReturn) {
        List<Leg> legs = new ArrayList<>();
        Calendar day = Calendar.getInstance();
        day.setTime(sector.getDate());
        day.set(Calendar.HOUR_OF_DAY, 0);
        day.set(Calendar.MINUTE, 0);
        day.set(Calendar.SECOND, 0);
        day.set(Calendar.MILLISECOND, 0);
        // ISO day of the week, Monday 1 to Sunday 7
        int weekDay = (day.get(Calendar.DAY_OF_WEEK) + 5) % 7 + 1;
        for (JsonElement element : api.data.file("flights").getAsJsonArray()) {
            JsonObject flight = element.getAsJsonObject();
            List<JsonElement> segments = new ArrayList<>();
            flight.getAsJsonArray("segments").forEach(segments::add);
            boolean flies = !flight.has("days") || flight.getAsJsonArray("days").contains(new com.google.gson.JsonPrimitive(weekDay));
            if (flies && flight.getAsJsonObject("fare").has(cabin)
                    && segments.get(0).getAsJsonObject().get("from").getAsString().equalsIgnoreCase(sector.getSource().getCode())
                    && segments.get(segments.size() - 1).getAsJsonObject().get("to").getAsString()
                    .equalsIgnoreCase(sector.getDestination().getCode())) {
                Leg leg = new Leg(flight, day, pax, cabin, isReturn);
                if (leg.seatsLeft() >= pax[0] + pax[1]) {
                    legs.add(leg);
                }
            }
        }
        return legs;
    }

    /** A journey row of the result lists made of one or more legs (a combined round trip has two). */
    private SearchResultJourneyDetail journey(Leg... legs) {
        SearchResultJourneyDetail journey = new SearchResultJourneyDetail();
        StringBuilder key = new StringBuilder();
        FareDetails fares = null;
        ArrayList<JourneyInfo> infos = new ArrayList<>();
        int seats = Integer.MAX_VALUE;
        for (Leg leg : legs) {
            key.append(key.length() == 0 ? "" : "~").append(leg.key());
            leg.flights().forEach(journey::addFlightData);
            fares = fares == null ? leg.fares(false) : add(fares, leg.fares(false));
            JourneyInfo info = new JourneyInfo();
            set(info, "journeyTime", leg.journeyMinutes());
            infos.add(info);
            seats = Math.min(seats, leg.seatsLeft());
        }
        journey.setKey(key.toString());
        journey.setFares(fares);
        journey.setJourneyInfoList(infos);
        journey.setSeatsLeft(seats);
        journey.setBlockingAllowed(true);
        return journey;
    }

    /** The sum of two legs' fares, per passenger type and in total. */
    static FareDetails add(FareDetails one, FareDetails two) {
        FareDetails sum = new FareDetails();
        for (Map.Entry<PaxType, java.util.HashMap<String, FareValue>> pax : one.getPaxWiseFareDetail().entrySet()) {
            double amount = pax.getValue().get(FareType.TOTAL.name()).getAmount()
                    + two.getPaxWiseFareDetail().get(pax.getKey()).get(FareType.TOTAL.name()).getAmount();
            sum.putPaxWiseFareDetail(pax.getKey(), FareType.TOTAL, new FareValue(amount, pax.getKey().name()));
        }
        sum.putTotalFareDetail(FareType.TOTAL, new FareValue(one.getTotalFareDetail().get(FareType.TOTAL.name()).getAmount()
                + two.getTotalFareDetail().get(FareType.TOTAL.name()).getAmount(), "Total"));
        return sum;
    }

    static int[] paxCounts(FlightSearchRequest search) {
        return new int[] {search.getPaxCount(PaxType.ADULT), search.getPaxCount(PaxType.CHILD), search.getPaxCount(PaxType.INFANT)};
    }

    /** The search's cabin class; "ALL" (no choice) is economy. */
    static String cabin(FlightSearchRequest search) {
        String cabin = search.getCabinClass() == null ? "ALL" : search.getCabinClass().toUpperCase();
        return "ALL".equals(cabin) ? "ECONOMY" : cabin;
    }

    /**
     * Onward journeys (A) and, for a round trip, return journeys (B); an international round trip
     * also gets each onward and return pair as one combined journey (C). Domestic when both ends are
     * in one country.
     */
    private Object search(TravelApiServer.Request request) {
        FlightSearchRequest search = Util.parseGson(FlightSearchRequest.class, request.body);
        FlightSearchResponse response = new FlightSearchResponse();
        if (search == null || search.getSectorInfoList() == null || search.getSectorInfoList().isEmpty()) {
            return reply(response);
        }
        int[] pax = paxCounts(search);
        String cabin = cabin(search);
        SectorInfo onward = search.getSectorInfoList().get(0);
        JsonObject from = airport(onward.getSource().getCode());
        JsonObject to = airport(onward.getDestination().getCode());
        response.setIsDomestic(from != null && to != null && from.get("country").equals(to.get("country")));
        List<Leg> onwardLegs = legs(onward, pax, cabin, false);
        for (Leg leg : onwardLegs) {
            response.addOnwardJourney(journey(leg), response.getOnwardJourneys() == null ? 0 : response.getOnwardJourneys().size());
        }
        if (search.getSectorInfoList().size() > 1) {
            List<Leg> returnLegs = legs(search.getSectorInfoList().get(1), pax, cabin, true);
            for (Leg leg : returnLegs) {
                response.addReturnJourney(journey(leg), 0);
            }
            ArrayList<SearchResultJourneyDetail> combined = new ArrayList<>();
            for (Leg out : onwardLegs) {
                for (Leg back : response.getIsDomestic() ? new ArrayList<Leg>() : returnLegs) {
                    combined.add(journey(out, back));
                }
            }
            response.addcombinedJourneyList(combined);
            response.setHasCombinedJourneys(!combined.isEmpty());
        }
        response.setSuccessNewApi(true);
        return reply(response);
    }

    /**
     * The rules of one leg ("ONWARD" or "RETURN") of a priced itinerary: each flight's cancellation
     * and date change charges, from its fare and whether it is refundable.
     */
    private Object fareRules(TravelApiServer.Request request) throws TravelApiServer.ApiError {
        int slash = request.suffix.lastIndexOf('/');
        String[] keys = request.suffix.substring(0, Math.max(slash, 0)).split("~");
        boolean isReturn = request.suffix.substring(slash + 1).equalsIgnoreCase("RETURN");
        Leg leg = keys.length > (isReturn ? 1 : 0) ? leg(keys[isReturn ? 1 : 0], isReturn) : null;
        if (leg == null) {
            throw new TravelApiServer.ApiError(404, "no itinerary " + request.suffix);
        }
        FareRules rules = new FareRules();
        ArrayList<FareRule> list = new ArrayList<>();
        FareRule rule = new FareRule();
        long base = Math.round(leg.adultBase(false));
        String route = leg.flights().get(0).getDepartureDetail().getCode() + "-"
                + leg.flights().get(leg.flights().size() - 1).getArrivalDetail().getCode();
        rule.setRules(leg.flight.get("refundable").getAsBoolean()
                ? route + ": cancellation charge INR " + Math.round(base * 0.25) + " per passenger; date change charge INR "
                + Math.round(base * 0.15) + " per passenger, plus any fare difference"
                : route + ": non-refundable; date change charge INR " + Math.round(base * 0.3) + " per passenger, plus any fare difference");
        list.add(rule);
        set(rules, "fareRules", list);
        rules.setSuccessNewApi(true);
        return reply(rules);
    }

    /** The legs of an itinerary key: its journey keys, joined by "~"; null when one is unknown. */
    List<Leg> itinerary(String itineraryKey) {
        List<Leg> legs = new ArrayList<>();
        String[] keys = itineraryKey.split("~");
        for (int i = 0; i < keys.length; i++) {
            Leg leg = leg(keys[i], i > 0);
            if (leg == null) {
                return null;
            }
            legs.add(leg);
        }
        return legs;
    }

    /** The fares of the legs, at the search's price or as reviewed (with the schedule's fare changes). */
    static FareDetails fares(List<Leg> legs, boolean reviewed) {
        FareDetails fares = null;
        for (Leg leg : legs) {
            fares = fares == null ? leg.fares(reviewed) : add(fares, leg.fares(reviewed));
        }
        return fares;
    }

    boolean international(List<Leg> legs) {
        for (Leg leg : legs) {
            for (FlightData flight : leg.flights()) {
                if (!airport(flight.getDepartureDetail().getCode()).get("country").equals(airport(flight.getArrivalDetail().getCode()).get("country"))) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * The chosen journeys priced again: their flights, the fare now (a fare change the schedule
     * names shows as FARE_CHANGE from the search's fare), the search they came from, the insurance
     * offer and what the traveller form must ask (date of birth and passport abroad).
     */
    private Object review(TravelApiServer.Request request) throws TravelApiServer.ApiError {
        FlightReviewRequest review = Util.parseGson(FlightReviewRequest.class, request.body);
        List<Leg> legs = review == null || review.getFlightKeys() == null ? null : itinerary(String.join("~", review.getFlightKeys()));
        if (legs == null || legs.isEmpty()) {
            throw new TravelApiServer.ApiError(404, "no such flights");
        }
        FlightReviewResponse response = new FlightReviewResponse();
        response.itineraryKey = String.join("~", review.getFlightKeys());
        set(response, "reviewKey", "R" + Integer.toHexString(response.itineraryKey.hashCode()) + "-" + api.data.flightReviews.incrementAndGet());
        ArrayList<FlightData> flights = new ArrayList<>();
        for (Leg leg : legs) {
            flights.addAll(leg.flights());
        }
        set(response, "flightDetails", flights);
        response.fares = fares(legs, true);
        response.reviewStatuses = new java.util.HashMap<>();
        double searched = fares(legs, false).getTotalFareDetail().get(FareType.TOTAL.name()).getAmount();
        if (response.getTotalFare() != searched) {
            AppReviewStatusData change = new AppReviewStatusData();
            change.oldFare = searched;
            change.newFare = response.getTotalFare();
            response.reviewStatuses.put(ReviewStatus.FARE_CHANGE.name(), change);
        }
        FlightSearchRequest search = new FlightSearchRequest();
        for (Leg leg : legs) {
            FlightData first = leg.flights().get(0);
            FlightData last = leg.flights().get(leg.flights().size() - 1);
            search.addSectorInfo(new SectorInfo(first.getDepartureDetail(), last.getArrivalDetail(), leg.day.getTime()));
        }
        Leg first = legs.get(0);
        search.putPassengerCount(PaxType.ADULT, first.pax[0]);
        search.putPassengerCount(PaxType.CHILD, first.pax[1]);
        search.putPassengerCount(PaxType.INFANT, first.pax[2]);
        search.setCabinClass(first.cabin);
        boolean abroad = international(legs);
        search.setDomestic(!abroad);
        response.searchQuery = search;
        response.extraServices = new java.util.HashMap<>();
        response.extraServices.put(ExtraServiceType.INSURANCE.name(), new AppExtraServiceData());
        response.flightReviewConditions = GsonWrapper.buildGson().fromJson(abroad
                ? "{\"isDOBRequired\":true,\"isVoucherApplicable\":true,\"passport\":{\"A\":true,\"C\":true,\"D\":true}}"
                : "{\"isDOBRequired\":false,\"isVoucherApplicable\":true}", FlightReviewConditions.class);
        response.titles = new java.util.HashMap<>();
        response.titles.put(PaxType.ADULT, new ArrayList<>(List.of("Mr", "Mrs", "Ms")));
        response.titles.put(PaxType.CHILD, new ArrayList<>(List.of("Master", "Miss")));
        response.titles.put(PaxType.INFANT, new ArrayList<>(List.of("Master", "Miss")));
        set(response, "repriceTime", 15L);
        set(response, "isBlockAllowed", true);
        response.setSuccessNewApi(true);
        return reply(response);
    }

    /** The itinerary checked again before it is held: a leg without seats for everyone is sold out. */
    private Object reprice(String suffix) throws TravelApiServer.ApiError {
        String key = java.net.URLDecoder.decode(suffix.startsWith("/") ? suffix.substring(1) : suffix, java.nio.charset.StandardCharsets.UTF_8);
        List<Leg> legs = itinerary(key);
        if (legs == null) {
            throw new TravelApiServer.ApiError(404, "no itinerary " + key);
        }
        java.util.HashMap<String, AppReviewStatusData> status = new java.util.HashMap<>();
        for (Leg leg : legs) {
            if (leg.seatsLeft() < leg.pax[0] + leg.pax[1]) {
                AppReviewStatusData soldOut = new AppReviewStatusData();
                soldOut.soldOutMessage = leg.flight.get("airline").getAsString() + " " + leg.flight.get("id").getAsString() + " is sold out";
                status.put(ReviewStatus.FLIGHT_SOLD_OUT.name(), soldOut);
            }
        }
        FlightRepriceBeforeConfirmResponse response = new FlightRepriceBeforeConfirmResponse();
        set(response, "status", status);
        response.setSuccessNewApi(true);
        return reply(response);
    }

    /**
     * The travel insurance premium: per traveller, a flat premium within the country, a premium per
     * day of the trip (start to return day, both counted) abroad.
     */
    private Object insurance(TravelApiServer.Request request) throws TravelApiServer.ApiError {
        JsonObject quote = com.google.gson.JsonParser.parseString(request.body).getAsJsonObject();
        List<Leg> legs = quote.has("itinerarykey") ? itinerary(quote.get("itinerarykey").getAsString()) : null;
        int travellers = quote.has("passengers") ? quote.getAsJsonArray("passengers").size() : 0;
        if (legs == null || travellers == 0) {
            throw new TravelApiServer.ApiError(400, "no itinerary or travellers to insure");
        }
        JsonObject plans = api.data.file("insurance").getAsJsonObject();
        JsonObject plan = plans.getAsJsonObject(international(legs) ? "INTERNATIONAL" : "DOMESTIC");
        long days = 1;
        if (plan.has("perDay")) {
            Calendar start = legs.get(0).day;
            Calendar end = legs.get(legs.size() - 1).day;
            days = Math.round((end.getTimeInMillis() - start.getTimeInMillis()) / 86400000.0) + 1;
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("fee", travellers * days * (plan.has("perDay") ? plan.get("perDay") : plan.get("perTraveller")).getAsDouble());
        answer.addProperty("correlationId", plan.get("code").getAsString() + "-" + api.data.flightReviews.incrementAndGet());
        answer.add("passengers", quote.getAsJsonArray("passengers"));
        answer.addProperty("U", true);
        return answer;
    }

    /** The signed-in user's GST details: those shipped in gst.json, then those their bookings gave. */
    Map<String, JsonObject> gstOf(DataSet.User user) {
        return api.data.gstDetails.computeIfAbsent(user.id, id -> {
            Map<String, JsonObject> details = new java.util.LinkedHashMap<>();
            JsonObject shipped = api.data.file("gst").getAsJsonObject();
            if (shipped.has(id)) {
                for (JsonElement detail : shipped.getAsJsonArray(id)) {
                    details.put(detail.getAsJsonObject().get("gstNumber").getAsString(), detail.getAsJsonObject());
                }
            }
            return details;
        });
    }

    /** {"gstNoToState": {<GST number>: detail}} of the signed-in user; nobody signed in gets an error. */
    private Object gstDetails(TravelApiServer.Request request) throws TravelApiServer.ApiError {
        DataSet.User user = api.data.signedIn(request);
        if (user == null) {
            throw new TravelApiServer.ApiError(401, "sign in to see your GST details");
        }
        JsonObject byNumber = new JsonObject();
        gstOf(user).forEach(byNumber::add);
        JsonObject answer = new JsonObject();
        answer.add("gstNoToState", byNumber);
        answer.addProperty("U", true);
        return answer;
    }

    private static JsonObject body(TravelApiServer.Request request) {
        return request.body.isEmpty() ? new JsonObject() : com.google.gson.JsonParser.parseString(request.body).getAsJsonObject();
    }

    /** Holds the itinerary for a booking: answers success while every leg has seats for its travellers. */
    private Object block(TravelApiServer.Request request) {
        String key = java.net.URLDecoder.decode(request.suffix, java.nio.charset.StandardCharsets.UTF_8);
        List<Leg> legs = itinerary(key.isEmpty() && body(request).has("itinKey") ? body(request).get("itinKey").getAsString() : key);
        boolean seats = legs != null;
        for (int i = 0; seats && i < legs.size(); i++) {
            seats = legs.get(i).seatsLeft() >= legs.get(i).pax[0] + legs.get(i).pax[1];
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("U", seats);
        return answer;
    }

    /**
     * Books the itinerary for the travellers sent: the seats are sold (later searches offer fewer)
     * and the order is kept under a new reference. What is charged is what the payment page charges
     * (charge). What the points cover, or an agent's deposit or distributor credit pays, is paid at once
     * (CONFIRMED; the account is refused when short); a bank transfer waits for the money
     * (PAYMENTINPROGRESS, the order saying where to send it); a block holds the seats unpaid until
     * its time limit (BLOCKED, paid later by CONFIRM_BLOCK); any other mode is paid on the outside
     * gateway, which answers unpaid (PAYMENTNOTCOMPLETED).
     * OrderApi answers the order's detail; a held one is paid by payHeld (CONFIRM_BLOCK).
     */
    private Object book(TravelApiServer.Request request) throws TravelApiServer.ApiError {
        JsonObject booking = body(request);
        List<Leg> legs = booking.has("itinKey") ? itinerary(booking.get("itinKey").getAsString()) : null;
        if (legs == null || !booking.has("flightTravellersData")) {
            throw new TravelApiServer.ApiError(400, "no itinerary or travellers to book");
        }
        for (Leg leg : legs) {
            if (leg.seatsLeft() < leg.pax[0] + leg.pax[1]) {
                throw new TravelApiServer.ApiError(409, leg.flight.get("airline").getAsString() + " " + leg.flight.get("id").getAsString() + " is sold out");
            }
        }
        JsonObject payment = booking.has("payment") && booking.get("payment").isJsonObject() ? booking.getAsJsonObject("payment") : new JsonObject();
        String mode = payment.has("paymentMode") ? payment.get("paymentMode").getAsString() : "";
        double total = fares(legs, true).getTotalFareDetail().get(FareType.TOTAL.name()).getAmount();
        DataSet.User user = api.data.signedIn(request);
        int points = redeemed(booking, user);
        double charge = charge(payment, mode, total - points * api.data.rupeesPerPoint());
        String status;
        if (booking.has("isBlock") && booking.get("isBlock").getAsBoolean()) {
            status = "BLOCKED";
        } else if (charge <= 0 || PaymentApi.isAccount(mode)) {
            String refused = charge <= 0 ? null : PaymentApi.fromAccount(user, mode, charge, true);
            if (refused != null) {
                return TravelApiServer.refusal(402, refused);
            }
            status = "CONFIRMED";
            if (points > 0) {
                user.points -= points;
            }
        } else if ("BA".equalsIgnoreCase(mode)) {
            status = "PAYMENTINPROGRESS";
        } else {
            status = "PAYMENTNOTCOMPLETED";
        }
        String reference = "FL" + (70000 + api.data.flightOrders.size() + 1);
        for (Leg leg : legs) {
            api.data.seatsSold.merge(leg.flight.get("id").getAsString() + "_" + leg.key().split("_")[1], leg.pax[0] + leg.pax[1], Integer::sum);
        }
        if (user != null && booking.has("gstData") && booking.get("gstData").isJsonObject()) {
            JsonObject gst = booking.getAsJsonObject("gstData");
            if (gst.has("gstNumber")) {
                gstOf(user).put(gst.get("gstNumber").getAsString(), gst);
            }
        }
        JsonObject order = order(reference, legs, booking, status, total, user);
        if ("PAYMENTINPROGRESS".equals(status)) {
            order.addProperty("V", PaymentApi.transferNote(api.data, payment.has("paymentSubType")
                    ? payment.get("paymentSubType").getAsString() : "", charge, reference));
        }
        api.data.flightOrders.put(reference, order);
        // the same order in the order list (OrderApi answers its detail and lists it)
        synchronized (api.data.orders) {
            api.data.orders.add(order);
        }
        return answer(reference, status, mode, charge);
    }

    /**
     * What the payment page charges: the amount its payment sends (the fare, insurance and add-ons,
     * less a coupon or points; without a payment, as for a hold, the fare less the points) plus the
     * fee of the payment's mode on it, which the page adds after the booking's payment is made up.
     */
    private double charge(JsonObject payment, String mode, double fareLessPoints) {
        double amount = Math.max(0, payment.has("amountToCharge") ? payment.get("amountToCharge").getAsDouble() : fareLessPoints);
        return amount + new PaymentApi(api).fee(mode, amount);
    }

    /** The points the booking redeems (voucher.points), which the signed-in user must have; spent once it is paid. */
    private static int redeemed(JsonObject booking, DataSet.User user) throws TravelApiServer.ApiError {
        JsonObject voucher = booking.has("voucher") && booking.get("voucher").isJsonObject() ? booking.getAsJsonObject("voucher") : new JsonObject();
        int points = voucher.has("points") ? voucher.get("points").getAsInt() : 0;
        if (points > 0 && (user == null || user.points < points)) {
            throw new TravelApiServer.ApiError(402, "You do not have " + points + " points");
        }
        return points;
    }

    /**
     * The booking reply: the reference and, for a payment left to the outside gateway, its link (an
     * unpaid payment) or, for a bank transfer, a pending payment.
     */
    private JsonObject answer(String reference, String status, String mode, double total) {
        JsonObject answer = new JsonObject();
        answer.addProperty("B", reference);
        answer.addProperty("U", true);
        if (status.startsWith("PAYMENT")) {
            JsonObject unpaid = new JsonObject();
            unpaid.addProperty("reference", reference);
            unpaid.addProperty("product", "AIRORDER");
            unpaid.addProperty("amount", String.valueOf(Math.round(total)));
            unpaid.addProperty("mode", mode);
            unpaid.addProperty("status", "PAYMENTINPROGRESS".equals(status) ? "PENDING" : "UNPAID");
            api.data.payments.put(reference, unpaid);
        }
        if ("PAYMENTNOTCOMPLETED".equals(status)) {
            answer.addProperty("paymentlink", PaymentApi.gatewayLink(api, reference, String.valueOf(Math.round(total))));
        } else {
            answer.add("A", new com.google.gson.JsonArray());
        }
        return answer;
    }

    /**
     * The order as the order detail reply (OrderDetail) carries it: reference, status, booking
     * date, the fare, the search, the flights and travellers, the contact, a PNR per leg once
     * confirmed and, for a block, its time limit.
     */
    private JsonObject order(String reference, List<Leg> legs, JsonObject booking, String status, double total, DataSet.User user) {
        com.google.gson.Gson gson = GsonWrapper.buildGson();
        JsonObject order = OrderApi.order(user != null ? user.email
                : booking.has("deliveryData") && booking.getAsJsonObject("deliveryData").has("email")
                ? booking.getAsJsonObject("deliveryData").get("email").getAsString() : "", reference, "FLIGHT", status, System.currentTimeMillis(), total);
        order.addProperty("orderId", 70000 + api.data.flightOrders.size() + 1);
        FlightSearchRequest search = new FlightSearchRequest();
        ArrayList<FlightData> flights = new ArrayList<>();
        for (Leg leg : legs) {
            List<FlightData> legFlights = leg.flights();
            search.addSectorInfo(new SectorInfo(legFlights.get(0).getDepartureDetail(),
                    legFlights.get(legFlights.size() - 1).getArrivalDetail(), leg.day.getTime()));
            flights.addAll(legFlights);
        }
        search.setPassengerCount(new java.util.HashMap<>(Map.of(PaxType.ADULT, legs.get(0).pax[0], PaxType.CHILD, legs.get(0).pax[1],
                PaxType.INFANT, legs.get(0).pax[2])));
        JsonObject query = new JsonObject();
        query.add("flightSearchRequest", gson.toJsonTree(search));
        order.add("globalSearchQuery", query);
        JsonObject items = new JsonObject();
        items.add("travellerDataList", booking.get("flightTravellersData"));
        items.add("flights", gson.toJsonTree(flights));
        if ("BLOCKED".equals(status)) {
            Calendar limit = Calendar.getInstance();
            limit.add(Calendar.HOUR_OF_DAY, 24);
            items.add("timelimit", gson.toJsonTree(limit));
        }
        order.add("itemsData", items);
        if (booking.has("deliveryData")) {
            order.add("deliveryData", booking.get("deliveryData"));
        }
        if ("CONFIRMED".equals(status)) {
            ticket(order);
        }
        return order;
    }

    /** A PNR per flight of a confirmed order, also under each traveller's segments as the shipped orders carry it. */
    private static void ticket(JsonObject order) {
        com.google.gson.JsonArray pnrs = new com.google.gson.JsonArray();
        JsonObject segments = new JsonObject();
        for (JsonElement flight : order.getAsJsonObject("itemsData").getAsJsonArray("flights")) {
            String number = flight.getAsJsonObject().getAsJsonObject("B").get("A").getAsString() + "-" + flight.getAsJsonObject().get("F").getAsString();
            JsonObject pnr = new JsonObject();
            pnr.addProperty("name", number);
            pnr.addProperty("value", Integer.toString(Math.abs((order.get("referenceId").getAsString() + number).hashCode()), 36).toUpperCase());
            pnrs.add(pnr);
            JsonObject segment = new JsonObject();
            segment.add("pnr", pnr.get("value"));
            segments.add(String.valueOf(segments.size()), segment);
        }
        order.add("ticketPnrs", pnrs);
        for (JsonElement traveller : order.getAsJsonObject("itemsData").getAsJsonArray("travellerDataList")) {
            traveller.getAsJsonObject().add("segmentBookingDetails", segments);
        }
    }

    /**
     * Pays for a held order (the body's itinKey) with the payment sent (what the page charges, charge):
     * what the points cover, or an agent's deposit or distributor credit pays, confirms it with its
     * PNRs (the account is refused when short); any other mode goes to the outside gateway, which
     * leaves it unpaid and held.
     */
    private Object payHeld(TravelApiServer.Request request) throws TravelApiServer.ApiError {
        JsonObject booking = body(request);
        JsonObject order = heldOrder(booking.has("itinKey") ? booking.get("itinKey").getAsString() : "");
        JsonObject payment = booking.has("payment") && booking.get("payment").isJsonObject() ? booking.getAsJsonObject("payment") : new JsonObject();
        String mode = payment.has("paymentMode") ? payment.get("paymentMode").getAsString() : "";
        DataSet.User user = api.data.signedIn(request);
        int points = redeemed(booking, user);
        double charge = charge(payment, mode, OrderApi.total(order) - points * api.data.rupeesPerPoint());
        boolean paid = charge <= 0 || PaymentApi.isAccount(mode);
        synchronized (order) {
            if (paid) {
                String refused = charge <= 0 ? null : PaymentApi.fromAccount(user, mode, charge, true);
                if (refused != null) {
                    return TravelApiServer.refusal(402, refused);
                }
                if (points > 0) {
                    user.points -= points;
                }
                order.addProperty("status", "CONFIRMED");
                ticket(order);
            }
        }
        return answer(order.get("referenceId").getAsString(), paid ? "CONFIRMED" : "PAYMENTNOTCOMPLETED", mode, charge);
    }

    /** A held order checked before it is paid: its seats and fare are held, so nothing changed. */
    private Object repriceHeld(TravelApiServer.Request request) throws TravelApiServer.ApiError {
        heldOrder(request.suffix.replace("/", ""));
        java.util.HashMap<String, AppReviewStatusData> status = new java.util.HashMap<>();
        FlightRepriceBeforeConfirmResponse response = new FlightRepriceBeforeConfirmResponse();
        set(response, "status", status);
        response.setSuccessNewApi(true);
        return reply(response);
    }

    /** The held order of the reference among all orders (the shipped ones and this run's bookings). */
    private JsonObject heldOrder(String reference) throws TravelApiServer.ApiError {
        JsonObject order = new OrderApi(api).find(reference);
        if (order == null || !"BLOCKED".equals(order.get("status").getAsString())) {
            throw new TravelApiServer.ApiError(404, "no held booking " + reference);
        }
        return order;
    }

    /** The reply as the app's GsonWrapper writes it (dates and maps as the app reads them). */
    static String reply(Object model) {
        return GsonWrapper.buildGson().toJson(model);
    }

    /** Sets a field that its model class gives no setter for. */
    static void set(Object model, String name, Object value) {
        for (Class<?> type = model.getClass(); type != null; type = type.getSuperclass()) {
            try {
                Field field = type.getDeclaredField(name);
                field.setAccessible(true);
                field.set(model, value);
                return;
            } catch (NoSuchFieldException e) {
                // look in the superclass
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
        }
        throw new IllegalArgumentException(name);
    }
}
