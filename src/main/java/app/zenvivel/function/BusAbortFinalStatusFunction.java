/*
 * Shows the failure dialog after a bus payment aborts and handles the user's choice. execute
 * builds the message and opens a two-button confirmation. One listener sends the user back to the
 * bus category screen, and the other returns to passenger details for another attempt.
 */
package app.zenvivel.function;

import android.content.DialogInterface;
import android.content.Intent;

import app.bus.activity.busfinalbooking.BusFinalBookingActivity;
import app.bus.activity.passengerdetail.BusPassengerDetailActivity;
import app.common.PreferenceKey;
import app.util.StringUtil;
import app.via.library.R;
import app.zenvivel.categories.NavDrawerItem;
import app.zenvivel.util.CountryWiseFeatureController;
import app.zenvivel.util.PreferenceManagerHelper;
import app.zenvivel.util.UIUtilities;

public class BusAbortFinalStatusFunction implements IFunction {

    private BusFinalBookingActivity activity;

    public BusAbortFinalStatusFunction(BusFinalBookingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void execute(Object... params) {

        // params must hold at least one non-null element. Its text is added only when non-empty,
        // so for "12345" the message is the failure text, a blank line, the this_happened text,
        // then 12345.
        String fmnNumberString = params[0].toString();
        StringBuilder builder = new StringBuilder(activity.getString(R.string.payment_failed_try_again));

        if (!StringUtil.isNullOrEmpty(fmnNumberString)) {
            builder.append("\n\n");
            builder.append(activity.getString(R.string.this_happened));
            builder.append(fmnNumberString);
        }

        UIUtilities.showConfirmationAlert(activity, activity.getString(R.string.transaction_failed), builder.toString(),
                activity.getString(R.string.no_message), activity.getString(R.string.yes_message),
                abortOkClickListener, retryClickListner, false);
    }
	
	/**
	 * Field initialisers run before the constructor body, but the listener reads activity only
	 * when clicked, and by then it is set.
	 */
	DialogInterface.OnClickListener abortOkClickListener = new DialogInterface.OnClickListener() {
		
		@Override
		public void onClick(DialogInterface dialog, int which) {
			activity.redirectToCategoryActivity(NavDrawerItem.DRAWER_ACTON.BUS);
		}
	};

	DialogInterface.OnClickListener retryClickListner = new DialogInterface.OnClickListener() {

		@Override
		public void onClick(DialogInterface dialog, int which) {
			// Outside the India flow the stored payment fee is cleared, so the retry does not
			// reuse it.
			if(!CountryWiseFeatureController.isIndiaAppFlow(activity))
				PreferenceManagerHelper.removeValue(activity,
						PreferenceKey.PAYMENT_FEE);
			 // CLEAR_TOP with SINGLE_TOP reuses a passenger detail screen already in the back
			 // stack instead of stacking a new one. finish closes this booking screen.
			 Intent intent = new Intent(activity, BusPassengerDetailActivity.class);
             intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
                     | Intent.FLAG_ACTIVITY_SINGLE_TOP);
             activity.startActivity(intent);
             activity.finish();
		}
	};
}
