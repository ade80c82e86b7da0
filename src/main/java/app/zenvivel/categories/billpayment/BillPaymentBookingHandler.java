/*
 * Submits a bill payment booking and, when the reply is valid, opens the payment option screen.
 * executeBookingRequest stores the request in preferences, wraps its JSON in a
 * BillPaymentBookingNRO and sends it through ViaOkHttpClient with this handler as the listener.
 * onEndParsingResponse checks the reply and keeps it in item. It then either opens the payment
 * screen at once or first asks the user to accept an amount that differs from the selected one.
 * openBookingPaymentOptionActivity reads item, so it must run only after a valid response has been
 * stored.
 */
package app.zenvivel.categories.billpayment;

import android.content.DialogInterface;
import android.content.Intent;

import app.billpayment.BillPaymentAppRequest;
import app.billpayment.BillPaymentAppResponse;
import app.common.HttpLinks;
import app.common.PreferenceKey;
import app.common.response.GKeyValueDatabase;
import app.user.additional.UserInformation;
import app.util.Util;
import app.via.library.R;
import app.zenvivel.ViaOkHttpClient;
import app.zenvivel.activity.base.BaseDefaultActivity;
import app.zenvivel.activity.base.KeyValueDatabase;
import app.zenvivel.activity.base.ResponseParserListener;
import app.zenvivel.activity.paymentoption.BookingPaymentOptionActivity;
import app.zenvivel.util.PreferenceManagerHelper;
import app.zenvivel.util.UIUtilities;

public class BillPaymentBookingHandler implements ResponseParserListener<BillPaymentAppResponse> {
    private BaseDefaultActivity mActivity;
    private BillPaymentAppResponse item;
    private BillPaymentAppRequest requestObject;

    public BillPaymentBookingHandler(BaseDefaultActivity activity, BillPaymentAppRequest requestObject) {
        this.mActivity = activity;
        this.requestObject = requestObject;
    }

    public void executeBookingRequest() {
        // The request is saved under BILL_PAYMENT_OBJECT before the call is sent, so it is stored
        // whether or not the booking later succeeds.
        PreferenceManagerHelper.putObject(this.mActivity, PreferenceKey.BILL_PAYMENT_OBJECT, requestObject);

        BillPaymentBookingNRO bookingRequest = new BillPaymentBookingNRO(this.requestObject.getJSON());
        ViaOkHttpClient<BillPaymentAppResponse> client = new ViaOkHttpClient<>(this.mActivity, HttpLinks.LINK.BILL_PAYMENT_BOOKING, bookingRequest.getRequestMap(), this, "", "", "");
        client.execute();
    }

    public void onEndParsingResponse(BillPaymentAppResponse response) {
        if (response != null) {
            // A non-positive code or a non-positive charge counts as a failed booking. The
            // server's message is shown, item keeps its old value and no payment screen opens.
            if ((response.getCode() <= 0) || (response.getAmountToCharge() <= 0)) {
                UIUtilities.showConfirmationAlert(this.mActivity, R.string.somrthing_went_wrong_bill, response.getMessage(), R.string.dialog_button_Ok, null);
                return;
            }
            this.item = response;
            // The -1 default means that when no amount was selected, or the stored amount is zero
            // or less, nothing happens after item is stored: no dialog and no navigation.
            if (PreferenceManagerHelper.getInt(this.mActivity, PreferenceKey.SELECTED_BP_AMOUNT, -1) > 0) {
                // The charge is compared as it is, without truncation. Only an exact match with the
                // selected amount skips the confirmation.
                if (response.getAmountToCharge() - PreferenceManagerHelper.getInt(this.mActivity, PreferenceKey.SELECTED_BP_AMOUNT, -1) == 0) {
                    openBookingPaymentOptionActivity();
                    return;
                }
                // Both amounts are formatted with the stored COUNTRY_CODE_BIT. For example, a
                // charge of 450 against a selected 500 puts 450 first and 500 after the "not"
                // string. Only the Yes button continues, through bookingcontinueOnClick.
                UIUtilities.showConfirmationAlert(this.mActivity, R.string.bill_due, this.mActivity.getString(R.string.your_bill_due) + " " + Util.formatPrice(response.getAmountToCharge() + "", PreferenceManagerHelper.getInt(this.mActivity, PreferenceKey.COUNTRY_CODE_BIT, 0)) + " " + this.mActivity.getString(R.string.not) + " " + Util.formatPrice(PreferenceManagerHelper.getInt(this.mActivity, PreferenceKey.SELECTED_BP_AMOUNT, -1) + "", PreferenceManagerHelper.getInt(this.mActivity, PreferenceKey.COUNTRY_CODE_BIT, 0)) + ", " + this.mActivity.getString(R.string.do_you_want_continue), R.string.dialog_button_Yes, this.bookingcontinueOnClick);
            }
        }
    }

    DialogInterface.OnClickListener bookingcontinueOnClick = new DialogInterface.OnClickListener() {
        public void onClick(DialogInterface dialog, int which) {
            BillPaymentBookingHandler.this.openBookingPaymentOptionActivity();
        }
    };

    private void openBookingPaymentOptionActivity() {
        // The payment fee preference is reset to "0" each time this screen is opened for a bill
        // payment.
        PreferenceManagerHelper.putString(this.mActivity, PreferenceKey.PAYMENT_FEE, "0");
        Intent intent = new Intent(this.mActivity, BookingPaymentOptionActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.putExtra("product_flow", this.item.getPaymentFlow());
        // The paymentFlow extra carries the stored PAYMENT_TOPUP_ATTR payment configuration as
        // JSON, while product_flow comes from the booking reply.
        intent.putExtra("paymentFlow", Util.getJSON(KeyValueDatabase.getPaymentConfigurationResponse(this.mActivity, GKeyValueDatabase.KEY.PAYMENT_TOPUP_ATTR)));
        intent.putExtra("bp_detail_object", Util.getJSON(this.item));
        String mobile = "";
        String email = "";
        // When no user information is available, email and mobile are sent as empty strings rather
        // than null.
        UserInformation userInformation = UIUtilities.getUserInformationByLoginStatus(this.mActivity);
        if (userInformation != null) {
            email = userInformation.getEmailId();
            mobile = userInformation.getMobile_number();
        }
        intent.putExtra("email_id", email);
        intent.putExtra("mobile_number", mobile);
        // Amounts are passed as strings built by concatenation, so the receiving screen gets the
        // number's default text form.
        intent.putExtra("amountToCharge", this.item.getAmountToCharge() + "");
        intent.putExtra("service_charge", this.item.getServiceCharge() + "");
        intent.putExtra("remainingTimerValue", 1000L);
        intent.putExtra("IS_INTERNATIONAL", false);
        intent.putExtra("IS_INSURANCE", false);
        intent.putExtra("INSURANCE_AMOUNT", "");
        this.mActivity.startActivity(intent);
    }
}
