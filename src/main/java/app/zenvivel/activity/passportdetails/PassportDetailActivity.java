/*
 * Shows a single-passenger form with the passport section open and the nationality spinner
 * preselected to Indonesia. The passport field switches between a 16-digit numeric NIK entry with
 * no expiry date and a regular passport number with expiry date as the nationality changes.
 * onCreate reads the passenger type and tag from the intent, builds the spinner and applies the
 * Indonesia defaults. Only then does it create PassportDetailsHandler and wire it as the submit
 * button's listener. The handler reads and writes this activity's public fields and binding, so
 * those fields are state shared between the two classes.
 */
package app.zenvivel.activity.passportdetails;

import android.os.Bundle;
import android.text.InputFilter;
import android.text.InputType;
import android.view.View;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;

import androidx.databinding.DataBindingUtil;

import app.common.KeyValueDeafult;
import app.via.library.R;
import app.via.library.databinding.ActivityPassengerDetailsBinding;
import app.zenvivel.activity.base.ViaBaseDefaultActivity;
import app.zenvivel.util.UIUtilities;

import com.google.android.material.textfield.TextInputLayout;
import com.pelvevan.uapi.common.PaxType;
import com.pelvevan.uapi.flight.book.FlightTravellersData;
import com.pelvevan.uapi.flight.common.CarrierDesc;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;

public class PassportDetailActivity extends ViaBaseDefaultActivity {

	public PaxType paxType;
	public ArrayList<String> paxTitle;
	public boolean isInternational;
	public boolean isReturn;
	public String key;
	public boolean isPassportRequired;
	public boolean isPassportApplicable;
	public boolean isPassportIssueDateReq;
	public Boolean employeeIdEnable;
	public boolean isInsurance;
	public boolean isInsuranceApplied;
	public ArrayList<String> countriesWithCode;
	public boolean isSeniorCitizenDocReq = false;
	public boolean isDOBRequired = false;
	public HashSet<CarrierDesc> frequentFlyerCarriers;
	public Map<String, FlightTravellersData> passengerDetailsMap = new HashMap<>();
	public ActivityPassengerDetailsBinding binding;
	/**
	 * Left unset here; PassportDetailsHandler.setSpinnerAdapter assigns it when it builds the
	 * title spinner.
	 */
	ArrayAdapter<String> spinnerArrayAdapter;
	/**
	 * Holds the text of the last selected nationality row, which can be the placeholder prompt at
	 * position 0.
	 */
	public String nationality = "";
	public PassportDetailsHandler passportDetailsHandler = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		binding= DataBindingUtil.setContentView(this, R.layout.activity_passenger_details);
		UIUtilities.setToolBar(this);
		UIUtilities.setActionBarTitle(this, R.string.title_activity_traveler_information);

		initializeDataFromIntent();

		collapsePassportDetailsForIndonesia();
		setAdapter();

		setHintForNIK();

		// The handler copies the flag fields when it is constructed, so later changes to them are
		// not seen. It must exist before checkOnClickListeners runs, or the button would get a
		// null listener.
		passportDetailsHandler = new PassportDetailsHandler(this);

		checkOnClickListeners();
	}

	@Override
	public void initializeDataFromIntent() {
		Bundle bundle = getIntent().getExtras();
		key = bundle.getString("EditTextTag");
		// The tag's first space-separated word must equal a PaxType constant name, or valueOf
		// throws; for a tag "CHILD 1" the split gives CHILD. The full tag stays in key and is
		// returned with the result.
		this.paxType = PaxType.valueOf(key.split(" ")[0]);
		paxTitle = bundle.getStringArrayList("paxTitles");
	}

	/**
	 * Modify this method to either hide passport details or show passport details expanded
	 */
	private void collapsePassportDetailsForIndonesia() {
		binding.singlePassengerDetailsLayout.paxnamelayout.setVisibility(View.GONE);
		binding.singlePassengerDetailsLayout.passportLayout.setVisibility(View.VISIBLE);
		binding.singlePassengerDetailsLayout.llPassportDetailsContent.setVisibility(View.VISIBLE);
		binding.singlePassengerDetailsLayout.passportDetailAlertLayout.llPassportDetailsHeader.setVisibility(View.GONE);
	}

	/**
	 * Populates the nationality spinner with the country list.
	 */
	private void setAdapter() {
		// Arrays.asList gives a fixed-size list, so it is copied into an ArrayList to allow
		// inserting the placeholder at index 0, which shifts every country down one position.
		countriesWithCode = new ArrayList(Arrays.asList(KeyValueDeafult.countriesWithCode));
		countriesWithCode.add(0, getResources().getString(R.string.nationality_spinner));

		ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(PassportDetailActivity.this, android.R.layout.simple_spinner_item, countriesWithCode);
		dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		binding.singlePassengerDetailsLayout.spinnerNationality.setAdapter(dataAdapter);

		onNationalitySpinnerItemSelected();
	}

	/**
	 * Ensures the hint indicator for NIK edittext shows "NIK Number" instead of "Passport Number"
	 */
	private void setHintForNIK() {
		binding.singlePassengerDetailsLayout.passportLayout.setVisibility(View.VISIBLE);

		// Scans the spinner rows for the first case-insensitive match of "Indonesia(ID)". On a
		// match it selects that row, applies the NIK settings at once, reattaches the selection
		// listener (replacing the one set in setAdapter) and stops.
		Adapter adapter = binding.singlePassengerDetailsLayout.spinnerNationality.getAdapter();
		for (int j = 0; j < adapter.getCount(); j++) {
			if (adapter.getItem(j).toString().equalsIgnoreCase("Indonesia(ID)")) {
				binding.singlePassengerDetailsLayout.spinnerNationality.setSelection(j);
				TextInputLayout tilNIK = (TextInputLayout) PassportDetailActivity.this.findViewById(R.id.etPassportLayout);
				tilNIK.setHint("NIK Number");

				binding.singlePassengerDetailsLayout.etPassportDate.setVisibility(View.GONE);
				// NIK entry is limited to 16 digits and the expiry field is hidden; the listener
				// applies the same settings again when the selection event arrives.
				binding.singlePassengerDetailsLayout.etPassport.setFilters(new InputFilter[]{new InputFilter.LengthFilter(16)});
				binding.singlePassengerDetailsLayout.etPassport.setInputType(InputType.TYPE_CLASS_NUMBER);

				onNationalitySpinnerItemSelected();
				return;
			}

			binding.singlePassengerDetailsLayout.etPassport.setFilters(new InputFilter[]{});
			binding.singlePassengerDetailsLayout.etPassport.setInputType(InputType.TYPE_CLASS_NUMBER);
		}
	}

	/**
	 * Indicates when the user makes a selection on Nationality Spinner. According to the choice
	 * accordingly show or hide other elements (textfields, view, text etc)
	 */
	private void onNationalitySpinnerItemSelected() {
		binding.singlePassengerDetailsLayout.spinnerNationality.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
				// Position 0 yields the placeholder prompt, which takes the else branch like any
				// non-Indonesian country.
				nationality = (String) adapterView.getItemAtPosition(position);
				if (nationality.equalsIgnoreCase("Indonesia(ID)")) {

					TextInputLayout tilNIK = (TextInputLayout) findViewById(R.id.etPassportLayout);
					tilNIK.setHint("NIK Number");

					binding.singlePassengerDetailsLayout.etPassport.setFilters(new InputFilter[]{new InputFilter.LengthFilter(16)});
					binding.singlePassengerDetailsLayout.etPassport.setInputType(InputType.TYPE_CLASS_NUMBER);

					binding.singlePassengerDetailsLayout.etPassportDate.setVisibility(View.GONE);

				} else {
					// An empty filter array removes the 16-character limit left from an earlier
					// Indonesia selection, and the text input type allows letters again.
					binding.singlePassengerDetailsLayout.etPassport.setFilters(new InputFilter[]{});
					binding.singlePassengerDetailsLayout.etPassport.setInputType(InputType.TYPE_CLASS_TEXT);

					TextInputLayout tilNIK = (TextInputLayout) findViewById(R.id.etPassportLayout);
					tilNIK.setHint(getString(R.string.etPassport));

					binding.singlePassengerDetailsLayout.etPassportDate.setVisibility(View.VISIBLE);
				}
			}

			@Override
			public void onNothingSelected(AdapterView<?> adapterView) {
			}
		});
	}

	public void checkOnClickListeners() {
		// The whole handler serves as the submit listener, so a tap runs its onClick, which saves
		// the passenger and finishes this activity.
		binding.bPassengerDetailsFilled.setOnClickListener(passportDetailsHandler);
	}
}
