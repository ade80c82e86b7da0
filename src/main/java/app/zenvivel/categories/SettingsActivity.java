/*
 * Shows the settings layout and lets SettingsHandler wire the OK button and fill the currency
 * spinner; the layout must be set first because the handler looks up its views.
 */
package app.zenvivel.categories;

import android.os.Bundle;

import app.via.library.R;
import app.zenvivel.activity.base.BaseDefaultActivity;

public class SettingsActivity extends BaseDefaultActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);

        SettingsHandler handler = new SettingsHandler(this);

        handler.setCurrencyView();
    }
}
