/*
 * Checks dates in the Gson from buildGson: the yyyy-MM-dd form is parsed, another form leaves the
 * field null instead of failing the whole object, and a date is written back as yyyy-MM-dd.
 */
package com.pelvevan.uapi.helper.gson;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.pelvevan.uapi.common.Passport;
import java.text.SimpleDateFormat;
import org.junit.Test;

public class GsonWrapperTest {

    @Test
    public void parsesApiDatesAndDropsUnreadableOnes() throws Exception {
        Passport passport = GsonWrapper.buildGson().fromJson(
                "{\"number\":\"Z123\",\"expiryDate\":\"2031-05-17\",\"issuanceDate\":\"17/05/2021\"}", Passport.class);

        assertEquals("Z123", passport.getNumber());
        assertEquals(new SimpleDateFormat("yyyy-MM-dd").parse("2031-05-17"), passport.getExpiryDate());
        assertNull(passport.getIssuanceDate());
        assertEquals("\"2031-05-17\"", GsonWrapper.buildGson().toJson(passport.getExpiryDate()));
    }
}
