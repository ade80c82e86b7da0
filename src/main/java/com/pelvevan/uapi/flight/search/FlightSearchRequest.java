/*
 * Holds the criteria for one flight search: the sectors to fly, preferred carriers, cabin class,
 * passenger counts per type, routing and a set of search flags. Gson maps each field to a
 * one-letter key through @SerializedName, so renaming a Java field keeps the wire format while
 * changing a letter alters it. Collections are created lazily by the add and put methods.
 * getPreferenceKey and getReversePreferenceKey turn the first sectors into a compact string key.
 */
package com.pelvevan.uapi.flight.search;

import com.google.gson.annotations.SerializedName;
import com.pelvevan.uapi.common.AbstractSearchRequest;
import com.pelvevan.uapi.common.PaxType;
import com.pelvevan.uapi.flight.common.CabinClass;
import com.pelvevan.uapi.flight.common.CarrierDesc;
import com.pelvevan.uapi.flight.common.Routing;
import com.pelvevan.uapi.flight.common.SectorInfo;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;

public class FlightSearchRequest extends AbstractSearchRequest {
    @SerializedName("A")
    private ArrayList<SectorInfo> sectorInfoList;
    @SerializedName("B")
    private HashSet<CarrierDesc> preferredAirline;
    /**
     * Defaults to the name of CabinClass.ALL, and routing defaults to Routing.ALL, so a request
     * built without setters still carries these values.
     */
    @SerializedName("C")
    private String cabinClass = CabinClass.ALL.name();
    @SerializedName("D")
    private HashMap<PaxType, Integer> passengerCount;
    @SerializedName("E")
    private Routing routing = Routing.ALL;
    @SerializedName("F")
    private boolean isDiscounted;
    @SerializedName("G")
    private boolean isMultiHop;
    @SerializedName("H")
    private boolean isMultiCity;
    @SerializedName("I")
    private boolean isSeniorCitizen;
    /**
     * Boxed but initialised to false, and setIsSpecialSearch only accepts a primitive, so that
     * setter cannot make it null.
     */
    @SerializedName("J")
    private Boolean isSpecialSearch = false;
    @SerializedName("K")
    private boolean isDomestic;
    /**
     * Can be written through setIsOfflineSearch but has no getter in this class.
     */
    @SerializedName("M")
    private Boolean isOfflineSearch = false;
    @SerializedName("N")
    private boolean isPaxWiseCommission = false;

    /**
     * Adds one sector info at each invocation
     * @param sectorInfo
     */
    public void addSectorInfo(SectorInfo sectorInfo) {
        if (sectorInfoList == null) {
            sectorInfoList = new ArrayList<SectorInfo>();
        }
        sectorInfoList.add(sectorInfo);
    }

    /**
     * Preferred carriers live in a HashSet, so adding a carrier equal to one already present, as
     * judged by CarrierDesc's equals and hashCode, has no effect.
     */
    public void addPreferredAirline(CarrierDesc carrier) {
        if (preferredAirline == null) {
            preferredAirline = new HashSet<CarrierDesc>();
        }
        preferredAirline.add(carrier);
    }

    public void addPreferredAirline(ArrayList<CarrierDesc> carrier) {
        if (preferredAirline == null) {
            preferredAirline = new HashSet<CarrierDesc>();
        }
        preferredAirline.addAll(carrier);
    }

    /**
     * Replaces any earlier count for the same type rather than adding to it.
     */
    public void putPassengerCount(PaxType type, Integer count) {
        if (passengerCount == null) {
            passengerCount = new HashMap<PaxType, Integer>();
        }
        passengerCount.put(type, count);
    }
    
    public void setIsPaxWiseCommission(boolean isPaxWiseCommission){
    	this.isPaxWiseCommission = isPaxWiseCommission;
    }

    /**
     * Returns 0 when no map exists or the type maps to nothing, including a null count. For
     * example, after putPassengerCount(type, 2) it returns 2, and for a type never put it returns
     * 0.
     */
    public int getPaxCount(PaxType type) {
        if (passengerCount != null && passengerCount.get(type) != null) {
            return passengerCount.get(type);
        } else {
            return 0;
        }
    }

    /**
     * @return the sectorInfo
     */
    public ArrayList<SectorInfo> getSectorInfoList() {
        return sectorInfoList;
    }

    /**
     * @param sectorInfo the sectorInfo to set
     */
    public void setSectorInfoList(ArrayList<SectorInfo> sectorInfo) {
        this.sectorInfoList = sectorInfo;
    }

    /**
     * @return the preferredAirline
     */
    public HashSet<CarrierDesc> getPreferredAirline() {
        return preferredAirline;
    }

    /**
     * @param preferredAirline the preferredAirline to set
     */
    public void setPreferredAirline(HashSet<CarrierDesc> preferredAirline) {
        this.preferredAirline = preferredAirline;
    }

    /**
     * @return the cabinClass
     */
    public String getCabinClass() {
        return cabinClass;
    }

    /**
     * @param cabinClass the cabinClass to set
     */
    public void setCabinClass(String cabinClass) {
        this.cabinClass = cabinClass;
    }

    /**
     * @return the passengerCount
     */
    public HashMap<PaxType, Integer> getPassengerCount() {
        return passengerCount;
    }

    /**
     * @param passengerCount the passengerCount to set
     */
    public void setPassengerCount(HashMap<PaxType, Integer> passengerCount) {
        this.passengerCount = passengerCount;
    }

    /**
     * @return the routing
     */
    public Routing getRouting() {
        return routing;
    }

    /**
     * @param routing the routing to set
     */
    public void setRouting(Routing routing) {
        this.routing = routing;
    }

    public boolean isDiscounted() {
        return isDiscounted;
    }

    public void setDiscounted(boolean discounted) {
        isDiscounted = discounted;
    }

    /**
     * @return the isMultiHop
     */
    public boolean isMultiHop() {
        return isMultiHop;
    }

    /**
     * @param isMultiHop the isMultiHop to set
     */
    public void setIsMultiHop(boolean isMultiHop) {
        this.isMultiHop = isMultiHop;
    }

    /**
     * @return the isMultiCity
     */
    public boolean isMultiCity() {
        return isMultiCity;
    }

    /**
     * @param isMultiCity the isMultiCity to set
     */
    public void setIsMultiCity(boolean isMultiCity) {
        this.isMultiCity = isMultiCity;
    }

    public boolean isSeniorCitizen() {
        return isSeniorCitizen;
    }

    public void setIsSeniorCitizen(boolean isSeniorCitizen) {
        this.isSeniorCitizen = isSeniorCitizen;
    }

    public boolean isSpecialSearch() {
        return isSpecialSearch;
    }

    public void setIsSpecialSearch(boolean isSpecialSearch) {
        this.isSpecialSearch = isSpecialSearch;
    }

    public boolean isDomestic() {
        return isDomestic;
    }
    public void setDomestic(boolean isDomestic) {
        this.isDomestic = isDomestic;
    }

	public void setIsOfflineSearch(Boolean isOfflineSearch) {
		this.isOfflineSearch = isOfflineSearch;
	}

    /**
     * Builds a key from the first sector's source code, its destination code and its date
     * formatted as ddMMyyyy, which is eight digits. With exactly two sectors the second sector's
     * date is appended, while its airports are ignored. One sector from AAA to BBB gives AAABBB
     * followed by eight date digits, and two sectors give the same plus eight more digits. Any
     * other size, including an empty list, gives null, as does a null list.
     */
    public String getPreferenceKey(){
        if (sectorInfoList == null) {
            return null;
        }

        // A new formatter is made on each call rather than kept in a field, so no formatter state
        // is shared between calls.
        SimpleDateFormat sdf = new SimpleDateFormat("ddMMyyyy");

        if (sectorInfoList.size() == 1) {
            return sectorInfoList.get(0).getSource().getCode()+"" +sectorInfoList.get(0).getDestination().getCode()+sdf.format(sectorInfoList.get(0).getDate().getTime()) ;
        } else if(sectorInfoList.size() == 2) {
            return sectorInfoList.get(0).getSource().getCode()+"" +sectorInfoList.get(0).getDestination().getCode()+sdf.format(sectorInfoList.get(0).getDate().getTime())
                    +sdf.format(sectorInfoList.get(1).getDate().getTime());
        } else {
            return null;
        }
    }

  /**
   * Same layout as getPreferenceKey with the first sector's source and destination swapped, so a
   * one-sector AAA to BBB search yields a key starting BBBAAA followed by its date digits.
   */
  public String getReversePreferenceKey(){
    if (sectorInfoList == null) {
      return null;
    }

    SimpleDateFormat sdf = new SimpleDateFormat("ddMMyyyy");

    if (sectorInfoList.size() == 1) {
      return sectorInfoList.get(0).getDestination().getCode()+"" +sectorInfoList.get(0).getSource().getCode()+sdf.format(sectorInfoList.get(0).getDate().getTime()) ;
    } else if(sectorInfoList.size() == 2) {
      return sectorInfoList.get(0).getDestination().getCode()+"" +sectorInfoList.get(0).getSource().getCode()+sdf.format(sectorInfoList.get(0).getDate().getTime())
        +sdf.format(sectorInfoList.get(1).getDate().getTime());
    } else {
      return null;
    }
  }
}
