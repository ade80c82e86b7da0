/*
 * Runs the single-passenger form of a flight booking screen. It wires date pickers for date of
 * birth, passport expiry and passport issue date, fills the title and nationality spinners, and
 * adds one frequent-flyer field per carrier. Chosen dates are kept in the public Calendar fields,
 * which also set where each picker reopens; dobCalendar is handed to the fetcher on submit. Every
 * method reads the activity's binding and flags, so it must be built with the activity constructor
 * after those are set. A successful submit saves the passenger locally, returns it to the caller
 * as JSON with result code 200, and closes the screen.
 */
package app.zenvivel.activity.passengerdetails;

import android.app.DatePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.text.InputFilter;
import android.text.InputType;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.DatePicker;
import android.widget.EditText;

import app.common.KeyValueDeafult;
import app.common.PassengerDetail;
import app.common.PreferenceKey;
import app.common.response.GKeyValueDatabase;
import app.db.PassengerDetailDB;
import app.util.DateUtil;
import app.util.StringUtil;
import app.util.Util;
import app.via.library.R;
import app.zenvivel.activity.base.KeyValueDatabase;
import app.zenvivel.activity.travelerinformation.FetchPassengerDetails;
import app.zenvivel.util.CountryWiseFeatureController;
import app.zenvivel.util.PreferenceManagerHelper;
import app.zenvivel.util.UIUtilities;

import com.google.android.material.textfield.TextInputLayout;
import com.pelvevan.uapi.common.PaxType;
import com.pelvevan.uapi.flight.book.FlightTravellersData;
import com.pelvevan.uapi.flight.common.CarrierDesc;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;

/**
 * Acts as the submit click listener itself; the three date-field listeners are separate fields
 * that populate attaches to their views.
 */
public class PassengerDetailsHandler implements OnClickListener {
	/**
	 * Birth-date picker bounds in epoch milliseconds, rewritten by setMinDob for ADULT, CHILD and
	 * INFANT each time the picker opens; a bound of 0 or less is not applied to the picker.
	 */
	private long minDate = 0;
	private long maxDate = 1;
	private PassengerDetailsActivity activity;
	private FetchPassengerDetails fetchPassengerDetails = null;

	public PassengerDetailsHandler() {
	}

	/**
	 * The activity's flags are copied into the fetcher once, here, so later changes to those
	 * booleans on the activity do not reach it.
	 */
	public PassengerDetailsHandler(PassengerDetailsActivity activity) {
		this.activity = activity;
		fetchPassengerDetails = new FetchPassengerDetails(this.activity, activity.isInternational,
				activity.isDOBRequired, activity.isReturn, activity.isPassportRequired, activity.isPassportApplicable,
				activity.isPassportIssueDateReq,activity.isSeniorCitizenDocReq,activity.employeeIdEnable);
	}


	@Override
	public void onClick(View v) {

		// The form is read for the activity's passenger type together with the picked birth date;
		// a null result ends the click with nothing saved and the screen left open.
		FlightTravellersData data = fetchPassengerDetails.fetchSinglePassengerDetails(activity.paxType,dobCalendar);

		if(data == null) return;

		// The last name is added to a string-set preference under "passengerLastName" before the
		// local record is built.
		PreferenceManagerHelper.putStringToSet(activity, "passengerLastName", data.getLastName());
		PassengerDetail pd = new PassengerDetail(data.getTitle(), data.getFirstName(), data.getLastName(), "");


		pd.setType(activity.paxType.name());
		// Id 0 is set before the record is handed to PassengerDetailDB.add.
		pd.setId(0);

		// The birth timestamp goes through a Calendar and is then formatted by DateUtil.getPaxDOB,
		// the same formatter the birth-date picker uses for the text field.
		if(data.getDateOfBirth() != null)
			pd.setDob(DateUtil.getPaxDOB(DateUtil.getCalendarFromTimeInMills(data.getDateOfBirth()).getTimeInMillis()));


		// Nationality is copied into both nationality fields. In the Indonesia flow the expiry
		// date is recorded only when a passport number is present; in other flows it is recorded
		// whenever passport data exists, as dd/MM/yyyy.
		if(data.getPassport() != null) {
				pd.setNationality(data.getPassport().getNationality());
				pd.setNat(data.getPassport().getNationality());

			    pd.setPassport(data.getPassport().getNumber());
			if(data.getPassport().getNumber() != null) {
				pd.setExpDate(DateUtil.getDateStringFromTimeStamp(data.getPassport().getExpiryDate().getTime(),"dd/MM/yyyy"));

			}
				if(!CountryWiseFeatureController.isIndonesiaAppFlow(activity)){
					pd.setExpDate(DateUtil.getDateStringFromTimeStamp(data.getPassport().getExpiryDate().getTime(),"dd/MM/yyyy"));

				}
		}

		pd.setIdentificationNumber(data.getIdentificationNumber());
		save(pd);

		// The traveller data goes back as JSON, and activity.key is echoed under "EditTextTag" so
		// the result can be tied to the field that opened this screen.
		Intent intent=new Intent();
		intent.putExtra("passengerDetails",Util.getJSON(data));
		intent.putExtra("EditTextTag", activity.key);
		activity.setResult(200,intent);
		activity.finish();
	}
	
	public void save(PassengerDetail pd) {
		// Persists the record through PassengerDetailDB with null as the third argument.
		PassengerDetailDB.add(activity, pd, null);
	}

	/**
	 * Passport expiry picker. It opens on the last chosen expiry date, or on today, and today is
	 * the minimum in both cases, so a past expiry date cannot be picked.
	 */
	OnClickListener passportOnClickListner = new OnClickListener() {
		@SuppressWarnings("deprecation")
		@Override
		public void onClick(View v) {
			DatePickerDialog.OnDateSetListener listener = new DatePickerDialog.OnDateSetListener() {
				
				@Override
				public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
					// Only year, month and day are replaced, so the stored Calendar keeps the
					// current time of day.
					Calendar c = Calendar.getInstance();
					c.set(Calendar.YEAR, year);
					c.set(Calendar.MONTH, monthOfYear);
					c.set(Calendar.DAY_OF_MONTH, dayOfMonth);
					// The text is not zero-padded and the month is shifted from zero-based: 5
					// March 2030 becomes "5/3/2030".
					String date = c.get(Calendar.DAY_OF_MONTH) + "/" + (c.get(Calendar.MONTH) + 1) + "/" + c.get(Calendar.YEAR);
					activity.binding.singlePassengerDetailsLayout.etPassportDate.setText(date);
					passportCalendar = c;
				}
			};
			DatePickerDialog datePickerDialog;
			Calendar c = Calendar.getInstance();
			if(passportCalendar != null) {
				datePickerDialog = new DatePickerDialog(new ContextThemeWrapper(activity, android.R.style.Theme_Holo_Light_Dialog_NoActionBar),
						listener, passportCalendar.get(Calendar.YEAR), passportCalendar.get(Calendar.MONTH), passportCalendar.get(Calendar.DAY_OF_MONTH));
			} else {
				datePickerDialog =  new DatePickerDialog(new ContextThemeWrapper(activity, android.R.style.Theme_Holo_Light_Dialog_NoActionBar),
						listener, c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH));
			}
			// c is always the current date here, even when the dialog opened on an earlier saved
			// passportCalendar.
			datePickerDialog.getDatePicker().setMinDate(c.getTimeInMillis());
			datePickerDialog.setCustomTitle(UIUtilities.setCustomDialogTitle(activity,activity.getString(R.string.set_expiry_date)));
			datePickerDialog.getDatePicker().setCalendarViewShown(false);
			UIUtilities.showDialogWithGreenDivider(activity,(datePickerDialog));
		}
	};

	/**
	 * Passport issue date picker: the mirror of the expiry picker, with today as the maximum
	 * instead of the minimum.
	 */
	OnClickListener passportIssueOnClickListner = new OnClickListener() {
		@SuppressWarnings("deprecation")
		@Override
		public void onClick(View v) {
			DatePickerDialog.OnDateSetListener listener = new DatePickerDialog.OnDateSetListener() {
				
				@Override
				public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {


					Calendar c = DateUtil.getCalendarForDate(year, monthOfYear, dayOfMonth);
					// The field is looked up by id rather than through the binding, and any error
					// shown on it is cleared once a date is chosen.
					EditText etPassportIssueDate = (EditText)activity.findViewById(R.id.etPassportIssueDate);
					etPassportIssueDate.setText(c.get(Calendar.DAY_OF_MONTH) + "/" + (c.get(Calendar.MONTH) + 1) + "/" + c.get(Calendar.YEAR));
					etPassportIssueDate.setError(null);
					passportIssueCal = c;
				}
			};
			DatePickerDialog datePickerDialog;
			Calendar c = Calendar.getInstance();
			
			if(passportIssueCal != null) {
				datePickerDialog = new DatePickerDialog(new ContextThemeWrapper(activity, android.R.style.Theme_Holo_Light_Dialog_NoActionBar),
						listener, passportIssueCal.get(Calendar.YEAR), passportIssueCal.get(Calendar.MONTH), passportIssueCal.get(Calendar.DAY_OF_MONTH));
			} else {
				datePickerDialog = new DatePickerDialog(new ContextThemeWrapper(activity, android.R.style.Theme_Holo_Light_Dialog_NoActionBar),
						listener, c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH));
			}
			datePickerDialog.getDatePicker().setMaxDate(c.getTimeInMillis());
			datePickerDialog.setCustomTitle(UIUtilities.setCustomDialogTitle(activity,activity.getString(R.string.set_issue_date)));
			datePickerDialog.getDatePicker().setCalendarViewShown(false);
			UIUtilities.showDialogWithGreenDivider(activity,(datePickerDialog));
		}
	};
	/**
	 * Last dates picked in each dialog; null until the user picks one, and reused to reopen the
	 * dialog on that date.
	 */
	public Calendar passportCalendar;
	public Calendar dobCalendar;
	public Calendar passportIssueCal;

	/**
	 * Birth-date picker. Its bounds are recomputed from the journey date on every open, and it
	 * opens on the last chosen birth date or, failing that, on the journey date.
	 */
	OnClickListener dobOnClickListner = new OnClickListener() {
		@SuppressWarnings("deprecation")
		@Override
		public void onClick(final View v) {
			setMinDob(PreferenceManagerHelper.getCalendar(activity, PreferenceKey.DEPARTURE_DATE, Calendar.getInstance()));
			DatePickerDialog.OnDateSetListener listener = new DatePickerDialog.OnDateSetListener() {

				@Override
				public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
					Calendar c = Calendar.getInstance();
					c.set(Calendar.YEAR, year);
					c.set(Calendar.MONTH, monthOfYear);
					c.set(Calendar.DAY_OF_MONTH, dayOfMonth);


					// The field shows the getPaxDOB format while dobCalendar keeps the full
					// Calendar that the submit passes on.
					String date = DateUtil.getPaxDOB(c.getTimeInMillis());
					activity.binding.singlePassengerDetailsLayout.etDOB.setText(date);

						dobCalendar = c;

				}
			};
			DatePickerDialog datePickerDialog;
			if(dobCalendar != null) {
				datePickerDialog = new DatePickerDialog(
						new ContextThemeWrapper(activity, android.R.style.Theme_Holo_Light_Dialog_NoActionBar),
						listener, dobCalendar.get(Calendar.YEAR), dobCalendar.get(Calendar.MONTH), dobCalendar.get(Calendar.DAY_OF_MONTH));
			} else {
				Calendar c = getJourneyDate();
				datePickerDialog = new DatePickerDialog(
						new ContextThemeWrapper(activity, android.R.style.Theme_Holo_Light_Dialog_NoActionBar),
						listener, c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH));
			}

			// For ADULT minDate is 0, so only the upper bound is set and any earlier birth date is
			// allowed.
			if(minDate > 0) datePickerDialog.getDatePicker().setMinDate(minDate);
			if(maxDate > 0) {
				datePickerDialog.getDatePicker().setMaxDate(maxDate);
			}
			datePickerDialog.setCustomTitle(UIUtilities.setCustomDialogTitle(activity,activity.getString(R.string.set_birth_date)));
			datePickerDialog.getDatePicker().setCalendarViewShown(false);
			UIUtilities.showDialogWithGreenDivider(activity,(datePickerDialog));
		}
	};
	
	/**
	 * Fills the title and nationality spinners, builds the frequent-flyer inputs, and attaches the
	 * nationality listener. The "Title" placeholder is inserted at index 0 of the activity's own
	 * paxTitle list, so that list holds it afterwards.
	 */
	public void setSpinnerAdapter()
	{
		if(activity.paxTitle==null) {
			activity.paxTitle=new ArrayList<>();
		}
		activity.paxTitle.add(0,"Title");

		activity.spinnerArrayAdapter = new ArrayAdapter<String>(activity,
	            android.R.layout.simple_spinner_item, activity.paxTitle);
	
		activity.spinnerArrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		activity.binding.singlePassengerDetailsLayout.titleFilter.setAdapter(activity.spinnerArrayAdapter);

		// FFN layout in accordance to carriers
		if(!activity.paxType.equals(PaxType.INFANT) && StringUtil.parseBoolean(KeyValueDatabase.getValueFor(activity,
				GKeyValueDatabase.KEY.IS_FF_ENABLED), false) && activity.frequentFlyerCarriers != null && activity.frequentFlyerCarriers.size() != 0) {
				// The frequent-flyer section is shown only for non-infants when the remote
				// IS_FF_ENABLED flag parses as true and at least one carrier is listed.
				activity.binding.singlePassengerDetailsLayout.frequentFlyerNumberAlertLayout.llFrequentFlyerHeader.setVisibility(View.VISIBLE);
				activity.binding.singlePassengerDetailsLayout.llFrequentFlyerContent.setVisibility(View.VISIBLE);

				for (CarrierDesc desc : activity.frequentFlyerCarriers) {
					LayoutInflater inflater = (LayoutInflater) activity.getSystemService
							(Context.LAYOUT_INFLATER_SERVICE);

					// Each carrier gets its own inflated row with the hint "<carrier name>
					// Frequent Flyer" and its carrier code set as the input's tag.
					View view = inflater.inflate(R.layout.layout_ffn_edittext, null);

					TextInputLayout tilFrequentFlyerNumber = (TextInputLayout) view.findViewById(R.id
							.tilFrequentFlyerNumber);

					tilFrequentFlyerNumber.setHint(desc.getName() + " Frequent Flyer");

					View etFrequentFlyerNumber = view.findViewById(R.id.etFrequentFlyerNumber);

					etFrequentFlyerNumber.setTag(desc.getCode());

					activity.binding.singlePassengerDetailsLayout.llFrequentFlyerContent.addView(view);
				}
			}

	    // The country array is copied into an ArrayList because Arrays.asList returns a fixed-size
	    // list, on which the insert at index 0 would throw.
	    activity.countriesWithCode = new ArrayList<>(Arrays.asList(KeyValueDeafult.countriesWithCode));
	    activity.countriesWithCode.add(0,activity.getResources().getString(R.string.nationality_spinner));
	    
	    final ArrayAdapter<String> spinnerArrayAdapter1 = new ArrayAdapter<String>(activity,
	            android.R.layout.simple_spinner_item, activity.countriesWithCode);
	    spinnerArrayAdapter1.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
	    activity.binding.singlePassengerDetailsLayout.spinnerNationality.setAdapter(spinnerArrayAdapter1);
		if (CountryWiseFeatureController.isIndonesiaAppFlow(activity)) {
			setUIForNIKFeature();
		}
	    onNationalitySpinnerItemSelected(); // switches the passport field to NIK when Indonesia is selected
	}

	/**
	 * Scans the nationality items for "Indonesia(ID)", ignoring case. On a match it selects that
	 * item, turns the passport field into a 16-digit numeric NIK field, hides the expiry field and
	 * stops. Each non-matching item before it clears the length filter and sets numeric input.
	 */
	private void setUIForNIKFeature(){
		for(int i =0;i<activity.binding.singlePassengerDetailsLayout.spinnerNationality.getAdapter().getCount();i++){
			if(activity.binding.singlePassengerDetailsLayout.spinnerNationality.getAdapter().getItem(i).toString().equalsIgnoreCase("Indonesia(ID)")){
				activity.binding.singlePassengerDetailsLayout.spinnerNationality.setSelection(i);
				TextInputLayout tilPassport = (TextInputLayout) activity.findViewById(R.id.etPassportLayout);
				tilPassport.setHint("NIK Number");
				activity.binding.singlePassengerDetailsLayout.etPassportDate.setVisibility(View.GONE);
				activity.binding.singlePassengerDetailsLayout.etPassport.setFilters(new InputFilter[] { new InputFilter.LengthFilter(16) });
				activity.binding.singlePassengerDetailsLayout.etPassport.setInputType(InputType.TYPE_CLASS_NUMBER);
				// Registers the nationality listener here; setSpinnerAdapter registers a new one
				// right after, replacing this one.
				onNationalitySpinnerItemSelected();
				break;

			}else{
				activity.binding.singlePassengerDetailsLayout.etPassport.setFilters(new InputFilter[]{});
				activity.binding.singlePassengerDetailsLayout.etPassport.setInputType(InputType.TYPE_CLASS_NUMBER);
			}
		}
	}
	/**
	 * NIK mode applies only when Indonesia is picked on a domestic (non-international) trip. Any
	 * other item, including the placeholder at position 0, restores free text input, the passport
	 * hint and the visible expiry field.
	 */
	private void onNationalitySpinnerItemSelected(){
		activity.binding.singlePassengerDetailsLayout.spinnerNationality.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
				String selectedCountry = (String) parent.getItemAtPosition(position);
				if(selectedCountry.equalsIgnoreCase("Indonesia(ID)") && !activity.isInternational){
					TextInputLayout tilPassport = (TextInputLayout) activity.findViewById(R.id.etPassportLayout);
					tilPassport.setHint("NIK Number");
					activity.binding.singlePassengerDetailsLayout.etPassport.setFilters(new InputFilter[] { new InputFilter.LengthFilter(16) });
					activity.binding.singlePassengerDetailsLayout.etPassport.setInputType(InputType.TYPE_CLASS_NUMBER);
					activity.binding.singlePassengerDetailsLayout.etPassportDate.setVisibility(View.GONE);

				}else{
					activity.binding.singlePassengerDetailsLayout.etPassport.setFilters(new InputFilter[]{});
					activity.binding.singlePassengerDetailsLayout.etPassport.setInputType(InputType.TYPE_CLASS_TEXT);
					TextInputLayout tilPassport = (TextInputLayout) activity.findViewById(R.id.etPassportLayout);
					tilPassport.setHint(activity.getString(R.string.etPassport));
					activity.binding.singlePassengerDetailsLayout.etPassportDate.setVisibility(View.VISIBLE);

				}
			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {

			}
		});
	}
	/**
	 * Date fields are made non-focusable in touch mode so a tap runs their click listener instead
	 * of opening the keyboard; the issue date field is hidden unless it is required.
	 */
	public void populate() {
		activity.binding.singlePassengerDetailsLayout.passportLayout.setVisibility(View.VISIBLE);
		if (!activity.isPassportIssueDateReq)
			activity.binding.singlePassengerDetailsLayout.etPassportIssueDate.setVisibility(View.GONE);
		else {
			activity.binding.singlePassengerDetailsLayout.etPassportIssueDate.setOnClickListener(passportIssueOnClickListner);
			activity.binding.singlePassengerDetailsLayout.etPassportIssueDate.setFocusableInTouchMode(false);
		}
			
		activity.binding.singlePassengerDetailsLayout.etDOB.setFocusableInTouchMode(false);
		activity.binding.singlePassengerDetailsLayout.etDOB.setOnClickListener(dobOnClickListner);
		
		activity.binding.singlePassengerDetailsLayout.etPassportDate.setOnClickListener(passportOnClickListner);
		activity.binding.singlePassengerDetailsLayout.etPassportDate.setFocusableInTouchMode(false);
	}

	/**
	 * Derives the birth-date bounds from the journey date. Take a journey on day D of year Y: an
	 * adult must be born on or before D of Y-12. A child must be born from D+1 of Y-12 up to D of
	 * Y-2. An infant must be born from D+1 of Y-2 up to the journey date. Other types keep the
	 * previous bounds.
	 */
	protected void setMinDob(Calendar today) {
		Calendar date = getJourneyDate();
		Calendar c = getJourneyDate();
		switch (activity.paxType) {
			case ADULT:
				c.set(Calendar.YEAR, date.get(Calendar.YEAR) - 12);
				minDate = 0;
				maxDate = c.getTimeInMillis();
				break;

			case CHILD:
				c.set(Calendar.YEAR, date.get(Calendar.YEAR) - 12);
				// Adding one day relies on Calendar's lenient rollover, so the last day of a month
				// moves into the next month.
				c.set(Calendar.DATE, date.get(Calendar.DATE) + 1);
				minDate = c.getTimeInMillis();
				c = getJourneyDate();
				c.set(Calendar.YEAR, date.get(Calendar.YEAR) - 2);
				maxDate = c.getTimeInMillis();
				break;

			case INFANT:
				c.set(Calendar.YEAR, date.get(Calendar.YEAR) - 2);
				c.set(Calendar.DATE, date.get(Calendar.DATE) + 1);
				minDate = c.getTimeInMillis();
				c = getJourneyDate();
				// Re-setting the same year leaves the journey date itself as the infant's latest
				// birth date.
				c.set(Calendar.YEAR, date.get(Calendar.YEAR));
				maxDate = c.getTimeInMillis();
				break;

			default:
				break;
		}
	}

	/**
	 * Takes the return date on a return leg and the departure date otherwise, falling back to now
	 * if none is stored. Only the year, month and day are copied onto a fresh calendar, so the
	 * time of day is the current one. A new instance is built on each call, so setMinDob can
	 * change it freely.
	 */
	private Calendar getJourneyDate() {
		Calendar selectedDate = Calendar.getInstance();
		PreferenceKey keyDate = PreferenceKey.DEPARTURE_DATE;
		if (activity.isReturn)
			keyDate = PreferenceKey.RETURN_DATE;
		Calendar date = PreferenceManagerHelper.getCalendar(activity, keyDate, Calendar.getInstance());
		selectedDate.set(Calendar.YEAR, date.get(Calendar.YEAR));
		selectedDate.set(Calendar.MONTH, date.get(Calendar.MONTH));
		selectedDate.set(Calendar.DATE, date.get(Calendar.DATE));
		return selectedDate;
	}
		
}
