package app.zenvivel.categories.gift;

import android.os.Bundle;
import android.view.MenuItem;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import app.via.library.R;
import app.zenvivel.activity.base.BaseDefaultActivity;
import app.zenvivel.categories.renvirix.UtilityBaseFragment;
import app.zenvivel.util.UIUtilities;

import com.google.android.material.tabs.TabLayout;

/**
 * Free recharges and gifts for referral points (drawer row RECHARGE, signed-in users): two pages,
 * the gifts on offer and the user's points. Picking a gift moves to the points page, which is
 * made again so it shows the picked gift.
 */
public class UtilityActivity extends BaseDefaultActivity {

    private ViewPager viewPager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.category_utility_fragment);
        UIUtilities.setToolBar(this);
        UIUtilities.setActionBarTitle(this, R.string.recharge);
        viewPager = (ViewPager) findViewById(R.id.viewPager);
        viewPager.setAdapter(new UtilityPagerAdapter(getSupportFragmentManager()));
        ((TabLayout) findViewById(R.id.tabLayout)).setupWithViewPager(viewPager);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Page 0 gifts, page 1 points. The pages are made again on notifyDataSetChanged.
     */
    private class UtilityPagerAdapter extends FragmentStatePagerAdapter {

        UtilityPagerAdapter(FragmentManager fragmentManager) {
            super(fragmentManager);
        }

        @Override
        public Fragment getItem(int position) {
            UtilityBaseFragment fragment = position == 0 ? new GiftsFragment() : new PointsFragment();
            fragment.viewPager = viewPager;
            return fragment;
        }

        @Override
        public int getCount() {
            return 2;
        }

        @Override
        public int getItemPosition(Object object) {
            return PagerAdapter.POSITION_NONE;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return getString(position == 0 ? R.string.gifts : R.string.points);
        }
    }
}
