package app.zenvivel.activity.paymentoption;

import app.common.HttpLinks;
import app.common.PreferenceKey;
import app.util.CommonUtil;
import app.util.ListUtil;
import app.util.Util;
import app.via.library.R;
import app.zenvivel.B2CIndiaApp;
import app.zenvivel.ViaOkHttpClient;
import app.zenvivel.activity.base.BaseDefaultActivity;
import app.zenvivel.activity.base.ResponseParserListener;
import app.zenvivel.activity.base.ViaBaseDefaultActivity;
import app.zenvivel.util.PreferenceManagerHelper;
import app.zenvivel.util.UIUtilities;

import com.pelvevan.uapi.common.GeneralStatusType;
import com.pelvevan.uapi.common.ProductType;
import com.pelvevan.uapi.payment.PaymentComponent;
import com.pelvevan.uapi.payment.PaymentComponentRequest;
import com.pelvevan.uapi.payment.PaymentComponentResponse;
import com.pelvevan.uapi.payment.PaymentComponentType;
import com.pelvevan.uapi.payment.SubMedium;

import java.util.ArrayList;

/**
 * The payment fee of a booking (PAYMENT_FEE_V2) before it is booked.
 * executePaymentFee fetches the fee for no particular option and stores it as the fee shown on
 * the payment page. checkExtraPaymentFee fetches the fee of the option the user chose: a failed
 * validation stops the booking; a fee other than the stored one must be accepted by the user;
 * then the pay button handler goes on (IFMNHandler.executeAfterPaymentFee).
 */
public class PaymentFeeV2Handler implements ResponseParserListener<PaymentComponentResponse> {

    private final BaseDefaultActivity activity;
    private final double amountToCharge;
    private final ProductType productType;
    private boolean isExtraPaymentFee = false;
    private IFMNHandler ifmnHandler;

    public PaymentFeeV2Handler(BaseDefaultActivity activity, double totalPrice, ProductType productType) {
        this.activity = activity;
        this.amountToCharge = totalPrice;
        this.productType = productType;
    }

    /**
     * The fee for the booking as a whole; asked in the background.
     */
    public void executePaymentFee() {
        isExtraPaymentFee = false;
        sendRequest(null, null, false);
    }

    /**
     * The fee of the chosen option. Options without a sub-medium (such as pay through agent)
     * carry no fee, and the handler goes on straight away.
     */
    public void checkExtraPaymentFee(boolean isShowProgressDialog, SubMedium paymentOption, IFMNHandler ifmnHandler) {
        this.ifmnHandler = ifmnHandler;
        isExtraPaymentFee = true;
        if (paymentOption == null) {
            ifmnHandler.executeAfterPaymentFee();
            return;
        }
        sendRequest(paymentOption.getType(), paymentOption.getId() + "", isShowProgressDialog);
    }

    private void sendRequest(String paymentType, String paymentSubType, boolean isShowProgressDialog) {
        PaymentComponentRequest request = new PaymentComponentRequest(PaymentComponentType.PAYMENT_FEE, paymentType, null,
                paymentSubType, productType, PreferenceManagerHelper.getString(activity, PreferenceKey.ITIN_KEY, ""), amountToCharge);
        if (activity instanceof BookingPaymentOptionActivity) {
            BookingPaymentOptionActivity paymentActivity = (BookingPaymentOptionActivity) activity;
            if (paymentActivity.partialDepositAmount > 0) {
                request.depositAmount = paymentActivity.partialDepositAmount;
            }
            if (paymentActivity.getCardDetail() != null) {
                request.setPaymentDetail(paymentActivity.getCardDetail());
            }
            if (paymentActivity.getVoucher() != null) {
                request.setVoucher(paymentActivity.getVoucher());
            }
        }
        new ViaOkHttpClient<PaymentComponentResponse>(activity, HttpLinks.LINK.PAYMENT_FEE_V2, null, this, "",
                Util.getJSON(request), "").execute(!isShowProgressDialog);
    }

    @Override
    public void onEndParsingResponse(PaymentComponentResponse response) {
        if (response == null || response.getComponentMap() == null) {
            if (isExtraPaymentFee) {
                UIUtilities.showErrorWithOkButton(activity, R.string.something_went_wrong_try_again);
            }
            return;
        }
        ArrayList<PaymentComponent> feeComponents = response.getPaymentFeeComponent();
        final double newPaymentFee = ListUtil.isEmpty(feeComponents) ? 0 : feeComponents.get(0).getAmount();

        if (!isExtraPaymentFee) {
            savePaymentFee(newPaymentFee);
            return;
        }

        ArrayList<PaymentComponent> validationArray = response.getValidateDataComponent();
        if (!ListUtil.isEmpty(validationArray) && validationArray.get(0).getStatusCode() == GeneralStatusType.FAILURE) {
            UIUtilities.showErrorWithOkButton(activity, validationArray.get(0).getMessage());
            return;
        }

        double oldPaymentFee = CommonUtil.parseDouble(PreferenceManagerHelper.getString(activity, PreferenceKey.PAYMENT_FEE, "0"), 0);
        if (newPaymentFee == oldPaymentFee) {
            ifmnHandler.executeAfterPaymentFee();
            return;
        }
        UIUtilities.vibrate(activity);
        int countryBit = ((B2CIndiaApp) activity.getApplicationContext()).countryBit;
        UIUtilities.showConfirmationAlert(activity, activity.getString(R.string.itinerary_repriced),
                activity.getString(R.string.convenience_charge_changed,
                        Util.formatPrice(oldPaymentFee + "", activity.getCurrencyObject(), countryBit),
                        Util.formatPrice(newPaymentFee + "", activity.getCurrencyObject(), countryBit)),
                activity.getString(R.string.dialog_button_Yes), activity.getString(R.string.dialog_button_No), (dialog, which) -> {
                    savePaymentFee(newPaymentFee);
                    ifmnHandler.executeAfterPaymentFee();
                }, null, false);
    }

    /**
     * Stored in INR; the payment page (when it is the caller) shows it at once.
     */
    private void savePaymentFee(double paymentFee) {
        PreferenceManagerHelper.putString(activity, PreferenceKey.PAYMENT_FEE, Util.getAmountInINR(paymentFee, activity.getCurrencyObject()));
        if (activity instanceof ViaBaseDefaultActivity) {
            ((ViaBaseDefaultActivity) activity).setPaymentFee(paymentFee + "");
        }
    }
}
