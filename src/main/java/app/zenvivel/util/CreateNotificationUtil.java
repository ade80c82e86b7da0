/*
 * Posts a system notification that opens a given activity when tapped. createNotification builds
 * the target intent, with an optional drawer action and task flags, and wraps it in a
 * PendingIntent. It then asks createNotificationStructure for a builder with icons, text and
 * priority, and posts the result under the caller's id. All errors are swallowed, so a failed
 * notification never reaches the caller.
 */
package app.zenvivel.util;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import androidx.core.app.NotificationCompat;

import app.via.library.R;
import app.zenvivel.activity.NotificationActivity;
import app.zenvivel.activity.base.BaseDefaultActivity;
import app.zenvivel.categories.NavDrawerItem;

public class CreateNotificationUtil {

    public static void createNotification(Context applicationContext, String message, String title,
                                          String subMessage, Class<? extends BaseDefaultActivity> cls, NavDrawerItem.DRAWER_ACTON drawerAction,
                                          int notificationId) {
        try {
            Intent resultIntent = new Intent(applicationContext, cls);

            if (drawerAction != null) {
                // The drawer action travels as its toString text under "drawer_action", so the
                // receiving activity must read it as a string.
                resultIntent.putExtra("drawer_action", drawerAction.toString());
            }
            // Any other target starts in a fresh task with the existing task cleared;
            // NotificationActivity opens without these flags.
            if (cls != NotificationActivity.class)
                resultIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                        | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            // Request code 0 with FLAG_UPDATE_CURRENT means notifications for the same target
            // class share one PendingIntent. A newer call overwrites its extras, so an older
            // notification opens with the latest drawer action.
            PendingIntent resultPendingIntent=
                    PendingIntent.getActivity(applicationContext, 0, resultIntent, PendingIntent.FLAG_UPDATE_CURRENT);

            NotificationManager notificationManager = (NotificationManager) applicationContext.getSystemService(
                    Context.NOTIFICATION_SERVICE);

            Notification notification =createNotificationStructure(applicationContext, subMessage, message, title,
                    resultPendingIntent)
                    .build();

            // Posting again with the same id replaces the notification already shown under that
            // id.
            notificationManager.notify(notificationId , notification);
        } catch (Exception ignored) {
        }
    }

    private static NotificationCompat.Builder createNotificationStructure(
            Context applicationContext, String subMessage, String message, String title, PendingIntent
                    resultPendingIntent) {
        // Decoded on every call to provide the large icon.
        Bitmap bigImage = BitmapFactory.decodeResource(applicationContext.getResources(), R.drawable.new_logo);
        // subMessage is the collapsed text and message the expanded big text, so the two can
        // differ. DEFAULT_ALL enables the default sound, vibration and lights.
        NotificationCompat.Builder notificationBuilder =
                new NotificationCompat.Builder(applicationContext)
                        .setSmallIcon(R.drawable.white_notification_icon).setLargeIcon(bigImage)
                        .setContentTitle(title).setContentText(subMessage).setDefaults(Notification.DEFAULT_ALL)
                        .setStyle(new NotificationCompat.BigTextStyle().bigText(message));

        // The notification is removed when it is tapped.
        notificationBuilder.setAutoCancel(true);
        //Priority for Head-Up Notification
        notificationBuilder.setPriority(Notification.PRIORITY_MAX);
        //Setting Intent
        notificationBuilder.setContentIntent(resultPendingIntent);
        return notificationBuilder;
    }
}
