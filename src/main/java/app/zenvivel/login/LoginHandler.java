/*
 * Drives sign-in for an activity in two network steps. executeLoginRequest stores the login type,
 * access token and role, builds a sign-in request and posts it; the id and password are encrypted
 * for B2C apps whose stored country is IN. onEndParsingResponse takes the reply, saves the auth
 * token, starts the Firebase sign-in and hands this handler to UserAccountDetailHandler.
 * setUserAccountDetail then checks the account, builds and saves the UserInformation from the
 * stored fields, starts referral and CleverTap work, and moves on from the activity. Failures in
 * either step reset the LoginActivity Google flag and record a failure event.
 */
package app.zenvivel.login;

import android.content.Intent;

import app.common.HttpLinks;
import app.common.PreferenceKey;
import app.common.eventtracker.TrackLoginFailure;
import app.common.eventtracker.TrackProfile;
import app.countrywise.CountryWiseFeatureHandler;
import app.user.additional.UserInformation;
import app.user.login.SignInResponseObject;
import app.util.StringUtil;
import app.via.library.R;
import app.zenvivel.B2CIndiaApp;
import app.zenvivel.ViaOkHttpClient;
import app.zenvivel.activity.base.BaseDefaultActivity;
import app.zenvivel.activity.base.KeyValueDatabase;
import app.zenvivel.activity.base.ResponseFailedListener;
import app.zenvivel.activity.base.ResponseParserListener;
import app.zenvivel.categories.CategoryActivity;
import app.zenvivel.categories.gift.UtilityHandler;
import app.zenvivel.login.saveuserinfo.SaveUserInfoCleverTapHandler;
import app.zenvivel.referral.ReferRankListner;
import app.zenvivel.referral.URLShort;
import app.zenvivel.referral.ViaViralityHandler;
import app.zenvivel.tracker.TrackingEventHandler;
import app.zenvivel.util.GetSavedPassengerDetail;
import app.zenvivel.util.Log;
import app.zenvivel.util.PreferenceManagerHelper;
import app.zenvivel.util.UIUtilities;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.sun.mail.util.BASE64EncoderStream;
import com.pelvevan.uapi.login.SignInRequest;
import com.pelvevan.uapi.profile.AccountResponse;
import com.pelvevan.uapi.profile.Profile;

import java.security.Key;
import java.security.SecureRandom;
import java.util.Arrays;
import java.util.Base64;
import java.util.HashMap;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class LoginHandler implements ResponseParserListener<SignInResponseObject>, ResponseFailedListener {
    public BaseDefaultActivity activity;
    /**
     * Set by executeLoginRequest and read by later steps for failure events, social-name handling
     * and the saved user, so a request must come before any response.
     */
    private UserInformation.LOGIN_TYPE mLOGINType;
    /**
     * Set in setUserAccountDetail; setupCleverTapUserAttributes reads the names and email from it,
     * so it runs only after ui is assigned.
     */
    public UserInformation ui;
    /**
     * Kept from the request and copied into the saved UserInformation, as role is.
     */
    private String accessToken;
    private String role;

    public LoginHandler(BaseDefaultActivity activity) {
        this.activity = activity;
    }

    /**
     * Sends the sign-in request; this object is passed as both parser and failure listener, so the
     * outcome comes back to onEndParsingResponse or onFailedResponse.
     */
    public void executeLoginRequest(UserInformation.LOGIN_TYPE login_type, String emailOrMobile, String accessToken,
                                    String password, String otp, String role, String countryCode) {

        this.mLOGINType = login_type;
        this.accessToken = accessToken;
        this.role = role;
        String encryptedLoginId = "";
        // The stored app country defaults to the text "null", so a missing value never equals IN;
        // it only selects the encryption and OTP branches.
        String countrycode = PreferenceManagerHelper.getString(activity, PreferenceKey.APP_COUNTRY_CODE, "null");
        // Only B2C apps save the user id to CleverTap here, using the pass code and account id for
        // the app's country bit.
        if (UIUtilities.isB2CApp(this.activity)) {
            new SaveUserInfoCleverTapHandler(activity, emailOrMobile,
                    CountryWiseFeatureHandler.getCleverTapPassCode(((B2CIndiaApp) activity.getApplicationContext()).countryBit),
                    CountryWiseFeatureHandler.getCleverTapAccountId(((B2CIndiaApp) activity.getApplicationContext()).countryBit)).execute();
        }
        String encryptedPassword = "";
        // The id and password are AES-encrypted only for B2C apps in country IN; in every other
        // case they are sent as given.
        if (UIUtilities.isB2CApp(this.activity) && countrycode.equalsIgnoreCase("IN")) {
            try {
                encryptedLoginId = LoginHandler.encrypt(emailOrMobile, "ENCRYPTION_KEY_PLACEHOLDER".getBytes());
                encryptedPassword = LoginHandler.encrypt(password, "ENCRYPTION_KEY_PLACEHOLDER".getBytes());
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            encryptedLoginId = emailOrMobile;
            encryptedPassword = password;
        }
        // The request takes the countryCode argument, not the stored country, and also carries the
        // raw emailOrMobile next to the possibly encrypted id.
        SignInRequest signInRequest = new SignInRequest(accessToken, login_type.name(),
                encryptedLoginId, encryptedPassword, role, countryCode, emailOrMobile);
        // Google logins switch the request type to V2 and clear the debug field.
        if (login_type.name().equalsIgnoreCase("GOOGLE")) {
            signInRequest.setType("V2");
            signInRequest.setDebug(null);
        }
        // The OTP and version v2 are set only under the same B2C and IN condition as encryption;
        // elsewhere the otp argument is not sent.
        if (UIUtilities.isB2CApp(this.activity) && countrycode.equalsIgnoreCase("IN")) {
            signInRequest.setOtp(otp);
            signInRequest.setVersion("v2");
        }

        Gson gson=new GsonBuilder()
                        .disableHtmlEscaping()
                        .create();
        ViaOkHttpClient<SignInResponseObject> okHttpClient = new ViaOkHttpClient<>(this.activity, HttpLinks.LINK.SIGN_IN, null,
                this, "", gson.toJson(signInRequest), "", this);

        okHttpClient.execute();
    }

    /**
     * Encrypts UTF-8 text with AES in CBC mode, PKCS7 padding and a fixed IV, and returns Base64
     * text. Padding rounds up to whole 16-byte blocks: a 10-byte id gives 16 cipher bytes and 24
     * Base64 characters, while a 16-byte id gives 32 bytes and 44 characters.
     */
    public static String encrypt(String data, byte[] key)
            throws Exception {
        Key keySpec = generateKey(key);
        // CBC needs a 16-byte IV, so this string must stay 16 single-byte characters long.
        byte[] ivBytes = "!SBM4XTY#FED5SGW".getBytes();
        IvParameterSpec iv = new IvParameterSpec(ivBytes);
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS7Padding");
        cipher.init(Cipher.ENCRYPT_MODE, keySpec, iv);
        byte[] encVal = cipher.doFinal(data.getBytes("utf-8"));
        return new String(BASE64EncoderStream.encode(encVal));
    }

    private static Key generateKey(byte[] key)
            throws Exception {
        // AES takes a 16-byte key: a longer one is cut to that length
        return new SecretKeySpec(Arrays.copyOf(key, 16), "AES");
    }

    /**
     * Returns Base64 of a fresh random IV followed by the ciphertext, so a reader takes the first
     * 16 decoded bytes as the IV. For example, 5 data bytes pad to one 16-byte block, giving 32
     * bytes in total and 44 characters.
     */
    public static String encryptStringWithRandom(String data, String key) throws Exception {
        //Random IV and Padding
        Cipher cipher = null;
        cipher = Cipher.getInstance("AES/CBC/ISO10126Padding");
        SecureRandom prng = new SecureRandom();
        byte[] ivBytes = new byte[16];
        prng.nextBytes(ivBytes);
        // The key arrives as MIME Base64, whose decoder ignores line breaks; the decoded length
        // must be a valid AES key size of 16, 24 or 32 bytes.
        cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(Base64.getMimeDecoder().decode(key), "AES"), new IvParameterSpec(ivBytes));
        // getBytes() here uses the platform default charset, unlike encrypt, which uses UTF-8.
        byte[] encryptedData = cipher.doFinal(data.getBytes());
        byte[] ivPlusCipher = new byte[ivBytes.length + encryptedData.length];
        System.arraycopy(ivBytes, 0, ivPlusCipher, 0, ivBytes.length);
        System.arraycopy(encryptedData, 0, ivPlusCipher, ivBytes.length, encryptedData.length);
        // The MIME encoder inserts a CRLF every 76 characters, so results from more than 57 bytes
        // contain line breaks.
        return Base64.getMimeEncoder().encodeToString(ivPlusCipher);
    }

    /**
     * Pushes the logged-in user to CleverTap. It picks the pass code, account id and profile event
     * by app type, saves name, email and phone through SaveUserInfoCleverTapHandler, tracks the
     * profile event and calls onUserLogin. Exceptions are caught and ignored, so a failure here
     * does not end the login.
     */
    private void setupCleverTapUserAttributes(AccountResponse accountResponse) {

        try {
            String emailId = "";

            HashMap<String, Object> profileUpdate = new HashMap<String, Object>();
            // A null last name becomes empty, so a user with only a first name gets that name plus
            // a trailing space.
            String name = ui.getFirstName() + " " + (ui.getLastName() == null ? "" : ui.getLastName());
            emailId = ui.getEmailId();
            // This is the email that setUserAccountDetail stored just before, or empty when the
            // profile had none.
            String emailIdLocal = PreferenceManagerHelper.getString(activity, PreferenceKey.USER_EMAIL_ID, "");
            String mobileNumber = PreferenceManagerHelper.getString(activity, PreferenceKey.TRAVELLER_MOBILE_NUMBER, "");

            // The traveller mobile is preferred; when it is empty, the number saved from the
            // profile is used.
            if (StringUtil.isNullOrEmpty(mobileNumber)) {

                mobileNumber = PreferenceManagerHelper.getString(activity, PreferenceKey.MOBILE_NUMBER, "");
            }

            profileUpdate.put("Identity", emailIdLocal);
            profileUpdate.put("Phone", mobileNumber);
            profileUpdate.put("MSG-push", true);

            TrackProfile trackProfile = new TrackProfile();
            String passCode = "";
            String accountId = "";

            // B2B is tested before corporate, and both send the B2B profile event; the B2C branch
            // sends only the device id.
            if (UIUtilities.isB2BApp(activity.getApplicationContext())) {

                passCode = CountryWiseFeatureHandler.getB2BCleverTapPassCode(((B2CIndiaApp)
                        activity.getApplicationContext()).countryBit);
                accountId = CountryWiseFeatureHandler.getB2BCleverTapAccountId(((B2CIndiaApp)
                        activity.getApplicationContext()).countryBit);
                trackProfile.trackB2BProfile(accountResponse, UIUtilities.getDeviceIdForTracking(activity));
            } else if (UIUtilities.isCorpApp(activity)) {

                passCode = CountryWiseFeatureHandler.getCorpCleverTapPassCode(((B2CIndiaApp)
                        activity.getApplicationContext()).countryBit);
                accountId = CountryWiseFeatureHandler.getCorpCleverTapAccountId(((B2CIndiaApp)
                        activity.getApplicationContext()).countryBit);
                trackProfile.trackB2BProfile(accountResponse, UIUtilities.getDeviceIdForTracking(activity));
            } else {

                passCode = CountryWiseFeatureHandler.getCleverTapPassCode(((B2CIndiaApp)
                        activity.getApplicationContext()).countryBit);
                accountId = CountryWiseFeatureHandler.getCleverTapAccountId(((B2CIndiaApp)
                        activity.getApplicationContext()).countryBit);
                trackProfile.trackB2CProfile(UIUtilities.getDeviceIdForTracking(activity));
            }

            SaveUserInfoCleverTapHandler userInformationHandler = new SaveUserInfoCleverTapHandler(activity, name, emailId, mobileNumber,
                    passCode, accountId);
            userInformationHandler.execute();

            TrackingEventHandler.trackEvent(activity, trackProfile.getEvent_primary_tracker(), trackProfile.getEventMap());
            activity.cleverTapAPI.onUserLogin(profileUpdate);

            TrackingEventHandler.trackWithLogEntriesOnly(new Gson().toJson(profileUpdate));
        } catch (Exception e) {

        }
    }

    /**
     * Handles the sign-in reply. A null reply, an error detail, or a reply lacking success or data
     * each end the attempt. Otherwise the token is saved, Firebase sign-in starts, the user id is
     * stored, and account details are fetched with this handler as callback.
     */
    @Override
    public void onEndParsingResponse(SignInResponseObject response) {
        // Written before any check, so the flag is true even for a null or failed reply; a running
        // LoginActivity timer is also cancelled first.
        PreferenceManagerHelper.putBoolean(activity, PreferenceKey.GOOGLE_SIGN_IN_SUCCESSFULL, true);
        if (activity instanceof LoginActivity && ((LoginActivity) activity).googleTimer != null) {

            ((LoginActivity) activity).googleTimer.cancel();
        }

        if (response == null) {
            setLoginStatus(activity);
            trackLoginFailure(mLOGINType, null);
            return;
        }

        // The error detail is checked before the success flag, so it ends the attempt even when
        // success is also set.
        if (!StringUtil.isNullOrEmpty(response.getErrorDetail())) {
            UIUtilities.showSnackBar(activity, response.getErrorDetail());
            setLoginStatus(activity);
            trackLoginFailure(mLOGINType, response.getErrorDetail());
            return;
        }

        if (response.getSuccessNewApi() && !StringUtil.isNullOrEmpty(response.getDataNewApi())) {

            // The data field is the auth token, stored before the Firebase and account calls that
            // follow.
            UIUtilities.setUserAuthToken(activity, response.getDataNewApi());
            FireBaseLoginHandler.signIntoFirebase(activity);
            PreferenceManagerHelper.putString(activity, PreferenceKey.VIA_USER_ID, "" + response.getViaUserId());
            UserAccountDetailHandler userAccountDetailHandler = new UserAccountDetailHandler(activity, this);
            userAccountDetailHandler.executeLoginRequest();
        } else {
            UIUtilities.showToast(activity, activity.getString(R.string.login_failure));
            setLoginStatus(activity);
            trackLoginFailure(mLOGINType, "user-auth invalid");
        }
    }

    /**
     * errorDetail may be null, as it is for a null reply.
     */
    public void trackLoginFailure(UserInformation.LOGIN_TYPE mLOGINType, String errorDetail) {

        TrackLoginFailure trackLoginFailure = new TrackLoginFailure(mLOGINType.name(), errorDetail);
        TrackingEventHandler.trackEvent(activity, trackLoginFailure.getEvent_primary_tracker(), trackLoginFailure.getEventMap());
    }

    public UserInformation.LOGIN_TYPE getLoginType() {

        return mLOGINType;
    }

    /**
     * Only a LoginActivity has the Google flag; for any other activity this does nothing.
     */
    public void setLoginStatus(BaseDefaultActivity activity) {

        if (activity instanceof LoginActivity) {
            ((LoginActivity) activity).isGoogleLogin = false;
        }
    }

    /**
     * Finishes login from the account reply. A usable profile needs an email or a contact number,
     * so a profile with an empty email but a phone passes. A non-empty message counts as failure
     * even when the profile is complete.
     */
    public void setUserAccountDetail(AccountResponse accountResponse) {

        if (accountResponse.getProfile() == null ||
                (StringUtil.isNullOrEmpty(accountResponse.getProfile().getEmailId()) &&
                        StringUtil.isNullOrEmpty(accountResponse.getProfile().getContactNumber()))) {

            setLoginStatus(activity);
            String errorMessage = activity.getString(R.string.login_email_error);
            trackLoginFailure(mLOGINType, errorMessage);
            UIUtilities.showSnackBar(activity, R.string.login_email_error);
            return;
        }

        if (!StringUtil.isNullOrEmpty(accountResponse.getMessageNewApi())) {

            setLoginStatus(activity);
            UIUtilities.showSnackBar(activity, accountResponse.getMessageNewApi());
            trackLoginFailure(mLOGINType, accountResponse.getMessageNewApi());
            return;
        }

        // Empty or null emails are stored as "", which the CleverTap step later reads as Identity.
        PreferenceManagerHelper.putString(activity, PreferenceKey.USER_EMAIL_ID, StringUtil.isNullOrEmpty(accountResponse.getProfile().getEmailId()) ? "" : accountResponse.getProfile().getEmailId());

        PreferenceManagerHelper.putBoolean(activity, PreferenceKey.LOGIN_MESSAGE, true);
        // This call also saves the user object and sets the activity result; a null return means
        // an exception or a missing profile.
        ui = getViaUserProfileInformation(accountResponse, StringUtil.isNullOrEmpty(accountResponse.getProfile().getEmailId()) ? "" : accountResponse.getProfile().getEmailId());

        if (ui == null) {
            setLoginStatus(activity);
            trackLoginFailure(mLOGINType, "User info not available");
            UIUtilities.showToast(activity, activity.getString(R.string.login_failure), true);
            return;
        }

        setUserName(accountResponse, ui);

        new ReferRankListner(activity).executeReferRankRequest(ui);
        // The CleverTap attributes read ui, so this must stay after the assignment above.
        if (KeyValueDatabase.isCleverTapEnable(activity)) {
            setupCleverTapUserAttributes(accountResponse);
        }
        // The stored referrer is cleared and the account's own referral code is saved before the
        // share link is built from it.
        PreferenceManagerHelper.putString(activity, PreferenceKey.REFERRER, "");
        PreferenceManagerHelper.putString(activity, PreferenceKey.REFERRAL_CODE, accountResponse.getProfile().getReferralCode());

        shareReferShortUrl(accountResponse.getProfile().getReferralCode());
        new UtilityHandler(activity).getRemainingReferralsForRechrage();

        // B2B and corporate apps save the country bit and open CategoryActivity. B2C apps keep a
        // LoginActivity open to show the invitee referral layout when a referrer code exists and
        // is not yet claimed, and finish otherwise.
        if (UIUtilities.isB2BApp(activity) || UIUtilities.isCorpApp(activity)) {

            PreferenceManagerHelper.putInt(activity, PreferenceKey.SELECTED_COUNTRY_CODE_BIT,
                    ((B2CIndiaApp) activity.getApplicationContext()).countryBit);
            startCategoryActivity();
        } else {

            if (!StringUtil.isNullOrEmpty(PreferenceManagerHelper.getString(activity, PreferenceKey.REFERRER_CODE, "")) &&
                    !PreferenceManagerHelper.getBoolean(activity, PreferenceKey.REFER_CLAIMED, false)) {

                if (activity instanceof LoginActivity) {

                    ((LoginActivity) activity).inviteeReferLayout();
                }
            } else {

                activity.finish();
            }
        }

        // finish() does not stop this method, so the deposit is still saved after
        // startCategoryActivity; without user details it is stored as "0.0".
        if (UIUtilities.isB2BApp(activity)) {

            PreferenceManagerHelper.putString(activity, PreferenceKey.DEPOSIT_AMOUNT, accountResponse.getProfile().getUserDetails() != null
                    ? "" + accountResponse.getProfile().getUserDetails().getDepositBalance() : "0.0");
        }
    }

    /**
     * CLEAR_TOP removes activities above an existing CategoryActivity in the task. The extras set
     * open_drawer to true and leave drawer_action and deeplink_data empty, and the login activity
     * then finishes.
     */
    protected void startCategoryActivity() {

        Intent intent = new Intent(activity, CategoryActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("open_drawer", true);
        intent.putExtra("drawer_action", "");
        intent.putExtra("deeplink_data", "");
        activity.startActivity(intent);
        activity.finish();
    }

    /**
     * For Facebook and Google logins the profile name, when present, replaces the first name, and
     * the user object is saved again so the change persists.
     */
    private void setUserName(AccountResponse accountResponse, UserInformation ui) {

        if (mLOGINType == UserInformation.LOGIN_TYPE.FACEBOOK || mLOGINType == UserInformation.LOGIN_TYPE.GOOGLE) {

            if (accountResponse.getProfile().getName() != null) {

                ui.setFirstName(accountResponse.getProfile().getName());
            }
            UIUtilities.setUserInfoObject(activity, ui);
        }
    }

    /**
     * The argument holds the referral code; ViaViralityHandler builds a share URL from it and
     * URLShort requests its short form.
     */
    public void shareReferShortUrl(String accountResponse) {

        String value = new ViaViralityHandler(activity).getShareUrl(accountResponse);
        URLShort urlShort = new URLShort(activity, value);
        urlShort.executeShortUrlRequest();
    }

    /**
     * Builds the UserInformation from the profile and the stored request fields, then saves it and
     * the mobile number. It also logs the user into CleverTap with emailOtpId as Email and
     * Identity, fetches saved passengers and sets the activity result. Any exception is logged and
     * null is returned, which setUserAccountDetail treats as failure.
     */
    private UserInformation getViaUserProfileInformation(AccountResponse accountResponse, String emailOtpId) {

        try {

            if (accountResponse == null || accountResponse.getProfile() == null) {

                UIUtilities.showToast(activity, activity.getString(R.string.login_failure), true);
                return null;
            }

            Profile profile = accountResponse.getProfile();
            // B2C apps use the profile picture URL. Other apps use the user-details logo prefixed
            // with SERVER_IP, so a logo /l.png becomes SERVER_IP + /l.png, or an empty string when
            // there is no logo.
            UserInformation ui = new UserInformation(profile.getName(), "", profile.getEmailId(),
                    UIUtilities.isB2CApp(activity) ? profile.getProfilePicUrl() :
                            (profile.getUserDetails() != null && !StringUtil.isNullOrEmpty(profile.getUserDetails().getLogo()))
                                    ? (HttpLinks.SERVER_IP + profile.getUserDetails().getLogo()) : "", "", "", mLOGINType,
                    UIUtilities.getDeviceId(activity), PreferenceManagerHelper.getString(activity, PreferenceKey.UTM_SOURCE, ""), getMobileNumber(profile),
                    PreferenceManagerHelper.getString(activity, PreferenceKey.OTP_NUMBER, ""), role);
            // The token from executeLoginRequest, null when the caller passed none.
            ui.setAccessToken(accessToken);

            ui.setExpressCheckoutCardDetails(accountResponse.getExpressCheckoutCardDetails());
            // The user code and desk state are set only when user details exist.
            if (profile.getUserDetails() != null) {

                ui.setUserCode(profile.getUserDetails().getUserCode());
                ui.setDeskLoggedIn(accountResponse.isDeskUser());
            }

            PreferenceManagerHelper.putString(activity, PreferenceKey.MOBILE_NUMBER, getMobileNumber(profile));
            UIUtilities.setUserInfoObject(activity, ui);

            HashMap<String, Object> profileUpdate = new HashMap<String, Object>();
            profileUpdate.put("Email", emailOtpId);
            profileUpdate.put("Identity", emailOtpId);
            profileUpdate.put("Phone", getMobileNumber(profile));
            profileUpdate.put("DeviceID", UIUtilities.getDeviceIdForTracking(activity));
            activity.cleverTapAPI.onUserLogin(profileUpdate);
            new GetSavedPassengerDetail(activity).executeGetPassengerRequest(profile.getEmailId());

            Intent returnIntent = new Intent();
            // Result code 200 with an empty intent is what the calling activity receives when this
            // one closes.
            activity.setResult(200, returnIntent);
            return ui;
        } catch (Exception e) {
            Log.printStackTrace(e);
            return null;
        }
    }

    /**
     * Null or empty contact numbers become "", so callers always get a string.
     */
    private String getMobileNumber(Profile profile) {
        return StringUtil.isNullOrEmpty(profile.getContactNumber()) ? "" : profile.getContactNumber();
    }

    /**
     * The Google flag is always reset. The alert is shown and the timer cancelled only when the
     * activity has not cancelled the request and isErrorOccured is false.
     */
    @Override
    public void onFailedResponse(boolean isErrorOccured) {

        setLoginStatus(activity);
        if (!activity.isCancelOkHttpRequest() && !isErrorOccured) {
            activity.showAlert(null);
            if (activity instanceof LoginActivity && ((LoginActivity) activity).googleTimer != null) {

                ((LoginActivity) activity).googleTimer.cancel();
            }
        }
    }
}
