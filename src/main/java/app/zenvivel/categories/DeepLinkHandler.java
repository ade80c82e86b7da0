/*
 * Turns a deep-link URI into an in-app action for a CategoryActivity. openDeepLinkActivity reads
 * the link from the intent extra "deeplink_data" and, unless the path starts with /action or
 * /mobileapp, switches the country settings from the host. It then dispatches: /flight paths go to
 * FlightDeeplinkHandler, an activity query parameter picks a hotel, bus, flight or holiday search
 * or a named activity class, and FAQ or section parameters open Helpshift help.
 * createRequestFromDeepLink turns shared query parameters into a prefilled search, while the hotel
 * path takes its dates from getHotelDates. The static notification handler needs no instance.
 */
package app.zenvivel.categories;

import android.content.Intent;
import android.net.Uri;

import app.bus.searchbox.SaveBusFragment;
import app.common.PreferenceKey;
import app.holiday.HolidayCity;
import app.holiday.activity.holidaysearch.HolidaySearchHandler;
import app.hotel.activity.search.HotelFragmentHandler;
import app.hotel.hotelsearch.request.HotelSearchRequestObject;
import app.util.CommonUtil;
import app.util.DateUtil;
import app.util.EnumFactory;
import app.util.StringUtil;
import app.util.Util;
import app.zenvivel.DeepLinkHandlers.FlightDeeplinkHandler;
import app.zenvivel.activity.base.BaseDefaultActivity;
import app.zenvivel.categories.bus.BusFragmentHandler;
import app.zenvivel.categories.flight.FlightSearchBoxHandler;
import app.zenvivel.util.CountryWiseFeatureController;
import app.zenvivel.util.EnumUtil;
import app.zenvivel.util.HelpShiftController;
import app.zenvivel.util.PreferenceManagerHelper;
import app.zenvivel.util.UIUtilities;

import com.helpshift.support.Support;
import com.pelvevan.uapi.flight.search.FlightSearchRequest;
import com.pelvevan.uapi.v3.hotels.search.request.HotelSearchRequest;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class DeepLinkHandler {
    /**
     * Activity that every action runs against; it also receives the startActivityForResult result
     * and is re-initialized by changeCountry.
     */
    private CategoryActivity context;
    /**
     * Set as a side effect of the check in openDeepLinkActivity and parsed right after; left
     * unchanged when the intent is null.
     */
    private String uriData;

    public DeepLinkHandler(CategoryActivity context) {
        this.context = context;
    }

    /**
     * A FAQ id wins over a section id, and the URI goes to the system as ACTION_VIEW only when
     * both are empty; null or empty data does nothing.
     */
    public static void notificationDeepLinkClickHandler(BaseDefaultActivity context, String deeplinkData) {
        if (!StringUtil.isNullOrEmpty(deeplinkData)) {
            Uri uri = Uri.parse(deeplinkData);
            if (!StringUtil.isNullOrEmpty(uri.getQueryParameter(EnumFactory.DEEPLINK_PARAMS.FAQ_ID.value))) {
                Support.showSingleFAQ(context, uri.getQueryParameter(EnumFactory.DEEPLINK_PARAMS.FAQ_ID.value));
            } else if (!StringUtil.isNullOrEmpty(uri.getQueryParameter(EnumFactory.DEEPLINK_PARAMS.HELPSHIFT_SECTION_ID.value))) {
                HelpShiftController.showFAQSection(context, uri.getQueryParameter(EnumFactory.DEEPLINK_PARAMS.HELPSHIFT_SECTION_ID.value));
            } else {
                // startActivity throws when no app can handle the URI; the exception is ignored,
                // so such a link just does nothing.
                try {
                    context.startActivity(new Intent(Intent.ACTION_VIEW, uri));
                } catch (Exception ex) {

                }
            }
        }
    }

    /**
     * Does nothing for a null intent or a missing, empty or zero extra. All work sits in a try
     * that ignores exceptions, so a URI with no path or an unloadable class name ends silently.
     */
    public void openDeepLinkActivity(Intent intent) {
        try {
            if (intent != null && !StringUtil.isNullOrEmptyOrZero(uriData = intent.getStringExtra("deeplink_data"))) {
                Uri uri = Uri.parse(uriData);
                String path = uri.getPath();
                // Paths under /action or /mobileapp keep the current country; every other link
                // calls changeCountry first, so the country settings are in place before the
                // search below is built.
                if (path.startsWith("/action") || path.startsWith("/mobileapp")) {
                } else {
                    changeCountry(uri.getHost());
                }
                if (path.startsWith("/flight")) {
                    new FlightDeeplinkHandler(uriData, context).execute();
                } else {
                    // The activity parameter is checked first, the FAQ id only when it is empty,
                    // and the section id only when both are empty.
                    if (!StringUtil.isNullOrEmpty(uri.getQueryParameter(EnumFactory.DEEPLINK_PARAMS.ACTIVITY.value))) {
                        String activity = uri.getQueryParameter(EnumFactory.DEEPLINK_PARAMS.ACTIVITY.value);
                        String data = uri.getEncodedQuery();
                        if (activity.equalsIgnoreCase(NavDrawerItem.DRAWER_ACTON.HOTEL.name())) {
                            startHotelSearchActivityUsingDeeplink(uri, data);
                        } else if (activity.equalsIgnoreCase(NavDrawerItem.DRAWER_ACTON.BUS.name())) {
                            createRequestFromDeepLink(uri, NavDrawerItem.DRAWER_ACTON.BUS);
                        } else if (activity.equalsIgnoreCase(NavDrawerItem.DRAWER_ACTON.FLIGHT.name())) {
                            createRequestFromDeepLink(uri, NavDrawerItem.DRAWER_ACTON.FLIGHT);
                        } else if (activity.equalsIgnoreCase(NavDrawerItem.DRAWER_ACTON.HOLIDAYS.name())) {
                            createRequestFromDeepLink(uri, NavDrawerItem.DRAWER_ACTON.HOLIDAYS);
                        } else {
                            // Any other activity value does two things: the last path segment is
                            // parsed as a DRAWER_ACTON (FLIGHT if it doesn't parse) to prefill a
                            // search, then the activity value itself is loaded as a fully
                            // qualified class name and started with the encoded query attached by
                            // UIUtilities.getIntentFromUrl.
                            createRequestFromDeepLink(uri, EnumUtil.getEnumParse(uri.getLastPathSegment(), NavDrawerItem.DRAWER_ACTON.class, NavDrawerItem.DRAWER_ACTON.FLIGHT));
                            Intent hotelActivityIntent = new Intent(context, Class.forName(activity));
                            Intent browserIntent = UIUtilities.getIntentFromUrl(hotelActivityIntent, data);
                            // The request code comes from the RESULT_CODE parameter, so the result
                            // returns to the context's onActivityResult under that code.
                            int requestCode = CommonUtil.parseInt(uri.getQueryParameter(EnumFactory.DEEPLINK_PARAMS.RESULT_CODE.value));
                            context.startActivityForResult(browserIntent, requestCode);
                        }
                    } else if (!StringUtil.isNullOrEmpty(uri.getQueryParameter(EnumFactory.DEEPLINK_PARAMS.FAQ_ID.value))) {
                        HelpShiftController.showSingleFAQ(context, uri.getQueryParameter(EnumFactory.DEEPLINK_PARAMS.FAQ_ID.value));
                    } else if (!StringUtil.isNullOrEmpty(uri.getQueryParameter(EnumFactory.DEEPLINK_PARAMS.HELPSHIFT_SECTION_ID.value))) {
                        HelpShiftController.showFAQSection(context, uri.getQueryParameter(EnumFactory.DEEPLINK_PARAMS.HELPSHIFT_SECTION_ID.value));
                    }
                }

            }
        } catch (Exception e) {

        }

    }

    /**
     * Builds a search for the single city code in the link, using the dates from getHotelDates
     * converted by DateUtil.getDateFromPaxDOB. The raw encoded query goes along to the result
     * screen.
     */
    private void startHotelSearchActivityUsingDeeplink(Uri uri, String data) {
        String cityCode = uri.getQueryParameter(EnumFactory.DEEPLINK_PARAMS.HOTEL_CITY_CODE.value);
        String cityName, category;
        cityName = uri.getQueryParameter(EnumFactory.DEEPLINK_PARAMS.HOTEL_CITY_NAME.value);
        category = uri.getQueryParameter(EnumFactory.DEEPLINK_PARAMS.CATEGORY.value);
        boolean isSearch = StringUtil.isNullOrEmpty(category);
        String dates[] = getHotelDates();
        List<String> cityCodeList = new ArrayList<String>();
        cityCodeList.add(cityCode);
        HotelSearchRequest searchRequest = new HotelSearchRequest(DateUtil.getDateFromPaxDOB(dates[0]), DateUtil.getDateFromPaxDOB(dates[1]), cityCodeList);
        HotelFragmentHandler.startHotelSearchResultActivity(context, searchRequest, false, data);
    }

    /**
     * Maps the link host to a number and reloads the country-specific server links, drawer and
     * APIs on the context.
     */
    private void changeCountry(String host) {
        // country bit chosen by the deeplink host
        int countryBit;
        if ("sg.pelvevan.com".equalsIgnoreCase(host)) {
            countryBit = 1;
        } else if ("www.travel-id.example".equalsIgnoreCase(host)) {
            countryBit = 2;
        } else if ("ae.pelvevan.com".equalsIgnoreCase(host)) {
            countryBit = 3;
        } else if ("th.pelvevan.com".equalsIgnoreCase(host)) {
            countryBit = 4;
        } else {
            countryBit = 0;
        }
        // The controller gets the chosen value plus one: the four listed hosts become 2 to 5, and
        // any other host, including a null one, becomes 1.
        countryBit++;
        CountryWiseFeatureController.setCountryBitAndServerLinks(countryBit, context);
        context.initializeDrawerAndCountryWiseAPI(true);
    }

    /*
    reads the search values from the deeplink query parameters, e.g.
     sourceCode=MAA&destinationCode=GOI&sourceName=Chennai&destinationName=Goa&onwardDate=20-10-2015&returnDate=22-10-2015&isSearch=false&adults=1&children=0&infants=0&class=E&countryBit=0
     */

    public void createRequestFromDeepLink(Uri uri, NavDrawerItem.DRAWER_ACTON activity) {
        // A parameter missing from the URI comes back null and is passed on as is. isSearch is
        // false unless the parameter reads "true" in any letter case. Only the flight search uses
        // the dates and isSearch; the bus search gets only the codes and names.
        String sourceCode, destinationCode, sourceName, destinationName, onwardDate, returnDate;
        sourceCode = uri.getQueryParameter(EnumFactory.DEEPLINK_PARAMS.SOURCE_CODE.value);
        destinationCode = uri.getQueryParameter(EnumFactory.DEEPLINK_PARAMS.DESTINATION_CODE.value);
        sourceName = uri.getQueryParameter(EnumFactory.DEEPLINK_PARAMS.SOURCE_NAME.value);
        destinationName = uri.getQueryParameter(EnumFactory.DEEPLINK_PARAMS.DESTINATION_NAME.value);
        onwardDate = uri.getQueryParameter(EnumFactory.DEEPLINK_PARAMS.ONWARD_DATE.value);
        returnDate = uri.getQueryParameter(EnumFactory.DEEPLINK_PARAMS.RETURN_DATE.value);
        boolean isSearch = Boolean.parseBoolean(uri.getQueryParameter(EnumFactory.DEEPLINK_PARAMS.IS_SEARCH.value));
        switch (activity) {
            case FLIGHT:
                FlightSearchBoxHandler.setDefaultFSROFromDeeplink(context, sourceCode, sourceName, destinationCode, destinationName, onwardDate, returnDate, isSearch);
                break;
            case BUS:
                BusFragmentHandler.setDefaultBSROFromDeepLink(context, sourceCode, sourceName, destinationCode, destinationName);
                break;
            case HOLIDAYS:
                // The holiday detail page reuses sourceName as the city name and opens only when
                // id, ptype and sourceName are all non-empty. Otherwise, like the DRAWER_ACTON
                // values with no case here, nothing happens.
                String id = uri.getQueryParameter(EnumFactory.DEEPLINK_PARAMS.HOLIDAY_ID.value);
                String ptype = uri.getQueryParameter(EnumFactory.DEEPLINK_PARAMS.HOLIDAY_PTYPE.value);
                if (!StringUtil.isNullOrEmpty(id) && !StringUtil.isNullOrEmpty(ptype) && !StringUtil.isNullOrEmpty(sourceName)) {
                    HolidayCity city = new HolidayCity(sourceName, id, ptype, true);
                    HolidaySearchHandler.startHolidayPackageDetailFromDeeplink(context, city);
                }

                break;
        }
    }

    /**
     * Returns {checkIn, checkOut}, trying the saved hotel search, then the most recent flight
     * search, then the saved bus search. A source is used only if its check-in is not before
     * today.
     */
    private String[] getHotelDates() {
        String[] dates = new String[2];
        // Prefilled with defaults so the final return still gives usable dates when no saved
        // search qualifies.
        getStringDates(dates, "", "yyyy-MM-dd"); // default dates a week from today
        HotelSearchRequestObject requestObject = PreferenceManagerHelper.getObject(context, PreferenceKey.HOTEL_FRAGMENT, HotelSearchRequestObject.class);
        FlightSearchRequest flightSearchRequest = null;
        String recentlySearchedRequest = PreferenceManagerHelper.getString(context, PreferenceKey.RECENTLY_SEARCHED_FLIGHT, null);
        if (!StringUtil.isNullOrEmpty(recentlySearchedRequest)) {
            flightSearchRequest = Util.parseGson(FlightSearchRequest.class, recentlySearchedRequest);
        }
        SaveBusFragment sbf = PreferenceManagerHelper.getObject(context, PreferenceKey.BUS_FRAGMENT_PAGE, SaveBusFragment.class);
        if (requestObject != null) {
            String chkInDate = requestObject.getCheckInDate();
            String chkout = requestObject.getCheckOutDate();
            boolean checkInExpired = DateUtil.isFirstDateBeforeSecondDateExcludingTime(DateUtil.extractCalendarFromViaApi(chkInDate), Calendar.getInstance(), false);
            if (!checkInExpired) {
                // Saved hotel dates are used exactly as stored, check-out included. The flight and
                // bus sources supply only a departure, and their check-out is set to the next day.
                dates[0] = chkInDate;
                dates[1] = chkout;
                return dates;
            }
        }
        if (flightSearchRequest != null) {
            // Only the first sector's date is used, and its string form is parsed with the
            // yyyy-MM-dd pattern.
            String chkInDate = flightSearchRequest.getSectorInfoList().get(0).getDate().toString();
            boolean checkInExpired = DateUtil.isFirstDateBeforeSecondDateExcludingTime(DateUtil.extractCalendarFromViaApi(chkInDate), Calendar.getInstance(), false);
            if (!checkInExpired) {
                return getStringDates(dates, chkInDate, "yyyy-MM-dd");
            }
        }
        if (sbf != null) {
            String chkInDate = sbf.getDateOfdeparture();
            // The saved bus date is kept in the "EEE, MMM d, yyyy" display pattern, so the same
            // pattern must be given here and to getStringDates.
            boolean checkInExpired = DateUtil.isFirstDateBeforeSecondDateExcludingTime(DateUtil.extractCalendarFromViaApi(chkInDate, "EEE, MMM d, yyyy"), Calendar.getInstance(), false);
            if (!checkInExpired) {
                return getStringDates(dates, chkInDate, "EEE, MMM d, yyyy");
            }
        }
        return dates;
    }

    /**
     * Writes into the given array and returns it. An empty or null check-in gives today plus 7 and
     * plus 8 days. Otherwise the check-in is parsed with format, re-emitted through
     * getDateForViaApi, and check-out is one day later; Calendar.add rolls over month ends.
     */
    private String[] getStringDates(String[] dates, String chkInDate, String format) {
        if (StringUtil.isNullOrEmpty(chkInDate)) {
            Calendar calendar = Calendar.getInstance();
            calendar.add(Calendar.DAY_OF_MONTH, 7);
            dates[0] = DateUtil.getDateForViaApi(calendar.getTimeInMillis());
            // Adds to the calendar already moved by 7, so check-out is today plus 8 days.
            calendar.add(Calendar.DAY_OF_MONTH, 1);
            dates[1] = DateUtil.getDateForViaApi(calendar.getTimeInMillis());
            return dates;
        }
        Calendar hotelCalendar = DateUtil.extractCalendarFromViaApi(chkInDate, format);
        String chkInDateObj = DateUtil.getDateForViaApi(hotelCalendar.getTimeInMillis());
        hotelCalendar.add(Calendar.DAY_OF_MONTH, 1);
        String chkOutDate = DateUtil.getDateForViaApi(hotelCalendar.getTimeInMillis());
        dates[0] = chkInDateObj;
        dates[1] = chkOutDate;
        return dates;
    }
}
