/*
 * Extends the shared traveller with flight-only data: selected SSR entries, a frequent flier map,
 * a post-SSR flag and an oscaId. It is Serializable, and the full constructor fills the inherited
 * traveller fields through their setters.
 */
package com.pelvevan.uapi.flight.book;

import com.pelvevan.uapi.common.Passport;
import com.pelvevan.uapi.common.PaxType;
import com.pelvevan.uapi.common.Traveller;
import com.pelvevan.uapi.flight.ssr.v2.SelectedSSRTypeData;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;

public class FlightTravellersData extends Traveller implements Serializable {

    private ArrayList<SelectedSSRTypeData> ssr;
    private HashMap<String,String> frequentFlierMap;
    /**
     * Boxed, so getPostSSR returns null rather than false when never set, and unboxing that null
     * throws NullPointerException.
     */
    private Boolean isPostSSR;
    private String oscaId;

    public FlightTravellersData() {
    }

    /**
     * is_adult is a PaxType passed to setPassengerType. Every traveller built this way gets id 0
     * from setId(0), while ssr, frequentFlierMap, isPostSSR and oscaId stay null.
     */
    public FlightTravellersData(PaxType is_adult,
                                String title,
                                String firstName,
                                String lastName,
                                Date dob,
                                Passport passport,
                                String identityNumber) {
        setPassengerType(is_adult);
        setTitle(title);
        setFirstName(firstName);
        setLastName(lastName);
        setDateOfBirth(dob);
        setPassport(passport);
        setIdentificationNumber(identityNumber);
        setId(0);
    }


    public void setSsr(ArrayList<SelectedSSRTypeData> ssr) {
        this.ssr = ssr;
    }

    public HashMap<String, String> getFrequentFlierMap() {
        return frequentFlierMap;
    }

    public void setFrequentFlierMap(HashMap<String, String> frequentFlierMap) {
        this.frequentFlierMap = frequentFlierMap;
    }

    public Boolean getPostSSR() {
        return isPostSSR;
    }

    public void setPostSSR(Boolean postSSR) {
        isPostSSR = postSSR;
    }

    public ArrayList<SelectedSSRTypeData> getSsr() {
        return ssr;
    }

    public String getOscaId() {
        return oscaId;
    }

    public void setOscaId(String oscaId) {
        this.oscaId = oscaId;
    }
}
