package com.pelvevan.uapi.common;

import com.google.gson.annotations.SerializedName;
import com.pelvevan.uapi.base.BaseResponse;
import com.pelvevan.uapi.payment.ComponentChargeTypes;

/**
 * One part of a voucher validation result: what it does (type), its amount, and the message the
 * server gives for it (the inherited messageNewApi). Keys A and B stay clear of BaseResponse's U
 * to Y.
 */
public class VoucherComponent extends BaseResponse {

	@SerializedName("A")
	private ComponentChargeTypes type;

	/**
	 * Primitive, so a component without an amount reads 0.0.
	 */
	@SerializedName("B")
	private double amount;

	public ComponentChargeTypes getType() {
		return type;
	}

	public double getAmount() {
		return amount;
	}
}
