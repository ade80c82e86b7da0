/*
 * Runs a login screen that offers password login, email OTP login, Facebook and Google sign-in,
 * registration, password reset, and a refer-and-earn flow that verifies a mobile number by SMS
 * OTP. onCreate reads the intent flags, wires the bound views, and picks the visible panels. Most
 * login paths store the invitee code in preferences before handing a request to LoginHandler,
 * RegisterHandler, ResetPasswordHandler or an OTP handler. Facebook results come back through
 * onSuccess and a Graph "me" request. Google results come back through onActivityResult and a
 * Timer that repeats a GoogleLoginTimer task every five seconds until onStop cancels it.
 * Forgot-password and refer-and-earn OTPs first create a fresh OtpGenerateHandler, registered as
 * an SMS receiver only when RECEIVE_SMS is granted.
 */
package app.zenvivel.login;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Html;
import android.text.InputFilter;
import android.text.InputType;
import android.text.Spanned;
import android.text.method.PasswordTransformationMethod;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.databinding.DataBindingUtil;

import app.common.PreferenceKey;
import app.common.eventtracker.TrackReferAndEarnSignUp;
import app.common.response.GKeyValueDatabase;
import app.user.additional.UserInformation;
import app.util.StringUtil;
import app.util.Util;
import app.via.library.R;
import app.via.library.databinding.ActivityLoginBinding;
import app.zenvivel.GetGoogleAccessToken;
import app.zenvivel.GoogleLoginHandler;
import app.zenvivel.activity.DynamicPermissionsHandler;
import app.zenvivel.activity.base.BaseDefaultActivity;
import app.zenvivel.activity.base.KeyValueDatabase;
import app.zenvivel.referral.TransactionResponseListner;
import app.zenvivel.tracker.TrackingEventHandler;
import app.zenvivel.util.CountryWiseFeatureController;
import app.zenvivel.util.Log;
import app.zenvivel.util.PreferenceManagerHelper;
import app.zenvivel.util.UIUtilities;
import app.zenvivel.views.ViaCTAButton;
import app.zenvivel.views.ViaEditText;

import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.FacebookSdk;
import com.facebook.GraphRequest;
import com.facebook.GraphResponse;
import com.facebook.login.LoginBehavior;
import com.facebook.login.LoginResult;
import com.google.android.gms.appindexing.AppIndex;
import com.google.android.gms.auth.api.Auth;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.pelvevan.uapi.login.LoginRequest;
import com.pelvevan.uapi.login.OTPType;
import com.pelvevan.uapi.login.OTPVerificationRequest;
import com.pelvevan.uapi.login.SignUpRequest;

import java.io.File;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.Timer;

import org.json.JSONObject;

/**
 * Serves as the Facebook login callback, the receiver of the Graph "me" response, and the target
 * of Google token delivery through setToken, so all three sign-in sources report back into this
 * one activity.
 */
public class LoginActivity extends BaseDefaultActivity implements GetGoogleAccessToken.AccessTokenFetched,
        FacebookCallback<LoginResult>,
        GraphRequest.GraphJSONObjectCallback {

    /**
     * Set in onCreate by setContentView, and every view access below goes through it, so listeners
     * and helpers assume onCreate has already run.
     */
    public ActivityLoginBinding binding;
    /**
     * Countdown shown while waiting for the refer-and-earn OTP; it is cancelled when setOtpMassege
     * receives the code and again in onDestroy.
     */
    private MyCountDownTimer myCountDownTimer;
    private AlertDialog.Builder otpAlertDialog;
    /**
     * Wait dialog built by setTimerCount; it stays null when the call-verify option is off, and
     * cancelOtpDialog swallows the resulting exception.
     */
    private AlertDialog otpDialog;
    private ViaEditText edtEmail;

    /**
     * Created in onCreate and handed to the Facebook button; onActivityResult forwards RESULT_OK
     * results to it so the SDK can call onSuccess, onCancel or onError.
     */
    private CallbackManager callbackManager;
    private GoogleApiClient client;

    /**
     * Filled by getDataFromIntend from the "only_sign_in" and "refer_point_claim" extras; both
     * stay false when the intent has no extras or lacks the key.
     */
    private boolean isOnlyLogin = false;
    private boolean referPointClaim = false;

    private LinearLayout llNew;
    /**
     * True from setToken until a Google failure path clears it; while it is true, onStart restarts
     * polling and onBackPressed ignores the back key.
     */
    public boolean isGoogleLogin = false;

    private AlertDialog viaSigninDialog = null;
    /**
     * Recreated on every setToken call, because a cancelled java.util.Timer cannot schedule new
     * tasks; onStop cancels it.
     */
    public Timer googleTimer;
    /**
     * Kept so onStart can pass the same token and email to setToken again after the activity
     * returns to the foreground.
     */
    private String googleIdToken, googleEmail;

    private AlertDialog registerDialogAlert = null;

    /**
     * Null until registerReceiver runs, and registerReceiver replaces it with a new handler each
     * time; the forgot-password and refer-and-earn branches of sendOTP depend on that call coming
     * first.
     */
    private OtpGenerateHandler otpHandler = null;
    /**
     * Email OTP login only: a non-empty address that passes Util.isEmailValid reaches sendOTP with
     * OTPType.LOGIN, and a mobile number in this field is rejected here.
     */
    View.OnClickListener generateOTP = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (!StringUtil.isNullOrEmpty(binding.etEmail.getText().toString()) && Util.isEmailValid(binding.etEmail.getText().toString())) {
                sendOTP(binding.etEmail, OTPType.LOGIN);
            } else {
                UIUtilities.showSnackBar(LoginActivity.this, getString(R.string.enter_valid_email_login_error));
            }
        }
    };

    /**
     * Opens the in-screen VIA sign-in panel rather than a separate dialog.
     */
    View.OnClickListener viaOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            showLoginDialog();
        }
    };

    /**
     * Touching the OTP field hides the OTP progress bar; returning false leaves the touch
     * unconsumed, so the field's own focus and cursor handling still run.
     */
    View.OnTouchListener onTouchListener = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View view, MotionEvent motionEvent) {
            cancelOtpProgressBar();

            return false;
        }
    };

    /**
     * Refer-and-earn OTP request: an invitee code must be typed first, then the mobile number must
     * pass Util.isMobileNumberValid. Each failure shows its own snackbar and sends nothing.
     */
    View.OnClickListener otpGenerateListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            if (StringUtil.isNullOrEmpty(binding.inviteeCode.getText().toString())) {
                UIUtilities.showSnackBar(LoginActivity.this, R.string.enter_invitee_code_error);
            } else if (Util.isMobileNumberValid(binding.etmobile.getText().toString())) {
                otpGenerateOption(binding.etmobile);
            } else {
                UIUtilities.showSnackBar(LoginActivity.this, R.string.enter_your_mobile);
            }
        }
    };

    /**
     * Boolean.valueOf gives true only for the text "true" in any case, so a missing or different
     * stored value takes the plain path. Both paths send a REFER_AND_EARN OTP; the true path adds
     * the countdown dialog.
     */
    private void otpGenerateOption(EditText etmobile) {
        boolean timer = Boolean.valueOf(KeyValueDatabase.getValueFor(this, GKeyValueDatabase.KEY.VERIFY_OTP_THROUGH_CALL_OPTION));
        if (timer) {
            setTimerCount(etmobile);
        } else {
            sendOTP(etmobile, OTPType.REFER_AND_EARN);
        }
    }

    /**
     * Sends the OTP before building the dialog, then shows a non-cancelable dialog whose only
     * button, labelled Cancel and with no listener, just closes it. The timer runs 180000 ms in
     * 1000 ms steps, which is three minutes of one-second ticks.
     */
    private void setTimerCount(EditText etmobile) {
        sendOTP(etmobile, OTPType.REFER_AND_EARN);

        AlertDialog.Builder dialog = new AlertDialog.Builder(this);

        final TextView message = new TextView(this);
        message.setText(getString(R.string.wait_for_otp));
        final TextView tvTimer = new TextView(this);
        tvTimer.setTextColor(getResources().getColor(R.color.new_via_red));
        tvTimer.setTextSize(20);
        tvTimer.setPadding(10, 10, 10, 10);

        final LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        lp.setMargins(20, 20, 20, 20);
        layout.addView(message, lp);

        lp.setMargins(50, 20, 50, 50);
        layout.addView(tvTimer, lp);
        dialog.setView(layout);
        dialog.setCancelable(false);
        View dialogTitle = UIUtilities.setCustomDialogTitle(this, getString(R.string.generate_otp));
        dialog.setCustomTitle(dialogTitle);
        dialog.setPositiveButton(getString(R.string.dialog_button_Cancel), null);
        // time count in milli sec
        myCountDownTimer = new MyCountDownTimer(180000, 1000, this, tvTimer,
                message);
        myCountDownTimer.start();
        otpDialog = dialog.create();
        UIUtilities.showDialogWithGreenDivider(this, otpDialog);

    }

    /**
     * Starts or restarts Google login polling: the task runs at once (delay 0) and then every 5000
     * ms on the Timer's own thread. Calling this again leaves any earlier Timer running, so
     * onStart relies on onStop having cancelled it.
     */
    @Override
    public void setToken(String idToken, String email) {
        googleIdToken = idToken;
        googleEmail = email;
        googleTimer = new Timer();
        isGoogleLogin = true;
        googleTimer.scheduleAtFixedRate(new GoogleLoginTimer(this, idToken, email), 0, 5000);
    }

    /**
     * Turns the sign-in panel into an OTP entry step for the given request. The email field is
     * hidden, the OTP field is shown, and the button's listener is replaced so the next tap
     * submits the OTP instead of generating one.
     */
    public void showLoginDetails(final LoginRequest loginRequest) {
        binding.tilEmail.setVisibility(View.GONE);
        binding.tilLoginOTP.setVisibility(View.VISIBLE);
        binding.btSignIn.setText("Sign In");
        binding.btSignIn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setLoginDetails(loginRequest);
            }
        });
    }

    /**
     * An empty OTP returns silently with no message. Otherwise the referrer code is stored first,
     * then a VIA login is sent with the request's email or mobile, an empty string where
     * loginRequest passes the password, and the OTP in the slot loginRequest leaves empty.
     */
    private void setLoginDetails(LoginRequest loginRequest) {
        String otp;
        otp = binding.etLoginOTP.getText().toString();
        if (StringUtil.isNullOrEmpty(otp))
            return;
        setReferrerCode();
        LoginHandler loginHandler = new LoginHandler(this);
        loginHandler.executeLoginRequest(UserInformation.LOGIN_TYPE.VIA,
                loginRequest.getEmailOrMobile(), null, "",
                otp, "0", null);
    }

    private LoginResult facebookLoginResult = null;

    /**
     * Keeps the result because onCompleted needs its access token, then asks the Graph API for the
     * user's own profile. The response arrives asynchronously in onCompleted on this activity.
     */
    @Override
    public void onSuccess(LoginResult loginResult) {
        this.facebookLoginResult = loginResult;
        GraphRequest request = GraphRequest.newMeRequest(
                loginResult.getAccessToken(),
                this);
        Bundle parameters = new Bundle();
        // Email must be among these fields, because onCompleted refuses a login without one.
        parameters.putString("fields", "id,name,first_name,last_name,email,gender,birthday");
        request.setParameters(parameters);
        request.executeAsync();
    }

    @Override
    public void onCancel() {
        Log.i("Login Cancelled ", "Facebook login cancelled by user.");
    }

    /**
     * On Facebook login exception
     */
    @Override
    public void onError(FacebookException exception) {
        showAlert(null);
        Log.i("Login Error", "Facebook Login has some errors: "
                + exception.getMessage()
                + "\n"
                + exception.getStackTrace());
    }

    /**
     * A null object does nothing. With CleverTap enabled, the profile sent uses the stored email
     * id as Identity and the traveller mobile number as Phone, falling back to the account mobile
     * number when the traveller number is empty.
     */
    @Override
    public void onCompleted(JSONObject object, GraphResponse response) {
        if (object != null) {
            try {
                if (KeyValueDatabase.isCleverTapEnable(this)) {

                    Map<String, Object> profileUpdate = new HashMap<>();
                    String phontNumber = PreferenceManagerHelper.getString(this, PreferenceKey.TRAVELLER_MOBILE_NUMBER, "");
                    if (StringUtil.isNullOrEmpty(phontNumber)) {
                        phontNumber = PreferenceManagerHelper.getString(this, PreferenceKey.MOBILE_NUMBER, "");
                    }
                    profileUpdate.put("Identity", PreferenceManagerHelper.getString(this, PreferenceKey.USER_EMAIL_ID, ""));
                    profileUpdate.put("Phone", phontNumber);
                    cleverTapAPI.onUserLogin(profileUpdate);
                }

                // optString returns an empty string for a missing key, so a Facebook account that
                // shares no email ends here: the session is logged out and the user is asked to
                // add one.
                String email = object.optString("email");

                if (StringUtil.isNullOrEmpty(email)) {
                    FacebookHandler.callFacebookLogout(this);
                    Toast.makeText(getApplicationContext(),
                            "Please add email id in your facebook account",
                            Toast.LENGTH_LONG).show();
                } else {
                    // The stored LoginResult supplies the access token sent along with the email;
                    // if onSuccess has not run, no request is made.
                    if (facebookLoginResult != null) {
                        LoginHandler loginHandler = new LoginHandler(this);
                        loginHandler.executeLoginRequest(UserInformation.LOGIN_TYPE.FACEBOOK,
                                email, facebookLoginResult
                                        .getAccessToken().getToken(), null, "",
                                "0", null
                        );
                    }
                }
            } catch (Exception e) {
                // Any exception, from the CleverTap update or the login request, logs the Facebook
                // session out and shows no message.
                FacebookHandler.callFacebookLogout(this);
            }
        }
    }

    @Override
    protected void onStop() {
        // Stops the Google polling when the activity leaves the foreground. isGoogleLogin is not
        // reset here, so onStart resumes the polling.
        super.onStop();
        if (googleTimer != null)
            googleTimer.cancel();
    }

    /**
     * Resumes polling only if a Google login had started before onStop; setToken builds a new
     * Timer because the old one was cancelled.
     */
    @Override
    protected void onStart() {
        super.onStart();
        if (isGoogleLogin && googleTimer != null)
            setToken(googleIdToken, googleEmail);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Runs before setContentView because the inflated layout contains the Facebook login
        // button, which uses the initialized SDK.
        FacebookSdk.sdkInitialize(getApplicationContext());
        binding = DataBindingUtil.setContentView(this, R.layout.activity_login);
        callbackManager = CallbackManager.Factory.create();
        UIUtilities.setToolBar(this);
        UIUtilities.hideActionBar(this);
        // Must come before initUIElements, which reads isOnlyLogin and referPointClaim.
        getDataFromIntend();
        initUIElements();
        UIUtilities.hideKeyboard(this); // hide keyboard
        // Runs after initUIElements, so the Google button it may hide already has its listener and
        // text.
        controlGoogleLoginFromGTM();

        // Resets the Google success flag on every creation, so it starts false for this screen.
        PreferenceManagerHelper.putBoolean(this, PreferenceKey.GOOGLE_SIGN_IN_SUCCESSFULL, false);
        edtEmail = (ViaEditText) findViewById(R.id.et_email);
        edtEmail.getText().toString().trim();

        setOnClickListener();

        client = new GoogleApiClient.Builder(this).
                addApi(AppIndex.API).build();
        // In refer-point-claim mode the general permissions dialog is skipped, because
        // inviteeReferLayout has already started the SMS permission path through registerReceiver.
        if (!referPointClaim) {
            DynamicPermissionsHandler permissionsHandler = new DynamicPermissionsHandler(this);
            permissionsHandler.displayMultiplePermissionsDialog(new String[0]);
        }
    }

    /**
     * Handles only checkbox toggles; the starting mode is chosen in showLoginDialog when the panel
     * opens.
     */
    private void setOnClickListener() {

        if (binding != null) {
            binding.cbLoginOTP.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                    if (isChecked) {
                        setLoginWithOtpView();
                    } else {
                        setLoginView();
                    }
                }
            });
        }

    }

    /**
     * Password mode: email and password are shown, the OTP field is hidden, and the button points
     * at loginUser.
     */
    private void setLoginView() {
        binding.tilLoginOTP.setVisibility(View.GONE);
        binding.tilPassword.setVisibility(View.VISIBLE);
        binding.tilEmail.setVisibility(View.VISIBLE);
        binding.btSignIn.setText("Sign In");
        binding.btSignIn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loginUser();
            }
        });
    }

    /**
     * OTP mode: password and OTP fields are hidden and the button generates an email OTP;
     * showLoginDetails later reveals the OTP field.
     */
    private void setLoginWithOtpView() {
        binding.tilEmail.setVisibility(View.VISIBLE);
        binding.tilPassword.setVisibility(View.GONE);
        binding.btSignIn.setText("Generate OTP");
        binding.tilLoginOTP.setVisibility(View.GONE);
        binding.btSignIn.setOnClickListener(generateOTP);

    }

    private void getDataFromIntend() {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            isOnlyLogin = bundle.getBoolean("only_sign_in");
            referPointClaim = bundle.getBoolean("refer_point_claim");
        }
    }

    /**
     * An empty or missing IS_GOOGLE_LOGIN_ENABLED value counts as "true", and any exception also
     * leaves the button visible. Boolean.parseBoolean accepts only "true" in any case, so "false",
     * or other text such as "1", hides the Google button.
     */
    private void controlGoogleLoginFromGTM() {
        boolean isGooglePlusLogin = true;
        try {
            String isEnabled = KeyValueDatabase.getValueFor(this, GKeyValueDatabase.KEY.IS_GOOGLE_LOGIN_ENABLED);
            if (StringUtil.isNullOrEmpty(isEnabled)) {
                isEnabled = "true";
            }
            isGooglePlusLogin = Boolean.parseBoolean(isEnabled);
        } catch (Exception e) {
            isGooglePlusLogin = true;
        }
        if (!isGooglePlusLogin && binding.btnSignIn != null) {
            binding.btnSignIn.setVisibility(View.GONE);
        }
    }

    private void initUIElements() {
        binding.etOTP.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                cancelOtpProgressBar();
                return false;
            }
        });

        binding.btGenerateOtp.setOnClickListener(otpGenerateListener);

        binding.etOTP.setOnTouchListener(onTouchListener);

        // The OTP area starts hidden and is shown again by setOtpMassege or showOtpProgressBar.
        binding.llOTP.setVisibility(View.GONE);

        // Only a stored "true" keeps the OTP validation area; a missing value hides it.
        String otpGenerationValue = KeyValueDatabase.getValueFor(this, GKeyValueDatabase.KEY.OTP_GENERATION);
        boolean otpGeneration = Boolean.valueOf(otpGenerationValue);
        if (!otpGeneration) {
            findViewById(R.id.llOtpValidate).setVisibility(View.GONE);
            binding.llOTP.setVisibility(View.GONE);
        }
        TextView drawer = (TextView) findViewById(R.id.ic_drawer);
        drawer.setText(getResources().getText(R.string.icon_back_arrow));
        drawer.setPadding(10, 0, 0, 0);

        binding.advTv.setText(Html.fromHtml("<small>Advantages:<br>\u2606 Express Check Out<br>\u2606 Save Passenger Details<br>\u2606 Refer Friends and Earn ViaPoints<br></small>"));
        // The hide link goes back from the sign-in panel to the provider choices, the same view
        // change onBackPressed makes.
        binding.tvHideViaLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                binding.llViaSigin.setVisibility(View.GONE);
                binding.loginLayout.setVisibility(View.VISIBLE);
                binding.advTv.setVisibility(View.VISIBLE);
            }
        });
        binding.llInviteeCode.setVisibility(View.GONE);

        // Sign-in-only callers get the screen without the login feature block.
        if (isOnlyLogin) {
            findViewById(R.id.llLoginFeature).setVisibility(View.GONE);
        }
        if (referPointClaim) {
            inviteeReferLayout();
        }

        // A stored referrer code is shown greyed and disabled so it cannot be edited; with none
        // stored, the field stays editable. setReferrerCode likewise never overwrites a stored
        // code.
        String referrerCode = PreferenceManagerHelper.getString(this, PreferenceKey.REFERRER_CODE, "");
        if (StringUtil.isNullOrEmptyOrZero(referrerCode)) {
            binding.inviteeCode.setVisibility(View.VISIBLE);
        } else {
            binding.inviteeCode.setVisibility(View.VISIBLE);
            binding.inviteeCode.setTextColor(getResources().getColor(R.color.dark_grey));
            binding.inviteeCode.setText(PreferenceManagerHelper.getString(this, PreferenceKey.REFERRER_CODE, ""));
            binding.inviteeCode.setEnabled(false);
        }

        binding.btnViaLogin.setOnClickListener(viaOnClickListener);
        //facebook login
        initFBLogin();
        //google plus login
        GoogleLoginHandler.setGooglePlusButtonText(binding.btnSignIn,
                "Continue with Google");
        // Stores the referrer code before Google sign-in starts; onActivityResult treats request
        // code 0 as the Google sign-in result.
        binding.btnSignIn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setReferrerCode();
                gPlusHandler.signIn();
            }
        });
        // Tapping this area acts like the back key, so it follows onBackPressed's rules.
        llNew = (LinearLayout) findViewById(R.id.llNew);
        llNew.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        binding.tvForgotPassword.setText(UIUtilities.fromHtml(getString(R.string.forgot_password_underline)));
        binding.tvSignUp.setText(UIUtilities.fromHtml(getString(R.string.sign_up_underline)));

    }

    /**
     * Refer-and-earn mode hides the login panels and shows the invitee field, prefilled from
     * preferences. It then calls registerReceiver with REFER_AND_EARN, so an OtpGenerateHandler
     * exists and permission request 516 is checked before any OTP is requested.
     */
    public void inviteeReferLayout() {
        binding.llInviteeCode.setVisibility(View.VISIBLE);
        binding.loginSeperater.setVisibility(View.GONE);
        binding.llViaSigin.setVisibility(View.GONE);
        binding.loginLayout.setVisibility(View.GONE);
        String storedreferer = PreferenceManagerHelper.getString(this, PreferenceKey.REFERRER_CODE, "");
        if (!StringUtil.isNullOrEmpty(storedreferer)) {
            binding.inviteeCode.setText(storedreferer);
        }

        registerReceiver(OTPType.REFER_AND_EARN);
    }

    private void initFBLogin() {
        binding.btnFacebook.setLoginBehavior(LoginBehavior.NATIVE_WITH_FALLBACK);
        binding.btnFacebook.setLoginBehavior(LoginBehavior.NATIVE_ONLY);
        binding.btnFacebook.setLoginBehavior(LoginBehavior.WEB_ONLY);
        // Email is requested along with the public profile because onCompleted logs out any
        // account that returns no email.
        binding.btnFacebook.setReadPermissions(Arrays.asList("public_profile", "email"));
        binding.btnFacebook.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setReferrerCode();

            }
        });
        binding.btnFacebook.registerCallback(callbackManager, this);
    }

    /**
     * Called before password, OTP, Facebook and Google logins. The typed invitee code is copied
     * into REFERRER_CODE only when the stored value is null, empty or zero by
     * StringUtil.isNullOrEmptyOrZero, so a stored code wins. The OTP field text is always written
     * to OTP_NUMBER, even when it is empty.
     */
    private void setReferrerCode() {

        if (StringUtil.isNullOrEmptyOrZero(PreferenceManagerHelper.getString(this, PreferenceKey.REFERRER_CODE, ""))) {
            PreferenceManagerHelper.putString(this, PreferenceKey.REFERRER_CODE, binding.inviteeCode.getText().toString());
        }

        PreferenceManagerHelper.putString(this, PreferenceKey.OTP_NUMBER, binding.etOTP.getText().toString());

    }


    /**
     * Builds the registration form in code. The sign-up button is a plain view inside the layout,
     * not a dialog button, so a failed check leaves the dialog open with its errors showing. Valid
     * input goes to RegisterHandler, and closeRegisterDialogAlert cancels the dialog.
     */
    public void showRegisterDialog() {
        //Instantiate builder variable
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(Html.fromHtml(getString(R.string.register_with_via)));

        final Spinner titleSpinner = new Spinner(this);
        // "Title" at index 0 is a placeholder, and the click handler rejects it.
        String[] choice = {"Title", "Mr.", "Miss.", "Mrs."};

        //create a adapter from String choice Array
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, choice);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        // set adapter to spinner
        titleSpinner.setAdapter(adapter);

        final EditText etFirstName = new EditText(this);
        etFirstName.setHint(R.string.first_name_field);
        etFirstName.setInputType(InputType.TYPE_TEXT_FLAG_CAP_WORDS | InputType.TYPE_TEXT_VARIATION_PERSON_NAME);
        etFirstName.setLongClickable(false);
        etFirstName.setInputType(InputType.TYPE_CLASS_TEXT);
        // Any inserted text containing a character other than an ASCII letter or a space is
        // dropped whole: typing "a" passes, "Ann Marie" passes, but pasting "Ann-Marie" inserts
        // nothing. Deletions still work, because their replacement is empty either way.
        etFirstName.setFilters(new InputFilter[]{new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                if (source.equals("")) {
                    // for backspace
                    return source;
                }
                if (source.toString().matches("[a-zA-Z ]+")) {
                    return source;
                }
                return "";
            }
        }});

        final EditText etLastName = new EditText(this);
        etLastName.setHint(R.string.last_name_field);
        etLastName.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_CAP_WORDS | InputType.TYPE_TEXT_VARIATION_PERSON_NAME);
        etLastName.setLongClickable(false);
        // Same filter as the first name, so accented letters such as "é" are rejected too.
        etLastName.setFilters(new InputFilter[]{new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                if (source.equals("")) { // for backspace
                    return source;
                }
                if (source.toString().matches("[a-zA-Z ]+")) {
                    return source;
                }
                return "";
            }
        }});

        final EditText etEmail = new EditText(this);
        etEmail.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
        etEmail.setHint(R.string.email);
        etEmail.setLongClickable(false);

        final EditText etMobile = new EditText(this);
        etMobile.setHint(R.string.phone_field);
        // Sets only the keyboard type; the click handler's Util.isIntNumber check decides whether
        // the number is accepted.
        etMobile.setRawInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        etMobile.setLongClickable(false);

        final EditText etPassword = new EditText(this);
        etPassword.setHint(R.string.password_field);
        etPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
        etPassword.setLongClickable(false);

        final EditText etConfirmPassword = new EditText(this);
        etConfirmPassword.setHint(R.string.confirm_password_field);
        etConfirmPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
        etConfirmPassword.setLongClickable(false);

        ViaCTAButton button = new ViaCTAButton(this);
        button.setText(R.string.sign_up_button);
        button.setTextColor(getResources().getColor(R.color.white));

        // create a linear layout to add the edit text fields vertically
        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);

        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        lp.setMargins(20, 10, 20, 10);
        layout.setBackgroundColor(getResources().getColor(R.color.white));
        layout.addView(titleSpinner, lp);
        layout.addView(etFirstName, lp);
        layout.addView(etLastName, lp);
        layout.addView(etEmail, lp);
        layout.addView(etMobile, lp);
        layout.addView(etPassword, lp);
        layout.addView(etConfirmPassword, lp);
        lp.setMargins(0, 10, 0, 0);
        layout.addView(button, lp);
        layout.setPadding(20, 10, 20, 10);

        builder.setView(layout);
        builder.setCancelable(true);

        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The first pass flags each empty field with its own error. An empty or
                // non-numeric mobile sets an error but leaves isQualified alone, so the combined
                // check below is what blocks an empty mobile, and the numeric check inside the
                // second pass blocks the rest.
                String title = titleSpinner.getSelectedItem().toString();
                String firstName = etFirstName.getEditableText().toString();
                String lastName = etLastName.getEditableText().toString();
                String email = etEmail.getEditableText().toString();
                String mobile = etMobile.getEditableText().toString();
                String password = etPassword.getEditableText().toString();
                String confirmPassword = etConfirmPassword.getEditableText().toString();

                boolean isQualified = true;

                if (title.equalsIgnoreCase("Title")) {
                    isQualified = false;
                    UIUtilities.showSnackBar(getApplicationContext(), "Please, Select Title.");
                }
                if (StringUtil.isNullOrEmpty(firstName)) {
                    isQualified = false;
                    etFirstName.setError("Please, Enter First Name");
                }
                if (StringUtil.isNullOrEmpty(lastName)) {
                    isQualified = false;
                    etLastName.setError("Please, Enter Last Name");
                }
                if (StringUtil.isNullOrEmpty(email)) {
                    isQualified = false;
                    etEmail.setError("Please, Enter Email");
                }
                // Sets only the error text; this check does not change isQualified.
                if (StringUtil.isNullOrEmpty(mobile) || !Util.isIntNumber(mobile)) {
                    etMobile.setError("Please, Enter Valid Mobile Number");
                }
                if (StringUtil.isNullOrEmpty(password)) {
                    isQualified = false;
                    etPassword.setError("Please, Enter Password");
                }
                if (StringUtil.isNullOrEmpty(confirmPassword)) {
                    isQualified = false;
                    etConfirmPassword.setError("Please, Enter Confirm Password");
                }
                if (title.equalsIgnoreCase("Title") || StringUtil.isNullOrEmpty(firstName) ||
                        StringUtil.isNullOrEmpty(lastName) || StringUtil.isNullOrEmpty(email) ||
                        StringUtil.isNullOrEmpty(mobile) || StringUtil.isNullOrEmpty(password) ||
                        StringUtil.isNullOrEmpty(confirmPassword)) {
                    isQualified = false;
                }
                // Format checks run only when every field is filled: valid email, numeric mobile,
                // a password of at least 8 characters ("abc12345" passes, "abc1234" fails), and
                // matching passwords. All failures are shown together before nothing is sent.
                if (isQualified) {
                    if (!Util.isEmailValid(email)) {
                        etEmail.setError("please, enter the valid email");
                        isQualified = false;
                    }
                    if (!Util.isIntNumber(mobile)) {
                        etMobile.setError("Please,enter a valid Mobile Number");
                        isQualified = false;
                    }
                    if (password.length() < 8) {
                        etPassword.setError("Please,enter a valid password, which is atleast 8 characters long.");
                        isQualified = false;
                    }
                    if (!password.equals(confirmPassword)) {
                        UIUtilities.showSnackBar(getApplicationContext(), "Sorry, Confirm password not matching with password");
                        isQualified = false;
                    }
                    if (isQualified) {
                        SignUpRequest signUpRequest = new SignUpRequest();
                        signUpRequest.setTitle(title);
                        signUpRequest.setName(firstName + " " + lastName);
                        signUpRequest.setEmail(email.trim().toLowerCase());
                        signUpRequest.setPassword(password);
                        signUpRequest.setRole("0");
                        signUpRequest.setMobile(mobile);
                        signUpRequest.setIsOtpFlow("true");
                        signUpRequest.setDeviceId(UIUtilities.getDeviceId(LoginActivity.this));
                        // The ISD code comes from the country-wise controller, not from the typed
                        // number.
                        signUpRequest.setIsdCode(CountryWiseFeatureController.getCountryWiseISDCodeInt(LoginActivity.this));
                        new RegisterHandler(LoginActivity.this).executeRegisterRequest(signUpRequest, "0");
                    }
                }
            }
        });

        registerDialogAlert = builder.create();
        //Show it
        UIUtilities.showDialogWithGreenDivider(this, registerDialogAlert);
    }

    /**
     * Does nothing before showRegisterDialog has created the dialog.
     */
    public void closeRegisterDialogAlert() {
        if (registerDialogAlert != null) {
            registerDialogAlert.cancel();
        }
    }

    /**
     * Opens the VIA sign-in panel over the provider choices. In OTP mode only the OTP view is set;
     * the forgot-password and register links get listeners only on the password branch.
     */
    public void showLoginDialog() {
        binding.llViaSigin.setVisibility(View.VISIBLE);
        binding.loginLayout.setVisibility(View.GONE);
        binding.advTv.setVisibility(View.GONE);
        if (binding.cbLoginOTP.isChecked()) {
            setLoginWithOtpView();
        } else {
            binding.etEmail.setVisibility(View.VISIBLE);

            binding.tvForgotPassword.setOnClickListener(sendPassword);
            binding.btSignIn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    loginUser();
                }
            });

            binding.llOpenViaRegister.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showRegisterDialog();
                }
            });
        }
    }

    /**
     * An empty username or password shows one shared snackbar. Otherwise the referrer code is
     * stored before the request is sent.
     */
    private void loginUser() {
        String username = binding.etEmail.getEditableText().toString();
        String password = binding.etPassword.getEditableText().toString();

        if (StringUtil.isNullOrEmpty(username) || StringUtil.isNullOrEmpty(password)) {
            UIUtilities.showSnackBar(getApplicationContext(), R.string.login_email_error);
        } else {
            setReferrerCode();
            loginRequest(username, password);
        }
    }

    /**
     * Dismisses and clears viaSigninDialog when one is set, then opens the forgot-password dialog.
     */
    View.OnClickListener sendPassword = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            if (viaSigninDialog != null) {
                viaSigninDialog.dismiss();
                viaSigninDialog = null;
            }
            showForgotPasswordDialog();
        }
    };

    /**
     * The send button passes the typed text to sendOTP as FORGOT_PASSWORD, which does its own
     * email or mobile validation.
     */
    public void showForgotPasswordDialog() {
        LinearLayout dialogLayout = new LinearLayout(this);
        dialogLayout.setOrientation(LinearLayout.VERTICAL);

        final EditText etUsername = new EditText(this);
        etUsername.setHint(getString(R.string.enter_your_mobile_email));
        etUsername.setTextColor(getResources().getColor(R.color.new_black));

        dialogLayout.addView(etUsername);

        AlertDialog dialog = UIUtilities.showDialogWithLayoutView(this, getString(R.string.title_activity_forgot_password), dialogLayout,
                getString(R.string.send_password), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int id) {
                        sendOTP(etUsername, OTPType.FORGOT_PASSWORD);
                    }
                });
        dialog.setCancelable(true);
    }

    /**
     * Accepts either a valid email or a mobile number valid for the current country; "abc" fails
     * both and only shows a snackbar. LOGIN goes straight to GenerateOTPForLoginHandler with no
     * SMS receiver. The other two types call registerReceiver first because that call creates
     * otpHandler. REFER_AND_EARN also saves the number as MOBILE_NUMBER, which onCompleted uses as
     * its phone fallback. A type with no case here sends nothing.
     */
    public void sendOTP(EditText etUsername, OTPType type) {
        String emailOrMobile = etUsername.getText().toString();
        if (StringUtil.isNullOrEmpty(emailOrMobile)
                || (!Util.isEmailValid(emailOrMobile)
                && !UIUtilities.isMobileNumberVaildCountryWise(emailOrMobile, this))) {
            UIUtilities.showSnackBar(this, getString(R.string.enter_valid_email_username));
        } else {
            LoginRequest login = new LoginRequest();
            login.setEmailOrMobile(emailOrMobile);
            login.setRole("0");
            switch (type) {
                case LOGIN:
                    GenerateOTPForLoginHandler loginHandler = new GenerateOTPForLoginHandler(this, login);
                    loginHandler.executeGenerateOtpRequest();
                    break;
                case FORGOT_PASSWORD:
                    registerReceiver(type);
                    otpHandler.executeForgotPasswordRequest(login);
                    break;
                case REFER_AND_EARN:
                    registerReceiver(type);
                    PreferenceManagerHelper.putString(this, PreferenceKey.MOBILE_NUMBER, emailOrMobile);
                    otpHandler.executeReferAndEarnRequest(emailOrMobile);
                    break;
            }
        }
    }

    /**
     * Reset-password dialog; the message line is added only when it is non-empty. The OTP field is
     * returned to the caller, and the OTP itself is not checked here, so an empty one is sent as
     * is.
     */
    public EditText showOTPDialog(String message, final String emailOrMobile) {
        LinearLayout dialogLayout = new LinearLayout(this);
        dialogLayout.setOrientation(LinearLayout.VERTICAL);

        TextView textView = new TextView(this);
        textView.setText(message);
        textView.setTextColor(getResources().getColor(R.color.new_via_red));
        final EditText etOTP = new EditText(this);
        etOTP.setHint(getString(R.string.enter_the_otp));
        etOTP.setTextColor(getResources().getColor(R.color.new_black));
        final EditText etPassword = new EditText(this);
        etPassword.setHint(getString(R.string.enter_password));
        etPassword.setTextColor(getResources().getColor(R.color.new_black));
        etPassword.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);


        if (!StringUtil.isNullOrEmpty(message)) {
            dialogLayout.addView(textView);
        }

        dialogLayout.addView(etOTP);
        dialogLayout.addView(etPassword);
        final AlertDialog alertDialog = UIUtilities.getDialogWithLayoutVieWithoutShowing(this, getString(R.string.reset_password),
                dialogLayout, getString(R.string.title_verify_otp), null, getString(R.string.dialog_button_Cancel), null);

        // A password that is empty or shorter than 8 characters, such as "abc1234", only sets an
        // error. Otherwise the reset is sent, the app cache directory is deleted, and the dialog
        // closes.
        final View.OnClickListener verify = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (StringUtil.isNullOrEmpty(etPassword.getText().toString()) || (etPassword.getText().toString().length() < 8)) {
                    etPassword.setError(getString(R.string.enter_new_password));
                } else {

                    resetPassword(emailOrMobile, etOTP, etPassword);
                    deleteCache(LoginActivity.this.getApplicationContext());

                    alertDialog.dismiss();
                }
            }
        };

        // The listener is attached in onShow because getButton returns the button only after the
        // dialog is shown. Replacing the click listener removes the default dismiss-on-click, so a
        // failed check keeps the dialog open.
        alertDialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialog) {
                alertDialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(verify);
            }
        });
        alertDialog.setCancelable(false);
        UIUtilities.showDialogWithGreenDivider(this, alertDialog);

        return etOTP;

    }

    /**
     * The handler gets emailOrMobile through its field as well as inside the request object.
     */
    public void resetPassword(String emailOrMobile, EditText etOTP, EditText etPassword) {
        OTPVerificationRequest otpVerificationRequest = new OTPVerificationRequest();
        otpVerificationRequest.setEmailOrMobile(emailOrMobile);
        otpVerificationRequest.setPassword(etPassword.getText().toString());
        otpVerificationRequest.setOtp(etOTP.getText().toString());
        otpVerificationRequest.setRole("0");
        ResetPasswordHandler resetPasswordHandler = new ResetPasswordHandler(this);
        resetPasswordHandler.emailOrMobile = emailOrMobile;
        resetPasswordHandler.executeResetPasswordRequest(otpVerificationRequest);
    }

    /**
     * VIA password login: the password goes in the fourth argument, an empty OTP in the fifth, and
     * role "0".
     */
    public void loginRequest(String username, String password) {

        LoginHandler loginHandler = new LoginHandler(this);
        loginHandler.executeLoginRequest(UserInformation.LOGIN_TYPE.VIA,
                username, null, password,
                "", "0", null);
    }

    /**
     * Cancelling the countdown stops ticks from touching views after destroy. The unregister
     * exception is swallowed when otpHandler is null or was never registered, for example after a
     * LOGIN-only flow or a denied permission.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (myCountDownTimer != null) {
            myCountDownTimer.cancel();
        }
        try {
            unregisterReceiver(otpHandler);
        } catch (Exception ignored) {

        }
    }

    /**
     * Always replaces otpHandler with a new one tied to the type, even when SMS permission is
     * missing, so sendOTP can use it either way. The type sets the permission request code:
     * FORGOT_PASSWORD gives 517, REFER_AND_EARN gives 516, and any other type gives 0. Code 0
     * matches no case in registerSMSReceiver, so nothing is registered.
     */
    private void registerReceiver(OTPType otpType) {
        try {
            unregisterReceiver(otpHandler);
        } catch (Exception ignored) {
        }
        otpHandler = new OtpGenerateHandler(this, otpType);
        int permission = 0; // Default
        switch (otpType) {
            case FORGOT_PASSWORD:
                permission = 517;
                break;
            case REFER_AND_EARN:
                permission = 516;
                break;
        }
        registerSMSReceiver(permission);
    }

    // 516: SMS permission request for refer and earn, 517: for forgot password
    private void registerSMSReceiver(int permission) {
        // 516 goes through DynamicPermissionsHandler with a rationale message, and a later grant
        // registers the receiver in onRequestPermissionsResult. 517 only checks the current grant
        // and never asks, so without RECEIVE_SMS no receiver is registered for the forgot-password
        // flow.
        boolean isPermissionGranted = false;
        switch (permission) {
            case 516:
                DynamicPermissionsHandler permissionsHandler = new DynamicPermissionsHandler(this);
                isPermissionGranted = permissionsHandler.isPermissionGranted(
                        Manifest.permission.RECEIVE_SMS,
                        516,
                        getString(R.string.sms_receive_permission_rationale_message));
                break;
            case 517:
                isPermissionGranted = ActivityCompat.checkSelfPermission(
                        this,
                        Manifest.permission.RECEIVE_SMS
                ) == PackageManager.PERMISSION_GRANTED;
                break;
        }
        if (isPermissionGranted) {
            // The receiver listens for the system's SMS-received broadcast.
            IntentFilter intentFilter = new IntentFilter("android.provider.Telephony.SMS_RECEIVED");
            registerReceiver(otpHandler, intentFilter);
        }
    }

    /**
     * Shows the remaining seconds in tvTimer at each interval. On finish it hides the timer and
     * replaces the waiting message.
     */
    public class MyCountDownTimer extends CountDownTimer {
        private BaseDefaultActivity activity;
        private TextView tvTimer, tvMessage;

        public MyCountDownTimer(long startTime, long interval,
                                BaseDefaultActivity activity, TextView tvTimer,
                                TextView tvMessage) {

            super(startTime, interval);
            this.activity = activity;
            this.tvTimer = tvTimer;
            this.tvMessage = tvMessage;
        }

        @Override
        public void onFinish() {
            tvTimer.setVisibility(View.GONE);
            tvMessage.setText(activity.getString(R.string.otp_verify_user_message));
        }

        /**
         * Integer division truncates, so 179400 ms remaining shows as 179.
         */
        @Override
        public void onTick(long remainingTime) {
            tvTimer.setText(activity.getString(
                    R.string.remaining_time, (remainingTime / 1000)));
        }

    }

    /**
     * Request code 0 is handled as Google sign-in. Every RESULT_OK result is also forwarded to
     * Facebook. Codes 100 and 200 are further Google cases that reset the Google state or retry.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // request code 0: Google sign-in
        if (requestCode == 0) {
            // A NullPointerException while reading or handling the result cancels any polling
            // Timer, clears the Google flag, and shows the failure toast.
            GoogleSignInResult result = null;
            try {
                result = Auth.GoogleSignInApi.getSignInResultFromIntent(data);
                handleSignInResult(result);
            } catch (NullPointerException e) {
                if (googleTimer != null)
                    googleTimer.cancel();
                isGoogleLogin = false;
                UIUtilities.showToast(this, getString(R.string.login_failure));
            }
        }
        // Any RESULT_OK result, whatever its request code, including 0, goes to the Facebook
        // callback manager; other result codes never reach it.
        if (resultCode == RESULT_OK) {
            callbackManager.onActivityResult(requestCode, resultCode, data);
        }
        // Request code 100 always counts as a Google failure: the flag is cleared, a toast is
        // shown, and the progress bar is hidden.
        if (requestCode == 100) {
            isGoogleLogin = false;
            UIUtilities.showToast(this, getString(R.string.login_failure));
            if (isProgressBardDisplayed()) {
                hideProgressBar();
            }
        }
        // Request code 200 retries Google sign-in unless the result was cancelled or gPlusHandler
        // is missing, in which case it fails like code 100.
        if (requestCode == 200) {
            if (gPlusHandler != null && resultCode != RESULT_CANCELED) {
                gPlusHandler.signIn();
            } else {
                isGoogleLogin = false;
                UIUtilities.showToast(this, getString(R.string.login_failure));
                if (isProgressBardDisplayed()) {
                    hideProgressBar();
                }
            }

        }
    }

    /**
     * Success passes the account's id token and email to setToken, which starts polling. A failed
     * or null result clears isGoogleLogin, shows the failure toast and hides progress. An
     * exception shows the client-not-connected toast and leaves isGoogleLogin as it was.
     */
    private void handleSignInResult(GoogleSignInResult result) {
        try {
            if (result != null) {
                if (result.isSuccess()) {
                    GoogleSignInAccount acct = result.getSignInAccount();
                    String tokenId = acct.getIdToken();
                    String emailId = acct.getEmail();
                    setToken(tokenId, emailId);
                } else {
                    isGoogleLogin = false;
                    UIUtilities.showToast(this, getString(R.string.login_failure));
                    if (isProgressBardDisplayed()) {
                        hideProgressBar();
                    }
                }
            } else {
                isGoogleLogin = false;
                UIUtilities.showToast(this, getString(R.string.login_failure));
                if (isProgressBardDisplayed()) {
                    hideProgressBar();
                }
            }

        } catch (Exception e) {
            UIUtilities.showToast(this, getString(R.string.google_client_not_connected));
        }
    }

    /**
     * A grant shows a toast. For refer and earn it also registers the SMS receiver.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // A 516 grant registers the current otpHandler right away, because registerSMSReceiver
        // skipped it while permission was missing. A 517 grant registers nothing, so the
        // forgot-password receiver waits for the next registerReceiver call.
        switch (requestCode) {
            case 516:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    UIUtilities.showToast(this, getString(R.string.receive_sms_permission_granted), false);
                    if (otpHandler != null) {
                        registerReceiver(otpHandler, new IntentFilter("android.provider.Telephony.SMS_RECEIVED"));
                    }
                }
                break;
            case 517:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    UIUtilities.showToast(this, getString(R.string.receive_sms_permission_granted), false);
                }
                break;
        }
    }

    /**
     * Back first closes the VIA sign-in panel and shows the provider choices. It leaves the screen
     * only when that panel is hidden and no Google login is running.
     */
    @Override
    public void onBackPressed() {
        if (binding.llViaSigin.getVisibility() == View.VISIBLE) {
            binding.llViaSigin.setVisibility(View.GONE);
            binding.loginLayout.setVisibility(View.VISIBLE);
            binding.advTv.setVisibility(View.VISIBLE);
        } else if (isGoogleLogin) {
            // back is ignored while a Google login is running
        } else {
            super.onBackPressed();
        }

    }

    /**
     * show the OTP progress bar and layout
     */
    private void showOtpProgressBar() {
        // The null checks cover bound views that may be missing from the layout.
        if (binding.otpProgress != null)
            binding.otpProgress.setVisibility(View.VISIBLE);
        if (binding.llOTP != null)
            binding.llOTP.setVisibility(View.VISIBLE);
    }

    /**
     * hide the OTP progress bar
     */
    private void cancelOtpProgressBar() {
        if (binding.otpProgress != null)
            binding.otpProgress.setVisibility(View.GONE);

    }

    /**
     * show the received OTP and track the referral sign-up
     */
    public void setOtpMassege(String otp) {
        // Marks the field non-focusable with a tick so the filled code cannot be edited. It then
        // stops the countdown, closes the wait dialog and reports the referral.
        binding.llOTP.setVisibility(View.VISIBLE);
        binding.etOTP.setFocusable(false);
        binding.etOTP.setText(otp);
        binding.etOTP.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.tickvalid, 0);
        if (myCountDownTimer != null) {
            myCountDownTimer.cancel();
        }
        cancelOtpDialog();
        conversionForRefer(otp);
    }

    /**
     * Unlike setReferrerCode, this always overwrites REFERRER_CODE with the invitee field, then
     * reads it back for the tracking event. With no user information for the current login status,
     * an alert is shown and nothing is tracked or sent.
     */
    private void conversionForRefer(String otp) {
        PreferenceManagerHelper.putString(this, PreferenceKey.REFERRER_CODE, binding.inviteeCode.getText().toString());
        UserInformation userInformation = UIUtilities.getUserInformationByLoginStatus(this);
        if (userInformation != null) {
            userInformation.setOtp(otp);
            // The device id is turned into a String by appending an empty string; the OTP set just
            // above is read back from userInformation.
            TrackReferAndEarnSignUp referAndEarnSignUp
                    = new TrackReferAndEarnSignUp(PreferenceManagerHelper.getString(this,
                    PreferenceKey.REFERRER_CODE, ""),
                    UIUtilities.getDeviceIdForTracking(this) + "",
                    userInformation.getLoginType(),
                    userInformation.getOtp());
            TrackingEventHandler.trackEvent(this, referAndEarnSignUp.getEvent_primary_tracker(), referAndEarnSignUp.getEventMap());
            TransactionResponseListner transactionResponseListner = new TransactionResponseListner(this);
            transactionResponseListner.executeTranscationRequest(userInformation);
        } else {
            UIUtilities.showConfirmationAlert(this, R.string.alert, R.string.something_went_wrong_try_again_login_logout, R.string.dialog_button_Ok, null);
        }
    }

    /**
     * Exceptions are swallowed, including the case where otpDialog was never created because the
     * call-verify option was off.
     */
    private void cancelOtpDialog() {
        try {
            otpDialog.dismiss();
        } catch (Exception ex) {

        }
    }

    /**
     * Deletes the app cache directory together with the directory itself; any exception thrown
     * while walking it is printed and ignored.
     */
    public static void deleteCache(Context context) {
        try {
            java.io.File dir = context.getCacheDir();
            deleteDir(dir);

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Depth-first: for cache/ holding a.tmp and sub/b.tmp, it deletes a.tmp, then b.tmp, then sub,
     * then cache, though child order follows dir.list(). The first failed deletion returns false
     * and leaves the remaining entries. A null path, or one that is neither a file nor a
     * directory, returns false.
     */
    public static boolean deleteDir(java.io.File dir) {
        if (dir != null && dir.isDirectory()) {
            String[] children = dir.list();
            for (int i = 0; i < children.length; i++) {
                boolean success = deleteDir(new File(dir, children[i]));
                if (!success) {
                    return false;
                }
            }
            return dir.delete();
        } else if (dir != null && dir.isFile()) {
            return dir.delete();
        } else {
            return false;
        }
    }

}
