package app.holiday.holidayfmn.request;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * HOLIDAY_VOUCHER_VALIDATION request: who books (mobile, email), how many travel, the amount the
 * voucher applies to, the amount already discounted and the voucher code.
 */
@SuppressWarnings("serial")
public class HolidayVoucherNetworkRequestObject implements Serializable {

	@SerializedName("mobile")
	private String mobile;

	@SerializedName("email")
	private String email;

	@SerializedName("adults")
	private int adults;

	@SerializedName("children")
	private int children;

	@SerializedName("totalPrice")
	private double totalPrice;

	@SerializedName("discount")
	private double discount;

	@SerializedName("couponCode")
	private String couponCode;

	public HolidayVoucherNetworkRequestObject(String mobile, String email, int adults, int children,
			double totalPrice, double discount, String couponCode) {
		this.mobile = mobile;
		this.email = email;
		this.adults = adults;
		this.children = children;
		this.totalPrice = totalPrice;
		this.discount = discount;
		this.couponCode = couponCode;
	}
}
