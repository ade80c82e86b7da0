package com.pelvevan.uapi.flight.book;

import com.pelvevan.uapi.base.BaseResponse;

/**
 * The answer to a flight block request. Only the inherited success flag is read: false means the
 * fare could not be held.
 */
public class BlockResponse extends BaseResponse {

	public BlockResponse() {
	}
}
