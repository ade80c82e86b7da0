/*
 * Lets the user pick a display currency and saves it on OK. The currencyObject field links the
 * steps: setCurrencyView starts it from UIUtilities.getCurrencyObject, the spinner listener
 * replaces it when an exchange rate is found for the chosen currency, and the OK button stores it
 * as JSON under SELECTED_CURRENCY before closing the activity. The constructor only wires OK, so
 * setCurrencyView must be called afterwards to fill the spinner.
 */
package app.zenvivel.categories;

import android.view.View;
import android.widget.AdapterView;
import android.widget.Spinner;

import app.common.CurrencyObject;
import app.common.PreferenceKey;
import app.common.currency.response.CurrencyListResponseObject;
import app.common.currency.response.CurrencyResponseObject;
import app.common.response.GKeyValueDatabase;
import app.via.library.R;
import app.zenvivel.activity.base.KeyValueDatabase;
import app.zenvivel.activity.paymentoption.CurrencyAdapter;
import app.zenvivel.util.PreferenceManagerHelper;
import app.zenvivel.util.UIUtilities;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.Iterator;
import java.util.List;

public class SettingsHandler {

    private SettingsActivity activity;
    /**
     * Holds the currency saved on OK; it keeps its earlier value when the chosen currency has no
     * stored rate.
     */
    private CurrencyObject currencyObject;

    public SettingsHandler(SettingsActivity settingsActivity) {
        activity = settingsActivity;
        initUIElement();
    }

    public void initUIElement() {
        activity.findViewById(R.id.btOK).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Saves whatever currencyObject holds when OK is tapped, whether or not the
                // current spinner choice was matched to a rate.
                PreferenceManagerHelper.putString(activity, PreferenceKey.SELECTED_CURRENCY, (new Gson()).toJson(currencyObject));
                activity.finish();
            }
        });
    }

    public void setCurrencyView() {

        String currencyJson = KeyValueDatabase.getValueFor(activity, GKeyValueDatabase.KEY.CURRENCY_JSON);
        Type listType = new TypeToken<List<CurrencyObject>>() {
        }.getType();
        Gson gson = new Gson();

        final Spinner spCurrency = (Spinner) activity.findViewById(R.id.spSelectCurrency);

        List<CurrencyObject> objList = (new Gson()).fromJson(currencyJson, listType);
        currencyObject = UIUtilities.getCurrencyObject(activity);

        final CurrencyAdapter currencyAdapter = new CurrencyAdapter(activity, R.layout.payment_spinner_item, objList);
        spCurrency.setAdapter(currencyAdapter);
        // The spinner starts at the position the adapter reports for the currently stored
        // currency.
        spCurrency.setSelection(currencyAdapter.getPosition(currencyObject));
        spCurrency.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int index, long id) {
                CurrencyObject currencyObjectTemp = (CurrencyObject) adapterView.getItemAtPosition(index);
                // Rates are read from storage on every selection; if none are stored, the
                // selection leaves currencyObject unchanged.
                String currencyRateJson = KeyValueDatabase.getValueFor(activity, GKeyValueDatabase.KEY.CURRENCY_RATE);
                CurrencyListResponseObject listOfCurreny = new Gson().fromJson(currencyRateJson, CurrencyListResponseObject.class);
                if (null != listOfCurreny) {
                    Iterator<CurrencyResponseObject> iter = listOfCurreny.getCurrencyList().iterator();
                    while (iter.hasNext()) {
                        CurrencyResponseObject respObj = iter.next();
                        // Currency codes match case-insensitively and the first match wins; its
                        // rate is stored as a string, so for example a rate of 82.5 becomes
                        // "82.5".
                        if (respObj.getCurrency().equalsIgnoreCase(currencyObjectTemp.getCurrency())) {
                            currencyObject = (CurrencyObject) adapterView.getItemAtPosition(index);
                            currencyObject.setExchangeRate(respObj.getExchangeRate() + "");
                            break;
                        }
                    }
                }

            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
    }
}
