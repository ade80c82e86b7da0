/*
 * Part of the travel API stand-in (see TravelApiServer): the holidays. Stands in for the holiday
 * city search, the package lists and details, each package's web page, the price calendar, the
 * booking summary of rooms on a date, enquiries, vouchers and the booking order. Destinations,
 * themes, packages and their price rules come from holidays.json; enquiries and bookings are kept
 * in DataSet, and a booking's order joins DataSet.orders, waiting for its payment.
 */
package travelapi;

import app.common.HttpLinks;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.time.LocalDate;
import java.time.MonthDay;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

class HolidayApi {

    /** pType of a search result or tile: a destination, a theme, or one package. */
    static final String DESTINATION = "1";
    static final String THEME = "2";
    static final String PACKAGE = "5";

    /** The travel date as the booking summary gives it (read back by the payment page). */
    private static final DateTimeFormatter SUMMARY_DATE = DateTimeFormatter.ofPattern("MMM dd, yyyy hh:mm:ss a", Locale.US);

    private final TravelApiServer api;

    HolidayApi(TravelApiServer api) {
        this.api = api;
    }

    void register() {
        api.serve("/api/v1/holidays/cities", this::cities);
        api.serve(HttpLinks.LINK.HOLIDAY_PACKAGE_DETAILS, this::packages);
        for (JsonElement holiday : packageList()) {
            String id = holiday.getAsJsonObject().get("packageId").getAsString();
            api.serve("/holidays/packages/" + id, request -> page(id));
        }
        api.serve(HttpLinks.LINK.HOLIDAY_PACKAGE_PRICE_CALENDAR, this::calendar);
        api.serve(HttpLinks.LINK.HOLIDAY_ROOM_BOOKING_DETAILS, this::roomBookingDetails);
        api.serve(HttpLinks.LINK.HOLIDAY_SEND_ENQUERY, this::enquiry);
        api.serve(HttpLinks.LINK.HOLIDAY_VOUCHER_VALIDATION, this::voucher);
        api.serve(HttpLinks.LINK.HOLIDAY_FMN_NUMBER, this::book);
    }

    private JsonObject data() {
        return api.data.file("holidays").getAsJsonObject();
    }

    private JsonArray packageList() {
        return data().getAsJsonArray("packages");
    }

    private JsonObject holiday(String packageId) throws TravelApiServer.ApiError {
        for (JsonElement holiday : packageList()) {
            if (holiday.getAsJsonObject().get("packageId").getAsString().equals(packageId)) {
                return holiday.getAsJsonObject();
            }
        }
        throw new TravelApiServer.ApiError(404, "no holiday package " + packageId);
    }

    /** Destinations, themes and packages whose name has a word starting with the text. */
    private Object cities(TravelApiServer.Request request) {
        String text = request.param("text").trim().toLowerCase(Locale.ENGLISH);
        List<Map<String, String>> found = new ArrayList<>();
        for (String[] kind : new String[][] {{"destinations", DESTINATION}, {"themes", THEME}, {"packages", PACKAGE}}) {
            for (JsonElement element : data().getAsJsonArray(kind[0])) {
                JsonObject item = element.getAsJsonObject();
                String id = item.has("id") ? item.get("id").getAsString() : item.get("packageId").getAsString();
                String name = item.has("name") ? item.get("name").getAsString() : item.get("packageName").getAsString();
                if (text.isEmpty() || item.has("variantOf") || !(" " + name.toLowerCase(Locale.ENGLISH)).contains(" " + text)) {
                    continue;
                }
                Map<String, String> city = new HashMap<>();
                city.put("id", id);
                city.put("value", name);
                city.put("pType", kind[1]);
                city.put("image", item.has("image") ? item.get("image").getAsString() : "");
                found.add(city);
            }
        }
        return found;
    }

    /** The packages of a destination, a theme or one package id (cityIds may list several). */
    private Object packages(TravelApiServer.Request request) {
        List<String> ids = Arrays.asList(request.param("cityIds").split(","));
        String field = PACKAGE.equals(request.param("pType")) ? "packageId"
                : THEME.equals(request.param("pType")) ? "themes" : "destinations";
        JsonArray packages = new JsonArray();
        for (JsonElement element : packageList()) {
            JsonObject holiday = element.getAsJsonObject();
            if (holiday.has("variantOf")) {
                continue;
            }
            JsonElement value = holiday.get(field);
            boolean fits = false;
            for (JsonElement id : value.isJsonArray() ? value.getAsJsonArray() : JsonParser.parseString("[" + value + "]").getAsJsonArray()) {
                fits |= ids.contains(id.getAsString());
            }
            if (fits) {
                packages.add(packageData(holiday, true));
            }
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("currency", "INR");
        answer.add("packageData", packages);
        return answer;
    }

    /** A package as the app reads it: its price details, coming dates, nights and other hotel options. */
    private JsonObject packageData(JsonObject holiday, boolean withVariants) {
        JsonObject data = holiday.deepCopy();
        for (String serverOnly : new String[] {"destinations", "themes", "prices", "surcharges", "blackouts", "variantOf"}) {
            data.remove(serverOnly);
        }
        JsonObject prices = holiday.getAsJsonObject("prices").deepCopy();
        prices.addProperty("totalPackagePrice", 2 * discounted(holiday, "twinSharingPrice"));
        data.add("pirceDetails", prices);
        data.add("blackOutDates", periods(holiday, "blackouts"));
        data.add("surchargeDates", periods(holiday, "surcharges"));
        int nights = 0;
        for (JsonElement stay : holiday.getAsJsonArray("itinerary")) {
            nights += stay.getAsJsonObject().get("nights").getAsInt();
        }
        data.addProperty("totalPackageNights", nights);
        JsonArray variants = new JsonArray();
        if (withVariants) {
            for (JsonElement other : packageList()) {
                JsonElement of = other.getAsJsonObject().get("variantOf");
                if (of != null && of.getAsString().equals(holiday.get("packageId").getAsString())) {
                    variants.add(packageData(other.getAsJsonObject(), false));
                }
            }
        }
        data.add("samePackages", variants);
        return data;
    }

    /** The coming periods of a yearly rule ("MM-dd" to "MM-dd", maybe over the new year), as dates. */
    private static JsonArray periods(JsonObject holiday, String rules) {
        JsonArray periods = new JsonArray();
        LocalDate today = LocalDate.now();
        for (JsonElement element : holiday.getAsJsonArray(rules)) {
            LocalDate[] period = nextPeriod(element.getAsJsonObject(), today);
            JsonObject dates = new JsonObject();
            dates.addProperty("fromDate", period[0].toString());
            dates.addProperty("toDate", period[1].toString());
            if (element.getAsJsonObject().has("amount")) {
                dates.addProperty("amount", element.getAsJsonObject().get("amount").getAsDouble());
            }
            periods.add(dates);
        }
        return periods;
    }

    /** The first period of the rule that has not ended by the given day. */
    private static LocalDate[] nextPeriod(JsonObject rule, LocalDate day) {
        MonthDay from = MonthDay.parse("--" + rule.get("from").getAsString());
        MonthDay to = MonthDay.parse("--" + rule.get("to").getAsString());
        for (int year = day.getYear() - 1; ; year++) {
            LocalDate start = from.atYear(year);
            LocalDate end = to.atYear(to.isBefore(from) ? year + 1 : year);
            if (!end.isBefore(day)) {
                return new LocalDate[] {start, end};
            }
        }
    }

    /** The rule's period that holds the day, or null. */
    private static JsonObject ruleOn(JsonObject holiday, String rules, LocalDate day) {
        for (JsonElement element : holiday.getAsJsonArray(rules)) {
            LocalDate[] period = nextPeriod(element.getAsJsonObject(), day);
            if (!day.isBefore(period[0])) {
                return element.getAsJsonObject();
            }
        }
        return null;
    }

    private static double discounted(JsonObject holiday, String price) {
        JsonObject prices = holiday.getAsJsonObject("prices");
        return Math.round(prices.get(price).getAsDouble() * (100 - prices.get("discount").getAsDouble()) / 100);
    }

    /** Whether the package can be booked for the day: within its validity, not blacked out, not past. */
    private static boolean bookable(JsonObject holiday, LocalDate day) {
        return day.isAfter(LocalDate.now()) && !day.isBefore(LocalDate.parse(holiday.get("validStartDate").getAsString()))
                && !day.isAfter(LocalDate.parse(holiday.get("validEndDate").getAsString()))
                && ruleOn(holiday, "blackouts", day) == null;
    }

    /** The price per person on twin sharing, with the surcharge of the day. */
    private static double pricePerPerson(JsonObject holiday, LocalDate day) {
        JsonObject surcharge = ruleOn(holiday, "surcharges", day);
        return discounted(holiday, "twinSharingPrice") + (surcharge == null ? 0 : surcharge.get("amount").getAsDouble());
    }

    /** The price per bookable day from tomorrow on, for the days the data set's calendar covers. */
    private Object calendar(TravelApiServer.Request request) throws TravelApiServer.ApiError {
        JsonObject holiday = holiday(request.param("packageId"));
        JsonArray days = new JsonArray();
        LocalDate first = null;
        LocalDate last = null;
        LocalDate day = LocalDate.now().plusDays(1);
        for (int i = 0; i < data().get("calendarDays").getAsInt(); i++, day = day.plusDays(1)) {
            if (bookable(holiday, day)) {
                JsonObject price = new JsonObject();
                price.addProperty("date", day.toString());
                price.addProperty("price", pricePerPerson(holiday, day));
                days.add(price);
                first = first == null ? day : first;
                last = day;
            }
        }
        JsonObject answer = new JsonObject();
        if (first != null) {
            answer.addProperty("startDate", first.toString());
            answer.addProperty("endDate", last.toString());
        }
        answer.add("calanderDetailsList", days);
        return answer;
    }

    /** Reads "yyyy-MM-dd" or the booking summary's form. */
    private static LocalDate day(String date) throws TravelApiServer.ApiError {
        try {
            return date.contains(",") ? LocalDate.parse(date, SUMMARY_DATE.withLocale(Locale.US))
                    : LocalDate.parse(date);
        } catch (RuntimeException e) {
            throw new TravelApiServer.ApiError(400, "bad travel date " + date);
        }
    }

    /**
     * The price of rooms (each: adults, then the ages of its children) on a day. A room's first two
     * adults pay twin sharing (one alone pays the single price), a third the extra adult price; a
     * child under 2 pays the infant price, under 5 the child without bed price, else the extra child
     * price. The discount applies to all; the day's surcharge is per traveller; tax on the rest.
     */
    private JsonObject price(JsonObject holiday, LocalDate day, List<int[]> rooms) throws TravelApiServer.ApiError {
        if (!bookable(holiday, day)) {
            throw new TravelApiServer.ApiError(400, holiday.get("packageName").getAsString() + " can't be booked for " + day);
        }
        if (rooms.isEmpty()) {
            throw new TravelApiServer.ApiError(400, "no rooms");
        }
        JsonObject prices = holiday.getAsJsonObject("prices");
        double base = 0;
        int adults = 0;
        int children = 0;
        JsonArray roomDetails = new JsonArray();
        for (int[] room : rooms) {
            int roomAdults = room[0];
            base += roomAdults == 1 ? prices.get("singleAdultPrice").getAsDouble()
                    : 2 * prices.get("twinSharingPrice").getAsDouble() + (roomAdults - 2) * prices.get("extraAdultPrice").getAsDouble();
            for (int i = 1; i < room.length; i++) {
                base += prices.get(room[i] < 2 ? "infantPrice" : room[i] < 5 ? "childWithOutBedPrice" : "extraChildPrice").getAsDouble();
            }
            adults += roomAdults;
            children += room.length - 1;
            JsonObject detail = new JsonObject();
            detail.addProperty("adults", roomAdults);
            detail.addProperty("child", room.length - 1);
            roomDetails.add(detail);
        }
        double discount = Math.round(base * prices.get("discount").getAsDouble() / 100);
        JsonObject surchargeRule = ruleOn(holiday, "surcharges", day);
        double surcharge = surchargeRule == null ? 0 : surchargeRule.get("amount").getAsDouble() * (adults + children);
        double tax = Math.round((base - discount + surcharge) * data().get("taxPercent").getAsDouble() / 100);
        JsonObject summary = new JsonObject();
        summary.add("packageData", packageData(holiday, false));
        summary.addProperty("travelDate", day.atStartOfDay().format(SUMMARY_DATE));
        summary.addProperty("totalRooms", rooms.size());
        summary.addProperty("totalAdults", adults);
        summary.addProperty("totalChild", children);
        summary.add("roomDetails", roomDetails);
        summary.addProperty("serviceTax", tax);
        summary.addProperty("surcharge", surcharge);
        summary.addProperty("discount", discount);
        summary.addProperty("totalPrice", base - discount + surcharge + tax);
        return summary;
    }

    /** packageId and travelDetails ({"travelDate":..,"rooms":[{"adults":..,"children":[ages]}]}). */
    private Object roomBookingDetails(TravelApiServer.Request request) throws TravelApiServer.ApiError {
        JsonObject travel = JsonParser.parseString(request.param("travelDetails")).getAsJsonObject();
        List<int[]> rooms = new ArrayList<>();
        for (JsonElement element : travel.getAsJsonArray("rooms")) {
            JsonObject room = element.getAsJsonObject();
            JsonArray ages = room.has("children") ? room.getAsJsonArray("children") : new JsonArray();
            int[] occupants = new int[1 + ages.size()];
            occupants[0] = room.get("adults").getAsInt();
            for (int i = 0; i < ages.size(); i++) {
                occupants[i + 1] = ages.get(i).getAsInt();
            }
            rooms.add(occupants);
        }
        return price(holiday(request.param("packageId")), day(travel.get("travelDate").getAsString()), rooms);
    }

    /** Keeps the enquiry; a name and an email are needed. */
    private Object enquiry(TravelApiServer.Request request) throws TravelApiServer.ApiError {
        if (request.param("name").isEmpty() || !request.param("email").contains("@")) {
            throw new TravelApiServer.ApiError(400, "an enquiry needs a name and an email");
        }
        Map<String, String> enquiry = new HashMap<>(request.params);
        enquiry.put("packageName", request.param("packageId").isEmpty() ? "" : holiday(request.param("packageId")).get("packageName").getAsString());
        api.data.holidayEnquiries.add(enquiry);
        Map<String, Object> answer = new HashMap<>();
        answer.put("success", true);
        answer.put("enquiryId", api.data.holidayEnquiries.size());
        return answer;
    }

    /** A voucher's saving on the price, or the reason it doesn't apply. */
    private Object voucher(TravelApiServer.Request request) {
        double price = Double.parseDouble(request.param("totalPrice").isEmpty() ? "0" : request.param("totalPrice"));
        int travellers = Integer.parseInt(request.param("adults").isEmpty() ? "0" : request.param("adults"))
                + Integer.parseInt(request.param("children").isEmpty() ? "0" : request.param("children"));
        JsonObject answer = new JsonObject();
        answer.addProperty("offerAmount", "0");
        answer.addProperty("status", "FAILED");
        answer.addProperty("message", "This voucher code is not valid.");
        double saving = saving(request.param("couponCode"), price, travellers);
        if (saving < 0) {
            answer.addProperty("message", "This voucher does not apply to this booking.");
        } else if (saving > 0) {
            answer.addProperty("offerAmount", String.valueOf(saving));
            answer.addProperty("offerType", "DISCOUNT");
            answer.addProperty("status", "SUCCESS");
            answer.addProperty("message", "Voucher applied.");
        }
        return answer;
    }

    /** The saving of the voucher with the code on the price: nothing without such a voucher, -1 where it does not apply. */
    private double saving(String code, double price, int travellers) {
        for (JsonElement element : data().getAsJsonArray("vouchers")) {
            JsonObject voucher = element.getAsJsonObject();
            if (!voucher.get("code").getAsString().equalsIgnoreCase(code)) {
                continue;
            }
            if (voucher.has("minimumPrice") && price < voucher.get("minimumPrice").getAsDouble()
                    || voucher.has("minimumTravellers") && travellers < voucher.get("minimumTravellers").getAsInt()) {
                return -1;
            }
            return voucher.has("amount") ? voucher.get("amount").getAsDouble()
                    : Math.round(price * voucher.get("percent").getAsDouble() / 100);
        }
        return 0;
    }

    /** A booking paid with a voucher (PaymentApi): its order keeps the price less the voucher's saving. */
    void paid(String reference, String code) {
        JsonObject booking = api.data.holidayBookings.get(reference);
        if (booking == null) {
            return;
        }
        double price = booking.get("totalPrice").getAsDouble();
        double saving = saving(code, price, booking.get("totalAdults").getAsInt() + booking.get("totalChild").getAsInt());
        if (saving > 0) {
            OrderApi.total(new OrderApi(api).find(reference), price - saving);
        }
    }

    /**
     * The booking order before payment: the price of the travellers (grouped by room) on the day is
     * worked out again and the booking is kept under a new reference id, waiting for its payment.
     */
    private Object book(TravelApiServer.Request request) throws TravelApiServer.ApiError {
        JsonObject booking = JsonParser.parseString(request.param("bookingRequest")).getAsJsonObject();
        List<int[]> rooms = new ArrayList<>();
        for (JsonElement element : booking.getAsJsonArray("passengerDetails")) {
            List<Integer> ages = new ArrayList<>();
            int adults = 0;
            for (JsonElement traveller : element.getAsJsonArray()) {
                JsonObject person = traveller.getAsJsonObject();
                if ("A".equals(person.get("type").getAsString())) {
                    adults++;
                } else {
                    ages.add(person.has("age") ? person.get("age").getAsInt() : 5);
                }
            }
            int[] occupants = new int[1 + ages.size()];
            occupants[0] = adults;
            for (int i = 0; i < ages.size(); i++) {
                occupants[i + 1] = ages.get(i);
            }
            rooms.add(occupants);
        }
        JsonObject holiday = holiday(request.param("packageId"));
        JsonObject summary = price(holiday, day(request.param("travelDate")), rooms);
        String referenceId = "HL" + (7001 + api.data.holidayBookings.size());
        JsonObject kept = new JsonObject();
        kept.addProperty("referenceId", referenceId);
        kept.addProperty("packageId", holiday.get("packageId").getAsString());
        kept.addProperty("packageName", holiday.get("packageName").getAsString());
        kept.addProperty("travelDate", day(request.param("travelDate")).toString());
        kept.addProperty("nights", summary.getAsJsonObject("packageData").get("totalPackageNights").getAsInt());
        kept.addProperty("email", request.param("email"));
        kept.add("contactDetails", booking.get("contactDetails"));
        kept.add("passengerDetails", booking.get("passengerDetails"));
        kept.addProperty("totalAdults", summary.get("totalAdults").getAsInt());
        kept.addProperty("totalChild", summary.get("totalChild").getAsInt());
        kept.addProperty("totalPrice", summary.get("totalPrice").getAsDouble());
        api.data.holidayBookings.put(referenceId, kept);
        synchronized (api.data.orders) {
            api.data.orders.add(order(kept, summary));
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("referenceId", referenceId);
        return answer;
    }

    /** The booking's order, waiting for its payment, as the order detail gives it (OrderApi). */
    private JsonObject order(JsonObject booking, JsonObject summary) {
        LocalDate checkIn = LocalDate.parse(booking.get("travelDate").getAsString());
        JsonObject journey = new JsonObject();
        journey.addProperty("packageName", booking.get("packageName").getAsString());
        journey.addProperty("checkInDate", checkIn + " 00:00:00.000");
        journey.addProperty("checkOutDate", checkIn.plusDays(booking.get("nights").getAsInt()) + " 00:00:00.000");
        journey.addProperty("numNights", booking.get("nights").getAsInt());
        journey.addProperty("numAdults", summary.get("totalAdults").getAsInt());
        journey.addProperty("numChild", summary.get("totalChild").getAsInt());
        journey.addProperty("orderReference", booking.get("referenceId").getAsString());
        JsonObject holiday = new JsonObject();
        holiday.add("journeyDetails", journey);
        JsonObject query = new JsonObject();
        query.add("holidaySearchRequest", holiday);
        JsonObject order = OrderApi.order(booking.get("email").getAsString(), booking.get("referenceId").getAsString(), "HOLIDAYS",
                "PAYMENTINPROGRESS", System.currentTimeMillis(), summary.get("totalPrice").getAsDouble());
        order.addProperty("orderId", 9000 + api.data.holidayBookings.size());
        order.add("globalSearchQuery", query);
        order.add("itemsData", new JsonObject());
        return order;
    }

    /** The package's web page, as the package screen shows it. */
    private Object page(String packageId) throws TravelApiServer.ApiError {
        JsonObject holiday = packageData(holiday(packageId), true);
        StringBuilder html = new StringBuilder("<!DOCTYPE html><html><head><title>mobileapp</title></head><body>");
        html.append("<h1>").append(holiday.get("packageName").getAsString()).append("</h1>");
        html.append("<p>").append(holiday.get("totalPackageNights").getAsInt()).append(" nights from ")
                .append(holiday.get("sourceCityName").getAsString()).append(", ")
                .append(holiday.getAsJsonObject("pirceDetails").get("totalPackagePrice").getAsDouble() / 2)
                .append(" INR per person on twin sharing</p><p>").append(holiday.get("description").getAsString()).append("</p><ol>");
        for (JsonElement day : holiday.getAsJsonArray("itineraryDesc")) {
            html.append("<li>").append(day.getAsJsonObject().get("title").getAsString()).append("</li>");
        }
        html.append("</ol><ul>");
        for (JsonElement inclusion : holiday.getAsJsonArray("inclusions")) {
            html.append("<li>").append(inclusion.getAsString()).append("</li>");
        }
        return html.append("</ul></body></html>").toString();
    }
}
