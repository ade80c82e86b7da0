package app.holiday.holidaypackagedetail.response;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * TripAdvisor rating of a package hotel: the URL of the rating image and the number of reviews it
 * is based on.
 */
@SuppressWarnings("serial")
public class HolidayTripAdvisorData implements Serializable {

	@SerializedName("image")
	private String image;

	@SerializedName("numReviews")
	private int numReviews;

	public String getImage() {
		return image;
	}

	public void setImage(String image) {
		this.image = image;
	}

	public int getNumReviews() {
		return numReviews;
	}

	public void setNumReviews(int numReviews) {
		this.numReviews = numReviews;
	}
}
