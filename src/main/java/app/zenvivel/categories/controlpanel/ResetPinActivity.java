/*
 * Shows the PIN screen with a toolbar, titled for either resetting or setting a PIN.
 */
package app.zenvivel.categories.controlpanel;

import android.os.Bundle;

import app.via.library.R;
import app.zenvivel.activity.base.BaseDefaultActivity;
import app.zenvivel.util.UIUtilities;

public class ResetPinActivity extends BaseDefaultActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reset_pin);
        UIUtilities.setToolBar(this);
        getData();

    }

    private void getData() {
        // A missing "flag" extra counts as false and gives the "Set Pin" title.
        boolean isResetPinFlow = getIntent().getBooleanExtra("flag", false);
        if (isResetPinFlow) {
            UIUtilities.setActionBarTitle(this, "Reset Pin");
        } else {
            UIUtilities.setActionBarTitle(this, "Set Pin");
        }
    }
}
