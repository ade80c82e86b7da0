/*
 * Request body for passbook calls, built on ApiBaseRequestObject and filled through its setters.
 * Each field carries the same key under both Gson's @SerializedName and @AppSerializedName, so
 * both annotations name one wire key per field. Nothing here validates or derives values; unset
 * booleans stay false and countryBit stays 0.
 */
package app.passbook;

import app.common.request.ApiBaseRequestObject;

import com.google.gson.annotations.SerializedName;
import com.pelvevan.uapi.helper.gson.AppSerializedName;

public class PassbookRequestObject extends ApiBaseRequestObject {

	@SerializedName("referenceId")
	@AppSerializedName("referenceId")
	private String referenceId;

	@SerializedName("product_flow")
	@AppSerializedName("product_flow")
	private String productFlow;

	/**
	 * The Java name differs from the wire key "isRound"; the accessors drop the prefix as
	 * isRoundTrip() and setRoundTrip().
	 */
	@SerializedName("isRound")
	@AppSerializedName("isRound")
	private boolean isRoundTrip;

	@SerializedName("isReturn")
	@AppSerializedName("isReturn")
	private boolean isReturn;

	@SerializedName("countryBit")
	@AppSerializedName("countryBit")
	private int countryBit;


	/**
	 * @return the productFlow
	 */
	public String getProductFlow() {
		return productFlow;
	}

	/**
	 * @param productFlow
	 *            the productFlow to set
	 */
	public void setProductFlow(String productFlow) {
		this.productFlow = productFlow;
	}

	/**
	 * @return the referenceId
	 */
	public String getReferenceId() {
		return referenceId;
	}

	/**
	 * @param referenceId
	 *            the referenceId to set
	 */
	public void setReferenceId(String referenceId) {
		this.referenceId = referenceId;
	}

	/**
	 * Reads and writes the field sent under the key "isReturn".
	 */
	public boolean isReturn() {
		return isReturn;
	}

	public void setReturn(boolean isReturn) {
		this.isReturn = isReturn;
	}

	public boolean isRoundTrip() {
		return isRoundTrip;
	}

	public void setRoundTrip(boolean isRoundTrip) {
		this.isRoundTrip = isRoundTrip;
	}

	public int getCountryBit() {
		return countryBit;
	}

	public void setCountryBit(int countryBit) {
		this.countryBit = countryBit;
	}
	
}
