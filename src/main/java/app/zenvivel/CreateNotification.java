package app.zenvivel;

import app.common.response.GKeyValueDatabase;
import app.zenvivel.activity.base.BaseDefaultActivity;
import app.zenvivel.activity.base.KeyValueDatabase;
import app.zenvivel.categories.CategoryActivity;
import app.zenvivel.categories.NavDrawerItem;
import app.zenvivel.util.CreateNotificationUtil;

/**
 * Notifications the app raises by itself.
 */
public class CreateNotification {

    public static final int CHAT_SUPPORT_NOTIFICATION_ID = 1001;

    /**
     * Offers chat support from the notification bar: the notification opens the home screen on
     * its chat-support row. Its texts are configuration values (NOTIFICATION_TITLE,
     * NOTIFICATION_TEXT, CHAT_NOTIFICATION_MESSAGE); nothing is posted while the message is not
     * configured.
     */
    public static void chatSupportNotification(BaseDefaultActivity activity) {
        String message = KeyValueDatabase.getValueFor(activity, GKeyValueDatabase.KEY.CHAT_NOTIFICATION_MESSAGE);
        if (message == null || message.length() == 0) {
            return;
        }
        String title = KeyValueDatabase.getValueFor(activity, GKeyValueDatabase.KEY.NOTIFICATION_TITLE);
        String subMessage = KeyValueDatabase.getValueFor(activity, GKeyValueDatabase.KEY.NOTIFICATION_TEXT);
        CreateNotificationUtil.createNotification(activity.getApplicationContext(), message,
                title == null ? "" : title,
                subMessage == null || subMessage.length() == 0 ? message : subMessage,
                CategoryActivity.class, NavDrawerItem.DRAWER_ACTON.CHAT_SUPPORT, CHAT_SUPPORT_NOTIFICATION_ID);
    }
}
