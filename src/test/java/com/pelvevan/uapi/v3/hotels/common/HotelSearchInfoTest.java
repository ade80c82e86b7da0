/*
 * Checks how many passenger details a search needs.
 */
package com.pelvevan.uapi.v3.hotels.common;

import static org.junit.Assert.assertEquals;

import com.google.gson.Gson;
import org.junit.Test;

public class HotelSearchInfoTest {

    @Test
    public void aRoomOfAdultsOnlyCountsTheAdultsWhoseNamesAreAskedFor() {
        HotelSearchInfo info = new Gson().fromJson("{\"rooms\":[{\"adults\":[{\"nameRequired\":true},{\"nameRequired\":true}]},"
                + "{\"adults\":[{\"nameRequired\":true}],\"children\":[{\"nameRequired\":true},{\"nameRequired\":false}]}]}",
                HotelSearchInfo.class);
        // The expected count is 2 + 1 + 1 = 4: both adults of the first room, plus the second
        // room's adult and its one child marked true.
        assertEquals(4, info.getNumberOfRequiredPassengerDetail());
    }
}
