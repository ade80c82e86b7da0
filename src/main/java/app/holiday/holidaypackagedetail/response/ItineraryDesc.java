package app.holiday.holidaypackagedetail.response;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * One day of a package's itinerary: its heading and the text describing it.
 */
@SuppressWarnings("serial")
public class ItineraryDesc implements Serializable {

	@SerializedName("title")
	private String title;

	@SerializedName("description")
	private String description;

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}
}
