/*
 * Base response that Gson maps from the single-letter JSON keys U to Y: success flag, message,
 * error, data string and web data. The two Boolean getters turn a missing value into false, and
 * getErrorDetail turns a missing error into an empty string, so callers can read them without null
 * checks.
 */
package com.pelvevan.uapi.base;

import com.google.gson.annotations.SerializedName;
import com.pelvevan.uapi.common.error.Error;

import java.util.HashMap;

public class BaseResponse {

	@SerializedName("U")
	Boolean successNewApi;

	@SerializedName("V")
	String messageNewApi;
	
	@SerializedName("W")
	Error errorNewApi;

	@SerializedName("X")
	String dataNewApi;

	@SerializedName("Y")	// Web data
	WebData webData;

	private Boolean isOtpVerificationRequired;

	public Boolean getOtpVerificationRequired() {
		// A null flag counts as false, so the result can be unboxed safely; for example an unset
		// flag yields false rather than null.
		return null==isOtpVerificationRequired ? false : isOtpVerificationRequired;
	}

	public void setOtpVerificationRequired(Boolean otpVerificationRequired) {
		isOtpVerificationRequired = otpVerificationRequired;
	}

	public Boolean getSuccessNewApi() {
		return null==successNewApi  ? false : successNewApi;
	}

	public void setSuccessNewApi(Boolean successNewApi) {
		this.successNewApi = successNewApi;
	}

	public String getMessageNewApi() {
		return messageNewApi;
	}

	public void setMessageNewApi(String messageNewApi) {
		this.messageNewApi = messageNewApi;
	}

	public Error getErrorNewApi() {
		return errorNewApi;
	}

	public void setErrorNewApi(Error errorNewApi) {
		this.errorNewApi = errorNewApi;
	}

	public String getDataNewApi() {
		return dataNewApi;
	}

	public void setDataNewApi(String dataNewApi) {
		this.dataNewApi = dataNewApi;
	}

    public <T,V> void setMap(HashMap<T, V> map) {}

    public void setResponseString(String responseString) {
	}

	/**
	 * With no error object this returns "", otherwise whatever the error's getDetail returns.
	 */
	public String getErrorDetail(){ return errorNewApi == null ? "" : errorNewApi.getDetail();}


    /**
     * Returns null whatever T and V the caller infers, so the result must be null-checked before
     * use.
     */
    public <T,V> HashMap<T, V> getMap() {
    	return null;
    }
}
