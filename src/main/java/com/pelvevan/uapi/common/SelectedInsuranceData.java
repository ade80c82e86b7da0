/*
 * Holds a chosen insurance code with optional start and return dates; no getters are declared.
 */
package com.pelvevan.uapi.common;

import java.util.Date;

public class SelectedInsuranceData {
	private String code;
	private Date returnDate;
	private Date startDate;
	
	public SelectedInsuranceData(String code, Date returnDate, Date startDate){
		this.code = code;
		this.returnDate = returnDate;
		this.startDate = startDate;
	}

	/**
	 * Leaves both dates null.
	 */
	public SelectedInsuranceData(String code){
		this.code = code;
	}
}
