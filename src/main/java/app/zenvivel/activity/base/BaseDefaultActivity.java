package app.zenvivel.activity.base;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import app.common.CurrencyObject;
import app.common.HttpLinks;
import app.common.response.GKeyValueDatabase;
import app.user.additional.UserInformation;
import app.via.library.R;
import app.zenvivel.B2CIndiaApp;
import app.zenvivel.Connectivity;
import app.zenvivel.GetGoogleAccessToken;
import app.zenvivel.GoogleLoginHandler;
import app.zenvivel.categories.CategoryActivity;
import app.zenvivel.categories.NavDrawerItem;
import app.zenvivel.categories.UserInformationHandler;
import app.zenvivel.login.LoginActivity;
import app.zenvivel.util.Log;
import app.zenvivel.referral.ViaViralityHandler;
import app.zenvivel.util.Tracker;
import app.zenvivel.util.UIUtilities;

import com.clevertap.android.sdk.CleverTapAPI;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.List;

import okhttp3.Call;
import okhttp3.OkHttpClient;

/**
 * Base of the app's screens. It owns the request progress dialog (and cancelling the screen's
 * requests from it), the screen's currency, the analytics and sign-in helpers, and the common
 * dialogs and navigation that handlers call on their screen.
 */
public class BaseDefaultActivity extends AppCompatActivity implements BaseActivity {

    /**
     * True from onCreate until onDestroy; request callbacks deliver results only while it is set.
     */
    public boolean isActive;
    public CleverTapAPI cleverTapAPI;
    public GoogleLoginHandler gPlusHandler;
    public FirebaseAnalytics mFirebaseAnalytics;
    public Connectivity mNetworkManager;

    /**
     * For "refer and earn" views: starts the refer action with the view's tag as its source.
     */
    public View.OnClickListener referActionClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            startReferAction(String.valueOf(v.getTag()));
        }
    };

    private ProgressDialog progressDialog;
    private int progressDialogMsgId;
    private String progressDialogMsg;
    private boolean cancelRequestTask;
    private boolean cancelOkHttpRequest;
    private CurrencyObject currencyObject;
    private Uri indexedDeepLink;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        isActive = true;
        mNetworkManager = new Connectivity(this);
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);
        cleverTapAPI = CleverTapAPI.getDefaultInstance(getApplicationContext());
        if (needsGoogleSignIn()) {
            gPlusHandler = new GoogleLoginHandler(this);
        }
    }

    @Override
    protected void onDestroy() {
        isActive = false;
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        progressDialog = null;
        super.onDestroy();
    }

    /**
     * The Google sign-in client is built for screens that take a Google sign-in
     * (AccessTokenFetched) while the configuration allows it (IS_GOOGLE_LOGIN_ENABLED; a missing
     * value counts as allowed), and for every screen while the user is signed in with Google, so
     * that signing out can reach it.
     */
    private boolean needsGoogleSignIn() {
        if (this instanceof GetGoogleAccessToken.AccessTokenFetched) {
            String value = KeyValueDatabase.getValueFor(this, GKeyValueDatabase.KEY.IS_GOOGLE_LOGIN_ENABLED);
            return value == null || value.length() == 0 || Boolean.parseBoolean(value);
        }
        UserInformation userInformation = UIUtilities.getUserInformationByLoginStatus(this);
        return userInformation != null
                && UserInformation.LOGIN_TYPE.GOOGLE.name().equalsIgnoreCase(userInformation.getLoginType());
    }

    // ---------------------------------------------------------------- options menu

    /**
     * Every screen's menu starts from R.menu.options_menu, whose items are all hidden; a screen
     * shows the ones it uses (share, my travellers, review, shortlist heart, ...).
     */
    @Override
    public boolean onCreateOptionsMenu(android.view.Menu menu) {
        getMenuInflater().inflate(R.menu.options_menu, menu);
        return super.onCreateOptionsMenu(menu);
    }

    // ---------------------------------------------------------------- intent data

    /**
     * Screens read their starting data from the intent here; the base screen takes none.
     */
    @Override
    public void initializeDataFromIntent() {
    }

    // ---------------------------------------------------------------- progress dialog

    @Override
    public void setProgressDialogMsgId(int progressDialogMsgId) {
        this.progressDialogMsgId = progressDialogMsgId;
    }

    /**
     * Message of the next progress dialog; it wins over a message id.
     */
    public void setProgressDialogMsg(String progressDialogMsg) {
        this.progressDialogMsg = progressDialogMsg;
    }

    /**
     * Shows the progress dialog (once; a second call only updates its message). A cancelable
     * dialog cancels this screen's running requests when the user dismisses it.
     */
    public void startProgressDialog(boolean cancelable) {
        if (isFinishing()) {
            return;
        }
        cancelOkHttpRequest = false;
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(this, R.style.ViaProgressDialog);
            progressDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface dialog) {
                    cancelRequests();
                }
            });
        }
        progressDialog.setCancelable(cancelable);
        progressDialog.setCanceledOnTouchOutside(false);
        if (progressDialogMsg != null && progressDialogMsg.length() > 0) {
            progressDialog.setMessage(progressDialogMsg);
        } else if (progressDialogMsgId != 0) {
            progressDialog.setMessage(getString(progressDialogMsgId));
        }
        if (!progressDialog.isShowing()) {
            progressDialog.show();
        }
    }

    /**
     * Hides the progress dialog and forgets the message set for it.
     */
    public void stopProgressDialog() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        progressDialogMsg = null;
        progressDialogMsgId = 0;
    }

    public boolean isProgressBardDisplayed() {
        return progressDialog != null && progressDialog.isShowing();
    }

    public void hideProgressBar() {
        stopProgressDialog();
    }

    /**
     * Marks this screen's requests as cancelled, so their answers are dropped and their failures
     * stay silent, and cancels the calls of the app's client tagged with this screen.
     */
    private void cancelRequests() {
        cancelRequestTask = true;
        cancelOkHttpRequest = true;
        OkHttpClient client = ((B2CIndiaApp) getApplicationContext()).getOkHttpClient();
        if (client == null) {
            return;
        }
        String tag = getLocalClassName();
        for (Call call : client.dispatcher().queuedCalls()) {
            if (tag.equals(call.request().tag())) {
                call.cancel();
            }
        }
        for (Call call : client.dispatcher().runningCalls()) {
            if (tag.equals(call.request().tag())) {
                call.cancel();
            }
        }
    }

    public boolean isCancelRequestTask() {
        return cancelRequestTask;
    }

    public void setCancelRequestTask(boolean cancelRequestTask) {
        this.cancelRequestTask = cancelRequestTask;
    }

    public boolean isCancelOkHttpRequest() {
        return cancelOkHttpRequest;
    }

    // ---------------------------------------------------------------- currency

    /**
     * The currency prices are shown in: the one set on this screen, else the stored choice.
     */
    public CurrencyObject getCurrencyObject() {
        if (currencyObject == null) {
            currencyObject = UIUtilities.getCurrencyObject(this);
        }
        return currencyObject;
    }

    public void setCurrencyObject(CurrencyObject currencyObject) {
        this.currencyObject = currencyObject;
    }

    // ---------------------------------------------------------------- dialogs

    /**
     * Tells the user a request failed (link may be null). Safe to call from any thread.
     */
    public void showAlert(final HttpLinks.LINK link) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (isFinishing()) {
                    return;
                }
                Log.e("Request failed", link == null ? "" : link.name());
                UIUtilities.showConfirmationAlert(BaseDefaultActivity.this, R.string.we_are_trying_hard, R.string.try_again);
            }
        });
    }

    /**
     * The session is no longer valid: shows the server's message; OK signs the user out and
     * opens the login screen.
     */
    public void showLogoutDialog(String message) {
        UIUtilities.showConfirmationAlert(this, getString(R.string.title_activity_logout), message,
                getString(android.R.string.ok), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        new UserInformationHandler(BaseDefaultActivity.this).logoutUser();
                        Intent intent = new Intent(BaseDefaultActivity.this, LoginActivity.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        startActivity(intent);
                    }
                }, false);
    }

    // ---------------------------------------------------------------- navigation

    /**
     * Back to the home screen, closing the screens above it; a drawer action is run there (null
     * runs none).
     */
    public void redirectToCategoryActivity(NavDrawerItem.DRAWER_ACTON drawerAction) {
        Intent intent = new Intent(this, CategoryActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("drawer_action", drawerAction == null ? "" : drawerAction.toString());
        startActivity(intent);
        finish();
    }

    /**
     * "Refer and earn": offers the configured refer message with the user's referral link for
     * sharing. source names where the action started and is tracked.
     */
    public void startReferAction(String source) {
        Tracker.send(this, Tracker.PRIMARY.UI, "REFER_" + source);
        new ViaViralityHandler(this).startShareAndEarn();
    }

    /**
     * Screens that offer sharing receive the texts to share here; the base screen shares nothing.
     */
    public void populateShareData(List shareDataStrings) {
    }

    // ---------------------------------------------------------------- tracking

    /**
     * Records a heading the user saw on this screen.
     */
    public void addToUITracker(String heading) {
        Tracker.send(this, Tracker.PRIMARY.UI, getClass().getSimpleName() + ":" + heading);
    }

    /**
     * Marks uri (a page of the web site this screen shows) as being viewed, with its title.
     */
    public void saveDeepLink(Uri uri, String title) {
        indexedDeepLink = uri;
        Log.i("DeepLink", "view start " + uri + " " + title);
    }

    /**
     * Ends the view of uri started by saveDeepLink.
     */
    public void stopDeepLink(Uri uri, String title) {
        if (uri != null && uri.equals(indexedDeepLink)) {
            indexedDeepLink = null;
        }
        Log.i("DeepLink", "view end " + uri + " " + title);
    }
}
