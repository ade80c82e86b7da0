/*
 * A serializable Gson holder for the user's profile: the constructor sets the twelve sign-in
 * fields, while userCode, deskLoggedIn and the saved cards start empty and are filled only through
 * their setters or from stored JSON. Each field maps to the snake_case key in its annotation, so
 * those keys are the stored format, and changing one means JSON written under the old key no
 * longer fills that field. The login provider is held as a LOGIN_TYPE name string, not as the
 * enum.
 */
package app.user.additional;

import com.google.gson.annotations.SerializedName;
import com.pelvevan.uapi.payment.ExpressCheckoutCardDetail;

import java.io.Serializable;
import java.util.List;

/**
 * The signed-in user's profile as kept in the preferences (PreferenceKey.USER_INFO_OBJECT): built by
 * LoginHandler from the account response, read by every screen that needs the user's name, e-mail,
 * mobile number, login provider or desk status. No stored object means nobody is signed in.
 */
@SuppressWarnings("serial")
public class UserInformation implements Serializable {

    /**
     * How the user signed in. Stored by name in loginType.
     */
    public enum LOGIN_TYPE {
        /**
         * Only the constant names are stored, so renaming or removing a constant leaves stored
         * loginType strings that no longer match any constant.
         */
        VIA,
        FACEBOOK,
        GOOGLE,
        NONE
    }

    @SerializedName("first_name")
    private String firstName;

    @SerializedName("last_name")
    private String lastName;

    @SerializedName("email_id")
    private String emailId;

    @SerializedName("photo_url")
    private String photoUrl;

    @SerializedName("account_id")
    private String accountId;

    @SerializedName("access_token")
    private String accessToken;

    @SerializedName("login_type")
    private String loginType;

    @SerializedName("device_id")
    private String deviceId;

    @SerializedName("utm_source")
    private String utmSource;

    @SerializedName("mobile_number")
    private String mobile_number;

    @SerializedName("otp")
    private String otp;

    @SerializedName("role")
    private String role;

    @SerializedName("user_code")
    private String userCode;

    /**
     * A primitive, so a profile read without this key gets false.
     */
    @SerializedName("is_desk_logged_in")
    private boolean deskLoggedIn;

    @SerializedName("express_checkout_card_details")
    private List<ExpressCheckoutCardDetail> expressCheckoutCardDetails;

    /**
     * Only loginType is converted; every other argument is stored as given, nulls included.
     */
    public UserInformation(String firstName, String lastName, String emailId, String photoUrl, String accountId,
                           String accessToken, LOGIN_TYPE loginType, String deviceId, String utmSource,
                           String mobile_number, String otp, String role) {
        this.firstName = firstName;
        this.lastName = lastName;
        this.emailId = emailId;
        this.photoUrl = photoUrl;
        this.accountId = accountId;
        this.accessToken = accessToken;
        // A null type is stored as NONE, so a constructed profile never has a null loginType; one
        // read from JSON without login_type still can.
        this.loginType = loginType == null ? LOGIN_TYPE.NONE.name() : loginType.name();
        this.deviceId = deviceId;
        this.utmSource = utmSource;
        this.mobile_number = mobile_number;
        this.otp = otp;
        this.role = role;
    }

    public String getFirstName() {
        return firstName;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public String getLastName() {
        return lastName;
    }

    /**
     * First and last name joined by a space; a missing part is left out.
     */
    public String getFullName() {
        // Trimming first means a part of only spaces counts as missing: a blank first name with
        // last "B" gives "B", and both blank give an empty string.
        String first = firstName == null ? "" : firstName.trim();
        String last = lastName == null ? "" : lastName.trim();
        if (first.length() == 0) {
            return last;
        }
        if (last.length() == 0) {
            return first;
        }
        // Both present: the trimmed parts with one space between, so " A " and "B " give "A B".
        return first + " " + last;
    }

    public String getEmailId() {
        return emailId;
    }

    public String getPhotoUrl() {
        return photoUrl;
    }

    public String getAccountId() {
        return accountId;
    }

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    /**
     * The LOGIN_TYPE name the user signed in with.
     */
    public String getLoginType() {
        return loginType;
    }

    public String getMobile_number() {
        return mobile_number;
    }

    public String getOtp() {
        return otp;
    }

    public void setOtp(String otp) {
        this.otp = otp;
    }

    public String getRole() {
        return role;
    }

    public void setRole(String role) {
        this.role = role;
    }

    public String getUserCode() {
        return userCode;
    }

    public void setUserCode(String userCode) {
        this.userCode = userCode;
    }

    public boolean isDeskLoggedIn() {
        return deskLoggedIn;
    }

    public void setDeskLoggedIn(boolean deskLoggedIn) {
        this.deskLoggedIn = deskLoggedIn;
    }

    public void setExpressCheckoutCardDetails(List<ExpressCheckoutCardDetail> expressCheckoutCardDetails) {
        this.expressCheckoutCardDetails = expressCheckoutCardDetails;
    }
}
