package app.zenvivel.util;

import android.app.Activity;
import android.content.DialogInterface;

/**
 * Dialog button that dismisses the dialog and closes the screen behind it.
 */
public class CloseActivityOnClickListner implements DialogInterface.OnClickListener {

    private final Activity activity;

    public CloseActivityOnClickListner(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        activity.finish();
    }
}
