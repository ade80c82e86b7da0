package com.pelvevan.uapi.v2.bus.cancellation;

import com.pelvevan.uapi.base.BaseRequest;

/**
 * Asks for the cancellation policy of the journey with the given key.
 */
public class BusCancellationPolicyRequest extends BaseRequest {

	private String key;

	public BusCancellationPolicyRequest(String key) {
		super();
		this.key = key;
	}
}
