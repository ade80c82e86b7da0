package app.zenvivel.activity.base;

import android.content.Intent;
import android.content.res.Resources;

import app.util.EnumFactory;
import app.util.FPair;
import app.zenvivel.login.transaction.TransactionRetrieveActivity;
import app.zenvivel.util.UIUtilities;

/**
 * The row of actions under a finished booking (rate us, contact us, transactions). The screens
 * pass the id of the tapped view; the views are told apart by their id names in the order
 * layouts: tvRateUs, tvContactUs and llTransaction.
 */
public class BottomWidgetFeedbackHandler {

    private final BaseDefaultActivity activity;

    public BottomWidgetFeedbackHandler(BaseDefaultActivity activity) {
        this.activity = activity;
    }

    /**
     * Rate us opens the app's store page; contact us opens a support chat tagged with the booking
     * id and product; transactions opens the transaction search. Any other view does nothing.
     */
    @SuppressWarnings("unchecked")
    public void fireAction(int viewId, String bookingRequestId, EnumFactory.PRODUCT_FLOW productFlow) {
        String name;
        try {
            name = activity.getResources().getResourceEntryName(viewId);
        } catch (Resources.NotFoundException e) {
            return;
        }
        if ("tvRateUs".equals(name)) {
            UIUtilities.rateUs(activity);
        } else if ("tvContactUs".equals(name)) {
            UIUtilities.chatWithUs(activity, "", productFlow.tag.tag,
                    new FPair<EnumFactory.HELPSHIFT_KEYS, String>(EnumFactory.HELPSHIFT_KEYS.FMN, bookingRequestId),
                    new FPair<EnumFactory.HELPSHIFT_KEYS, String>(EnumFactory.HELPSHIFT_KEYS.PRODUCT, productFlow.name()));
        } else if ("llTransaction".equals(name)) {
            activity.startActivity(new Intent(activity, TransactionRetrieveActivity.class));
        }
    }
}
