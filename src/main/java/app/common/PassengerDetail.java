/*
 * Holds one traveller's details, read from JSON and also stored in a local SQL table whose name,
 * columns and CREATE statement are kept here as static strings. The first name is the key
 * throughout. It is the table's primary key and the only field that equals and hashCode use. The
 * two static helpers turn a passenger list into matching arrays of display labels and selection
 * flags.
 */
package app.common;

import app.common.response.BaseResponseObject;
import app.util.EnumFactory;
import app.util.StringUtil;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class PassengerDetail extends BaseResponseObject implements Serializable {

	/**
	 * Table and column names, meant for building queries against the table made by getCreateQuery.
	 */
	public static String TABLE_NAME = "PassengerDetail";
	public static String COLUMN_title = "title";
	public static String COLUMN_firstName = "firstName";
	public static String COLUMN_lastName = "lastName";
	public static String COLUMN_age = "age";
	public static String COLUMN_dob = "dob";
	public static String COLUMN_passport = "passport";
	public static String COLUMN_nationality = "nationality";
	public static String COLUMN_expDate = "expDate";
	public static String COLUMN_paxtype = "paxtype";
	public static String COLUMN_Identification = "identificationNumber";
	@SerializedName("id")	private int id;
	@SerializedName("lastName")	private String passengerLastName;
	@SerializedName("firstName")	private String passengerFirstName;
	@SerializedName("title")	private String passengerTitle;
	@SerializedName("age")	private String passengerAge="";
	public boolean isSelected;
	@SerializedName("dob") private String dob="";
	@SerializedName("passport") private String passport="";
	@SerializedName("nationality") private String nationality="";
	@SerializedName("expDate") private String expDate="";
	/**
	 * No annotation here, so Gson uses the key "type". It defaults to "A".
	 */
	private String type = "A";
	@SerializedName("identificationNumber") private String identificationNumber="";
	@SerializedName("nat") private String nat="";

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getIdentificationNumber() {
		return identificationNumber;
	}

	public void setIdentificationNumber(String identificationNumber) {
		this.identificationNumber = identificationNumber;
	}

	public String getNat() {
		return nat;
	}

	public void setNat(String nat) {
		this.nat = nat;
	}

	/**
	 * firstName is the primary key, so two passengers with the same first name cannot both be
	 * stored as separate rows.
	 */
	public static String getCreateQuery() {
		return "CREATE TABLE "+TABLE_NAME +
				"(firstName text primary key, "+
				"paxtype text, "+
				"lastName text,"+
				"title text,"+
				"age text,"+
				"dob text,"+
				"passport text,"+
				"nationality text,"+
				"expDate text,"+
				"identificationNumber text)";
	}
	
	public static enum REQUEST_INFO_TYPE {
		SAVE_INFO, FETCH_INFO
	}
	
	public PassengerDetail() {
	}

	public PassengerDetail(String passengerTitle, String passengerFirstName,
			String passengerLastName, String passengerAge) {
		this.passengerTitle = passengerTitle;
		this.passengerFirstName = passengerFirstName;
		this.passengerLastName = passengerLastName;
		this.passengerAge = passengerAge;
	}

	/**
	 * Builds one "Title First Last" label for each passenger, in list order, with the title turned
	 * into display text by EnumFactory. A null first or last name shows as an empty string because
	 * of the getters.
	 */
	public static String[] getPaxArray(ArrayList<PassengerDetail> list) {
		String[] paxArray = new String[list.size()];
		int i = 0;
		for (PassengerDetail passengerDetail : list) {
			paxArray[i] = passengerDetail.getTitleDisplay(passengerDetail.getPassengerTitle()) 
					+ " " + passengerDetail.getPassengerFirstName() + " " + passengerDetail.getPassengerLastName();
			i++;
		}
		return paxArray;
	}
	/**
	 * Returns the selection flags at the same indexes as getPaxArray, so the two arrays can be
	 * used side by side.
	 */
	public static boolean[] getPaxSelectedArray(ArrayList<PassengerDetail> list) {
		boolean[] paxArray = new boolean[list.size()];
		int i = 0;
		for (PassengerDetail passengerDetail : list) {
			paxArray[i] = passengerDetail.isSelected;
			i++;
		}
		return paxArray;
	}
	/**
	 * Uses only its argument and no field of this object.
	 */
	public String getTitleDisplay(String selectedTitle) {
		return EnumFactory.TITLE_TYPE.getTitle(selectedTitle);
	}

	public boolean isSelected() {
		return isSelected;
	}

	public void setSelected(boolean selected) {
		isSelected = selected;
	}

	/**
	 * Turns null into "" so that labels and comparisons built from it never see null.
	 */
	public String getPassengerFirstName() {
		return passengerFirstName==null?"":passengerFirstName;
	}

	public void setPassengerFirstName(String passengerFirstName) {
		this.passengerFirstName = passengerFirstName;
	}

	public String getPassengerLastName() {
		return passengerLastName==null?"":passengerLastName;
	}

	public void setPassengerLastName(String passengerLastName) {
		this.passengerLastName = passengerLastName;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getPassengerTitle() {
		return passengerTitle;
	}

	public void setPassengerTitle(String passengerTitle) {
		this.passengerTitle = passengerTitle;
	}

	public String getPassengerAge() {
		return passengerAge;
	}

	public void setPassengerAge(String passengerAge) {
		this.passengerAge = passengerAge;
	}

	public String getPassport() {
		return passport;
	}

	public void setPassport(String passport) {
		this.passport = passport;
	}

	public String getNationality() {
		return nationality;
	}

	public void setNationality(String nationality) {
		this.nationality = nationality;
	}

	public String getExpDate() {
		return expDate;
	}

	public void setExpDate(String expDate) {
		this.expDate = expDate;
	}

	public String getDob() {
		return dob;
	}

	public void setDob(String dob) {
		this.dob = dob;
	}

	/**
	 * Only the first name counts, with case ignored, so it matches the primary key and hashCode. A
	 * null first name equals only another null first name. getClass keeps subclasses from ever
	 * being equal to this class.
	 */
	@Override public boolean equals(Object o) {
		if (this == o) return true;
		if (o == null || getClass() != o.getClass()) return false;

		PassengerDetail that = (PassengerDetail) o;

		return passengerFirstName != null ? passengerFirstName.equalsIgnoreCase(that.passengerFirstName) : that.passengerFirstName == null;

	}

	/**
	 * Hashes the first name with case ignored, so names that equal each other under equals get the
	 * same hash.
	 */
	@Override public int hashCode() {
		return StringUtil.hashIgnoreCase(passengerFirstName);
	}
}
