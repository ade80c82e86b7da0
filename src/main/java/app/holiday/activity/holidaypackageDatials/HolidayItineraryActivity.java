/*
 * Shows a holiday package's itinerary as a vertical list with one row per day, then scrolls to a
 * requested day. onCreate sets up the layout and reads a JSON-serialized PackageData and a day
 * position from the intent. It then inflates one row per itinerary entry and posts a scroll to the
 * row whose index matches the position. initializeUI records that row in focusableview, so
 * focusOnView only has a target when it runs after initializeUI.
 */
package app.holiday.activity.holidaypackageDatials;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import app.holiday.holidaypackagedetail.response.ItineraryDesc;
import app.holiday.holidaypackagedetail.response.PackageData;
import app.via.library.R;
import app.zenvivel.activity.base.BaseDefaultActivity;
import app.zenvivel.util.UIUtilities;

import com.google.gson.Gson;

public class HolidayItineraryActivity extends BaseDefaultActivity {

    PackageData packageData;
    ScrollView scrollView;
    View focusableview;
    /**
     * Zero-based index of the itinerary entry to scroll to; stays 0 when the intent has no
     * "position" extra.
     */
    int scrollPosition = 0;
    LinearLayout llItineraryDetails;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_holiday_itinerary);
        UIUtilities.setToolBar(this);
        UIUtilities.setActionBarTitle(this, R.string.package_itinerary);
        llItineraryDetails = (LinearLayout) findViewById(R.id.llItineraryDetails);
        scrollView = (ScrollView) findViewById(R.id.main_scroll);
        initializeDataFromIntent();
        // initializeDataFromIntent calls finish() on a null package, but finish() does not stop
        // onCreate, so this return keeps the UI from being built from null data.
        if (packageData == null) {
            return;
        }
        initializeUI(packageData);
        focusOnView();
    }

    @Override
    public void initializeDataFromIntent() {
        String packageDataStr = getIntent().getStringExtra("holiday_package_object");
        scrollPosition = getIntent().getIntExtra("position", 0);
        Gson gson = new Gson();
        // Gson returns null for a null or empty string, so a missing extra leads to finish()
        // below.
        packageData = gson.fromJson(packageDataStr, PackageData.class);
        if (packageData == null) {
            finish();
        }
    }

    private final void focusOnView() {
        // Posting defers the scroll until after layout; read synchronously, getTop() of a freshly
        // added row would still be 0.
        scrollView.post(new Runnable() {
            @Override
            public void run() {
                if (focusableview != null) {
                    scrollView.scrollTo(0, focusableview.getTop());
                }
            }
        });
    }

    private void initializeUI(PackageData packageData) {
        // Clears earlier rows so a repeated call does not append duplicate days.
        llItineraryDetails.removeAllViews();
        for (int i = 0; i < packageData.getItineraryDesc().size(); i++) {
            View inflatedView;
            LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            inflatedView = inflater.inflate(R.layout.holiday_itinerary_layout, null);
            // The day label is 1-based: entry i = 0 is shown as day 1.
            ItineraryDesc itinerary = packageData.getItineraryDesc().get(i);
            ((TextView) inflatedView.findViewById(R.id.tvDay)).setText(getString(R.string.holiday_day, i + 1) + ":");
            ((TextView) inflatedView.findViewById(R.id.tvTitle)).setText(itinerary.getTitle());
            ((TextView)inflatedView.findViewById(R.id.tvDescription)).setText(itinerary.getDescription());
            ImageView imageView = ((ImageView) inflatedView.findViewById(R.id.ivItinerary));
            // The last entry never shows an image; with 3 entries, images load for i = 0 and 1 and
            // row 2 hides its ImageView.
            if ((i + 1) == packageData.getItineraryDesc().size())
                imageView.setVisibility(View.GONE);
            else {
                // Thumbnails are matched to entries by index; rows beyond the thumbnail count keep
                // the layout's default image.
                if (i < packageData.getThumbnails().size())
                    UIUtilities.setImageUsingGlide(packageData.getThumbnails().get(i), imageView);
            }

            llItineraryDetails.addView(inflatedView);
            // A position outside 0..size-1 leaves focusableview null, so no scroll happens.
            if (scrollPosition == i)
                focusableview = inflatedView;
        }

    }
}
