/*
 * Runs an agent sign-up screen in stages. A popup that cannot be cancelled takes an email, a
 * remote call sends a one-time code to it, and a second popup checks that code before the form is
 * filled in and shown. After that check, the spinners are bound to local label lists and to a
 * province list fetched from the server, and picking a province rebuilds the city spinner.
 * Checkbox and spinner listeners write the user's choices into shared string fields. The register
 * button runs applyValidation over those fields and the text boxes, and only its "success" result
 * lets callRegisterApi build the nested JSON body and post it through the Retrofit client.
 */
package app.agentRegistration;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.widget.NestedScrollView;

import app.ApiResponse.AgentRegistrationResponse;
import app.ApiResponse.CityList;
import app.ApiResponse.CountryListResponse;
import app.ApiResponse.EmailRegisterResponse;
import app.ApiResponse.StateList;
import app.adapter.CityAdapter;
import app.adapter.ExpectedBusinessAdapter;
import app.adapter.MonthlyTotalAdapter;
import app.adapter.PrefferedTimeAdapter;
import app.adapter.ProvinceAdapter;
import app.adapter.ReferredByAdapter;
import app.adapter.TravelAdapter;
import app.retrofit.RetrofitUpiClient;
import app.via.library.R;
import app.zenvivel.activity.base.BaseDefaultActivity;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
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
 * All form state lives in instance fields, so the anonymous listeners, applyValidation and
 * callRegisterApi can read what the user picked without passing values to each other.
 */
public class AgentRegistrationActivity extends BaseDefaultActivity {

    private ImageView imgBack;
    /**
     * These are the form's text boxes. edtEmail is only written by setAllValue with the verified
     * address, and applyValidation never reads it, so the registration body takes its email from
     * finalEmail instead.
     */
    private EditText edtName, edtEmail, edtStreet, edtPostalCode, edtPhone, edtISD, edtMobileNumber, edtPassword, edtConfirmPassowrd, edtContactPerson;
    /**
     * Each spinner gets its adapter and listener in its own set...Adapter method, and those run
     * only after the OTP has been verified, never from onCreate.
     */
    private Spinner spineerTravel, spineerProvince, spineerExpectedBusiness, spineerMonthlyTotal, spineerPrefferedTime, spineerReferredBy, spineerCity;
    private Button btnRegister;
    /**
     * applyValidation copies the text boxes into these fields (trimmed), and the spinner listeners
     * fill the rest. finalEmail is set by the email popup. Every field starts as a string, so
     * callRegisterApi can put each one into the body even if the matching listener has not fired
     * yet.
     */
    private String finalEmail = "", name = "", street = "", postelCode = "", phone = "", ISD = "", mobileNumber = "", password = "", confirmPass = "", contactPerson = "", state = "", city = "", referredBy = "", selectedSlot = "", businessType = "",
            expectedBusinessKey = "", expectedBusinessValue = "", monthlyTurnOverKey = "", monthlyTurnOverValue = "";

    /**
     * Each adapter is created in its matching set...Adapter method and replaced whenever that
     * method runs again, which for cityAdapter happens on every province change.
     */
    private TravelAdapter travelAdapter;
    private ProvinceAdapter provinceAdapter;
    private CityAdapter cityAdapter;
    private ReferredByAdapter referredByAdapter;
    private ExpectedBusinessAdapter expectedBusinessAdapter;
    private MonthlyTotalAdapter monthlyTotalAdapter;
    private PrefferedTimeAdapter prefferedTimeAdapter;

    /**
     * These lists back the spinners by position, so each listener's position is valid only while
     * its adapter wraps the same list.
     */
    private ArrayList<String> travellerList = new ArrayList<>();
    /**
     * Filled from the country-list response in callAuthenticateApi. It stays empty, and the
     * province spinner stays without an adapter, until that call returns a body.
     */
    private ArrayList<StateList> stateListArrayList = new ArrayList<>();
    /**
     * Replaced, not appended to, each time a province is chosen: the field then holds that
     * province's own city list.
     */
    private ArrayList<CityList> cityListArrayList = new ArrayList<>();
    /**
     * Shared by both the expected-business and the monthly-turnover spinners. Its labels are also
     * the keys of expectedBusinessHashMap, so changing a label's text here without changing
     * setAllValue makes HashMap.get return null for it.
     */
    private ArrayList<String> expectedBusinessArrayList = new ArrayList<>();
    private ArrayList<String> prefferedTimeArrayList = new ArrayList<>();
    /**
     * Each label is sent exactly as written as referredBy. Position 0 holds the prompt text and is
     * the spinner's first selection.
     */
    private ArrayList<String> referredByArrayList = new ArrayList<>();

    /**
     * Maps each turnover label to the string value sent beside it. It is filled in setAllValue,
     * which verifyOtpApi calls before binding the two turnover spinners so their listeners find
     * entries. For example, "1 Billion - 3 Billion" maps to "16".
     */
    private HashMap<String,String> expectedBusinessHashMap = new HashMap<>();
    private HashMap<String,String> domesticBusinessHashMap = new HashMap<>();

    /**
     * Each box has one listener in checkBoxListener. The listeners are the only writers of the
     * string flags below.
     */
    private CheckBox checkboxB2B, checkboxB2C, checkboxTraditional, checkboxDomesticOthers, checkboxMainFlight, checkboxAgentIATA, checkboxCategoryCorporate, checkboxMainInternational, checkboxMainTrain, checkboxMainHotels, checkboxMainHolidays,
            checkboxMainMobile, checkboxMainCarRental, checkboxMainBus, checkboxMainInsurance, checkboxMainVISA, checkboxMainUmroh, checkboxMainMice, checkboxMainLogistic, checkboxMainEvent,
            checkboxMainPelni, checkboxMainOthers, checkboxAgentASITA, checkboxAgentUmroh, checkboxAgentCorporate, checkboxAgentKoperasi, checkboxAgentWholesale, checkboxAgentRetail, checkboxAgentAstindo,
            checkboxAgentOthers, checkboxCategoryGovernment, checkboxCategoryWalkin, checkboxCategoryLobour, checkboxCategoryMarine, checkboxCategoryStudent, checkboxCategoryLeisure, checkboxCategoryCredit, checkboxCategoryOthers;

    /**
     * Flags hold the strings "true" or "false", not booleans, and applyValidation and
     * callRegisterApi compare them with equalsIgnoreCase. Only the four domestic boxes also keep a
     * key and a value. The other groups take their keys and values from literals in
     * callRegisterApi.
     */
    private String domesticB2BKey = "", domesticB2BValue = "", domesticB2CKey = "", domesticB2CValue = "", domesticB2CChecked = "false", domesticB2BChecked = "false",
            domesticTraditionalKey = "", domesticTraditionalValue = "", domesticTraditionalChecked = "false", domesticOthersKey = "", domesticOthersValue = "", domesticOthersChecked = "false",
            mainFlightChecked = "false", agentIATAChecked = "false", categoryCorporateChecked = "false", mainInternationalChecked = "false", mainTrainChecked = "false", mainHotelsChecked = "false",
            mainHolidaysChecked = "false", mainMobileChecked = "false", mainCarRentalChecked = "false", mainBusChecked = "false", mainInsuranceChecked = "false", mainVISAChecked = "false", mainUmrohChecked = "false",
            mainMiceChecked = "false", mainLogisticsChecked = "false", mainEventChecked = "false", mainPelniChecked = "false", mainOthersChecked = "false", agentASITAChecked = "false", agentUmrohChecked = "false",
            agentCorporateChecked = "false", agentkoperasiChecked = "false", agentWholesaleChecked = "false", agentRetailChecked = "false", agentAstindoChecked = "false", agentOthersChecked = "false",
            categoryGovernmentChecked = "false", categoryWalkinChecked = "false", categorylabourChecked = "false", categoryMarineChecked = "false", categoryStudentChecked = "false", categoryLeisureChecked = "false",
            categoryCreditChecked = "false", categoryOthersChecked = "false";

    /**
     * Views of the main form and of the two popups. btnOk and txtMessage are reassigned by
     * showDialog and again by showOTPDialog, so they point at whichever popup was built last.
     */
    private NestedScrollView scroolView;
    private Button btnOk;
    private EditText edtEmail1, edtOTP;
    private TextView txtMessage, txtResendOtp;
    /**
     * Shared by every network call. Each call stores a new ProgressDialog here, and its callback
     * dismisses the one currently held, on both response and failure.
     */
    private ProgressDialog progressBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_agentregistration);
        // Must run before showDialog so the checkbox and button listeners are attached. The
        // spinners stay without adapters until the OTP is verified.
        findView();
        // The flow starts at the email popup; onCreate itself makes no server call.
        showDialog(AgentRegistrationActivity.this);
    }

    private void findView() {
        // The label lists are filled here once per onCreate, and findView is the only method that
        // adds to them.
        travellerList.add("Main/Primary Earning Business");
        travellerList.add("Additional/Secondary Earning Business");

        // Eight turnover ranges, in display order. The same strings appear as keys in setAllValue,
        // and both turnover spinners index into this list by position.
        expectedBusinessArrayList.add("Upto 50 Million");
        expectedBusinessArrayList.add("50 Million - 200 Million");
        expectedBusinessArrayList.add("200 Million - 500 Million");
        expectedBusinessArrayList.add("500 Million - 1 Billion");
        expectedBusinessArrayList.add("1 Billion - 3 Billion");
        expectedBusinessArrayList.add("3 Billion - 5 Billion");
        expectedBusinessArrayList.add("5 Billion - 8 Billion");
        expectedBusinessArrayList.add("More Than 8 Billion");

        // Preferred contact slots. The chosen label becomes both the key and the value of the
        // selectedSlot object in callRegisterApi.
        prefferedTimeArrayList.add("Morning - 9 AM to 12 Noon");
        prefferedTimeArrayList.add("After Noon - 1 PM to 3 PM");
        prefferedTimeArrayList.add("Evening - 3 PM to 6 PM");

        // Position 0 is the prompt text. Whatever label is selected is copied into referredBy
        // without any mapping.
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
        spineerTravel = findViewById(R.id.spineerTravel);
        spineerProvince = findViewById(R.id.spineerProvince);
        spineerExpectedBusiness = findViewById(R.id.spineerExpectedBusiness);
        spineerMonthlyTotal = findViewById(R.id.spineerMonthlyTotal);
        spineerPrefferedTime = findViewById(R.id.spineerPrefferedTime);
        spineerReferredBy = findViewById(R.id.spineerReferredBy);
        spineerCity = findViewById(R.id.spineerCity);
        btnRegister = findViewById(R.id.btnRegister);

        checkboxB2B = findViewById(R.id.checkboxB2B);
        checkboxB2C = findViewById(R.id.checkboxB2C);
        checkboxTraditional = findViewById(R.id.checkboxTraditional);
        checkboxDomesticOthers = findViewById(R.id.checkboxDomesticOthers);
        checkboxMainFlight = findViewById(R.id.checkboxMainFlight);
        checkboxAgentIATA = findViewById(R.id.checkboxAgentIATA);
        checkboxCategoryCorporate = findViewById(R.id.checkboxCategoryCorporate);
        checkboxMainInternational = findViewById(R.id.checkboxMainInternational);
        checkboxMainTrain = findViewById(R.id.checkboxMainTrain);
        checkboxMainHotels = findViewById(R.id.checkboxMainHotels);
        checkboxMainHolidays = findViewById(R.id.checkboxMainHolidays);
        checkboxMainMobile = findViewById(R.id.checkboxMainMobile);
        checkboxMainCarRental = findViewById(R.id.checkboxMainCarRental);
        checkboxMainBus = findViewById(R.id.checkboxMainBus);
        checkboxMainInsurance = findViewById(R.id.checkboxMainInsurance);
        checkboxMainVISA = findViewById(R.id.checkboxMainVISA);
        checkboxMainUmroh = findViewById(R.id.checkboxMainUmroh);
        checkboxMainMice = findViewById(R.id.checkboxMainMice);
        checkboxMainLogistic = findViewById(R.id.checkboxMainLogistic);
        checkboxMainEvent = findViewById(R.id.checkboxMainEvent);
        checkboxMainPelni = findViewById(R.id.checkboxMainPelni);
        checkboxMainOthers = findViewById(R.id.checkboxMainOthers);
        checkboxAgentASITA = findViewById(R.id.checkboxAgentASITA);
        checkboxAgentUmroh = findViewById(R.id.checkboxAgentUmroh);
        checkboxAgentCorporate = findViewById(R.id.checkboxAgentCorporate);
        checkboxAgentKoperasi = findViewById(R.id.checkboxAgentKoperasi);
        checkboxAgentWholesale = findViewById(R.id.checkboxAgentWholesale);
        checkboxAgentRetail = findViewById(R.id.checkboxAgentRetail);
        checkboxAgentAstindo = findViewById(R.id.checkboxAgentAstindo);
        checkboxAgentOthers = findViewById(R.id.checkboxAgentOthers);
        checkboxCategoryGovernment = findViewById(R.id.checkboxCategoryGovernment);
        checkboxCategoryWalkin = findViewById(R.id.checkboxCategoryWalkin);
        checkboxCategoryLobour = findViewById(R.id.checkboxCategoryLobour);
        checkboxCategoryMarine = findViewById(R.id.checkboxCategoryMarine);
        checkboxCategoryStudent = findViewById(R.id.checkboxCategoryStudent);
        checkboxCategoryLeisure = findViewById(R.id.checkboxCategoryLeisure);
        checkboxCategoryCredit = findViewById(R.id.checkboxCategoryCredit);
        checkboxCategoryOthers = findViewById(R.id.checkboxCategoryOthers);

        // Runs only after every checkbox field has been looked up, because checkBoxListener
        // dereferences each of them.
        checkBoxListener();

        imgBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The back arrow only forwards to the activity's standard back handling.
                onBackPressed();
            }
        });

        btnRegister.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // applyValidation both refreshes the text fields and returns a message. Only the
                // word "success" (in any case) lets the request go out; any other string is shown
                // as a toast.
                String msg = applyValidation();
                if (msg.equalsIgnoreCase("success")) {
                    // callRegisterApi reads the fields that applyValidation just refreshed, so
                    // validation has to run first even when every input is already filled.
                    callRegisterApi();
                } else {
                    Toast.makeText(getApplicationContext(), msg, Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * Attaches one listener per checkbox, each mirroring its box into a "true"/"false" string.
     * applyValidation needs at least one true flag in each of four groups (domestic, product,
     * agent, customer), and callRegisterApi adds one JSON entry per true flag in the matching
     * group object.
     */
    private void checkBoxListener() {
        // Domestic group. While checked, it stores the key and value that callRegisterApi writes
        // into domesticBusiness ("B2B OTA" to "8192"). Unchecking clears the key, the value and
        // the flag together.
        checkboxB2B.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean checked) {
                if(checked) {
                    domesticB2BChecked = "true";
                    domesticB2BKey = "B2B OTA";
                    domesticB2BValue = "8192";
                } else {
                    domesticB2BChecked = "false";
                    domesticB2BKey = "";
                    domesticB2BValue = "";
                }
            }
        });

        // Domestic group: while checked it holds "B2C OTA" with "16384"; unchecking clears all
        // three fields.
        checkboxB2C.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean checked) {
                if(checked) {
                    domesticB2CChecked = "true";
                    domesticB2CKey = "B2C OTA";
                    domesticB2CValue = "16384";
                }  else {
                    domesticB2CChecked = "false";
                    domesticB2CKey = "";
                    domesticB2CValue = "";
                }
            }
        });

        // Domestic group: while checked it holds "Traditional Agents" with "32768".
        checkboxTraditional.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean checked) {
                if(checked) {
                    domesticTraditionalChecked = "true";
                    domesticTraditionalKey = "Traditional Agents";
                    domesticTraditionalValue = "32768";
                } else {
                    domesticTraditionalChecked = "false";
                    domesticTraditionalKey = "";
                    domesticTraditionalValue = "";
                }
            }
        });

        // Domestic group: while checked it holds "OTHERS" with "64". Other groups reuse the key
        // "OTHERS", but each group is its own JSON object, so the entries do not collide.
        checkboxDomesticOthers.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean checked) {
                if(checked) {
                    domesticOthersChecked = "true";
                    domesticOthersKey = "OTHERS";
                    domesticOthersValue = "64";
                } else {
                    domesticOthersChecked = "false";
                    domesticOthersKey = "";
                    domesticOthersValue = "";
                }
            }
        });

        // Product group: a true flag makes callRegisterApi add "Domestic Flight" with "1" under
        // CustomerOfProduct.
        checkboxMainFlight.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean checked) {
                if(checked) {
                    mainFlightChecked = "true";
                } else {
                    mainFlightChecked = "false";
                }
            }
        });

        // Agent group, although it is wired here among the product boxes: a true flag adds "IATA"
        // with "1" under agentCategory.
        checkboxAgentIATA.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean checked) {
                if(checked) {
                    agentIATAChecked = "true";
                } else {
                    agentIATAChecked = "false";
                }
            }
        });

        // Customer group: a true flag adds "Corporate" with "1" under customerCategory. The agent
        // group's own "Corporate" entry comes from checkboxAgentCorporate.
        checkboxCategoryCorporate.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean checked) {
                if(checked) {
                    categoryCorporateChecked = "true";
                } else {
                    categoryCorporateChecked = "false";
                }
            }
        });

        // Product group: a true flag adds the key exactly as written in callRegisterApi, two
        // spaces included, with "2".
        checkboxMainInternational.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean checked) {
                if(checked) {
                    mainInternationalChecked = "true";
                } else {
                    mainInternationalChecked = "false";
                }
            }
        });

        // Product group: a true flag adds "train" with "8".
        checkboxMainTrain.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean checked) {
                if(checked) {
                    mainTrainChecked = "true";
                } else {
                    mainTrainChecked = "false";
                }
            }
        });

        // Product group: a true flag adds "Hotels" with "16".
        checkboxMainHotels.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean checked) {
                if(checked) {
                    mainHotelsChecked = "true";
                } else {
                    mainHotelsChecked = "false";
                }
            }
        });

        // Product group: a true flag adds "Holidays" with "32".
        checkboxMainHolidays.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean checked) {
                if(checked) {
                    mainHolidaysChecked = "true";
                } else {
                    mainHolidaysChecked = "false";
                }
            }
        });

        // Product group: a true flag adds "Mobile Recharge" with "64".
        checkboxMainMobile.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean checked) {
                if(checked) {
                    mainMobileChecked = "true";
                } else {
                    mainMobileChecked = "false";
                }
            }
        });

        // Product group: a true flag adds "Car Rental" with "128".
        checkboxMainCarRental.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean checked) {
                if(checked) {
                    mainCarRentalChecked = "true";
                } else {
                    mainCarRentalChecked = "false";
                }
            }
        });

        // Product group: a true flag adds "Bus" with "256".
        checkboxMainBus.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean checked) {
                if(checked) {
                    mainBusChecked = "true";
                } else {
                    mainBusChecked = "false";
                }
            }
        });

        // Product group: a true flag adds "insurance" with "1024".
        checkboxMainInsurance.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean checked) {
                if(checked) {
                    mainInsuranceChecked = "true";
                } else {
                    mainInsuranceChecked = "false";
                }
            }
        });

        // Product group: a true flag adds "VISA" with "2048".
        checkboxMainVISA.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean checked) {
                if(checked) {
                    mainVISAChecked = "true";
                } else {
                    mainVISAChecked = "false";
                }
            }
        });

        // Product group: a true flag adds "Umroh Haj" with "4096". The agent group sends its own
        // "Umroh Haj" entry from checkboxAgentUmroh.
        checkboxMainUmroh.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean checked) {
                if(checked) {
                    mainUmrohChecked = "true";
                } else {
                    mainUmrohChecked = "false";
                }
            }
        });

        // Product group: a true flag adds "MICE" with "8192".
        checkboxMainMice.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean checked) {
                if(checked) {
                    mainMiceChecked = "true";
                } else {
                    mainMiceChecked = "false";
                }
            }
        });

        // Product group: this box writes mainLogisticsChecked, which adds "Logistic" with "16384".
        checkboxMainLogistic.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean checked) {
                if(checked) {
                    mainLogisticsChecked = "true";
                } else {
                    mainLogisticsChecked = "false";
                }
            }
        });

        // Product group: a true flag adds "Event Tickets" with "32768".
        checkboxMainEvent.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean checked) {
                if(checked) {
                    mainEventChecked = "true";
                } else {
                    mainEventChecked = "false";
                }
            }
        });

        // Product group: a true flag adds "Pelni" with "65536".
        checkboxMainPelni.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean checked) {
                if(checked) {
                    mainPelniChecked = "true";
                } else {
                    mainPelniChecked = "false";
                }
            }
        });

        // Product group: a true flag adds "OTHERS" with "131072".
        checkboxMainOthers.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean checked) {
                if(checked) {
                    mainOthersChecked = "true";
                } else {
                    mainOthersChecked = "false";
                }
            }
        });

        // Agent group: a true flag adds "ASITA" with "2".
        checkboxAgentASITA.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean checked) {
                if(checked) {
                    agentASITAChecked = "true";
                } else {
                    agentASITAChecked = "false";
                }
            }
        });

        // Agent group: a true flag adds "Umroh Haj" with "4".
        checkboxAgentUmroh.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean checked) {
                if(checked) {
                    agentUmrohChecked = "true";
                } else {
                    agentUmrohChecked = "false";
                }
            }
        });

        // Agent group: a true flag adds "Corporate" with "8", separate from the customer group's
        // entry.
        checkboxAgentCorporate.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean checked) {
                if(checked) {
                    agentCorporateChecked = "true";
                } else {
                    agentCorporateChecked = "false";
                }
            }
        });

        // Agent group: this box writes agentkoperasiChecked, which adds "Koperasi" with "16384".
        checkboxAgentKoperasi.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean checked) {
                if(checked) {
                    agentkoperasiChecked = "true";
                } else {
                    agentkoperasiChecked = "false";
                }
            }
        });

        // Agent group: a true flag adds "Wholesale" with "32768".
        checkboxAgentWholesale.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean checked) {
                if(checked) {
                    agentWholesaleChecked = "true";
                } else {
                    agentWholesaleChecked = "false";
                }
            }
        });

        // Agent group: a true flag adds "Retail" with "65536".
        checkboxAgentRetail.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean checked) {
                if(checked) {
                    agentRetailChecked = "true";
                } else {
                    agentRetailChecked = "false";
                }
            }
        });

        // Agent group: a true flag adds "Astindo" with "131072".
        checkboxAgentAstindo.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean checked) {
                if(checked) {
                    agentAstindoChecked = "true";
                } else {
                    agentAstindoChecked = "false";
                }
            }
        });

        // Agent group: a true flag adds "OTHERS" with "8192".
        checkboxAgentOthers.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean checked) {
                if(checked) {
                    agentOthersChecked = "true";
                } else {
                    agentOthersChecked = "false";
                }
            }
        });

        // Customer group: a true flag adds "Government" with "2".
        checkboxCategoryGovernment.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean checked) {
                if(checked) {
                    categoryGovernmentChecked = "true";
                } else {
                    categoryGovernmentChecked = "false";
                }
            }
        });

        // Customer group: a true flag adds "Walkin" with "4".
        checkboxCategoryWalkin.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean checked) {
                if(checked) {
                    categoryWalkinChecked = "true";
                } else {
                    categoryWalkinChecked = "false";
                }
            }
        });

        // Customer group: this box writes categorylabourChecked, which adds "Labour" with "8".
        checkboxCategoryLobour.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean checked) {
                if(checked) {
                    categorylabourChecked = "true";
                } else {
                    categorylabourChecked = "false";
                }
            }
        });

        // Customer group: a true flag adds "Marine/Seafarer" with "16".
        checkboxCategoryMarine.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean checked) {
                if(checked) {
                    categoryMarineChecked = "true";
                } else {
                    categoryMarineChecked = "false";
                }
            }
        });

        // Customer group: a true flag adds "Student" with "32".
        checkboxCategoryStudent.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean checked) {
                if(checked) {
                    categoryStudentChecked = "true";
                } else {
                    categoryStudentChecked = "false";
                }
            }
        });

        // Customer group: a true flag adds "Leisure" with "64".
        checkboxCategoryLeisure.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean checked) {
                if(checked) {
                    categoryLeisureChecked = "true";
                } else {
                    categoryLeisureChecked = "false";
                }
            }
        });

        // Customer group: a true flag adds "Credit Unions" with "128".
        checkboxCategoryCredit.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean checked) {
                if(checked) {
                    categoryCreditChecked = "true";
                } else {
                    categoryCreditChecked = "false";
                }
            }
        });

        // Customer group: a true flag adds "OTHERS" with "256".
        checkboxCategoryOthers.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean checked) {
                if(checked) {
                    categoryOthersChecked = "true";
                } else {
                    categoryOthersChecked = "false";
                }
            }
        });
    }

    /**
     * Called from verifyOtpApi on success, before the turnover spinners are bound, so their first
     * selection events already find map entries. put replaces existing keys, so running it again
     * leaves the same map.
     */
    private void setAllValue() {
        // The form's email box shows the address typed into the first popup and sent the OTP.
        edtEmail.setText(finalEmail);

        // One value per label in expectedBusinessArrayList, doubling from "1" to "128" down the
        // list. For example, choosing "200 Million - 500 Million" yields "4".
        expectedBusinessHashMap.put("Upto 50 Million", "1");
        expectedBusinessHashMap.put("50 Million - 200 Million", "2");
        expectedBusinessHashMap.put("200 Million - 500 Million", "4");
        expectedBusinessHashMap.put("500 Million - 1 Billion", "8");
        expectedBusinessHashMap.put("1 Billion - 3 Billion", "16");
        expectedBusinessHashMap.put("3 Billion - 5 Billion", "32");
        expectedBusinessHashMap.put("5 Billion - 8 Billion", "64");
        expectedBusinessHashMap.put("More Than 8 Billion", "128");
    }

    private void setTravelAdapter() {
        travelAdapter = new TravelAdapter(getApplicationContext(), travellerList);
        spineerTravel.setAdapter(travelAdapter);
        spineerTravel.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
                // Stores the label text itself, so position 1 gives "Additional/Secondary Earning
                // Business".
                businessType = travellerList.get(position);
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
    }

    /**
     * The parameter shadows the field of the same name. callAuthenticateApi passes the field, so
     * the listener and the adapter share one list.
     */
    private void setProvinceAdapter(ArrayList<StateList> stateListArrayList) {
        provinceAdapter = new ProvinceAdapter(getApplicationContext(), stateListArrayList);
        spineerProvince.setAdapter(provinceAdapter);
        spineerProvince.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
                // The position indexes the list given to the adapter, so the chosen entry supplies
                // both the state name and its cities.
                state = stateListArrayList.get(position).getName();
                cityListArrayList = stateListArrayList.get(position).getCityList();
                // Rebuilding the city spinner resets its list. city keeps the previous province's
                // value until the new spinner reports a selection.
                setCityAdapter(cityListArrayList);
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
    }

    /**
     * Rebuilt on every province change. Because the listener reads the list passed in, the position
     * always indexes the current province's cities.
     */
    private void setCityAdapter(ArrayList<CityList> cityListArrayList) {
        cityAdapter = new CityAdapter(getApplicationContext(), cityListArrayList);
        spineerCity.setAdapter(cityAdapter);
        spineerCity.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
                // Reads the name at the same position in the list this adapter was built with.
                city = cityListArrayList.get(position).getName();
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
    }

    private void setExpectedBusinessAdapter() {
        expectedBusinessAdapter = new ExpectedBusinessAdapter(expectedBusinessArrayList, getApplicationContext());
        spineerExpectedBusiness.setAdapter(expectedBusinessAdapter);
        spineerExpectedBusiness.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
                // The key is the label text. The value is looked up in expectedBusinessHashMap, so
                // "5 Billion - 8 Billion" gives "64", and a label missing from the map gives null.
                expectedBusinessKey = expectedBusinessArrayList.get(position);
                expectedBusinessValue = expectedBusinessHashMap.get(expectedBusinessKey);
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
    }

    private void setMonthlyTotalAdapter() {
        // Uses the same list and map as the expected-business spinner but writes its own key and
        // value fields. This constructor takes the context first, unlike ExpectedBusinessAdapter.
        monthlyTotalAdapter = new MonthlyTotalAdapter(getApplicationContext(), expectedBusinessArrayList);
        spineerMonthlyTotal.setAdapter(monthlyTotalAdapter);
        spineerMonthlyTotal.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
                monthlyTurnOverKey = expectedBusinessArrayList.get(position);
                // Same lookup as the expected-business spinner: choosing "Upto 50 Million" gives
                // "1".
                monthlyTurnOverValue = expectedBusinessHashMap.get(monthlyTurnOverKey);
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
    }

    private void setPreferredTimeAdapter() {
        prefferedTimeAdapter = new PrefferedTimeAdapter(getApplicationContext(), prefferedTimeArrayList);
        spineerPrefferedTime.setAdapter(prefferedTimeAdapter);
        spineerPrefferedTime.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
                // Stores the label, so position 2 gives "Evening - 3 PM to 6 PM".
                selectedSlot = prefferedTimeArrayList.get(position);
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
    }

    private void setReferredByAdapter() {
        referredByAdapter = new ReferredByAdapter(getApplicationContext(), referredByArrayList);
        spineerReferredBy.setAdapter(referredByAdapter);
        spineerReferredBy.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
                // Stores the label, so position 1 gives "Facebook".
                referredBy = referredByArrayList.get(position);
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
    }

    /**
     * Copies every text box into its field (trimmed) as a side effect, even when a later rule
     * fails. It then returns the message of the first failing rule, in this order: name, street,
     * postal code, phone, the four checkbox groups, ISD, mobile, password present, password
     * pattern, confirmation present, confirmation match, contact person. "success" comes back only
     * when all of them pass.
     */
    private String applyValidation() {
        name = edtName.getText().toString().trim();
        street = edtStreet.getText().toString().trim();
        postelCode = edtPostalCode.getText().toString().trim();
        phone = edtPhone.getText().toString().trim();
        ISD = edtISD.getText().toString().trim();
        mobileNumber = edtMobileNumber.getText().toString().trim();
        password = edtPassword.getText().toString().trim();
        confirmPass = edtConfirmPassowrd.getText().toString().trim();
        contactPerson = edtContactPerson.getText().toString().trim();

        // The lookaheads need at least one letter, one digit and one of @$!%*#?&. The character
        // class then allows only letters, digits and those symbols, 8 or more in total.
        // "P@ssword123" passes, "Password123" fails (no symbol), and "Pa ss@123" fails (the
        // space).
        final Pattern pattern = Pattern.compile("^(?=.*[A-Za-z])(?=.*\\d)(?=.*[@$!%*#?&])[A-Za-z\\d@$!%*#?&]{8,}$");

        // Because the pattern is anchored with ^ and $, find() succeeds only when the whole
        // password matches. Trimming has already removed leading and trailing spaces.
        final Matcher matcher = pattern.matcher(password.toString());

        if (name.isEmpty() || name.equalsIgnoreCase("")) {
            // Each text-box rule moves focus to the failing field before returning its message,
            // and the toast then shows that message.
            edtName.requestFocus();
            edtName.setFocusable(true);
            return "Please enter name";
        } else if (street.isEmpty() || street.equalsIgnoreCase("")) {
            edtStreet.requestFocus();
            edtStreet.setFocusable(true);
            return "Please enter street";
        } else if (postelCode.isEmpty() || postelCode.equalsIgnoreCase("")) {
            edtPostalCode.requestFocus();
            edtPostalCode.setFocusable(true);
            return "Please enter postal code";
        } else if (phone.isEmpty() || phone.equalsIgnoreCase("")) {
            edtPhone.requestFocus();
            edtPhone.setFocusable(true);
            return "Please enter phone";
        } else if (domesticB2BChecked.equalsIgnoreCase("false") && domesticB2CChecked.equalsIgnoreCase("false") && domesticTraditionalChecked.equalsIgnoreCase("false") && domesticOthersChecked.equalsIgnoreCase("false")) {
            return "please select current business partner / supplier";
        } else if (mainFlightChecked.equalsIgnoreCase("false") && mainInternationalChecked.equalsIgnoreCase("false") && mainTrainChecked.equalsIgnoreCase("false") && mainHotelsChecked.equalsIgnoreCase("false") && mainHolidaysChecked.equalsIgnoreCase("false") &&
                mainMobileChecked.equalsIgnoreCase("false") && mainCarRentalChecked.equalsIgnoreCase("false") && mainBusChecked.equalsIgnoreCase("false") && mainInsuranceChecked.equalsIgnoreCase("false") && mainVISAChecked.equalsIgnoreCase("false") &&
                mainUmrohChecked.equalsIgnoreCase("false") && mainMiceChecked.equalsIgnoreCase("false") && mainLogisticsChecked.equalsIgnoreCase("false") && mainEventChecked.equalsIgnoreCase("false") && mainPelniChecked.equalsIgnoreCase("false") &&
                mainOthersChecked.equalsIgnoreCase("false")) {
            return "please select main product/services requirements";
        } else if (agentIATAChecked.equalsIgnoreCase("false") && agentASITAChecked.equalsIgnoreCase("false") && agentUmrohChecked.equalsIgnoreCase("false") && agentCorporateChecked.equalsIgnoreCase("false") && agentkoperasiChecked.equalsIgnoreCase("false") &&
                agentWholesaleChecked.equalsIgnoreCase("false") && agentRetailChecked.equalsIgnoreCase("false") && agentAstindoChecked.equalsIgnoreCase("false") && agentOthersChecked.equalsIgnoreCase("false")) {
            return "please select agent category";
        } else if (categoryCorporateChecked.equalsIgnoreCase("false") && categoryGovernmentChecked.equalsIgnoreCase("false") && categoryWalkinChecked.equalsIgnoreCase("false") && categorylabourChecked.equalsIgnoreCase("false") &&
                categoryMarineChecked.equalsIgnoreCase("false") && categoryStudentChecked.equalsIgnoreCase("false") && categoryLeisureChecked.equalsIgnoreCase("false") && categoryCreditChecked.equalsIgnoreCase("false") && categoryOthersChecked.equalsIgnoreCase("false")) {
            return "please select customer category";
        } else if (ISD.isEmpty() || ISD.equalsIgnoreCase("")) {
            edtISD.requestFocus();
            edtISD.setFocusable(true);
            return "Please enter ISD";
        } else if (mobileNumber.isEmpty() || mobileNumber.equalsIgnoreCase("")) {
            edtMobileNumber.requestFocus();
            edtMobileNumber.setFocusable(true);
            return "Please enter mobile number";
        } else if (password.isEmpty() || password.equalsIgnoreCase("")) {
            edtPassword.requestFocus();
            edtPassword.setFocusable(true);
            return "Please enter password";
        } else if (!matcher.find()) {
            edtPassword.requestFocus();
            edtPassword.setFocusable(true);
            return "Password must be atleast 8 characters long including uppercase/lowercase characters, numbers, and special characters (ex: P@ssword123)";
        } else if (confirmPass.isEmpty() || confirmPass.equalsIgnoreCase("")) {
            edtConfirmPassowrd.requestFocus();
            edtConfirmPassowrd.setFocusable(true);
            return "Please enter confirm password";
        } else if (!confirmPass.contentEquals(password)) {
            edtConfirmPassowrd.requestFocus();
            edtConfirmPassowrd.setFocusable(true);
            return "password and confirm password should be same";
        } else if (contactPerson.isEmpty() || contactPerson.equalsIgnoreCase("")) {
            edtContactPerson.requestFocus();
            edtContactPerson.setFocusable(true);
            return "Please enter name of contact person";
        } else {
            return "success";
        }
    }

    /**
     * Fetches the country list and binds its state list to the province spinner. A null body
     * returns right after closing the progress dialog, which leaves the province and city spinners
     * without adapters.
     */
    private void callAuthenticateApi() {
        progressBar = ProgressDialog.show(this, "", "Loading...");
        HashMap<String,String> headerMap = new HashMap<>();
        // The same header map is built for every call in this activity.
        headerMap.put("Via-Access-Token", "YOUR_VIA_ACCESS_TOKEN");
        RetrofitUpiClient.getInstance().getMyApi().countrylist(headerMap).enqueue(new Callback<CountryListResponse>() {
            @Override
            public void onResponse(Call<CountryListResponse> call, Response<CountryListResponse> response) {
                progressBar.dismiss();
                // Logs the body as JSON. Gson writes "null" for a missing body, so this line runs
                // before the null check without failing.
                Log.d("auth response", new Gson().toJson(response.body()));
                if (response.body() == null) {
                    return;
                }
                // Replaces the field's list, and setProvinceAdapter then binds that same list to
                // the spinner.
                stateListArrayList = response.body().getStateList();
                setProvinceAdapter(stateListArrayList);
            }

            @Override
            public void onFailure(Call<CountryListResponse> call, Throwable e) {
                progressBar.dismiss();
                // A network failure is only logged. The user gets no message and no retry.
                Log.d("failure response", e.getMessage());
            }
        });
    }

    /**
     * Builds the request from the fields as they stand when register is pressed. An org.json tree
     * is built first and then re-parsed into the Gson JsonObject that the Retrofit call takes as
     * its body.
     */
    private void callRegisterApi() {
        progressBar = ProgressDialog.show(this, "", "Loading...");
        HashMap<String,String> headerMap = new HashMap<>();
        headerMap.put("Via-Access-Token", "YOUR_VIA_ACCESS_TOKEN");
        JsonObject registerParam = new JsonObject();
        try {
            JSONObject mainObject = new JSONObject();
            // email and emailMobile both take finalEmail, the address checked by OTP, not the
            // form's email box.
            mainObject.put("email", finalEmail);
            mainObject.put("emailMobile", finalEmail);
            mainObject.put("mobile", mobileNumber);
            mainObject.put("phone", phone);
            mainObject.put("phoneNumber", phone);
            // role and partnerId are fixed literals, the same for every request.
            mainObject.put("role", "S");
            mainObject.put("pwd", password);
            mainObject.put("partnerId", "-1");
            mainObject.put("isdCode", ISD);
            mainObject.put("name", name);
            mainObject.put("businessType", businessType);
            mainObject.put("street", street);
            mainObject.put("state", state);
            mainObject.put("city", city);
            mainObject.put("pincode", postelCode);
            mainObject.put("contactPerson", contactPerson);
            mainObject.put("referredBy", referredBy);

            // subObject collects the extra data sent under "agentExtraKYC". Each part below is its
            // own nested object.
            JSONObject subObject = new JSONObject();
            
            JSONObject expectedTurnOverObj = new JSONObject();
            // A single-entry object keyed by the label, for example {"1 Billion - 3
            // Billion":"16"}.
            expectedTurnOverObj.put(expectedBusinessKey, expectedBusinessValue);
            subObject.put("expectedTurnOver", expectedTurnOverObj);
            
            JSONObject monthlyTurnOverObj = new JSONObject();
            // Built the same way from the monthly-turnover spinner's own fields.
            monthlyTurnOverObj.put(monthlyTurnOverKey, monthlyTurnOverValue);
            subObject.put("monthlyTurnOver", monthlyTurnOverObj);

            JSONObject selectedSlotObj = new JSONObject();
            // The label is both key and value, for example {"Morning - 9 AM to 12 Noon":"Morning -
            // 9 AM to 12 Noon"}.
            selectedSlotObj.put(selectedSlot, selectedSlot);
            subObject.put("selectedSlot", selectedSlotObj);

            // Only checked domestic boxes add entries. With B2B and Others checked, the object
            // holds "B2B OTA" to "8192" and "OTHERS" to "64".
            JSONObject domesticBusiness = new JSONObject();

            if (domesticB2BChecked.equalsIgnoreCase("true")) {
                domesticBusiness.put(domesticB2BKey, domesticB2BValue);
            }

            if (domesticB2CChecked.equalsIgnoreCase("true")) {
                domesticBusiness.put(domesticB2CKey, domesticB2CValue);
            }

            if (domesticTraditionalChecked.equalsIgnoreCase("true")) {
                domesticBusiness.put(domesticTraditionalKey, domesticTraditionalValue);
            }

            if (domesticOthersChecked.equalsIgnoreCase("true")) {
                domesticBusiness.put(domesticOthersKey, domesticOthersValue);
            }

            subObject.put("domesticBusiness", domesticBusiness);
            // Product entries come from the literals below. With Hotels and Bus checked, the
            // object holds "Hotels" to "16" and "Bus" to "256".
            JSONObject productObject = new JSONObject();

            if (mainFlightChecked.equalsIgnoreCase("true")) {
                productObject.put("Domestic Flight", "1");
            }

            if (mainInternationalChecked.equalsIgnoreCase("true")) {
                productObject.put("International  Flight", "2");
            }

            if (mainTrainChecked.equalsIgnoreCase("true")) {
                productObject.put("train", "8");
            }

            if (mainHotelsChecked.equalsIgnoreCase("true")) {
                productObject.put("Hotels", "16");
            }

            if (mainHolidaysChecked.equalsIgnoreCase("true")) {
                productObject.put("Holidays", "32");
            }

            if (mainMobileChecked.equalsIgnoreCase("true")) {
                productObject.put("Mobile Recharge", "64");
            }

            if (mainCarRentalChecked.equalsIgnoreCase("true")) {
                productObject.put("Car Rental", "128");
            }

            if (mainBusChecked.equalsIgnoreCase("true")) {
                productObject.put("Bus", "256");
            }

            if (mainInsuranceChecked.equalsIgnoreCase("true")) {
                productObject.put("insurance", "1024");
            }

            if (mainVISAChecked.equalsIgnoreCase("true")) {
                productObject.put("VISA", "2048");
            }

            if (mainUmrohChecked.equalsIgnoreCase("true")) {
                productObject.put("Umroh Haj", "4096");
            }

            if (mainMiceChecked.equalsIgnoreCase("true")) {
                productObject.put("MICE", "8192");
            }

            if (mainLogisticsChecked.equalsIgnoreCase("true")) {
                productObject.put("Logistic", "16384");
            }

            if (mainEventChecked.equalsIgnoreCase("true")) {
                productObject.put("Event Tickets", "32768");
            }

            if (mainPelniChecked.equalsIgnoreCase("true")) {
                productObject.put("Pelni", "65536");
            }

            if (mainOthersChecked.equalsIgnoreCase("true")) {
                productObject.put("OTHERS", "131072");
            }

            subObject.put("CustomerOfProduct", productObject);

            // Agent entries come from literals. With IATA and Retail checked, the object holds
            // "IATA" to "1" and "Retail" to "65536".
            JSONObject agentCategoryObject = new JSONObject();

            if (agentIATAChecked.equalsIgnoreCase("true")) {
                agentCategoryObject.put("IATA", "1");
            }

            if (agentASITAChecked.equalsIgnoreCase("true")) {
                agentCategoryObject.put("ASITA", "2");
            }

            if (agentUmrohChecked.equalsIgnoreCase("true")) {
                agentCategoryObject.put("Umroh Haj", "4");
            }

            if (agentCorporateChecked.equalsIgnoreCase("true")) {
                agentCategoryObject.put("Corporate", "8");
            }

            if (agentkoperasiChecked.equalsIgnoreCase("true")) {
                agentCategoryObject.put("Koperasi", "16384");
            }

            if (agentWholesaleChecked.equalsIgnoreCase("true")) {
                agentCategoryObject.put("Wholesale", "32768");
            }

            if (agentRetailChecked.equalsIgnoreCase("true")) {
                agentCategoryObject.put("Retail", "65536");
            }

            if (agentAstindoChecked.equalsIgnoreCase("true")) {
                agentCategoryObject.put("Astindo", "131072");
            }

            if (agentOthersChecked.equalsIgnoreCase("true")) {
                agentCategoryObject.put("OTHERS", "8192");
            }

            subObject.put("agentCategory", agentCategoryObject);

            // Customer entries come from literals. With Student and Leisure checked, the object
            // holds "Student" to "32" and "Leisure" to "64".
            JSONObject customerCategory = new JSONObject();
            if (categoryCorporateChecked.equalsIgnoreCase("true")) {
                customerCategory.put("Corporate", "1");
            }

            if (categoryGovernmentChecked.equalsIgnoreCase("true")) {
                customerCategory.put("Government", "2");
            }

            if (categoryWalkinChecked.equalsIgnoreCase("true")) {
                customerCategory.put("Walkin", "4");
            }

            if (categorylabourChecked.equalsIgnoreCase("true")) {
                customerCategory.put("Labour", "8");
            }

            if (categoryMarineChecked.equalsIgnoreCase("true")) {
                customerCategory.put("Marine/Seafarer", "16");
            }

            if (categoryStudentChecked.equalsIgnoreCase("true")) {
                customerCategory.put("Student", "32");
            }

            if (categoryLeisureChecked.equalsIgnoreCase("true")) {
                customerCategory.put("Leisure", "64");
            }

            if (categoryCreditChecked.equalsIgnoreCase("true")) {
                customerCategory.put("Credit Unions", "128");
            }

            if (categoryOthersChecked.equalsIgnoreCase("true")) {
                customerCategory.put("OTHERS", "256");
            }
            subObject.put("customerCategory", customerCategory);
            mainObject.put("agentExtraKYC", subObject);

            // The string round trip turns the org.json tree into a Gson JsonObject, the type
            // agentRegistration accepts.
            String json = mainObject.toString();
            JsonElement jsonElement = new JsonParser().parse(json);
            registerParam = (JsonObject) jsonElement;
        } catch(Exception ee) {
            ee.printStackTrace();
        }

        // Runs after the try block whatever its outcome, using whatever registerParam holds.
        RetrofitUpiClient.getInstance().getMyApi().agentRegistration(registerParam, headerMap).enqueue(new Callback<AgentRegistrationResponse>() {
            @Override
            public void onResponse(Call<AgentRegistrationResponse> call, Response<AgentRegistrationResponse> response) {
                progressBar.dismiss();
                Log.d("register api response", new Gson().toJson(response.body()));
                // Retrofit gives a null body for unsuccessful HTTP responses, and this branch
                // reports that as a failed registration.
                if (response.body() == null) {
                    Toast.makeText(getApplicationContext(), "Agent registration failed", Toast.LENGTH_SHORT).show();
                    return;
                }
                // success is compared as a string. Only "true" closes the screen, through finish.
                if (response.body().getSuccess().equalsIgnoreCase("true")) {
                    Toast.makeText(getApplicationContext(), "Agent registration successfully", Toast.LENGTH_SHORT).show();
                    finish();
                } else {
                    // Any other success value shows the server's error detail and leaves the form
                    // open for changes.
                    Toast.makeText(getApplicationContext(), response.body().getErr().getDetail(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<AgentRegistrationResponse> call, Throwable e) {
                progressBar.dismiss();
                // A network failure is only logged, and the form stays as filled for another try.
                Log.d("failure response", e.getMessage());
            }
        });
    }

    /**
     * Email popup. It cannot be cancelled, so the only way past it is a non-empty address, which
     * starts the OTP send. If the send fails, callEmailApi builds a fresh popup through this
     * method again.
     */
    private void showDialog(Context activity){
        final Dialog dialog = new Dialog(activity);
        dialog.setContentView(R.layout.show_popup);
        dialog.setCancelable(false);
        Window window = dialog.getWindow();
        // Makes the window background transparent so only the popup layout's own background shows.
        window.getDecorView().setBackgroundResource(android.R.color.transparent);
        btnOk= dialog.findViewById(R.id.btnOk);
        txtMessage = dialog.findViewById(R.id.txtMessage);
        // The id is looked up inside the dialog's view, so edtEmail1 is the popup's box, separate
        // from the form's edtEmail even though the id names match.
        edtEmail1 = dialog.findViewById(R.id.edtEmail);
        btnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String email = edtEmail1.getText().toString().trim();
                // finalEmail is set before the emptiness check, so it holds the last text
                // submitted. Only a non-empty address dismisses the popup.
                finalEmail = email;
                if (email.isEmpty() || email.equalsIgnoreCase("")) {
                    Toast.makeText(getApplicationContext(), "please enter email id", Toast.LENGTH_SHORT).show();
                } else {
                    dialog.dismiss();
                    // Status "1" marks the first send, which is the only case where callEmailApi
                    // reacts to the outcome.
                    callEmailApi(email, "1");
                }
            }
        });

        dialog.show();
    }

    /**
     * OTP popup. The email is captured, so verifying and resending both use the address the first
     * code went to.
     */
    private void showOTPDialog(Context activity, final String email){
        final Dialog dialog = new Dialog(activity);
        dialog.setContentView(R.layout.show_otp_dialog);
        dialog.setCancelable(false);
        Window window = dialog.getWindow();
        window.getDecorView().setBackgroundResource(android.R.color.transparent);
        btnOk= dialog.findViewById(R.id.btnOk);
        txtMessage = dialog.findViewById(R.id.txtMessage);
        txtResendOtp = dialog.findViewById(R.id.txtResendOtp);
        // Shows the address the code was sent to, as typed in the first popup.
        txtMessage.setText("Enter the OTP received on ("+email+")");
        edtOTP = dialog.findViewById(R.id.edtOTP);
        btnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String otp = edtOTP.getText().toString().trim();
                if (otp.isEmpty() || otp.equalsIgnoreCase("")) {
                    Toast.makeText(getApplicationContext(), "please enter otp", Toast.LENGTH_SHORT).show();
                } else {
                    // The dialog is passed in so verifyOtpApi can close it only after a successful
                    // check. A wrong code leaves it open for another try.
                    verifyOtpApi(email, otp, dialog);
                }
            }
        });

        txtResendOtp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Resend uses status "2". callEmailApi then only closes its progress dialog, on
                // success or failure, and this popup stays open.
                callEmailApi(email, "2");
            }
        });

        dialog.show();
    }

    /**
     * Sends the OTP request. For status "1", success opens the OTP popup, while a null body, a
     * false success flag or a network failure shows a toast and rebuilds the email popup. For
     * status "2" with success "true", the first condition fails on status and so does the else-if,
     * so nothing more happens.
     */
    private void callEmailApi(final String email, final String status) {
        progressBar = ProgressDialog.show(this, "", "Loading...");
        HashMap<String,String> headerMap = new HashMap<>();
        headerMap.put("Via-Access-Token", "YOUR_VIA_ACCESS_TOKEN");
        JsonObject emailParam = new JsonObject();
        // Builds {"email": email}. If this throws, the catch ignores it and emailParam stays the
        // empty JsonObject created above.
        try {
            JSONObject mainObject = new JSONObject();
            mainObject.put("email", email);
            String json = mainObject.toString();
            JsonElement jsonElement = new JsonParser().parse(json);
            emailParam = (JsonObject) jsonElement;
            Log.d("sendOtpParam", emailParam.toString());
        } catch(Exception ee) {
        
        }

        RetrofitUpiClient.getInstance().getMyApi().sendRegistrartionOtp(emailParam, headerMap).enqueue(new Callback<EmailRegisterResponse>() {
            @Override
            public void onResponse(Call<EmailRegisterResponse> call, Response<EmailRegisterResponse> response) {
                progressBar.dismiss();
                Log.d("otp response", new Gson().toJson(response.body()));
                // The null check comes first, so getSuccess is never called on a missing body.
                if (response.body() != null && response.body().getSuccess().equalsIgnoreCase("true") && (status.equalsIgnoreCase("1"))) {
                    showOTPDialog(AgentRegistrationActivity.this, email);
                } else if (status.equalsIgnoreCase("1")) {
                    Toast.makeText(getApplicationContext(), "Unable to send otp, please try again", Toast.LENGTH_SHORT).show();
                    showDialog(AgentRegistrationActivity.this);
                }
            }

            @Override
            public void onFailure(Call<EmailRegisterResponse> call, Throwable e) {
                progressBar.dismiss();
                Log.d("failure response", e.getMessage());
                if (status.equalsIgnoreCase("1")) {
                    Toast.makeText(getApplicationContext(), "Unable to send otp, please try again", Toast.LENGTH_SHORT).show();
                    showDialog(AgentRegistrationActivity.this);
                }
            }
        });
    }

    /**
     * Verifies the code. On success it closes the OTP popup, shows the form and sets it up. Any
     * other outcome leaves the popup open.
     */
    private void verifyOtpApi(final String email, String otp, final Dialog dialog) {
        progressBar = ProgressDialog.show(this, "", "Loading...");
        HashMap<String,String> headerMap = new HashMap<>();
        headerMap.put("Via-Access-Token", "YOUR_VIA_ACCESS_TOKEN");
        JsonObject otpParam = new JsonObject();
        try {
            JSONObject mainObject = new JSONObject();
            mainObject.put("email", email);
            mainObject.put("otp", otp);
            String json = mainObject.toString();
            JsonElement jsonElement = new JsonParser().parse(json);
            otpParam = (JsonObject) jsonElement;
        } catch(Exception ee) {

        }

        RetrofitUpiClient.getInstance().getMyApi().verifyRegistrartionOtp(otpParam, headerMap).enqueue(new Callback<EmailRegisterResponse>() {
            @Override
            public void onResponse(Call<EmailRegisterResponse> call, Response<EmailRegisterResponse> response) {
                progressBar.dismiss();
                Log.d("verify otp response", new Gson().toJson(response.body()));
                if (response.body() != null && response.body().getSuccess().equalsIgnoreCase("true")) {
                    dialog.dismiss();
                    // The form and register button become visible here, only after the code has
                    // been accepted.
                    scroolView.setVisibility(View.VISIBLE);
                    btnRegister.setVisibility(View.VISIBLE);
                    // Must come before setExpectedBusinessAdapter and setMonthlyTotalAdapter,
                    // whose listeners look up values in the map this fills.
                    setAllValue();
                    setTravelAdapter();
                    setExpectedBusinessAdapter();
                    setMonthlyTotalAdapter();
                    setPreferredTimeAdapter();
                    setReferredByAdapter();
                    // Runs last and opens its own progress dialog, after this call's dialog was
                    // dismissed above.
                    callAuthenticateApi();
                } else {
                    // A null body and a false success flag both end up here. The popup stays open
                    // so the user can enter the code again.
                    Toast.makeText(getApplicationContext(), "please enter correct otp", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<EmailRegisterResponse> call, Throwable e) {
                progressBar.dismiss();
                // A network failure is only logged, and the OTP popup stays open for another try.
                Log.d("failure response", e.getMessage());
            }
        });
    }
}
