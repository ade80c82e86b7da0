/*
 * Tells the user that a bus ticket is still being processed, in a one-button alert. The value of
 * params[0] is added under a blank line when it is non-empty.
 */
package app.zenvivel.function;

import android.app.Activity;

import app.util.StringUtil;
import app.via.library.R;
import app.zenvivel.util.UIUtilities;

public class BusManualFinalStatusFunction implements IFunction {

    private Activity activity;

    public BusManualFinalStatusFunction(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void execute(Object... params) {

        String fmnNumberString = params[0].toString();
        StringBuilder builder = new StringBuilder(activity.getString(R.string.ticket_under_process));

        if (!StringUtil.isNullOrEmpty(fmnNumberString)) {
            builder.append("\n\n");
            builder.append(activity.getString(R.string.this_happened));
            builder.append(fmnNumberString);
        }

        // The OK button gets a null listener, so pressing it runs no extra action here.
        UIUtilities.showAlert(activity, activity.getString(R.string.manual), builder.toString(),
                activity.getString(R.string.dialog_button_Ok), null);
    }
}
