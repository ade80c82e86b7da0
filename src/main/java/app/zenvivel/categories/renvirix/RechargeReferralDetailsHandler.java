/*
 * Requests the friends the user referred for recharge and shows them in a dialog, or a toast when
 * there are none. fetchRechargeReferralDetails starts an HttpRequestTask with this object as its
 * listener, so the parsed response arrives in onEndParsingResponse. That method decodes the JSON
 * array with Gson and hands the list to showReferredFriends. The activity given to the constructor
 * is used for the request, the toasts and the dialog.
 */
package app.zenvivel.categories.renvirix;

import android.app.AlertDialog;
import android.content.DialogInterface;

import app.common.HttpLinks;
import app.common.response.GenericResponseObject;
import app.renvirix.ReferralDetails;
import app.util.ListUtil;
import app.util.StringUtil;
import app.via.library.R;
import app.zenvivel.activity.base.BaseDefaultActivity;
import app.zenvivel.activity.base.HttpRequestTask;
import app.zenvivel.activity.base.ResponseParserListener;
import app.zenvivel.util.UIUtilities;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.List;

/**
 * Fetches and shows the friends referred for recharge
 */
public class RechargeReferralDetailsHandler implements ResponseParserListener<GenericResponseObject> {
    private BaseDefaultActivity activity;

    public RechargeReferralDetailsHandler(BaseDefaultActivity activity) {
        this.activity = activity;
    }

    public void fetchRechargeReferralDetails() {
        HttpLinks.LINK networkRequestTaskId = HttpLinks.LINK.REFERRAL_ENTRIES_FOR_RECHARGE;
        // No name-value pairs are set on the task before it starts, so the link alone identifies
        // the request.
        HttpRequestTask httpRequestTask = new HttpRequestTask(networkRequestTaskId, activity, this, false, "");
        httpRequestTask.startMyTask();
    }

    @Override
    public void onEndParsingResponse(GenericResponseObject responseObject) {
        // A null response and an empty body both mean no referrals, so both get the same toast and
        // nothing is parsed.
        if (responseObject == null || StringUtil.isNullOrEmpty(responseObject.getResponseString())) {
            UIUtilities.showToast(activity, "You have not invited any of your friends, start now.");
        } else {
            // The anonymous TypeToken subclass keeps the generic List<ReferralDetails> type, so
            // Gson builds ReferralDetails items rather than untyped maps.
            Type listType = new TypeToken<List<ReferralDetails>>() {
            }.getType();
            List<ReferralDetails> referralDetailsList = new Gson().fromJson(responseObject.getResponseString(), listType);
            showReferredFriends(referralDetailsList);
        }
    }

        private void showReferredFriends(List<ReferralDetails> referralDetailsList) {
        // Catches a body that passes the string check above but parses to null or to an empty
        // array, for example "[]".
        if (ListUtil.isEmpty(referralDetailsList)) {
            UIUtilities.showToast(activity, "You have not invited any of your friends, start now.");
        } else {
            AlertDialog.Builder builder = new AlertDialog.Builder(activity);
            RechargeReferralAdapter adapter = new RechargeReferralAdapter(activity, R.layout.referred_friends_dialog, referralDetailsList);
            builder.setCustomTitle(UIUtilities.setCustomDialogTitle(activity, activity.getString(R.string.referred_friends)));
            // Item clicks do nothing; the adapter is set only to render one row per referred
            // friend.
            builder.setAdapter(adapter, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int position) {

                }
            });
            UIUtilities.showDialogWithGreenDivider(activity, builder);
            builder.setCancelable(true);
        }
    }
}
