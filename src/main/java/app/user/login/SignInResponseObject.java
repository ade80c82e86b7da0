package app.user.login;

import app.common.response.BaseResponseObject;

import com.google.gson.annotations.SerializedName;

/**
 * SIGN_IN response. The success flag, the user's auth token (data) and the error come from
 * BaseResponse; the server also names the user's id.
 */
@SuppressWarnings("serial")
public class SignInResponseObject extends BaseResponseObject {

    @SerializedName("via_user_id")
    private String viaUserId;

    public String getViaUserId() {
        return viaUserId;
    }
}
