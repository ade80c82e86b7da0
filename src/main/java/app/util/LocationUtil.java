package app.util;

/**
 * Distances and areas on the map from latitude/longitude in degrees.
 */
public class LocationUtil {

	private static final double EARTH_RADIUS_KM = 6371.0;

	private LocationUtil() {
	}

	/**
	 * Great-circle (haversine) distance between two points, in kilometres.
	 */
	public static double measureDistance(double lat1, double lng1, double lat2, double lng2) {
		double dLat = Math.toRadians(lat2 - lat1);
		double dLng = Math.toRadians(lng2 - lng1);
		double a = Math.sin(dLat / 2) * Math.sin(dLat / 2)
				+ Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2))
				* Math.sin(dLng / 2) * Math.sin(dLng / 2);
		return 2 * EARTH_RADIUS_KM * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
	}

	/**
	 * Whether the point lies inside the polygon whose vertices are (latArr[i], lngArr[i]), in
	 * order (ray casting; a point on an edge may fall either way). Fewer than three vertices or
	 * arrays of different length give false.
	 */
	public static boolean checkInsidePoly(double[] latArr, double[] lngArr, double lat, double lng) {
		if (latArr == null || lngArr == null || latArr.length != lngArr.length || latArr.length < 3) {
			return false;
		}
		boolean inside = false;
		for (int i = 0, j = latArr.length - 1; i < latArr.length; j = i++) {
			if ((lngArr[i] > lng) != (lngArr[j] > lng)
					&& lat < (latArr[j] - latArr[i]) * (lng - lngArr[i]) / (lngArr[j] - lngArr[i]) + latArr[i]) {
				inside = !inside;
			}
		}
		return inside;
	}
}
