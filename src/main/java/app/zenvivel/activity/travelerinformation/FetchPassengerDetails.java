/*
 * Reads one passenger's details from the views of the hosting booking activity, checks each field,
 * and builds a FlightTravellersData from the results. fetchSinglePassengerDetails is the main
 * path: it runs the per-field getters in a fixed order, and each getter both validates its view
 * and stores the text in a field of this class. Those fields are then copied into the result, and
 * the result is saved as JSON in preferences. getFlightTravellerData later re-checks the passport
 * fields and reads that saved JSON back. The isPassportDataFilled flag is shared by the passport
 * getters and decides whether a Passport object is attached at all.
 */
package app.zenvivel.activity.travelerinformation;

import android.content.DialogInterface;
import android.os.Handler;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.Spinner;

import app.common.PreferenceKey;
import app.common.response.GKeyValueDatabase;
import app.util.DateUtil;
import app.util.ListUtil;
import app.util.StringUtil;
import app.via.library.R;
import app.zenvivel.PassengerCount;
import app.zenvivel.activity.base.BaseDefaultActivity;
import app.zenvivel.activity.base.KeyValueDatabase;
import app.zenvivel.activity.passengerdetails.PassengerDetailsActivity;
import app.zenvivel.util.CountryWiseFeatureController;
import app.zenvivel.util.Log;
import app.zenvivel.util.PreferenceManagerHelper;
import app.zenvivel.util.UIUtilitieSecond;
import app.zenvivel.util.UIUtilities;

import com.google.android.material.textfield.TextInputLayout;
import com.google.gson.Gson;
import com.pelvevan.uapi.common.CorporateTravellerInfo;
import com.pelvevan.uapi.common.Passport;
import com.pelvevan.uapi.common.PaxType;
import com.pelvevan.uapi.flight.book.FlightTravellersData;
import com.pelvevan.uapi.flight.common.FlightData;
import com.pelvevan.uapi.flight.review.FlightReviewResponse;

import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

public class FetchPassengerDetails {

    private String title;
    private String firstName;
    private String lastName;
    private String passport;
    private String nationality;
    private String issueDate;
    private String expDate;
    /**
     * Nothing in this class changes this flag, so the frequent-flyer map is attached whenever it
     * has entries.
     */
    private boolean isFrequentFlyerApplicable = true;
    private boolean isSeniorCitizenDocReq = false;
    private String dob;
    private Date dobDate;
    private String freqFlyerNum;
    private String carrier;
    private String empId;
    private String oscaId;
    private Boolean employeeEnable;
    private Boolean departmentEnable;
    private boolean isInternational;
    private boolean isDOBRequired;
    private boolean isReturn;
    private boolean isPassportRequired;
    private boolean isPassportApplicable;
    private boolean isPassportIssueDateReq;
    private boolean isNationalityRequired;
    /**
     * Reset to true before the passport checks. The passport, nationality, expiry and issue-date
     * getters clear it when a passport value is optional and absent, so no half-filled Passport is
     * built.
     */
    private boolean isPassportDataFilled = true;
    private Passport passportData = null;
    /**
     * Keyed by each frequent-flyer EditText's tag. It lives as long as the instance, so values
     * from earlier calls stay until their field is seen empty again.
     */
    HashMap<String, String> frequentFlyerMap = new HashMap<>();

    private BaseDefaultActivity activity;

    /**
     * Instances made here have no activity. Every validation method reads views through the
     * activity, so they cannot be used on such an instance.
     */
    public FetchPassengerDetails() {
    }

    public FetchPassengerDetails(BaseDefaultActivity activity, boolean isInternational, boolean isDobRequired, boolean isReturn, boolean isPassportRequired, boolean isPassportApplicable, boolean isPassportIssueDataReq, boolean isSeniorCitizenRequired, Boolean employeeEnable) {
        this.activity = activity;
        this.isInternational = isInternational;
        this.isDOBRequired = isDobRequired;
        this.isReturn = isReturn;
        this.isPassportRequired = isPassportRequired;
        this.isPassportApplicable = isPassportApplicable;
        this.isPassportIssueDateReq = isPassportIssueDataReq;
        this.isSeniorCitizenDocReq = isSeniorCitizenRequired;
        this.employeeEnable = employeeEnable;
    }

    /**
     * Re-runs only the passport checks and then returns the traveller saved by the last successful
     * fetchSinglePassengerDetails call. If nothing was saved yet, Gson returns null for the null
     * JSON. paxType plays no part in the result.
     */
    public FlightTravellersData getFlightTravellerData(PaxType paxType) {

        // In the Indonesia app flow the expiry date is not checked. getNationality runs first so
        // that the nationality field is set before getPassport reads it.
        if(getNationality() && CountryWiseFeatureController.isIndonesiaAppFlow(activity)) {
            if (!getPassport()  || !getNationality() || (isPassportIssueDateReq && UIUtilities.isB2BApp(activity) && !getPassportIssueDate())) {
                return null;
            }
        } else {
            if (!getPassport() || !getPassportExpiryDate() || !getNationality() || (isPassportIssueDateReq && UIUtilities.isB2BApp(activity) && !getPassportIssueDate())) {
                return null;
            }
        }

        String flightTravellerData = PreferenceManagerHelper.getFlightTravellerData(activity);
        return new Gson().fromJson(flightTravellerData, FlightTravellersData.class);
    }
    /**
     * Returns null as soon as any check fails. Each getter has already shown its own error and
     * moved focus, so the caller only has to stop. On success the returned object is also saved to
     * preferences.
     */
    public FlightTravellersData fetchSinglePassengerDetails(PaxType paxType, Calendar cal) {

        FlightTravellersData flightTravellersData = new FlightTravellersData();
        // Cleared so that a passport built on an earlier call is never attached to this passenger.
        passportData = null;
        // The checks short-circuit from left to right, so only the first invalid field is flagged
        // on each attempt.
        if (!getTitle() || !getFirstName() || !getLastName()  || !getDOB(paxType) || !getSeniorCitizenDocReq() ||  !getEmployeeId()) {
            return null;
        }

        if (isInternational || CountryWiseFeatureController.isIndonesiaAppFlow(activity)) {
            isPassportDataFilled = true;
            // getNationality is called first because it sets the nationality field that the
            // comparisons and getPassport depend on. A domestic trip by an ID national skips the
            // expiry check, because the number entered is a 16-character national ID rather than a
            // passport.
            if(getNationality() && ((CountryWiseFeatureController.isIndonesiaAppFlow(activity) && "Indonesia(ID)".equalsIgnoreCase(nationality)) || "ID".equalsIgnoreCase(nationality)) && !isInternational) {
                if (!getPassport()  || !getNationality() || (isPassportIssueDateReq && UIUtilities.isB2BApp(activity) && !getPassportIssueDate())) {
                    return null;
                }
            } else {
                if (!getPassport() || !getPassportExpiryDate() || !getNationality() || (isPassportIssueDateReq && UIUtilities.isB2BApp(activity) && !getPassportIssueDate())) {
                    return null;
                }
            }

            // A Passport is built only when passport data applies (or insurance makes it
            // mandatory) and no getter cleared isPassportDataFilled. For example, an empty
            // optional nationality leaves the passenger with no passport.
            if ((isPassportApplicable || PreferenceManagerHelper.getBoolean(activity, PreferenceKey.INSURANCE_PASSPORT_MANDATORY, false)) && isPassportDataFilled) {
                passportData = new Passport();
                if (!CountryWiseFeatureController.isIndonesiaAppFlow(activity)) {
                    passportData.setExpiryDate(DateUtil.getPassportExpiryDateFromString(expDate));
                    // The issue date goes through the same string parser as the expiry date.
                    // Outside the B2B app it stays null.
                    passportData.setIssuanceDate(UIUtilities.isB2BApp(activity) ? DateUtil.getPassportExpiryDateFromString(issueDate) : null);
                }
                passportData.setNationality(nationality);
                passportData.setNat(nationality);

                if(getNationality() && ((CountryWiseFeatureController.isIndonesiaAppFlow(activity) && nationality.equalsIgnoreCase("Indonesia(ID)")) || nationality.equalsIgnoreCase("ID")) && !isInternational) {
                    // For a domestic ID national, the value from the passport field is sent as the
                    // identification number. The Passport then carries only the nationality.
                    flightTravellersData.setIdentificationNumber(passport);
                } else {
                    passportData.setNumber(passport);
                    passportData.setExpiryDate(DateUtil.getPassportExpiryDateFromString(expDate));
                }

            }
        }

        // getFrequentFlyerMap always returns true, so this step only refreshes frequentFlyerMap
        // from the views.
        if (!getFrequentFlyerMap()) {
            return null;
        }
        if (!StringUtil.isNullOrEmpty(empId)) {
            CorporateTravellerInfo corporateTravellerInfo = new CorporateTravellerInfo();
            corporateTravellerInfo.setEmployeeId(empId);
            flightTravellersData.setTravellerInfo(corporateTravellerInfo);
        }

        flightTravellersData.setTitle(title);
        flightTravellersData.setFirstName(firstName);
        flightTravellersData.setLastName(lastName);
        flightTravellersData.setDateOfBirth(dobDate);
        flightTravellersData.setPassport(passportData);
        flightTravellersData.setPassengerType(paxType);
        // Every passenger built here gets id 0.
        flightTravellersData.setId(0);
        if (isFrequentFlyerApplicable && frequentFlyerMap.size() != 0) {
            flightTravellersData.setFrequentFlierMap(frequentFlyerMap);
        }
        if (isSeniorCitizenDocReq && oscaId != null) {
            flightTravellersData.setOscaId(oscaId);
        }

        // This saved JSON is what getFlightTravellerData deserialises later.
        PreferenceManagerHelper.setFlightTravellerData(activity, new Gson().toJson(flightTravellersData));
        return flightTravellersData;
    }

    /**
     * Validates the senior-citizen document only while its layout is visible. A hidden layout
     * passes, and oscaId is not read.
     */
    private boolean getSeniorCitizenDocReq() {
        LinearLayout seniorCitizenDocl = activity.findViewById(R.id.seniorCitizenDocId);
        EditText etSeniorCitizenDoc = activity.findViewById(R.id.etSeniorCitizenDocId);
        if (seniorCitizenDocl.getVisibility() == View.VISIBLE) {
            if (StringUtil.isNullOrEmpty(etSeniorCitizenDoc.getText().toString())) {
                etSeniorCitizenDoc.setError(activity.getString(R.string.empty_senior_citizen_doc_id));
                return false;
            } else
                oscaId = etSeniorCitizenDoc.getText().toString();
        }
        return true;
    }

    /**
     * dobDate is set only when a date is entered and valid. When the DOB is optional and empty,
     * both dob and dobDate become null.
     */
    private boolean getDOB(PaxType paxType) {
        EditText etDOB = (EditText) activity.findViewById(R.id.etDOB);
        dob = etDOB.getText().toString();
        // An adult whose DOB field is hidden is treated as having no DOB, even if the hidden field
        // still holds text.
        if (paxType.equals(PaxType.ADULT) && etDOB.getVisibility() == View.GONE) {
            dob = "";
        }
        // A DOB is required on international trips, when the caller asks for it, and for every
        // non-adult. For example, a CHILD on a domestic trip with an empty DOB gets the empty_dob
        // error.
        if (isInternational || isDOBRequired || !paxType.equals(PaxType.ADULT)) {
            if (StringUtil.isNullOrEmpty(dob)) {
                UIUtilities.showSnackBar(activity, R.string.empty_dob);
                UIUtilities.setDefaultEditTextError(activity, R.string.empty_dob, etDOB);
                etDOB.requestFocus();
                return false;
            } else {
                if (!validateDOB(paxType)) {
                    return false;
                }
                dobDate = DateUtil.getDateFromPaxDOB(dob);
                return true;
            }
        } else {
            if (StringUtil.isNullOrEmpty(dob)) {
                dob = null;
                dobDate = null;
            } else {
                if (!validateDOB(paxType)) {
                    return false;
                }
                dobDate = DateUtil.getDateFromPaxDOB(dob);
            }
        }
        return true;
    }

    /**
     * Checks the DOB against the age range for the passenger type, measured on the travel date. On
     * a return leg the return date is used, otherwise the departure date, and today when neither
     * is saved.
     */
    private boolean validateDOB(PaxType paxType) {
        String passFix = "";
        boolean isValid = false;
        try {
            Calendar travelDate = PreferenceManagerHelper.getCalendar(activity, isReturn ? PreferenceKey.RETURN_DATE : PreferenceKey.DEPARTURE_DATE, Calendar.getInstance());
            Calendar birthDate = Calendar.getInstance();
            birthDate.setTime(DateUtil.getDateFromPaxDOB(dob));
            switch (paxType) {
                case INFANT:
                    isValid = DateUtil.isInBetweenDate(PaxType.INFANT, birthDate, travelDate);
                    passFix = "Infant";
                    break;
                case CHILD:
                    isValid = DateUtil.isInBetweenDate(PaxType.CHILD, birthDate, travelDate);
                    passFix = "Child";
                    break;
                case ADULT:
                    isValid = DateUtil.isInBetweenDate(PaxType.ADULT, birthDate, travelDate);
                    passFix = "Adult";
                    break;
                default:
                    // Other passenger types need no age check and show no message.
                    isValid = true;
            }
            if (!isValid) {
                // The type word is put in front of the message, for example "Child " followed by
                // the error_dob text.
                UIUtilities.showSnackBar(activity, passFix + " " + activity.getResources().getString(R.string.error_dob));
            }
        } catch (Exception e) {
            // Any exception, such as a DOB string that does not parse, is only logged. isValid is
            // still false at that point, so the DOB is rejected without a snackbar.
            Log.printStackTrace(e);
        }
        return isValid;
    }

    public int getAdult() {
        return PassengerCount.getAdultCount(activity);
    }

    public int getSeniorCitizen() {
        return PassengerCount.getSeniorCitizenCount(activity);
    }

    public boolean getTitle() {
        final Spinner tv = (Spinner) activity.findViewById(R.id.titleFilter);
        title = tv.getSelectedItem().toString();
        // The first spinner item is a placeholder. It is matched against "title" without regard to
        // case, so choosing it counts as no title.
        if (StringUtil.isNullOrEmpty(title) || title.equalsIgnoreCase("Title".toLowerCase())) {
            UIUtilities.showSnackBar(activity, R.string.empty_title);
            performSpinnerOnClick(tv);
            // The single-passenger screen uses svSinglePassengerDetail. When that view is not in
            // the layout, the passenger-details screen's svPassengerDetail is used instead.
            ScrollView scrollView = (ScrollView) activity.findViewById(R.id.svSinglePassengerDetail);
            if(scrollView == null) {
                scrollView = (ScrollView) activity.findViewById(R.id.svPassengerDetail);
            }
            scrollView.fullScroll(ScrollView.FOCUS_UP);
        }


        return !(StringUtil.isNullOrEmpty(title) || title.equalsIgnoreCase("Title".toLowerCase()));
    }

    /**
     * The Handler is created on the calling thread, so performClick runs there, 200 ms after the
     * worker thread posts it. This opens the spinner's dropdown after the error snackbar and the
     * scroll.
     */
    private void performSpinnerOnClick(final Spinner spinner) {
        final Handler handler = new Handler();
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        spinner.performClick();
                    }
                }, 200);
            }
        });
        thread.start();
    }

    public boolean getFirstName() {
        EditText et = (EditText) activity.findViewById(R.id.etFirstName);
        firstName = et.getText().toString();
        if (StringUtil.isNullOrEmpty(firstName)) {
            UIUtilities.setDefaultEditTextError(activity, R.string.empty_first_name, et);
            et.requestFocus();
            return false;
        } else if (!UIUtilitieSecond.isFirstNameRegexSatisfied(activity, firstName)) {
            UIUtilities.setDefaultEditTextError(activity, R.string.alphabets_and_spaces_only, et);
            et.requestFocus();
            return false;
        }
        // Both failure cases return earlier, so reaching this line always yields true.
        return !StringUtil.isNullOrEmpty(firstName);
    }

    /**
     * An empty last name always returns false. In the non-Indonesia flow a dialog offers to shift
     * the names so the user can resubmit.
     */
    public boolean getLastName() {
        EditText et = (EditText) activity.findViewById(R.id.etLastName);
        lastName = et.getText().toString();
        if (StringUtil.isNullOrEmpty(lastName)) {
            if(!CountryWiseFeatureController.isIndonesiaAppFlow(activity)) {
                UIUtilities.showConfirmationAlert(activity, activity.getString(R.string.help), activity.getString(R.string.last_name_hint) + "<br /><b>" + title + " " + title + " " + firstName + " </b>",
                        activity.getString(R.string.apply),
                        activity.getString(R.string.dialog_button_Cancel),
                        new DialogInterface.OnClickListener() {
                            // Apply moves the first name into the last name and the title into the
                            // first name. With title "Mr" and first name X, the fields become
                            // first "Mr" and last X.
                            public void onClick(DialogInterface dialog, int which) {
                                ((EditText) activity.findViewById(R.id.etFirstName)).setText(title);
                                lastName = firstName;
                                firstName = title;
                                ((EditText) activity.findViewById(R.id.etLastName)).setText(lastName);
                                ((EditText) activity.findViewById(R.id.etLastName)).setError(null);
                            }
                        },
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                ((EditText) activity.findViewById(R.id.etLastName)).setError(activity.getResources().getString(R.string.empty_last_name));
                            }
                        }, true);
            } else {
                UIUtilities.showSnackBar(activity, R.string.empty_last_name);
                et.setError(activity.getResources().getString(R.string.empty_last_name));
            }
            et.requestFocus();
            return false;
        } else if (!UIUtilitieSecond.isLastNameRegexSatisfied(activity, lastName)) {
            UIUtilities.setDefaultEditTextError(activity, R.string.contain_last_name_contain_special_character, et);
            et.requestFocus();
            return false;
        }
        return !StringUtil.isNullOrEmpty(lastName);
    }

    /**
     * The activity must be a TravelerInformationActivity or a PassengerDetailsActivity, because
     * the cast at the else branch fails for any other type. Children without both the number field
     * and its layout are skipped.
     */
    public boolean getFrequentFlyerMap() {
        LinearLayout llFrequentFlyerContent;
        if(activity instanceof TravelerInformationActivity)
            llFrequentFlyerContent = ((TravelerInformationActivity)activity).binding.singlePassengerDetailsLayout.llFrequentFlyerContent;
        else
            llFrequentFlyerContent = ((PassengerDetailsActivity)activity).binding.singlePassengerDetailsLayout.llFrequentFlyerContent;

        boolean isValid = true;
        for (int i = 0; i < llFrequentFlyerContent.getChildCount(); i++) {
            EditText ethfrequentFlyerNumber = llFrequentFlyerContent.getChildAt(i).findViewById(R.id.etFrequentFlyerNumber);
            TextInputLayout tilFrequentFlyerNumber = llFrequentFlyerContent.getChildAt(i).findViewById(R.id.tilFrequentFlyerNumber);
            if (ethfrequentFlyerNumber == null || tilFrequentFlyerNumber == null) {
                continue;
            }
            if (StringUtil.isNullOrEmpty(ethfrequentFlyerNumber.getText().toString())) {
                // Clearing a number removes its carrier from the map, so a value entered on an
                // earlier attempt is not sent.
                if(frequentFlyerMap.containsKey(ethfrequentFlyerNumber.getTag().toString())){
                    frequentFlyerMap.remove(ethfrequentFlyerNumber.getTag().toString());
                }
                continue;
            } else {
                frequentFlyerMap.put(ethfrequentFlyerNumber.getTag().toString(), ethfrequentFlyerNumber.getText().toString());
            }
        }
        return isValid;
    }

    /**
     * Returns true without reading anything when passport data neither applies nor is made
     * mandatory by insurance. The nationality field must already be set by getNationality, because
     * the ID-national checks read it.
     */
    public boolean getPassport() {
        if (!isPassportApplicable && !PreferenceManagerHelper.getBoolean(activity, PreferenceKey.INSURANCE_PASSPORT_MANDATORY, false)) {
            return true;
        }
        EditText etPassport = (EditText) activity.findViewById(R.id.etPassport);
        passport = etPassport.getText().toString();
        if (StringUtil.isNullOrEmpty(passport)) {
            // An empty number counts as an error only in the Indonesia flow, when a passport is
            // required, or when insurance makes it mandatory. Otherwise the passport is simply
            // marked as not filled.
            if(CountryWiseFeatureController.isIndonesiaAppFlow(activity) || isPassportRequired || PreferenceManagerHelper.getBoolean(activity, PreferenceKey.INSURANCE_PASSPORT_MANDATORY, false)) {
                // The priced itinerary saved under AIR_PRICE_RESPONSE decides whether the passport
                // can be skipped. If it is missing or has no flight details, the method returns
                // false without showing a message.
                FlightReviewResponse flightReviewResponse = KeyValueDatabase.getObject(FlightReviewResponse.class, activity, GKeyValueDatabase.KEY.AIR_PRICE_RESPONSE);
                if (flightReviewResponse != null && !ListUtil.isEmpty(flightReviewResponse.getFlightDetails())) {
                    List<FlightData> flightDetail = flightReviewResponse.getFlightDetails();
                    int len = flightDetail.size();
                    for (int i = 0; i < len; i++) {
                        FlightData flightData = flightDetail.get(i);
                        // If any segment's carrier code is in this fixed list, the empty number is
                        // accepted and the passport is marked as not filled. "JT" counts only on
                        // non-international trips.
                        if(((!isInternational && flightData.getCarrier().getCode().equalsIgnoreCase("JT")) ||
                                flightData.getCarrier().getCode().equalsIgnoreCase("IW") ||
                                flightData.getCarrier().getCode().equalsIgnoreCase("IU") ||
                                flightData.getCarrier().getCode().equalsIgnoreCase("ID")) ||
                                flightData.getCarrier().getCode().equalsIgnoreCase("QG") ||
                                flightData.getCarrier().getCode().equalsIgnoreCase("QZ") ||
                                flightData.getCarrier().getCode().equalsIgnoreCase("8B") ||
                                flightData.getCarrier().getCode().equalsIgnoreCase("IP") ||
                                flightData.getCarrier().getCode().equalsIgnoreCase("IL") ||
                                flightData.getCarrier().getCode().equalsIgnoreCase("SJ") ||
                                flightData.getCarrier().getCode().equalsIgnoreCase("IN")) {
                            isPassportDataFilled = false;
                            return true;
                        }
                    }
                    if (!isInternational && CountryWiseFeatureController.isIndonesiaAppFlow(activity) &&
                            (nationality.equalsIgnoreCase("Indonesia(ID)") || nationality.equalsIgnoreCase("ID")) && passport.length() != 16) {
                        UIUtilities.showSnackBar(activity, R.string.empty_NIK);
                        UIUtilities.setDefaultEditTextError(activity, R.string.empty_NIK, etPassport);
                    } else {
                        UIUtilities.showSnackBar(activity, R.string.empty_passport);
                        UIUtilities.setDefaultEditTextError(activity, R.string.empty_passport, etPassport);
                    }
                    etPassport.requestFocus();
                }
                return false;
            } else {
                isPassportDataFilled = false;
            }
        } else if(!isInternational && CountryWiseFeatureController.isIndonesiaAppFlow(activity) &&
                (nationality.equalsIgnoreCase("Indonesia(ID)") || nationality.equalsIgnoreCase("ID")) && passport.length() != 16) {
            UIUtilities.showSnackBar(activity, R.string.empty_NIK);
            UIUtilities.setDefaultEditTextError(activity, R.string.empty_NIK, etPassport);
            etPassport.requestFocus();
            return false;
        } else {
            if (CountryWiseFeatureController.isIndonesiaAppFlow(activity) && (!nationality.equalsIgnoreCase("Indonesia(ID)") && !nationality.equalsIgnoreCase("ID"))) {
            }
        }
        return true;
    }

    /**
     * Returns false on an empty date, and also when the expiry is not later than the departure
     * date by the margin of 6 that is passed to DateUtil.isBeforeDate. The departure date is used
     * even on a return leg.
     */
    public boolean getPassportExpiryDate() {
        if (!isPassportApplicable && !PreferenceManagerHelper.getBoolean(activity, PreferenceKey.INSURANCE_PASSPORT_MANDATORY, false)) {
            return true;
        }
        EditText etPassportExpDate = (EditText) activity.findViewById(R.id.etPassportDate);
        expDate = etPassportExpDate.getText().toString();

        if (StringUtil.isNullOrEmpty(expDate)) {
            isPassportDataFilled = false;
            UIUtilities.showSnackBar(activity, R.string.empty_passport_expiry);
            UIUtilities.setDefaultEditTextError(activity, R.string.empty_passport_expiry, etPassportExpDate);
            etPassportExpDate.requestFocus();
            return false;
        } else {
            Calendar expDateCal = Calendar.getInstance();
            expDateCal.setTime(DateUtil.getPassportExpiryDateFromString(expDate));
            Calendar bookingDate = PreferenceManagerHelper.getCalendar(activity, PreferenceKey.DEPARTURE_DATE, Calendar.getInstance());
            if (DateUtil.isBeforeDate(bookingDate, expDateCal, 6)) {
                return true;
            }
            // Only a snackbar is shown here, and the field itself gets no error.
            UIUtilities.showSnackBar(activity, R.string.error_passport_expiry);
            return false;

        }
    }

    /**
     * An empty issue date is accepted unless a passport is required or insurance makes it
     * mandatory. In that case the Indonesia flow still counts the passport as filled, and every
     * other flow marks it as not filled.
     */
    public boolean getPassportIssueDate() {
        if (!isPassportApplicable && !PreferenceManagerHelper.getBoolean(activity, PreferenceKey.INSURANCE_PASSPORT_MANDATORY, false)) {
            return true;
        }
        EditText etvissueDate = (EditText) activity.findViewById(R.id.etPassportIssueDate);
        issueDate = etvissueDate.getText().toString();

        if (StringUtil.isNullOrEmpty(issueDate)) {
            if (!isPassportRequired && !PreferenceManagerHelper.getBoolean(activity, PreferenceKey.INSURANCE_PASSPORT_MANDATORY, false)) {
                if(CountryWiseFeatureController.isIndonesiaAppFlow(activity)) {
                    isPassportDataFilled = true;
                } else {
                    isPassportDataFilled = false;
                }
                return true;
            }
            UIUtilities.showSnackBar(activity, R.string.empty_passport_Issue);
            UIUtilities.setDefaultEditTextError(activity, R.string.empty_passport_Issue, etvissueDate);
            etvissueDate.requestFocus();
            return false;
        } else {
            Calendar issueDateCal = Calendar.getInstance();
            // Any non-empty date is parsed and then accepted.
            issueDateCal.setTime(DateUtil.getPassportExpiryDateFromString(issueDate));
            return true;
        }
    }

    public boolean getNationality() {
        if (!isPassportApplicable && !PreferenceManagerHelper.getBoolean(activity, PreferenceKey.INSURANCE_PASSPORT_MANDATORY, false)) {
            return true;
        }
        Spinner spinner = (Spinner) activity.findViewById(R.id.spinnerNationality);
        // Only the code inside the parentheses is kept. For "India (IN)", splitting on "(" gives
        // "IN)", and dropping the last character gives "IN". Text without "(" is used as it is.
        String nationalitySpinner = spinner.getSelectedItem().toString();
        if(nationalitySpinner.indexOf("(") != -1){
            nationality = nationalitySpinner.split("\\(")[1];
            nationality = nationality.substring(0, nationality.length()-1);
        } else {
            nationality = nationalitySpinner;
        }

        // The placeholder item counts as empty. It is an error only when a passport is required or
        // insurance makes it mandatory; otherwise the passport is just marked as not filled.
        if (StringUtil.isNullOrEmpty(nationality) || nationality.equalsIgnoreCase(activity.getResources().getString(R.string.nationality_spinner))) {
            if (isPassportRequired || PreferenceManagerHelper.getBoolean(activity, PreferenceKey.INSURANCE_PASSPORT_MANDATORY, false)) {
                UIUtilities.showSnackBar(activity, R.string.empty_nationality);
                spinner.requestFocus();
                performSpinnerOnClick(spinner);
                ScrollView scrollView = (ScrollView) activity.findViewById(R.id.svSinglePassengerDetail);
                if(scrollView == null) {
                    scrollView = (ScrollView) activity.findViewById(R.id.svPassengerDetail);
                }
                scrollView.fullScroll(ScrollView.FOCUS_UP);
                return false;
            } else {
                isPassportDataFilled = false;
                return true;
            }
        }
        return !StringUtil.isNullOrEmpty(nationality);
    }

    /**
     * A null employeeEnable means the field is not used, and empId is left as it was. False reads
     * the ID as optional, and true requires it.
     */
    public boolean getEmployeeId() {
        if (employeeEnable == null) {
            return true;
        }
        EditText et = (EditText) activity.findViewById(R.id.etEmpId);
        empId = et.getText().toString();
        if ((StringUtil.isNullOrEmpty(empId) && employeeEnable)) {
            UIUtilities.setDefaultEditTextError(activity, R.string.empty_emp, et);
            et.requestFocus();
            return false;
        }
        return true;
    }
}
