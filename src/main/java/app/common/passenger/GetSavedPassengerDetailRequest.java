/*
 * Request body that names a user by email and user id. Gson writes the two fields under the keys
 * email_id and via_user_id, and the no-argument constructor leaves both null until the setters
 * fill them.
 */
package app.common.passenger;

import app.common.request.BaseRequestObject;

import com.google.gson.annotations.SerializedName;

public class GetSavedPassengerDetailRequest extends BaseRequestObject {

    @SerializedName("email_id")
    private String emailId;

    @SerializedName("via_user_id")
    private String viaUserId;
    /**
     * @param emailId email id
     * @param viaUserId user id
     */
    public GetSavedPassengerDetailRequest(String emailId, String viaUserId){
        // The values are stored as given, with no null or format check.
        this.emailId = emailId;
        this.viaUserId = viaUserId;
    }

    public GetSavedPassengerDetailRequest(){}

    public String getEmailId() {
        return emailId;
    }

    public void setEmailId(String emailId) {
        this.emailId = emailId;
    }

    public String getViaUserId() {
        return viaUserId;
    }

    public void setViaUserId(String viaUserId) {
        this.viaUserId = viaUserId;
    }
}
