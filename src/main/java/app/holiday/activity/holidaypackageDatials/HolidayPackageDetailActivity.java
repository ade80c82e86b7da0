/*
 * Package detail screen that parses package and city JSON from the intent into public fields,
 * titles the collapsing toolbar with the package name, and then builds and initializes a
 * HolidayPackageDetailHandler for the rest of the screen. The fields are filled before the handler
 * is constructed, and the handler is given this activity.
 */
package app.holiday.activity.holidaypackageDatials;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import app.holiday.HolidayCity;
import app.holiday.holidaypackagedetail.response.PackageData;
import app.via.library.R;
import app.zenvivel.activity.base.BaseDefaultActivity;
import app.zenvivel.util.UIUtilities;

import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.gson.Gson;

public class HolidayPackageDetailActivity extends BaseDefaultActivity {
    public PackageData packageData;
    public HolidayCity holidayCity;

    private HolidayPackageDetailHandler packageDetailHandler;

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);

        setContentView(R.layout.activity_holiday_package_details);
        UIUtilities.setToolBar(this);
        initializeDataFromIntent();
        CollapsingToolbarLayout collapsingToolbarLayout = ((CollapsingToolbarLayout) findViewById(R.id.collapsing_toolbar));
        // Requires the intent to carry valid package JSON; the parsed result is dereferenced here
        // with no null check.
        collapsingToolbarLayout.setTitle(packageData.getPackageName());
        initializeUIData();
    }

    @Override
    public void initializeDataFromIntent() {
        String datajson = getIntent().getStringExtra("holiday_package_object");
        packageData = new Gson().fromJson(datajson, PackageData.class);
        String cityJson = getIntent().getStringExtra("CITY_RESULT");
        holidayCity = new Gson().fromJson(cityJson, HolidayCity.class);
    }

    private void initializeUIData() {
        // The handler is created only after both public fields are set.
        packageDetailHandler = new HolidayPackageDetailHandler(this);
        packageDetailHandler.initialize();
    }


    /**
     * Passes straight through to the base activity's menu handling.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        return super.onOptionsItemSelected(menuItem);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return super.onCreateOptionsMenu(menu);
    }
}
