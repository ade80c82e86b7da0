/*
 * Shows the holiday packages of one city, which arrives in the intent as JSON, and hands the
 * package request, sharing and filter drawer to HolidayPackagesHandler. onCreate builds the deep
 * link template and reads the city, stopping early if there is none. Otherwise it sets the toolbar
 * title, starts the detail request and records impression and destination tracking events. Menu
 * taps and back presses are routed to the handler's filter drawer and share data. onStart and
 * onStop register and release a deep link built from the city's ids, package type and name.
 */
package app.holiday.activity.holidaypackages;

import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;

import app.common.eventtracker.TrackHolidayDestinations;
import app.common.response.GKeyValueDatabase;
import app.holiday.HolidayCity;
import app.util.EnumFactory;
import app.util.StringUtil;
import app.via.library.R;
import app.zenvivel.activity.base.BaseDefaultActivity;
import app.zenvivel.activity.base.KeyValueDatabase;
import app.zenvivel.tracker.TrackingEventHandler;
import app.zenvivel.util.EnhancedEcommerce;
import app.zenvivel.util.UIUtilities;

import com.google.gson.Gson;

import java.util.List;

public class HolidayPackagesActivity extends BaseDefaultActivity {

    public HolidayPackagesHandler searchResultHandler;
    public HolidayCity holidayCity;
    public String holidayDetailPageUrl;
    public MenuItem filter;
    private String cityGson;
    public  String shortTag;
    /**
     * Static, so every instance shares it. It holds a template with three %s slots that
     * getDeeplink fills.
     */
    private static String deeplink;

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_holiday_packages);
        // The template is built before the intent is read, because it depends only on the app's
        // package name.
        deeplink=getString(R.string.deeplink_prefix,getApplication().getPackageName())+"holidays?activity=holidays&id=%s&pType=%s&sourceName=%s";
        initializeDataFromIntent();
        // initializeDataFromIntent has already called finish when the city extra is missing;
        // returning here keeps the rest of setup from using a null city.
        if (holidayCity == null) {
            return;
        }
        UIUtilities.setToolBar(this);
        UIUtilities.setActionBarTitle(this,holidayCity.getCityName());
        // The detail page URL prefix comes from the key-value store and is set before the handler
        // is created.
        holidayDetailPageUrl = KeyValueDatabase.getValueFor(this, GKeyValueDatabase.KEY.HOLIDAY_DETAIL_PAGE_URL_PREFIX);
        searchResultHandler = new HolidayPackagesHandler(this);
        searchResultHandler.executeDetailRequest();
        EnhancedEcommerce.trackImpression(this, holidayCity.getCityName() + "-HOLIDAYS", "",
                EnumFactory.ORDER_TYPE.HOLIDAYS_FLOW.name(), 1);

        /*Track destination event*/
        TrackHolidayDestinations trackHolidayDestinations=new TrackHolidayDestinations(holidayCity.getCityName(),EnumFactory.ORDER_TYPE.HOLIDAYS_FLOW);
        TrackingEventHandler.trackEvent(this,trackHolidayDestinations.getEvent_primary_tracker(),trackHolidayDestinations.getEventMap());

    }

    @Override
    public void initializeDataFromIntent() {
        // The city arrives as a JSON string, and an empty or missing value ends the activity.
        cityGson = getIntent().getStringExtra("CITY_RESULT");
        if(StringUtil.isNullOrEmpty(cityGson)){
            finish();
            return;
        }
        holidayCity = new Gson().fromJson(cityGson, HolidayCity.class);
        // May be null when the launching intent carries no tag.
        shortTag=getIntent().getStringExtra("holiday_tag");
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        super.onCreateOptionsMenu(menu);
        // Assumes the parent call has filled the menu, since the results of findItem are used
        // without null checks.
        menu.findItem(R.id.action_share).setVisible(true);
        filter=menu.findItem(R.id.filter);
        filter.setVisible(true);
        return true;
    }


    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }else if (item.getItemId() == R.id.action_share && searchResultHandler.detailResponseObject != null) {
            searchResultHandler.populateShareData();
        }else if(item.getItemId() == R.id.filter && searchResultHandler.filterMenuHandler.mDrawerLayout != null) {
            if (searchResultHandler.filterMenuHandler.mDrawerLayout.isDrawerOpen(Gravity.RIGHT)) {
                searchResultHandler.filterMenuHandler.mDrawerLayout.closeDrawer(Gravity.RIGHT);
            } else {
                searchResultHandler.filterMenuHandler.mDrawerLayout.openDrawer(Gravity.RIGHT);
            }
            return true;
        }else{
            return super.onOptionsItemSelected(item);
        }
        // Reached only after the share branch has run.
        return true;
    }

    @Override
    public void onBackPressed() {
        // While the filter drawer is open, back only closes it; the activity is left on a later
        // back press.
        if(searchResultHandler!=null && searchResultHandler.filterMenuHandler!=null && searchResultHandler.filterMenuHandler.mDrawerLayout!=null && searchResultHandler.filterMenuHandler.mDrawerLayout.isDrawerOpen(Gravity.RIGHT)) {
            searchResultHandler.filterMenuHandler.mDrawerLayout.closeDrawers();
        }else {
            super.onBackPressed();
        }
    }

    @Override
    public void populateShareData(List shareDataStrings) {
        searchResultHandler.populateShareData(shareDataStrings);
    }

    private String getDeeplink() {
        // Fills the template's three slots in order with the city ids, package type and city name.
        return String.format(deeplink,holidayCity.getCityIds(),holidayCity.getpType(),holidayCity.getCityName());
    }

    @Override
    protected void onStart() {
        super.onStart();
        saveDeepLink(Uri.parse(getDeeplink()),holidayCity.getCityName()+" holidays and packages");

    }

    @Override
    protected void onStop() {
        // Releases the deep link with the same URI and title that onStart registered, before the
        // parent stops the activity.
        stopDeepLink(Uri.parse(getDeeplink()),holidayCity.getCityName()+" holidays and packages");
        super.onStop();
    }

}
