package app.common;

import app.common.response.ApiBaseResponseObject;

import com.google.gson.annotations.SerializedName;

import java.util.Locale;

/**
 * A display currency: its code, name and symbol, and its exchange rate once one has been picked
 * from the rate list (kept as text). The chosen one is stored as JSON under
 * PreferenceKey.SELECTED_CURRENCY; the list to choose from comes from KEY.CURRENCY_JSON.
 */
public class CurrencyObject extends ApiBaseResponseObject {

	@SerializedName("currency")
	private String currency;

	@SerializedName("name")
	private String name;

	@SerializedName("symbol")
	private String symbol;

	@SerializedName("exchangeRate")
	private String exchangeRate;

	public CurrencyObject() {
	}

	public CurrencyObject(String currency, String name, String symbol, String exchangeRate) {
		this.currency = currency;
		this.name = name;
		this.symbol = symbol;
		this.exchangeRate = exchangeRate;
	}

	/**
	 * The default currency: Indian rupee at rate 1.0, the same rate the default rate list holds.
	 */
	public static CurrencyObject getINRCurrencyObject() {
		return new CurrencyObject("INR", "Indian Rupee", "\u20B9", "1.0");
	}

	public String getCurrency() {
		return currency;
	}

	public void setCurrency(String currency) {
		this.currency = currency;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getSymbol() {
		return symbol;
	}

	public void setSymbol(String symbol) {
		this.symbol = symbol;
	}

	public String getExchangeRate() {
		return exchangeRate;
	}

	public void setExchangeRate(String exchangeRate) {
		this.exchangeRate = exchangeRate;
	}

	/**
	 * Two currency objects are the same currency when their codes match, ignoring case, so a
	 * stored selection finds its entry in a freshly parsed list (ArrayAdapter.getPosition).
	 */
	@Override
	public boolean equals(Object o) {
		if (this == o) return true;
		if (!(o instanceof CurrencyObject)) return false;
		CurrencyObject other = (CurrencyObject) o;
		return currency != null ? currency.equalsIgnoreCase(other.currency) : other.currency == null;
	}

	@Override
	public int hashCode() {
		return currency != null ? currency.toUpperCase(Locale.ROOT).hashCode() : 0;
	}
}
