package com.pelvevan.uapi.v3.hotels.autofill.response;

import com.pelvevan.uapi.base.BaseResponse;

/**
 * Answer of the hotel region search. Its callers only need to know that it arrived.
 */
public class HotelRegionAutoFillResponse extends BaseResponse {
}
