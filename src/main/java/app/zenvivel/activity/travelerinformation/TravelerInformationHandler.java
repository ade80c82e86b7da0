/*
 * Drives the traveller-information screen for the activity it is given, reading and writing that
 * activity's binding and shared fields: the passenger map, add-on (SSR) state, titles, nationality
 * and GST data. loadFromPreferences fills the contact fields. populate or populateSinglePassenger
 * then pick either one inline form or one row per passenger; each row is tagged with a name like
 * "ADULT 1", and fillDetails later finds the row by that tag to show what was entered. The add-on
 * buttons, the passport/NIK field rules and the nationality spinner are all set up on that same
 * toggle path, and the path reads activity.apResponse, so apResponse must be set before either
 * populate method runs. initializeGstInfo wires the GST button and starts a fetch, whose result
 * comes back through onEndParsingResponse.
 */
package app.zenvivel.activity.travelerinformation;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.text.InputFilter;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.TextView;

import app.bus.activity.passengerdetail.BusPassengerTitleAdapter;
import app.common.HttpLinks;
import app.common.KeyValueDeafult;
import app.common.PreferenceKey;
import app.common.response.GKeyValueDatabase;
import app.countrywise.CountryWiseFeatureHandler;
import app.util.DateUtil;
import app.util.EnumFactory;
import app.util.StringUtil;
import app.util.Util;
import app.via.library.R;
import app.zenvivel.PassengerCount;
import app.zenvivel.ViaOkHttpClient;
import app.zenvivel.activity.base.KeyValueDatabase;
import app.zenvivel.activity.base.ResponseParserListener;
import app.zenvivel.activity.gstdetails.GSTDetailsActivity;
import app.zenvivel.util.CountryWiseFeatureController;
import app.zenvivel.util.PreferenceManagerHelper;
import app.zenvivel.util.UIUtilities;

import com.google.android.material.textfield.TextInputLayout;
import com.pelvevan.uapi.common.PaxType;
import com.pelvevan.uapi.common.gst.UserGstDataResponse;
import com.pelvevan.uapi.common.gst.UserGstDetail;
import com.pelvevan.uapi.flight.book.FlightTravellersData;
import com.pelvevan.uapi.flight.common.CarrierDesc;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;

/**
 * Keeps no view state of its own except the three contact strings; everything else lives on the
 * activity passed to the constructor.
 */
public class TravelerInformationHandler implements ResponseParserListener<UserGstDataResponse> {
	/**
	 * Shared by the single-adult header row and the Done button, both attached in
	 * hideMultiplePassengersLayout; it opens or collapses the inline form.
	 */
	View.OnClickListener hidePassengerDetail = new View.OnClickListener() {
		@Override
		public void onClick(View v) {

			if (activity.binding
					.singlePassengerDetailsLayout.singlePassengerDetailsLayout
					.getVisibility() == View.VISIBLE) {
				// The form collapses only when the activity's button handler returns true for it;
				// otherwise it stays open and nothing else changes.
				if (activity.buttonOnClickHandler
						.getSinglePassengerDetails(activity.passengerMapping)) {
					activity.binding.btDone.setVisibility(View.GONE);
					activity.binding
							.singlePassengerDetailsLayout.singlePassengerDetailsLayout
							.setVisibility(View.GONE);
					// The summary reads the "ADULT 1" key, the same format populate builds from
					// PaxType.ADULT and a 1-based count; if nothing is stored under it, the header
					// text and the "+" marker stay as they were.
					FlightTravellersData adult1 = activity.passengerDetailsMap
							.get(PaxType.ADULT.toString() + " 1");
					if (adult1 != null) {
						activity.binding.tvAdult.setText(adult1.getTitle()
								+ " " + adult1.getFirstName() + " "
								+ adult1.getLastName());
						activity.binding.tvHideDetail.setText("+");
					}
				}
			} else {
				// Reopening shows the form and the Done button again and sets the marker to "-".
				activity.binding
						.singlePassengerDetailsLayout.singlePassengerDetailsLayout
						.setVisibility(View.VISIBLE);
				activity.binding.btDone.setVisibility(View.VISIBLE);
				activity.binding.tvHideDetail.setText("-");
			}
		}
	};
	private final TravelerInformationActivity activity;

	private String mobile = null;
	private String countryCode = null;
	private String email = null;

	/**
	 * Opens GSTDetailsActivity with request code 455, which the activity's result handling has to
	 * match. Both extras are JSON strings built by Util.getJSON.
	 */
	View.OnClickListener addGSTDetailsListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			Intent intent = new Intent(activity, GSTDetailsActivity.class);
			UserGstDetail usergstdetailresponse = activity.userGstDetail;
			// When no detail is chosen yet but the response has entries, the first value in the
			// map's iteration order is sent as the preselected detail.
			if (activity.userGstDataResponse != null
					&& activity.userGstDetail == null
					&& activity.userGstDataResponse.getGstNoToState() != null
					&& !activity.userGstDataResponse.getGstNoToState().isEmpty()) {
				usergstdetailresponse = (UserGstDetail) activity.userGstDataResponse
						.getGstNoToState().values().iterator().next();
			}
			intent.putExtra("usergstdetails",
					Util.getJSON(activity.userGstDataResponse));
			intent.putExtra("usergstdetail",
					Util.getJSON(usergstdetailresponse));
			activity.startActivityForResult(intent, 455);
		}

	};

	public TravelerInformationHandler(TravelerInformationActivity activity) {
		this.activity = activity;
	}

	/**
	 * Email precedence: the stored traveller email is replaced by the login email, or by the
	 * device email when the login email is empty, unless that value fails isNullOrEmptyOrZero. The
	 * country code falls back from the stored value to CountryWiseFeatureController's code, then
	 * to CountryWiseFeatureHandler's code for COUNTRY_CODE_BIT (which defaults to 0).
	 */
	public void loadFromPreferences() {
		mobile = PreferenceManagerHelper.getString(activity,
				PreferenceKey.TRAVELLER_MOBILE_NUMBER, "");
		countryCode = PreferenceManagerHelper.getString(activity,
				PreferenceKey.TRAVELLER_COUNTRY_CODE,
				CountryWiseFeatureController.getCountryWiseISDCode(activity));
		email = PreferenceManagerHelper.getString(activity,
				PreferenceKey.TRAVELLER_EMAIL_ID, "");

		String login_email = UIUtilities.getLoginEmail(activity);

		if (StringUtil.isNullOrEmpty(login_email))
			login_email = UIUtilities.getEmailIdFromDevice(activity);

		if (!StringUtil.isNullOrEmptyOrZero(login_email))
			email = login_email;

		if (StringUtil.isNullOrEmpty(countryCode))
			countryCode = CountryWiseFeatureHandler
					.getCountryWiseISDCode(PreferenceManagerHelper.getInt(
							activity, PreferenceKey.COUNTRY_CODE_BIT, 0));

		// setting agency details
		setAgentDetails(mobile, countryCode, email);

	}

	/**
	 * Writes the resolved values into the contact fields and attaches an email suggestion adapter
	 * built from UIUtilities.getEmails; cc is the ISD country code.
	 */
	private void setAgentDetails(String mobile, String cc, String email) {
		activity.binding.etEmailIdPassenger.setText(email);

		// Creating Email id Adapter
		BusPassengerTitleAdapter emailAdapter = new BusPassengerTitleAdapter(
				activity, R.layout.payment_spinner_item,
				UIUtilities.getEmails(activity));
		activity.binding.etEmailIdPassenger.setAdapter(emailAdapter);

		activity.binding.etMobilePassenger.setText(mobile);
		activity.binding.etCountryCode.setText(cc);
	}

	/**
	 * Only runs the layout toggle; unlike populate, it neither rebuilds the passenger rows nor
	 * resets passengerDetailsMap.
	 */
	public void populateSinglePassenger() {
		togglePassengerDetailsLayout(activity.passengerMapping);
	}

	/**
	 * Rebuilds one row per passenger. Each row's tag and map key is the PaxType name plus a
	 * 1-based count, and its map entry is reset to null, so anything entered earlier under that
	 * key is dropped. Example: 2 adults and 1 child give ADULT 1, ADULT 2 and CHILD 1.
	 */
	public void populate() {
		togglePassengerDetailsLayout(activity.passengerMapping);
		// Clearing first keeps repeated calls from adding a second set of rows.
		activity.binding.adultsLinearLayout.removeAllViews();
		activity.binding.childrenLinearLayout.removeAllViews();
		activity.binding.infantsLinearLayout.removeAllViews();
		LayoutInflater inflater = (LayoutInflater) activity
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		int paxCount = 0;
		if (getAdult() > 0) {
			paxCount = 0;
			// getAdult is read from PassengerCount again on each pass of the loop.
			while (paxCount < getAdult()) {
				View view = inflater.inflate(
						R.layout.single_passenger_detail, null);
				TextView tvPassenger = (TextView) view.findViewById(R.id.tvPassenger);
				// The pre-increment makes the label and the key 1-based, and it is also what
				// advances the loop until paxCount equals the count.
				tvPassenger.setText(activity.getResources().getString(R.string.adult)
						+ " " + ++paxCount);
				String paxName = PaxType.ADULT.toString() + " " + paxCount;
				view.setTag(paxName);
				// A null value marks a passenger whose details have not been filled yet.
				activity.passengerDetailsMap.put(paxName, null);
				view.setOnClickListener(new PaxOnClickHandler(PaxType.ADULT,
						activity, paxCount));
				activity.binding.adultsLinearLayout.addView(view);
			}
		}
		if (getChild() > 0) {
			paxCount = 0;
			while (paxCount < getChild()) {
				View view = inflater.inflate(
						R.layout.single_passenger_detail, null);
				TextView tvPassenger = (TextView) view.findViewById(R.id.tvPassenger);
				tvPassenger.setText(activity.getResources().getString(R.string.child)
						+ " " + ++paxCount);
				String paxName = PaxType.CHILD.toString() + " " + paxCount;
				view.setTag(paxName);
				activity.passengerDetailsMap.put(paxName, null);
				view.setOnClickListener(new PaxOnClickHandler(PaxType.CHILD,
						activity, paxCount));
				activity.binding.childrenLinearLayout.addView(view);
			}
		}
		if (getInfant() > 0) {
			paxCount = 0;
			while (paxCount < getInfant()) {
				View view = inflater.inflate(
						R.layout.single_passenger_detail, null);
				TextView tvPassenger = (TextView) view.findViewById(R.id.tvPassenger);
				tvPassenger.setText(activity.getResources().getString(R.string.infant)
						+ " " + ++paxCount);
				String paxName = PaxType.INFANT.toString() + " " + paxCount;
				view.setTag(paxName);
				activity.passengerDetailsMap.put(paxName, null);
				view.setOnClickListener(new PaxOnClickHandler(PaxType.INFANT,
						activity, paxCount));
				activity.binding.infantsLinearLayout.addView(view);
			}

		}

	}

	@SuppressWarnings("unused")
	private void showDialog(String name) {

		AlertDialog.Builder alertDialog = new AlertDialog.Builder(activity);

		LayoutInflater layoutInflater = (LayoutInflater) activity
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View view = layoutInflater.inflate(
				R.layout.single_passenger_details_layout, null);

		alertDialog.setTitle(name).setView(view);

		Button bt = (Button) view.findViewById(R.id.bPassengerDetailsFilled);
		bt.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
			}
		});

	}

	/**
	 * Order: SSR visibility, the add-on link reset to its meals/baggage label, the click
	 * listeners, the single or multiple layout, then the passport section. Both populate paths
	 * call this, so the listeners are replaced each time.
	 */
	private void togglePassengerDetailsLayout(
			EnumFactory.PASSENGER_MAPPING passengerMapping) {
		toggleSSRVisibility();
		setSSRAdditionalText(false);

		activity.binding.ssr.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Each tap builds a new SSRHandler and runs execute on it.
				new SSRHandler(activity).execute();
			}
		});

		activity.binding.ssrAdditionalText
				.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						// Removing add-ons clears every piece of SSR state and sets the price back
						// to 0. The tracking note is added only when something had been selected,
						// and toggleSSRLayout(false) restores the select label.
						if (activity.ssrSelected) {
							activity.uiTrackDataBuilder.append("SSR REMOVED");
						}
						toggleSSRLayout(false);
						activity.passengerSSRMap.clear();
						activity.selectedSSRPrice = 0.0d;
						activity.ssrSelected = false;
						activity.priceMap.clear();
						activity.selectedSeats.clear();
						activity.selectedSSRTypeMap.clear();
					}
				});
		// There is no default case: any other mapping leaves the layout as it was and skips
		// setSpinnerAdapter, which both branches reach through hideMultiplePassengersLayout.
		switch (passengerMapping) {
		case ONE_ADULT:
			hideMultiplePassengersLayout(false);
			break;
		case MULTIPLE_PASSENGERS:
			hideMultiplePassengersLayout(true);
			break;
		}
		// COUNTRY_CODE_BIT is read with a default of 1, so when it is unset, insurance alone does
		// not show the passport section on an international trip. The leave-blank hint is hidden
		// when the preference or isPassportRequired makes the passport mandatory.
		if (activity.isInternational
				&& (activity.isPassportApplicable || (activity.isInsurance && (PreferenceManagerHelper
						.getInt(activity, PreferenceKey.COUNTRY_CODE_BIT, 1) != 1)))) {
			activity.binding.singlePassengerDetailsLayout.passportLayout
					.setVisibility(View.VISIBLE);
			if (PreferenceManagerHelper
					.getBoolean(activity,
							PreferenceKey.INSURANCE_PASSPORT_MANDATORY, false)
					|| activity.isPassportRequired) {
				activity.binding.singlePassengerDetailsLayout.passportDetailAlertLayout.llPassportLeaveBlank
						.setVisibility(View.GONE);
			}
			onNationalitySpinnerItemSelected();
		} else if (CountryWiseFeatureController.isIndonesiaAppFlow(activity)) {
			activity.binding.singlePassengerDetailsLayout.passportLayout
					.setVisibility(View.VISIBLE);
			// The nationality adapter used here was set by setSpinnerAdapter earlier in this
			// method through hideMultiplePassengersLayout.
			for (int i = 0; i < activity.binding.singlePassengerDetailsLayout.spinnerNationality
					.getAdapter().getCount(); i++) {
				if (activity.binding.singlePassengerDetailsLayout.spinnerNationality
						.getAdapter().getItem(i).toString()
						.equalsIgnoreCase("Indonesia(ID)")) {
					activity.binding.singlePassengerDetailsLayout.spinnerNationality
							.setSelection(i);
					TextInputLayout tilPassport = (TextInputLayout) activity
							.findViewById(R.id.etPassportLayout);
					tilPassport.setHint(activity.getString(R.string.etNIK));
					activity.binding.singlePassengerDetailsLayout.etPassport
							.setHint(activity.getString(R.string.etNIK));
					// showing passport validity only for international
					// countries
					activity.binding.singlePassengerDetailsLayout.etPassportDate
							.setVisibility(View.GONE);
					activity.binding.singlePassengerDetailsLayout.etPassport
							.setFilters(new InputFilter[] { new InputFilter.LengthFilter(
									16) });
					activity.binding.singlePassengerDetailsLayout.etPassport
							.setInputType(InputType.TYPE_CLASS_NUMBER);
					onNationalitySpinnerItemSelected();
					break;
				} else {
					// Entries before the match clear the length filter; if no entry matches, the
					// field ends up numeric with no length limit.
					activity.binding.singlePassengerDetailsLayout.etPassport
							.setFilters(new InputFilter[] {});
					activity.binding.singlePassengerDetailsLayout.etPassport
							.setInputType(InputType.TYPE_CLASS_NUMBER);
				}
			}
		} else {
			activity.binding.singlePassengerDetailsLayout.passportLayout
					.setVisibility(View.GONE);
		}
	}

	/**
	 * Stores the chosen text in activity.nationality. NIK mode applies only for "Indonesia(ID)" on
	 * a trip that is not international; every other choice gets free-text passport mode with no
	 * length limit and a visible expiry date. On the international path, which also attaches this
	 * listener, Indonesia therefore gets passport mode.
	 */
	private void onNationalitySpinnerItemSelected() {
		activity.binding.singlePassengerDetailsLayout.spinnerNationality
				.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
					@Override
					public void onItemSelected(AdapterView<?> parent,
							View view, int position, long id) {
						activity.nationality = (String) parent
								.getItemAtPosition(position);

						if (activity.nationality.equalsIgnoreCase("Indonesia(ID)")
								&& !activity.isInternational) {
							TextInputLayout tilPassport = (TextInputLayout) activity
									.findViewById(R.id.etPassportLayout);
							tilPassport.setHint(activity.getString(R.string.etNIK));
							activity.binding.singlePassengerDetailsLayout.etPassport
									.setHint(activity.getString(R.string.etNIK));
							activity.binding.singlePassengerDetailsLayout.etPassport
									.setFilters(new InputFilter[] { new InputFilter.LengthFilter(
											16) });
							activity.binding.singlePassengerDetailsLayout.etPassport
									.setInputType(InputType.TYPE_CLASS_NUMBER);
							activity.binding.singlePassengerDetailsLayout.etPassportDate
									.setVisibility(View.GONE);

						} else {
							activity.binding.singlePassengerDetailsLayout.etPassport
									.setFilters(new InputFilter[] {});
							activity.binding.singlePassengerDetailsLayout.etPassport
									.setInputType(InputType.TYPE_CLASS_TEXT);
							TextInputLayout tilPassport = (TextInputLayout) activity
									.findViewById(R.id.etPassportLayout);
							tilPassport
									.setHint(activity.getString(R.string.etPassport));
							activity.binding.singlePassengerDetailsLayout.etPassport
									.setHint(activity
											.getString(R.string.etPassport));
							// showing passport validity only for international
							// countries
							activity.binding.singlePassengerDetailsLayout.etPassportDate
									.setVisibility(View.VISIBLE);
						}

					}

					@Override
					public void onNothingSelected(AdapterView<?> parent) {

					}

				});
	}

	/**
	 * This method only ever shows the layout and never hides it. Boolean.valueOf is true only for
	 * "true" in any case, so a missing ADD_ONS value counts as off. The SSR heap must also be
	 * non-empty.
	 */
	private void toggleSSRVisibility() {
		if (Boolean
				.valueOf(KeyValueDatabase
						.getValueFor(activity, GKeyValueDatabase.KEY.ADD_ONS))
				&& activity.apResponse != null
				&& activity.apResponse.getSsrData() != null
				&& activity.apResponse.getSsrData().getSsrHeap() != null
				&& !activity.apResponse.getSsrData().getSsrHeap().isEmpty()) {
			activity.binding.ssrLayout.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * true shows the three passenger lists and hides the single form and the Done button. false
	 * shows the form, applies the DOB rule and attaches hidePassengerDetail; rlSingleAdult is
	 * hidden only in the true branch. Both branches end by loading the spinners.
	 */
	private void hideMultiplePassengersLayout(boolean toShow) {
		if (toShow) {
			activity.binding.adultsLinearLayout.setVisibility(View.VISIBLE);
			activity.binding.childrenLinearLayout.setVisibility(View.VISIBLE);
			activity.binding.infantsLinearLayout.setVisibility(View.VISIBLE);
			activity.binding.rlSingleAdult.setVisibility(View.GONE);
			activity.binding.btDone.setVisibility(View.GONE);
			activity.binding.singlePassengerDetailsLayout.singlePassengerDetailsLayout
					.setVisibility(View.GONE);
		} else {
			activity.binding.adultsLinearLayout.setVisibility(View.GONE);
			activity.binding.childrenLinearLayout.setVisibility(View.GONE);
			activity.binding.infantsLinearLayout.setVisibility(View.GONE);
			activity.binding.singlePassengerDetailsLayout.singlePassengerDetailsLayout
					.setVisibility(View.VISIBLE);
			activity.binding.btDone.setVisibility(View.VISIBLE);
			toggleDobLayout();
			activity.binding.rlSingleAdult
					.setOnClickListener(hidePassengerDetail);
			activity.binding.btDone.setOnClickListener(hidePassengerDetail);

		}
		setSpinnerAdapter();
	}

	private void toggleDobLayout() {
		// DOB is hidden unless it is required or the trip is an international insurance booking.
		// Example: not required, insurance, domestic gives hidden; not required, insurance,
		// international gives shown.
		if ((!activity.isDOBRequired && (!activity.isInsurance || !activity.isInternational))) {
			activity.binding.singlePassengerDetailsLayout.etDOB
					.setVisibility(View.GONE);
		} else{
			activity.binding.singlePassengerDetailsLayout.etDOB
			.setVisibility(View.VISIBLE);
		}
	}

	private String getPaxDOBFormat(long dateOfBirthinMillis) {
		// Zero means no date of birth, and the empty result makes fillDetails leave DOB out of the
		// summary.
		if(dateOfBirthinMillis==0)return  "";
		return "DOB: " + DateUtil.getDateFromDateTime(dateOfBirthinMillis);
	}

	/**
	 * paxName must start with a PaxType constant name followed by a space, as populate builds it;
	 * otherwise PaxType.valueOf throws. If the tagged row or its label is not found, the method
	 * returns without storing the traveller.
	 */
	public void fillDetails(FlightTravellersData traveller, String paxName) {
		String dobFormat;
		TextView tvPassenger;
		switch (PaxType.valueOf(paxName.split(" ")[0])) {
		case ADULT: {
			View adultRow = activity.binding.adultsLinearLayout.findViewWithTag(paxName);
			if(adultRow==null)return;
			tvPassenger = (TextView) adultRow.findViewById(R.id.tvPassenger);
			if(tvPassenger==null)return;
			dobFormat = getPaxDOBFormat(traveller.getDateOfBirthinMillis());
			break;
		}
		case CHILD: {
			View childRow = activity.binding.childrenLinearLayout.findViewWithTag(paxName);
			if(childRow==null)return;
			tvPassenger = (TextView) childRow.findViewById(R.id.tvPassenger);
			if(tvPassenger==null)return;
			dobFormat = getPaxDOBFormat(traveller.getDateOfBirthinMillis());
			break;
		}
		case INFANT: {
			View infantRow = activity.binding.infantsLinearLayout.findViewWithTag(paxName);
			if(infantRow==null)return;
			tvPassenger = (TextView) infantRow.findViewById(R.id.tvPassenger);
			if(tvPassenger==null)return;
			dobFormat = getPaxDOBFormat(traveller.getDateOfBirthinMillis());
			break;
		}
		default:
			dobFormat = null;
			tvPassenger = null;
			break;
		}

		// The traveller is stored only after its row is found, so the map and the visible rows
		// stay in step.
		activity.passengerDetailsMap.put(paxName, traveller);
		String paxDetail = traveller.getTitle() + " " + traveller.getFirstName() + " "
				+ traveller.getLastName();

		// The passport suffix is added only for international trips that require a passport and
		// only when the traveller has one, e.g. "Mr A B( DOB: <date>, Passport: "<number>" )".
		if (activity.isInternational && activity.isPassportRequired
				&& traveller.getPassport() != null) {
			if (StringUtil.isNullOrEmpty(dobFormat))
				paxDetail += "( " + "Passport: \""
						+ StringUtil.r(traveller.getPassport().getNumber(), "") + "\" )";
			else
				paxDetail += "( " + dobFormat + ", " + "Passport: \""
						+ StringUtil.r(traveller.getPassport().getNumber(), "") + "\" )";
		}

		tvPassenger.setText(paxDetail);
	}

	/**
	 * Each count is read from PassengerCount on every call rather than cached.
	 */
	public int getAdult() {
		return PassengerCount.getAdultCount(activity);
	}

	public int getSeniorCitizen() {
		return PassengerCount.getSeniorCitizenCount(activity);
	}

	/**
	 * Senior citizens are not added into this total.
	 */
	public int getTotalPassengers() {
		return getAdult() + getChild() + getInfant();
	}

	public int getChild() {
		return PassengerCount.getChildCount(activity);

	}

	public int getInfant() {
		return PassengerCount.getInfantCount(activity);
	}

	/**
	 * true gives the "change add-ons" label on a filled green background with a green remove link;
	 * false gives the select label with green text on the ssr_button drawable. The link's text
	 * colour is not reset in the false branch.
	 */
	public void toggleSSRLayout(boolean show) {
		if (show) {
			activity.binding.ssr.setText(activity.getResources().getString(
					R.string.change_add_ons));
			activity.binding.ssr.setTextColor(activity.getResources()
					.getColor(R.color.white));
			activity.binding.ssr.setBackgroundColor(activity.getResources()
					.getColor(R.color.new_bottle_green));
			activity.binding.ssrAdditionalText.setTextColor(activity
					.getResources().getColor(R.color.new_bottle_green));
		} else {
			activity.binding.ssr.setText(activity.getResources().getString(
					R.string.select_add_ons));
			activity.binding.ssr.setTextColor(activity.getResources()
					.getColor(R.color.new_bottle_green));
			activity.binding.ssr
					.setBackgroundResource(R.drawable.ssr_button);

		}
		setSSRAdditionalText(show);
	}

	private void setSSRAdditionalText(boolean show) {
		if (show)
			activity.binding.ssrAdditionalText.setText(activity
					.getResources().getString(R.string.remove));
		else
			activity.binding.ssrAdditionalText.setText(activity
					.getResources().getString(R.string.meals_baggage));
	}

	/**
	 * Uses the ADULT title list from activity.apResponse for every passenger type and stores the
	 * list in activity.paxTitle.
	 */
	public void setSpinnerAdapter() {

		// A copy of the title list from apResponse gets the "Title" placeholder at index 0, so the
		// passenger rows' forms, which add their own, do not show it twice.
		List<String> titleList = new ArrayList<String>(activity.apResponse.getTitles().get(
				PaxType.ADULT));
		// Index 0 holds the "Title" placeholder, so real titles start at index 1.
		titleList.add(0, "Title");
		activity.paxTitle = (ArrayList<String>) titleList;
		ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(activity,
				android.R.layout.simple_spinner_item, titleList);

		// Drop down layout style - list view with radio button
		dataAdapter
				.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

		// attaching data adapter to spinner
		activity.binding.singlePassengerDetailsLayout.titleFilter
				.setAdapter(dataAdapter);

		// Populate FF info if enable
		if (!activity.paxType.equals(PaxType.INFANT)
				&& StringUtil.parseBoolean(
						KeyValueDatabase.getValueFor(activity,
								GKeyValueDatabase.KEY.IS_FF_ENABLED), false)
				&& (activity.apResponse.getFrequentFlierCarriers() != null && activity.apResponse
						.getFrequentFlierCarriers().size() != 0)) {
			activity.binding.singlePassengerDetailsLayout.frequentFlyerNumberAlertLayout.llFrequentFlyerHeader
					.setVisibility(View.VISIBLE);
			activity.binding.singlePassengerDetailsLayout.llFrequentFlyerContent
					.setVisibility(View.VISIBLE);
			// Clearing first keeps repeated calls from duplicating the carrier inputs.
			activity.binding.singlePassengerDetailsLayout.llFrequentFlyerContent
					.removeAllViews();

			for (CarrierDesc carrierObj : activity.apResponse
					.getFrequentFlierCarriers()) {
				LayoutInflater inflater = (LayoutInflater) activity
						.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
				View view = inflater.inflate(R.layout.layout_ffn_edittext, null);
				TextInputLayout ffnTIL = (TextInputLayout) view
						.findViewById(R.id.tilFrequentFlyerNumber);
				ffnTIL.setHint(carrierObj.getName() + " Frequent Flyer");
				View ffnEditText = view
						.findViewById(R.id.etFrequentFlyerNumber);
				// Each input is tagged with its carrier code so its value can be read back by tag.
				ffnEditText.setTag(carrierObj.getCode());
				activity.binding.singlePassengerDetailsLayout.llFrequentFlyerContent
						.addView(view);
			}
		}

		// spinner for nationality
		activity.countriesWithCode = new ArrayList<String>(
				Arrays.asList(KeyValueDeafult.countriesWithCode));
		activity.countriesWithCode.add(
				0,
				activity.getResources().getString(
						R.string.nationality_spinner));
		ArrayAdapter<String> passportadapter = new ArrayAdapter<String>(
				activity, android.R.layout.simple_spinner_item,
				activity.countriesWithCode);
		passportadapter
				.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		activity.binding.singlePassengerDetailsLayout.spinnerNationality
				.setAdapter(passportadapter);
	}

	public void toggleDOBandBookSeat() {
	}

	/**
	 * Expects gst_info_alert_layout to be present in the activity's view. It sets the title first
	 * and then starts the fetch.
	 */
	public void initializeGstInfo() {
		activity.binding.rlGstInfo.setOnClickListener(addGSTDetailsListener);
		// initialize gst view in the layout
		View view = activity.findViewById(R.id.gst_info_alert_layout);
		TextView title_tv = (TextView) view
				.findViewById(R.id.alert_layout_title);
		title_tv.setText(activity.getString(R.string.gst_info));
		fetchGstDetails();
	}

	private void fetchGstDetails() {
		// This handler is passed as the ResponseParserListener, so the parsed UserGstDataResponse
		// comes back to onEndParsingResponse.
		new ViaOkHttpClient<>(activity, HttpLinks.LINK.GST_INFO, null, this,
				"", "", "").execute();
	}

	@Override
	public void onEndParsingResponse(UserGstDataResponse response) {
		// A null response is ignored completely, so the radio buttons keep their current state.
		if (response != null) {

			activity.userGstDataResponse = response;
			if (response.getGstNoToState() != null) {
				Collection<UserGstDetail> user_gst_foundlist = response
						.getGstNoToState().values();
				if (user_gst_foundlist != null
						&& user_gst_foundlist.size() != 0) {
					// The first entry flagged selected, in the map's iteration order, becomes
					// activity.userGstDetail. If entries exist but none is selected, the detail
					// and the radios stay unchanged.
					for (UserGstDetail gstDetail : user_gst_foundlist) {
						if (gstDetail.isSelected()) {
							activity.userGstDetail = gstDetail;
							activity.binding.tvAddGstDetails.setText(gstDetail
									.getGstNoForDisplay());
							break;
						}
					}
				} else {
					// An empty or missing GST map switches the choice to continuing without GST.
					activity.binding.rbContinueWithGST.setChecked(false);
					activity.binding.rbContinueWithoutGST.setChecked(true);
				}
			} else {
				activity.binding.rbContinueWithGST.setChecked(false);
				activity.binding.rbContinueWithoutGST.setChecked(true);
			}

		}

	}

}
