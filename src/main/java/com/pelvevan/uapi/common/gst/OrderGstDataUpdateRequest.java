package com.pelvevan.uapi.common.gst;

/**
 * The GST data sent with a flight block or booking. The app reads it from the traveller's stored
 * GST JSON and passes it on unchanged, so its fields carry the same names as UserGstDetail's: a
 * stored detail keeps its values on the way to the server. Fields absent from the stored JSON stay
 * null.
 */
public class OrderGstDataUpdateRequest {

	private String gstNumber;
	private String name;
	private String email;
	private String mobile;
	private String address;
	private String pincode;
	private Long city;
	private String cityName;
	private String state;

	public OrderGstDataUpdateRequest() {
	}
}
