/*
 * Carries one display group for hotel region autofill: a name, an image URL, a list of suggestions
 * and a single suggestion, all null until set. Nothing here links the list to the single
 * suggestion, and toString shows the single suggestion's name when it has one.
 */
package com.pelvevan.uapi.v3.hotels.autofill.response;

import java.util.List;

public class DisplayTypeResponse {

	private String name = null;
	private String imageUrl = null;
	private List<HotelRegionAutofillItem> suggestions = null;
	private HotelRegionAutofillItem suggestion = null;

	public DisplayTypeResponse() {

	}

	/**
	 * Sets only the single suggestion, so name, image URL and the list stay null.
	 */
	public DisplayTypeResponse(HotelRegionAutofillItem hotelRegionAutofillItem) {
		this.suggestion = hotelRegionAutofillItem;
	}

	public DisplayTypeResponse(String name, String imageUrl, List<HotelRegionAutofillItem> suggestions, HotelRegionAutofillItem suggestion) {
		super();
		this.name = name;
		this.imageUrl = imageUrl;
		this.suggestions = suggestions;
		this.suggestion = suggestion;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getImageUrl() {
		return imageUrl;
	}

	public void setImageUrl(String imageUrl) {
		this.imageUrl = imageUrl;
	}

	public List<HotelRegionAutofillItem> getSuggestions() {
		return suggestions;
	}

	public void setSuggestions(List<HotelRegionAutofillItem> suggestions) {
		this.suggestions = suggestions;
	}

	public HotelRegionAutofillItem getSuggestion() {
		return suggestion;
	}

	public void setSuggestion(HotelRegionAutofillItem suggestion) {
		this.suggestion = suggestion;
	}

	@Override
	public String toString() {
		// Falls back to Object's default text when there is no suggestion or its name is null, so
		// the result is never null.
		if (suggestion != null && suggestion.getName() != null)
			return suggestion.getName();
		else
			return super.toString();
	}
}
