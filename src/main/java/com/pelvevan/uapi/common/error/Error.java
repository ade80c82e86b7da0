/*
 * Describes an error as a numeric code, a title, detail text and an optional list of ErrorInfo
 * entries. Each constructor fills a different subset, and addErrorInfo builds the list lazily.
 */
package com.pelvevan.uapi.common.error;

import com.pelvevan.uapi.common.CustomErrorCode;

import java.util.ArrayList;

public class Error {

	ArrayList<ErrorInfo> errorInfoList;
	String title;
	Integer errorCode;
	String detail;

	public Error(ArrayList<ErrorInfo> errorInfoList, String title, Integer errorCode, String detail) {
		this.errorInfoList = errorInfoList;
		this.title = title;
		this.errorCode = errorCode;
		this.detail = detail;
	}
	
	public Error() {
		
	}

	
	/**
	 * Takes only the numeric code from newCustomErrorCode and pairs it with the caller's detail
	 * text, so title and list stay null. A null newCustomErrorCode throws NullPointerException.
	 */
	public Error(String detail, CustomErrorCode newCustomErrorCode) {
		this.errorCode =newCustomErrorCode.getErrorCode();
		this.detail=detail;
	}

	public Error(String detail) {
		this.detail = detail;
	}

	/**
	 * Unlike the two-argument form, this takes both the code and the message from customErrorCode.
	 */
	public Error(CustomErrorCode customErrorCode) {
		this.errorCode=customErrorCode.getErrorCode();
		this.detail = customErrorCode.getMessage();
	}

	/**
	 * Creates the list on first use, so callers need not set one beforehand; duplicate entries are
	 * kept.
	 */
	public void addErrorInfo(ErrorInfo errorInfo) {
		if (errorInfoList == null)
			errorInfoList = new ArrayList<>();
		errorInfoList.add(errorInfo);
	}
	public ArrayList<ErrorInfo> getErrorInfoList() {
		return errorInfoList;
	}
	public void setErrorInfoList(ArrayList<ErrorInfo> errorInfoList) {
		this.errorInfoList = errorInfoList;
	}
	public String getTitle() {
		return title;
	}
	public void setTitle(String title) {
		this.title = title;
	}
	public Integer getErrorCode() {
		return errorCode;
	}
	public void setErrorCode(Integer errorCode) {
		this.errorCode = errorCode;
	}
	public String getDetail() {
		return detail;
	}
	public void setDetail(String detail) {
		this.detail = detail;
	}

}
