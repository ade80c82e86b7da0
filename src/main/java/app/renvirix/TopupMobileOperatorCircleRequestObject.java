package app.renvirix;

import app.common.request.ApiBaseRequestObject;

import com.google.gson.annotations.SerializedName;

/**
 * Asks which operator and circle (state) a mobile number belongs to.
 */
public class TopupMobileOperatorCircleRequestObject extends ApiBaseRequestObject {

    @SerializedName("mobileNumber")
    private String mobileNumber;

    public String getMobileNumber() {
        return mobileNumber;
    }

    public void setMobileNumber(String mobileNumber) {
        this.mobileNumber = mobileNumber;
    }
}
