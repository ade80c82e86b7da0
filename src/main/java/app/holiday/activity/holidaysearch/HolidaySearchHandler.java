/*
 * Click handler for holiday entries on the holiday main page. Each clicked view must carry its
 * HolidayMainPageResponseObject as its tag. The handler turns that entry into a HolidayCity and
 * records the city in the search history preference. It then either opens the package list for the
 * city or, when the entry names a package, requests the package details through
 * HolidayPackageRequestHandler, which opens the detail screen itself.
 */
package app.holiday.activity.holidaysearch;

import android.content.Intent;
import android.view.View;

import app.holiday.HolidayCity;
import app.holiday.activity.holidaypackages.HolidayPackagesActivity;
import app.holiday.holidaymainpage.response.HolidayMainPageResponseObject;
import app.util.StringUtil;
import app.zenvivel.activity.base.BaseDefaultActivity;
import app.zenvivel.util.PreferenceManagerHelper;

public class HolidaySearchHandler implements View.OnClickListener {

    private BaseDefaultActivity activity;

    public HolidaySearchHandler(BaseDefaultActivity appCompatActivity) {
        this.activity = appCompatActivity;
    }

    @Override
    public void onClick(View view) {
        // A view without such a tag fails this cast, and the click throws.
        HolidayMainPageResponseObject item = (HolidayMainPageResponseObject) view.getTag();
        HolidayCity holidayCity = HolidayMainPageResponseObject.getHolidayCityObject(item);

        startActivity(item, holidayCity);
    }

    private void startActivity(HolidayMainPageResponseObject item, HolidayCity holidayCity) {
        PreferenceManagerHelper.putObjetToSet(activity, "holidays_search_history", holidayCity, 10);
        // Entries without a package id go to the list, filtered by their sort tag.
        if(StringUtil.isNullOrEmpty(item.getPackageId())) {
            startHolidayPackagesActivity(holidayCity, item.getSortTag());
        } else {
            startDesktopWebViewActivity(item, holidayCity);
        }
    }

    private void startHolidayPackagesActivity(HolidayCity holidayCity, String sorttag) {
        Intent intent = new Intent(activity, HolidayPackagesActivity.class);
        intent.putExtra("CITY_RESULT", holidayCity.getJSON());
        intent.putExtra("holiday_tag", sorttag);
        activity.startActivity(intent);
    }

    private void startDesktopWebViewActivity(HolidayMainPageResponseObject item, HolidayCity holidayCity) {
        // The detail request is sent by city, and the screen opens only after its response
        // arrives.
        new HolidayPackageRequestHandler(activity, holidayCity).executeDetailRequest();
    }

    /**
     * Deeplinks open the package list with an empty tag instead of a detail page.
     */
    public static void startHolidayPackageDetailFromDeeplink(BaseDefaultActivity activity, HolidayCity holidayCity) {
        Intent intent = new Intent(activity, HolidayPackagesActivity.class);
        intent.putExtra("CITY_RESULT", holidayCity.getJSON());
        intent.putExtra("holiday_tag", "");
        activity.startActivity(intent);
    }
}
