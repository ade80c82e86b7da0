package com.pelvevan.uapi.common;

import java.io.Serializable;

/**
 * Corporate data of one traveller. Serializable because travellers that carry it are.
 */
public class CorporateTravellerInfo implements Serializable {

	private String employeeId;

	public void setEmployeeId(String employeeId) {
		this.employeeId = employeeId;
	}
}
