/*
 * Validates a coupon code against the voucher service and passes the outcome to the booking
 * payment screen. executeVoucherValidationRequest reads the code from either the text field or the
 * spinner and asks the subclass for the request. executeVoucherValidation then sends that request
 * with this object as listener, so the parsed reply arrives in onEndParsingResponse. That method
 * builds a CommonVoucherResponseObject and hands it to activity.updateDiscountedPrice. Subclasses
 * supply the product-specific request and the tracking of each outcome, and the same object also
 * handles clicks on the apply action.
 */
package app.zenvivel.activity.paymentoption.VoucherHandlers;

import android.content.Context;
import android.text.InputFilter;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import app.common.HttpLinks;
import app.common.PreferenceKey;
import app.common.payment.CommonVoucherResponseObject;
import app.util.CommonUtil;
import app.util.ListUtil;
import app.util.StringUtil;
import app.util.Util;
import app.via.library.R;
import app.zenvivel.ViaOkHttpClient;
import app.zenvivel.activity.base.ResponseParserListener;
import app.zenvivel.activity.paymentoption.BookingPaymentOptionActivity;
import app.zenvivel.util.PreferenceManagerHelper;
import app.zenvivel.util.UIUtilities;

import com.pelvevan.uapi.common.ProductType;
import com.pelvevan.uapi.common.VoucherComponent;
import com.pelvevan.uapi.common.VoucherValidationRequest;
import com.pelvevan.uapi.common.VoucherValidationResponse;
import com.pelvevan.uapi.payment.ComponentChargeTypes;

import java.util.List;

public abstract class AbstractVoucherHandler implements ResponseParserListener<VoucherValidationResponse> , View.OnClickListener {
    protected BookingPaymentOptionActivity activity;
    protected String couponCode;
    /**
     * Set only in executeVoucherValidationRequest right before it is sent, so each send uses a
     * request built for the current couponCode.
     */
    private VoucherValidationRequest voucherValidationRequest;

    public AbstractVoucherHandler(BookingPaymentOptionActivity activity) {
        this.activity = activity;
        // The all-caps filter upper-cases whatever is typed into the coupon field, so typed codes
        // reach couponCode in upper case.
        InputFilter filter = new InputFilter.AllCaps();
        activity.binding.etCouponCode.setFilters(new InputFilter[] { filter });
        // For flight bookings with a saved, non-empty auto-apply code, validation starts as soon
        // as the handler is built, without waiting for a click.
        if ((getVoucherValidationRequest().getProductType() == ProductType.FLIGHT) && !StringUtil.isNullOrEmpty(PreferenceManagerHelper.getString(activity, PreferenceKey.AUTO_APPLY_VOUCHER_CODE, ""))) {
            executeVoucherValidationRequest();
        }
    }

    private void executeVoucherValidation() {
        // An empty or blank code sends no request; the activity gets an error object with
        // isApplied false.
        if (StringUtil.isNullOrEmpty(couponCode)) {
            CommonVoucherResponseObject voucherObject = new CommonVoucherResponseObject();
            voucherObject.setError(activity.getString(R.string.enter_valid_voucher));
            activity.updateDiscountedPrice(voucherObject, couponCode, false);
            return;
        } else if (activity.isCouponAlreadyApplied(couponCode)) {
            UIUtilities.showSnackBar(activity, activity.getString(R.string.coupon_already_applied));
            return;
        }
        activity.setProgressDialogMsgId(R.string.checkSavingDialogMessage);
        new ViaOkHttpClient(activity, HttpLinks.LINK.VOUCHER_VALIDATION, null, this, "",
                Util.getJSON(voucherValidationRequest), "").execute();

    }

    protected String getTotalAmount() {
        return activity.totalAmount;
    }

    @Override
    public void onEndParsingResponse(VoucherValidationResponse result) {
        CommonVoucherResponseObject voucherObject = new CommonVoucherResponseObject();
        boolean isApplied = false;
        // Only DISCOUNT and DISPLAY components count: a DISCOUNT sets the voucher amount and a
        // DISPLAY sets miles, and each adds its message. With several of one type the last amount
        // wins, while all messages are joined with spaces.
        if (result != null && !ListUtil.isEmpty(result.getComponents())) {
            List<VoucherComponent> voucherComponents = result.getComponents();
            StringBuilder voucherMessages = new StringBuilder("");
            for (int i = 0; i < voucherComponents.size(); i++) {
                VoucherComponent component = voucherComponents.get(i);
                ComponentChargeTypes type = voucherComponents.get(i).getType();
                if(type != null){
                    if(type.equals(ComponentChargeTypes.DISCOUNT)) {
                        voucherObject.setVoucherAmount("" + component.getAmount());
                        voucherMessages.append(component.getMessageNewApi()).append(" ");
                    } else if(type.equals(ComponentChargeTypes.DISPLAY)) {
                        voucherObject.setMiles(component.getAmount());
                        voucherMessages.append(component.getMessageNewApi()).append(" ");
                    }
                }
            }
            voucherObject.setVoucherMessage(voucherMessages.toString());
            // Applied when either value is positive: a DISCOUNT of 150 parses to 150, so isApplied
            // becomes true. All-zero amounts fall to the error branch, which prefers the server's
            // error detail over the default text.
            if (CommonUtil.parseDouble(voucherObject.getVoucherAmount(), 0) > 0 || voucherObject.getMiles() > 0) {
                isApplied = true;
            } else {
                if (StringUtil.isNullOrEmpty(result.getErrorDetail())) {
                    voucherObject.setError(activity.getString(R.string.discount_not_applicable));
                } else {
                    voucherObject.setError(result.getErrorDetail());
                }
            }
            trackVoucherStatus(voucherObject.getVoucherAmount(), "" + voucherObject.getMiles(), isApplied);
        } else {
            trackVoucherStatus("0", "0", false);
            voucherObject.setError(result == null ? activity.getString(R.string.discount_not_applicable) : result.getErrorDetail());
        }
        activity.updateDiscountedPrice(voucherObject, couponCode, isApplied);
    }

    @Override
    public void onClick(View view) {
        // getCurrentFocus returns null when no view has focus; any exception while hiding the
        // keyboard is swallowed so validation still runs.
        try {
            InputMethodManager imm = (InputMethodManager) activity
                    .getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(activity.getCurrentFocus()
                    .getWindowToken(), 0);
        } catch (Exception e) {
        }
        executeVoucherValidationRequest();
    }

    public void executeVoucherValidationRequest() {

        // When the text input layout is visible the typed code is used, otherwise the spinner's
        // current selection; both are trimmed.
        if (activity.binding.til.getVisibility() == View.VISIBLE) {
            couponCode = activity.binding.etCouponCode.getText().toString().trim();
        } else {
            couponCode = activity.binding.couponCodeSpinner.getSelectedItem().toString().trim();
        }
        voucherValidationRequest = getVoucherValidationRequest();

        executeVoucherValidation();
    }

    /**
     * Built once per attempt; its product type also decides the auto-apply check in the
     * constructor.
     */
    protected abstract VoucherValidationRequest getVoucherValidationRequest();

    /**
     * Receives the discount and the miles as strings, plus whether the voucher was applied.
     */
    protected abstract void trackVoucherStatus(String discount, String cashBackAmont, boolean isSuccess);
}
