/*
 * Drives the holiday enquiry form. It binds the fields from the activity's layout and prefills
 * them from saved preferences and the login profile. It opens a date picker for the travel date,
 * and on submit it validates the fields, logs tracking events, saves the entries and sends them as
 * an HTTP request. The reply arrives in onEndParsingResponse, which shows a success dialog whose
 * button closes the activity. Construction has to follow setContentView, and initialize has to be
 * called before the buttons respond, because it attaches their listeners.
 */
package app.holiday.activity.holidaysendenquery;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.view.ContextThemeWrapper;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.TextView;

import app.bus.activity.passengerdetail.BusPassengerTitleAdapter;
import app.common.HttpLinks;
import app.common.PreferenceKey;
import app.common.eventtracker.TrackHolidaySendEnquery;
import app.common.response.GenericResponseObject;
import app.holiday.holidaypackagedetail.request.HolidaySendEnqueryNetworkRequestObject;
import app.user.additional.UserInformation;
import app.util.DateUtil;
import app.util.EnumFactory;
import app.util.StringUtil;
import app.util.Util;
import app.via.library.R;
import app.zenvivel.activity.base.HttpRequestTask;
import app.zenvivel.activity.base.ResponseParserListener;
import app.zenvivel.common.edittext.MobileEditText;
import app.zenvivel.tracker.TrackingEventHandler;
import app.zenvivel.util.EnhancedEcommerce;
import app.zenvivel.util.PreferenceManagerHelper;
import app.zenvivel.util.UIUtilities;

import java.util.Calendar;

public class HolidaySendEnqueryHandler implements ResponseParserListener<GenericResponseObject> {

    EditText passengerName;
    MobileEditText etMobilePassenger;
    EditText etCountryCode;
    AutoCompleteTextView etEmail;
    EditText etDJourney;
    EditText etMessage;
    Button bSendEnqury;
    TextView tvContactMessage;
    /**
     * Holds the date picked in this session. It stays null until the picker is used, even when a
     * saved date has been prefilled into the text field.
     */
    private Calendar journeyCalendar;

    /**
     * The owning activity supplies the views, the context, and the package, city and traveller
     * fields that are read on submit.
     */
    private HolidaySendEnqueryActivity activity;

    public HolidaySendEnqueryHandler(HolidaySendEnqueryActivity activity) {
        this.activity = activity;
        bindViews();
    }

    private void bindViews() {
        passengerName = (EditText) activity.findViewById(R.id.passengerName);
        etMobilePassenger = (MobileEditText) activity.findViewById(R.id.etMobilePassenger);
        etCountryCode = (EditText) activity.findViewById(R.id.etCountryCode);
        etEmail = (AutoCompleteTextView) activity.findViewById(R.id.etEmail);
        etDJourney = (EditText) activity.findViewById(R.id.etDJourny);
        etMessage = (EditText) activity.findViewById(R.id.etMessage);
        bSendEnqury = (Button) activity.findViewById(R.id.bSendEnqury);
        tvContactMessage = (TextView) activity.findViewById(R.id.tvContactMessage);
    }

    public void initialize() {

        tvContactMessage.setVisibility(View.GONE);
        // With touch-mode focus off, a tap goes to the click listener and opens the date picker
        // rather than the keyboard, so the date is only entered through the picker.
        etDJourney.setFocusableInTouchMode(false);
        etEmail.setAdapter(new BusPassengerTitleAdapter(activity, R.layout.payment_spinner_item,
                UIUtilities.getEmails(activity)));
        // Prefilling happens before the listeners are attached, so no listener sees these
        // programmatic values.
        setValueFromPreference();
        etDJourney.setOnClickListener(openDatepicker);
        bSendEnqury.setOnClickListener(executeSendEnquery);

    }

    @Override
    public void onEndParsingResponse(GenericResponseObject object) {
        // A null result shows no dialog, so the user stays on the form with the entries intact.
        if (object != null) {
            AlertDialog.Builder builder = new AlertDialog.Builder(activity);
            builder.setMessage(R.string.send_enquery_success_message);
            builder.setPositiveButton(activity.getString(R.string.close),
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int which) {
                            // Closing the success dialog finishes the activity, which leaves the
                            // form.
                            activity.finish();
                        }
                    });

            UIUtilities.showDialogWithGreenDivider(activity, builder);
        }
    }

    View.OnClickListener openDatepicker = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            DatePickerDialog.OnDateSetListener onDateSetListener = new DatePickerDialog.OnDateSetListener() {
                @Override
                public void onDateSet(DatePicker datePicker, int year, int month, int dayOfMonth) {
                    // The instance starts at the current moment, and only the year, month and day
                    // are replaced with the picked values.
                    Calendar pickedCalendar = Calendar.getInstance();
                    pickedCalendar.set(Calendar.YEAR, year);
                    pickedCalendar.set(Calendar.MONTH, month);
                    pickedCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);

                    // Calendar months are zero-based, so 1 is added: a month index of 0 is shown
                    // as 1. Day and month are not zero-padded.
                    String dateText = pickedCalendar.get(Calendar.DAY_OF_MONTH) + "/" + (pickedCalendar.get(Calendar.MONTH) + 1) + "/" + pickedCalendar.get(Calendar.YEAR);
                    etDJourney.setText(dateText);
                    // The picked date is remembered so that reopening the picker starts on it.
                    journeyCalendar = pickedCalendar;
                }
            };

            Calendar cal = Calendar.getInstance();
            Calendar maxDate = Calendar.getInstance();
            // The upper bound is one year from now.
            maxDate.add(Calendar.YEAR, +1);
            DatePickerDialog datePickerDialog;
            // The picker reopens on the last picked date when there is one; otherwise it opens on
            // today.
            if (journeyCalendar != null) {
                datePickerDialog = new DatePickerDialog(new ContextThemeWrapper(activity, android.R.style.Theme_Holo_Light_Dialog_NoActionBar), onDateSetListener, journeyCalendar.get(Calendar.YEAR), journeyCalendar.get(Calendar.MONTH), journeyCalendar.get(Calendar.DAY_OF_MONTH));
            } else {
                datePickerDialog = new DatePickerDialog(new ContextThemeWrapper(activity, android.R.style.Theme_Holo_Light_Dialog_NoActionBar), onDateSetListener, cal.get(Calendar.YEAR), cal.get(Calendar.MONTH), cal.get(Calendar.DAY_OF_MONTH));
            }
            // The same bounds apply in both branches: the minimum is the current moment, so
            // earlier days cannot be chosen.
            datePickerDialog.getDatePicker().setMinDate(cal.getTimeInMillis());
            datePickerDialog.getDatePicker().setMaxDate(maxDate.getTimeInMillis());
            datePickerDialog.setCustomTitle(UIUtilities.setCustomDialogTitle(activity, activity.getString(R.string.set_travel_date)));
            // The calendar view is hidden, leaving only the spinner-style fields.
            datePickerDialog.getDatePicker().setCalendarViewShown(false);
            UIUtilities.showDialogWithGreenDivider(activity, datePickerDialog);

        }
    };

    View.OnClickListener executeSendEnquery = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            executeSendEnqueryRequest();
        }
    };

    /**
     * Creates the request task first, then validates the form and returns without sending if
     * validation fails. On success it logs tracking events, saves the entries to preferences, and
     * starts the task with one of two request shapes.
     */
    public void executeSendEnqueryRequest() {
        // call network request
        HttpRequestTask<GenericResponseObject> task = new HttpRequestTask<GenericResponseObject>(
                HttpLinks.LINK.HOLIDAY_SEND_ENQUERY, activity, this, "");
        // checkPassengerDetails has already shown a snackbar naming the first invalid field.
        if (!checkPassengerDetails()) {
            return;
        }

        // The tracking event uses the city name and the travel-date text converted through
        // DateUtil.
        TrackHolidaySendEnquery sendEnquery = new TrackHolidaySendEnquery(activity.holidayCity.getCityName(), DateUtil.getPassportExpiryDateFromString(etDJourney.getText().toString()),
                activity.packageId, passengerName.getText().toString(), etEmail.getText().toString(), EnumFactory.ORDER_TYPE.HOLIDAYS_FLOW);

        TrackingEventHandler.trackEvent(activity, sendEnquery.getEvent_primary_tracker(), sendEnquery.getEventMap());
        EnhancedEcommerce.trackFinalBooking(activity);

        // Entries are saved only after validation passes, so the next visit prefills the last
        // submitted values.
        saveValueInPreference();

        // traveller counts are sent only when they were passed in
        if (!StringUtil.isNullOrEmpty(activity.totalAdult) && !StringUtil.isNullOrEmpty(activity.totalChild)) {
            // The mobile number is sent as the country-code text joined directly to the entered
            // digits, with no separator.
            task.setNameValuePairListFromNetworkRequestObject(new HolidaySendEnqueryNetworkRequestObject(activity.packageId,
                            etCountryCode.getText().toString() + etMobilePassenger.getText().toString(),
                            passengerName.getText().toString(),
                            etEmail.getText().toString(),
                            activity.holidayCity.getCityName(), etMessage.getText().toString(),
                            etDJourney.getText().toString(), activity.totalAdult, activity.totalChild, activity.totalRoom)
            );
            task.startMyTask();
        } else {
            task.setNameValuePairListFromNetworkRequestObject(new HolidaySendEnqueryNetworkRequestObject(
                            activity.packageId,
                            etCountryCode.getText().toString() + etMobilePassenger.getText().toString(),
                            passengerName.getText().toString(),
                            etEmail.getText().toString(),
                            activity.holidayCity.getCityName(), etMessage.getText().toString(),
                            etDJourney.getText().toString())
            );
            task.startMyTask();
        }

    }

    /**
     * The checks run in order and stop at the first failure, so only one snackbar appears per tap.
     */
    private boolean checkPassengerDetails() {

        if (StringUtil.isNullOrEmpty(passengerName.getText().toString())) {
            UIUtilities.showSnackBar(activity, activity.getString(R.string.holiday_valid_passenger));
            return false;
        }

        // Length must be 10 to 13 characters inclusive: 9 fails, 13 passes and 14 fails. Only the
        // number field is counted, not the country code.
        if (StringUtil.isNullOrEmpty(etMobilePassenger.getText().toString()) || (etMobilePassenger.getText().toString().length() < 10 || etMobilePassenger.getText().toString().length() > 13)) {
            UIUtilities.showSnackBar(activity, activity.getString(R.string.enter_valid_mobile));
            return false;
        }

        if (StringUtil.isNullOrEmpty(etEmail.getText().toString()) || !Util.isEmailValid(etEmail.getText().toString())) {
            UIUtilities.showSnackBar(activity, activity.getString(R.string.enter_valid_email_username));
            return false;
        }

        // Only non-emptiness is checked, so a prefilled saved date passes even if the picker was
        // never opened.
        if (StringUtil.isNullOrEmpty(etDJourney.getText().toString())) {
            UIUtilities.showSnackBar(activity, activity.getString(R.string.select_date));
            return false;
        }

        return true;
    }

    /**
     * Email precedence is the login email, then the device account email, then the saved traveller
     * email, which defaults to "".
     */
    private void setValueFromPreference() {

        String loginId = UIUtilities.getLoginEmail(activity);
        if (!StringUtil.isNullOrEmpty(loginId)) {
            etEmail.setText(loginId);
        } else {
            String accountEmail = UIUtilities.getEmailIdFromDevice(activity);
            if (!StringUtil.isNullOrEmpty(accountEmail)) {
                etEmail.setText(accountEmail);
            } else {
                etEmail.setText(PreferenceManagerHelper.getString(activity,
                        PreferenceKey.TRAVELLER_EMAIL_ID, ""));
            }
        }

        // The holiday-specific saved number is used first, with the general traveller number as
        // the fallback.
        String mobileNo = PreferenceManagerHelper.getString(activity, PreferenceKey.HOLIDAY_PASSENGER_MOBILE, "");
        if (StringUtil.isNullOrEmpty(mobileNo)) {
            mobileNo = PreferenceManagerHelper.getString(activity, PreferenceKey.TRAVELLER_MOBILE_NUMBER, "");
        }
        etMobilePassenger.setText(mobileNo);

        String passengerNm = PreferenceManagerHelper.getString(activity, PreferenceKey.HOLIDAY_PASSENGER_NAME, "");
        UserInformation userInformation = UIUtilities.getUserInformationByLoginStatus(activity);
        // A saved holiday name takes precedence; the profile's full name is used only when nothing
        // is saved and the user information is available.
        if (StringUtil.isNullOrEmpty(passengerNm) && userInformation != null && !StringUtil.isNullOrEmpty(userInformation.getFullName())) {
            passengerNm = userInformation.getFullName();
        }
        passengerName.setText(passengerNm);

        String passengerMsg = PreferenceManagerHelper.getString(activity, PreferenceKey.HOLIDAY_PASSENGER_MESSAGE, "");
        etMessage.setText(passengerMsg);

        // The saved date is restored as text only and journeyCalendar is left null, so the picker
        // still opens on today.
        String journeyDate = PreferenceManagerHelper.getString(activity, PreferenceKey.HOLIDAY_PASSENGER_TRAVEL_DATE, "");
        etDJourney.setText(journeyDate);

    }

    /**
     * Writes the same keys that setValueFromPreference reads for name, date, message and mobile.
     * The email and country code are not saved here.
     */
    private void saveValueInPreference() {
        PreferenceManagerHelper.putString(activity, PreferenceKey.HOLIDAY_PASSENGER_NAME, passengerName.getText().toString());
        PreferenceManagerHelper.putString(activity, PreferenceKey.HOLIDAY_PASSENGER_TRAVEL_DATE, etDJourney.getText().toString());
        PreferenceManagerHelper.putString(activity, PreferenceKey.HOLIDAY_PASSENGER_MESSAGE, etMessage.getText().toString());
        PreferenceManagerHelper.putString(activity, PreferenceKey.HOLIDAY_PASSENGER_MOBILE, etMobilePassenger.getText().toString());
    }
}
