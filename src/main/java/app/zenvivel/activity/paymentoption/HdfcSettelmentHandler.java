/*
 * Reports a wallet gateway result to the server. The constructor stores the request and result
 * code and sends it immediately, so creating the handler is the whole action. The request is
 * serialised to JSON with Gson and posted with the booking id and remaining amount, and the
 * response is ignored.
 */
package app.zenvivel.activity.paymentoption;

import app.common.HttpLinks;
import app.common.payment.request.HDFCSettelmentNetworkRequestObject;
import app.common.payment.request.HdfcSelletmentRequest;
import app.common.response.BaseResponseObject;
import app.zenvivel.activity.base.HttpRequestTask;
import app.zenvivel.activity.base.ResponseParserListener;

import com.google.gson.Gson;

public class HdfcSettelmentHandler implements
		ResponseParserListener<BaseResponseObject> {

	private BookingPaymentOptionActivity activity;
	private HdfcSelletmentRequest hdfcSelletmentRequest;
	private int resultCode;

	public HdfcSettelmentHandler(BookingPaymentOptionActivity activity,
			HdfcSelletmentRequest hdfcSelletmentRequest, int resultCode) {
		this.activity = activity;
		this.hdfcSelletmentRequest = hdfcSelletmentRequest;
		this.resultCode = resultCode;
		excuteRequest();
	}

	private void excuteRequest() {
		HttpRequestTask<BaseResponseObject> task = new HttpRequestTask<>(
				HttpLinks.LINK.HDFC_WALLET_SETTELMENT, activity, this, "");
		String rawData = new Gson().toJson(hdfcSelletmentRequest);
		// The result code, booking id and remaining amount are read at send time and passed as
		// given, next to the fixed action and gateway names.
		task.setNameValuePairListFromNetworkRequestObject(new HDFCSettelmentNetworkRequestObject("gateway_redirect_data_action", "HDFC_WALLET", resultCode, activity.bookingRequestId, rawData, activity.remainingAmount));
		
		task.startMyTask();
	}

	@Override
	public void onEndParsingResponse(BaseResponseObject response) {

	}

}
