package app.billpayment;

import app.common.request.ApiBaseRequestObject;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * A bill payment as the user filled it in: the biller, the value of each of its inputs keyed by
 * parameter name, the payment flow and the contact details. The input definitions are kept too, so
 * a history entry can show each value with its label.
 */
@SuppressWarnings("serial")
public class BillPaymentAppRequest extends ApiBaseRequestObject {

	@SerializedName("billerId")
	private String billerId;

	@SerializedName("paramMap")
	private HashMap<String, String> paramMap;

	@SerializedName("paymentFlow")
	private String paymentFlow;

	@SerializedName("contactEmail")
	private String contactEmail;

	@SerializedName("contactPhone")
	private String contactPhone;

	@SerializedName("inputDetailsList")
	private ArrayList<BillPaymentBillerInputDetails> inputDetailsList;

	public BillPaymentAppRequest() {
		super();
	}

	public String getBillerId() {
		return billerId;
	}

	public void setBillerId(String billerId) {
		this.billerId = billerId;
	}

	public HashMap<String, String> getParamMap() {
		return paramMap;
	}

	public void setParamMap(HashMap<String, String> paramMap) {
		this.paramMap = paramMap;
	}

	public String getPaymentFlow() {
		return paymentFlow;
	}

	public void setPaymentFlow(String paymentFlow) {
		this.paymentFlow = paymentFlow;
	}

	public String getContactEmail() {
		return contactEmail;
	}

	public void setContactEmail(String contactEmail) {
		this.contactEmail = contactEmail;
	}

	public String getContactPhone() {
		return contactPhone;
	}

	public void setContactPhone(String contactPhone) {
		this.contactPhone = contactPhone;
	}

	public ArrayList<BillPaymentBillerInputDetails> getInputDetailsList() {
		return inputDetailsList;
	}

	public void setInputDetailsList(ArrayList<BillPaymentBillerInputDetails> inputDetailsList) {
		this.inputDetailsList = inputDetailsList;
	}
}
