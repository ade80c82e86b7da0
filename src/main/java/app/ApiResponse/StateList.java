/*
 * Plain holder for one province, filled from JSON and read through its getters; the name and the
 * city list stay null until set, and toString prints both together.
 */
package app.ApiResponse;

import java.util.ArrayList;

/**
 * A province of the country list, with its cities.
 */
public class StateList {

    private String name;

    private ArrayList<CityList> cityList;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public ArrayList<CityList> getCityList() {
        return cityList;
    }

    public void setCityList(ArrayList<CityList> cityList) {
        this.cityList = cityList;
    }

    @Override
    public String toString() {
        return "ClassPojo [name = " + name + ", cityList = " + cityList + "]";
    }
}
