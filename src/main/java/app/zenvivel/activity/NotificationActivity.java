package app.zenvivel.activity;

import android.os.Bundle;
import android.view.Menu;

import app.materialdesign.NotificationsFragment;
import app.via.library.R;
import app.zenvivel.activity.base.BaseDefaultActivity;

/**
 * Opened from a notification the app posts itself: the notification centre on its own screen.
 */
public class NotificationActivity extends BaseDefaultActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(android.R.id.content, new NotificationsFragment())
                    .commit();
        }
    }

    /**
     * The menu holds the push on/off switch the notification list shows.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.notification_menu, menu);
        return true;
    }
}
