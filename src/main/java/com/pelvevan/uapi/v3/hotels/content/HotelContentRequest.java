package com.pelvevan.uapi.v3.hotels.content;

import com.pelvevan.uapi.base.BaseRequest;

/**
 * Asks for the static content of one hotel.
 */
public class HotelContentRequest extends BaseRequest {

	private Integer hotelId;

	public void setHotelId(Integer hotelId) {
		this.hotelId = hotelId;
	}
}
