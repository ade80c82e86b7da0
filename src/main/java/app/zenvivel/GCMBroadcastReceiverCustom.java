/*
 * Takes incoming push broadcasts and either hands them to the Helpshift SDK (extra "origin" equal
 * to "helpshift") or turns them into a system notification. Other pushes first pass a time-based
 * throttle kept in a static field. They must then carry a non-empty "nm" message and a "wzrk_pn"
 * key, and each one that does causes a vibration, a posted notification and a stored copy.
 * onReceive picks the picture path, then showNotification builds the notification with or without
 * a big picture and a tap target into CategoryActivity. setNotificationToLocalDB fills in defaults
 * before writing to NotificationResponseObjectDB. The deeplinkURL field is set in onReceive before
 * the Glide callbacks read it.
 */
package app.zenvivel;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.widget.RemoteViews;

import androidx.core.app.NotificationCompat;

import app.common.response.NotificationResponseObject;
import app.db.NotificationResponseObjectDB;
import app.util.Constants;
import app.util.StringUtil;
import app.via.library.R;
import app.zenvivel.categories.CategoryActivity;
import app.zenvivel.util.UIUtilities;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.helpshift.Core;

public class GCMBroadcastReceiverCustom extends BroadcastReceiver {

    /**
     * Looked up again in every showNotification call and used there to create the channel and to
     * cancel and post.
     */
    NotificationManager nm;
    /**
     * Holds the notification built by whichever of the four builder branches ran; it is posted at
     * the end of showNotification.
     */
    Notification status;
    /**
     * Static, so the last accepted push time carries over between receiver objects in the same
     * process; it starts at 0, so the first push after the process starts always passes the
     * throttle.
     */
    private static long mReceiverTimer;
    private boolean mReceiverSet = false;


    private RemoteViews bigViews;
    /**
     * Instance field rather than a local, so the anonymous Glide target can read it when the image
     * arrives; it may become null if the push has no "wzrk_dl" extra.
     */
    String deeplinkURL = "";

    @Override
    public final void onReceive(final Context context, final Intent intent) {

        System.out.println("INSIDE ON MESSAGE RECEIVED OF FIREBASE 111111");

        // Helpshift pushes return before the throttle check, so they are never dropped by it and
        // never update mReceiverTimer.
        if (intent.getExtras() != null && intent.getExtras().containsKey("origin") && intent.getExtras().getString("origin").equals("helpshift")) {
            Core.handlePush(context, intent);
            setResult(Activity.RESULT_OK, null, null);
        } else {
            // Ignore pushes arriving within 15 seconds of the previous one
            if ((System.currentTimeMillis() - mReceiverTimer) <= 15000) {
                return;
            }

            // The timestamp is taken before the content checks, so a push with no message still
            // opens a new 15 second window; for example, a push without "nm" at 0 s causes a real
            // one at 10 s to be dropped.
            mReceiverTimer = System.currentTimeMillis();

            // Only pushes with a non-empty message text go on; everything else is silently ignored
            // after resetting the timer.
            if (intent.getExtras() != null && intent.getExtras().containsKey("nm") && !StringUtil.isNullOrEmpty(intent.getStringExtra("nm"))) {

                if (intent.getExtras() != null && intent.getExtras().containsKey("wzrk_pn")) {
                    UIUtilities.vibrate(context);
                    // Stored in the field so that the immediate showNotification calls and the
                    // delayed Glide callbacks all pass the same deep link.
                    deeplinkURL = intent.getStringExtra("wzrk_dl");

                    if (intent.getExtras().containsKey("wzrk_bp")) {

                        String bigPictureURL = intent.getStringExtra("wzrk_bp");

                        // The key can be present with a null or non-string value, in which case no
                        // download is attempted and a plain notification is posted.
                        if (bigPictureURL != null) {

                            // The image is loaded asynchronously and centre-cropped to 300x150.
                            // The notification is posted from onResourceReady, or without the
                            // picture from onLoadFailed, so it can appear after the database
                            // write below has already run.
                            Glide.with(context)
                                    .asBitmap()
                                    .load(bigPictureURL)
                                    .centerCrop()
                                    .into(new SimpleTarget<Bitmap>(300, 150) {
                                        @Override
                                        public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                                            showNotification(context, intent, resource, deeplinkURL);
                                        }

                                        @Override
                                        public void onLoadFailed(Drawable errorDrawable) {
                                            showNotification(context, intent, null, deeplinkURL);
                                        }
                                    });
                        } else {
                            showNotification(context, intent, null, deeplinkURL);
                        }
                    } else {
                        showNotification(context, intent, null, deeplinkURL);
                    }

                    // Runs right after the image load is started, so the record is written whether
                    // or not the image later loads; it uses the raw extras, not the field copy of
                    // the deep link.
                    setNotificationToLocalDB(context,
                            intent.getStringExtra("nt"),
                            intent.getStringExtra("nm"),
                            intent.getStringExtra("wzrk_dl"),
                            intent.getStringExtra("wzrk_bp"),
                            intent.getStringExtra("expInHours"),
                            intent.getStringExtra("tags"),
                            intent.getStringExtra("storeLocally"));
                }
            }
        }
    }


    /**
     * Swaps null or empty strings for "" so the stored record never holds null text fields. When
     * expInHours is missing it picks a default of "24" for the B2B build and "2" otherwise. For
     * example, a push on the consumer build with no expiry extra is stored with expiryHour "2".
     */
    private void setNotificationToLocalDB(Context context, String notificationTitle, String notificationMessage, String deeplink, String filename, String expiryHour, String tags, String showLocally) {

        if (StringUtil.isNullOrEmpty(notificationMessage))
            notificationMessage = "";
        if (StringUtil.isNullOrEmpty(notificationTitle))
            notificationTitle = "";
        if (StringUtil.isNullOrEmpty(deeplink))
            deeplink = "";
        if (StringUtil.isNullOrEmpty(filename))
            filename = "";

        if (StringUtil.isNullOrEmpty(expiryHour)) {
            if (UIUtilities.isB2BApp(context)) {
                expiryHour = "24";
            } else {
                expiryHour = "2";
            }
        }

        if (StringUtil.isNullOrEmpty(tags))
            tags = "";

        NotificationResponseObject responseObject = new NotificationResponseObject(notificationTitle, notificationMessage, deeplink, filename, expiryHour, tags);
        NotificationResponseObjectDB.add(context, responseObject, null);
    }


    /**
     * bigPicture is null when there is no image key, no URL, or the download failed, and a plain
     * notification is built in that case. The extras bundle is known to be non-null here because
     * onReceive checked it before calling.
     */
    private void showNotification(Context context, Intent intent, Bitmap bigPicture, String deeplinkURL) {

        bigViews = new RemoteViews(context.getPackageName(),
                R.layout.status_bar_expanded);

        // FLAG_ACTIVITY_NEW_TASK is needed because a receiver context has no activity task.
        // CLEAR_TASK makes CategoryActivity the only activity in that task when the notification
        // is tapped.
        Intent resultIntent = new Intent(context, CategoryActivity.class);
        resultIntent.putExtra(Constants.COMING_FROM, "NOTIFICATION");
        resultIntent.putExtra(Constants.DEEPLINK_URL, deeplinkURL);
        resultIntent.setAction("com.marothiatechs.customnotification.action.main");
        resultIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);

        // FLAG_UPDATE_CURRENT replaces the extras of any earlier PendingIntent with the same
        // request code 101, so a tap always opens the latest deep link. FLAG_IMMUTABLE is added
        // from Android Q onward.
        int PENDING;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            PENDING = PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE;
        } else {
            PENDING = PendingIntent.FLAG_UPDATE_CURRENT;
        }

        PendingIntent resultPendingIntent = PendingIntent.getActivity(context, 101, resultIntent, PENDING);

        String title = intent.getExtras().getString("nt");
        String message = intent.getExtras().getString("nm");


        // Used as the notification tag together with the fixed id 101, so pushes with the same
        // tags value replace one another while different tags can be shown side by side; a missing
        // tag is allowed and acts as its own slot.
        String tags = intent.getExtras().getString("tags");

        bigViews.setTextViewText(R.id.tv_title, title);

        bigViews.setTextViewText(R.id.tv_message, message);

        nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

        // From Android O a notification needs a channel; the package name serves as the channel
        // id, and creating a channel that already exists does not reset its importance or other
        // settings.
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {

            String CHANNEL_ID = context.getPackageName();// The id of the channel.
            CharSequence name = Constants.NOTIFICATION_CHANNEL_NAME; // The user-visible name of the channel.
            int importance = NotificationManager.IMPORTANCE_HIGH;
            NotificationChannel mChannel = new NotificationChannel(CHANNEL_ID, name, importance);
            // Configure the notification channel.
            mChannel.setLightColor(Color.BLUE);
            // On a secure lock screen, the notification's content is hidden.
            mChannel.setLockscreenVisibility(Notification.VISIBILITY_PRIVATE);
            nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            nm.createNotificationChannel(mChannel);
            NotificationCompat.Builder nb = new NotificationCompat.Builder(context, CHANNEL_ID);

            // The two channel-based branches differ only in the BigPictureStyle that shows the
            // downloaded bitmap when the notification is expanded.
            if (bigPicture != null) {

                status = nb.setOngoing(false)
                        .setSmallIcon(R.drawable.via_logo)
                        .setColor(Color.parseColor("#ff0000"))
                        .setContentTitle(title)
                        .setContentText(message)
                        .setDefaults(Notification.DEFAULT_SOUND | Notification.DEFAULT_LIGHTS)
                        .setContentIntent(resultPendingIntent)
                        .setPriority(NotificationCompat.PRIORITY_MAX)
                        .setAutoCancel(true)
                        .setStyle(new NotificationCompat.BigPictureStyle()
                                .bigPicture(bigPicture))
                        .build();

            } else {

                status = nb.setOngoing(false)
                        .setSmallIcon(R.drawable.via_logo)
                        .setColor(Color.parseColor("#ff0000"))
                        .setContentTitle(title)
                        .setContentText(message)
                        .setDefaults(Notification.DEFAULT_SOUND | Notification.DEFAULT_LIGHTS)
                        .setContentIntent(resultPendingIntent)
                        .setPriority(NotificationCompat.PRIORITY_MAX)
                        .setAutoCancel(true)
                        .build();

            }


        } else if (bigPicture != null) {

            status = new Notification.Builder(context)
                    .setContentTitle(title)
                    .setContentText(message)
                    .setDefaults(Notification.DEFAULT_SOUND | Notification.DEFAULT_LIGHTS)
                    .setContentIntent(resultPendingIntent)
                    .setSmallIcon(R.drawable.via_logo)
                    .setAutoCancel(true)
                    .setOngoing(false)
                    .setStyle(new Notification.BigPictureStyle()
                            .bigPicture(bigPicture))
                    .setPriority(Notification.PRIORITY_MAX)
                    .build();


        } else {
            status = new Notification.Builder(context)
                    .setContentTitle(title)
                    .setContentText(message)
                    .setDefaults(Notification.DEFAULT_SOUND | Notification.DEFAULT_LIGHTS)
                    .setContentIntent(resultPendingIntent)
                    .setSmallIcon(R.drawable.via_logo)
                    .setPriority(Notification.PRIORITY_MAX)
                    .setAutoCancel(true)
                    .setOngoing(false)
                    .build();
        }

        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            String CHANNEL_ID = context.getPackageName();// The id of the channel.
            CharSequence name = Constants.NOTIFICATION_CHANNEL_NAME; // The user-visible name of the channel.
            int importance = NotificationManager.IMPORTANCE_HIGH;
            NotificationChannel mChannel = new NotificationChannel(CHANNEL_ID, name, importance);
            nm.createNotificationChannel(mChannel);
        }
        // Cancelling first removes any earlier notification with the same tag and id, so the new
        // one is posted fresh rather than updated in place.
        nm.cancel(tags, 101);

        nm.notify(tags, 101, status);
    }


}
