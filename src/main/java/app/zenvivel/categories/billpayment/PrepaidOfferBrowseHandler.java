/*
 * Fetches the prepaid plans for the operator and circle held in a RechargeUserObject and shows
 * them in the activity's pager. execute builds the URL from the stored PREPAID_PLAN_API setting,
 * shows a progress dialog and runs the request and JSON parsing on a new thread. The result is
 * posted back to the UI thread, where showPlans groups it by type and swaps the activity's
 * recharge layout for its offer layout. A missing setting, a body that does not parse and an empty
 * list all end in the same no-plans snackbar.
 */
package app.zenvivel.categories.billpayment;

import android.view.View;

import app.common.HttpLinks;
import app.common.response.GKeyValueDatabase;
import app.renvirix.RechargeUserObject;
import app.util.ListUtil;
import app.util.StringUtil;
import app.via.library.R;
import app.zenvivel.ViaOkHttpClient;
import app.zenvivel.activity.base.KeyValueDatabase;
import app.zenvivel.util.UIUtilities;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;
import com.pelvevan.uapi.base.BaseResponse;

import java.io.Serializable;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * "Browse plans" of the prepaid recharge: fetches, off the main thread, the plans of the chosen
 * operator and circle from the configured plan service (PREPAID_PLAN_API, with the operator and
 * circle codes as the query), groups them by plan type (in the order the types first appear) and
 * shows them as tabs over the recharge form. Picking a plan fills the amount.
 */
public class PrepaidOfferBrowseHandler {

    private final PrepaidMobileRechargeActivity activity;
    private final RechargeUserObject rechargeUserObject;

    public PrepaidOfferBrowseHandler(PrepaidMobileRechargeActivity activity, RechargeUserObject rechargeUserObject) {
        this.activity = activity;
        this.rechargeUserObject = rechargeUserObject;
    }

    public void execute() {
        // The URL is built from this value plus the selected operator and state codes, so both
        // must be set on rechargeUserObject. The codes are appended as they are, and "&" replaces
        // "?" when the value already has a query. For example, "/plans" becomes SERVER_IP +
        // "/plans?operator=..&circle=..".
        final String planApi = KeyValueDatabase.getValueFor(activity, GKeyValueDatabase.KEY.PREPAID_PLAN_API);
        if (StringUtil.isNullOrEmpty(planApi)) {
            UIUtilities.showSnackBar(activity, activity.getString(R.string.no_plans_found));
            return;
        }
        // a path (as the containers ship it) is taken at SERVER_IP, as the other links are
        final String url = (planApi.startsWith("/") ? HttpLinks.SERVER_IP : "") + planApi + (planApi.contains("?") ? "&" : "?")
                + "operator=" + rechargeUserObject.getSelectedOperator().getOperatorCode()
                + "&circle=" + rechargeUserObject.getSelectedState().getStateCode();
        // The dialog is stopped on the UI thread just before showPlans, so it closes whether or
        // not plans were found.
        activity.startProgressDialog(false);
        new Thread(new Runnable() {
            @Override
            public void run() {
                // The network call and the parsing run off the main thread; only the view work is
                // posted back through runOnUiThread.
                final List<PrepaidPlan> plans = parsePlans(new ViaOkHttpClient<BaseResponse>(activity).executeDirectly(url));
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        activity.stopProgressDialog();
                        showPlans(plans);
                    }
                });
            }
        }).start();
    }

    /**
     * Gson returns null for null or empty input, and parse errors are caught and turned into null,
     * so showPlans treats any such body as no plans.
     */
    private List<PrepaidPlan> parsePlans(String json) {
        try {
            Type listType = new TypeToken<List<PrepaidPlan>>() {
            }.getType();
            return new Gson().fromJson(json, listType);
        } catch (Exception e) {
            return null;
        }
    }

    private void showPlans(List<PrepaidPlan> plans) {
        if (ListUtil.isEmpty(plans)) {
            UIUtilities.showSnackBar(activity, activity.getString(R.string.no_plans_found));
            return;
        }
        LinkedHashMap<String, List<PrepaidPlan>> plansByType = new LinkedHashMap<>();
        for (PrepaidPlan plan : plans) {
            // A plan without a type goes under the all_plans label. Types "Talktime", none, "Data"
            // and "Talktime" give the tabs Talktime (2 plans), all_plans (1) and Data (1), in that
            // first-seen order.
            String type = StringUtil.isNullOrEmpty(plan.getPlanType()) ? activity.getString(R.string.all_plans) : plan.getPlanType();
            if (!plansByType.containsKey(type)) {
                plansByType.put(type, new ArrayList<PrepaidPlan>());
            }
            plansByType.get(type).add(plan);
        }
        // Kept on the activity. The tabs are set up from the pager only after its adapter is set.
        activity.offersAdapter = new OffersAdapter(activity, plansByType);
        activity.pager.setAdapter(activity.offersAdapter);
        activity.tabLayout.setupWithViewPager(activity.pager);
        // An unset disclaimer writes "" so that no earlier text stays behind.
        String disclaimer = KeyValueDatabase.getValueFor(activity, GKeyValueDatabase.KEY.PREPAID_PLAN_DISCLAIMER);
        UIUtilities.setText(activity, StringUtil.isNullOrEmpty(disclaimer) ? "" : disclaimer, R.id.tvPlanDisclaimer);
        // Hides the recharge form and shows the plan tabs in its place.
        activity.rechargeLayout.setVisibility(View.GONE);
        activity.offerLayout.setVisibility(View.VISIBLE);
        UIUtilities.setActionBarTitle(activity, activity.getString(R.string.browse_plans));
    }

    /**
     * One recharge plan: its amount, type (the tab it is listed under), description and validity.
     */
    @SuppressWarnings("serial")
    public static class PrepaidPlan implements Serializable {

        /**
         * Gson fills these fields by their serialized names. A missing amount stays 0, and missing
         * strings stay null, which showPlans and the rows treat as no type and no validity.
         */
        @SerializedName("amount")
        private int amount;

        @SerializedName("planType")
        private String planType;

        @SerializedName("description")
        private String description;

        @SerializedName("validity")
        private String validity;

        public int getAmount() {
            return amount;
        }

        public String getPlanType() {
            return planType;
        }

        public String getDescription() {
            return description;
        }

        public String getValidity() {
            return validity;
        }
    }
}
