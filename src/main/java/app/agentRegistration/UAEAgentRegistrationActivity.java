/*
 * Runs a registration screen that first confirms an email address with a one-time code and only
 * then lets the user fill in and submit the agent form. onCreate binds the views and opens an
 * email dialog. Its OK button asks the server to send a code, and a successful send opens a code
 * dialog whose OK button verifies it. Verification reveals the form, fills the referral spinner
 * and fetches a state list, and choosing a state in turn fills the city spinner. The string fields
 * are shared state: the dialogs, spinner listeners and validation write them, and the registration
 * request reads them.
 */
package app.agentRegistration;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.widget.NestedScrollView;

import app.ApiResponse.AgentRegistrationResponse;
import app.ApiResponse.CityList;
import app.ApiResponse.CountryListResponse;
import app.ApiResponse.EmailRegisterResponse;
import app.ApiResponse.StateList;
import app.adapter.CityAdapter;
import app.adapter.ProvinceAdapter;
import app.adapter.ReferredByAdapter;
import app.retrofit.RetrofitAPIClient;
import app.via.library.R;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Every network call is asynchronous through Retrofit's enqueue, so the flow advances only from
 * inside the callbacks, which Retrofit delivers on the Android main thread, where they may touch
 * views directly.
 */
public class UAEAgentRegistrationActivity extends AppCompatActivity {

    private NestedScrollView scroolView;
    private ImageView imgBack;
    private EditText edtName, edtEmail, edtStreet, edtPostalCode, edtPhone, edtISD, edtMobileNumber, edtPassword,
            edtConfirmPassowrd, edtContactPerson;
    private Spinner spineerProvince, spineerCity, spineerReferredBy;

    private ProvinceAdapter provinceAdapter;
    private CityAdapter cityAdapter;

    private ReferredByAdapter referredByAdapter;

    private Button btnRegister;
    /**
     * applyValidation copies most of these values from the inputs. finalEmail is set by the email
     * dialog, and state, city and referredBy are set by the spinner listeners. callRegisterApi
     * reads them all.
     */
    private String finalEmail = "", name = "", street = "", postelCode = "", phone = "", ISD = "", mobileNumber = "",
            password = "", confirmPass = "", contactPerson = "", state = "", city = "", referredBy = "";

    /**
     * Shared by every network call: each call replaces it with a new dialog, and its callbacks
     * dismiss whichever dialog it references at that moment.
     */
    private ProgressDialog progressBar;

    /**
     * Replaced by the list from the country-list response; each entry carries its own city list.
     */
    private ArrayList<StateList> stateListArrayList = new ArrayList<>();
    private ArrayList<CityList> cityListArrayList = new ArrayList<>();

    /**
     * Fixed referral choices; index 0 is a prompt entry that the spinner offers like the rest.
     */
    private ArrayList<String> referredByArrayList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_uaeagent_registration);

        findView();

        // The form cannot be submitted until the email flow that starts here succeeds, because
        // verifyOtpApi is what makes the scroll view and register button visible.
        showDialog(UAEAgentRegistrationActivity.this);


    }

    private void findView() {
        // Filled before any adapter exists; setReferredByAdapter reads this list only after OTP
        // verification.
        referredByArrayList.add("Please select your referral");
        referredByArrayList.add("Facebook");
        referredByArrayList.add("Advertisement");
        referredByArrayList.add("Telemarketing");
        referredByArrayList.add("Distributor");
        referredByArrayList.add("Via Member Recommendation");
        referredByArrayList.add("Friend");
        referredByArrayList.add("Field Sales");
        referredByArrayList.add("Road Show Events");
        referredByArrayList.add("Agent Ambassador");
        referredByArrayList.add("Training School");
        referredByArrayList.add("Others");


        scroolView = findViewById(R.id.scroolView);
        imgBack = findViewById(R.id.imgBack);
        edtName = findViewById(R.id.edtName);
        edtEmail = findViewById(R.id.edtEmail);
        edtStreet = findViewById(R.id.edtStreet);
        edtPostalCode = findViewById(R.id.edtPostalCode);
        edtPhone = findViewById(R.id.edtPhone);
        edtISD = findViewById(R.id.edtISD);
        edtMobileNumber = findViewById(R.id.edtMobileNumber);
        edtPassword = findViewById(R.id.edtPassword);
        edtConfirmPassowrd = findViewById(R.id.edtConfirmPassowrd);
        edtContactPerson = findViewById(R.id.edtContactPerson);
        spineerProvince = findViewById(R.id.spineerProvince);
        spineerReferredBy = findViewById(R.id.spineerReferredBy);
        spineerCity = findViewById(R.id.spineerCity);
        btnRegister = findViewById(R.id.btnRegister);


        imgBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        btnRegister.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // applyValidation returns the literal "success" or the first error message, so
                // anything other than that word is shown as a toast.
                String validation = applyValidation();

                if (validation.equalsIgnoreCase("success")) {
                    callRegisterApi();
                } else {
                    Toast.makeText(getApplicationContext(), validation, Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    private void callRegisterApi() {
        progressBar = ProgressDialog.show(UAEAgentRegistrationActivity.this, "",
                "Loading...");

        HashMap<String, String> headers = new HashMap<String, String>();
        // Each request in this class carries this header in a map built fresh for that call.
        headers.put("Via-Access-Token", "YOUR_VIA_ACCESS_TOKEN");

        JsonObject registerParam = new JsonObject();
        try {
            // Parameters are assembled with org.json and re-parsed into a Gson JsonObject, the
            // type the Retrofit method takes. If anything throws, the empty JsonObject created
            // above is sent instead.
            JSONObject paramObject = new JSONObject();
            // The verified email fills both email keys, and the phone value below fills both phone
            // keys.
            paramObject.put("email", finalEmail);
            paramObject.put("emailMobile", finalEmail);
            paramObject.put("mobile", mobileNumber);
            paramObject.put("phone", phone);
            paramObject.put("phoneNumber", phone);
            // role and partnerId are fixed values, not taken from the form.
            paramObject.put("role", "S");
            paramObject.put("pwd", password);
            paramObject.put("partnerId", "-1");
            paramObject.put("isdCode", ISD);
            paramObject.put("name", name);
            paramObject.put("street", street);
            paramObject.put("state", state);
            paramObject.put("city", city);
            paramObject.put("pincode", postelCode);
            paramObject.put("contactPerson", contactPerson);
            paramObject.put("referredBy", referredBy);

            JsonParser jsonParser = new JsonParser();
            registerParam = (JsonObject) jsonParser.parse(paramObject.toString());

        } catch (Exception ex) {
            ex.printStackTrace();
        }

        RetrofitAPIClient.getInstance().getMyApi().agentRegistration(registerParam, headers).enqueue(new Callback<AgentRegistrationResponse>() {
            @Override
            public void onResponse(Call<AgentRegistrationResponse> call, Response<AgentRegistrationResponse> response) {
                progressBar.dismiss();

                Gson gson = new Gson();
                Log.d("register api response", gson.toJson(response.body()));
                // A null body also covers non-2xx replies, because Retrofit leaves body() null for
                // them and puts the payload in errorBody().
                if (response.body() == null) {
                    Toast.makeText(getApplicationContext(), "Agent registration failed", Toast.LENGTH_SHORT).show();
                    return;
                }

                // success arrives as a string and is compared case-insensitively with "true". On
                // success, finish() closes this screen and returns to the previous one.
                if (response.body().getSuccess().equalsIgnoreCase("true")) {
                    Toast.makeText(getApplicationContext(), "Agent registration successfully", Toast.LENGTH_SHORT).show();
                    finish();
                } else {
                    // Otherwise the server's error detail becomes the toast text.
                    Toast.makeText(getApplicationContext(), response.body().getErr().getDetail(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<AgentRegistrationResponse> call, Throwable t) {
                // A transport failure only dismisses the progress dialog and logs; the form stays
                // filled, so register can be pressed again.
                progressBar.dismiss();
                Log.d("failure response", t.getMessage());
            }
        });
    }

    private void callAuthenticateApi() {
        progressBar = ProgressDialog.show(UAEAgentRegistrationActivity.this, "",
                "Loading...");

        HashMap<String, String> headers = new HashMap<String, String>();
        headers.put("Via-Access-Token", "YOUR_VIA_ACCESS_TOKEN");

        // This fetches the country list, whose state list then drives both the province and city
        // spinners.
        RetrofitAPIClient.getInstance().getMyApi().countrylist(headers).enqueue(new Callback<CountryListResponse>() {
            @Override
            public void onResponse(Call<CountryListResponse> call, Response<CountryListResponse> response) {
                progressBar.dismiss();

                Gson gson = new Gson();
                Log.d("auth response", gson.toJson(response.body()));
                // With no body, the province spinner gets no adapter, so state and city remain
                // empty strings.
                if (response.body() == null) {
                    return;
                }

                // The field is replaced rather than appended to, so the spinner adapters work on
                // the list object taken from the response.
                stateListArrayList = response.body().getStateList();

                setProvinceAdapter(stateListArrayList);

            }

            @Override
            public void onFailure(Call<CountryListResponse> call, Throwable t) {
                progressBar.dismiss();
                Log.d("failure response", t.getMessage());
            }
        });
    }

    /**
     * The parameter shadows the field of the same name. The listener below indexes the parameter,
     * which is the same list when called from the callback.
     */
    private void setProvinceAdapter(ArrayList<StateList> stateListArrayList) {
        provinceAdapter = new ProvinceAdapter(getApplicationContext(), stateListArrayList);
        spineerProvince.setAdapter(provinceAdapter);

        spineerProvince.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
                // position indexes the same list the adapter shows, so getName() of that entry
                // becomes the state sent on registration.
                state = stateListArrayList.get(position).getName();
                // Every province selection builds a new city adapter and listener for that state's
                // cities.
                cityListArrayList = stateListArrayList.get(position).getCityList();
                setCityAdapter(cityListArrayList);
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        });
    }

    private void setCityAdapter(ArrayList<CityList> cityListArrayList) {
        cityAdapter = new CityAdapter(getApplicationContext(), cityListArrayList);
        spineerCity.setAdapter(cityAdapter);

        spineerCity.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
                // city changes only through this listener, and it reads from the city list of the
                // province chosen most recently.
                city = cityListArrayList.get(position).getName();
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        });
    }

    /**
     * Reads every text input into its field, then walks the checks in form order and stops at the
     * first failure, moving focus to that input. The email is not checked here because the dialog
     * flow already supplied it.
     */
    private String applyValidation() {
        String resp = "success";

        name = edtName.getText().toString().trim();
        street = edtStreet.getText().toString().trim();
        postelCode = edtPostalCode.getText().toString().trim();
        phone = edtPhone.getText().toString().trim();
        ISD = edtISD.getText().toString().trim();
        mobileNumber = edtMobileNumber.getText().toString().trim();
        password = edtPassword.getText().toString().trim();
        confirmPass = edtConfirmPassowrd.getText().toString().trim();
        contactPerson = edtContactPerson.getText().toString().trim();

        // At least 8 characters with a letter, a digit and a special character
        Pattern specialCharPatten = Pattern.compile("^(?=.*[A-Za-z])(?=.*\\d)(?=.*[@$!%*#?&])[A-Za-z\\d@$!%*#?&]{8,}$");
        // Because the values were trimmed earlier, spaces at either end are dropped before this
        // test. For example, "P@ssword123" passes: it has 11 allowed characters, including a
        // letter, a digit and @. "password1" fails for lack of a special character, and "pass
        // word@1" fails because a space is outside the allowed set.
        Matcher matcher = specialCharPatten.matcher(password.toString());


        // A blank name stops the checks here even if later fields are blank too, so each press
        // shows one message only.
        if (name.isEmpty() || name.equalsIgnoreCase("")) {
            resp = "Please enter name";
            edtName.requestFocus();
            edtName.setFocusable(true);
        } else if (street.isEmpty() || street.equalsIgnoreCase("")) {
            resp = "Please enter address";
            edtStreet.requestFocus();
            edtStreet.setFocusable(true);
        } else if (postelCode.isEmpty() || postelCode.equalsIgnoreCase("")) {
            resp = "Please enter postal code";
            edtPostalCode.requestFocus();
            edtPostalCode.setFocusable(true);
        } else if (phone.isEmpty() || phone.equalsIgnoreCase("")) {
            resp = "Please enter phone";
            edtPhone.requestFocus();
            edtPhone.setFocusable(true);
        } else if (ISD.isEmpty() || ISD.equalsIgnoreCase("")) {
            resp = "Please enter ISD";
            edtISD.requestFocus();
            edtISD.setFocusable(true);
        } else if (mobileNumber.isEmpty() || mobileNumber.equalsIgnoreCase("")) {
            resp = "Please enter mobile number";
            edtMobileNumber.requestFocus();
            edtMobileNumber.setFocusable(true);
        } else if (password.isEmpty() || password.equalsIgnoreCase("")) {
            resp = "Please enter password";
            edtPassword.requestFocus();
            edtPassword.setFocusable(true);
        } else if (!matcher.find()) {
            resp = "Password must be atleast 8 characters long including uppercase/lowercase characters, numbers, and special characters (ex: P@ssword123)";
            edtPassword.requestFocus();
            edtPassword.setFocusable(true);
        } else if (confirmPass.isEmpty() || confirmPass.equalsIgnoreCase("")) {
            resp = "Please enter confirm password";
            edtConfirmPassowrd.requestFocus();
            edtConfirmPassowrd.setFocusable(true);
        } else if (!confirmPass.contentEquals(password)) {
            resp = "password and confirm password should be same";
            edtConfirmPassowrd.requestFocus();
            edtConfirmPassowrd.setFocusable(true);
        } else if (contactPerson.isEmpty() || contactPerson.equalsIgnoreCase("")) {
            resp = "Please enter name of contact person";
            edtContactPerson.requestFocus();
            edtContactPerson.setFocusable(true);
        }

        return resp;
    }

    /**
     * Builds the email prompt. It is not cancelable, so back and outside touches do nothing, and
     * the only way forward is a non-empty email followed by OK.
     */
    private void showDialog(Context activity) {
        final Dialog dialog = new Dialog(activity);
        dialog.setContentView(R.layout.show_popup);
        dialog.setCancelable(false);
        // Clearing the decor view's background lets the layout's own background show instead of
        // the window's default one.
        dialog.getWindow().getDecorView().setBackgroundResource(android.R.color.transparent);

        Button btnOk = dialog.findViewById(R.id.btnOk);
        TextView txtMessage = dialog.findViewById(R.id.txtMessage);
        // This local shadows the activity's edtEmail field and refers to the input inside the
        // dialog.
        final EditText edtEmail = dialog.findViewById(R.id.edtEmail);

        btnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String email = edtEmail.getText().toString().trim();
                // finalEmail is written before the empty check, so a blank attempt also clears it;
                // registration reads it later.
                finalEmail = email;
                if (email.isEmpty() || email.equalsIgnoreCase("")) {
                    Toast.makeText(getApplicationContext(), "please enter email id", Toast.LENGTH_SHORT).show();
                } else {
                    dialog.dismiss();
                    // Status "1" marks a first send. Success opens the OTP dialog, and failure
                    // opens a new email dialog, since this one is already dismissed.
                    callEmailApi(email, "1");
                }
            }
        });
        dialog.show();
    }

    /**
     * Email is captured by both listeners, so verify and resend use the address confirmed in the
     * first dialog.
     */
    private void showOTPDialog(Context activity, String Email) {
        final Dialog dialog = new Dialog(activity);
        dialog.setContentView(R.layout.show_otp_dialog);
        dialog.setCancelable(false);
        dialog.getWindow().getDecorView().setBackgroundResource(android.R.color.transparent);

        Button btnOk = dialog.findViewById(R.id.btnOk);
        TextView txtMessage = dialog.findViewById(R.id.txtMessage);
        TextView txtResendOtp = dialog.findViewById(R.id.txtResendOtp);
        txtMessage.setText("Enter the OTP received on (" + Email + ")");
        final EditText edtOTP = dialog.findViewById(R.id.edtOTP);

        btnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String OTP = edtOTP.getText().toString().trim();

                if (OTP.isEmpty() || OTP.equalsIgnoreCase("")) {
                    Toast.makeText(getApplicationContext(), "please enter otp", Toast.LENGTH_SHORT).show();
                } else {
                    // The dialog is passed along so that it closes only when verification
                    // succeeds; a wrong code leaves it open for another try.
                    verifyOtpApi(Email, OTP, dialog);
                }
            }
        });

        txtResendOtp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Status "2" marks a resend: the OTP dialog stays open and the outcome shows only
                // as a toast.
                callEmailApi(Email, "2");
            }
        });

        dialog.show();
    }

    /**
     * Asks the server to email a code. status decides what the callbacks do next: "1" when called
     * from the email dialog and "2" when called from the resend link.
     */
    private void callEmailApi(String email, String status) {
        progressBar = ProgressDialog.show(UAEAgentRegistrationActivity.this, "",
                "Loading...");

        HashMap<String, String> headers = new HashMap<String, String>();
        headers.put("Via-Access-Token", "YOUR_VIA_ACCESS_TOKEN");

        JsonObject sendOtpParam = new JsonObject();
        try {
            JSONObject paramObject = new JSONObject();
            paramObject.put("email", email);
            JsonParser jsonParser = new JsonParser();
            sendOtpParam = (JsonObject) jsonParser.parse(paramObject.toString());

            Log.d("sendOtpParam", "" + sendOtpParam.toString());

        } catch (Exception ex) {

        }

        RetrofitAPIClient.getInstance().getMyApi().sendRegistrartionOtp(sendOtpParam, headers).enqueue(new Callback<EmailRegisterResponse>() {
            @Override
            public void onResponse(Call<EmailRegisterResponse> call, Response<EmailRegisterResponse> response) {
                progressBar.dismiss();

                Gson gson = new Gson();
                Log.d("otp response", gson.toJson(response.body()));
                // A null body, or a success value other than "true" in any letter case, counts as
                // failure.
                if (response.body() != null && response.body().getSuccess().equalsIgnoreCase("true")) {
                    if (status.equalsIgnoreCase("1")) {
                        showOTPDialog(UAEAgentRegistrationActivity.this, email);
                    } else {
                        // response.message() is the HTTP reason phrase, not a field of the parsed
                        // body.
                        Toast.makeText(getApplicationContext(), "" + response.message(), Toast.LENGTH_SHORT).show();
                    }
                } else {
                    // Each failed first send calls showDialog, which builds a new Dialog rather
                    // than reopening the old one.
                    Toast.makeText(getApplicationContext(), "" + response.message(), Toast.LENGTH_SHORT).show();
                    if (status.equalsIgnoreCase("1")) {
                        showDialog(UAEAgentRegistrationActivity.this);
                    }
                }
            }

            @Override
            public void onFailure(Call<EmailRegisterResponse> call, Throwable t) {
                progressBar.dismiss();
                Log.d("failure response", t.getMessage());
                // A resend that fails in transport shows nothing; the OTP dialog is still open, so
                // resend can be tapped again.
                if (status.equalsIgnoreCase("1")) {
                    Toast.makeText(getApplicationContext(), "Unable to send otp, please try again", Toast.LENGTH_SHORT).show();
                    showDialog(UAEAgentRegistrationActivity.this);
                }
            }
        });
    }

    /**
     * Verifies email and code together. The OTP dialog arrives as a parameter because only a
     * successful reply closes it.
     */
    private void verifyOtpApi(String email, String OTP, Dialog dialog) {
        progressBar = ProgressDialog.show(UAEAgentRegistrationActivity.this, "",
                "Loading...");

        HashMap<String, String> headers = new HashMap<String, String>();
        headers.put("Via-Access-Token", "YOUR_VIA_ACCESS_TOKEN");

        JsonObject verifyOtpParam = new JsonObject();
        try {
            JSONObject paramObject = new JSONObject();
            paramObject.put("email", email);
            paramObject.put("otp", OTP);
            JsonParser jsonParser = new JsonParser();
            verifyOtpParam = (JsonObject) jsonParser.parse(paramObject.toString());

        } catch (Exception ex) {

        }

        RetrofitAPIClient.getInstance().getMyApi().verifyRegistrartionOtp(verifyOtpParam, headers).enqueue(new Callback<EmailRegisterResponse>() {
            @Override
            public void onResponse(Call<EmailRegisterResponse> call, Response<EmailRegisterResponse> response) {
                progressBar.dismiss();
                Gson gson = new Gson();
                Log.d("verify otp response", gson.toJson(response.body()));

                if (response.body() != null && response.body().getSuccess().equalsIgnoreCase("true")) {
                    dialog.dismiss();
                    // This branch unlocks the form: it reveals the inputs and register button,
                    // copies the verified email into the form field, and starts loading the
                    // spinner data.
                    scroolView.setVisibility(View.VISIBLE);
                    btnRegister.setVisibility(View.VISIBLE);

                    // The registration request uses finalEmail, not the text of this field, so
                    // editing the field later does not change the email that is sent.
                    edtEmail.setText(finalEmail);
                    setReferredByAdapter();
                    // Starts the state list fetch, which opens its own progress dialog after the
                    // one above has been dismissed.
                    callAuthenticateApi();
                } else {
                    Toast.makeText(getApplicationContext(), "please enter correct otp", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<EmailRegisterResponse> call, Throwable t) {
                // On a transport failure the OTP dialog stays open, so the code can be submitted
                // again.
                progressBar.dismiss();
                Log.d("failure response", t.getMessage());
            }
        });
    }

    /**
     * Runs on each successful verification; every call replaces the adapter and the listener.
     */
    private void setReferredByAdapter() {
        referredByAdapter = new ReferredByAdapter(getApplicationContext(), referredByArrayList);
        spineerReferredBy.setAdapter(referredByAdapter);

        spineerReferredBy.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
                // The chosen string is stored as it is shown; position 0 gives the prompt entry's
                // text.
                referredBy = referredByArrayList.get(position);

            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        });
    }
}
