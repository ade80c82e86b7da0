/*
 * Web-based package detail screen. It reads a page URL, package JSON and raw city JSON from the
 * intent extras, then constructs a HolidaysPackageDetailHandler that binds the views and loads the
 * page. It reports the package's total price to ecommerce tracking, falling back to 0.0 when price
 * details are absent, and sets the collapsing toolbar title to the package name. The fields are
 * public and are filled before the handler is constructed.
 */
package app.holiday.activity.holidaypackageDatials;

import android.os.Bundle;

import app.holiday.holidaypackagedetail.response.PackageData;
import app.via.library.R;
import app.zenvivel.activity.base.BaseDefaultActivity;
import app.zenvivel.util.EnhancedEcommerce;
import app.zenvivel.util.UIUtilities;

import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.gson.Gson;

public class HolidaysPackageDetailActivity extends BaseDefaultActivity {
    public PackageData packageData;
    public String cityJson;
    public String url;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_holidays_package_detail);
        UIUtilities.setToolBar(this);
        initalizeDataFromIntent();
        // The handler is not kept in a field; its constructor does all the setup and reads
        // packageData, cityJson and url, so those fields must already be filled.
        new HolidaysPackageDetailHandler(this, packageData);
        if (packageData != null && packageData.getPriceDetails() != null) {
            EnhancedEcommerce.trackDetails(this, packageData.getPriceDetails().getTotalPackagePrice());
        }
        else    EnhancedEcommerce.trackDetails(this,0.0);

        CollapsingToolbarLayout collapsingToolbarLayout = (CollapsingToolbarLayout) findViewById(R.id.collapsing_toolbar);
        collapsingToolbarLayout.setCollapsedTitleTextAppearance(android.R.style.TextAppearance);
        collapsingToolbarLayout.setExpandedTitleTextAppearance(android.R.style.TextAppearance);
        // Unlike the tracking call above, this title line dereferences packageData with no null
        // check.
        collapsingToolbarLayout.setTitle(packageData.getPackageName());
    }

    private void initalizeDataFromIntent() {
        // getExtras() returns null when the intent has no extras, so the launching intent must
        // supply them.
        Bundle extras = getIntent().getExtras();
        url = (String) extras.get("web_url");
        String datajson = extras.getString("holiday_package_object");
        // Kept as the raw JSON string because it is only passed on to the enquiry screen.
        cityJson = extras.getString("CITY_RESULT");
        packageData = new Gson().fromJson(datajson, PackageData.class);
    }


}
