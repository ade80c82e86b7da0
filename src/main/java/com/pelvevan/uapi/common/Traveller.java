package com.pelvevan.uapi.common;

import java.io.Serializable;
import java.util.Date;

/**
 * A person travelling on a booking: the base of the flight traveller data sent with a booking and
 * of the booked traveller data read back, and the entry type of hotel room guests. Every field
 * stays null (id 0) until set.
 */
public class Traveller implements Serializable {

	private int id;
	private PaxType passengerType;
	private String title;
	private String firstName;
	private String lastName;
	private Date dateOfBirth;
	private Passport passport;
	private String identificationNumber;
	private CorporateTravellerInfo travellerInfo;

	public Traveller() {
	}

	public void setId(int id) {
		this.id = id;
	}

	public PaxType getPassengerType() {
		return passengerType;
	}

	public void setPassengerType(PaxType passengerType) {
		this.passengerType = passengerType;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getFirstName() {
		return firstName;
	}

	public void setFirstName(String firstName) {
		this.firstName = firstName;
	}

	public String getLastName() {
		return lastName;
	}

	public void setLastName(String lastName) {
		this.lastName = lastName;
	}

	public Date getDateOfBirth() {
		return dateOfBirth;
	}

	/**
	 * The Date is stored as given, not copied.
	 */
	public void setDateOfBirth(Date dateOfBirth) {
		this.dateOfBirth = dateOfBirth;
	}

	/**
	 * The date of birth in epoch milliseconds, or 0 when none is set, which callers treat as
	 * "no date".
	 */
	public long getDateOfBirthinMillis() {
		return dateOfBirth == null ? 0L : dateOfBirth.getTime();
	}

	public Passport getPassport() {
		return passport;
	}

	public void setPassport(Passport passport) {
		this.passport = passport;
	}

	public String getIdentificationNumber() {
		return identificationNumber;
	}

	public void setIdentificationNumber(String identificationNumber) {
		this.identificationNumber = identificationNumber;
	}

	public void setTravellerInfo(CorporateTravellerInfo travellerInfo) {
		this.travellerInfo = travellerInfo;
	}
}
