/*
 * Carries the result of an airport lookup as four independent lists, three of EndPointDesc entries
 * and one of NearByAirportDesc entries, on top of whatever BaseResponse holds. Each list starts
 * empty, so a caller can read or append to any of them without a null check unless a setter has
 * stored null.
 */
package com.pelvevan.uapi.flight.search;

import com.pelvevan.uapi.base.BaseResponse;
import com.pelvevan.uapi.common.EndPointDesc;
import com.pelvevan.uapi.flight.common.NearByAirportDesc;

import java.util.ArrayList;

public class AirportAutoCompleteResponse extends BaseResponse {
    /**
     * Each list is created with the object. The setters replace the reference outright and the
     * getters return the stored list itself, so changes made through a returned list show up in
     * this response.
     */
    private ArrayList<EndPointDesc> airportList = new ArrayList<EndPointDesc>();
    private ArrayList<EndPointDesc> countryWiseAirportList = new ArrayList<EndPointDesc>();
    private ArrayList<EndPointDesc> phoneticAirportList = new ArrayList<EndPointDesc>();
    /**
     * Holds a different element type from the other three lists, so nearby results cannot be mixed
     * into them.
     */
    private ArrayList<NearByAirportDesc> nearbyAirportList = new ArrayList<NearByAirportDesc>();

    /**
     * @return the airportList
     */
    public ArrayList<EndPointDesc> getAirportList() {
        return airportList;
    }

    /**
     * @param airportList the airportList to set
     */
    public void setAirportList(ArrayList<EndPointDesc> airportList) {
        this.airportList = airportList;
    }

    /**
     * @return the countryWiseAirportList
     */
    public ArrayList<EndPointDesc> getCountryWiseAirportList() {
        return countryWiseAirportList;
    }

    /**
     * @param countryWiseAirportList the countryWiseAirportList to set
     */
    public void setCountryWiseAirportList(ArrayList<EndPointDesc> countryWiseAirportList) {
        this.countryWiseAirportList = countryWiseAirportList;
    }

    /**
     * @return the phoneticAirportList
     */
    public ArrayList<EndPointDesc> getPhoneticAirportList() {
        return phoneticAirportList;
    }

    /**
     * @param phoneticAirportList the phoneticAirportList to set
     */
    public void setPhoneticAirportList(ArrayList<EndPointDesc> phoneticAirportList) {
        this.phoneticAirportList = phoneticAirportList;
    }

    /**
     * @return the nearbyAirportList
     */
    public ArrayList<NearByAirportDesc> getNearbyAirportList() {
        return nearbyAirportList;
    }

    /**
     * @param nearbyAirportList the nearbyAirportList to set
     */
    public void setNearbyAirportList(ArrayList<NearByAirportDesc> nearbyAirportList) {
        this.nearbyAirportList = nearbyAirportList;
    }


}
