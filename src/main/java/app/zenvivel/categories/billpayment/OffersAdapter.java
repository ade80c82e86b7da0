/*
 * Pages prepaid plans in a ViewPager, one page per plan type in the map's insertion order. Each
 * page is a ListView built when the pager asks for it. A row shows the amount formatted for the
 * stored country code, the description and the validity. Tapping a row writes the plan amount into
 * the activity's etAmount and then calls the activity's onBackPressed. The map and the list of
 * types copied from its keys are the shared state, and page positions index that list.
 */
package app.zenvivel.categories.billpayment;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;

import app.common.PreferenceKey;
import app.util.StringUtil;
import app.util.Util;
import app.via.library.R;
import app.zenvivel.util.PreferenceManagerHelper;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * The pages of the prepaid plans: one page (a list of plans) per plan type, titled by the type.
 * Tapping a plan puts its amount in the recharge form and returns to it.
 */
public class OffersAdapter extends PagerAdapter {

    private final PrepaidMobileRechargeActivity activity;
    private final List<String> planTypes;
    private final LinkedHashMap<String, List<PrepaidOfferBrowseHandler.PrepaidPlan>> plansByType;

    public OffersAdapter(PrepaidMobileRechargeActivity activity, LinkedHashMap<String, List<PrepaidOfferBrowseHandler.PrepaidPlan>> plansByType) {
        this.activity = activity;
        this.plansByType = plansByType;
        // The key order is copied once, at construction. Positions therefore map to types by
        // index, and a type added to the map later gets no page.
        this.planTypes = new ArrayList<>(plansByType.keySet());
    }

    @Override
    public int getCount() {
        return planTypes.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return planTypes.get(position);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the ListView itself as the page object, so a view matches its
        // page by identity.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // Final so the click listener can read it. Row positions and click positions index this
        // same list, so they agree.
        final List<PrepaidOfferBrowseHandler.PrepaidPlan> plans = plansByType.get(planTypes.get(position));
        ListView listView = new ListView(activity);
        listView.setAdapter(new ArrayAdapter<PrepaidOfferBrowseHandler.PrepaidPlan>(activity, R.layout.prepaid_plan_item, plans) {
            @Override
            public View getView(int itemPosition, View convertView, ViewGroup parent) {
                if (convertView == null) {
                    convertView = LayoutInflater.from(activity).inflate(R.layout.prepaid_plan_item, parent, false);
                }
                PrepaidOfferBrowseHandler.PrepaidPlan plan = getItem(itemPosition);
                ((TextView) convertView.findViewById(R.id.tvPlanAmount)).setText(Util.formatPrice(plan.getAmount() + "",
                        PreferenceManagerHelper.getInt(activity, PreferenceKey.COUNTRY_CODE_BIT, 0)));
                ((TextView) convertView.findViewById(R.id.tvPlanDescription)).setText(plan.getDescription());
                TextView tvPlanValidity = (TextView) convertView.findViewById(R.id.tvPlanValidity);
                // The validity line is hidden when the plan has no validity text; its text is
                // still set from the format string.
                tvPlanValidity.setVisibility(StringUtil.isNullOrEmpty(plan.getValidity()) ? View.GONE : View.VISIBLE);
                tvPlanValidity.setText(activity.getString(R.string.plan_validity, plan.getValidity()));
                return convertView;
            }
        });
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int itemPosition, long id) {
                // The amount is written as plain integer text, so 199 becomes "199" rather than
                // the formatted price shown in the row.
                activity.etAmount.setText(String.valueOf(plans.get(itemPosition).getAmount()));
                activity.onBackPressed();
            }
        });
        // The page has to be added to the container here. destroyItem later removes this same view
        // when the pager drops the page.
        container.addView(listView);
        return listView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
