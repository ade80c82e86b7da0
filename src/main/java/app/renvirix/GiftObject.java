/*
 * Gift entry decoded from JSON by Gson, with each field bound to a snake_case or camelCase key
 * through @SerializedName. Most values stay the raw strings and ints that arrive. The exceptions
 * are the two voucher fields, which Gson matches by name to EnumFactory constants; a string that
 * matches no constant leaves the field null. The getters and setters only read and write fields,
 * with no checks.
 */
package app.renvirix;

import app.common.response.ApiBaseResponseObject;
import app.util.EnumFactory;

import com.google.gson.annotations.SerializedName;

public class GiftObject extends ApiBaseResponseObject {

	/**
	 * JSON key "id" binds to giftId, so "giftId" in a payload would not be read.
	 */
	@SerializedName("id")
	private String giftId;

	@SerializedName("gift_desc")
	private String giftDesc;

	@SerializedName("gift_heading")
	private String giftHeading;
	
	@SerializedName("gift_title")
	private String giftTitle;
	
	@SerializedName("gift_item")
	private String  giftItem;
	
	@SerializedName("gift_type")
	private String giftType;
	
	/**
	 * Numeric counts are primitive ints, so an absent or null key reads as 0 rather than null.
	 */
	@SerializedName("referral_count")
	private int  referralCount;
	
	@SerializedName("gift_amount")
	private int giftAmount;
	
	/**
	 * Bound to the key "gift_helpshift_id"; kept as an opaque string.
	 */
	@SerializedName("gift_helpshift_id")
	private String helpShiftId;
	
	/**
	 * Decoded from "voucher_type" into POINT_REDEEM_TYPE; the getter name follows the field, not
	 * the wire key.
	 */
	@SerializedName("voucher_type")
	private EnumFactory.POINT_REDEEM_TYPE pointRedeemType;

	/**
	 * Expiry stays a string exactly as received; it is never parsed into a date here.
	 */
	@SerializedName("giftExpiry")
	private String giftExpiry;

	@SerializedName("point_redeem")
	private int pointRedeem;

	/**
	 * The key "cross_voucher_type" maps to a second enum, CROSS_VOUCHER_TYPE, separate from
	 * pointRedeemType.
	 */
	@SerializedName("cross_voucher_type")
	private EnumFactory.CROSS_VOUCHER_TYPE crossVoucherType;

	public String getGiftExpiry() {
		return giftExpiry;
	}

	public void setGiftExpiry(String giftExpiry) {
		this.giftExpiry = giftExpiry;
	}

	public String getGiftItem() {
		return giftItem;
	}

	public void setGiftItem(String giftItem) {
		this.giftItem = giftItem;
	}

	public String getGiftId() {
		return giftId;
	}

	public void setGiftId(String giftId) {
		this.giftId = giftId;
	}

	public String getGiftDesc() {
		return giftDesc;
	}

	public void setGiftDesc(String giftDesc) {
		this.giftDesc = giftDesc;
	}

	public String getGiftHeading() {
		return giftHeading;
	}

	public void setGiftHeading(String giftHeading) {
		this.giftHeading = giftHeading;
	}

	public String getGiftTitle() {
		return giftTitle;
	}

	public void setGiftTitle(String giftTitle) {
		this.giftTitle = giftTitle;
	}

	public String getGiftType() {
		return giftType;
	}

	public void setGiftType(String giftType) {
		this.giftType = giftType;
	}

	public String getHelpShiftId() {
		return helpShiftId;
	}

	public void setHelpShiftId(String helpShiftId) {
		this.helpShiftId = helpShiftId;
	}

	public int getReferralCount() {
		return referralCount;
	}

	public void setReferralCount(int referralCount) {
		this.referralCount = referralCount;
	}

	public int getGiftAmount() {
		return giftAmount;
	}

	public void setGiftAmount(int giftAmount) {
		this.giftAmount = giftAmount;
	}

	public EnumFactory.POINT_REDEEM_TYPE getPointRedeemType() {
		return pointRedeemType;
	}

	public void setPointRedeemType(EnumFactory.POINT_REDEEM_TYPE pointRedeemType) {
		this.pointRedeemType = pointRedeemType;
	}

	public EnumFactory.CROSS_VOUCHER_TYPE getCrossVoucherType() {
		return crossVoucherType;
	}

	public void setCrossVoucherType(EnumFactory.CROSS_VOUCHER_TYPE crossVoucherType) {
		this.crossVoucherType = crossVoucherType;
	}

	public int getPointRedeem() {
		return pointRedeem;
	}

	public void setPointRedeem(int pointRedeem) {
		this.pointRedeem = pointRedeem;
	}
}
