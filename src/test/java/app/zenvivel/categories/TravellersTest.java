package app.zenvivel.categories;

import static org.junit.Assert.assertEquals;

import android.app.AlertDialog;
import android.content.Intent;
import android.widget.ListAdapter;
import app.common.PassengerDetail;
import app.db.PassengerDetailDB;
import app.zenvivel.util.SavePassengerDetail;
import com.google.gson.JsonArray;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import travelapi.StandInApp;
import travelapi.TravelApiServer;

/** The saved travellers come from the server at sign-in, show in the TRAVELLERS row and go back to it. */
@RunWith(RobolectricTestRunner.class)
public class TravellersTest {

    @Test
    public void travellersSavedOnTheServerShowAfterSignInAndNewOnesAreSavedBack() throws Exception {
        TravelApiServer api = StandInApp.server();
        CategoryActivity home = StandInApp.home(StandInApp.launcher(new Intent(Intent.ACTION_MAIN)));
        StandInApp.signIn(home, "vikram.shah@example.com", "vikram@2024");
        // The travellers download after sign-in, so the test waits for both before opening the
        // drawer row.
        StandInApp.waitFor(() -> PassengerDetailDB.all(home).size() == 2);

        StandInApp.tapDrawerRow(home, NavDrawerItem.DRAWER_ACTON.TRAVELLERS);
        ListAdapter shown = ShadowAlertDialog.getLatestAlertDialog().getListView().getAdapter();
        assertEquals(2, shown.getCount());
        // Index 1 is the second of the two server travellers.
        assertEquals("Kabir", ((PassengerDetail) shown.getItem(1)).getPassengerFirstName());

        // a traveller the passenger form keeps; the payment page sends the list when it opens
        PassengerDetailDB.add(home, new PassengerDetail("Mrs", "Lata", "Shah", "64"), null);
        new SavePassengerDetail(home).executeSavePassengerRequest();
        // The new traveller is expected last, at index 2, as the assertion below reads it.
        StandInApp.waitFor(() -> api.data.users.get("U1002").travellers.getAsJsonObject()
                .getAsJsonArray("passengerDetails").size() == 3);
        JsonArray saved = api.data.users.get("U1002").travellers.getAsJsonObject().getAsJsonArray("passengerDetails");
        assertEquals("Lata", saved.get(2).getAsJsonObject().get("firstName").getAsString());
    }
}
