/*
 * Screen where the user enters details for one biller. onCreate reads the biller JSON and an
 * optional saved request JSON from the intent, and closes the screen if the biller JSON is
 * missing. It then sets the title, stores the biller name under BILL_PAYMENT_CATEGORY, tracks the
 * visit and hands off to BillPaymentInputDetailHandler. Both public fields are set before the
 * handler is built.
 */
package app.zenvivel.categories.billpayment;

import android.os.Bundle;

import app.billpayment.BillPaymentAppRequest;
import app.billpayment.BillPaymentBillerDetails;
import app.common.PreferenceKey;
import app.common.eventtracker.TrackBillPayment;
import app.util.StringUtil;
import app.util.Util;
import app.via.library.R;
import app.zenvivel.activity.base.BaseDefaultActivity;
import app.zenvivel.tracker.TrackingEventHandler;
import app.zenvivel.util.PreferenceManagerHelper;
import app.zenvivel.util.UIUtilities;

public class BillPaymentInputDetailActivity extends BaseDefaultActivity {
    public BillPaymentAppRequest billPaymentAppRequest;
    public BillPaymentBillerDetails billPaymentBillerDetails;
    private BillPaymentInputDetailHandler handler;

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_bill_payment_input_detail);
        UIUtilities.setToolBar(this);
        getDatafromIntent();
        // getDatafromIntent calls finish when the biller JSON is absent. Returning here keeps the
        // steps below from reading a null billPaymentBillerDetails.
        if (isFinishing())
            return;
        UIUtilities.setActionBarTitle(this, this.billPaymentBillerDetails.getBillerName());
        PreferenceManagerHelper.putString(this, PreferenceKey.BILL_PAYMENT_CATEGORY, this.billPaymentBillerDetails.getBillerName());
        TrackBillPayment event = new TrackBillPayment(this.billPaymentBillerDetails.getBillerName());
        TrackingEventHandler.trackEvent(this, event.getEvent_primary_tracker(), event.getEventMap());

        this.handler = new BillPaymentInputDetailHandler(this);
        this.handler.initialization();
    }

    private void getDatafromIntent() {
        String billerDetailsJson = getIntent().getStringExtra("bp_detail_object");
        if (StringUtil.isNullOrEmpty(billerDetailsJson)) {
            finish();
            return;
        }
        // The biller JSON comes from BillPaymentFragmentHandler, which builds it from a
        // subcategory entry or a history lookup.
        this.billPaymentBillerDetails = Util.parseGson(BillPaymentBillerDetails.class, billerDetailsJson);

        String appRequestJson = getIntent().getStringExtra("bp_app_detail_object");
        // This extra is null when the screen is opened from a subcategory tap, so the result
        // depends on how Util.parseGson treats null input.
        this.billPaymentAppRequest = Util.parseGson(BillPaymentAppRequest.class, appRequestJson);
    }
}
