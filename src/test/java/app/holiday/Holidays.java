package app.holiday;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;
import androidx.core.view.GravityCompat;
import androidx.recyclerview.widget.RecyclerView;
import app.via.library.R;
import app.zenvivel.categories.CategoryActivity;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import travelapi.StandInApp;
import travelapi.TravelApiServer;

/** Test support for the holiday jobs: the app started in India with the holidays section open. */
public final class Holidays {

    /** The stand-in server of the last home(). */
    public static TravelApiServer api;

    private Holidays() {
    }

    /** Launcher, home, India picked as the country, the HOLIDAYS tile tapped. */
    public static CategoryActivity home() throws Exception {
        api = StandInApp.server();
        CategoryActivity home = StandInApp.home(StandInApp.launcher(new Intent(Intent.ACTION_MAIN)));
        home.mDrawerLayout.closeDrawer(GravityCompat.START, false);
        ListView countries = (ListView) ShadowDialog.getLatestDialog().findViewById(R.id.list);
        countries.performItemClick(null, 0, 0);
        shadowOf(Looper.getMainLooper()).idle();
        shadowOf(home).clearNextStartedActivities();
        RecyclerView strip = home.productsRecyclerView;
        for (int i = 0; i < strip.getChildCount(); i++) {
            View tile = strip.getChildAt(i);
            if ("HOLIDAYS".equals(((TextView) tile.findViewById(R.id.productName)).getText().toString())) {
                StandInApp.press(tile);
                shadowOf(Looper.getMainLooper()).idle();
                return home;
            }
        }
        throw new AssertionError("no HOLIDAYS tile");
    }

    /** The screen the activity started last, created and shown. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T next(Activity from) throws Exception {
        Intent intent = shadowOf(from).getNextStartedActivity();
        if (intent == null) {
            throw new AssertionError("no screen started by " + from.getClass().getSimpleName());
        }
        Class<T> type = (Class<T>) Class.forName(intent.getComponent().getClassName());
        T next = Robolectric.buildActivity(type, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return next;
    }

    /** Waits until the screen shows the text; returns what it shows. */
    public static String shows(Activity activity, String text) {
        StandInApp.waitFor(() -> StandInApp.texts(activity.getWindow().getDecorView()).contains(text));
        return StandInApp.texts(activity.getWindow().getDecorView());
    }

    /** The visible view under root whose text is the given one. */
    public static View withText(View root, String text) {
        if (root.getVisibility() == View.VISIBLE && root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = withText(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
