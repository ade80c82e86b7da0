/*
 * Models one holiday destination as an id, display name, pType and domestic flag, filled either by
 * Gson from the JSON keys named in @SerializedName or by the four-argument constructor. Two cities
 * are equal when their ids match ignoring case, and a null argument to equals gives false because
 * it fails the instanceof test.
 */
package app.holiday;

import app.common.response.ApiBaseResponseObject;
import app.util.StringUtil;

import com.google.gson.annotations.SerializedName;

/**
 * Holiday City Class For Holiday City List
 */
            
public class HolidayCity extends ApiBaseResponseObject {
    @SerializedName("id")
    private String id;
    @SerializedName("name")
    private String name;
    @SerializedName("pType")
    private String pType;
    @SerializedName("isDomestic")
    private boolean isDomestic;

    public HolidayCity() {
    }

    /**
     * The first argument becomes the capitalized name and the second becomes the id;
     * getHolidayCityObjectFromHolidayCitySourceObject passes the suggestion's value first and its
     * id second, with isDomestic false.
     */
    public HolidayCity(String id, String cityId, String pType, boolean isDomestic) {
        this.id = cityId;
        this.name = StringUtil.capitalize(id);
        this.pType = pType;
        this.isDomestic = isDomestic;
    }

    /**
     * @return The City Id
     */
    public String getCityIds() {
        return id;
    }

    /**
     * @return The City Name
     */
    public String getCityName() {
        return name;
    }

    /**
     * @return Whether City is Domestic or Not
     */
    public boolean isDomestic() {
        return isDomestic;
    }

    @Override
    public boolean equals(Object o){
        if (!(o instanceof HolidayCity)) {
            return false;
        }
        return ((HolidayCity) o).getCityIds().equalsIgnoreCase(id);
    }

    @Override
    public int hashCode() {
        return StringUtil.hashIgnoreCase(id);
    }

    public String getpType() {
        return pType;
    }

}
