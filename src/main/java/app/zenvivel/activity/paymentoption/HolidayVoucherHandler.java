/*
 * Validates a holiday voucher code and reports the result to the payment activity. The code is
 * read from the text field or the spinner. Empty or already applied codes are rejected locally;
 * any other code is posted as a validation request with the booking's traveller counts and total
 * price. The parsed response returns to onEndParsingResponse, which decides success, records a
 * tracking event and hands the outcome to the activity. The couponCode field links request and
 * response, so a result is always reported against the last code read.
 */
package app.zenvivel.activity.paymentoption;

import android.text.InputFilter;
import android.view.View;

import app.common.HttpLinks;
import app.common.PreferenceKey;
import app.common.eventtracker.TrackVoucher;
import app.common.payment.CommonVoucherResponseObject;
import app.holiday.holidayfmn.request.HolidayVoucherNetworkRequestObject;
import app.holiday.holidaypassengerdetails.response.HolidayRoomBookingDetailResponse;
import app.util.CommonUtil;
import app.util.DateUtil;
import app.util.StringUtil;
import app.via.library.R;
import app.zenvivel.activity.base.HttpRequestTask;
import app.zenvivel.activity.base.ResponseParserListener;
import app.zenvivel.tracker.TrackingEventHandler;
import app.zenvivel.util.PreferenceManagerHelper;
import app.zenvivel.util.UIUtilities;

import com.pelvevan.uapi.common.ProductType;

import java.util.Date;

public class HolidayVoucherHandler implements ResponseParserListener<CommonVoucherResponseObject>, View.OnClickListener {
    private BookingPaymentOptionActivity activity;
    private HolidayRoomBookingDetailResponse hrbdr;
    private String couponCode;

    private void executeVoucherValidation() {

        // Both visibility checks run in order, so when both inputs are visible the spinner's value
        // wins. When neither is visible, couponCode keeps whatever was read before.
        if (activity.binding.etCouponCode.getVisibility() == View.VISIBLE) {
            couponCode = activity.binding.etCouponCode.getText().toString().trim();
        }

        if (activity.binding.llCoupon.getVisibility() == View.VISIBLE) {
            couponCode = activity.binding.couponCodeSpinner.getSelectedItem().toString().trim();
        }

        // An empty code never reaches the network: an error-only response object is built and
        // shown through the same updateDiscountedPrice path a failed server reply uses.
        if (StringUtil.isNullOrEmpty(couponCode)) {
            CommonVoucherResponseObject vro = new CommonVoucherResponseObject();
            vro.setError(activity.getString(R.string.enter_valid_voucher));
            activity.updateDiscountedPrice(vro, couponCode, false);
            return;
        }
        if (activity.isCouponAlreadyApplied(couponCode)) {
            UIUtilities.showSnackBar(activity, activity.getString(R.string.coupon_already_applied));
            return;
        }


        activity.setProgressDialogMsgId(R.string.checkSavingDialogMessage);
        // Passing this as the listener makes onEndParsingResponse the callback for the parsed
        // reply.
        HttpRequestTask con = new HttpRequestTask<>(HttpLinks.LINK.HOLIDAY_VOUCHER_VALIDATION,activity,this,"");
        con.setNameValuePairListFromNetworkRequestObject(new HolidayVoucherNetworkRequestObject(activity.mobileNumber,
                activity.emailId,hrbdr.getTotalAdults(),hrbdr.getTotalChild(),hrbdr.getTotalPrice(),0.0,couponCode));
        con.startMyTask();
    }

    public HolidayVoucherHandler(BookingPaymentOptionActivity bookingPaymentOptionActivity, HolidayRoomBookingDetailResponse hrbdr) {
        activity = bookingPaymentOptionActivity;
        this.hrbdr = hrbdr;
        // Entered codes are forced to upper case before they are read for validation.
        activity.binding.etCouponCode.setFilters(new InputFilter[] {new InputFilter.AllCaps()});
    }

    @Override
    public void onEndParsingResponse(CommonVoucherResponseObject vro) {
        boolean isVoucherSuccessFull = false;
        // A null response is tracked as a failure with zero amount and quantity, and the activity
        // is not updated.
        if (vro == null) {
            trackVoucherStatus("0","0",false);
            return;
        }
        // Success means a voucher amount above zero (an unparseable amount counts as 0) or
        // positive miles. For example, amount "250" succeeds, while "0" with 0 miles fails. A
        // generic error is set only when the server sent none, so a server message is kept.
        if (CommonUtil.parseDouble(vro.getVoucherAmount(), 0) > 0 || vro.getMiles() > 0)
            isVoucherSuccessFull = true;
        else {
            if (StringUtil.isNullOrEmpty(vro.getVoucherError())) {
                vro.setError(activity.getString(R.string.discount_not_applicable));
            }
        }
        trackVoucherStatus(vro.getVoucherAmount(),""+vro.getMiles(),isVoucherSuccessFull);
        activity.updateDiscountedPrice(vro, couponCode, isVoucherSuccessFull);
    }

    private void trackVoucherStatus(String voucherAmount,String quantity,boolean status){
        try {
            // Builds a readable summary from the package name plus room, adult and child counts,
            // using formatted string resources as separators.
            String description = hrbdr.getPackageData().getPackageName() + " (" + hrbdr.getTotalRooms() +
                    activity.getString(R.string.rooms_with_space, "", ", ") + hrbdr.getTotalAdults() +
                    activity.getString(R.string.adults_with_space, "", ", ") + hrbdr.getTotalChild() +
                    activity.getString(R.string.childs_with_space, "", " )");

            // The travel date string must match this pattern. Exceptions raised anywhere here are
            // caught, so a tracking failure never stops the activity update that follows in
            // onEndParsingResponse.
            Date travelDate = DateUtil.extractCalendarFromViaApi(hrbdr.getTravelDate(), "MMM dd, yyyy hh:mm:ss a").getTime();
            // The country code preference falls back to 1 when unset.
            TrackVoucher trackVoucher = new TrackVoucher(couponCode, voucherAmount, quantity, status, PreferenceManagerHelper.getInt(activity, PreferenceKey.COUNTRY_CODE_BIT, 1), ProductType.HOLIDAYS.name(), hrbdr.getPackageData().getSourceCityName(), travelDate, description);
            TrackingEventHandler.trackEvent(activity, trackVoucher.getEvent_primary_tracker(), trackVoucher.getEventMap());
        }
        catch (Exception e){}
    }

    @Override
    public void onClick(View view) {
        UIUtilities.hideKeyboard(activity);
        executeVoucherValidation();
    }

    /**
     * Public entry point that runs the same validation as a click, but without hiding the
     * keyboard.
     */
    public void executeVoucherValidationRequest() {
        executeVoucherValidation();

    }
}
