/*
 * Reads every stored notification from NotificationResponseObjectDB once, when the screen is
 * created, and shows them in a ListView through NotificationCenterListAdapter. Tapping a row runs
 * the adapter's own click listener for that item, and an empty-state view appears when nothing is
 * stored.
 */
package app.zenvivel.activity.NotificationCenter;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import app.common.response.NotificationResponseObject;
import app.db.NotificationResponseObjectDB;
import app.via.library.R;
import app.zenvivel.activity.base.BaseDefaultActivity;
import app.zenvivel.util.UIUtilities;

import java.util.List;

/**
 * The stored push messages as a list; a row shows the message with a button to its deep link,
 * the share text of a row shares it.
 */
public class NotificationCenterActivity extends BaseDefaultActivity {

    /**
     * Kept in a field so the anonymous row listener can reach the adapter.
     */
    private NotificationCenterListAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notification_center);
        UIUtilities.setToolBar(this);
        UIUtilities.setActionBarTitle(this, R.string.title_activity_notification_center);
        // Must follow setContentView, since showNotifications looks up views in that layout.
        showNotifications();
    }

    private void showNotifications() {
        List<NotificationResponseObject> notifications = NotificationResponseObjectDB.all(this);
        ListView listView = (ListView) findViewById(R.id.list_view);
        adapter = new NotificationCenterListAdapter(this, R.layout.notification_cell, notifications);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Builds the adapter's inner NotificationOnClickListener for the tapped item and
                // runs it at once with the row view, so a row tap acts like that listener.
                adapter.new NotificationOnClickListener(adapter.getItem(position)).onClick(view);
            }
        });
        // With no stored notifications rlNothingHere is shown; otherwise it is GONE and takes no
        // space.
        findViewById(R.id.rlNothingHere).setVisibility(notifications.isEmpty() ? View.VISIBLE : View.GONE);
    }
}
