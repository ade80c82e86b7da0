/*
 * Request body carrying an email, a user id and one free-form user data string. Gson writes them
 * under the keys email_id, via_user_id and user_data, so any structured data must already be text
 * before it is passed in.
 */
package app.common.passenger;

import app.common.request.BaseRequestObject;

import com.google.gson.annotations.SerializedName;

public class SavePassengerDetailRequest extends BaseRequestObject {

    @SerializedName("email_id")
    private String emailId;

    @SerializedName("via_user_id")
    private String viaUserId;

    @SerializedName("user_data")
    private String userData;

    /**
     * Leaves all three fields null until the setters run.
     */
    public  SavePassengerDetailRequest(){}

    public SavePassengerDetailRequest(String emailId, String viaUserId, String userData){
        this.emailId = emailId;
        this.viaUserId = viaUserId;
        this.userData = userData;

    }

    public String getEmailId() {
        return emailId;
    }

    public void setEmailId(String emailId) {
        this.emailId = emailId;
    }

    public String getUserData() {
        return userData;
    }

    public void setUserData(String userData) {
        this.userData = userData;
    }

    public String getViaUserId() {
        return viaUserId;
    }

    public void setViaUserId(String viaUserId) {
        this.viaUserId = viaUserId;
    }
}
