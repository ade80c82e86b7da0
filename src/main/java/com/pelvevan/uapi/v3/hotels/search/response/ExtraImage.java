package com.pelvevan.uapi.v3.hotels.search.response;

/**
 * One picture of a gallery: a caption and the picture's address. Both are stored as given.
 */
public class ExtraImage {
	private String caption;
	private String url;

	public ExtraImage(String caption, String url) {
		this.caption = caption;
		this.url = url;
	}

}
