package app.common.currency.response;

import app.common.response.ApiBaseResponseObject;

import com.google.gson.annotations.SerializedName;

/**
 * One exchange rate of the currency-rate list: the currency code under "A" and its rate under "B",
 * e.g. {"A":"INR","B":1.0}.
 */
public class CurrencyResponseObject extends ApiBaseResponseObject {

	@SerializedName("A")
	private String currency;

	@SerializedName("B")
	private double exchangeRate;

	public String getCurrency() {
		return currency;
	}

	public void setCurrency(String currency) {
		this.currency = currency;
	}

	public double getExchangeRate() {
		return exchangeRate;
	}

	public void setExchangeRate(double exchangeRate) {
		this.exchangeRate = exchangeRate;
	}
}
