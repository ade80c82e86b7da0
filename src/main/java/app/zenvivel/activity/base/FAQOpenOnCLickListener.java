package app.zenvivel.activity.base;

import android.app.Activity;
import android.view.View;

import app.zenvivel.util.HelpShiftController;

/**
 * Opens the help FAQ with the given id when its view is tapped; a view with no FAQ id does
 * nothing.
 */
public class FAQOpenOnCLickListener implements View.OnClickListener {

    private final Activity activity;
    private final String faqId;

    public FAQOpenOnCLickListener(Activity activity, String faqId) {
        this.activity = activity;
        this.faqId = faqId;
    }

    @Override
    public void onClick(View v) {
        if (faqId == null || faqId.trim().length() == 0) {
            return;
        }
        HelpShiftController.showSingleFAQ(activity, faqId.trim());
    }
}
