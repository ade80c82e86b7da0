package travelapi;

import static org.robolectric.Shadows.shadowOf;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;
import androidx.core.view.GravityCompat;
import app.common.HttpLinks;
import app.common.response.GKeyValueDatabase;
import app.via.MainActivity;
import app.zenvivel.activity.base.KeyValueDatabase;
import app.zenvivel.categories.CategoryActivity;
import app.zenvivel.categories.NavDrawerItem;
import app.zenvivel.login.LoginActivity;
import app.zenvivel.referral.URLShort;
import com.google.firebase.provider.FirebaseInitProvider;
import java.io.IOException;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.function.BooleanSupplier;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

/**
 * Test support: the stand-in travel API on this machine, the app's SERVER_IP setting pointed at it,
 * and the app started the way a person starts it (launcher, splash, privacy consent, home).
 */
public final class StandInApp {

    private static TravelApiServer api;
    private static Application apiApp;

    private StandInApp() {
    }

    /**
     * Robolectric gives each test a new application, but the app's own per-process singletons
     * (preferences, database helper, loaded container, offers loaded, the root check's last answer, the
     * snackbar on screen, the objects kept under the key-value keys) would still
     * hold the previous test's: they
     * are dropped, as a new process of the app would start without them.
     */
    public static void freshProcess() {
        for (String[] single : new String[][] {{"app.zenvivel.util.PreferenceManagerHelper", "preferences"},
                {"app.zenvivel.util.PreferenceManagerHelper", "editor"},
                {"app.zenvivel.activity.base.DatabaseHelper", "instance"},
                {"app.zenvivel.ContainerHolderSingleton", "containerHolder"},
                {"app.zenvivel.categories.main.MainFragmentHandler", "isOfferLoaded"},
                {"app.zenvivel.util.CheckRoot", "isDeviceRooted"},
                {"com.google.android.material.snackbar.SnackbarManager", "snackbarManager"}}) {
            try {
                Field field = Class.forName(single[0]).getDeclaredField(single[1]);
                field.setAccessible(true);
                field.set(null, field.getType() == boolean.class ? (Object) false : null);
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
        }
        for (app.common.response.GKeyValueDatabase.KEY key : app.common.response.GKeyValueDatabase.KEY.values()) {
            key.setSavedInstance(null);
        }
    }

    /**
     * A fresh process whose SERVER_IP setting holds the address of the stand-in server, started anew for each
     * test (each application) on the same address, so that no test sees what an earlier one booked,
     * registered or sold (and addresses the app keeps from its first start stay valid).
     */
    public static TravelApiServer server() throws IOException {
        freshProcess();
        Application app = RuntimeEnvironment.getApplication();
        if (app != apiApp) {
            int port = 0;
            if (api != null) {
                port = java.net.URI.create(api.address()).getPort();
                api.stop();
            }
            api = TravelApiServer.start(port);
            apiApp = app;
        }
        // Android creates the manifest's content providers as the process starts; Robolectric doesn't
        Robolectric.setupContentProvider(FirebaseInitProvider.class, "app.via.firebaseinitprovider");
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "a1b2c3d4e5f60718");
        KeyValueDatabase.saveValueFor(app, GKeyValueDatabase.KEY.SERVER_IP.name(), api.address());
        // the outside URL shortener the referral link is made with: its stand-in in the server
        URLShort.address = api.address() + "/urlshortener/v1/url?key=YOUR_API_KEY";
        // what B2CIndiaApp.onCreate does with the stored setting
        HttpLinks.init(KeyValueDatabase.getValueFor(app, GKeyValueDatabase.KEY.SERVER_IP));
        return api;
    }

    /** The launcher after its splash delay, showing the privacy dialog (first start). */
    public static MainActivity launcher(Intent intent) {
        MainActivity main = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000));
        return main;
    }

    /** Ticks the privacy box, presses OK and opens the home screen the launcher hands over to. */
    public static CategoryActivity home(MainActivity main) {
        Dialog privacy = ShadowDialog.getLatestDialog();
        ((CheckBox) privacy.findViewById(app.via.library.R.id.cbTermsCond)).setChecked(true);
        press(privacy.findViewById(app.via.library.R.id.btnOk));
        // answers the launcher's start-up posted (the Tag Manager container) come before the next screen
        shadowOf(Looper.getMainLooper()).idle();
        Intent next = shadowOf(main).getNextStartedActivity();
        CategoryActivity home = Robolectric.buildActivity(CategoryActivity.class, next).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return home;
    }

    /** An alert dialog shows that is not the progress dialog of a running request: its answer has come. */
    public static boolean answerShown() {
        android.app.AlertDialog latest = ShadowAlertDialog.getLatestAlertDialog();
        return latest != null && latest.isShowing() && !(latest instanceof android.app.ProgressDialog);
    }

    /** Taps the item showing text in the open list dialogs (a bank, a wallet, a card's month...). */
    public static void pick(String text) {
        if (!pick(java.util.Collections.emptyList(), text)) {
            throw new AssertionError(text + " is not in an open list");
        }
    }

    /**
     * Net banking on the payment page once its own banks have come: the bank picked, unless the bank an
     * earlier payment picked is the one (then no list opens; another is picked from the bank field's list).
     */
    public static void netBanking(app.zenvivel.activity.paymentoption.BookingPaymentOptionActivity page, String bank) {
        java.util.List<Dialog> before = new java.util.ArrayList<>(ShadowDialog.getShownDialogs());
        waitFor(() -> !page.newBankList.isEmpty() && page.binding.llNetBankingOptionTitle.isShown());
        press(page.binding.llNetBankingOptionTitle);
        TextView chosen = page.binding.layoutNetBankingOption.tvSelectBank;
        if (!pick(before, bank) && !bank.equals(chosen.getText().toString())) {
            press(chosen);
            waitFor(() -> pick(before, bank));
        }
    }

    private static boolean pick(java.util.List<Dialog> passedOver, String text) {
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (!passedOver.contains(dialog) && dialog instanceof android.app.AlertDialog && dialog.isShowing()
                    && ((android.app.AlertDialog) dialog).getListView() != null) {
                ListView list = ((android.app.AlertDialog) dialog).getListView();
                for (int i = 0; i < list.getAdapter().getCount(); i++) {
                    if (text.equals(texts(list.getAdapter().getView(i, null, list)).trim())) {
                        shadowOf((android.app.AlertDialog) dialog).clickOnItem(i);
                        return true;
                    }
                }
            }
        }
        return false;
    }

    /**
     * Runs the main looper until the condition holds; answers arrive on OkHttp's threads. Only a wait that
     * fails takes the whole 30 s, which a machine busy with other builds may need for a few answers.
     */
    public static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 30000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting");
            }
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Waits for the payment options a flow fetched (kept under its key), which its payment page is started with. */
    public static void paymentOptionsKept(android.content.Context context, GKeyValueDatabase.KEY key) {
        waitFor(() -> KeyValueDatabase.getPaymentConfigurationResponse(context, key) != null);
    }

    /** The texts of the visible views under root, one per line, indented by depth. */
    public static String texts(View root) {
        StringBuilder out = new StringBuilder();
        texts(root, "", out);
        return out.toString();
    }

    private static void texts(View view, String indent, StringBuilder out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.append(indent).append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts(((ViewGroup) view).getChildAt(i), indent + "  ", out);
            }
        }
    }

    /**
     * The home screen in India (picked on first start) with Vikram signed in through the login screen
     * (no orders of his are shipped, so those he makes are the only ones).
     */
    public static CategoryActivity signedInHome() {
        return signedInHome("vikram.shah@example.com", "vikram@2024");
    }

    /** The home screen with the user of the email and password signed in through the login screen. */
    public static CategoryActivity signedInHome(String email, String password) {
        CategoryActivity home = home(launcher(new Intent(Intent.ACTION_MAIN)));
        signIn(home, email, password);
        shadowOf(home).clearNextStartedActivities();
        return home;
    }

    /** Presses the view as a person can: only one that shows (it and the views it is in) and is enabled. */
    public static void press(View view) {
        for (View in = view; in != null; in = in.getParent() instanceof View ? (View) in.getParent() : null) {
            assertEquals(view + " is not shown", View.VISIBLE, in.getVisibility());
        }
        org.junit.Assert.assertTrue(view + " is not enabled", view.isEnabled());
        view.performClick();
    }

    /**
     * Lets the slides of the drawer layout run to their ends, as frames drawn one after another would
     * (Robolectric draws none): a drawer opened shows, one closed hides and tells its listeners.
     */
    public static void slide(androidx.drawerlayout.widget.DrawerLayout drawers) {
        for (int frame = 0; frame < 60; frame++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
            drawers.computeScroll();
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps the drawer row of the action. */
    public static void tapDrawerRow(CategoryActivity home, NavDrawerItem.DRAWER_ACTON action) {
        ListView rows = (ListView) home.findViewById(app.via.library.R.id.list_slidermenu);
        for (int i = 0; i < rows.getAdapter().getCount(); i++) {
            if (((NavDrawerItem) rows.getItemAtPosition(i)).getDrawerAction() == action) {
                rows.performItemClick(null, i, i);
                return;
            }
        }
        throw new AssertionError(action + " is not in the drawer");
    }

    /** The actions of the drawer's rows, in their order. */
    public static java.util.List<NavDrawerItem.DRAWER_ACTON> drawerRows(CategoryActivity home) {
        ListView rows = (ListView) home.findViewById(app.via.library.R.id.list_slidermenu);
        java.util.List<NavDrawerItem.DRAWER_ACTON> actions = new java.util.ArrayList<>();
        for (int i = 0; i < rows.getAdapter().getCount(); i++) {
            actions.add(((NavDrawerItem) rows.getItemAtPosition(i)).getDrawerAction());
        }
        return actions;
    }

    /** Taps the row of the list whose view shows the text. */
    public static void clickRow(ListView list, String text) {
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            View row = list.getAdapter().getView(i, null, list);
            if (texts(row).contains(text)) {
                list.performItemClick(row, i, i);
                return;
            }
        }
        throw new AssertionError(text + " is not in the list");
    }

    /** Runs the action, waits for the screen it starts from the activity and creates it. */
    public static <T extends Activity> T next(Activity from, Class<T> screen, Runnable action) {
        shadowOf(from).clearNextStartedActivities();
        action.run();
        Intent[] started = new Intent[1];
        waitFor(() -> (started[0] = shadowOf(from).getNextStartedActivity()) != null);
        assertEquals(screen.getName(), started[0].getComponent().getClassName());
        T next = Robolectric.buildActivity(screen, started[0]).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return next;
    }

    /** The outside gateway's page, which says said, sends the person back: the status screen it returns to. */
    public static <T extends Activity> T fromGateway(Activity gateway, String said, Class<T> status) throws IOException {
        android.webkit.WebView web = gateway.findViewById(app.via.library.R.id.wvPayment);
        String bank = browse(shadowOf(web).getLastLoadedUrl());
        org.junit.Assert.assertTrue(bank, bank.contains(said));
        java.util.regex.Matcher back = java.util.regex.Pattern.compile("url=([^\"]+)\"").matcher(bank);
        org.junit.Assert.assertTrue(bank, back.find());
        return next(gateway, status, () -> shadowOf(web).getWebViewClient().onPageStarted(web, back.group(1), null));
    }

    /** The page at url as a browser (the payment page's web view) would load it. */
    public static String browse(String url) throws IOException {
        try (java.io.InputStream in = new java.net.URL(url).openStream()) {
            return new String(in.readAllBytes(), java.nio.charset.StandardCharsets.UTF_8);
        }
    }

    /**
     * The home as a person first meets it, ready for taps: on a first start India is picked in the
     * country dialog, and the drawer the launcher opened is closed (without the slide, which needs
     * drawing frames).
     */
    public static CategoryActivity ready(CategoryActivity home) {
        android.app.AlertDialog countries = ShadowAlertDialog.getLatestAlertDialog();
        if (countries != null && countries.isShowing()) {
            ListView list = countries.findViewById(app.via.library.R.id.list);
            list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
            shadowOf(Looper.getMainLooper()).idle();
        }
        home.mDrawerLayout.closeDrawer(GravityCompat.START, false);
        return home;
    }

    /** The login screen as a person opens it from the home: its Login (the first time, the licence agreed and Login again). */
    public static LoginActivity loginScreen(CategoryActivity home) {
        press(ready(home).llUserLoginStatus);
        android.app.AlertDialog licence = ShadowAlertDialog.getLatestAlertDialog();
        if (licence != null && licence.isShowing() && "I Agree".equals(licence.getButton(Dialog.BUTTON_POSITIVE).getText().toString())) {
            press(licence.getButton(Dialog.BUTTON_POSITIVE));
            shadowOf(Looper.getMainLooper()).idle();
            press(home.llUserLoginStatus);
        }
        Intent started = shadowOf(home).getNextStartedActivityForResult().intent;
        return Robolectric.buildActivity(LoginActivity.class, started).setup().get();
    }

    /** Hands the closed login screen's result back to the home that opened it. */
    public static void backToHome(CategoryActivity home, LoginActivity login) {
        shadowOf(home).receiveResult(login.getIntent(), shadowOf(login).getResultCode(), shadowOf(login).getResultIntent());
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Signs a user in as a person does: the login screen, "Login with Via", email or mobile and password,
     * Sign In; once the login screen has closed, the home shows the user. Returns the closed login screen.
     */
    public static LoginActivity signIn(CategoryActivity home, String emailOrMobile, String password) {
        LoginActivity login = loginScreen(home);
        press(login.binding.btnViaLogin);
        login.binding.etEmail.setText(emailOrMobile);
        login.binding.etPassword.setText(password);
        press(login.binding.btSignIn);
        waitFor(login::isFinishing);
        backToHome(home, login);
        return login;
    }

    /**
     * The text of the snackbar shown last on the activity's screen, or "" (it may still be sliding in). Those
     * added after the first look are noted as they come: one may have timed out before it is read.
     */
    public static String snackbar(android.app.Activity activity) {
        int id = com.google.android.material.R.id.snackbar_text;
        ViewGroup content = activity.findViewById(android.R.id.content);
        if (content.getTag(id) == null) {
            content.setTag(id, "");
            content.setOnHierarchyChangeListener(new ViewGroup.OnHierarchyChangeListener() {
                @Override
                public void onChildViewAdded(View parent, View child) {
                    TextView text = child.findViewById(id);
                    if (text != null) {
                        content.setTag(id, text.getText().toString());
                    }
                }

                @Override
                public void onChildViewRemoved(View parent, View child) {
                }
            });
        }
        shadowOf(Looper.getMainLooper()).idle();
        String last = "";
        for (TextView text : views(activity.getWindow().getDecorView(), TextView.class)) {
            if (text.getId() == id) {
                last = text.getText().toString();
            }
        }
        return last.isEmpty() ? (String) content.getTag(id) : last;
    }

    /** The views of a type under root, in layout order (e.g. the fields of a dialog built in code). */
    public static <T> java.util.List<T> views(View root, Class<T> type) {
        java.util.List<T> found = new java.util.ArrayList<>();
        if (type.isInstance(root)) {
            found.add(type.cast(root));
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                found.addAll(views(((ViewGroup) root).getChildAt(i), type));
            }
        }
        return found;
    }

    /** Waits for the activity to start the screen of that class (an answer starts it), passing over other starts. */
    public static Intent waitForNext(android.app.Activity activity, Class<?> screen) {
        Intent[] next = new Intent[1];
        waitFor(() -> {
            for (Intent started = shadowOf(activity).getNextStartedActivity(); started != null;
                    started = shadowOf(activity).getNextStartedActivity()) {
                if (started.getComponent() != null && started.getComponent().getClassName().equals(screen.getName())) {
                    next[0] = started;
                    return true;
                }
            }
            return false;
        });
        return next[0];
    }

    /** An app on this device with an activity for the filter (a dialer, a mail or chat app). */
    public static void installApp(String packageName, android.content.IntentFilter filter) {
        android.content.ComponentName activity = new android.content.ComponentName(packageName, packageName + ".Main");
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addActivityIfNotPresent(activity);
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addIntentFilterForActivity(activity, filter);
    }

    /** Picks this app in the app's share dialog (UIUtilities.showShareDialog): the intent sent to it. */
    public static Intent sharedThrough(android.app.Activity activity, String packageName) {
        android.widget.GridView apps = ShadowAlertDialog.getLatestAlertDialog().findViewById(app.via.library.R.id.sharegrid);
        for (int i = 0; i < apps.getAdapter().getCount(); i++) {
            if (packageName.equals(((android.content.pm.ResolveInfo) apps.getAdapter().getItem(i)).activityInfo.packageName)) {
                apps.performItemClick(null, i, i);
                Intent chooser = shadowOf(activity).getNextStartedActivity();
                return chooser.getParcelableExtra(Intent.EXTRA_INTENT);
            }
        }
        throw new AssertionError(packageName + " is not offered");
    }
}
