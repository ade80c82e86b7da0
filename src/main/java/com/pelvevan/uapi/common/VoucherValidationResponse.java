package com.pelvevan.uapi.common;

import com.google.gson.annotations.SerializedName;
import com.pelvevan.uapi.base.BaseResponse;

import java.util.List;

/**
 * The answer to a voucher validation: its components (discount, display...) and, when the voucher
 * does not apply, the inherited error.
 */
public class VoucherValidationResponse extends BaseResponse {

	/**
	 * Null when the answer has no components.
	 */
	@SerializedName("A")
	private List<VoucherComponent> components;

	public List<VoucherComponent> getComponents() {
		return components;
	}
}
