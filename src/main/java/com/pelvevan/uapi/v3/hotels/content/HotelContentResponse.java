package com.pelvevan.uapi.v3.hotels.content;

import com.pelvevan.uapi.base.BaseResponse;
import com.pelvevan.uapi.v3.hotels.search.response.HotelInfo;

import java.util.List;
import java.util.Map;

/**
 * Static content of the requested hotels. amenities maps the amenity ids that HotelInfo lists to
 * their names; picture names in content are relative to imageBaseUrl.
 */
public class HotelContentResponse extends BaseResponse {

	private List<HotelInfo> content;
	private Map<Integer, String> amenities;
	private String imageBaseUrl;

	public List<HotelInfo> getContent() {
		return content;
	}

	public Map<Integer, String> getAmenities() {
		return amenities;
	}

	public String getImageBaseUrl() {
		return imageBaseUrl;
	}

}
