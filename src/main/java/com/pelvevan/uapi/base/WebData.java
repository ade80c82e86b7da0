package com.pelvevan.uapi.base;

/**
 * Web-only data that BaseResponse carries under the key "Y". The app reads nothing from it, so it
 * declares no fields: Gson accepts any object under that key and skips its members.
 */
public class WebData {

	public WebData() {
	}
}
