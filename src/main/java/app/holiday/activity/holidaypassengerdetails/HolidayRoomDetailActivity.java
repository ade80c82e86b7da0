/*
 * Screen for choosing a room for one holiday package. It reads the package id and name from the
 * launching intent, titles the toolbar with the name, creates the room detail handler and loads
 * the holiday payment options. When the date picker returns, its result either raises the
 * handler's alert or passes the picked date to the handler.
 */
package app.holiday.activity.holidaypassengerdetails;

import android.content.Intent;
import android.os.Bundle;

import app.util.Constants;
import app.util.StringUtil;
import app.via.library.R;
import app.zenvivel.activity.base.ViaBaseDefaultActivity;
import app.zenvivel.activity.paymentoption.PaymentConfigurationHandler;
import app.zenvivel.util.UIUtilities;

import com.pelvevan.uapi.common.ProductType;

public class HolidayRoomDetailActivity extends ViaBaseDefaultActivity {
    public String packageId;
    private String packageName;
    private HolidayRoomDetailHandler holidayRoomDetailHandler;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_holiday_room_detail);
        // The intent is read before the title is set, because the title uses packageName.
        getDataFromIntent();
        UIUtilities.setToolBar(this);
        UIUtilities.setActionBarTitle(this, packageName);
        holidayRoomDetailHandler = new HolidayRoomDetailHandler(this);
        // the payment page of the booking takes the holiday payment options kept by this request
        new PaymentConfigurationHandler(this, ProductType.HOLIDAYS).execute(null);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if(830 == requestCode) {
            if(data != null) {

                // A missing validity flag counts as valid, and a missing date arrives as 0.
                if (!data.getBooleanExtra("holiday_package_valid", true)) {
                    holidayRoomDetailHandler.showAlertDialog();
                } else {

                    long pickedDate = data.getLongExtra("calendarDate", 0);
                    holidayRoomDetailHandler.setpickedHolidayCheckOutDate(pickedDate);
                }
            }
        }
    }

    private void getDataFromIntent(){
        packageId = getIntent().getStringExtra(Constants.PACKAGE_ID);
        packageName = getIntent().getStringExtra(Constants.PACKAGE_NAME);
        if(StringUtil.isNullOrEmpty(packageId)) {
            // finish() only marks the screen to close, so the rest of onCreate still runs with the
            // empty id.
            finish();
        }
    }

}
