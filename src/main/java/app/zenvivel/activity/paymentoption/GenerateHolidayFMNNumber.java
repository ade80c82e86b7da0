/*
 * Creates a holiday booking order before payment. onClick checks the payment option and runs the
 * extra payment fee check on the package's total price, with this as callback;
 * executeAfterPaymentFee then calls requestFMNNumber. That request posts the contact email,
 * package id, travel date and the booking JSON. onEndParsingResponse stores the returned reference
 * id as bookingRequestId and starts payment through the activity.
 */
package app.zenvivel.activity.paymentoption;

import android.view.View;

import app.common.HttpLinks;
import app.holiday.holidayfmn.request.HolidayBookingRequestObject;
import app.holiday.holidayfmn.request.HolidayFmnNetworkRequestObject;
import app.holiday.holidayfmn.response.HolidayFMNResponseObject;
import app.holiday.holidaypassengerdetails.response.HolidayRoomBookingDetailResponse;
import app.util.StringUtil;
import app.via.library.R;
import app.zenvivel.activity.base.HttpRequestTask;
import app.zenvivel.activity.base.ResponseParserListener;
import app.zenvivel.util.UIUtilities;

import com.pelvevan.uapi.common.ProductType;

public class GenerateHolidayFMNNumber implements
		ResponseParserListener<HolidayFMNResponseObject>, IFMNHandler {

	private BookingPaymentOptionActivity activity;
	private HolidayBookingRequestObject holidayBookingRequestObject;
	private HolidayRoomBookingDetailResponse hrbdr;

	public GenerateHolidayFMNNumber(BookingPaymentOptionActivity activity,
			HolidayBookingRequestObject holidayBookingRequestObject, HolidayRoomBookingDetailResponse hrbdr) {
		this.activity = activity;
		this.holidayBookingRequestObject = holidayBookingRequestObject;
		this.hrbdr = hrbdr;
	}

	public void requestFMNNumber() {

		// Both constructor inputs are required; if either is null, the user sees a generic error
		// and no request is sent.
		if (hrbdr == null || holidayBookingRequestObject == null) {
			UIUtilities.showSnackBar(activity,
					activity.getString(R.string.something_went_wrong));
			return;
		}
		activity.setProgressDialogMsg("Generating Booking Order, please wait...");
		HttpRequestTask<HolidayFMNResponseObject> task = new HttpRequestTask<>(
				HttpLinks.LINK.HOLIDAY_FMN_NUMBER, activity, this, "");
		task.setNameValuePairListFromNetworkRequestObject(new HolidayFmnNetworkRequestObject(holidayBookingRequestObject.getContactDetails().getEmail(), hrbdr.getPackageData().getPackageId(), hrbdr.getTravelDate(), holidayBookingRequestObject
						.getJSON()));
		task.startMyTask();

	}

	@Override
	public void onEndParsingResponse(HolidayFMNResponseObject response) {
		// A null or empty reference id aborts with a generic error, leaving the title and
		// bookingRequestId unchanged.
		if (StringUtil.isNullOrEmpty(response.getReferenceId())) {
			UIUtilities.showSnackBar(activity,
					activity.getString(R.string.something_went_wrong));
			return;
		}
		// With no payment handler on the activity, it stops before updating the title,
		// bookingRequestId or starting payment.
		if (activity.ismPaymentHanderNull())
			return;
		UIUtilities.setActionBarTitle(activity, response.getReferenceId());
		activity.bookingRequestId = response.getReferenceId();
		activity.executePayment();

	}

	@Override
	public void onClick(View view) {	
		if(activity.disablePaySecurelyForDepositOrDistributor()) {
			return;
		}
		if(activity.checkAmexWithNonINRPayment()) {
			return;
		}
		if (activity.mPaymentHandler == null) {
			UIUtilities.showErrorWithOkButton(view.getContext(),
					activity.getString(R.string.choose_payment_option));
			return;
		}
		if (!activity.mPaymentHandler.checkPaymentDetail()) // to validate
			 {
			return;
		}
		// The fee base is the package's total price from hrbdr, not an amount held on the
		// activity.
		PaymentFeeV2Handler paymentFeeHandler = new PaymentFeeV2Handler(activity, hrbdr.getTotalPrice(), ProductType.HOLIDAYS);
		paymentFeeHandler.checkExtraPaymentFee(true, activity.getPaymentSubMedium(), this);
	}

	@Override
	public void executeAfterPaymentFee() {
		requestFMNNumber();
	}
}
