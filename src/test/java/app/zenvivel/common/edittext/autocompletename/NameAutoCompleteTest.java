package app.zenvivel.common.edittext.autocompletename;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import app.zenvivel.categories.CategoryActivity;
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
        // the travellers Asha saved before (what a save of her travellers leaves on the server)
        api.data.user("asha.rao@example.com").travellers = "{\"passengerDetails\":[{\"firstName\":\"Rahul\",\"lastName\":\"Rao\"},"
                + "{\"firstName\":\"Rakesh\",\"lastName\":\"Menon\"},{\"firstName\":\"Meera\",\"lastName\":\"Rao\"}]}";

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
