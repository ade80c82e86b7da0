/*
 * Passport details: two nationality fields, number, and expiry and issuance dates. The class is
 * Serializable, so these fields take part in Java serialization.
 */
package com.pelvevan.uapi.common;

import java.io.Serializable;
import java.util.Date;

public class Passport implements Serializable  {
	 
	String nat;
	String nationality;
	String number;
	Date expiryDate;
	Date issuanceDate;
	
	public String getNat() {
		return nat;
	}
	public void setNat(String nat) {
		this.nat = nat;
	}
	public String getNationality() {
		return nationality;
	}
	public void setNationality(String nationality) {
		this.nationality = nationality;
	}
	public void setNumber(String number) {
		this.number = number;
	}
	public void setExpiryDate(Date expiryDate) {
		this.expiryDate = expiryDate;
	}
	public void setIssuanceDate(Date issueDate) {
		this.issuanceDate = issueDate;
	}
	public String getNumber() {
		return number;
	}
	/**
	 * Returns the stored Date itself, so mutating it changes this passport.
	 */
	public Date getExpiryDate() {
		return expiryDate;
	}
	public Date getIssuanceDate() {
		return issuanceDate;
	}
	

}
