package app.billpayment;

import app.common.response.ApiBaseResponseObject;

import com.google.gson.annotations.SerializedName;

/**
 * Answer to a bill payment booking: a positive code means the bill was fetched, with the amount to
 * charge, the service charge, the reference id of the order and the payment flow to pay it with.
 * On failure the message says why.
 */
@SuppressWarnings("serial")
public class BillPaymentAppResponse extends ApiBaseResponseObject {

	@SerializedName("code")
	private int code;

	@SerializedName("message")
	private String message;

	@SerializedName("referenceId")
	private String referenceId;

	@SerializedName("amountToCharge")
	private double amountToCharge;

	@SerializedName("serviceCharge")
	private double serviceCharge;

	@SerializedName("paymentFlow")
	private String paymentFlow;

	public BillPaymentAppResponse() {
		super();
	}

	public int getCode() {
		return code;
	}

	public void setCode(int code) {
		this.code = code;
	}

	public String getMessage() {
		return message;
	}

	public void setMessage(String message) {
		this.message = message;
	}

	public String getReferenceId() {
		return referenceId;
	}

	public void setReferenceId(String referenceId) {
		this.referenceId = referenceId;
	}

	public double getAmountToCharge() {
		return amountToCharge;
	}

	public void setAmountToCharge(double amountToCharge) {
		this.amountToCharge = amountToCharge;
	}

	public double getServiceCharge() {
		return serviceCharge;
	}

	public void setServiceCharge(double serviceCharge) {
		this.serviceCharge = serviceCharge;
	}

	public String getPaymentFlow() {
		return paymentFlow;
	}

	public void setPaymentFlow(String paymentFlow) {
		this.paymentFlow = paymentFlow;
	}
}
