/*
 * Fetches the per-day prices of one holiday package and hands them to the calendar picker of the
 * hosting activity. The constructor stores the activity and package id and sends the request at
 * once. The response comes back to onEndParsingResponse, which works out the selectable date range
 * and passes it on together with the date-to-price map built by getDateMinPriceMap. The hosting
 * activity must be a CalendarPickerActivity, otherwise the cast fails and the exception is only
 * logged.
 */
package app.holiday.activity.holidaypassengerdetails;

import app.common.HttpLinks;
import app.holiday.holidaypackagepricecalendar.HolidayPriceCalendarNetworkRequestObject;
import app.holiday.holidaypackagepricecalendar.PackageCalanderResponseListObject;
import app.holiday.holidaypackagepricecalendar.PackageCalanderResponseObject;
import app.util.DateUtil;
import app.util.ListUtil;
import app.zenvivel.activity.base.BaseDefaultActivity;
import app.zenvivel.activity.base.HttpRequestTask;
import app.zenvivel.activity.base.ResponseParserListener;
import app.zenvivel.calendar.CalendarPickerActivity;
import app.zenvivel.util.Log;

import java.util.Calendar;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HolidayPriceCalendarHandler implements ResponseParserListener<PackageCalanderResponseListObject> {
    BaseDefaultActivity activity;
    String packageId;

    public HolidayPriceCalendarHandler(BaseDefaultActivity activity, String packageID) {
        this.activity = activity;
        this.packageId = packageID;
        // The request starts during construction, so creating a handler is enough; calling
        // executeHolidayPriceMapRequest again sends a second request to this same listener.
        executeHolidayPriceMapRequest();
    }

    public void executeHolidayPriceMapRequest() {
        HttpRequestTask<PackageCalanderResponseListObject> priceCalendarTask = new HttpRequestTask<>(HttpLinks.LINK.HOLIDAY_PACKAGE_PRICE_CALENDAR, activity,
                this, "");
        priceCalendarTask.setNameValuePairListFromNetworkRequestObject(new HolidayPriceCalendarNetworkRequestObject(packageId ));
        priceCalendarTask.startMyTask();
    }

    @Override
    public void onEndParsingResponse(PackageCalanderResponseListObject result) {
        if(result != null && !ListUtil.isEmpty(result.getCalanderDetailsList())) {
            try {
                Calendar maxDate = Calendar.getInstance();
                Calendar minDate = Calendar.getInstance();
                if(result.getEndDate() != null && result.getStartDate() != null) {
                    // one day past the end date
                    maxDate.setTimeInMillis(result.getEndDate().getTime() + 86400000L);
                    minDate.setTimeInMillis(result.getStartDate().getTime());
                } else {
                    // Without both dates the range comes from today's date with only the month
                    // changed: on 15 March this gives 15 January to 15 July of the same year.
                    maxDate.set(Calendar.MONTH, Calendar.JULY);
                    minDate.set(Calendar.MONTH, Calendar.JANUARY);
                }

                ((CalendarPickerActivity) activity).initCalendarPickerView(getDateMinPriceMap(result.getCalanderDetailsList()), minDate, maxDate);
            }catch (Exception e){
                // Any failure above, the cast included, is caught here, so the picker is simply
                // not set up.
                Log.printStackTrace(e);
            }
        }
    }

    public static Map<String, String> getDateMinPriceMap(List<PackageCalanderResponseObject> list) {
        if (!ListUtil.isEmpty(list) ) {
            Map<String, String> calendarMinPriceMopObject = new HashMap<>();
            for (PackageCalanderResponseObject calendarEntry : list) {
                if (calendarEntry.getDate() != null) {
                    // Keys are dates formatted by DateUtil and values are the price as text;
                    // entries without a date are skipped, and a later entry for the same day
                    // replaces the earlier one.
                    calendarMinPriceMopObject.put(DateUtil.getDateForViaApi(calendarEntry.getDate().getTime()), "" + calendarEntry.getPrice());

                }
            }
            return calendarMinPriceMopObject;
        }
        // An empty list gives the immutable empty map, so callers must not add to the result.
        return Collections.emptyMap();
    }
}
