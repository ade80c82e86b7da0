package app.zenvivel.common.edittext.autocompletename;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import app.common.PassengerDetail;
import app.db.PassengerDetailDB;
import app.zenvivel.categories.CategoryActivity;
import app.zenvivel.util.SavePassengerDetail;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import travelapi.StandInApp;
import travelapi.TravelApiServer;

/** P-3: a passenger name field offers the signed-in user's co-travellers from the third letter typed. */
@RunWith(RobolectricTestRunner.class)
public class NameAutoCompleteTest {

    @Test
    public void typingANameOffersMatchingCoTravellers() throws Exception {
        TravelApiServer api = StandInApp.server();
        CategoryActivity home = StandInApp.home(StandInApp.launcher(new Intent(Intent.ACTION_MAIN)));
        StandInApp.signIn(home, "asha.rao@example.com", "asha@12345");
        // the travellers Asha keeps on this device, saved to her account
        for (String[] name : new String[][] {{"Rahul", "Rao"}, {"Rakesh", "Menon"}, {"Meera", "Rao"}}) {
            PassengerDetail traveller = new PassengerDetail();
            traveller.setPassengerFirstName(name[0]);
            traveller.setPassengerLastName(name[1]);
            PassengerDetailDB.add(home, traveller, null);
        }
        new SavePassengerDetail(home).executeSavePassengerRequest();
        StandInApp.waitFor(() -> api.data.user("asha.rao@example.com").travellers != null);

        NameEditTextAutoComplete firstName = new NameEditTextAutoComplete(home);
        firstName.setText("Ra");
        firstName.setText("Rak");
        StandInApp.waitFor(() -> firstName.adapter.getCount() > 0);
        assertEquals(1, firstName.adapter.getCount());
        assertEquals("Rakesh Menon", firstName.adapter.getItem(0).getName());

        firstName.setText("Mee");
        StandInApp.waitFor(() -> firstName.adapter.getItem(0).getName().startsWith("Meera"));
        assertEquals(1, firstName.adapter.getCount());
    }
}
