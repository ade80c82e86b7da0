package app.zenvivel.calendar;

import android.content.Intent;
import android.os.Bundle;
import android.widget.CalendarView;
import android.widget.TextView;

import app.holiday.activity.holidaypassengerdetails.HolidayPriceCalendarHandler;
import app.util.Constants;
import app.util.DateUtil;
import app.util.StringUtil;
import app.via.library.R;
import app.zenvivel.activity.base.BaseDefaultActivity;
import app.zenvivel.util.UIUtilities;

import java.util.Calendar;
import java.util.Map;

/**
 * Date picker screen. The picked date goes back as "calendarDate" (epoch milliseconds). The
 * earliest date comes from the "minDate" extra (today by default). With a holiday package id the
 * selectable dates and their prices come from the package's price calendar, and only priced dates
 * can be picked.
 */
public class CalendarPickerActivity extends BaseDefaultActivity {

    private CalendarView calendarView;
    private TextView tvDatePrice;
    private Map<String, String> priceMap;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.calendar_picker);
        UIUtilities.setToolBar(this);
        UIUtilities.setActionBarTitle(this, R.string.select_date);
        calendarView = (CalendarView) findViewById(R.id.calendarView);
        tvDatePrice = (TextView) findViewById(R.id.tvDatePrice);
        calendarView.setMinDate(getIntent().getLongExtra("minDate", Calendar.getInstance().getTimeInMillis()));
        calendarView.setOnDateChangeListener(new CalendarView.OnDateChangeListener() {
            @Override
            public void onSelectedDayChange(CalendarView view, int year, int month, int dayOfMonth) {
                Calendar picked = Calendar.getInstance();
                picked.set(year, month, dayOfMonth);
                onDatePicked(picked);
            }
        });
        String packageId = getIntent().getStringExtra(Constants.PACKAGE_ID);
        if (!StringUtil.isNullOrEmpty(packageId)) {
            new HolidayPriceCalendarHandler(this, packageId);
        }
    }

    /**
     * Limits the calendar to minDate..maxDate; priceMap (keyed by the API date, yyyy-MM-dd) lists
     * the dates that can be picked and their prices.
     */
    public void initCalendarPickerView(Map<String, String> priceMap, Calendar minDate, Calendar maxDate) {
        this.priceMap = priceMap;
        calendarView.setMinDate(minDate.getTimeInMillis());
        calendarView.setMaxDate(maxDate.getTimeInMillis());
        tvDatePrice.setText(R.string.select_priced_date);
    }

    private void onDatePicked(Calendar picked) {
        if (priceMap != null && !priceMap.isEmpty()) {
            String price = priceMap.get(DateUtil.getDateForViaApi(picked.getTimeInMillis()));
            if (price == null) {
                tvDatePrice.setText(R.string.date_not_available);
                return;
            }
        }
        Intent intent = new Intent();
        intent.putExtra("calendarDate", picked.getTimeInMillis());
        setResult(RESULT_OK, intent);
        finish();
    }
}
