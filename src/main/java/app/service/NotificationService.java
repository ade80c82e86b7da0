/*
 * Runs as a started service that posts one notification built from the title and message extras of
 * its start intent, or stops itself on request. onStartCommand dispatches on the intent action:
 * the start action calls showNotification, and the stop action drops foreground state and ends the
 * service. showNotification fills an expanded custom layout and builds a tap intent that opens
 * CategoryActivity in a fresh task. It also builds a cancel intent routed back to this service,
 * then posts under a fixed id.
 */
package app.service;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.IBinder;
import androidx.core.app.NotificationCompat;
import android.widget.RemoteViews;

import app.util.Constants;
import app.via.library.R;
import app.zenvivel.categories.CategoryActivity;

public class NotificationService extends Service {

    /**
     * Expanded layout, recreated on every showNotification call and attached as the big content
     * view.
     */
    private RemoteViews bigViews;
    /**
     * Manager and last built notification, both reassigned each time a notification is posted.
     */
    NotificationManager nm;
    Notification status;



    @Override
    public IBinder onBind(Intent intent) {
        // Binding is not supported, so callers reach the service only through start intents.
        return null;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {

        /*intent extras available here.......
           nt - notification title
           nm - notification Message
        */
        if (intent != null && intent.getAction() != null) {
            // A null intent or action falls through without doing anything; the start action posts
            // the notification.
            if (intent.getAction().equals("com.marothiatechs.customnotification.action.startforeground")) {
                showNotification(intent);
            } else if (intent.getAction().equals("com.marothiatechs.customnotification.action.stopforeground")) {
                // Removes foreground state and its notification before the service stops itself.
                stopForeground(true);
                stopSelf();
            }
        }
        // START_STICKY lets the system recreate the service after it is killed, possibly with a
        // null intent, which the check above ignores.
        return START_STICKY;
    }


    private void showNotification(Intent intent) {
        bigViews = new RemoteViews(getPackageName(), R.layout.status_bar_expanded);
        Intent notificationIntent = new Intent(this, CategoryActivity.class);
        // Tags the launch so CategoryActivity can tell it was opened from the notification.
        notificationIntent.putExtra(Constants.COMING_FROM,"NOTIFICATION");
        notificationIntent.setAction("com.marothiatechs.customnotification.action.main");
        // NEW_TASK is required to start an activity from a service; CLEAR_TASK clears the existing
        // task first.
        notificationIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, notificationIntent, 0);

        Intent notificationIntentCancel = new Intent(this, NotificationService.class);
        notificationIntentCancel.setAction("com.marothiatechs.customnotification.action.stopforeground");
        // FLAG_CANCEL_CURRENT discards any matching earlier PendingIntent, so the stop intent is
        // rebuilt on each post.
        PendingIntent pendingIntentCancel = PendingIntent.getService(this, 268435456, notificationIntentCancel, PendingIntent.FLAG_CANCEL_CURRENT);

        // Both the collapsed and the expanded views show the same nt and nm extras.
        String title=intent.getExtras().getString("nt");
        String message=intent.getExtras().getString("nm");

        bigViews.setTextViewText(R.id.tv_title, title );
        bigViews.setTextViewText(R.id.tv_message, message);

        nm = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

        // From API 26 on, a channel is required; its id is the package name, and registering the
        // same id again does not duplicate it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {


            String NOTIFICATION_CHANNEL_ID = this.getPackageName();
            NotificationChannel notificationChannel = null;

            notificationChannel = new NotificationChannel(NOTIFICATION_CHANNEL_ID, Constants.NOTIFICATION_CHANNEL_NAME,NotificationManager.IMPORTANCE_HIGH);
            notificationChannel.setLightColor(Color.BLUE);
            notificationChannel.setLockscreenVisibility(Notification.VISIBILITY_PRIVATE);
            nm = (NotificationManager) this.getSystemService(Context.NOTIFICATION_SERVICE);
            nm.createNotificationChannel(notificationChannel);


                status = new NotificationCompat.Builder(this, NOTIFICATION_CHANNEL_ID).setOngoing(false)
                        .setSmallIcon(R.drawable.via_logo)
                        .setColor(Color.parseColor("#ff0000"))
                        .setContentTitle(title)
                        .setContentText(message)
                        .setDefaults(Notification.DEFAULT_LIGHTS|Notification.DEFAULT_SOUND)
                        .setContentIntent(pendingIntent)
                        .setPriority(Notification.PRIORITY_HIGH)
                        .setAutoCancel(true)
                        .build();
            } else {
            // Older releases use the framework builder, with no channel and no explicit priority.
            status = new Notification.Builder(this)
                    .setContentTitle(title)
                    .setContentText(message)
                    .setDefaults(Notification.DEFAULT_LIGHTS|Notification.DEFAULT_SOUND)
                    .setContentIntent(pendingIntent)
                    .setSmallIcon(R.drawable.via_logo)
                    .setAutoCancel(true)
                    .setOngoing(false).build();

        }

        // Set after build so the custom layout replaces the default expanded view.
        status.bigContentView = bigViews;

        // Id 101 is fixed, so each post replaces the previous notification instead of adding
        // another.
        nm.notify(101, status);

    }

}
