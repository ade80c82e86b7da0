/*
 * Screen for entering one traveller's details. It reads its configuration from the intent into
 * public fields and hands the form work to PassengerDetailsHandler. onCreate has to read the
 * intent before creating the handler, because setSpinnerAdapter and populate read these fields.
 * The handler is also the click listener of the "filled" button.
 */
package app.zenvivel.activity.passengerdetails;

import android.os.Bundle;
import android.widget.ArrayAdapter;

import androidx.databinding.DataBindingUtil;

import app.util.StringUtil;
import app.via.library.R;
import app.via.library.databinding.ActivityPassengerDetailsBinding;
import app.zenvivel.activity.base.ViaBaseDefaultActivity;
import app.zenvivel.util.UIUtilities;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.pelvevan.uapi.common.PaxType;
import com.pelvevan.uapi.flight.common.CarrierDesc;

import java.util.ArrayList;
import java.util.HashSet;

/**
 * Form for one passenger of a flight booking. The row tag ("ADULT 1", ...) comes in the
 * EditTextTag extra and is returned with the entered passenger as result 200.
 */
public class PassengerDetailsActivity extends ViaBaseDefaultActivity {

    /**
     * Public fields so that PassengerDetailsHandler can read the form and the options taken from
     * the intent.
     */
    public ActivityPassengerDetailsBinding binding;
    public PaxType paxType;
    public String key;
    public ArrayList<String> paxTitle;
    public ArrayList<String> countriesWithCode;
    public ArrayAdapter<String> spinnerArrayAdapter;
    public HashSet<CarrierDesc> frequentFlyerCarriers;
    public boolean isInternational;
    public boolean isReturn;
    public boolean isDOBRequired;
    public boolean isPassportRequired;
    public boolean isPassportApplicable;
    public boolean isPassportIssueDateReq;
    public boolean isSeniorCitizenDocReq;
    /**
     * A boxed Boolean, so it is null until something assigns it; this class never does.
     */
    public Boolean employeeIdEnable;
    private PassengerDetailsHandler passengerDetailsHandler;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_passenger_details);
        UIUtilities.setToolBar(this);
        UIUtilities.setActionBarTitle(this, R.string.title_activity_traveler_information);
        initializeDataFromIntent();
        // Created only after initializeDataFromIntent, because the handler depends on key, paxType
        // and the flags.
        passengerDetailsHandler = new PassengerDetailsHandler(this);
        // The spinner adapter is set before populate fills the form.
        passengerDetailsHandler.setSpinnerAdapter();
        passengerDetailsHandler.populate();
        binding.bPassengerDetailsFilled.setOnClickListener(passengerDetailsHandler);
    }

    @Override
    public void initializeDataFromIntent() {
        // Extras are required. A missing bundle or a missing EditTextTag makes the reads below
        // throw.
        Bundle bundle = getIntent().getExtras();
        // The tag's first word must exactly match a PaxType constant, or PaxType.valueOf throws
        // IllegalArgumentException.
        key = bundle.getString("EditTextTag");
        // The first word of the tag is the passenger type, e.g. "CHILD 2" gives CHILD.
        paxType = PaxType.valueOf(key.split(" ")[0]);
        // Null when the extra is absent.
        paxTitle = bundle.getStringArrayList("paxTitles");
        // getBoolean returns false for any flag that is missing from the extras.
        isInternational = bundle.getBoolean("isInternational");
        isReturn = bundle.getBoolean("isReturn");
        isDOBRequired = bundle.getBoolean("isDOBRequired");
        isPassportRequired = bundle.getBoolean("isPassportRequired");
        isPassportApplicable = bundle.getBoolean("isPassportApplicable");
        isPassportIssueDateReq = bundle.getBoolean("isPassportIssueDateReq");
        isSeniorCitizenDocReq = bundle.getBoolean("isSeniorCitizenDocReq");
        String carriers = bundle.getString("frequentFlyerCarriers");
        // When the extra is missing or empty, frequentFlyerCarriers stays null instead of being an
        // empty set.
        if (!StringUtil.isNullOrEmpty(carriers)) {
            // The TypeToken carries the generic type, so Gson builds a HashSet of CarrierDesc and
            // not a set of raw maps.
            frequentFlyerCarriers = new Gson().fromJson(carriers, new TypeToken<HashSet<CarrierDesc>>() {
            }.getType());
        }
    }
}
