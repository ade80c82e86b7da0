/*
 * Shows the user's saved travellers in a multi-choice dialog and copies each ticked traveller into
 * the traveller-information form. The passenger total comes from preferences, and paxCount tracks
 * how many ticks are still free; it goes negative when the user ticks too many. The tick listener
 * updates paxCount and the isSelected flags on the cached passengerList, and the Done button reads
 * both. Done refuses while paxCount is negative; otherwise it turns every selected PassengerDetail
 * into FlightTravellersData and hands it to a TravelerInformationHandler. showPassengers must run
 * before the listener fires, because it fills passengerList.
 */
package app.zenvivel.activity.passengerdetails;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import app.common.PassengerDetail;
import app.common.PreferenceKey;
import app.db.PassengerDetailDB;
import app.util.DateUtil;
import app.util.EnumFactory;
import app.util.ListUtil;
import app.via.library.R;
import app.zenvivel.activity.travelerinformation.TravelerInformationActivity;
import app.zenvivel.activity.travelerinformation.TravelerInformationHandler;
import app.zenvivel.util.PreferenceManagerHelper;
import app.zenvivel.util.UIUtilities;

import com.pelvevan.uapi.common.Passport;
import com.pelvevan.uapi.common.PaxType;
import com.pelvevan.uapi.flight.book.FlightTravellersData;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * this class consists the saved traveller detail list for the user .
 *
 */
public class SetMultiPassengerDetailHandler {

    private Activity activity;
    private boolean isInternational;
    /**
     * Kept between dialog openings so tick state persists; it stays null until showPassengers
     * first runs.
     */
    private List<PassengerDetail> passengerList = null;
    private AlertDialog.Builder builder;
    /**
     * Free tick slots, meaning the passenger total minus the ticks; a value below zero means there
     * are more ticks than passengers.
     */
    private int paxCount;

    public SetMultiPassengerDetailHandler(Activity activity, boolean isInternational) {
        // Defaults to one passenger when no total is stored; showPassengers recomputes this value
        // in any case.
        paxCount = PreferenceManagerHelper.getInt(activity, PreferenceKey.TOTAL_PASSENGERS_COUNT, 1);
        this.activity = activity;
        this.isInternational = isInternational;
    }

    public List<PassengerDetail> getPassengerList() {
        // A non-empty cached list is reused so the isSelected flags from the last opening survive;
        // an empty or null cache falls back to a fresh read of the saved records.
        if (!ListUtil.isEmpty(passengerList)) {
            return passengerList;
        } else {
            return PassengerDetailDB.all(activity);
        }
    }

    public void showPassengers() {
        builder = new AlertDialog.Builder(activity);
        builder.setCancelable(true);
        builder.setCustomTitle(setCustomDialogTitle());

        passengerList = getPassengerList();

        // The free count is rebuilt from the ticks that are actually recorded, so that it matches
        // what the dialog shows when it is reopened.
        paxCount = PreferenceManagerHelper.getInt(activity, PreferenceKey.TOTAL_PASSENGERS_COUNT, 1);
        // For example, a stored total of 3 with one traveller already ticked leaves paxCount at 2.
        if (passengerList != null) {
            for (PassengerDetail detail : passengerList) {
                if (detail.isSelected) {
                    paxCount--;
                }
            }
        }

        // With nothing saved, the dialog shows a single row that reuses the item layout, with a
        // message and the delete icon hidden, so there is nothing to tick.
        if (ListUtil.isEmpty(passengerList)) {
            LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View noSavedPassengers = inflater.inflate(R.layout.passenger_detail_item, null);

            TextView passengerName = (TextView) noSavedPassengers.findViewById(R.id.tvPassengerName);
            passengerName.setText(activity.getString(R.string.no_passenger_saved_yet));

            ImageView deletePassengerDetail = (ImageView) noSavedPassengers.findViewById(R.id.ivDeletePassengerDetail);
            deletePassengerDetail.setVisibility(View.GONE);
            builder.setView(noSavedPassengers);

        } else {
            // Labels and checked states are built from copies of the same list in the same order,
            // so the index the listener receives is also the index into passengerList.
            builder.setMultiChoiceItems(PassengerDetail.getPaxArray(new ArrayList<>(passengerList)),
                    PassengerDetail.getPaxSelectedArray(new ArrayList<>(passengerList)), listner);
        }

        // The empty handler only makes the button appear; its real behaviour is set on the Button
        // itself below.
        builder.setPositiveButton(activity.getString(R.string.dialog_button_done), new DialogInterface.OnClickListener() {

            @Override
            public void onClick(final DialogInterface dialog, int id) {
            }
        });
        builder.setNegativeButton(activity.getString(R.string.close), null);

        final AlertDialog dialog = builder.create();
        UIUtilities.showDialogWithGreenDivider(activity, dialog);

        // Setting a View listener on the button replaces the dialog's own handler, so the dialog
        // stays open when the check fails and closes only through the dismiss at the end.
        Button myButton = dialog.getButton(Dialog.BUTTON_POSITIVE);
        myButton.setBackgroundColor(activity.getResources().getColor(R.color.new_bottle_green));
        myButton.setTextColor(activity.getResources().getColor(R.color.white));


        myButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A negative count means more ticks than passengers, so a toast is shown and no
                // form is filled.
                if (paxCount < 0) {
                    UIUtilities.showToast(activity, activity.getString(R.string.number_of_selection_exceeds_the_number_of_Passengers));
                    return;
                }

                // The cast requires the host to be a TravelerInformationActivity; any other
                // Activity throws ClassCastException here.
                TravelerInformationHandler travelerInfoHandler = new TravelerInformationHandler((TravelerInformationActivity) activity);
                // Counts the filled slots per type, starting at zero for all three types that
                // getPaxType can return, so the lookups below never return null.
                Map<String, Integer> travellerTypeCounterMapping = new HashMap<>();
                travellerTypeCounterMapping.put(PaxType.ADULT.name(), 0);
                travellerTypeCounterMapping.put(PaxType.CHILD.name(), 0);
                travellerTypeCounterMapping.put(PaxType.INFANT.name(), 0);
                if (passengerList != null) {
                    for (PassengerDetail detail : passengerList) {
                        if (detail.isSelected) {

                            // A Passport is created only when at least one of nationality, number
                            // or expiry is non-empty; otherwise null is passed as the passport.
                            Passport passport = null;
                            if (detail.getNationality() != null && !detail.getNationality().equals("")) {
                                passport = new Passport();
                                passport.setNationality(detail.getNationality());
                                passport.setNat(detail.getNationality());

                            }

                            if (detail.getPassport() != null && !detail.getPassport().equals("")) {
                                if (passport == null) {
                                    passport = new Passport();
                                }
                                passport.setNumber(detail.getPassport());
                            }

                            if (detail.getExpDate() != null && !detail.getExpDate().equals("")) {
                                if (passport == null) {
                                    passport = new Passport();
                                }
                                passport.setExpiryDate(DateUtil.getExpFromString(detail.getExpDate()));
                            }

                            PaxType type = getPaxType(detail.getType());

                            // The slot label is the type name plus a running count, so the second
                            // ticked adult gets "ADULT 2".
                            String travellerTypePosition = type.name() + " " + (travellerTypeCounterMapping.get(type.name()) + 1);

                            travelerInfoHandler.fillDetails(new FlightTravellersData(
                                            type, getTitleDisplay(detail.getPassengerTitle()), detail.getPassengerFirstName(),
                                            detail.getPassengerLastName(), DateUtil.getPaxDobFromString(detail.getDob()), passport, detail.getIdentificationNumber()
                                    ), travellerTypePosition
                            );

                            travellerTypeCounterMapping.put(type.name(), travellerTypeCounterMapping.get(type.name()) + 1);
                        }
                    }
                }
                dialog.dismiss();
            }
        });
    }

    public String getTitleDisplay(String title) {
        return EnumFactory.TITLE_TYPE.getTitle(title);
    }


    /**
     * Matches the enum name ignoring case, or the single-char code exactly; anything else,
     * including null or empty, is treated as INFANT.
     */
    private PaxType getPaxType(String type) {
        if (PaxType.ADULT.name().equalsIgnoreCase(type) ||
                String.valueOf(PaxType.ADULT.getSingleCharCode()).equals(type)) {

            return PaxType.ADULT;
        } else if (PaxType.CHILD.name().equalsIgnoreCase(type) ||
                String.valueOf(PaxType.CHILD.getSingleCharCode()).equals(type)) {

            return PaxType.CHILD;
        } else {
            return PaxType.INFANT;
        }
    }

    /**
     * sets custum dialog title
     *
     * @return View title to set to dialog
     */
    private View setCustomDialogTitle() {

        LayoutInflater inflater = (LayoutInflater) activity.
                getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        return inflater.inflate(
                R.layout.select_saved_passenger_dialog_title, null);
    }

    private DialogInterface.OnMultiChoiceClickListener listner =
            new DialogInterface.OnMultiChoiceClickListener() {
                public void onClick(DialogInterface dialogInterface, int which,
                                    boolean isChecked) {

                    // The count moves before the check, so an over-limit tick still lowers
                    // paxCount and the Done button then refuses; unticking gives the slot back.
                    paxCount += isChecked ? -1 : 1;

                    // An over-limit tick returns without setting isSelected, so Done does not fill
                    // in that passenger.
                    if (paxCount < 0 && isChecked)
                        return;

                    passengerList.get(which).isSelected = isChecked;
                }
            };
}
