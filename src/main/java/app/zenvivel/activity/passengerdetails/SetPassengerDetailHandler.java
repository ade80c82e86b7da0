/*
 * Opens a dialog listing the saved travellers and, when one is picked, copies its fields into a
 * single passenger form on the host screen. The class is used as a click listener: onClick records
 * a tracking event and calls showPassengers. showPassengers loads the records, shows them through
 * PassengerDetailAdapter or an empty-state row, and routes the picked item to setPassengerDetail.
 * That method finds the form views by id on the host Activity and reads the title and country
 * lists from it, so matching works only when the host is a TravelerInformationActivity or
 * PassengerDetailsActivity with those views.
 */
package app.zenvivel.activity.passengerdetails;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import app.common.PassengerDetail;
import app.db.PassengerDetailDB;
import app.util.DateUtil;
import app.util.EnumFactory;
import app.util.ListUtil;
import app.util.StringUtil;
import app.via.library.R;
import app.zenvivel.activity.travelerinformation.TravelerInformationActivity;
import app.zenvivel.util.Tracker;
import app.zenvivel.util.UIUtilities;
import app.zenvivel.views.IconTextView;

import com.pelvevan.uapi.common.PaxType;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * this class consists the saved traveler detail list for the user .
 *
 */
public class SetPassengerDetailHandler implements View.OnClickListener {

    private Activity activity;
    /**
     * When true, passport number, nationality and expiry are filled and the passport panel is
     * opened; when false, only nationality is set.
     */
    private boolean isInternational;
    private List<PassengerDetail> passengerList = null;
    private PaxType paxType;
    private AlertDialog.Builder dialog;
    /**
     * Held as a field so the item callback can read the picked row by its position.
     */
    private PassengerDetailAdapter adapter;

    public SetPassengerDetailHandler(Activity activity, boolean isInternational, PaxType paxType) {
        this.activity = activity;
        this.isInternational = isInternational;
        this.paxType = paxType;
    }

    @Override
    public void onClick(View view) {
        Tracker.send(activity, Tracker.PRIMARY.FLIGHT_FLOW,
                Tracker.SECONDORY.FLIGHT_CHOOSE_FROM_EXISTING_TRAVELLER,
                EnumFactory.UTM_TRACK.FALSE);

        showPassengers();

    }

    public List<PassengerDetail> getPassengerList() {
        // Reads from storage each time the dialog opens; nothing is cached between openings.
        return PassengerDetailDB.all(activity);
    }

    public void showPassengers() {

        dialog = new AlertDialog.Builder(activity);
        dialog.setCustomTitle(setCustomDialogTitle());
        dialog.setCancelable(true);

        passengerList = getPassengerList();

        // With no saved records, a single message row is shown with its delete icon hidden and no
        // item listener attached.
        if (ListUtil.isEmpty(passengerList)) {
            LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View noSavedPassengers = inflater.inflate(R.layout.passenger_detail_item, null);

            TextView passengerName = (TextView) noSavedPassengers.findViewById(R.id.tvPassengerName);
            passengerName.setText(activity.getString(R.string.no_passenger_saved_yet));

            ImageView delete_passenger_detail = (ImageView) noSavedPassengers.findViewById(R.id.ivDeletePassengerDetail);
            delete_passenger_detail.setVisibility(View.GONE);
            dialog.setView(noSavedPassengers);

        } else {
            adapter = new PassengerDetailAdapter(activity, R.layout.passenger_detail_item, passengerList);
            // Choosing a row fills the form, and the adapter-backed dialog closes itself after the
            // item click.
            dialog.setAdapter(adapter, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    PassengerDetail item = adapter.getItem(which);
                    setPassengerDetail(item);
                }
            });
        }

        dialog.setNegativeButton(activity.getString(R.string.close), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int id) {
                dialog.dismiss();
            }
        });

        UIUtilities.showDialogWithGreenDivider(activity, dialog);
    }

    /**
     * sets passenger details
     *
     * @param detail saved passenger detail
     */
    public void setPassengerDetail(PassengerDetail detail) {
        Spinner spinnerTitle = (Spinner) activity.findViewById(R.id.titleFilter);
        // Reset first so that an empty saved title leaves the default instead of an earlier pick.
        spinnerTitle.setSelection(0);
        try {
            if (!StringUtil.isNullOrEmpty(detail.getPassengerTitle())) {
                // Title lists come only from these two host types; any other host keeps position
                // 0.
                if (activity instanceof TravelerInformationActivity) {
                    setPassengerTitle(spinnerTitle, detail.getPassengerTitle(), ((TravelerInformationActivity) activity).paxTitle);
                } else if (activity instanceof PassengerDetailsActivity) {
                    setPassengerTitle(spinnerTitle, detail.getPassengerTitle(), ((PassengerDetailsActivity) activity).paxTitle);
                }
            }
        } catch (ArrayIndexOutOfBoundsException ex) {
            spinnerTitle.setSelection(0);
        } catch (Exception ex) {
            spinnerTitle.setSelection(0);
        }

        AutoCompleteTextView etFirstName = (AutoCompleteTextView) activity.findViewById(R.id.etFirstName);
        // Raising the threshold before setText keeps the new text from opening the suggestion
        // popup; setting it back to 1 restores suggestions while the user types.
        etFirstName.setThreshold(Integer.MAX_VALUE);
        etFirstName.setText(detail.getPassengerFirstName());
        etFirstName.setThreshold(1);

        AutoCompleteTextView etLastName = (AutoCompleteTextView) activity.findViewById(R.id.etLastName);
        etLastName.setThreshold(Integer.MAX_VALUE);
        etLastName.setText(detail.getPassengerLastName());
        etLastName.setThreshold(1);

        // DOB is written only when the saved value is non-empty, so an empty record keeps whatever
        // the field already held.
        if (!StringUtil.isNullOrEmpty(detail.getDob())) {
            EditText etDob = (EditText) activity.findViewById(R.id.etDOB);
            etDob.setFocusableInTouchMode(false);
            etDob.setText(detail.getDob());
            Date dob = DateUtil.getPaxDobFromString(etDob.getText().toString());
            Calendar cal = Calendar.getInstance();
            cal.setTime(dob);

        }

        EditText etPassport = (EditText) activity.findViewById(R.id.etPassport);
        Spinner spinnerNationality = (Spinner) activity.findViewById(R.id.spinnerNationality);

        if (isInternational) {
            if (!StringUtil.isNullOrEmpty(detail.getPassport())) {
                etPassport.setText(detail.getPassport());
            }

            // Reset so that a saved record with no matching nationality shows the first entry.
            spinnerNationality.setSelection(0);

            try {
                if (!StringUtil.isNullOrEmpty(detail.getNationality())) {
                    if (activity instanceof TravelerInformationActivity) {
                        setCountry(spinnerNationality, detail.getNationality(), ((TravelerInformationActivity) activity).countriesWithCode);
                    } else if (activity instanceof PassengerDetailsActivity) {
                        setCountry(spinnerNationality, detail.getNationality(), ((PassengerDetailsActivity) activity).countriesWithCode);
                    }
                }
            } catch (ArrayIndexOutOfBoundsException ex) {
                spinnerNationality.setSelection(0);
            } catch (Exception ex) {
                spinnerNationality.setSelection(0);
            }

            EditText etPassportDate = (EditText) activity.findViewById(R.id.etPassportDate);
            if (!StringUtil.isNullOrEmpty(detail.getExpDate())) {
                etPassportDate.setText(detail.getExpDate());
            }

            // The passport panel is expanded, with its arrow turned up, only when at least one
            // passport field is present.
            if (!StringUtil.isNullOrEmpty(detail.getPassport()) ||
                    !StringUtil.isNullOrEmpty(detail.getNationality()) ||
                    !StringUtil.isNullOrEmpty(detail.getExpDate())) {
                View llPassport = activity.findViewById(R.id.ll_passport_details_content);
                llPassport.setVisibility(View.VISIBLE);
                IconTextView tvArrow = (IconTextView) activity.findViewById(R.id.tvArrow);
                tvArrow.setIconText(R.string.icon_up_arrow);
            }
        } else if (!StringUtil.isNullOrEmpty(detail.getNationality())) {
            if (activity instanceof TravelerInformationActivity) {
                setCountry(spinnerNationality, detail.getNationality(), ((TravelerInformationActivity) activity).countriesWithCode);
            } else if (activity instanceof PassengerDetailsActivity) {
                setCountry(spinnerNationality, detail.getNationality(), ((PassengerDetailsActivity) activity).countriesWithCode);
            }
        }
    }

    /**
     * sets the passenger title
     *
     * @param spinnerTitle   used to display title mr,mrs etc
     * @param paxTitle       passenger title
     * @param paxTitleFilter list
     */
    private void setPassengerTitle(Spinner spinnerTitle, String paxTitle, ArrayList<String> paxTitleFilter) {
        // Scans the whole list and keeps the last case-insensitive match, so duplicate titles
        // resolve to the later index; if nothing matches, position 0 is selected.
        int position = 0;
        for (int i = 0; i < paxTitleFilter.size(); i++) {
            if (paxTitle.equalsIgnoreCase(paxTitleFilter.get(i))) {
                position = new Integer(i);
            }
        }
        spinnerTitle.setSelection(position);
    }

    private void setCountry(Spinner spinnerCountries, String nationality, ArrayList<String> countries) {
        int position = 0;
        int size = countries.size();
        for (int i = 0; i < size; i++) {
            // Only entries that contain a bracket are matched; the code is the text after the
            // first '(' with its last character dropped. For "India (IN)" that gives "IN)" and
            // then "IN", which is compared with nationality ignoring case. The last match wins,
            // and no match selects position 0.
            if (countries.get(i).indexOf("(") != -1) {
                String filteredCountry = countries.get(i).split("\\(")[1];
                filteredCountry = filteredCountry.substring(0, filteredCountry.length() - 1);
                if (nationality.equalsIgnoreCase(filteredCountry)) {
                    position = new Integer(i);
                }
            }
        }
        spinnerCountries.setSelection(position);
    }

    /**
     * sets custum dialog title
     *
     * @return Title
     */
    private View setCustomDialogTitle() {


        LayoutInflater inflater = (LayoutInflater) activity.
                getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        return inflater.inflate(
                R.layout.select_saved_passenger_dialog_title, null);
    }
}
