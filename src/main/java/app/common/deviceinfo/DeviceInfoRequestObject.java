/*
 * Carries device details for a request body, with each field serialized by Gson under the name
 * given in @SerializedName. The full constructor routes every argument through the setters, so
 * setOsVersion, setManufacturer and setModel pass values through StringUtil.r, and setAccounts
 * replaces a missing account list with a default. The device id is stored through the inherited
 * setDevice_id.
 */
package app.common.deviceinfo;

import app.common.request.ApiBaseRequestObject;
import app.util.StringUtil;

import com.google.gson.annotations.SerializedName;

public class DeviceInfoRequestObject extends ApiBaseRequestObject {
    @SerializedName("osVersion")
    private String osVersion;
    @SerializedName("manufacturer")
    private String manufacturer;
    @SerializedName("model")
    private String model;
    @SerializedName("accounts")
    private MobileAccount[] accounts;
    @SerializedName("latitude")
    private String latitude;
    @SerializedName("longitude")
    private String longitude;
    @SerializedName("token")
    private String token;
    @SerializedName("wrToken")
    private String wrToken;

    /**
     * Order of the setter calls does not matter, since each writes a separate field; calling
     * setters instead of assigning fields is what applies the StringUtil.r step and the accounts
     * default.
     */
    public DeviceInfoRequestObject(String osVersion, String manufacturer, String model, MobileAccount[] accounts, String deviceId, String latitude, String longitude, String token, String wrToken) {
        setOsVersion(osVersion);
        setAccounts(accounts);
        setDevice_id(deviceId);
        setManufacturer(manufacturer);
        setModel(model);
        setLatitude(latitude);
        setLongitude(longitude);
        setToken(token);
        setWrToken(wrToken);
    }

    /**
     * Leaves every field null, including accounts, because setAccounts is not run.
     */
    public DeviceInfoRequestObject() {
    }

    public String getWrToken() {
        return wrToken;
    }

    public void setWrToken(String wrToken) {
        this.wrToken = wrToken;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getLatitude() {
        return latitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public String getOsVersion() {
        return osVersion;
    }

    public void setOsVersion(String osVersion) {
        // Unlike latitude, longitude and the tokens, this value is passed through StringUtil.r
        // before being stored.
        this.osVersion = StringUtil.r(osVersion);
    }

    public String getManufacturer() {
        return manufacturer;
    }

    public void setManufacturer(String manufacturer) {
        this.manufacturer = StringUtil.r(manufacturer);
    }

    public String getModel() {
        return model;
    }

    public void setModel(String model) {
        this.model = StringUtil.r(model);
    }

    public MobileAccount[] getAccounts() {
        return accounts;
    }

    public void setAccounts(MobileAccount[] accounts) {
        // A null or zero-length array is replaced by a one-element array holding a new
        // MobileAccount, so after this setter accounts is never empty; for example, new
        // MobileAccount[0] becomes an array of length 1.
        if (accounts == null || accounts.length == 0) {
            this.accounts = new MobileAccount[1];
            this.accounts[0] = new MobileAccount();
        } else {
            // A non-empty array is kept as given, so later changes by the caller to that array are
            // seen here.
            this.accounts = accounts;
        }
    }
}
