/*
 * Builds one home-pager page per CategoryItem: getItem picks the page type from the item's id,
 * getCount follows the list size and the tab title comes from the item's name. The list is read on
 * each call, so it must not change without notifyDataSetChanged.
 */
package app.zenvivel.categories.main;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import app.materialdesign.CategoryItem;
import app.materialdesign.NotificationsFragment;
import app.util.StringUtil;
import app.zenvivel.categories.CategoryActivity;
import app.zenvivel.categories.NavDrawerItem;

import java.util.List;

/**
 * The pages of the home pager, one per tab item (HomePageHandler builds the list from
 * R.array.main_fragment_pager_items_material_design): the notification list for
 * NOTIFICATION_CENTER, the offers page for every other item.
 */
public class MainFragmentPagerAdapter extends FragmentStatePagerAdapter {

    private final CategoryActivity activity;
    private final List<CategoryItem> items;

    public MainFragmentPagerAdapter(FragmentManager fragmentManager, CategoryActivity activity, List<CategoryItem> items) {
        // Only the page on screen is resumed; the other pages stay started.
        super(fragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.activity = activity;
        this.items = items;
    }

    @Override
    public Fragment getItem(int position) {
        // The comparison ignores case, so an itemId of notification_center matches the enum name
        // NOTIFICATION_CENTER.
        if (NavDrawerItem.DRAWER_ACTON.NOTIFICATION_CENTER.name().equalsIgnoreCase(items.get(position).itemId)) {
            return new NotificationsFragment();
        }
        return new OfferFragment();
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return StringUtil.capitalizeEveryWord(items.get(position).itemName, "_");
    }
}
