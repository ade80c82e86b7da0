/*
 * Gson fills each field from the JSON key named in its @SerializedName. The class is Serializable
 * and sits in the inputDetailsList of BillPaymentAppRequest. Getters and setters only store and
 * return values; the two lengths stay 0 and the flag stays false when their keys are missing.
 */
package app.billpayment;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * One input a biller asks for: its label, the parameter name it is sent under, its length limits,
 * whether it takes digits only, and optional help (remarks and a demo image).
 */
@SuppressWarnings("serial")
public class BillPaymentBillerInputDetails implements Serializable {

	@SerializedName("displayName")
	private String displayName;

	@SerializedName("paramName")
	private String paramName;

	@SerializedName("minLength")
	private int minLength;

	@SerializedName("maxLength")
	private int maxLength;

	/**
	 * The JSON key is isNumeric while the accessors are isNumeric() and setNumeric(); the
	 * annotation fixes the key, so renaming the field does not change what is read or sent.
	 */
	@SerializedName("isNumeric")
	private boolean isNumeric;

	@SerializedName("remarks")
	private String remarks;

	@SerializedName("imageUrlForDemo")
	private String imageUrlForDemo;

	public String getDisplayName() {
		return displayName;
	}

	public void setDisplayName(String displayName) {
		this.displayName = displayName;
	}

	public String getParamName() {
		return paramName;
	}

	public void setParamName(String paramName) {
		this.paramName = paramName;
	}

	public int getMinLength() {
		return minLength;
	}

	public void setMinLength(int minLength) {
		this.minLength = minLength;
	}

	public int getMaxLength() {
		return maxLength;
	}

	public void setMaxLength(int maxLength) {
		this.maxLength = maxLength;
	}

	public boolean isNumeric() {
		return isNumeric;
	}

	public void setNumeric(boolean isNumeric) {
		this.isNumeric = isNumeric;
	}

	public String getRemarks() {
		return remarks;
	}

	public void setRemarks(String remarks) {
		this.remarks = remarks;
	}

	public String getImageUrlForDemo() {
		return imageUrlForDemo;
	}

	public void setImageUrlForDemo(String imageUrlForDemo) {
		this.imageUrlForDemo = imageUrlForDemo;
	}
}
