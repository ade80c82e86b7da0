package com.pelvevan.uapi.v3.hotels.common;

import com.pelvevan.uapi.base.BaseResponse;

/**
 * Common parent of the hotel responses; the status, message and error come from BaseResponse.
 */
public class HotelStaticResponse extends BaseResponse {
}
