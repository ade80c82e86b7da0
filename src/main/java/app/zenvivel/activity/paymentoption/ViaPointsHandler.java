/*
 * Validates and applies loyalty points the user types on the booking payment screen. A click hides
 * the keyboard and runs a chain of local checks. When they pass, a points request goes to the
 * server, to a hotel link or the general link depending on the product flow. The reply arrives in
 * onEndParsingResponse, which shows the matching dialog and sends a tracking event. Granted points
 * are applied at once, unless the server granted fewer than asked; then the reply is held in
 * pendingResponse until the user picks a dialog button. The three DialogInterface listeners are
 * the only code that reads that held reply.
 */
package app.zenvivel.activity.paymentoption;

import android.content.Context;
import android.content.DialogInterface;
import android.text.InputFilter;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import app.common.HttpLinks;
import app.common.PreferenceKey;
import app.common.eventtracker.TrackVoucher;
import app.util.CommonUtil;
import app.util.Constants;
import app.util.EnumFactory;
import app.util.StringUtil;
import app.util.Util;
import app.via.library.R;
import app.zenvivel.ViaOkHttpClient;
import app.zenvivel.activity.base.ResponseParserListener;
import app.zenvivel.referral.ViaViralityHandler;
import app.zenvivel.tracker.TrackingEventHandler;
import app.zenvivel.util.PreferenceManagerHelper;
import app.zenvivel.util.UIUtilities;

import com.helpshift.support.ApiConfig;
import com.helpshift.support.Support;
import com.pelvevan.uapi.base.BaseResponse;
import com.pelvevan.uapi.common.PointsValidationRequest;
import com.pelvevan.uapi.common.ProductType;
import com.pelvevan.uapi.v3.hotels.search.response.RoomResult;

public class ViaPointsHandler implements ResponseParserListener<BaseResponse>, View.OnClickListener {

    private BookingPaymentOptionActivity activity;
    /**
     * Points string the server granted in the last reply; the OK and Why buttons copy it back into
     * the text field.
     */
    private String responsePoints;
    /**
     * Text of the points field captured when validation starts; the reply is compared against it,
     * not against the live field.
     */
    private String viaPoints;
    /**
     * Reply kept while the partial-grant dialog is open; it is set only when the user asked for
     * more than was granted.
     */
    private BaseResponse pendingResponse;
    /**
     * Cancel button of the partial-grant dialog: it empties the field and does not apply any
     * points.
     */
    DialogInterface.OnClickListener clearViaPointsText = new DialogInterface.OnClickListener() {
        @Override
        public void onClick(DialogInterface dialog, int which) {
            activity.binding.etViaPoints.setText("");
        }
    };
    private boolean isInternational = false;
    /**
     * OK button: shows the granted amount in the field, then applies it. Example: 500 asked, 300
     * granted, so the field now shows 300 and 300 is applied.
     */
    DialogInterface.OnClickListener updateViaPointsInText = new DialogInterface.OnClickListener() {
        @Override
        public void onClick(DialogInterface dialog, int which) {
            activity.binding.etViaPoints.setText(responsePoints);
            applyPendingPoints();
        }
    };
    /**
     * Why button: applies the granted points like OK, then opens the FAQ screen with contact-us
     * turned off.
     */
    DialogInterface.OnClickListener redirectToHelpShift = new DialogInterface.OnClickListener() {
        @Override
        public void onClick(DialogInterface dialog, int which) {
            activity.binding.etViaPoints.setText(responsePoints);
            applyPendingPoints();
            ApiConfig cfg = new ApiConfig.Builder().setEnableContactUs(Support.EnableContactUs.NEVER).build();
            Support.showFAQs(activity, cfg);
        }
    };

    public ViaPointsHandler(BookingPaymentOptionActivity activity, boolean isInternational) {
        this.activity = activity;
        this.isInternational = isInternational;
        // Forces upper case on whatever is typed into the points field.
        activity.binding.etViaPoints.setFilters(new InputFilter[]{new InputFilter.AllCaps()});
    }

    /**
     * Each check stops the chain with its own alert, in this order: not signed in, empty input, no
     * points, already applied, more than available. Only when all pass and the flow maps to a
     * product type is a request sent.
     */
    private void executeViaPointsValidation() {
        try {
            viaPoints = activity.binding.etViaPoints.getText().toString();
            if (UIUtilities.getUserInformationByLoginStatus(activity) == null) {
                UIUtilities.showConfirmationAlert(activity, "", activity.getString(R.string.sing_in_to_use_point), activity.getString(R.string.login_button), new ViaViralityHandler(activity).paymentSignInOnClickListner, true);
            } else {
                if (StringUtil.isNullOrEmpty(viaPoints)) {
                    UIUtilities.showConfirmationAlert(activity, activity.getString(R.string.empty_via_points), activity.getString(R.string.enter_valid_via_points), activity.getString(R.string.dialog_button_Ok), null);
                } else {
                    // The balance is cast to int first, so a balance of 0.5 counts as zero and
                    // shows the insufficient-points alert.
                    if ((int) activity.availableViaPoints == 0) {
                        UIUtilities.showConfirmationAlert(activity, "", activity.getString(R.string.donot_have_sufficient_point), "Ok", null);
                    } else {
                        if (activity.isCouponAlreadyApplied(viaPoints)) {
                            UIUtilities.showSnackBar(activity, viaPoints + activity.getString(R.string.point_already_applied));
                        } else {
                            if (activity.availableViaPoints < CommonUtil.parseDouble(viaPoints.trim(), 0)) {
                                StringBuilder sb = new StringBuilder();
                                sb.append("You have only ").append(activity.availableViaPoints).append(" Points available");
                                UIUtilities.showConfirmationAlert(activity, "", sb.toString(), "Ok", null);
                            } else {
                                activity.setProgressDialogMsgId(R.string.checkSavingDialogMessage);

                                ProductType productType = getProductType();
                                // Flows with no mapped product type send no request and show
                                // nothing.
                                if (productType != null) {
                                    PointsValidationRequest request = new PointsValidationRequest(PreferenceManagerHelper.getString(activity, PreferenceKey.ITIN_KEY, ""),
                                            productType, activity.mobileNumber, activity.emailId, CommonUtil.parseInt(viaPoints), CommonUtil.parseDouble(activity.totalAmount, 0));
                                    if (productType == ProductType.HOTEL) {
                                        // For pay-later hotels, the first room's display price
                                        // replaces the total amount as the fare, and the booking
                                        // mode is set to match.
                                        if ("Pay Later".equalsIgnoreCase(activity.hotelBookingType)) {
                                            double price = ((RoomResult) activity.hrr.getHotelResult().getRoomResults().get(0)).getDisplayPrice();
                                            request.setBookingMode(Constants.HOTEL_PAY_LATER);
                                            request.setTotalFare(price);
                                        } else {
                                            request.setBookingMode(Constants.HOTEL_PAY_NOW);
                                        }
                                    }

                                    HttpLinks.LINK link = HttpLinks.LINK.VALIDATE_VIA_POINTS;
                                    if (activity.getProductFlow() == EnumFactory.PRODUCT_FLOW.VIAHOTELORDER) {
                                        link = HttpLinks.LINK.HOTEL_VALIDATE_VIA_POINTS;
                                    }
                                    ViaOkHttpClient<BaseResponse> httpRequestTask = new ViaOkHttpClient<BaseResponse>(activity, link, null,
                                            this, "", Util.getJSON(request), "");
                                    // The reply is routed back to onEndParsingResponse, because
                                    // this object is passed as the listener.
                                    httpRequestTask.executeWithServerIp(HttpLinks.HOTEL_SERVER_IP);
                                }
                            }
                        }
                    }
                }
            }
        } catch (Exception e) {

        }
    }

    /**
     * Maps the activity's flow to the product type the server expects. Domestic and international
     * air both become FLIGHT; a null or unlisted flow returns null.
     */
    private ProductType getProductType() {
        EnumFactory.PRODUCT_FLOW productFlow = activity.getProductFlow();
        ProductType productType = null;
        if (productFlow != null) {
            switch (productFlow) {
                case AIRORDER:
                    productType = ProductType.FLIGHT;
                    break;
                case INTLAIRORDER:
                    productType = ProductType.FLIGHT;
                    break;
                case BUSORDER:
                    productType = ProductType.BUS;
                    break;
                case HOLIDAYS_FLOW:
                    productType = ProductType.HOLIDAYS;
                    break;
                case VIAHOTELORDER:
                    productType = ProductType.HOTEL;
                    break;
                case BILL_PAYMENT_ORDER:
                    productType = ProductType.BILLPAYMENT;
                    break;
                case TOPUP_FLOW:
                    productType = ProductType.TOPUP;
                    break;
                case DTH_FLOW:
                    productType = ProductType.DTH;
                    break;
            }
        }
        return productType;
    }

    /**
     * Holiday flows are reported as "PackageOrder"; every other flow uses its enum constant name.
     */
    private String getProductFlow() {
        if (activity.getproductFlow() == EnumFactory.PRODUCT_FLOW.HOLIDAYS_FLOW) {
            return "PackageOrder";
        }
        return activity.getProductFlow().name();
    }


    @Override
    public void onClick(View v) {
        // The keyboard is hidden before validation; any failure here, such as no focused view, is
        // ignored so validation still runs.
        try {
            InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(activity.getCurrentFocus().getWindowToken(), 0);
        } catch (Exception e) {
        }
        executeViaPointsValidation();
    }

    /**
     * The granted amount is compared with the amount asked for. A negative grant shows the
     * wrong-points alert. Asking for more than was granted opens the three-button dialog. A
     * positive grant at or above the request shows a success message. Anything else shows the
     * wrong-points alert. Example: 200 asked and 200 granted gives "200" plus the success text.
     */
    @Override
    public void onEndParsingResponse(BaseResponse response) {
        boolean tracking;
        responsePoints = response.getDataNewApi();
        if (!(CommonUtil.parseDouble(response.getDataNewApi(), 0) < 0.0)) {
            if (CommonUtil.parseDouble(viaPoints, 0) > CommonUtil.parseDouble(response.getDataNewApi(), 0)) {
                pendingResponse = response;
                UIUtilities.showConfirmationAlert(activity, "", response.getMessageNewApi(), activity.getString(R.string.dialog_button_Ok), activity.getString(R.string.dialog_button_Cancel), "Why", updateViaPointsInText, clearViaPointsText, redirectToHelpShift, true);
                tracking = true;
            } else if (CommonUtil.parseDouble(response.getDataNewApi(), 0) > 0.0) {
                UIUtilities.showConfirmationAlert(activity, "", response.getDataNewApi() + activity.getString(R.string.points_applied_successfully), activity.getString(R.string.dialog_button_Ok), null);
                tracking = true;
            } else {
                UIUtilities.showConfirmationAlert(activity, "", activity.getString(R.string.wrong_point_entered), activity.getString(R.string.dialog_button_Ok), null);
                tracking = false;
            }
        } else {
            UIUtilities.showConfirmationAlert(activity, "", activity.getString(R.string.wrong_point_entered), activity.getString(R.string.dialog_button_Ok), null);
            tracking = false;
        }
        // One tracking event is sent per reply, flagged as successful only for the partial-grant
        // and success cases.
        TrackVoucher trackVoucher = new TrackVoucher("VIAPOINT", response.getDataNewApi(), "0", tracking, PreferenceManagerHelper.getInt(activity, PreferenceKey.COUNTRY_CODE_BIT, 1), getProductType().name());
        TrackingEventHandler.trackEvent(activity, trackVoucher.getEvent_primary_tracker(), trackVoucher.getEventMap());
        // Only the held partial-grant reply skips this immediate apply, because a dialog button
        // applies it. Replies that showed the wrong-points alert are still passed on, with
        // tracking false.
        if (pendingResponse != response) {
            applyGrantedPoints(response, tracking);
        }
    }

    /**
     * Clears the held reply before applying it, so repeated button presses cannot apply the same
     * grant twice.
     */
    private void applyPendingPoints() {
        if (pendingResponse != null) {
            BaseResponse response = pendingResponse;
            pendingResponse = null;
            applyGrantedPoints(response, true);
        }
    }

    /**
     * For pay-later hotels, only the whole-number granted points are recorded on the activity.
     * Every other case passes the granted amount to the activity, which updates the discounted
     * price.
     */
    private void applyGrantedPoints(BaseResponse response, boolean tracking) {
        if (getProductType() == ProductType.HOTEL && "Pay Later".equalsIgnoreCase(activity.hotelBookingType)) {
            activity.appliedViaPoints = CommonUtil.parseInt(response.getDataNewApi(), 0);
        } else {
            activity.updateDiscountedViaPointsPrice(response, CommonUtil.parseDouble(response.getDataNewApi(), 0), tracking);
            updateCouponCodeIcon(tracking);
        }
    }

    private void updateCouponCodeIcon(boolean tracking) {
    }
}
