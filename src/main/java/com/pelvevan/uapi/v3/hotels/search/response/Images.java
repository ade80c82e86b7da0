package com.pelvevan.uapi.v3.hotels.search.response;

/**
 * Picture names of a hotel or room. mainImage is a name relative to the image base address of the
 * response, so callers prefix that base themselves.
 */
public class Images {
	private String mainImage;

	public String getMainImage() {
		return mainImage;
	}

}
