/*
 * Reports a flight booking processing error through a chat confirmation alert tied to the booking
 * number given to the constructor and to the air order product flow.
 */
package app.zenvivel.function;

import android.app.Activity;

import app.util.EnumFactory;
import app.util.StringUtil;
import app.via.library.R;
import app.zenvivel.util.UIUtilities;

public class FlightErrorFinalBookingStatusFuncation implements IFunction {

    private String fmnNumber;

    private Activity activity;

    public FlightErrorFinalBookingStatusFuncation(Activity activity, String fmnNumber) {
        this.activity = activity;
        this.fmnNumber = fmnNumber;
    }

    @Override
    public void execute(Object... params) {

        String fmnNumberString = params[0].toString();
        // The constructor's fmnNumber goes into the main sentence, while params[0] is added only
        // when non-empty. A null fmnNumber shows up as the text "null".
        StringBuilder message = new StringBuilder(activity.getString(R.string.threr_was_an_processing_error) + " " + fmnNumber + " . " + activity.getString(R.string.please_contact_our_support_message));

        if (!StringUtil.isNullOrEmpty(fmnNumberString)) {
            message.append("\n\n");
            message.append(activity.getString(R.string.this_happened));
            message.append(fmnNumberString);
        }

        UIUtilities.chatConfirmationAlert(activity, activity.getString(R.string.booking_error), message.toString(), fmnNumber, EnumFactory.PRODUCT_FLOW.AIRORDER);
    }
}
