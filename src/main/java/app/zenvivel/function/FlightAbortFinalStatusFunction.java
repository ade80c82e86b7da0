/*
 * Shows the failure dialog after a flight payment aborts. execute builds the message from
 * params[0] the same way the other status functions do, then picks the dialog. A corporate app
 * with a promo code applied gets only an OK button that leads to the category screen. Every other
 * case also offers a retry that returns to traveller details.
 */
package app.zenvivel.function;

import android.content.DialogInterface;
import android.content.Intent;

import app.common.PreferenceKey;
import app.util.StringUtil;
import app.via.library.R;
import app.zenvivel.activity.base.BaseDefaultActivity;
import app.zenvivel.activity.travelerinformation.TravelerInformationActivity;
import app.zenvivel.categories.CategoryActivity;
import app.zenvivel.util.CountryWiseFeatureController;
import app.zenvivel.util.PreferenceManagerHelper;
import app.zenvivel.util.UIUtilities;

public class FlightAbortFinalStatusFunction implements IFunction {

    private BaseDefaultActivity activity;

    public FlightAbortFinalStatusFunction(BaseDefaultActivity activity) {
        this.activity = activity;
    }

    @Override
    public void execute(Object... params) {

        String fmnNumberString = params[0].toString();
        StringBuilder builder = new StringBuilder(activity.getString(R.string.payment_failed_would_you_like_to_try_again));

        if (!StringUtil.isNullOrEmpty(fmnNumberString)) {
            builder.append("\n\n");
            builder.append(activity.getString(R.string.this_happened));
            builder.append(fmnNumberString);
        }
        // The retry button is dropped only when both conditions hold. A missing PROMO_CODE_APPLIED
        // preference reads as false.
        if(UIUtilities.isCorpApp(activity.getApplicationContext()) && PreferenceManagerHelper.getBoolean(activity.getApplicationContext(), PreferenceKey.PROMO_CODE_APPLIED, false)) {
            UIUtilities.showConfirmationAlert(activity, activity.getString(R.string.transaction_failed), builder.toString(),
                    activity.getString(R.string.dialog_button_Ok), abortOkClickListener, false);
        } else {
            UIUtilities.showConfirmationAlert(activity, activity.getString(R.string.transaction_failed), builder.toString(),
                    activity.getString(R.string.no_message), activity.getString(R.string.yes_message),
                    abortOkClickListener, retryClickListner, false);
        }
    }
	
	DialogInterface.OnClickListener abortOkClickListener = new DialogInterface.OnClickListener() {
		
		@Override
		public void onClick(DialogInterface dialog, int which) {
			Intent intent = new Intent(activity, CategoryActivity.class);
			// setFlags replaces any existing flags rather than adding to them, so the intent
			// carries only CLEAR_TOP, which drops the activities above an existing category
			// screen.
			intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			activity.startActivity(intent);
			activity.finish();
		}
	};

	DialogInterface.OnClickListener retryClickListner = new DialogInterface.OnClickListener() {

		@Override
		public void onClick(DialogInterface dialog, int which) {
			// The last repricing time is reset to 0 before leaving. Outside the India flow the
			// stored payment fee is also cleared, so neither value carries into the retried
			// booking.
			PreferenceManagerHelper.putLong(activity, PreferenceKey.LAST_REPRICING_TIME, 0L);

			if (!CountryWiseFeatureController.isIndiaAppFlow(activity))
				PreferenceManagerHelper.removeValue(activity,
						PreferenceKey.PAYMENT_FEE);

					// CLEAR_TOP with SINGLE_TOP reuses a traveller screen already in the back
					// stack, and finish closes this one.
					Intent intent = new Intent(activity, TravelerInformationActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
                        | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                activity.startActivity(intent);
                activity.finish();
			
		}
	};
}
