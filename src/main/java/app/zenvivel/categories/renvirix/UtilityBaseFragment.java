package app.zenvivel.categories.renvirix;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import app.zenvivel.activity.base.BaseDefaultActivity;

/**
 * Base of the pages of the gifts and points screen (UtilityActivity). viewPager is the screen's
 * pager, set by the screen when it makes the page, so a page can move to another one.
 */
public class UtilityBaseFragment extends Fragment {

    public ViewPager viewPager;

    /**
     * Null once the page is detached from its screen.
     */
    public BaseDefaultActivity getBaseDefaultActivity() {
        return (BaseDefaultActivity) getActivity();
    }
}
