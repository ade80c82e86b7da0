/*
 * Handles date entry and submission for PassportDetailActivity, working directly on that
 * activity's public fields and binding. populate wires three date fields to picker dialogs.
 * Passport expiry is bounded to today or later, issue date to today or earlier, and birth date to
 * the passenger type's age range on the journey date via setMinDob. Each picker reopens at the
 * date last picked, kept in a Calendar field. On submit, onClick gets the collected
 * FlightTravellersData from FetchPassengerDetails, stores a PassengerDetail in the local database,
 * and returns the data as JSON to the caller before finishing the activity.
 */
package app.zenvivel.activity.passportdetails;

import android.app.DatePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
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
import app.zenvivel.util.PreferenceManagerHelper;
import app.zenvivel.util.UIUtilities;

import com.google.android.material.textfield.TextInputLayout;
import com.pelvevan.uapi.common.PaxType;
import com.pelvevan.uapi.flight.book.FlightTravellersData;
import com.pelvevan.uapi.flight.common.CarrierDesc;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;

public class PassportDetailsHandler implements View.OnClickListener {

	private PassportDetailActivity activity;
	/**
	 * Last picked issue date; while it is null the issue picker opens at today.
	 */
	public Calendar passportIssueCal;
	/**
	 * Birth-date picker bounds in epoch milliseconds, written by setMinDob. The birth-date picker
	 * applies a bound only when it is positive, so 0 means no limit.
	 */
	private long minDate = 0, maxDate = 1;
	public Calendar passportCalendar;
	public Calendar dobCalendar;
	private FetchPassengerDetails fetchPassengerDetails = null;


	/**
	 * Leaves activity and fetchPassengerDetails null; every listener and method here dereferences
	 * activity, so only the other constructor yields a usable handler.
	 */
	public PassportDetailsHandler() {
	}

	public PassportDetailsHandler(PassportDetailActivity activityReference) {
		this.activity = activityReference;
		// The activity's flags are copied by value at this point, so values set on the activity
		// afterwards do not reach FetchPassengerDetails.
		this.fetchPassengerDetails = new FetchPassengerDetails(
				activityReference, activity.isInternational,
				activity.isDOBRequired, activity.isReturn,
				activity.isPassportRequired, activity.isPassportApplicable,
				activity.isPassportIssueDateReq, activity.isSeniorCitizenDocReq,
				activity.employeeIdEnable);
	}

	View.OnClickListener passportOnClickListner = new View.OnClickListener() {
		@Override
		public void onClick(View v) {

			final DatePickerDialog.OnDateSetListener dpDialogListener = new DatePickerDialog.OnDateSetListener() {

				@Override
				public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
					// Starts from the current instant, so only year, month and day come from the
					// picker and the time of day is now.
					Calendar c = Calendar.getInstance();
					c.set(Calendar.YEAR, year);
					c.set(Calendar.MONTH, month);
					c.set(Calendar.DATE, dayOfMonth);

					// Calendar months are zero-based, hence the +1, and no zero padding is added;
					// the 5th of March in year Y gives month index 2 and the text 5/3/Y.
					String expDate = c.get(Calendar.DATE) + "/" + (c.get(Calendar.MONTH) + 1) +
							"/" + c.get(Calendar.YEAR);
					activity.binding.singlePassengerDetailsLayout.etPassportDate.setText(expDate);

					passportCalendar = c;
				}
			};
			Calendar c = Calendar.getInstance();
			DatePickerDialog datePickerDialog = null;
			if (passportCalendar != null)
				datePickerDialog = new DatePickerDialog(new ContextThemeWrapper(activity, android.R.style.Theme_Holo_Light_Dialog_NoActionBar), dpDialogListener, passportCalendar.get(Calendar.YEAR), passportCalendar.get(Calendar.MONTH),
						passportCalendar.get(Calendar.DAY_OF_MONTH));
			else
				datePickerDialog = new DatePickerDialog(new ContextThemeWrapper(activity, android.R.style.Theme_Holo_Light_Dialog_NoActionBar), dpDialogListener, c.get(Calendar.YEAR), c.get(Calendar.MONTH),
						c.get(Calendar.DAY_OF_MONTH));
			// The lower bound is the current moment, so an expiry date before today cannot be
			// picked.
			datePickerDialog.getDatePicker().setMinDate(c.getTimeInMillis());
			datePickerDialog.setCustomTitle(UIUtilities.setCustomDialogTitle(activity, activity.getString(R.string.set_expiry_date)));
			datePickerDialog.getDatePicker().setCalendarViewShown(false);
			UIUtilities.showDialogWithGreenDivider(activity, datePickerDialog);
		}
	};

	View.OnClickListener passportIssueOnClickListner = new View.OnClickListener() {

		@Override
		public void onClick(View v) {

			final DatePickerDialog.OnDateSetListener dpDialogListener = new DatePickerDialog.OnDateSetListener() {
				@Override
				public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {

					Calendar c = DateUtil.getCalendarForDate(year, monthOfYear, dayOfMonth);
					EditText etAppliedDate = (EditText) activity.findViewById(R.id.etPassportIssueDate);
					// Same unpadded day/month/year text as the expiry field; clearing the error
					// removes any earlier validation message on the field.
					etAppliedDate.setText(c.get(Calendar.DATE) + "/" + (c.get(Calendar.MONTH) + 1) + "/" + c.get(Calendar.YEAR));
					etAppliedDate.setError(null);
					passportIssueCal = c;

				}
			};
			Calendar c = Calendar.getInstance();

			DatePickerDialog datePickerDialog = null;
			if (passportIssueCal != null)
				datePickerDialog = new DatePickerDialog(new ContextThemeWrapper(activity, android.R.style.Theme_Holo_Light_Dialog_NoActionBar), dpDialogListener, passportIssueCal.get(Calendar.YEAR), passportIssueCal.get(Calendar.MONTH),
						passportIssueCal.get(Calendar.DAY_OF_MONTH));
			else
				datePickerDialog = new DatePickerDialog(new ContextThemeWrapper(activity, android.R.style.Theme_Holo_Light_Dialog_NoActionBar), dpDialogListener, c.get(Calendar.YEAR), c.get(Calendar.MONTH),
						c.get(Calendar.DAY_OF_MONTH));
			// The upper bound is the current moment, so an issue date cannot lie in the future.
			datePickerDialog.getDatePicker().setMaxDate(c.getTimeInMillis());
			datePickerDialog.setCustomTitle(UIUtilities.setCustomDialogTitle(activity, activity.getString(R.string.set_issue_date)));
			datePickerDialog.getDatePicker().setCalendarViewShown(false);
			UIUtilities.showDialogWithGreenDivider(activity, datePickerDialog);
		}
	};

	View.OnClickListener dobOnClickListner = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			// Bounds are recomputed on every open, so they follow the current passenger type and
			// the stored journey date.
			setMinDob(PreferenceManagerHelper.getCalendar(activity, PreferenceKey.DEPARTURE_DATE, Calendar
					.getInstance()));
			final DatePickerDialog.OnDateSetListener dpDialogListener = new DatePickerDialog.OnDateSetListener() {

				@Override
				public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
					Calendar c = Calendar.getInstance();
					c.set(Calendar.YEAR, year);
					c.set(Calendar.MONTH, month);
					c.set(Calendar.DATE, dayOfMonth);

					String expDate = DateUtil.getPaxDOB(c.getTimeInMillis());
					activity.binding.singlePassengerDetailsLayout.etDOB.setText(expDate);
					dobCalendar = c;
				}
			};

			DatePickerDialog datePickerDialog = null;
			if (dobCalendar != null)
				datePickerDialog = new DatePickerDialog(new ContextThemeWrapper(activity, android.R.style.Theme_Holo_Light_Dialog_NoActionBar), dpDialogListener, dobCalendar.get(Calendar.YEAR), dobCalendar.get(Calendar.MONTH),
						dobCalendar.get(Calendar.DAY_OF_MONTH));
			else {
				// With no earlier pick, the dialog opens on the journey date rather than on today.
				Calendar c = getJourneyDate();
				datePickerDialog = new DatePickerDialog(new ContextThemeWrapper(activity, android.R.style.Theme_Holo_Light_Dialog_NoActionBar), dpDialogListener, c.get(Calendar.YEAR), c.get(Calendar.MONTH),
						c.get(Calendar.DAY_OF_MONTH));
			}

			// For ADULT, setMinDob stores 0 here, so no earliest birth date is set.
			if (minDate > 0) {
				datePickerDialog.getDatePicker().setMinDate(minDate);
			}
			if (maxDate > 0) {
				datePickerDialog.getDatePicker().setMaxDate(maxDate);
			}
			datePickerDialog.setCustomTitle(UIUtilities.setCustomDialogTitle(activity, activity.getString(R.string.set_birth_date)));
			datePickerDialog.getDatePicker().setCalendarViewShown(false);
			UIUtilities.showDialogWithGreenDivider(activity, datePickerDialog);
		}
	};

	@Override
	public void onClick(View view) {
		// A null result stops here, leaving the activity open with nothing saved or returned.
		FlightTravellersData flightTravellerData = fetchPassengerDetails.getFlightTravellerData(activity.paxType);
		if (flightTravellerData == null)
			return;

		// The last name is added to a string set in preferences, separate from the database record
		// saved below.
		PreferenceManagerHelper.putStringToSet(activity, "passengerLastName",
				flightTravellerData.getLastName());
		PassengerDetail passengerDetail = new PassengerDetail(
				flightTravellerData.getTitle(), flightTravellerData
				.getFirstName(), flightTravellerData.getLastName(),
				"");

		passengerDetail.setType(activity.paxType.name());
		// Birth date and passport fields stay unset on the record when absent. A present passport
		// is expected to carry a non-null expiry date, which is formatted as dd/MM/yyyy.
		if (flightTravellerData.getDateOfBirth() != null) {

			passengerDetail.setDob(DateUtil.getPaxDOB(DateUtil.getCalendarFromTimeInMills(
					flightTravellerData.getDateOfBirth()).getTimeInMillis()));
		}

		if (flightTravellerData.getPassport() != null) {
			passengerDetail.setNationality(flightTravellerData
					.getPassport().getNationality());

			passengerDetail.setNat(flightTravellerData.getPassport()
					.getNationality());
			passengerDetail.setPassport(flightTravellerData.getPassport()
					.getNumber());
			passengerDetail.setExpDate(DateUtil.getDateStringFromTimeStamp(flightTravellerData.getPassport()
					.getExpiryDate().getTime(), "dd/MM/yyyy"));
		}
		save(passengerDetail);

		// Result code 200 carries the full traveller data as JSON plus the same EditTextTag the
		// activity was started with, so the caller gets its own tag back alongside the data.
		Intent intent = new Intent();
		intent.putExtra("passengerDetails",
				Util.getJSON(flightTravellerData));
		intent.putExtra("EditTextTag", activity.key);
		activity.setResult(200, intent);
		activity.finish();
	}

	public void save(PassengerDetail passengerDetail) {
		PassengerDetailDB.add(activity, passengerDetail, null);
	}

	public void setSpinnerAdapter() {

		if (activity.paxTitle == null)
			activity.paxTitle = new ArrayList<>();

		// Inserts the "Title" prompt at index 0 of the shared list, so each call adds another
		// prompt. The adapter is then stored in the activity's spinnerArrayAdapter field.
		activity.paxTitle.add(0, "Title");
		activity.spinnerArrayAdapter = new ArrayAdapter<String>(activity, android.R.layout.simple_spinner_item, activity.paxTitle);
		activity.spinnerArrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		activity.binding.singlePassengerDetailsLayout.titleFilter.setAdapter(activity.spinnerArrayAdapter);


		// Frequent flyer entry is shown only for non-infants, and only when the IS_FF_ENABLED
		// value parses as true (false is the fallback) and at least one carrier is present.
		if (!activity.paxType.equals(PaxType.INFANT) && StringUtil.parseBoolean(KeyValueDatabase.getValueFor(activity, GKeyValueDatabase.KEY.IS_FF_ENABLED), false)
				&& activity.frequentFlyerCarriers != null && activity.frequentFlyerCarriers.size() != 0) {
			activity.binding.singlePassengerDetailsLayout.frequentFlyerNumberAlertLayout.llFrequentFlyerHeader.setVisibility(View.VISIBLE);
			activity.binding.singlePassengerDetailsLayout.llFrequentFlyerContent.setVisibility(View.VISIBLE);

			for (CarrierDesc carrierDesc : activity.frequentFlyerCarriers) {
				LayoutInflater layoutInflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
				// One input is inflated per carrier; its hint names the carrier, and the EditText
				// is tagged with the carrier code, which ties each typed number to that carrier.
				View formItem = layoutInflater.inflate(R.layout.layout_ffn_edittext, null);
				TextInputLayout tilFrequentFlyerNumber = (TextInputLayout) formItem.findViewById(R.id.tilFrequentFlyerNumber);
				tilFrequentFlyerNumber.setHint(carrierDesc.getName() + " Frequent Flyer");
				View etFrequentFlyerNumber = formItem.findViewById(R.id.etFrequentFlyerNumber);
				etFrequentFlyerNumber.setTag(carrierDesc.getCode());
				activity.binding.singlePassengerDetailsLayout.llFrequentFlyerContent.addView(formItem);
			}
		}

		// Rebuilds the nationality list with the placeholder at index 0, as the activity's
		// setAdapter does, and replaces the spinner's adapter.
		activity.countriesWithCode = new ArrayList(Arrays.asList(KeyValueDeafult.countriesWithCode));
		activity.countriesWithCode.add(0, activity.getResources().getString(R.string.nationality_spinner));
		ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(activity, android.R.layout.simple_spinner_item, activity.countriesWithCode);
		dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		activity.binding.singlePassengerDetailsLayout.spinnerNationality.setAdapter(dataAdapter);
	}

	public void populate() {
		// Sets the passport block to GONE, undoing the visibility set by the activity's own setup
		// if called after it.
		this.activity.binding.singlePassengerDetailsLayout.passportLayout.setVisibility(View.GONE);

		// The issue-date field is hidden unless it is required. Otherwise it and the other two
		// date fields are made non-focusable in touch mode, so a tap fires the picker listener
		// instead of opening the keyboard.
		if (!activity.isPassportIssueDateReq) {
			activity.binding.singlePassengerDetailsLayout.etPassportIssueDate.setVisibility(View.GONE);
		} else {
			activity.binding.singlePassengerDetailsLayout.etPassportIssueDate.setOnClickListener(passportIssueOnClickListner);
			activity.binding.singlePassengerDetailsLayout.etPassportIssueDate.setFocusableInTouchMode(false);
		}
		activity.binding.singlePassengerDetailsLayout.etDOB.setFocusableInTouchMode(false);
		activity.binding.singlePassengerDetailsLayout.etDOB.setOnClickListener(dobOnClickListner);
		activity.binding.singlePassengerDetailsLayout.etPassportDate.setOnClickListener(passportOnClickListner);
		activity.binding.singlePassengerDetailsLayout.etPassportDate.setFocusableInTouchMode(false);
	}

	// Limits the birth date picker to the age range of the passenger type on the journey date
	protected void setMinDob(Calendar departDate) {
		// Both calendars start as the journey date with the current time of day. For a journey on
		// day 15 of year Y, ADULT gets no minimum and a maximum of day 15 in Y-12. CHILD gets day
		// 16 in Y-12 up to day 15 in Y-2. INFANT gets day 16 in Y-2 up to the journey date itself.
		// Adding 1 to day 31 rolls into the next month, since Calendar is lenient by default.
		Calendar c = getJourneyDate();
		Calendar birthDate = getJourneyDate();
		switch (activity.paxType) {
			case ADULT:
				birthDate.set(Calendar.YEAR, c.get(Calendar.YEAR) - 12);
				minDate = 0;
				maxDate = birthDate.getTimeInMillis();
				break;
			case CHILD:
				birthDate.set(Calendar.YEAR, c.get(Calendar.YEAR) - 12);
				birthDate.set(Calendar.DAY_OF_MONTH, c.get(Calendar.DAY_OF_MONTH) + 1);
				minDate = birthDate.getTimeInMillis();
				birthDate = getJourneyDate();
				birthDate.set(Calendar.YEAR, c.get(Calendar.YEAR) - 2);
				maxDate = birthDate.getTimeInMillis();
				break;
			case INFANT:
				birthDate.set(Calendar.YEAR, c.get(Calendar.YEAR) - 2);
				birthDate.set(Calendar.DAY_OF_MONTH, c.get(Calendar.DAY_OF_MONTH) + 1);
				minDate = birthDate.getTimeInMillis();
				birthDate = getJourneyDate();
				birthDate.set(Calendar.YEAR, c.get(Calendar.YEAR));
				maxDate = birthDate.getTimeInMillis();
				break;
			// Any other PaxType keeps minDate and maxDate from the previous call, or their initial
			// values.
			default:
				break;
		}
	}

	private Calendar getJourneyDate() {
		Calendar tempCalendar = Calendar.getInstance();
		PreferenceKey key = PreferenceKey.DEPARTURE_DATE;
		// A return journey measures against the stored return date, otherwise the departure date;
		// today is the fallback when no date is stored.
		if (activity.isReturn)
			key = PreferenceKey.RETURN_DATE;
		Calendar departDate = PreferenceManagerHelper.getCalendar(activity, key,
				Calendar.getInstance());
		// Only year, month and day are copied, so the result keeps the current time of day.
		tempCalendar.set(Calendar.YEAR,
				departDate.get(Calendar.YEAR));
		tempCalendar.set(Calendar.MONTH,
				departDate.get(Calendar.MONTH));
		tempCalendar.set(Calendar.DAY_OF_MONTH,
				departDate.get(Calendar.DAY_OF_MONTH));
		return tempCalendar;
	}


}
