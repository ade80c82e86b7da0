/*
 * Saves two travellers through PassengerDetailDB, reads them back, removes one and checks what is
 * left; the @Before step calls StandInApp.freshProcess so that each test starts from the same
 * state.
 */
package app.db;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import app.common.PassengerDetail;
import java.util.Arrays;
import java.util.List;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import travelapi.StandInApp;

@RunWith(RobolectricTestRunner.class)
public class PassengerDetailDBTest {

    @Before
    public void freshProcess() {
        StandInApp.freshProcess();
    }

    @Test
    public void savedTravellersAreKeptUntilRemovedByFirstName() {
        Context context = RuntimeEnvironment.getApplication();
        PassengerDetail asha = new PassengerDetail("Ms", "Asha", "Rao", "31");
        PassengerDetail vikram = new PassengerDetail("Mr", "Vikram", "Sen", "44");

        assertTrue(PassengerDetailDB.addAll(context, Arrays.asList(asha, vikram)));
        // Polls all() until it returns both rows, so the reads below do not run ahead of the save.
        StandInApp.waitFor(() -> PassengerDetailDB.all(context).size() == 2);
        List<PassengerDetail> saved = PassengerDetailDB.all(context);
        assertEquals(2, saved.size());
        // The constructor was given no passport, so the stored row reads back an empty string.
        assertEquals("", saved.get(0).getPassport());

        // remove returns the count of rows it deleted as an Integer, here one.
        assertEquals(Integer.valueOf(1), PassengerDetailDB.remove(context, asha));
        saved = PassengerDetailDB.all(context);
        assertEquals(1, saved.size());
        assertEquals("Sen", saved.get(0).getPassengerLastName());
    }
}
