package com.pelvevan.uapi.common.error;

/**
 * One entry of an Error's detail list. The app reads no member of it.
 */
public class ErrorInfo {

	public ErrorInfo() {
	}
}
