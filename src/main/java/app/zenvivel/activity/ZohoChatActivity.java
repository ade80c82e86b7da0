/*
 * Displays the activity_zoho_chat layout after the base activity's onCreate and adds no behaviour
 * of its own.
 */
package app.zenvivel.activity;

import android.os.Bundle;

import app.via.library.R;
import app.zenvivel.activity.base.BaseDefaultActivity;

public class ZohoChatActivity extends BaseDefaultActivity {


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_zoho_chat);
    }

}
