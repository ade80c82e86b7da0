package app.hotel;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.NumberPicker;
import android.widget.TextView;
import androidx.core.view.GravityCompat;
import androidx.recyclerview.widget.RecyclerView;
import app.hotel.activity.guestdetail.GuestDetailActivity;
import app.hotel.activity.hoteldetail.HotelDetailActivity;
import app.hotel.activity.hoteldetail.RoomSelectActivity;
import app.hotel.activity.search.HotelCitySearchActivity;
import app.hotel.activity.search.result.HotelSearchResultActivity;
import app.via.library.R;
import app.zenvivel.categories.CategoryActivity;
import app.zenvivel.categories.HotelFragment;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import travelapi.StandInApp;
import travelapi.TravelApiServer;

/** Test support: a person's steps through the hotel screens, from the home screen on. */
public final class HotelSteps {

    /** The stand-in server the last home() pointed the app at. */
    public static TravelApiServer server;

    private HotelSteps() {
    }

    /** The home screen of a first start in India, with its drawer shut. */
    public static CategoryActivity home() throws Exception {
        server = StandInApp.server();
        CategoryActivity home = StandInApp.home(StandInApp.launcher(new Intent(Intent.ACTION_MAIN)));
        ListView countries = (ListView) ShadowDialog.getLatestDialog().findViewById(R.id.list);
        countries.performItemClick(null, 0, 0);
        idle();
        home.mDrawerLayout.closeDrawer(GravityCompat.START, false);
        return home;
    }

    /** Taps the HOTELS tile of the home's product strip, unless the hotel form shows already. */
    public static HotelFragment hotelTab(CategoryActivity home) {
        if (home.getSupportFragmentManager().findFragmentById(R.id.frame_layout) instanceof HotelFragment) {
            return (HotelFragment) home.getSupportFragmentManager().findFragmentById(R.id.frame_layout);
        }
        RecyclerView strip = home.productsRecyclerView;
        for (int i = 0; i < strip.getChildCount(); i++) {
            View tile = strip.getChildAt(i);
            if ("HOTELS".equals(((TextView) tile.findViewById(R.id.productName)).getText().toString())) {
                StandInApp.press(tile);
                idle();
                return (HotelFragment) home.getSupportFragmentManager().findFragmentById(R.id.frame_layout);
            }
        }
        throw new AssertionError("no HOTELS tile");
    }

    /** Taps the city field, types into the picker and taps the city it lists. */
    public static void pickCity(CategoryActivity home, HotelFragment tab, String typed, String city) {
        StandInApp.press(tab.mView.findViewById(R.id.tvHotelCity));
        Intent asked = shadowOf(home).getNextStartedActivityForResult().intent;
        shadowOf(home).getNextStartedActivity();
        HotelCitySearchActivity picker = Robolectric.buildActivity(HotelCitySearchActivity.class, asked).setup().get();
        ((TextView) picker.findViewById(R.id.etAutoCompleteSource)).setText(typed);
        ListView cities = picker.findViewById(R.id.lvCitySearchResult);
        shadowOf(cities).populateItems();
        for (int i = 0; i < cities.getCount(); i++) {
            if (city.equals(cities.getItemAtPosition(i))) {
                shadowOf(cities).performItemClick(i);
                shadowOf(home).receiveResult(asked, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
                idle();
                return;
            }
        }
        throw new AssertionError(city + " not listed for " + typed);
    }

    /** Picks a date in the date dialog that the field opens. */
    public static void pickDate(HotelFragment tab, int field, int year, int month, int day) {
        StandInApp.press(tab.mView.findViewById(field));
        DatePickerDialog dialog = (DatePickerDialog) ShadowDialog.getLatestDialog();
        dialog.updateDate(year, month, day);
        StandInApp.press(dialog.getButton(DialogInterface.BUTTON_POSITIVE));
        idle();
    }

    /** Sets the rooms and the adults per room in the rooms dialog. */
    public static void pickRooms(HotelFragment tab, int rooms, int adults) {
        StandInApp.press(tab.mView.findViewById(R.id.tvHotelRooms));
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        List<NumberPicker> pickers = new ArrayList<>();
        find(dialog.getWindow().getDecorView(), NumberPicker.class, pickers);
        pickers.get(0).setValue(rooms);
        pickers.get(1).setValue(adults);
        StandInApp.press(dialog.getButton(DialogInterface.BUTTON_POSITIVE));
        idle();
    }

    /** The activity the given one started last, created and shown. */
    public static <T extends Activity> T next(Activity from, Class<T> type) {
        return open(from, type).get();
    }

    /** The same, with its controller (to pause and resume it as another screen covers it). */
    public static <T extends Activity> ActivityController<T> open(Activity from, Class<T> type) {
        return Robolectric.buildActivity(type, StandInApp.waitForNext(from, type)).setup();
    }

    /** The check-in of a search: that day of the month three months from now (a stay ahead on any day). */
    public static LocalDate checkIn(int day) {
        return LocalDate.now().plusMonths(3).withDayOfMonth(day);
    }

    /** Home, the HOTELS tile, Goa, the 10th to the 13th (checkIn(10)), two rooms of these adults each, search: the results. */
    public static HotelSearchResultActivity searchGoa(CategoryActivity home, int adults) {
        return searchGoa(home, adults, 10);
    }

    /** The same for three nights from another day of that month. */
    public static HotelSearchResultActivity searchGoa(CategoryActivity home, int adults, int checkInDay) {
        HotelFragment tab = hotelTab(home);
        pickCity(home, tab, "go", "Goa");
        LocalDate checkIn = checkIn(checkInDay);
        pickDate(tab, R.id.tvHotelCheckIn, checkIn.getYear(), checkIn.getMonthValue() - 1, checkInDay);
        pickDate(tab, R.id.tvHotelCheckOut, checkIn.getYear(), checkIn.getMonthValue() - 1, checkInDay + 3);
        pickRooms(tab, 2, adults);
        StandInApp.press(tab.mView.findViewById(R.id.btHotelSearch));
        HotelSearchResultActivity results = next(home, HotelSearchResultActivity.class);
        StandInApp.waitFor(() -> ((ListView) results.findViewById(R.id.lvHotelResults)).getAdapter().getCount() > 0);
        return results;
    }

    /** Taps the hotel's row of the results: its detail screen, once its rooms are priced. */
    public static ActivityController<HotelDetailActivity> openHotel(HotelSearchResultActivity results, String name) {
        ListView list = results.findViewById(R.id.lvHotelResults);
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            View row = list.getAdapter().getView(i, null, list);
            if (name.equals(((TextView) row.findViewById(R.id.tvHotelName)).getText().toString())) {
                list.performItemClick(row, i, i);
                ActivityController<HotelDetailActivity> detail = open(results, HotelDetailActivity.class);
                // the prices' answer shows the button and gives it its action
                StandInApp.waitFor(() -> detail.get().binding.bBookHotel.getVisibility() == View.VISIBLE
                        && detail.get().binding.bBookHotel.hasOnClickListeners());
                // and the payment options the screen fetched, which a payment page of the stay is started with
                StandInApp.paymentOptionsKept(detail.get(), app.common.response.GKeyValueDatabase.KEY.PAYMENT_HOTEL_ATTR);
                return detail;
            }
        }
        throw new AssertionError(name + " not among the results");
    }

    /**
     * Sea Breeze Resort for two rooms of two adults: Select room, the room-only deluxe rate, and the
     * way to pay picked in the dialog (0: pay now, 1: at the hotel): the guest details screen.
     */
    public static GuestDetailActivity guests(int payOption) throws Exception {
        HotelDetailActivity detail = openHotel(searchGoa(home(), 2), "Sea Breeze Resort").get();
        StandInApp.press(detail.binding.bBookHotel);
        RoomSelectActivity select = next(detail, RoomSelectActivity.class);
        AlertDialog before = ShadowAlertDialog.getLatestAlertDialog();
        tapRow(select.findViewById(R.id.lvRoomTypes), R.id.tvRoomName, "Deluxe Room [ Room Only ]");
        shadowOf(alertAfter(before)).clickOnItem(payOption);
        return next(select, GuestDetailActivity.class);
    }

    /** Waits for the answer's alert: the first one shown after the given one, other than a progress dialog. */
    public static AlertDialog alertAfter(AlertDialog before) {
        StandInApp.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != before
                && !(ShadowAlertDialog.getLatestAlertDialog() instanceof ProgressDialog));
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    /** Taps the row of the list whose text view holds the text. */
    public static void tapRow(ListView list, int textView, String text) {
        shadowOf(list).populateItems();
        for (int i = 0; i < list.getCount(); i++) {
            View row = list.getAdapter().getView(i, null, list);
            if (text.equals(((TextView) row.findViewById(textView)).getText().toString())) {
                list.performItemClick(row, i, list.getItemIdAtPosition(i));
                idle();
                return;
            }
        }
        throw new AssertionError(text + " not listed");
    }

    /** The visible texts of the activity's window. */
    public static String screen(Activity activity) {
        return StandInApp.texts(activity.getWindow().getDecorView());
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static <T extends View> void find(View view, Class<T> type, List<T> found) {
        if (type.isInstance(view)) {
            found.add(type.cast(view));
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                find(((ViewGroup) view).getChildAt(i), type, found);
            }
        }
    }
}
