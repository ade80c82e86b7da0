/*
 * Passenger record read and written through Gson and through the app's own serialized-name
 * annotation, and each annotated field carries the same key in both. It holds the title, the
 * names, age, date of birth, travel-document fields, two pax-type codes and a selection flag. Its
 * static helpers turn one list of passengers into parallel arrays of display names and selected
 * flags. Equality and hashing look only at the first name, ignoring case.
 */
package app.common.passenger;

import app.common.response.BaseResponseObject;
import app.util.EnumFactory;
import app.util.StringUtil;

import com.google.gson.annotations.SerializedName;
import com.pelvevan.uapi.helper.gson.AppSerializedName;

import java.util.ArrayList;

public class PassengerDetailiOS extends BaseResponseObject {

    @SerializedName("paxType")
    @AppSerializedName("paxType")
    private int paxType;
    @SerializedName("paxTypeFlight")
    @AppSerializedName("paxTypeFlight")
    private int paxTypeFlight;
    /**
     * Defaults to "A". Unlike the fields below, it carries no serialized-name annotation.
     */
    private String type = "A";
    @SerializedName("age")
    @AppSerializedName("age")
    private String passengerAge = "";
    @SerializedName("dob")
    @AppSerializedName("dob")
    private String dob = "";
    @SerializedName("passport")
    @AppSerializedName("passport")
    private String passport = "";
    @SerializedName("nationality")
    @AppSerializedName("nationality")
    private String nationality = "";
    @SerializedName("expDate")
    @AppSerializedName("expDate")
    private String expDate = "";
    @SerializedName("title")
    @AppSerializedName("title")
    private String passengerTitle;
    @SerializedName("firstName")
    @AppSerializedName("firstName")
    private String passengerFirstName;
    @SerializedName("lastName")
    @AppSerializedName("lastName")
    private String passengerLastName;




    public PassengerDetailiOS(){}

    /**
     * Sets only the title, the names and the age; every other field keeps its default.
     */
    public PassengerDetailiOS(String passengerTitle, String passengerFirstName, String passengerLastName, String passengerAge){
        this.passengerTitle = passengerTitle;
        this.passengerFirstName = passengerFirstName;
        this.passengerLastName = passengerLastName;
        this.passengerAge = passengerAge;
    }


    /**
     * Builds one "title first last" string per passenger, in list order. For example, title "MR",
     * first name "Ravi" and a null last name give whatever getTitle returns for "MR", then " Ravi
     * ", because the name getters turn null into "". The title itself reaches getTitle unchecked.
     */
    public static String[] getPaxArray(ArrayList<PassengerDetailiOS> pax){
        int count = 0;
        String []names = new String[pax.size()];
        for(PassengerDetailiOS passengers: pax){
            names[count] = passengers.getTitleDisplay(passengers.getPassengerTitle())+" "+passengers.getPassengerFirstName()+" "+passengers.getPassengerLastName();
            count++;
        }
        return names;
    }

    /**
     * Copies each isSelected flag in the same order as getPaxArray, so for the same list, index i
     * in both arrays refers to the same passenger.
     */
    public static boolean[] getPaxSelectedArray(ArrayList<PassengerDetailiOS> pax){
        int count = 0;
        boolean []names = new boolean[pax.size()];
        for(PassengerDetailiOS passengers: pax){
            names[count] = passengers.isSelected;
            count++;
        }
        return names;
    }

    public boolean isSelected;

    public enum REQUEST_INFO_TYPE {
        SAVE_INFO, FETCH_INFO
    }

    public String getTitleDisplay(String title) {
        return EnumFactory.TITLE_TYPE.getTitle(title);
    }


    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }
    public String getPassengerFirstName() {
        // Null comes back as "", as with the last name, so the name parts of getPaxArray strings
        // never read "null".
        return passengerFirstName==null?"": passengerFirstName;
    }

    public void setPassengerFirstName(String passengerFirstName) {
        this.passengerFirstName = passengerFirstName;
    }

    public String getPassengerLastName() {
        return passengerLastName==null? "":passengerLastName;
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
        // Unlike the name getters, this can return null.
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

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        PassengerDetailiOS that = (PassengerDetailiOS) o;

        // Two passengers match when their first names are equal ignoring case, or when both are
        // null. Last name, title and all other fields are ignored, so "anna" Smith equals "ANNA"
        // Lee.
        return passengerFirstName != null ? passengerFirstName.equalsIgnoreCase(that.passengerFirstName) : that.passengerFirstName == null;

    }

    @Override
    public int hashCode() {
        // This must stay case-insensitive on the first name, in line with equals. Otherwise two
        // equal passengers could hash differently and both end up in a HashSet.
        return StringUtil.hashIgnoreCase(passengerFirstName);
    }

    public int getPaxType() {
        return paxType;
    }

    public void setPaxType(int paxType) {
        this.paxType = paxType;
    }

    public int getPaxTypeFlight() {
        return paxTypeFlight;
    }

    public void setPaxTypeFlight(int paxTypeFlight) {
        this.paxTypeFlight = paxTypeFlight;
    }
}
