/*
 * Holds optional location fields that anyone can set directly. Each getter returns a fixed default
 * when its field is null.
 */
package app.zenvivel.util;

public class LocationData {
    public String city=null;
    public String locality=null;
    public String pincode=null;
    public String countryName=null;

    public String getLocality() {
        if(locality==null)
            return "Example Locality";  //Default value
        else
            return locality;
    }

    public String getCity() {
        if(city==null)
            return "Bangalore";
        else
            return city;
    }

    /**
     * The default replaces only null, so an empty string stored in a field is returned as it is.
     */
    public String getPincode() {
        if(pincode==null)
            return "000000";
        return pincode;
    }

    public String getCountryName() {
        if(countryName==null)
            return "india";
        return countryName;
    }
}
