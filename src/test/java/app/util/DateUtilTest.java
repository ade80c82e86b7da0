/*
 * Checks DateUtil with the two date forms it reads: yyyy-MM-dd from the API, which must round-trip
 * through getDateForViaApi, and dd/MM/yyyy birth dates, while text in neither form gives null.
 */
package app.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.util.Calendar;
import org.junit.Test;

public class DateUtilTest {

    @Test
    public void readsApiAndTravellerDatesAndRejectsOthers() {
        Calendar onward = DateUtil.extractCalendarFromViaApi("2027-01-09");
        assertEquals(2027, onward.get(Calendar.YEAR));
        // Calendar months are zero-based, so the 01 in the string has to come out as JANUARY,
        // which is 0.
        assertEquals(Calendar.JANUARY, onward.get(Calendar.MONTH));
        assertEquals(9, onward.get(Calendar.DAY_OF_MONTH));
        assertEquals("2027-01-09", DateUtil.getDateForViaApi(onward.getTimeInMillis()));

        Calendar dob = DateUtil.getCalendarFromTimeInMills(DateUtil.getDateFromPaxDOB("25/12/1990"));
        assertEquals(1990, dob.get(Calendar.YEAR));
        assertEquals(Calendar.DECEMBER, dob.get(Calendar.MONTH));

        assertNull(DateUtil.extractCalendarFromViaApi("next friday"));
    }
}
