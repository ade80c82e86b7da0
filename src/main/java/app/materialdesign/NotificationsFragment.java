/*
 * Lists stored notifications and lets the user switch push messages on or off. onCreateView reads
 * the "MSG-push" profile property into notificationEnabled. onActivityCreated then binds the views
 * and calls displayNotifications, which prunes expired rows from NotificationResponseObjectDB and
 * attaches a NotificationsRecyclerViewAdapter to the rest. The toggleNoti menu item takes its
 * title from notificationEnabled, and selecting it flips the flag and pushes the new value under
 * the same key.
 */
package app.materialdesign;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.common.PreferenceKey;
import app.common.response.NotificationResponseObject;
import app.db.NotificationResponseObjectDB;
import app.util.CommonUtil;
import app.util.ListUtil;
import app.util.StringUtil;
import app.via.library.R;
import app.zenvivel.activity.base.BaseDefaultActivity;
import app.zenvivel.util.PreferenceManagerHelper;
import app.zenvivel.util.UIUtilities;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class NotificationsFragment extends Fragment {

    RecyclerView rvNotifications;
    RelativeLayout rlNothingHere;
    NotificationsRecyclerViewAdapter adapter;
    private List<NotificationResponseObject> notificationList = new ArrayList<NotificationResponseObject>();
    private boolean notificationEnabled;
    private View fragmentView;

    public NotificationsFragment() {
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        fragmentView = inflater.inflate(R.layout.fragment_notifications, null);
        // Without this call the menu callbacks below would not run for this fragment.
        setHasOptionsMenu(true);
        try {
            getBaseDefaultActivity().cleverTapAPI.enablePersonalization();
            // A property that is not a Boolean throws ClassCastException, and a null cleverTapAPI
            // throws NullPointerException. Either one lands in the catch, which treats push as
            // enabled.
            notificationEnabled = (Boolean) (StringUtil.isNullOrEmpty("" + getBaseDefaultActivity().cleverTapAPI.getProperty("MSG-push")) ? Boolean.valueOf(false) : getBaseDefaultActivity().cleverTapAPI.getProperty("MSG-push"));
        } catch (Exception e) {
            notificationEnabled = true;
        }
        return fragmentView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Views are bound first because displayNotifications reads rvNotifications and
        // rlNothingHere.
        bindViews(fragmentView);
        displayNotifications();
    }

    private void displayNotifications() {

        notificationList = NotificationResponseObjectDB.all(getBaseDefaultActivity());
        // The stored count is taken before expired notifications are removed, so it includes them.
        PreferenceManagerHelper.putInt(getBaseDefaultActivity(), PreferenceKey.NOTIFICATION_COUNT,
                notificationList.size());
        // drop notifications older than their expiry (in hours)
        for (NotificationResponseObject notificationResponseObject : notificationList) {
            if (!StringUtil.isNullOrEmpty(notificationResponseObject.getExpInHours())) {
                // The expiry is given in hours and converted to milliseconds: "24" gives 24 × 60 ×
                // 60 × 1000 = 86,400,000 ms, so a notification generated a day or more ago is
                // removed. A parse result of 0 expires every notification whose genTime is not in
                // the future.
                if (System.currentTimeMillis() - notificationResponseObject.getGenTime() >= CommonUtil.parseLong(notificationResponseObject.getExpInHours(), 0) * 60 * 60 * 1000) {
                    NotificationResponseObjectDB.remove(getBaseDefaultActivity(), notificationResponseObject);
                }
            }
        }
        // The loop changed only the database, not this list, so the list is read again to drop the
        // removed rows.
        notificationList = NotificationResponseObjectDB.all(getBaseDefaultActivity());
        // On an empty list the method returns before hiding rlNothingHere or setting any adapter
        // on the RecyclerView.
        if (ListUtil.isEmpty(notificationList))
            return;
        rlNothingHere.setVisibility(View.GONE);

        adapter = new NotificationsRecyclerViewAdapter(getBaseDefaultActivity(), notificationList);
        rvNotifications.setLayoutManager(new LinearLayoutManager(getBaseDefaultActivity(),
                RecyclerView.VERTICAL, false));
        rvNotifications.setAdapter(adapter);
        adapter.notifyDataSetChanged();


    }


    private void bindViews(View view) {

        rvNotifications = (RecyclerView) view.findViewById(R.id.rvNotifications);
        rlNothingHere = (RelativeLayout) view.findViewById(R.id.rlNothingHere);


    }


    private BaseDefaultActivity getBaseDefaultActivity() {
        return ((BaseDefaultActivity) getActivity());
    }


    @Override
    public void onResume() {
        super.onResume();

    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        MenuItem item = menu.findItem(R.id.toggleNoti);
        // The toggle item is made visible only when cleverTapAPI exists, since toggling pushes the
        // profile to it.
        if (getBaseDefaultActivity().cleverTapAPI != null) {
            item.setVisible(true);
            item.setTitle(notificationEnabled ? R.string.disablePush
                    : R.string.enablePush);
        }
    }

    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        MenuItem item = menu.findItem(R.id.toggleNoti);
        // This runs each time the menu is prepared, so the title follows notificationEnabled after
        // a toggle.
        item.setTitle(notificationEnabled ? R.string.disablePush
                : R.string.enablePush);

        super.onPrepareOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.toggleNoti) {
            // toggleNotificationPreference updates notificationEnabled before the snackbar reads
            // it, so the message reports the new state.
            toggleNotificationPreference(!notificationEnabled);
            UIUtilities.showSnackBar(getActivity(),
                    notificationEnabled ? R.string.push_message_enabled
                            : R.string.push_message_disabled);
        }

        return super.onOptionsItemSelected(item);
    }

    private void toggleNotificationPreference(boolean enable) {
        notificationEnabled = enable;
        HashMap<String, Object> appLaunchedProfile = new HashMap<String, Object>();
        // This is the same key that onCreateView reads to set notificationEnabled.
        appLaunchedProfile.put("MSG-push", enable);
        this.getBaseDefaultActivity().cleverTapAPI.pushProfile(appLaunchedProfile);
    }
}
