/*
 * Shows the failure dialog after a holiday payment aborts. Unlike the bus and hotel versions it
 * offers no retry, only an OK button that leads back to the holidays category screen.
 */
package app.zenvivel.function;

import android.content.DialogInterface;

import app.holiday.activity.holidayfinalbooking.HolidayFinalBookingActivity;
import app.util.StringUtil;
import app.via.library.R;
import app.zenvivel.categories.NavDrawerItem;
import app.zenvivel.util.UIUtilities;

public class HolidayAbortFinalStatusFunction implements IFunction {

    private HolidayFinalBookingActivity activity;

    public HolidayAbortFinalStatusFunction(HolidayFinalBookingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void execute(Object... params) {

        // params must hold a non-null first element. A non-empty value is added under a blank line
        // after the this_happened text.
        String fmnNumberString = params[0].toString();
        StringBuilder builder = new StringBuilder(activity.getString(R.string.payment_failed_try_again));

        if (!StringUtil.isNullOrEmpty(fmnNumberString)) {
            builder.append("\n\n");
            builder.append(activity.getString(R.string.this_happened));
            builder.append(fmnNumberString);
        }

        UIUtilities.showConfirmationAlert(activity, activity.getString(R.string.transaction_failed), builder.toString(),
                activity.getString(R.string.dialog_button_Ok),abortOkClickListener, false);

    }

	/**
	 * Field initialisers run before the constructor body, but activity is read only at click time,
	 * when it is already set.
	 */
	DialogInterface.OnClickListener abortOkClickListener = new DialogInterface.OnClickListener() {
		
		@Override
		public void onClick(DialogInterface dialog, int which) {
			// Returns to the category screen with the holidays drawer entry chosen.
			activity.redirectToCategoryActivity(NavDrawerItem.DRAWER_ACTON.HOLIDAYS);
		}
	};
}
