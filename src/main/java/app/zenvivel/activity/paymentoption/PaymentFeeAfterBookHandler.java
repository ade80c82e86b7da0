/*
 * Fetches the payment fee for a chosen payment option and acts on the returned fee.
 * executePaymentFee builds a component request from the itinerary key, the amount to charge, any
 * partial deposit, card detail and voucher, and posts it as JSON. The parsed reply arrives in
 * onEndParsingResponse. There, a failed validation stops the flow. Otherwise the new fee is
 * compared with the fee stored under PAYMENT_FEE: an unchanged fee completes payment at once, and
 * a changed fee asks the user to confirm first. The PAYMENT_FEE preference is the state shared
 * between earlier fee lookups and this comparison.
 */
package app.zenvivel.activity.paymentoption;

import android.content.DialogInterface;

import app.common.HttpLinks;
import app.common.PreferenceKey;
import app.util.CommonUtil;
import app.util.ListUtil;
import app.util.Util;
import app.via.library.R;
import app.zenvivel.B2CIndiaApp;
import app.zenvivel.ViaOkHttpClient;
import app.zenvivel.activity.base.ResponseParserListener;
import app.zenvivel.util.PreferenceManagerHelper;
import app.zenvivel.util.UIUtilities;

import com.google.gson.Gson;
import com.pelvevan.uapi.common.GeneralStatusType;
import com.pelvevan.uapi.common.ProductType;
import com.pelvevan.uapi.payment.PaymentComponent;
import com.pelvevan.uapi.payment.PaymentComponentRequest;
import com.pelvevan.uapi.payment.PaymentComponentResponse;
import com.pelvevan.uapi.payment.PaymentComponentType;
import com.pelvevan.uapi.payment.SubMedium;

import java.util.ArrayList;

public class PaymentFeeAfterBookHandler implements ResponseParserListener<PaymentComponentResponse> {

    private final BookingPaymentOptionActivity activity;
    private boolean isExtraPaymentFee = true;
    private final ProductType productType;
    private final double amountToCharge;

    private double partialDeposit=0.0;

    public PaymentFeeAfterBookHandler(BookingPaymentOptionActivity activity,  double totalPrice,ProductType productType) {
        this.activity = activity;
        this.productType = productType;

        // With a partial deposit, the amount to charge is the activity's totalAmount, falling back
        // to totalPrice when unparseable, and the deposit is sent separately. For example,
        // totalAmount "5000" with a deposit of 1500 charges 5000 and sends depositAmount 1500.
        // Without a deposit, totalPrice is used.
        if (activity.partialDepositAmount > 0) {
            this.amountToCharge = UIUtilities.parseDouble(activity.totalAmount, totalPrice);
            partialDeposit = activity.partialDepositAmount;
        } else this.amountToCharge = totalPrice;
    }


    @Override
    public void onEndParsingResponse(PaymentComponentResponse response) {
        System.out.println("HOTEL RESPONSE:"+new Gson().toJson(response));
        // A missing response or component map ends the flow silently, so payment is not completed.
        if (response == null || response.getComponentMap() == null)
            return;

        // Only the first fee component's amount is used.
        double newPaymentFee = response.getPaymentFeeComponent().get(0).getAmount();

        if (isExtraPaymentFee) {

            ArrayList<PaymentComponent> validationArray = response.getValidateDataComponent();
            // A FAILURE status in the first validation component shows its message and stops
            // before any fee comparison or payment completion.
            if (!ListUtil.isEmpty(validationArray) && validationArray.get(0).getStatusCode() == GeneralStatusType.FAILURE) {
                UIUtilities.showSnackBar(activity, validationArray.get(0).getMessage());
                return;
            }

            showPriceChangedDialog(newPaymentFee);

        } else {
            // Here the new fee is stored in the activity and in preferences without confirmation
            // or payment completion.
            activity.setPaymentFee(newPaymentFee + "");
            PreferenceManagerHelper.putString(activity, PreferenceKey.PAYMENT_FEE, Util.getAmountInINR(newPaymentFee, activity.getCurrencyObject()));
        }
    }


    private void showPriceChangedDialog(final double newPaymentFee) {
        // The old fee defaults to 0 when missing or unparseable. For example, old 100 and new 120
        // give a difference of 20 and show the dialog, while equal fees proceed directly.
        double oldPaymentFee = CommonUtil.parseDouble(PreferenceManagerHelper.getString(activity, PreferenceKey.PAYMENT_FEE, "0"), 0);
        double priceDifference = newPaymentFee - oldPaymentFee;

        if (priceDifference == 0) {
            activity.executeCompletePaymentHandler(productType);
            return;
        }
        UIUtilities.vibrate(activity);


        UIUtilities.showConfirmationAlert(activity, activity.getString(R.string.itinerary_repriced),
                activity.getString(R.string.convenience_charge_changed,
                        Util.formatPrice(oldPaymentFee + "", activity.getCurrencyObject(), ((B2CIndiaApp) activity.getApplicationContext()).countryBit),
                        Util.formatPrice(newPaymentFee + "", activity.getCurrencyObject(), ((B2CIndiaApp) activity.getApplicationContext()).countryBit)),
                activity.getString(R.string.dialog_button_Yes), activity.getString(R.string.dialog_button_No), (dialog, which) -> {

                    // Only Yes stores the new fee and completes payment. The No button has a null
                    // listener, so declining leaves the booking unpaid.
                    activity.setPaymentFee(newPaymentFee + "");
                    PreferenceManagerHelper.putString(activity, PreferenceKey.PAYMENT_FEE, Util.getAmountInINR(newPaymentFee + "", activity.getCurrencyObject()));
                    activity.executeCompletePaymentHandler(productType);
                }, null, false);
    }


    public void checkExtraPaymentFee(boolean isShowProgressDailog, SubMedium paymentOption) {
        try {
            // Any exception while reading the option or sending the request, including a null
            // paymentOption, shows an error asking the user to choose another saved card.
            executePaymentFee(paymentOption.getType(), paymentOption.getId() + "", isShowProgressDailog);
        } catch (Exception ex) {
            UIUtilities.showErrorWithOkButton(activity, R.string.select_another_saved_card);
        }
    }


    public void executePaymentFee(String paymentType, String paymentSubType, boolean isShowProgressDailog) {

        PaymentComponentRequest paymentComponentRequest = new PaymentComponentRequest(PaymentComponentType.PAYMENT_FEE, paymentType, null, paymentSubType, productType, PreferenceManagerHelper.getString(activity, PreferenceKey.ITIN_KEY, ""), amountToCharge);
        // depositAmount is set only for a positive deposit.
        if (partialDeposit > 0) {
            paymentComponentRequest.depositAmount = partialDeposit;
        }
        if (activity.getCardDetail() != null)
            paymentComponentRequest.setPaymentDetail(activity.getCardDetail());

        if (activity.getVoucher() != null)
            paymentComponentRequest.setVoucher(activity.getVoucher());


        ViaOkHttpClient<PaymentComponentResponse> viaOkHttpClient = new ViaOkHttpClient<>(activity, HttpLinks.LINK.PAYMENT_FEE_V2, null, this, "", Util.getJSON(paymentComponentRequest), "");
        // The progress flag is passed inverted to execute.
        viaOkHttpClient.execute(!isShowProgressDailog);
    }


}
