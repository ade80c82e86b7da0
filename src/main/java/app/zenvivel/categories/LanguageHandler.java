/*
 * Shows a dialog that lists the languages stored as JSON in the key-value store and applies the
 * one the user taps. A tap switches the application's language, requests the matching mobile
 * configuration file, and then runs the activity's displayed drawer action again. LanguageAdapter
 * draws each choice as a single text row and reuses recycled rows through a ViewHolder kept in the
 * view tag.
 */
package app.zenvivel.categories;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import app.common.LanguageItem;
import app.common.response.GKeyValueDatabase;
import app.via.library.R;
import app.zenvivel.B2CIndiaApp;
import app.zenvivel.activity.base.KeyValueDatabase;
import app.zenvivel.config.ConfigurationHandler;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.List;

public class LanguageHandler {

    private CategoryActivity activity;

    public LanguageHandler(CategoryActivity activity) {
        this.activity = activity;
    }

    public void showLanguageDialog() {

        // The list is decoded again on every call, so the dialog always reflects the JSON stored
        // at that moment.
        String languageJson = KeyValueDatabase.getValueFor(activity, GKeyValueDatabase.KEY.LANGUAGE_JSON);
        Type listType = new TypeToken<List<LanguageItem>>() {
        }.getType();
        // Declared final so the click listener can map the tapped index back to its LanguageItem
        // through the adapter.
        final List<LanguageItem> objList = (new Gson()).fromJson(languageJson, listType);
        final LanguageAdapter adapter = new LanguageAdapter(activity, R.layout.payment_spinner_item, objList);

        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setTitle(activity.getString(R.string.set_language));
        builder.setAdapter(adapter, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {


                // The application object is cast to B2CIndiaApp, which receives the chosen item
                // before the configuration request is made.
                LanguageItem languageItem = (LanguageItem) adapter.getItem(which);
                ((B2CIndiaApp) activity.getApplication()).changeLang(languageItem);
                ConfigurationHandler configHandler = new ConfigurationHandler(activity);
                // The file name is built from the language code; for example code "en" gives
                // "/mobileconfig-en.txt".
                configHandler.executeConfigurationRequest("/mobileconfig-" + languageItem.code + ".txt", true);
                // Reruns the action of the drawer item currently displayed, passing the activity.
                activity.displayedDrawerAction.run(activity);
            }
        });
        builder.show();
    }

    /**
     * getView and getDropDownView build identical rows, so the item looks the same in both list
     * and drop-down use.
     */
    class LanguageAdapter extends ArrayAdapter<LanguageItem> {

        class ViewHolder {
            TextView spinnerText;

            public ViewHolder(View view) {
                bindViews(view);
            }

            private void bindViews(View view) {
                spinnerText = (TextView) view.findViewById(R.id.tvPaymentSpinner);
            }
        }

        public LanguageAdapter(Context ctx, int txtViewResourceId, List<LanguageItem> objects) {
            super(ctx, txtViewResourceId, objects);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            LanguageItem currencyObject = getItem(position);
            // A row is inflated only when no recycled view is offered; otherwise the ViewHolder
            // stored in its tag is reused, so findViewById is not repeated.
            if (convertView == null) {
                LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                convertView = inflater.inflate(R.layout.payment_spinner_item, null);

                holder = new ViewHolder(convertView);
                convertView.setTag(holder);

            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            // Only the item's name is shown in the row.
            holder.spinnerText.setText(currencyObject.name);
            return convertView;
        }

        @Override
        public View getDropDownView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            LanguageItem currencyObject = getItem(position);
            if (convertView == null) {
                LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                convertView = inflater.inflate(R.layout.payment_spinner_item, null);

                holder = new ViewHolder(convertView);
                convertView.setTag(holder);

            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            holder.spinnerText.setText(currencyObject.name);
            return convertView;
        }
    }

}
