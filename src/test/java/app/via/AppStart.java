package app.via;

import android.app.AlertDialog;
import android.content.Intent;
import android.widget.ListView;
import app.zenvivel.categories.CategoryActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import travelapi.StandInApp;

/**
 * The start command (see README): starts the stand-in travel API on this machine, then the app under
 * Robolectric as Android would (Application, launcher, home), and prints what each screen shows.
 * Not part of the test run (its name doesn't end in Test).
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

    @Test
    public void start() throws Exception {
        System.out.println("screen> stand-in travel API at " + StandInApp.server().address());
        MainActivity launcher = StandInApp.launcher(new Intent(Intent.ACTION_MAIN));
        show("launcher", StandInApp.texts(launcher.getWindow().getDecorView()));
        show("privacy dialog", StandInApp.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()));
        System.out.println("screen> (ticks the box, presses OK)");
        CategoryActivity home = StandInApp.home(launcher);
        AlertDialog countries = ShadowAlertDialog.getLatestAlertDialog();
        if (countries != null && countries.isShowing()) {
            show("country dialog", StandInApp.texts(countries.getWindow().getDecorView()));
            System.out.println("screen> (picks India)");
            ListView list = countries.findViewById(app.via.library.R.id.list);
            list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
        }
        StandInApp.waitFor(() -> StandInApp.texts(home.getWindow().getDecorView()).contains("FLIGHTS"));
        show("home", StandInApp.texts(home.getWindow().getDecorView()));
    }

    private static void show(String name, String texts) {
        System.out.println("screen> == " + name + " ==");
        for (String line : texts.split("\n")) {
            System.out.println("screen> " + line);
        }
    }
}
