/*
 * Part of the travel API stand-in (see TravelApiServer): the bus links. It stands in for the bus
 * search, seat map, cancellation policy, review and seat blocking of the travel API, and for the
 * order detail of a bus booking, over the routes, operators and seat layouts of buses.json.
 * A bus of a day has the key "<bus id>_<yyyy-MM-dd>"; the seats that blocks took are sold for that
 * key (DataSet.busSeatsSold), and each block is a bus order (DataSet.busOrders, and DataSet.orders
 * that the order list reads).
 */
package travelapi;

import app.common.HttpLinks;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeParseException;
import java.util.Collections;
import java.util.HashSet;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

class BusApi {

    private static final DateTimeFormatter STAMP = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss.SSS");
    private static final String[] JOURNEYS = {"ONEWAY", "RETURN"};

    private final TravelApiServer api;

    BusApi(TravelApiServer api) {
        this.api = api;
    }

    void register() {
        api.serve(HttpLinks.LINK.BUS_SEARCH, this::search);
        api.serve(HttpLinks.LINK.BUS_SEAT_MAP, this::seatMap);
        api.serve(HttpLinks.LINK.BUS_CANCELLATION_POLICY, this::cancellationPolicy);
        api.serve(HttpLinks.LINK.BUS_REVIEW, this::review);
        api.serve(HttpLinks.LINK.BUS_BLOCK, this::block);
    }

    /** The buses of each leg for its date with enough seats left, cheapest first. */
    private Object search(TravelApiServer.Request request) {
        JsonObject search = JsonParser.parseString(request.body).getAsJsonObject();
        JsonObject passengers = search.getAsJsonObject("B");
        int seats = passengers.get("ADULT").getAsInt() + (passengers.has("CHILD") ? passengers.get("CHILD").getAsInt() : 0);
        JsonObject journeys = new JsonObject();
        for (String journey : JOURNEYS) {
            JsonObject segment = search.getAsJsonObject("A").getAsJsonObject(journey);
            if (segment == null) {
                continue;
            }
            JsonObject sector = segment.getAsJsonObject("sectorInfo");
            String from = cityId(sector.getAsJsonObject("source"));
            String to = cityId(sector.getAsJsonObject("destination"));
            LocalDate date = LocalDate.parse(sector.get("date").getAsString());
            JsonArray found = new JsonArray();
            for (JsonElement element : data().getAsJsonArray("buses")) {
                JsonObject bus = element.getAsJsonObject();
                if (bus.get("from").getAsString().equals(from) && bus.get("to").getAsString().equals(to)
                        && !date.isBefore(LocalDate.now()) && seatsLeft(bus, date) >= seats) {
                    found.add(journey(bus, date));
                }
            }
            journeys.add(journey, sortedByFare(found));
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("U", true);
        answer.add("journeys", journeys);
        answer.addProperty("busAPIType", "JOURNEY");
        return answer;
    }

    /** The seats of the bus's layout, those sold marked booked, and its stops. */
    private Object seatMap(TravelApiServer.Request request) {
        String key = body(request).get("key").getAsString();
        JsonObject bus = bus(key);
        LocalDate date = date(key);
        JsonObject answer = new JsonObject();
        if (bus == null || date == null) {
            return failure("This bus is no longer available");
        }
        JsonObject layout = data().getAsJsonObject("layouts").getAsJsonObject(bus.get("layout").getAsString());
        Set<String> sold = sold(key);
        JsonArray decks = new JsonArray();
        int deckNumber = 0;
        for (JsonElement rows : layout.getAsJsonArray("decks")) {
            JsonArray seats = new JsonArray();
            int y = 0;
            for (JsonElement row : rows.getAsJsonArray()) {
                String[] places = row.getAsString().split(" ");
                for (int x = 0; x < places.length; x++) {
                    if (places[x].equals("_")) {
                        continue;
                    }
                    JsonObject seat = new JsonObject();
                    seat.addProperty("A", places[x]);
                    JsonObject grid = new JsonObject();
                    grid.addProperty("xPosition", x);
                    grid.addProperty("yPosition", y);
                    seat.add("B", grid);
                    seat.addProperty("E", layout.get("type").getAsString());
                    seat.add("F", fare(fare(bus, date)));
                    seat.addProperty("isBooked", sold.contains(places[x]));
                    seats.add(seat);
                }
                y++;
            }
            JsonObject deck = new JsonObject();
            deck.addProperty("deckNumber", deckNumber++);
            deck.add("seats", seats);
            decks.add(deck);
        }
        answer.addProperty("U", true);
        answer.add("busStops", stops(bus, date));
        answer.add("deckData", decks);
        answer.addProperty("dropPointRequired", bus.getAsJsonArray("drop").size() > 1);
        return answer;
    }

    /** The bus's charges by hours before departure, worked out on its fare, and its stops. */
    private Object cancellationPolicy(TravelApiServer.Request request) {
        String key = body(request).get("key").getAsString();
        JsonObject bus = bus(key);
        LocalDate date = date(key);
        if (bus == null || date == null) {
            return failure("This bus is no longer available");
        }
        double fare = fare(bus, date);
        StringBuilder policy = new StringBuilder();
        int before = -1;
        for (JsonElement element : bus.getAsJsonArray("cancellation")) {
            int hours = element.getAsJsonArray().get(0).getAsInt();
            int percent = element.getAsJsonArray().get(1).getAsInt();
            String when = hours == 0 ? "Less than " + before + " hours before departure"
                    : before < 0 ? hours + " hours or more before departure"
                    : "Between " + hours + " and " + before + " hours before departure";
            String charge = percent >= 100 ? "no refund"
                    : percent + "% charged (Rs. " + Math.round(fare * percent / 100) + " a seat)";
            policy.append(policy.length() == 0 ? "" : "<br>").append(when).append(": ").append(charge);
            before = hours;
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("U", true);
        answer.addProperty("A", policy.toString());
        answer.add("B", stops(bus, date));
        return answer;
    }

    /**
     * Checks the chosen seats of each bus (they exist and are not sold) and prices them; the
     * itinerary is kept under a new key for the block.
     */
    private Object review(TravelApiServer.Request request) {
        JsonObject review = body(request);
        JsonObject details = new JsonObject();
        double total = 0;
        int leg = 0;
        for (JsonElement busKey : review.getAsJsonArray("A")) {
            String key = busKey.getAsString();
            JsonObject bus = bus(key);
            LocalDate date = date(key);
            JsonObject chosen = review.getAsJsonObject("B").getAsJsonObject(key);
            if (bus == null || date == null || chosen == null) {
                return failure("This bus is no longer available");
            }
            Set<String> sold = sold(key);
            Set<String> layout = seatNumbers(bus);
            for (JsonElement seat : chosen.getAsJsonArray("seats")) {
                String number = seat.getAsJsonObject().get("A").getAsString();
                if (!layout.contains(number) || sold.contains(number)) {
                    return failure("Seat " + number + " is no longer available");
                }
                total += fare(bus, date);
            }
            details.add(JOURNEYS[leg++], journey(bus, date));
        }
        JsonObject titles = new JsonObject();
        JsonArray adult = new JsonArray();
        for (String title : new String[] {"Mr", "Ms", "Mrs"}) {
            adult.add(title);
        }
        titles.add("ADULT", adult);
        JsonObject answer = new JsonObject();
        answer.addProperty("U", true);
        answer.addProperty("A", "IT" + UUID.randomUUID().toString().substring(0, 8).toUpperCase(Locale.ENGLISH));
        answer.addProperty("B", "RV" + Math.abs(review.toString().hashCode()));
        answer.add("C", details);
        answer.add("D", fare(total));
        answer.add("G", review.getAsJsonObject("B"));
        answer.add("H", titles);
        api.data.busReviews.put(answer.get("A").getAsString(), answer);
        return answer;
    }

    /**
     * Blocks the reviewed seats for the travellers: one traveller a seat, seats not sold since.
     * The seats are then sold and the order is kept as its order detail, status BLOCKED; the
     * answer's data is the order's reference.
     */
    private Object block(TravelApiServer.Request request) {
        JsonObject block = body(request);
        JsonObject review = api.data.busReviews.get(block.get("A").getAsString());
        if (review == null) {
            return failure("Your itinerary has expired, please search again");
        }
        JsonObject segments = new JsonObject();
        synchronized (api.data.busSeatsSold) {
            for (String journey : JOURNEYS) {
                JsonObject detail = review.getAsJsonObject("C").getAsJsonObject(journey);
                if (detail == null) {
                    continue;
                }
                String key = detail.get("key").getAsString();
                JsonObject blocked = block.getAsJsonObject("B").getAsJsonObject(journey);
                JsonArray seats = review.getAsJsonObject("G").getAsJsonObject(key).getAsJsonArray("seats");
                if (blocked == null || blocked.getAsJsonArray("A").size() != seats.size()) {
                    return failure("Enter one traveller for each seat");
                }
                for (JsonElement seat : seats) {
                    if (sold(key).contains(seat.getAsJsonObject().get("A").getAsString())) {
                        return failure("Seat " + seat.getAsJsonObject().get("A").getAsString() + " is no longer available");
                    }
                }
                JsonObject segment = new JsonObject();
                segment.addProperty("I", segments.size() + 1);
                segment.addProperty("S", "PNR" + Math.abs((key + seats).hashCode() % 100000));
                // the bus as searched, with the pickup and drop that were booked as its stops
                JsonObject bus = detail.getAsJsonArray("busDataList").get(0).getAsJsonObject().deepCopy();
                JsonObject booked = new JsonObject();
                for (Map.Entry<String, JsonElement> stop : blocked.getAsJsonObject("B").entrySet()) {
                    JsonArray one = new JsonArray();
                    one.add(stop.getValue());
                    booked.add(stop.getKey(), one);
                }
                bus.add("busStops", booked);
                segment.add("D", bus);
                segment.add("T", blocked.getAsJsonArray("A"));
                segment.add("seats", seats);
                segment.addProperty("key", key);
                segments.add(journey, segment);
            }
            for (Map.Entry<String, JsonElement> segment : segments.entrySet()) {
                Set<String> sold = api.data.busSeatsSold.computeIfAbsent(segment.getValue().getAsJsonObject().get("key").getAsString(),
                        key -> Collections.newSetFromMap(new ConcurrentHashMap<>()));
                for (JsonElement seat : segment.getValue().getAsJsonObject().getAsJsonArray("seats")) {
                    sold.add(seat.getAsJsonObject().get("A").getAsString());
                }
            }
        }
        String reference = "BUS" + (1000 + api.data.busOrders.size() + 1);
        // the orders a person lists (OrderApi): "user" is who booked, by the contact e-mail
        JsonObject order = OrderApi.order(block.get("E").getAsString(), reference, "BUS", "BLOCKED", System.currentTimeMillis(),
                review.getAsJsonObject("D").get("totalFare").getAsDouble());
        order.addProperty("U", true);
        order.addProperty("orderId", api.data.busOrders.size() + 1);
        order.addProperty("email", block.get("E").getAsString());
        order.addProperty("mobile", block.get("D").getAsString());
        JsonObject searched = new JsonObject();
        for (Map.Entry<String, JsonElement> segment : segments.entrySet()) {
            JsonObject bus = segment.getValue().getAsJsonObject().getAsJsonObject("D");
            JsonObject sector = new JsonObject();
            sector.add("source", bus.get("departureDetail"));
            sector.add("destination", bus.get("arrivalDetail"));
            sector.addProperty("date", bus.getAsJsonObject("departureDetail").get("time").getAsString().substring(0, 10));
            JsonObject leg = new JsonObject();
            leg.add("sectorInfo", sector);
            searched.add(segment.getKey(), leg);
        }
        JsonObject passengers = new JsonObject();
        passengers.addProperty("ADULT", block.getAsJsonObject("B").getAsJsonObject("ONEWAY").getAsJsonArray("A").size());
        passengers.addProperty("CHILD", 0);
        JsonObject search = new JsonObject();
        search.add("A", searched);
        search.add("B", passengers);
        JsonObject query = new JsonObject();
        query.add("busSearchRequest", search);
        order.add("globalSearchQuery", query);
        JsonObject items = new JsonObject();
        items.add("A", segments);
        order.add("itemsData", items);
        api.data.busOrders.put(reference, order);
        synchronized (api.data.orders) {
            api.data.orders.add(order);
        }
        api.serve(HttpLinks.LINK.FLIGHT_ORDER_DETAIL.getUrl() + "/" + reference, r -> order(reference));
        JsonObject answer = new JsonObject();
        answer.addProperty("U", true);
        answer.addProperty("X", reference);
        return answer;
    }

    /**
     * The order as it stands: a blocked order whose payment was received is CONFIRMED; one whose
     * payment was not (the gateway answered unpaid) is ABORTED and its seats are for sale again;
     * one paid by bank transfer stays held while the money is on its way (PENDING).
     */
    private JsonObject order(String reference) {
        JsonObject order = api.data.busOrders.get(reference);
        JsonObject payment = api.data.payments.get(reference);
        synchronized (api.data.busSeatsSold) {
            if (payment != null && !payment.get("status").getAsString().equals("PENDING") && order.get("status").getAsString().equals("BLOCKED")) {
                boolean paid = payment.get("status").getAsString().equals("PAID");
                order.addProperty("status", paid ? "CONFIRMED" : "ABORTED");
                for (Map.Entry<String, JsonElement> segment : order.getAsJsonObject("itemsData").getAsJsonObject("A").entrySet()) {
                    JsonObject leg = segment.getValue().getAsJsonObject();
                    for (JsonElement seat : paid ? new JsonArray() : leg.getAsJsonArray("seats")) {
                        sold(leg.get("key").getAsString()).remove(seat.getAsJsonObject().get("A").getAsString());
                    }
                }
            }
        }
        return order;
    }

    private JsonObject data() {
        return api.data.file("buses").getAsJsonObject();
    }

    private static JsonObject body(TravelApiServer.Request request) {
        return JsonParser.parseString(request.body).getAsJsonObject();
    }

    private static JsonObject failure(String message) {
        JsonObject error = new JsonObject();
        error.addProperty("detail", message);
        JsonObject answer = new JsonObject();
        answer.addProperty("U", false);
        answer.add("W", error);
        return answer;
    }

    /** The city's id, from the station's code or, when the name was typed, its name. */
    private String cityId(JsonObject station) {
        String code = station.has("A") ? station.get("A").getAsString() : "";
        String name = station.has("B") ? station.get("B").getAsString().trim() : "";
        for (JsonElement element : data().getAsJsonArray("cities")) {
            JsonObject city = element.getAsJsonObject();
            if (city.get("id").getAsString().equals(code) || city.get("name").getAsString().equalsIgnoreCase(name)) {
                return city.get("id").getAsString();
            }
        }
        return "";
    }

    private String cityName(String id) {
        for (JsonElement element : data().getAsJsonArray("cities")) {
            if (element.getAsJsonObject().get("id").getAsString().equals(id)) {
                return element.getAsJsonObject().get("name").getAsString();
            }
        }
        return id;
    }

    private JsonObject bus(String key) {
        for (JsonElement element : data().getAsJsonArray("buses")) {
            if (key.startsWith(element.getAsJsonObject().get("id").getAsString() + "_")) {
                return element.getAsJsonObject();
            }
        }
        return null;
    }

    private static LocalDate date(String key) {
        try {
            return LocalDate.parse(key.substring(key.indexOf('_') + 1));
        } catch (DateTimeParseException e) {
            return null;
        }
    }

    private static String key(JsonObject bus, LocalDate date) {
        return bus.get("id").getAsString() + "_" + date;
    }

    private Set<String> sold(String key) {
        Set<String> sold = api.data.busSeatsSold.get(key);
        return sold == null ? Collections.emptySet() : sold;
    }

    private Set<String> seatNumbers(JsonObject bus) {
        Set<String> numbers = new HashSet<>();
        for (JsonElement rows : data().getAsJsonObject("layouts").getAsJsonObject(bus.get("layout").getAsString()).getAsJsonArray("decks")) {
            for (JsonElement row : rows.getAsJsonArray()) {
                for (String place : row.getAsString().split(" ")) {
                    if (!place.equals("_")) {
                        numbers.add(place);
                    }
                }
            }
        }
        return numbers;
    }

    private int seatsLeft(JsonObject bus, LocalDate date) {
        return seatNumbers(bus).size() - sold(key(bus, date)).size();
    }

    /** A seat's fare on that day: a tenth more at weekends. */
    private static double fare(JsonObject bus, LocalDate date) {
        double fare = bus.get("fare").getAsDouble();
        boolean weekend = date.getDayOfWeek() == DayOfWeek.SATURDAY || date.getDayOfWeek() == DayOfWeek.SUNDAY;
        return weekend ? Math.round(fare * 1.1) : fare;
    }

    private static JsonObject fare(double amount) {
        JsonObject fare = new JsonObject();
        fare.addProperty("totalFare", amount);
        fare.addProperty("resellerKickback", 0);
        return fare;
    }

    private static String stamp(LocalDate date, JsonObject bus, int minutes) {
        return LocalDateTime.of(date, LocalTime.parse(bus.get("departs").getAsString())).plusMinutes(minutes).format(STAMP);
    }

    /** {"PICKUP":[..],"DROP":[..]}: each stop's name and time ("HH:mm"). */
    private static JsonObject stops(JsonObject bus, LocalDate date) {
        JsonObject stops = new JsonObject();
        int id = 1;
        for (String[] type : new String[][] {{"PICKUP", "pickup"}, {"DROP", "drop"}}) {
            JsonArray list = new JsonArray();
            for (JsonElement element : bus.getAsJsonArray(type[1])) {
                JsonObject stop = new JsonObject();
                stop.addProperty("id", id++);
                stop.addProperty("name", element.getAsJsonArray().get(0).getAsString());
                stop.addProperty("time", stamp(date, bus, element.getAsJsonArray().get(1).getAsInt()).substring(11, 16));
                list.add(stop);
            }
            stops.add(type[0], list);
        }
        return stops;
    }

    /** One bus of a day as a search result (SearchResultJourneyDetail). */
    private JsonObject journey(JsonObject bus, LocalDate date) {
        JsonObject operator = null;
        for (JsonElement element : data().getAsJsonArray("operators")) {
            if (element.getAsJsonObject().get("id").getAsInt() == bus.get("operator").getAsInt()) {
                operator = element.getAsJsonObject();
            }
        }
        JsonObject departure = new JsonObject();
        departure.addProperty("A", bus.get("from").getAsString());
        departure.addProperty("B", cityName(bus.get("from").getAsString()));
        departure.addProperty("D", cityName(bus.get("from").getAsString()));
        departure.addProperty("time", stamp(date, bus, 0));
        JsonObject arrival = new JsonObject();
        arrival.addProperty("A", bus.get("to").getAsString());
        arrival.addProperty("B", cityName(bus.get("to").getAsString()));
        arrival.addProperty("D", cityName(bus.get("to").getAsString()));
        arrival.addProperty("time", stamp(date, bus, bus.get("minutes").getAsInt()));
        JsonObject data = new JsonObject();
        data.addProperty("busId", bus.get("id").getAsInt());
        data.add("busStops", stops(bus, date));
        data.add("departureDetail", departure);
        data.add("arrivalDetail", arrival);
        data.addProperty("journeyTime", bus.get("minutes").getAsInt());
        data.addProperty("busType", bus.get("type").getAsString());
        data.addProperty("availableSeats", seatsLeft(bus, date));
        data.addProperty("starRating", operator.get("rating").getAsString());
        data.addProperty("operatorName", operator.get("name").getAsString());
        data.addProperty("supplierName", operator.get("name").getAsString());
        data.addProperty("isRefundable", true);
        JsonArray busData = new JsonArray();
        busData.add(data);
        JsonArray fares = new JsonArray();
        fares.add(fare(fare(bus, date)));
        JsonObject journey = new JsonObject();
        journey.addProperty("key", key(bus, date));
        journey.add("fares", fares);
        journey.add("busDataList", busData);
        return journey;
    }

    private static JsonArray sortedByFare(JsonArray journeys) {
        JsonArray sorted = new JsonArray();
        java.util.stream.StreamSupport.stream(journeys.spliterator(), false)
                .sorted((a, b) -> Double.compare(price(a), price(b)))
                .forEach(sorted::add);
        return sorted;
    }

    private static double price(JsonElement journey) {
        return journey.getAsJsonObject().getAsJsonArray("fares").get(0).getAsJsonObject().get("totalFare").getAsDouble();
    }
}
