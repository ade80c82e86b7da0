/*
 * Reads the package, city, price and traveller-count extras from the launching intent and titles
 * the toolbar with the package name. It then hands view wiring and submission of the enquiry form
 * to a HolidaySendEnqueryHandler built over this activity. The public fields are the shared state
 * that the handler reads when it builds the enquiry request.
 */
package app.holiday.activity.holidaysendenquery;

import android.os.Bundle;
import android.view.MenuItem;

import app.holiday.HolidayCity;
import app.util.Constants;
import app.util.StringUtil;
import app.via.library.R;
import app.zenvivel.activity.base.BaseDefaultActivity;
import app.zenvivel.util.EnhancedEcommerce;
import app.zenvivel.util.UIUtilities;

import com.google.gson.Gson;

public class HolidaySendEnqueryActivity extends BaseDefaultActivity {

    private HolidaySendEnqueryHandler sendEnqueryHandler;
    public HolidayCity holidayCity;
    public String totalAdult;
    public String totalChild;
    public String totalRoom;
    public String packageName;
    public String packageId;
    public double packagePrice;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_holiday_send_enquery);
        UIUtilities.setToolBar(this);
        // Intent data has to be read before the title is set, because the title uses packageName,
        // and before submission, because the handler reads these fields then.
        initializeDataFromIntent();
        UIUtilities.setActionBarTitle(this, packageName);
        // The layout is already set at this point, which the handler's constructor needs because
        // it looks up its views by id straight away.
        this.sendEnqueryHandler = new HolidaySendEnqueryHandler(this);
        sendEnqueryHandler.initialize();
        EnhancedEcommerce.trackTransaction(this, packagePrice, 0, "", "", "");
    }

    @Override
    public void initializeDataFromIntent() {
        String result = getIntent().getStringExtra("CITY_RESULT");
        holidayCity = new Gson().fromJson(result, HolidayCity.class);
        packageName = getIntent().getStringExtra(Constants.PACKAGE_NAME);
        packageId = getIntent().getStringExtra(Constants.PACKAGE_ID);
        // The price defaults to 0 when the extra is absent, and that value is what is passed to
        // transaction tracking.
        packagePrice = getIntent().getDoubleExtra("package_price", 0);

        totalAdult = getIntent().getStringExtra(Constants.TOTAL_ADULT);
        totalChild = getIntent().getStringExtra(Constants.TOTAL_CHILD);
        totalRoom = getIntent().getStringExtra(Constants.NUMBER_OF_ROOM);

        // The three counts are kept only as a set. If any one is missing or empty, all three are
        // blanked: adults "2", children "" and rooms "1" all become "", and the handler then sends
        // the request without counts.
        if (StringUtil.isNullOrEmpty(totalAdult) || StringUtil.isNullOrEmpty(totalChild)
                || StringUtil.isNullOrEmpty(totalRoom)) {
            totalAdult = "";
            totalChild = "";
            totalRoom = "";
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        return super.onOptionsItemSelected(item);
    }
}
