package app.bus.activity.confirmbooking;

import android.content.DialogInterface;
import android.view.View;

import app.common.HttpLinks;
import app.common.PreferenceKey;
import app.util.CommonUtil;
import app.util.StringUtil;
import app.util.Util;
import app.via.library.R;
import app.zenvivel.ViaOkHttpClient;
import app.zenvivel.activity.base.ResponseParserListener;
import app.zenvivel.activity.paymentoption.BookingPaymentOptionActivity;
import app.zenvivel.activity.paymentoption.IFMNHandler;
import app.zenvivel.activity.paymentoption.PaymentFeeV2Handler;
import app.zenvivel.util.PreferenceManagerHelper;
import app.zenvivel.util.UIUtilities;

import com.pelvevan.uapi.base.BaseResponse;
import com.pelvevan.uapi.common.ProductType;
import com.pelvevan.uapi.v2.bus.book.BusBlockingRequest;

/**
 * "Pay securely" of a bus order on the payment page: checks the chosen payment, applies the
 * payment fee, blocks the seats with the server and then starts the payment. The block's answer
 * carries the order reference (its data); the blocked id and time are kept under
 * BUS_SEAT_BLOCKING_ID ("id/millis") so that coming back soon reuses the block.
 */
public class BusSeatBlockingHandler implements IFMNHandler, ResponseParserListener<BaseResponse> {

	private final BookingPaymentOptionActivity activity;
	private final BusBlockingRequest busBlockingRequest;

	public BusSeatBlockingHandler(BookingPaymentOptionActivity activity, BusBlockingRequest busBlockingRequest) {
		this.activity = activity;
		this.busBlockingRequest = busBlockingRequest;
	}

	@Override
	public void onClick(View view) {
		if (activity.disablePaySecurelyForDepositOrDistributor()) {
			return;
		}
		if (activity.checkAmexWithNonINRPayment()) {
			return;
		}
		if (activity.mPaymentHandler == null) {
			UIUtilities.showErrorWithOkButton(view.getContext(), activity.getString(R.string.choose_payment_option));
			return;
		}
		if (!activity.mPaymentHandler.checkPaymentDetail()) {
			return;
		}
		PaymentFeeV2Handler paymentFeeHandler = new PaymentFeeV2Handler(activity, CommonUtil.parseDouble(activity.totalAmount, 0), ProductType.BUS);
		paymentFeeHandler.checkExtraPaymentFee(true, activity.getPaymentSubMedium(), this);
	}

	@Override
	public void executeAfterPaymentFee() {
		// A block made earlier in this visit is reused.
		if (!StringUtil.isNullOrEmpty(activity.busBlockingSeatId) && !StringUtil.isNullOrEmpty(activity.bookingRequestId)) {
			activity.executePayment();
			return;
		}
		executeBusBlockingRequest();
	}

	public void executeBusBlockingRequest() {
		if (busBlockingRequest == null) {
			UIUtilities.showErrorWithOkButton(activity, activity.getString(R.string.something_went_wrong_try_again));
			return;
		}
		new ViaOkHttpClient<BaseResponse>(activity, HttpLinks.LINK.BUS_BLOCK, null, this, "", Util.getJSON(busBlockingRequest), "").execute();
	}

	@Override
	public void onEndParsingResponse(BaseResponse response) {
		if (response == null || !response.getSuccessNewApi() || StringUtil.isNullOrEmpty(response.getDataNewApi())) {
			String message = response == null || StringUtil.isNullOrEmpty(response.getErrorDetail())
					? activity.getString(R.string.bus_seat_blocking_failed) : response.getErrorDetail();
			UIUtilities.showErrorWithOkButton(activity, message);
			return;
		}
		activity.bookingRequestId = response.getDataNewApi();
		activity.busBlockingSeatId = response.getDataNewApi();
		PreferenceManagerHelper.putString(activity, PreferenceKey.BUS_SEAT_BLOCKING_ID,
				response.getDataNewApi() + "/" + System.currentTimeMillis());
		UIUtilities.setActionBarTitle(activity, response.getDataNewApi());
		if (activity.ismPaymentHanderNull()) {
			return;
		}
		activity.executePayment();
	}

	/**
	 * Leaving the payment page asks first, since the chosen seats may stay blocked for a while.
	 */
	public void onBackPressed() {
		UIUtilities.showConfirmationAlert(activity, R.string.bus_leave_payment_title, activity.getString(R.string.bus_leave_payment_message),
				R.string.dialog_button_Yes, R.string.dialog_button_No, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						activity.finish();
					}
				}, null, true);
	}
}
