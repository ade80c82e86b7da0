package app.via;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;
import android.widget.Toast;

import app.common.CurrencyObject;
import app.common.PreferenceKey;
import app.util.Constants;
import app.util.Util;
import app.zenvivel.CommonNetworkApis;
import app.zenvivel.TermsCondition;
import app.zenvivel.activity.base.BaseDefaultActivity;
import app.zenvivel.categories.CategoryActivity;
import app.zenvivel.util.CheckRoot;
import app.zenvivel.util.GcmHelper;
import app.zenvivel.util.PreferenceManagerHelper;
import app.zenvivel.util.ShortcutHandler;
import app.zenvivel.util.UIUtilities;

import com.google.android.gms.auth.api.Auth;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.Status;
import com.google.gson.Gson;

public class MainActivity extends BaseDefaultActivity {

    /*
     * drawerAction holds the action of an intent coming from a deep link.
     * It is passed on to CategoryActivity together with the full link data.
     *  */
    private String drawerAction = "";
    /**
     * Whole deep-link URI as a string, or empty when no view intent carried data.
     */
    private String sData = "";
    private GoogleApiClient googleApiClient;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        // Read once before the delay, so the later branch uses this launch's value.
        final boolean IS_PRIVACY_POLICY_CHECK = PreferenceManagerHelper
                .getBoolean(this, PreferenceKey.IS_PRIVACY_POLICY_CHECK, false);

        // Holds the splash screen for 2000 ms before choosing the policy dialog or the next
        // screen.
        new Handler().postDelayed(new Runnable() {

            @Override
            public void run() {
                if (IS_PRIVACY_POLICY_CHECK) {
                    openActivityBasedOnIntent();
                } else {
                    openPrivacyPolicy();
                }
            }
        }, 2000);
    }

    private void openActivityBasedOnIntent() {

        // On a rooted device only a toast appears, and no further screen is opened.
        if (CheckRoot.isRooted(this) == false) {
            initialiseApp();
            // Initialisation runs first because startCategoryActivity finishes this activity.
            openActivitityBasedOnIntent();
        } else {
            Toast.makeText(getApplicationContext(), "your device is rooted", Toast.LENGTH_SHORT).show();
        }
    }

    private void openPrivacyPolicy() {

        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(app.via.library.R.layout.privacy_policy_dialog);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(
                Color.TRANSPARENT));
        // Outside touches do not close the dialog, so OK is the way forward.
        dialog.setCanceledOnTouchOutside(false);
        final TextView tncText = (TextView) dialog.findViewById(app.via.library.R.id.tncText);
        final CheckBox checkBox = (CheckBox) dialog.findViewById(app.via.library.R.id.cbTermsCond);
        Button btnOk = (Button) dialog.findViewById(app.via.library.R.id.btnOk);
        tncText.setText(Html.fromHtml(getString(app.via.library.R.string.terms_fares_new_b2c)));
        tncText.setMovementMethod(new TermsCondition(this,
                Constants.FLOW.APPB2C));
        btnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // While the box is unchecked, OK does nothing and the dialog stays open.
                if (checkBox.isChecked()) {
                    dialog.dismiss();
                    // Stored so later launches skip this dialog and go straight on.
                    PreferenceManagerHelper.putBoolean(getApplicationContext(), PreferenceKey.IS_PRIVACY_POLICY_CHECK,
                            true);
                    openActivityBasedOnIntent();
                }
            }
        });
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        dialog.show();
    }

    private void setDefaultCurrency() {
        // Writes the INR default only when the stored value parses to null, keeping any existing
        // choice.
        if (Util.parseGson(CurrencyObject.class, PreferenceManagerHelper.getString(this, PreferenceKey.SELECTED_CURRENCY, "")) == null) {
            CurrencyObject currencyObject = CurrencyObject.getINRCurrencyObject();
            PreferenceManagerHelper.putString(this, PreferenceKey.SELECTED_CURRENCY, new Gson().toJson(currencyObject));
        }
    }

    protected void startCategoryActivity() {
        // start the  activity.
        Intent intent = new Intent(this, CategoryActivity.class);
        // CLEAR_TOP together with finish() keeps this activity off the back stack.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("open_drawer", true);
        intent.putExtra("drawer_action", drawerAction);
        intent.putExtra("deeplink_data", sData);
        startActivity(intent);
        finish();
    }

    private String getDataFromDeepLink() {
        Uri uri = getIntent().getData();
        if (uri != null) {
            return uri.getLastPathSegment();
        } else
            return ""; // no drawer action in the intent
    }

    @Override
    protected void onNewIntent(final Intent intent) {
        super.onNewIntent(intent);
        // Replaces the intent so later getIntent calls see the newest deep link.
        setIntent(intent);
    }

    @Override
    protected void onResume() {
        super.onResume();
        GcmHelper gcmHelper = new GcmHelper(this);
        // Runs on every resume, not only on first creation.
        gcmHelper.checkPlayServices();
    }

    private void openActivitityBasedOnIntent() {

        Intent intent = getIntent();
        // Only VIEW intents with data set these fields; otherwise both stay empty.
        if (Intent.ACTION_VIEW.equals(intent.getAction())) {
            Uri uri = intent.getData();
            if (uri != null) {
                // For a path ending in "offers" this gives "offers"; a URI with no path gives
                // null.
                drawerAction = uri.getLastPathSegment();
                sData = uri.toString();
            }
        }
        startCategoryActivity();
    }

    private void createShortcut() {
        ShortcutHandler shortcutHandler = new ShortcutHandler(this);
        shortcutHandler.addShortcutIcon();
    }

    private void initialiseApp() {
        PreferenceManagerHelper.putString(this, PreferenceKey.DEVICE_ID, UIUtilities.getDeviceId(this));
        GcmHelper gcmHelper = new GcmHelper(this);
        gcmHelper.setupGcm();
        CommonNetworkApis.execute(this);
        setDefaultCurrency();
        UIUtilities.enableWebViewDebugging(getApplicationContext());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Code 100 must match the request code used in signIn.
        if (requestCode == 420) {
            if (resultCode == Activity.RESULT_OK) {
                openActivitityBasedOnIntent();
            }
        } else if (requestCode == 100) {
            GoogleSignInResult result = Auth.GoogleSignInApi.getSignInResultFromIntent(data);
            handleSignInResult(result);
        }
    }

    private void signIn() {
        Intent signInIntent = Auth.GoogleSignInApi.getSignInIntent(googleApiClient);
        startActivityForResult(signInIntent, 100);
    }

    private void handleSignInResult(GoogleSignInResult result) {
        if (result.isSuccess()) {
            GoogleSignInAccount acct = result.getSignInAccount();
            String tokenId = acct.getIdToken();
            // the token itself is a credential and is not printed
            System.out.println("TOKEN ID received:" + (tokenId != null));
        } else {
            Status status = result.getStatus();
            System.out.println("TOKEN ID status:" + status);
        }
    }
}
