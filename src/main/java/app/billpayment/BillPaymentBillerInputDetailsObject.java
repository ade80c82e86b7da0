/*
 * Maps a Gson response listing the inputs a biller requires, plus help text and a help image URL,
 * on top of what BaseResponse supplies; it is a plain bean with no logic.
 */
package app.billpayment;

import com.google.gson.annotations.SerializedName;
import com.pelvevan.uapi.base.BaseResponse;

import java.util.ArrayList;

public class BillPaymentBillerInputDetailsObject extends BaseResponse{

	public BillPaymentBillerInputDetailsObject() {
		super();
	}

	/**
	 * Same element type that BillPaymentHistoryObject.getDisplayData reads display and param names
	 * from.
	 */
	@SerializedName("inputDetailsList")
	private ArrayList<BillPaymentBillerInputDetails> inputDetailsList;
	@SerializedName("helpText")
	private String helpText;
	@SerializedName("helpImageUrl")
	private String helpImageUrl;


	public String getHelpText() {
		return helpText;
	}

	public void setHelpText(String helpText) {
		this.helpText = helpText;
	}

	public ArrayList<BillPaymentBillerInputDetails> getInputDetailsList() {
		return inputDetailsList;
	}

	public void setInputDetailsList(
			ArrayList<BillPaymentBillerInputDetails> inputDetailsList) {
		this.inputDetailsList = inputDetailsList;
	}

	public String getHelpImageUrl() {
		return helpImageUrl;
	}

	public void setHelpImageUrl(String helpImageUrl) {
		this.helpImageUrl = helpImageUrl;
	}

	

}
