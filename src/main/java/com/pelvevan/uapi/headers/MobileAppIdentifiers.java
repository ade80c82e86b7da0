package com.pelvevan.uapi.headers;

/**
 * Identifies the calling app installation. Its JSON is sent in the Mobile-App-Identifiers header
 * of every API call.
 */
public class MobileAppIdentifiers {

	private String deviceId;
	private String platform;
	private int versionCode;

	public MobileAppIdentifiers(String deviceId, String platform, int versionCode) {
		this.deviceId = deviceId;
		this.platform = platform;
		this.versionCode = versionCode;
	}
}
