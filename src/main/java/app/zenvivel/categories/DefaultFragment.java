package app.zenvivel.categories;

import androidx.fragment.app.Fragment;

import app.zenvivel.activity.base.BaseDefaultActivity;

/**
 * Base of the sections CategoryActivity shows in place of its home page. Each section names the
 * drawer row it belongs to.
 */
public abstract class DefaultFragment extends Fragment {

    /**
     * The hosting screen; null once the fragment is detached.
     */
    public BaseDefaultActivity getBaseDefaultActivity() {
        return (BaseDefaultActivity) getActivity();
    }

    public abstract NavDrawerItem.DRAWER_ACTON getDisplayNavDrawer();
}
