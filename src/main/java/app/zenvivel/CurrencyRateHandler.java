/*
 * Fetches currency exchange rates and lets the user pick a display currency. The constructor first
 * stores a one-entry INR rate of 1.0 under CURRENCY_RATE. A successful response replaces that JSON
 * and opens a dialog built from the stored currency list; a null response restores the INR
 * default. Choosing an item copies the matching rate into it, saves it as the selected currency
 * and passes it to the activity.
 */
package app.zenvivel;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.widget.TextView;

import app.common.CurrencyObject;
import app.common.HttpLinks;
import app.common.PreferenceKey;
import app.common.currency.response.CurrencyListResponseObject;
import app.common.currency.response.CurrencyResponseObject;
import app.common.response.GKeyValueDatabase;
import app.via.library.R;
import app.zenvivel.activity.base.BaseDefaultActivity;
import app.zenvivel.activity.base.HttpRequestTask;
import app.zenvivel.activity.base.KeyValueDatabase;
import app.zenvivel.activity.base.ResponseParserListener;
import app.zenvivel.activity.paymentoption.CurrencyAdapter;
import app.zenvivel.util.PreferenceManagerHelper;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.List;

public class CurrencyRateHandler implements ResponseParserListener<CurrencyListResponseObject> {

    private BaseDefaultActivity activity;

    private TextView defaultCurrency;

    /**
     * Each construction overwrites any stored rate list with the INR default, so rates read before
     * a response arrive are the default ones.
     */
    public CurrencyRateHandler(BaseDefaultActivity activity) {
        this.activity = activity;
        GKeyValueDatabase database = new GKeyValueDatabase(GKeyValueDatabase.KEY.CURRENCY_RATE.name(), "{\"A\":[{\"A\":\"INR\",\"B\":1.0}]}");
        KeyValueDatabase.saveKeyValue(activity, database);
    }

    public void executeWebRequest() {

        HttpRequestTask<CurrencyListResponseObject> httpRequestTask = new HttpRequestTask<CurrencyListResponseObject>(HttpLinks.LINK.CURRENCY_RATE, activity, this, "");
        httpRequestTask.startMyTask();
    }


    @Override
    public void onEndParsingResponse(CurrencyListResponseObject parsedResponseObject) {
        if (parsedResponseObject != null) {
            GKeyValueDatabase database = new GKeyValueDatabase(GKeyValueDatabase.KEY.CURRENCY_RATE.name(), parsedResponseObject.getJSON());
            KeyValueDatabase.saveKeyValue(activity,database);
            showCurrencyDialog();
        } else {
            GKeyValueDatabase database = new GKeyValueDatabase(GKeyValueDatabase.KEY.CURRENCY_RATE.name(), "{\"A\":[{\"A\":\"INR\",\"B\":1.0}]}");
            KeyValueDatabase.saveKeyValue(activity,database);
        }
    }

    /**
     * The choices come from the CURRENCY_JSON list, not from the rate response; a currency missing
     * from the rate list can be shown but is then ignored when clicked.
     */
    private void showCurrencyDialog() {
        final String jsonString = KeyValueDatabase.getValueFor(activity, GKeyValueDatabase.KEY.CURRENCY_JSON);
        final Type type = new TypeToken<List<CurrencyObject>>() {
        }.getType();
        List<CurrencyObject> currencyItem = new Gson().fromJson(jsonString, type);

        final CurrencyAdapter adapter = new CurrencyAdapter(activity, R.layout.payment_spinner_item, currencyItem);
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setTitle(activity.getString(R.string.set_currency));
        builder.setAdapter(adapter,
                new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        CurrencyObject item = adapter.getItem(which);
                        setCurrencyObject(item);
                    }
                });
        builder.show();
    }

    /**
     * Matches codes case-insensitively and uses only the first match. For example, with a rate
     * entry "inr" at 1.0, choosing "INR" sets the rate to "1.0", saves the item as JSON under
     * SELECTED_CURRENCY and passes it to the activity. No match changes nothing, and any parsing
     * exception is dropped.
     */
    private void setCurrencyObject(CurrencyObject argSelectedCurrencyObject) {
        try {
            String jsonValue = KeyValueDatabase.getValueFor(activity, GKeyValueDatabase.KEY.CURRENCY_RATE);

            CurrencyListResponseObject listCurrency = new Gson().fromJson(jsonValue, CurrencyListResponseObject.class);
            List<CurrencyResponseObject> cList = listCurrency.getCurrencyList();
            for (CurrencyResponseObject currency : cList) {
                if (currency.getCurrency().equalsIgnoreCase(argSelectedCurrencyObject.getCurrency())) {
                    argSelectedCurrencyObject.setExchangeRate("" + currency.getExchangeRate());
                    PreferenceManagerHelper.putString(activity, PreferenceKey.SELECTED_CURRENCY, new Gson().toJson(argSelectedCurrencyObject));
                    activity.setCurrencyObject(argSelectedCurrencyObject);
                    break;
                }
            }
        } catch (Exception e) {
        }
    }
}
