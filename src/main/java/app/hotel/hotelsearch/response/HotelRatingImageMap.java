/*
 * Holds one image URL string per rating step from 0.0 to 5.0 in halves, eleven fields in all. Gson
 * binds each field to the JSON key spelled as that rating. The keys must match the text exactly,
 * so "4.0" fills fourRatingImageUrl while "4" fills nothing. Only getters and setters follow, and
 * nothing maps a numeric score to a field, unlike the Map<Double, String> lookups in Hotel and
 * HotelSearchResponse.
 */
package app.hotel.hotelsearch.response;

public class HotelRatingImageMap {

	/**
	 * The lowest step. Its key "0.0" is a string, not the number zero.
	 */
	@com.google.gson.annotations.SerializedName("0.0")
	private String zeroRatingImageUrl;

	/**
	 * Half steps use keys such as "0.5", and the field names spell the digits out as words.
	 */
	@com.google.gson.annotations.SerializedName("0.5")
	private String zeroFiveRatingImageUrl;

	@com.google.gson.annotations.SerializedName("1.0")
	private String oneRatingImageUrl;

	@com.google.gson.annotations.SerializedName("1.5")
	private String oneFiveRatingImageUrl;

	@com.google.gson.annotations.SerializedName("2.0")
	private String twoRatingImageUrl;

	@com.google.gson.annotations.SerializedName("2.5")
	private String twoFiveRatingImageUrl;

	@com.google.gson.annotations.SerializedName("3.0")
	private String threeRatingImageUrl;

	@com.google.gson.annotations.SerializedName("3.5")
	private String threeFiveRatingImageUrl;

	@com.google.gson.annotations.SerializedName("4.0")
	private String fourRatingImageUrl;

	@com.google.gson.annotations.SerializedName("4.5")
	private String fourFiveRatingImageUrl;

	/**
	 * The top step, under key "5.0". No field exists above it, so a higher key is ignored on
	 * reading.
	 */
	@com.google.gson.annotations.SerializedName("5.0")
	private String fiveRatingImageUrl;

	public String getZeroRatingImageUrl() {
		return zeroRatingImageUrl;
	}

	public void setZeroRatingImageUrl(String zeroRatingImageUrl) {
		this.zeroRatingImageUrl = zeroRatingImageUrl;
	}

	public String getZeroFiveRatingImageUrl() {
		return zeroFiveRatingImageUrl;
	}

	public void setZeroFiveRatingImageUrl(String zeroFiveRatingImageUrl) {
		this.zeroFiveRatingImageUrl = zeroFiveRatingImageUrl;
	}

	public String getOneRatingImageUrl() {
		return oneRatingImageUrl;
	}

	public void setOneRatingImageUrl(String oneRatingImageUrl) {
		this.oneRatingImageUrl = oneRatingImageUrl;
	}

	public String getOneFiveRatingImageUrl() {
		return oneFiveRatingImageUrl;
	}

	public void setOneFiveRatingImageUrl(String oneFiveRatingImageUrl) {
		this.oneFiveRatingImageUrl = oneFiveRatingImageUrl;
	}

	public String getTwoRatingImageUrl() {
		return twoRatingImageUrl;
	}

	public void setTwoRatingImageUrl(String twoRatingImageUrl) {
		this.twoRatingImageUrl = twoRatingImageUrl;
	}

	public String getTwoFiveRatingImageUrl() {
		return twoFiveRatingImageUrl;
	}

	public void setTwoFiveRatingImageUrl(String twoFiveRatingImageUrl) {
		this.twoFiveRatingImageUrl = twoFiveRatingImageUrl;
	}

	public String getThreeRatingImageUrl() {
		return threeRatingImageUrl;
	}

	public void setThreeRatingImageUrl(String threeRatingImageUrl) {
		this.threeRatingImageUrl = threeRatingImageUrl;
	}

	public String getThreeFiveRatingImageUrl() {
		return threeFiveRatingImageUrl;
	}

	public void setThreeFiveRatingImageUrl(String threeFiveRatingImageUrl) {
		this.threeFiveRatingImageUrl = threeFiveRatingImageUrl;
	}

	public String getFourRatingImageUrl() {
		return fourRatingImageUrl;
	}

	public void setFourRatingImageUrl(String fourRatingImageUrl) {
		this.fourRatingImageUrl = fourRatingImageUrl;
	}

	public String getFourFiveRatingImageUrl() {
		return fourFiveRatingImageUrl;
	}

	public void setFourFiveRatingImageUrl(String fourFiveRatingImageUrl) {
		this.fourFiveRatingImageUrl = fourFiveRatingImageUrl;
	}

	public String getFiveRatingImageUrl() {
		return fiveRatingImageUrl;
	}

	public void setFiveRatingImageUrl(String fiveRatingImageUrl) {
		this.fiveRatingImageUrl = fiveRatingImageUrl;
	}
}
