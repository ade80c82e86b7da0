/*
 * Gson maps the stored currency-rate JSON onto a list of CurrencyResponseObject entries.
 */
package app.common.currency.response;

import app.common.response.ApiBaseResponseObject;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The currency-rate list, stored under KEY.CURRENCY_RATE: {"A":[{"A":"INR","B":1.0}, ...]}.
 */
public class CurrencyListResponseObject extends ApiBaseResponseObject {

	/**
	 * Gson binds this field by the JSON key "A", so renaming the field does not change the stored
	 * format.
	 */
	@SerializedName("A")
	private List<CurrencyResponseObject> currencyList;

	public List<CurrencyResponseObject> getCurrencyList() {
		// Gson leaves this null when the JSON has no "A" array.
		return currencyList;
	}

	public void setCurrencyList(List<CurrencyResponseObject> currencyList) {
		this.currencyList = currencyList;
	}
}
