/*
 * Gson model of one itinerary stop, mapping city, nights and a nested hotel object. The nested
 * HotelDetails class holds the hotel's fields and its TripAdvisor rating. Both classes only store
 * values through getters and setters and check nothing.
 */
package app.holiday.holidaypackagedetail.response;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * One stop of a package: the city, the nights spent there and the hotel of the stay.
 */
@SuppressWarnings("serial")
public class Itinerary implements Serializable {

	@SerializedName("city")
	private String city;

	@SerializedName("nights")
	private int nights;

	/**
	 * Null when the JSON has no hotelDetails object, so code reading the hotel has to check for
	 * it.
	 */
	@SerializedName("hotelDetails")
	private HotelDetails hotelDetails;

	public String getCity() {
		return city;
	}

	public void setCity(String city) {
		this.city = city;
	}

	public int getNights() {
		return nights;
	}

	public void setNights(int nights) {
		this.nights = nights;
	}

	public HotelDetails getHotelDetails() {
		return hotelDetails;
	}

	public void setHotelDetails(HotelDetails hotelDetails) {
		this.hotelDetails = hotelDetails;
	}

	/**
	 * The hotel of one stop: name, star rating, meal plan, description, images (paths starting
	 * with "//") and TripAdvisor data.
	 */
	public static class HotelDetails implements Serializable {

		@SerializedName("name")
		private String name;

		/**
		 * Stays 0 when the JSON has no rating.
		 */
		@SerializedName("starRating")
		private int starRating;

		@SerializedName("mealPlanName")
		private String mealPlanName;

		@SerializedName("description")
		private String description;

		/**
		 * Starts as an empty list, so getImages returns a list when the JSON lacks the key. An
		 * explicit null in the JSON, or setImages(null), still leaves it null.
		 */
		@SerializedName("images")
		private ArrayList<String> images = new ArrayList<String>();

		/**
		 * Null when the JSON carries no TripAdvisor data.
		 */
		@SerializedName("tripAdvisorData")
		private HolidayTripAdvisorData tripAdvisorData;

		public String getName() {
			return name;
		}

		public void setName(String name) {
			this.name = name;
		}

		public int getStarRating() {
			return starRating;
		}

		public void setStarRating(int starRating) {
			this.starRating = starRating;
		}

		public String getMealPlanName() {
			return mealPlanName;
		}

		public void setMealPlanName(String mealPlanName) {
			this.mealPlanName = mealPlanName;
		}

		public String getDescription() {
			return description;
		}

		public void setDescription(String description) {
			this.description = description;
		}

		public ArrayList<String> getImages() {
			return images;
		}

		public void setImages(ArrayList<String> images) {
			this.images = images;
		}

		public HolidayTripAdvisorData getTripAdvisorData() {
			return tripAdvisorData;
		}

		public void setTripAdvisorData(HolidayTripAdvisorData tripAdvisorData) {
			this.tripAdvisorData = tripAdvisorData;
		}
	}
}
