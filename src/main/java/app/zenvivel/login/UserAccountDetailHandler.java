/*
 * Fetches the signed-in user's account details and sends the parsed AccountResponse back to
 * whichever caller built the handler. Each constructor sets only one of loginHandler, showDetails
 * or logoutFragment, and onEndParsingResponse branches on which one is set. A null response or a
 * non-empty error detail is reported as a failure to the login handler or the logout fragment.
 * Otherwise the profile is cached: the login path stores account flags in preferences, and the
 * logout path fills the fragment's deposit and credit views. showDetailsPopUp turns the profile
 * into an HTML-tagged summary shown in an alert, and executeLoginRequest must be called to start
 * the flow.
 */
package app.zenvivel.login;

import android.view.View;

import app.common.HttpLinks;
import app.common.PreferenceKey;
import app.common.response.GKeyValueDatabase;
import app.util.CommonUtil;
import app.util.StringUtil;
import app.util.Util;
import app.via.library.R;
import app.zenvivel.B2CIndiaApp;
import app.zenvivel.ViaOkHttpClient;
import app.zenvivel.activity.base.BaseDefaultActivity;
import app.zenvivel.activity.base.KeyValueDatabase;
import app.zenvivel.activity.base.ResponseParserListener;
import app.zenvivel.logout.LogoutFragment;
import app.zenvivel.util.CountryWiseFeatureController;
import app.zenvivel.util.PreferenceManagerHelper;
import app.zenvivel.util.UIUtilities;

import com.ad.tracking.cpe.agent.ADTrackingAgent;
import com.google.gson.Gson;
import com.pelvevan.uapi.common.StringKeyValuePair;
import com.pelvevan.uapi.profile.AccountResponse;
import com.pelvevan.uapi.profile.UserDetails;

public class UserAccountDetailHandler implements ResponseParserListener<AccountResponse> {

    /**
     * activity supplies context, strings and dialogs in every mode; loginHandler and
     * logoutFragment stay null and showDetails stays false unless their constructor sets them.
     */
    private BaseDefaultActivity activity;
    private LoginHandler loginHandler;
    private boolean showDetails = false;
    private LogoutFragment logoutFragment = null;

    public UserAccountDetailHandler(BaseDefaultActivity activity, LoginHandler loginHandler) {
        super();
        this.activity = activity;
        this.loginHandler = loginHandler;
    }

    public UserAccountDetailHandler(BaseDefaultActivity activity, boolean showDetails) {
        super();
        this.activity = activity;
        this.showDetails = showDetails;
    }

    public UserAccountDetailHandler(BaseDefaultActivity activity, LogoutFragment logoutfragment) {
        super();
        this.activity = activity;
        this.logoutFragment = logoutfragment;

    }

    /**
     * Sends no request body and passes this as the listener, so the result arrives through
     * onEndParsingResponse.
     */
    public void executeLoginRequest() {

        ViaOkHttpClient<AccountResponse> okHttpClient = new ViaOkHttpClient<>(activity, HttpLinks.LINK.ACCOUNT_DETAILS, null, this, "", "", "");
        okHttpClient.execute();
    }

    /**
     * The null check runs before any use of item, so a failed request never touches the profile
     * cache or preferences; in showDetails mode a null item just returns, because neither callback
     * target is set.
     */
    @Override
    public void onEndParsingResponse(AccountResponse item) {
        System.out.println("PROFILE RESPONSE: " + new Gson().toJson(item));
        if (item == null) {
            if (loginHandler != null) {
                loginHandler.setLoginStatus(activity);
                loginHandler.trackLoginFailure(loginHandler.getLoginType(), activity.getString(R.string.details_failed));
            } else if (logoutFragment != null) {
                logoutFragment.setFailureResponse(activity.getString(R.string.details_failed));
            }
            return;
        }

        // The profile is cached before the mode branches, so popup mode and error responses also
        // store it.
        UIUtilities.setProfileResponseObject(activity, item);

        if (showDetails) {
            showDetailsPopUp(item);
            return;
        }

        // A server-side error shows both a snackbar and the logout dialog and then reports the
        // failure; the cached profile from the step above is kept.
        if (!StringUtil.isNullOrEmpty(item.getErrorDetail())) {
            UIUtilities.showSnackBar(activity, item.getErrorDetail());
            activity.showLogoutDialog(item.getErrorDetail());
            if (loginHandler != null) {
                loginHandler.setLoginStatus(activity);
                loginHandler.trackLoginFailure(loginHandler.getLoginType(), item.getErrorDetail());
            } else if (logoutFragment != null) {
                logoutFragment.setFailureResponse(item.getErrorDetail());
            }
            return;
        }
        // This is the successful login path: the response goes to loginHandler, then the desk,
        // point-redeem and incentive flags are stored, and the point flag depends on whether this
        // is the B2B app.
        if (loginHandler != null) {
            loginHandler.setUserAccountDetail(item);
            PreferenceManagerHelper.putBoolean(activity, PreferenceKey.IS_DESK, item.isDeskUser());
            PreferenceManagerHelper.putBoolean(activity, PreferenceKey.IS_POINT_REDEEM_APPLICABLE, item.isPointApplicable(UIUtilities.isB2BApp(activity)));
            PreferenceManagerHelper.putBoolean(activity, PreferenceKey.IS_SHOW_INCENTIVE_ENABLED, item.isShowIncentiveEnabled());
            // Any exception from the Indonesia tracking call is caught here, so the handler still
            // goes on to the logout-fragment step.
            try {
                if (CountryWiseFeatureController.isIndonesiaAppFlow(activity)) {
                    // parseBoolean falls back to false, so a missing or unreadable key sends no
                    // completion event.
                    if (UIUtilities.parseBoolean(KeyValueDatabase.getValueFor(activity, GKeyValueDatabase.KEY.CASHTREE_ENABLE), false)) {
                        ADTrackingAgent.completed(activity, KeyValueDatabase.getValueFor(activity, GKeyValueDatabase.KEY.CASHTREE_MERCH_ID), KeyValueDatabase.getValueFor(activity, GKeyValueDatabase.KEY.CASHTREE_AD_ID), Util.isDebugable());
                    }


                }
            } catch (Exception e) {
            }
        }
        // Fragment views are filled only for the Indonesia flow or for apps that are not B2C.
        if (logoutFragment != null && (CountryWiseFeatureController.isIndonesiaAppFlow(activity) || !UIUtilities.isB2CApp(activity))) {

            String balance = null;
            balance = item.getDepositBalance();

            // The raw balance string is saved before formatting; the view gets it formatted with
            // the app's countryBit.
            PreferenceManagerHelper.putString(activity, PreferenceKey.DEPOSIT_AMOUNT, balance);
            // The deposit row is made visible only in the Indonesia flow; elsewhere its text is
            // set but its visibility is left unchanged.
            if (CountryWiseFeatureController.isIndonesiaAppFlow(activity))
                logoutFragment.llViaDepositText.setVisibility(View.VISIBLE);
            logoutFragment.tvViaDeposit.setText(Util.formatPrice(balance, ((B2CIndiaApp) activity.getApplicationContext()).countryBit));

            // Both credit blocks write the same label and value views, so a positive distributor
            // credit (for example "500") overrides a cash limit of 0 or more. A distributor credit
            // that can't be parsed counts as 0 and is not shown.
            if (!UIUtilities.isB2CApp(activity)) {
                Double cashLimit = null;
                cashLimit = item.getCashLimit();
                if (cashLimit >= 0) {
                    logoutFragment.tvViaCashLimitText.setVisibility(View.VISIBLE);
                    logoutFragment.tvViaCashLimit.setText(Util.formatPrice(cashLimit, ((B2CIndiaApp) activity.getApplicationContext()).countryBit));
                }
                if (!StringUtil.isNullOrEmpty(item.getDistributorCredit()) && CommonUtil.parseDouble(item.getDistributorCredit(), 0) > 0) {
                    logoutFragment.tvViaCashLimitText.setVisibility(View.VISIBLE);
                    logoutFragment.tvViaCashLimitText.setText(R.string.distributor);
                    logoutFragment.tvViaCashLimit.setText(Util.formatPrice(item.getDistributorCredit(), ((B2CIndiaApp) activity.getApplicationContext()).countryBit));
                }
                // Repeats the desk and point flags for the logout path, because the earlier writes
                // only run when loginHandler is set.
                PreferenceManagerHelper.putBoolean(activity, PreferenceKey.IS_DESK, item.isDeskUser());
                PreferenceManagerHelper.putBoolean(activity, PreferenceKey.IS_POINT_REDEEM_APPLICABLE, item.isPointApplicable(UIUtilities.isB2BApp(activity)));

                // The listener captures this response, and the popup opens only when a profile is
                // present.
                logoutFragment.ivOtherDetails.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (item.getProfile() != null)
                            showDetailsPopUp(item);
                    }
                });
            }
        }
    }

    /**
     * An error detail opens the logout dialog instead of the popup. Otherwise the method shows the
     * balance and user id, then each other-detail pair with its key capitalized on "_" separators.
     */
    private void showDetailsPopUp(AccountResponse response) {

        if (!StringUtil.isNullOrEmpty(response.getErrorDetail())) {
            activity.showLogoutDialog(response.getErrorDetail());
            return;
        }

        StringBuilder details = new StringBuilder();
        try {
            // getDepositBalance reads 0.0 when the server sends none.
            UserDetails userDetails = response.getProfile() != null ? response.getProfile().getUserDetails() : null;
            if (userDetails != null) {
                details.append("<b>" + activity.getString(R.string.current_balance) + "</b>: " + userDetails.getDepositBalance().toString() + "<br><br>");
                details.append("<b>" + activity.getString(R.string.frag_id) + "</b>: " + userDetails.getUserId() + "<br><br>");
            }
            if (userDetails != null && userDetails.getOtherDetails() != null) {
                for (int counter = 0; counter < userDetails.getOtherDetails().size(); counter++) {

                    StringKeyValuePair keyValuePair = userDetails.getOtherDetails().get(counter);
                    // totalSize is the last index, so only the final pair has no trailing breaks;
                    // with two pairs, index 0 gets "<br><br>" and index 1 does not.
                    int totalSize = userDetails.getOtherDetails().size() - 1;

                    try {
                        if (counter == totalSize) {
                            details.append("<b>" + StringUtil.capitalizeEveryWord(keyValuePair.getKey(), "_") + ":</b> " + keyValuePair.getValue());
                        } else {
                            details.append("<b>" + StringUtil.capitalizeEveryWord(keyValuePair.getKey(), "_") + ":</b> " + keyValuePair.getValue() + "<br><br>");
                        }
                    } catch (Exception e) {
                        // stop listing further details after the first failure
                        details.append(activity.getString(R.string.unable_to_fetch_balance));
                        break;
                    }
                }
            }
        } catch (Exception e) {
            // On any other failure, the unavailable message is appended after whatever text was
            // already built.
            details.append(activity.getString(R.string.unable_to_fetch_balance));
        }

        // The alert is shown even when no profile was found, in which case its body is empty.
        UIUtilities.showConfirmationAlert(activity, activity.getString(R.string.agent_details), details.toString(), activity.getString(R.string.dialog_button_Ok), null, true);
    }
}
