/*
 * Builds the add-on dialog in code from the itinerary's SSR data and, when OK is pressed, turns
 * the user's picks into the screen's add-on state. execute adds one title and one spinner per
 * flight entry. At the same index in four parallel lists it records the spinner, the entry's key,
 * its add-on type and its options. The OK listener reads those lists back by index, so they must
 * stay aligned. On OK the screen's selection, price and per-passenger maps are cleared and
 * rebuilt, the total price is set and the add-on layout is toggled.
 */
package app.zenvivel.activity.travelerinformation;

import android.content.DialogInterface;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import app.common.PreferenceKey;
import app.util.ListUtil;
import app.util.Util;
import app.via.library.R;
import app.zenvivel.util.PreferenceManagerHelper;
import app.zenvivel.util.UIUtilities;

import com.pelvevan.uapi.flight.ssr.v2.AppSSRInformation;
import com.pelvevan.uapi.flight.ssr.v2.AppSSRTypeData;
import com.pelvevan.uapi.flight.ssr.v2.SSRTypeV2;
import com.pelvevan.uapi.flight.ssr.v2.SelectedSSRTypeData;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Add-ons (meals, baggage) dialog of the traveller screen. Each add-on type of each flight gets
 * a choice list whose first entry is "none"; the chosen add-ons apply to every passenger and
 * their price is added once per passenger.
 */
public class SSRHandler {
    private final TravelerInformationActivity activity;
    private final List<Spinner> spinners = new ArrayList<Spinner>();
    private final List<String> spinnerKeys = new ArrayList<String>();
    private final List<SSRTypeV2> spinnerTypes = new ArrayList<SSRTypeV2>();
    private final List<List<AppSSRInformation>> spinnerOptions = new ArrayList<List<AppSSRInformation>>();

    public SSRHandler(TravelerInformationActivity activity) {
        this.activity = activity;
    }

    public void execute() {
        if (activity.apResponse == null || activity.apResponse.getSsrData() == null
                || activity.apResponse.getSsrData().getSsrHeap() == null) {
            return;
        }
        LinearLayout layout = new LinearLayout(activity);
        layout.setOrientation(LinearLayout.VERTICAL);
        int padding = (int) (16 * activity.getResources().getDisplayMetrics().density);
        layout.setPadding(padding, padding, padding, padding);
        for (Map.Entry<String, List<AppSSRTypeData>> entry : activity.apResponse.getSsrData().getSsrHeap().entrySet()) {
            SSRTypeV2 type;
            // Keys that are not a known add-on type are skipped, so one such key does not stop the
            // whole dialog.
            try {
                type = SSRTypeV2.valueOf(entry.getKey());
            } catch (IllegalArgumentException e) {
                continue;
            }
            // Seats are not offered in this dialog, and types with no flight entries add nothing.
            if (type == SSRTypeV2.SEAT || ListUtil.isEmpty(entry.getValue())) {
                continue;
            }
            for (AppSSRTypeData typeData : entry.getValue()) {
                if (ListUtil.isEmpty(typeData.getSsrData())) {
                    continue;
                }
                TextView title = new TextView(activity);
                // The title is the raw key with underscores turned into spaces; for example, "A_B"
                // becomes "A B".
                title.setText(entry.getKey().replace("_", " "));
                layout.addView(title);
                List<String> labels = new ArrayList<String>();
                // Position 0 is always "none", so each real option sits one place after its index
                // in the option list.
                labels.add(activity.getString(R.string.none));
                for (AppSSRInformation information : typeData.getSsrData()) {
                    labels.add(information.getDesc() + " - " + Util.formatPrice(information.getAmount(), activity.getCurrencyObject(),
                            PreferenceManagerHelper.getInt(activity, PreferenceKey.COUNTRY_CODE_BIT, 0)));
                }
                Spinner spinner = new Spinner(activity);
                ArrayAdapter<String> adapter = new ArrayAdapter<String>(activity, android.R.layout.simple_spinner_item, labels);
                adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                spinner.setAdapter(adapter);
                layout.addView(spinner);
                spinners.add(spinner);
                spinnerKeys.add(typeData.getKey());
                spinnerTypes.add(type);
                spinnerOptions.add(typeData.getSsrData());
            }
        }
        // When no spinner was built, no dialog is shown and the screen's add-on state stays as it
        // was.
        if (spinners.isEmpty()) {
            return;
        }
        UIUtilities.showDialogWithLayoutView(activity, activity.getString(R.string.select_add_ons), layout,
                activity.getString(R.string.dialog_button_Ok), okListener);
    }

    DialogInterface.OnClickListener okListener = new DialogInterface.OnClickListener() {
        @Override
        public void onClick(DialogInterface dialog, int which) {
            activity.selectedSSRTypeMap.clear();
            activity.priceMap.clear();
            activity.passengerSSRMap.clear();
            double price = 0;
            List<SelectedSSRTypeData> selectedList = new ArrayList<SelectedSSRTypeData>();
            for (int i = 0; i < spinners.size(); i++) {
                int position = spinners.get(i).getSelectedItemPosition();
                // Position 0 ("none"), or no selection at all, adds nothing for this spinner.
                if (position <= 0) {
                    continue;
                }
                AppSSRInformation information = spinnerOptions.get(i).get(position - 1);
                SelectedSSRTypeData selected = new SelectedSSRTypeData();
                selected.setCode(information.getCode());
                selected.setSsrType(spinnerTypes.get(i));
                // The map is keyed by the flight entry's key, so each entry holds one pick;
                // priceMap keeps that pick's amount under the same key.
                activity.selectedSSRTypeMap.put(spinnerKeys.get(i), selected);
                activity.priceMap.put(spinnerKeys.get(i), information.getAmount());
                selectedList.add(selected);
                price += information.getAmount();
            }
            for (String paxName : activity.passengerDetailsMap.keySet()) {
                // Every passenger gets the same list instance, so all passengers share one choice
                // of add-ons.
                activity.passengerSSRMap.put(paxName, selectedList);
            }
            // Example: picks of 300 and 500 with three passengers give 800 × 3 = 2400. With no
            // passenger entries the total is 0.
            activity.selectedSSRPrice = price * activity.passengerDetailsMap.size();
            activity.ssrSelected = !selectedList.isEmpty();
            if (activity.ssrSelected) {
                activity.uiTrackDataBuilder.append("SSR SELECTED");
            }
            activity.travelerInformationHandler.toggleSSRLayout(activity.ssrSelected);
        }
    };
}
