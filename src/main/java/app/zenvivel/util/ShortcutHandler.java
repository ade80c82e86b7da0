package app.zenvivel.util;

import android.app.Activity;
import android.content.Intent;

import androidx.core.content.pm.ShortcutInfoCompat;
import androidx.core.content.pm.ShortcutManagerCompat;
import androidx.core.graphics.drawable.IconCompat;

import app.common.PreferenceKey;

/**
 * Puts a shortcut to the app on the home screen, once per install.
 */
public class ShortcutHandler {

    public static final String SHORTCUT_ID = "home_shortcut";

    private final Activity activity;

    public ShortcutHandler(Activity activity) {
        this.activity = activity;
    }

    /**
     * Asks the launcher to pin a shortcut that starts the app the way its launcher icon does. It
     * is asked only once (HOME_SHORTCUT_ICON), and only when the launcher supports it.
     */
    public void addShortcutIcon() {
        if (PreferenceManagerHelper.getBoolean(activity, PreferenceKey.HOME_SHORTCUT_ICON, false)) {
            return;
        }
        if (!ShortcutManagerCompat.isRequestPinShortcutSupported(activity)) {
            return;
        }
        Intent launchIntent = new Intent(activity, activity.getClass());
        launchIntent.setAction(Intent.ACTION_MAIN);
        launchIntent.addCategory(Intent.CATEGORY_LAUNCHER);

        CharSequence label = activity.getApplicationInfo().loadLabel(activity.getPackageManager());
        ShortcutInfoCompat shortcut = new ShortcutInfoCompat.Builder(activity, SHORTCUT_ID)
                .setShortLabel(label)
                .setIcon(IconCompat.createWithResource(activity, activity.getApplicationInfo().icon))
                .setIntent(launchIntent)
                .build();
        if (ShortcutManagerCompat.requestPinShortcut(activity, shortcut, null)) {
            PreferenceManagerHelper.putBoolean(activity, PreferenceKey.HOME_SHORTCUT_ICON, true);
        }
    }
}
