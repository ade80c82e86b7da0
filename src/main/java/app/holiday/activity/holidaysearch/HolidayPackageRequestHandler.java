/*
 * Loads the details of a holiday package for a chosen city and opens the package detail screen
 * with them. executeDetailRequest sends the city ids and pType to the package detail endpoint,
 * with this object as listener. onEndParsingResponse then takes the first package of the answer,
 * builds its web page address and starts HolidaysPackageDetailActivity. The city, the package
 * fields and that address go to the new screen as extras.
 */
package app.holiday.activity.holidaysearch;

import android.content.Intent;

import app.common.HttpLinks;
import app.common.response.GKeyValueDatabase;
import app.holiday.HolidayCity;
import app.holiday.activity.holidaypackageDatials.HolidaysPackageDetailActivity;
import app.holiday.holidaypackagedetail.request.HolidayPackageDetailsNetworkRequestObject;
import app.holiday.holidaypackagedetail.response.HolidayPackageDetailResponseObject;
import app.holiday.holidaypackagedetail.response.PackageData;
import app.util.Constants;
import app.util.ListUtil;
import app.zenvivel.activity.base.BaseDefaultActivity;
import app.zenvivel.activity.base.HttpRequestTask;
import app.zenvivel.activity.base.KeyValueDatabase;
import app.zenvivel.activity.base.ResponseParserListener;
import app.zenvivel.util.Log;
import app.zenvivel.util.UIUtilities;

public class HolidayPackageRequestHandler implements ResponseParserListener<HolidayPackageDetailResponseObject> {

    private HolidayCity holidayCity;
    private BaseDefaultActivity activity;

    public HolidayPackageRequestHandler(BaseDefaultActivity baseDefaultActivity, HolidayCity holidayCity) {
        this.activity = baseDefaultActivity;
        this.holidayCity = holidayCity;
    }

    /**
     * This must be called explicitly, because construction alone sends nothing.
     */
    public void executeDetailRequest(){
        HttpRequestTask<HolidayPackageDetailResponseObject> httpRequestTask = new HttpRequestTask<>(
                HttpLinks.LINK.HOLIDAY_PACKAGE_DETAILS, activity, this, "");
        httpRequestTask.setNameValuePairListFromNetworkRequestObject(new HolidayPackageDetailsNetworkRequestObject(
                holidayCity.getCityIds(), holidayCity.getpType()));
        httpRequestTask.startMyTask();
    }
    @Override
    public void onEndParsingResponse(HolidayPackageDetailResponseObject result) {
        try {
            // Only the first package is shown, and a null or empty answer opens nothing.
            if (result != null && !ListUtil.isEmpty(result.getPackageData())) {
                startHolidaysPackageDetailsActivity(result.getPackageData().get(0));
            }
        } catch (Exception ex) {
            // Failures while building the intent are only logged by their message, so the user
            // stays on the current screen.
            Log.e("onEndParsingResponse", ex.getMessage());
        }
    }

    private void startHolidaysPackageDetailsActivity(PackageData packageObject) {
        // The page prefix is read from KeyValueDatabase rather than from the response.
        String holidayPageurl = KeyValueDatabase.getValueFor(activity,
                GKeyValueDatabase.KEY.HOLIDAY_DETAIL_PAGE_URL_PREFIX);
        // B2B builds put the login email and version code into the address through
        // getHolidayWebUrlForB2B. Other builds get the plain package address with
        // Constants.APP_VERSION and the version code appended.
        String webUrl = UIUtilities.isB2BApp(activity.getApplicationContext()) ?
                HttpLinks.getHolidayWebUrlForB2B(holidayPageurl, packageObject.getPackageId(),
                        UIUtilities.getLoginEmail(activity.getApplicationContext()), UIUtilities.getVersionCode(activity)) :
                HttpLinks.getHolidayWebUrl(holidayPageurl, packageObject.getPackageId())
                        + Constants.APP_VERSION + UIUtilities.getVersionCode(activity);


        Intent detailsIntent = new Intent(activity, HolidaysPackageDetailActivity.class);
        // The city and the package travel as JSON strings under these keys, next to the package id
        // and name.
        detailsIntent.putExtra("CITY_RESULT", holidayCity.getJSON());
        detailsIntent.putExtra(Constants.PACKAGE_NAME, packageObject.getPackageName());
        detailsIntent.putExtra(Constants.PACKAGE_ID, packageObject.getPackageId());
        detailsIntent.putExtra("web_url", webUrl);
        detailsIntent.putExtra("holiday_package_object", packageObject.getJSON());
        activity.startActivity(detailsIntent);
    }

}
