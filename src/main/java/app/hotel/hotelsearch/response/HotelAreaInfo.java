/*
 * Decides whether a hotel's coordinates fall inside any area in a list of search areas. An area
 * without bounds is a centre point, checked against a distance limit of 5 as measured by
 * LocationUtil. An area with bounds is a polygon built from them and checked with
 * LocationUtil.checkInsidePoly. All coordinates arrive as strings and are parsed when used.
 */
package app.hotel.hotelsearch.response;

import app.util.CommonUtil;
import app.util.ListUtil;
import app.util.LocationUtil;

import java.util.ArrayList;
import java.util.List;

public class HotelAreaInfo {

	@com.google.gson.annotations.SerializedName("name")
	private String name;
	
	@com.google.gson.annotations.SerializedName("lat")
	private String lat;
	
	/**
	 * Receives the JSON lng value.
	 */
	@com.google.gson.annotations.SerializedName("lng")
	private String lan;
	
	@com.google.gson.annotations.SerializedName("bounds")
	private ArrayList<HotelAreaBound> bounds;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getLat() {
		return lat;
	}

	public void setLat(String lat) {
		this.lat = lat;
	}

	public String getLan() {
		return lan;
	}

	public void setLan(String lan) {
		this.lan = lan;
	}

	public ArrayList<HotelAreaBound> getBounds() {
		return bounds;
	}

	public void setBounds(ArrayList<HotelAreaBound> bounds) {
		this.bounds = bounds;
	}

	/**
	 * Any exception, such as null coordinates on the hotel, makes the hotel count as outside.
	 */
	public static boolean hotelIsInThisArea(List<HotelAreaInfo> areaCordinates,
			com.pelvevan.uapi.v3.hotels.search.response.HotelInfo hotelInfo) {
		try {
			return isInThisArea(areaCordinates, hotelInfo.getLatitude().toString(), hotelInfo.getLongitude().toString());
		} catch (Exception e) {
			return false;
		}
	}

	private static boolean isInThisArea(List<HotelAreaInfo> areaCordinates, String latitude, String longitude) {
		// No areas means no filter, so every hotel matches.
		if (ListUtil.isEmpty(areaCordinates)) {
			return true;
		}
		for (HotelAreaInfo areaInfo : areaCordinates) {
			if (ListUtil.isEmpty(areaInfo.getBounds())) {
				// if no polygon then just check within a circle of radius 5
				if (pnInCircle(CommonUtil.parseDouble(areaInfo.getLat(), 0), CommonUtil.parseDouble(areaInfo.getLan(), 0), CommonUtil.parseDouble(latitude, 0), CommonUtil.parseDouble(longitude, 0))) {
					return true;
				}
			} else {
				double[] latArr = new double[areaInfo.getBounds().size()];
				double[] lngArr = new double[areaInfo.getBounds().size()];
				for (int i = 0; i < areaInfo.getBounds().size(); i++) {
					// A vertex coordinate that fails to parse falls back to the area's centre, and
					// a centre that fails to parse falls back to 0.
					latArr[i] = CommonUtil.parseDouble(areaInfo.getBounds().get(i).getLat(), CommonUtil.parseDouble(areaInfo.getLat(), 0));
					lngArr[i] = CommonUtil.parseDouble(areaInfo.getBounds().get(i).getLang(), CommonUtil.parseDouble(areaInfo.getLan(), 0));
				}

				// A hotel coordinate that fails to parse is also replaced by the area centre
				// before the polygon test.
				if (LocationUtil.checkInsidePoly(latArr, lngArr, CommonUtil.parseDouble(latitude, CommonUtil.parseDouble(areaInfo.getLat(), 0)), CommonUtil.parseDouble(longitude, CommonUtil.parseDouble(areaInfo.getLan(), 0)))) {
					return true;
				}
			}
		}
		// Reached only when no area matched; the first matching area ends the loop with true.
		return false;
	}

	/**
	 * The limit is inclusive, so a distance of exactly 5 counts as inside.
	 */
	private static boolean pnInCircle(double cPointLat, double cPointLang, double pointLat, double pointLang) {
		// check distance within 5
		if (LocationUtil.measureDistance(cPointLat, cPointLang, pointLat, pointLang) <= 5) {
			return true;
		}
		return false;
	}
}
