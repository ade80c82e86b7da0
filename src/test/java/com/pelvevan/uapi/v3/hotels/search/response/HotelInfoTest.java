/*
 * Checks that a shortlisted hotel matches the one on screen.
 */
package com.pelvevan.uapi.v3.hotels.search.response;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.google.gson.Gson;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;

public class HotelInfoTest {

    @Test
    public void aStoredShortlistedHotelMatchesTheOneOnScreen() {
        Gson gson = new Gson();
        HotelInfo onScreen = gson.fromJson("{\"hotelId\":77,\"name\":\"Sea View\",\"starRating\":4}", HotelInfo.class);
        List<HotelInfo> shortlist = new ArrayList<>();
        shortlist.add(gson.fromJson("{\"hotelId\":12,\"name\":\"Hill Top\"}", HotelInfo.class));
        // This copy goes through JSON and back, so it is a separate object; the remove below
        // succeeds only if HotelInfo equality compares content rather than identity.
        shortlist.add(gson.fromJson(gson.toJson(onScreen), HotelInfo.class));

        assertTrue(shortlist.remove(onScreen));
        assertEquals(1, shortlist.size());
        // The other hotel is left untouched, so remove took only the matching entry.
        assertEquals(Integer.valueOf(12), shortlist.get(0).getHotelId());
    }
}
