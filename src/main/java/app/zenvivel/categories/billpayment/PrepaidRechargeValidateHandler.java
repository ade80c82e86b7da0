/*
 * Checks a prepaid top-up request with the server and then opens the payment options screen,
 * asking the user first when validation fails or the server reports a different recharge type.
 * executeDoValidate sends the request with this handler as the listener, and the result comes back
 * through onEndParsingResponse. That callback stores the response in responseObject before showing
 * any dialog, because the yes-listener reads the recharge type and reference id from it when
 * clicked.
 */
package app.zenvivel.categories.billpayment;

import android.content.DialogInterface;

import app.common.HttpLinks;
import app.renvirix.TopUpRequestObject;
import app.renvirix.TopUpValidateResponseObject;
import app.user.pointRedemption.request.PointRedemptionNetworkRequestObject;
import app.util.StringUtil;
import app.via.library.R;
import app.zenvivel.ViaOkHttpClient;
import app.zenvivel.activity.base.ResponseParserListener;
import app.zenvivel.util.UIUtilities;

public class PrepaidRechargeValidateHandler implements ResponseParserListener<TopUpValidateResponseObject> {

	private PrepaidMobileRechargeActivity activity;
	private TopUpRequestObject topUpRequestObject;
	private TopUpValidateResponseObject responseObject = null;

	/**
	 * When the user continues after a failed validation, payment opens with no reference id.
	 */
	DialogInterface.OnClickListener okclicklistener = new DialogInterface.OnClickListener() {
		@Override
		public void onClick(DialogInterface dialog, int which) {
			activity.openBookingPaymentOptionActivity(topUpRequestObject, null);
		}
	};

	/**
	 * Takes the recharge type the server reported and its reference id, so it relies on
	 * responseObject being set before the dialog is shown.
	 */
	DialogInterface.OnClickListener yesclicklistener = new DialogInterface.OnClickListener() {
		@Override
		public void onClick(DialogInterface dialog, int which) {
			topUpRequestObject.setRechargeType(responseObject.getRechargeType());
			activity.openBookingPaymentOptionActivity(topUpRequestObject, responseObject.getReferenceId());
		}
	};

	public PrepaidRechargeValidateHandler(PrepaidMobileRechargeActivity activity, TopUpRequestObject topUpRequestObject)
	{
		this.activity = activity;
		this.topUpRequestObject = topUpRequestObject;
	}

	public void executeDoValidate()
	{
		// The top-up request's JSON is turned into the request map that ViaOkHttpClient posts.
		PointRedemptionNetworkRequestObject request = new PointRedemptionNetworkRequestObject(topUpRequestObject.getJSON());
		ViaOkHttpClient<TopUpValidateResponseObject> httpClient = new ViaOkHttpClient<>(
				activity, HttpLinks.LINK.TOP_UP_VALIDATE_ACTION, request.getRequestMap(), this, "", "", ""
		);
		httpClient.execute(false);
	}

	@Override
	public void onEndParsingResponse(TopUpValidateResponseObject response) {
		// A null response ends the flow silently, with no dialog and no navigation.
		if (response != null)
		{
			responseObject = response;

			// Any code other than 0 is treated as a validation failure.
			if (response.getCode() != 0) {

				// The message falls back in order: the server message, then the supplier response,
				// then a generic validation error string.
				String message = response.getMessage();

				if (StringUtil.isNullOrEmpty(message)) {
					message = response.getSupplierResponse();
				}

				if(StringUtil.isNullOrEmpty(message)) {
					message = activity.getString(R.string.general_recharge_validation_error_message);
				}

				UIUtilities.showConfirmationAlert(activity, R.string.invalid_recharge_details, message,
						R.string.continue_anyway, R.string.dialog_button_Ok, okclicklistener, null, true);

			} else if (!StringUtil.isNullOrEmpty(response.getRechargeType()) &&
					!response.getRechargeType().equals(topUpRequestObject.getRechargeType())) {

				// If the request says type A and the server says type B, the message names both,
				// old first and new second.
				String message = activity.getString(R.string.recharge_type_change_message,
						topUpRequestObject.getRechargeType(),response.getRechargeType());

				UIUtilities.showConfirmationAlert(activity, R.string.invalid_recharge_details, message,
						R.string.yes_message, R.string.no_thanks, yesclicklistener, null, true);

			} else {
				// Code 0 with no conflicting type goes straight to payment with the server's
				// reference id.
				activity.openBookingPaymentOptionActivity(topUpRequestObject, response.getReferenceId());
			}
		}
	}

}
