/*
 * Builds the holiday landing screen from the home page JSON cached in the key-value database.
 * initialize wires the search box and parses the cached list; when the list holds items, it fills
 * both the main destination and the tag rows from that same list. The main banner and every tile
 * carry their item as the view tag. They share one HolidaySearchHandler as click listener, which
 * gets the tapped item from that tag. Nothing is shown or wired until initialize is called.
 */
package app.holiday.activity.holidaysearch;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.common.PreferenceKey;
import app.common.response.GKeyValueDatabase;
import app.holiday.holidaymainpage.response.HolidayMainPageResponseList;
import app.holiday.holidaymainpage.response.HolidayMainPageResponseObject;
import app.util.ListUtil;
import app.util.Util;
import app.via.library.R;
import app.zenvivel.activity.base.BaseDefaultActivity;
import app.zenvivel.activity.base.KeyValueDatabase;
import app.zenvivel.util.PreferenceManagerHelper;
import app.zenvivel.util.UIUtilities;

import java.util.ArrayList;

/**
 * The holidays landing page: a search box that opens the destination search, a main destination
 * (one of the main items, a different one each day) and one row of destination tiles per tag, all
 * from the configured holiday home page. A tile tap goes through HolidaySearchHandler.
 */
public class HolidayHomePageHandler {

    private final BaseDefaultActivity activity;
    private final View view;
    /**
     * One listener serves the main banner and every tile, telling them apart by the item set as
     * each view's tag.
     */
    private final HolidaySearchHandler holidaySearchHandler;

    public HolidayHomePageHandler(BaseDefaultActivity activity, View view) {
        this.activity = activity;
        this.view = view;
        this.holidaySearchHandler = new HolidaySearchHandler(activity);
    }

    public void initialize() {
        view.findViewById(R.id.tvHolidaySearch).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activity.startActivity(new Intent(activity, HolidaySourceDestinationActivity.class));
            }
        });
        // Reads the cached home page JSON. When it is missing or has no items, only the search box
        // works and no destination is shown.
        HolidayMainPageResponseList responseList = Util.parseGson(HolidayMainPageResponseList.class,
                KeyValueDatabase.getValueFor(activity, GKeyValueDatabase.KEY.HOLIDAY_HOME_PAGE));
        if (responseList == null || ListUtil.isEmpty(responseList.getMainPageResponseList())) {
            return;
        }
        setMainDestination(responseList.getMainPageResponseList());
        setDestinationRows(responseList.getMainPageResponseList());
    }

    /**
     * Keeps only the items flagged as main and lets HolidayMainPageResponseList pick one of them.
     * When none is picked, the main layout is left untouched.
     */
    private void setMainDestination(ArrayList<HolidayMainPageResponseObject> items) {
        ArrayList<HolidayMainPageResponseObject> mainItems = new ArrayList<>();
        for (HolidayMainPageResponseObject item : items) {
            if (item.getIsMain()) {
                mainItems.add(item);
            }
        }
        HolidayMainPageResponseObject mainItem = HolidayMainPageResponseList.getHolidayMainPageObject(mainItems);
        if (mainItem == null) {
            return;
        }
        View mainLayout = view.findViewById(R.id.rlHolidayMain);
        mainLayout.setVisibility(View.VISIBLE);
        // The tag is how the shared click handler learns which destination was tapped.
        mainLayout.setTag(mainItem);
        mainLayout.setOnClickListener(holidaySearchHandler);
        UIUtilities.setImageUsingGlide(mainItem.getImage(), (ImageView) view.findViewById(R.id.ivHolidayMainImage));
        ((TextView) view.findViewById(R.id.tvHolidayMainDestination)).setText(mainItem.getDestination());
        ((TextView) view.findViewById(R.id.tvHolidayMainPrice)).setText(getPriceText(mainItem));
    }

    private void setDestinationRows(ArrayList<HolidayMainPageResponseObject> items) {
        LinearLayout llHolidayRows = (LinearLayout) view.findViewById(R.id.llHolidayRows);
        // Old rows are cleared first, so calling initialize again rebuilds the rows instead of
        // adding a second copy.
        llHolidayRows.removeAllViews();
        LayoutInflater inflater = LayoutInflater.from(activity);
        // Each group becomes one row titled with the tag of its first item, so every group is
        // expected to hold at least one item.
        for (ArrayList<HolidayMainPageResponseObject> group : HolidayMainPageResponseList.getHolidaysPageObjectList(items)) {
            View row = inflater.inflate(R.layout.holiday_horizontal_view, llHolidayRows, false);
            ((TextView) row.findViewById(R.id.tvHolidayTag)).setText(group.get(0).getHolidayTag());
            LinearLayout llHolidayTiles = (LinearLayout) row.findViewById(R.id.llHolidayTiles);
            for (HolidayMainPageResponseObject item : group) {
                View tile = inflater.inflate(R.layout.holiday_module, llHolidayTiles, false);
                UIUtilities.setImageUsingGlide(item.getImage(), (ImageView) tile.findViewById(R.id.ivHolidayImage));
                ((TextView) tile.findViewById(R.id.tvDestination)).setText(item.getDestination());
                ((TextView) tile.findViewById(R.id.tvPrice)).setText(getPriceText(item));
                tile.setTag(item);
                tile.setOnClickListener(holidaySearchHandler);
                llHolidayTiles.addView(tile);
            }
            llHolidayRows.addView(row);
        }
    }

    /**
     * "Starting from <price>", or empty when the item has no price.
     */
    private String getPriceText(HolidayMainPageResponseObject item) {
        // Zero or negative prices give an empty string; a price of 0 leaves the price line blank.
        if (item.getPrice() <= 0) {
            return "";
        }
        // The price is turned into text and formatted with the activity's currency and the stored
        // country code bit, which is 0 when nothing is saved.
        return activity.getString(R.string.starting_from, Util.formatPrice(item.getPrice() + "",
                activity.getCurrencyObject(), PreferenceManagerHelper.getInt(activity, PreferenceKey.COUNTRY_CODE_BIT, 0)));
    }
}
