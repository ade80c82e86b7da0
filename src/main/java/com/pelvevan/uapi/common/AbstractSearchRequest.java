package com.pelvevan.uapi.common;

import com.pelvevan.uapi.base.BaseRequest;

/**
 * Common base of the product search requests (flight, bus, hotel). It adds nothing to BaseRequest;
 * the subclasses hold their own search criteria.
 */
public abstract class AbstractSearchRequest extends BaseRequest {

	public AbstractSearchRequest() {
		super();
	}
}
