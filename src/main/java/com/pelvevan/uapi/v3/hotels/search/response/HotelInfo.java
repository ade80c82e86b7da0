package com.pelvevan.uapi.v3.hotels.search.response;

import com.pelvevan.uapi.hotels.common.ReviewData;

import java.util.List;
import java.util.Map;

/**
 * Static and price data of one hotel. Two HotelInfo objects are equal when they have the same
 * hotelId, so a hotel read back from storage matches the one on screen in list lookups.
 */
public class HotelInfo {
	private Integer hotelId;
	private String name;
	private String address;
	private String city;
	/**
	 * A primitive, so a hotel without a rating reads as 0.
	 */
	private double starRating;
	private Double latitude;
	private Double longitude;
	/**
	 * Section title to section text. Gson fills maps in JSON order.
	 */
	private Map<String, String> description;
	private List<Integer> amenities;
	private Images images;
	private ReviewData reviewData;
	private LowestPriceData lowestPriceData;
	private List<RoomResult> roomResults;

	public Integer getHotelId() {
		return hotelId;
	}

	public String getName() {
		return name;
	}

	public String getAddress() {
		return address;
	}

	public String getCity() {
		return city;
	}

	public double getStarRating() {
		return starRating;
	}

	public Double getLatitude() {
		return latitude;
	}

	public Double getLongitude() {
		return longitude;
	}

	/**
	 * The position as "latitude,longitude", or an empty string when either is missing.
	 */
	public String getHotelLocation() {
		if (latitude == null || longitude == null) {
			return "";
		}
		return latitude + "," + longitude;
	}

	/**
	 * The description sections as plain text: each title on its own line followed by its text and a
	 * blank line. Empty titles or texts are left out; no description gives an empty string.
	 */
	public String getDescriptionString() {
		StringBuilder builder = new StringBuilder();
		if (description != null) {
			for (Map.Entry<String, String> entry : description.entrySet()) {
				if (entry.getKey() != null && !entry.getKey().isEmpty()) {
					builder.append(entry.getKey()).append("\n");
				}
				if (entry.getValue() != null && !entry.getValue().isEmpty()) {
					builder.append(entry.getValue()).append("\n");
				}
				builder.append("\n");
			}
		}
		return builder.toString();
	}

	public List<Integer> getAmenities() {
		return amenities;
	}

	public Images getImages() {
		return images;
	}

	public ReviewData getReviewData() {
		return reviewData;
	}

	public LowestPriceData getLowestPriceData() {
		return lowestPriceData;
	}

	public List<RoomResult> getRoomResults() {
		return roomResults;
	}

	@Override
	public boolean equals(Object o) {
		if (this == o) {
			return true;
		}
		if (!(o instanceof HotelInfo)) {
			return false;
		}
		HotelInfo other = (HotelInfo) o;
		return hotelId != null && hotelId.equals(other.hotelId);
	}

	@Override
	public int hashCode() {
		return hotelId == null ? 0 : hotelId.hashCode();
	}
}
