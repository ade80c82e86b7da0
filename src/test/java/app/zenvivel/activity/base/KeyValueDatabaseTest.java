/*
 * Checks KeyValueDatabase on one key of GKeyValueDatabase: a key with nothing stored gives null, a
 * second save for the same key replaces the first, and getValuesList splits the stored text on
 * "|".
 */
package app.zenvivel.activity.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Context;
import app.common.response.GKeyValueDatabase;
import java.util.Arrays;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import travelapi.StandInApp;

@RunWith(RobolectricTestRunner.class)
public class KeyValueDatabaseTest {

    private final Context context = RuntimeEnvironment.getApplication();

    @Before
    public void freshProcess() {
        // Resetting the process before each test is what lets the first read come back null.
        StandInApp.freshProcess();
    }

    @Test
    public void configValuesAreStoredReplacedAndSplitIntoLists() {
        assertNull(KeyValueDatabase.getValueFor(context, GKeyValueDatabase.KEY.FLIGHT_LINKS));

        KeyValueDatabase.saveKeyValue(context, GKeyValueDatabase.KEY.FLIGHT_LINKS.getKeyValue("FLIGHT_SEARCH|FARE_RULE"));
        KeyValueDatabase.saveKeyValue(context, GKeyValueDatabase.KEY.FLIGHT_LINKS.getKeyValue("FLIGHT_SEARCH | FLIGHT_BLOCK |"));

        assertEquals("FLIGHT_SEARCH | FLIGHT_BLOCK |", KeyValueDatabase.getValueFor(context, GKeyValueDatabase.KEY.FLIGHT_LINKS));
        // Worked case: "FLIGHT_SEARCH | FLIGHT_BLOCK |" gives two items, with the spaces around
        // each trimmed and the empty piece after the last bar dropped.
        assertEquals(Arrays.asList("FLIGHT_SEARCH", "FLIGHT_BLOCK"),
                KeyValueDatabase.getValuesList(context, GKeyValueDatabase.KEY.FLIGHT_LINKS));
    }
}
