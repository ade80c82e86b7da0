/*
 * Shows the failure dialog after a hotel payment aborts and handles the user's choice. execute
 * builds the message and opens a two-button confirmation. One listener sends the user to the hotel
 * category screen, and the other returns to guest details for another attempt.
 */
package app.zenvivel.function;

import android.content.DialogInterface;
import android.content.Intent;

import app.common.PreferenceKey;
import app.hotel.activity.guestdetail.GuestDetailActivity;
import app.hotel.activity.hotelfinalbooking.HotelFinalBookingActivity;
import app.util.StringUtil;
import app.via.library.R;
import app.zenvivel.categories.NavDrawerItem;
import app.zenvivel.util.CountryWiseFeatureController;
import app.zenvivel.util.PreferenceManagerHelper;
import app.zenvivel.util.UIUtilities;

public class HotelAbortFinalStatusFunction implements IFunction {

    private HotelFinalBookingActivity activity;

    public HotelAbortFinalStatusFunction(HotelFinalBookingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void execute(Object... params) {

        // params must hold at least one non-null element. For "12345" the message is the failure
        // text, a blank line, the this_happened text, then 12345. An empty value adds nothing.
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
	 * activity is read when the button is clicked, after the constructor has set it.
	 */
	DialogInterface.OnClickListener abortOkClickListener = new DialogInterface.OnClickListener() {
		
		@Override
		public void onClick(DialogInterface dialog, int which) {
			activity.redirectToCategoryActivity(NavDrawerItem.DRAWER_ACTON.HOTEL);
		}
	};

	DialogInterface.OnClickListener retryClickListner = new DialogInterface.OnClickListener() {

		@Override
		public void onClick(DialogInterface dialog, int which) {
			// Outside the India flow the stored payment fee is cleared before retrying, so the
			// retry does not reuse it.
			if(!CountryWiseFeatureController.isIndiaAppFlow(activity))
				PreferenceManagerHelper.removeValue(activity,
						PreferenceKey.PAYMENT_FEE);
			// CLEAR_TOP with SINGLE_TOP reuses a guest detail screen already in the back stack,
			// and finish closes this booking screen.
			Intent intent = new Intent(activity, GuestDetailActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
                    | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            activity.startActivity(intent);
            activity.finish();
		}
	};
}
