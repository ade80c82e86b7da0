package app.hotel.hotelsearch.response;

/**
 * One corner of an area's polygon; the coordinates are kept as the strings the server sent.
 */
public class HotelAreaBound {

	@com.google.gson.annotations.SerializedName("lat")
	private String lat;

	@com.google.gson.annotations.SerializedName("lng")
	private String lang;

	public String getLat() {
		return lat;
	}

	public void setLat(String lat) {
		this.lat = lat;
	}

	public String getLang() {
		return lang;
	}

	public void setLang(String lang) {
		this.lang = lang;
	}
}
