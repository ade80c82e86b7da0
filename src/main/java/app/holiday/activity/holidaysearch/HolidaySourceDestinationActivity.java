/*
 * Search screen for holiday sources and destinations, with the search box placed in the action
 * bar. onCreate sets the toolbar, then creates HolidaySourceDestinationSearchHandler, loads its
 * saved entries and initialises it. Only after that does it build the action bar box and attach
 * the handler as its text watcher, so that typed text reaches the handler.
 */
package app.holiday.activity.holidaysearch;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AutoCompleteTextView;

import androidx.appcompat.app.ActionBar;

import app.via.library.R;
import app.zenvivel.activity.base.ViaBaseDefaultActivity;
import app.zenvivel.util.UIUtilities;

public class HolidaySourceDestinationActivity extends ViaBaseDefaultActivity{
    public String source = null;
    /**
     * This stays null until initializeSearchActionBar has run.
     */
    public AutoCompleteTextView autoCompleteTextView;
    public int iSearchType=900;
    private HolidaySourceDestinationSearchHandler holidaySourceDestinationSearchHandler;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_holiday_source_destination);
        UIUtilities.setToolBar(this);
        // initialize must run first, otherwise a null handler would be registered as the text
        // watcher.
        initialize();
        initializeSearchActionBar();
    }
    private void initializeSearchActionBar() {
        final ActionBar actionBar = getSupportActionBar();
        // With custom display on, the inflated search box is shown in place of the title, next to
        // the up arrow and the logo.
        actionBar.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM | ActionBar.DISPLAY_HOME_AS_UP | ActionBar.DISPLAY_SHOW_HOME | ActionBar.DISPLAY_USE_LOGO);
        LayoutInflater inflater = (LayoutInflater) HolidaySourceDestinationActivity.this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        final View searchbox = inflater.inflate(R.layout.actionbar_search, null);
        autoCompleteTextView = (AutoCompleteTextView) searchbox.findViewById(R.id.search_box);
        // The hint and the typed text are both drawn white.
        autoCompleteTextView.setHintTextColor(getResources().getColor(R.color.white));
        autoCompleteTextView.setFocusable(true);
        autoCompleteTextView.setHint(R.string.holiday_search);
        autoCompleteTextView.setTextColor(getResources().getColor(R.color.white));
        // The handler is passed as a text watcher, so each edit in the box is delivered to it.
        autoCompleteTextView.addTextChangedListener(holidaySourceDestinationSearchHandler);
        actionBar.setCustomView(searchbox);
    }

    private void initialize() {
        holidaySourceDestinationSearchHandler = new HolidaySourceDestinationSearchHandler(this);
        holidaySourceDestinationSearchHandler.loadFromPreferences();
        holidaySourceDestinationSearchHandler.initialization();
    }
}
