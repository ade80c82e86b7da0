/*
 * Drives the holiday package list. executeDetailRequest asks for the city's packages.
 * onEndParsingResponse keeps the tag-filtered set in packages and copies it into
 * displayedPackages, which the list adapter shows. Taps, sharing and the drawer's Apply all work
 * on displayedPackages. Apply rebuilds that list from packages, then refreshes the adapter. The
 * shared state is the same displayedPackages instance, changed only in place.
 */
package app.holiday.activity.holidaypackages;

import android.content.Intent;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;

import app.common.HttpLinks;
import app.common.PreferenceKey;
import app.holiday.activity.holidaypackageDatials.HolidaysPackageDetailActivity;
import app.holiday.holidaypackagedetail.request.HolidayPackageDetailsNetworkRequestObject;
import app.holiday.holidaypackagedetail.response.HolidayPackageDetailResponseObject;
import app.holiday.holidaypackagedetail.response.PackageData;
import app.util.Constants;
import app.util.EnumFactory;
import app.util.ListUtil;
import app.util.StringUtil;
import app.util.Util;
import app.via.library.R;
import app.zenvivel.activity.base.HttpRequestTask;
import app.zenvivel.activity.base.ResponseParserListener;
import app.zenvivel.util.PreferenceManagerHelper;
import app.zenvivel.util.UIUtilities;

import java.util.ArrayList;
import java.util.List;

/**
 * Loads the packages of the city passed to HolidayPackagesActivity, lists them (only those tagged
 * with the screen's holiday tag when any are), opens a package's page on a tap, filters by source
 * city and sorts by price or duration from the right drawer, and shares the list.
 */
public class HolidayPackagesHandler implements ResponseParserListener<HolidayPackageDetailResponseObject>,
        AdapterView.OnItemClickListener {

    private final HolidayPackagesActivity activity;
    /**
     * Null until a non-empty response arrives. Apply is ignored until then, and it supplies
     * sortItinerary.
     */
    public HolidayPackageDetailResponseObject detailResponseObject;
    public FilterMenuHandler filterMenuHandler;
    private final ListView lvPackages;
    private final TextView tvNoResult;
    /**
     * The tagged set from the last response. Apply always filters from this list, so repeated
     * filters never narrow each other.
     */
    private ArrayList<PackageData> packages = new ArrayList<>();
    /**
     * Final and only cleared and refilled, because the adapter holds this same list. List
     * positions therefore equal indexes here.
     */
    private final ArrayList<PackageData> displayedPackages = new ArrayList<>();
    /**
     * Null before the first non-empty response, and replaced on each one.
     */
    private HolidayPackageListAdapter adapter;

    public HolidayPackagesHandler(HolidayPackagesActivity activity) {
        this.activity = activity;
        lvPackages = (ListView) activity.findViewById(R.id.lvHolidayPackages);
        tvNoResult = (TextView) activity.findViewById(R.id.tvNoResult);
        lvPackages.setOnItemClickListener(this);
        // The inner handler reads the outer activity field in its constructor, so it must be
        // created after that field is set.
        filterMenuHandler = new FilterMenuHandler();
    }

    public void executeDetailRequest() {
        HttpRequestTask<HolidayPackageDetailResponseObject> task = new HttpRequestTask<>(
                HttpLinks.LINK.HOLIDAY_PACKAGE_DETAILS, activity, this, "");
        // The request carries the city ids and package type of the city passed to the activity.
        task.setNameValuePairListFromNetworkRequestObject(new HolidayPackageDetailsNetworkRequestObject(
                activity.holidayCity.getCityIds(), activity.holidayCity.getpType()));
        task.startMyTask();
    }

    @Override
    public void onEndParsingResponse(HolidayPackageDetailResponseObject result) {
        // An empty or missing response only swaps the list for the no-result text. Earlier
        // packages and detailResponseObject are left unchanged.
        if (result == null || ListUtil.isEmpty(result.getPackageData())) {
            lvPackages.setVisibility(View.GONE);
            tvNoResult.setVisibility(View.VISIBLE);
            return;
        }
        detailResponseObject = result;
        packages = getTaggedPackages(result.getPackageData(), activity.shortTag);
        tvNoResult.setVisibility(View.GONE);
        lvPackages.setVisibility(View.VISIBLE);
        // Refilled in place rather than replaced, so the instance stays the one later handed to
        // the adapter.
        displayedPackages.clear();
        displayedPackages.addAll(packages);
        adapter = new HolidayPackageListAdapter(activity, R.layout.holiday_search_result_item, displayedPackages);
        lvPackages.setAdapter(adapter);
        // The source city spinner gets exactly the list from the response.
        filterMenuHandler.setSourceCities(result.getSourceCityList());
    }

    /**
     * The packages carrying the tag (compared ignoring case); all packages when the tag is empty
     * or no package carries it.
     */
    private ArrayList<PackageData> getTaggedPackages(ArrayList<PackageData> all, String tag) {
        // With no tag, the result is a copy of every package.
        if (StringUtil.isNullOrEmpty(tag)) {
            return new ArrayList<>(all);
        }
        ArrayList<PackageData> tagged = new ArrayList<>();
        for (PackageData packageData : all) {
            // The break stops after the first matching tag, so a package listing the tag twice is
            // added only once.
            for (String packageTag : packageData.getPackageTags()) {
                if (tag.equalsIgnoreCase(packageTag)) {
                    tagged.add(packageData);
                    break;
                }
            }
        }
        // When no package carries the tag, all packages are returned instead of an empty list. For
        // example, tag "beach" keeps a package tagged "Beach" and drops one tagged only "hill". If
        // nothing matched, both would be kept.
        return tagged.isEmpty() ? new ArrayList<>(all) : tagged;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The position indexes displayedPackages directly, because the adapter shows that list.
        PackageData packageData = displayedPackages.get(position);
        // The B2B URL is built with the login email and version code. Any other build gets the
        // plain package URL with the app version key and version code appended.
        String webUrl = UIUtilities.isB2BApp(activity.getApplicationContext())
                ? HttpLinks.getHolidayWebUrlForB2B(activity.holidayDetailPageUrl, packageData.getPackageId(),
                        UIUtilities.getLoginEmail(activity.getApplicationContext()), UIUtilities.getVersionCode(activity))
                : HttpLinks.getHolidayWebUrl(activity.holidayDetailPageUrl, packageData.getPackageId())
                        + Constants.APP_VERSION + UIUtilities.getVersionCode(activity);
        // The detail page gets the city, the package name and id, the web URL and the whole
        // package as JSON.
        Intent intent = new Intent(activity, HolidaysPackageDetailActivity.class);
        intent.putExtra("CITY_RESULT", activity.holidayCity.getJSON());
        intent.putExtra(Constants.PACKAGE_NAME, packageData.getPackageName());
        intent.putExtra(Constants.PACKAGE_ID, packageData.getPackageId());
        intent.putExtra("web_url", webUrl);
        intent.putExtra("holiday_package_object", packageData.getJSON());
        activity.startActivity(intent);
    }

    /**
     * One text per listed package: its name, nights and days, and price per person on twin
     * sharing. The texts are shared through the activity.
     */
    public void populateShareData() {
        List<String> shareDataStrings = new ArrayList<>();
        for (PackageData packageData : displayedPackages) {
            StringBuilder builder = new StringBuilder();
            builder.append(packageData.getPackageName()).append("\n");
            // Days are nights plus one, so a 4-night package reads as 4 nights and 5 days.
            builder.append(activity.getString(R.string.total_nights_and_days, packageData.getTotalPackageNights(),
                    packageData.getTotalPackageNights() + 1)).append("\n");
            // The price line is left out when the package has no price details.
            if (packageData.getPriceDetails() != null) {
                builder.append(Util.formatPrice(packageData.getPriceDetails().getDiscountedTwinSharingPrice() + "",
                        activity.getCurrencyObject(), PreferenceManagerHelper.getInt(activity, PreferenceKey.COUNTRY_CODE_BIT, 0)));
                builder.append("\n");
            }
            shareDataStrings.add(builder.toString());
        }
        activity.populateShareData(shareDataStrings);
    }

    /**
     * Shares the given texts, one after another with a blank line between them, under the city's
     * name.
     */
    public void populateShareData(List shareDataStrings) {
        // Nothing is shared for an empty or missing list.
        if (ListUtil.isEmpty(shareDataStrings)) {
            return;
        }
        StringBuilder body = new StringBuilder();
        for (Object shareData : shareDataStrings) {
            // Each text already ends in a newline, and this adds another, which leaves one blank
            // line between packages.
            body.append(shareData).append("\n");
        }
        // The subject is the city name followed by the holidays string.
        UIUtilities.shareUS(activity, activity.holidayCity.getCityName() + " " + activity.getString(R.string.holidays), body.toString());
    }

    /**
     * The right drawer: a source city choice ("All" first) and a sort order (price or duration,
     * each ascending or descending). Apply filters and sorts the list and closes the drawer.
     */
    public class FilterMenuHandler implements View.OnClickListener {

        public DrawerLayout mDrawerLayout;
        private final Spinner spSourceCity;
        private final RadioGroup rgSort;

        /**
         * Only the Apply button gets a listener. The spinner and radio group are just read when it
         * is clicked.
         */
        FilterMenuHandler() {
            mDrawerLayout = (DrawerLayout) activity.findViewById(R.id.drawer_layout);
            spSourceCity = (Spinner) activity.findViewById(R.id.spSourceCity);
            rgSort = (RadioGroup) activity.findViewById(R.id.rgSort);
            Button bApply = (Button) activity.findViewById(R.id.bApplyFilter);
            bApply.setOnClickListener(this);
        }

        /**
         * Called on every non-empty response. Setting a new adapter resets the spinner to its
         * first entry.
         */
        void setSourceCities(ArrayList<String> cities) {
            ArrayAdapter<String> cityAdapter = new ArrayAdapter<>(activity, android.R.layout.simple_spinner_item, cities);
            cityAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            spSourceCity.setAdapter(cityAdapter);
        }

        @Override
        public void onClick(View v) {
            if (detailResponseObject == null) {
                return;
            }
            // The selected text is compared exactly, including case, with each package's source
            // city name.
            String sourceCity = (String) spSourceCity.getSelectedItem();
            displayedPackages.clear();
            for (PackageData packageData : packages) {
                // Position 0 or having no selection keeps every package.
                if (sourceCity == null || spSourceCity.getSelectedItemPosition() == 0
                        || sourceCity.equals(packageData.getSourceCityName())) {
                    displayedPackages.add(packageData);
                }
            }
            // If no sort button is checked, the filtered list keeps the order of packages.
            int checkedId = rgSort.getCheckedRadioButtonId();
            if (checkedId == R.id.rbPriceLowToHigh) {
                // The same list is passed with true for ascending and the sorter kind. The price
                // and duration buttons differ only in these two arguments.
                detailResponseObject.sortItinerary(displayedPackages, true, EnumFactory.ITINERARY_SORTER.PRICE_SORTER);
            } else if (checkedId == R.id.rbPriceHighToLow) {
                detailResponseObject.sortItinerary(displayedPackages, false, EnumFactory.ITINERARY_SORTER.PRICE_SORTER);
            } else if (checkedId == R.id.rbDurationShortToLong) {
                detailResponseObject.sortItinerary(displayedPackages, true, EnumFactory.ITINERARY_SORTER.DURATION_SORTER);
            } else if (checkedId == R.id.rbDurationLongToShort) {
                detailResponseObject.sortItinerary(displayedPackages, false, EnumFactory.ITINERARY_SORTER.DURATION_SORTER);
            }
            // Refreshes the existing adapter, because its list has been changed in place.
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
            // The no-result text shows when the chosen source city matches no package.
            tvNoResult.setVisibility(displayedPackages.isEmpty() ? View.VISIBLE : View.GONE);
            // Closes the right-hand drawer after every Apply that passes the guard above.
            mDrawerLayout.closeDrawer(Gravity.RIGHT);
        }
    }
}
