package app.zenvivel.activity.base;

import android.content.Intent;

import app.util.EnumFactory;
import app.util.FPair;
import app.zenvivel.login.transaction.TransactionRetrieveActivity;
import app.zenvivel.util.UIUtilities;
import app.via.library.R;

/**
 * The row of actions under a finished booking (rate us, contact us, transactions). The screens
 * pass the id of the tapped view: tvRateUs, tvContactUs or llTransaction.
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
        if (viewId == R.id.tvRateUs) {
            UIUtilities.rateUs(activity);
        } else if (viewId == R.id.tvContactUs) {
            UIUtilities.chatWithUs(activity, "", productFlow.tag.tag,
                    new FPair<EnumFactory.HELPSHIFT_KEYS, String>(EnumFactory.HELPSHIFT_KEYS.FMN, bookingRequestId),
                    new FPair<EnumFactory.HELPSHIFT_KEYS, String>(EnumFactory.HELPSHIFT_KEYS.PRODUCT, productFlow.name()));
        } else if (viewId == R.id.llTransaction) {
            activity.startActivity(new Intent(activity, TransactionRetrieveActivity.class));
        }
    }
}
