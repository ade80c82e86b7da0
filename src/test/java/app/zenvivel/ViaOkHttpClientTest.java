/*
 * Builds a ViaOkHttpClient for the bill-payment categories link against the TravelApiServer from
 * StandInApp.server(), gives it two caller parameters and calls addCommonParams before reading
 * geturl. The URL must hold the link's path with "/all" appended, the caller's values
 * form-encoded, and the common user_token, platform and app_type. The caller's own device_id must
 * survive: the common set overwrites it neither in the URL nor in the caller's map.
 */
package app.zenvivel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import app.common.HttpLinks;
import app.zenvivel.categories.CategoryActivity;
import java.util.HashMap;
import java.util.Map;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import travelapi.StandInApp;
import travelapi.TravelApiServer;

/** The request rules every job rests on: the host, the query and the common parameters. */
@RunWith(RobolectricTestRunner.class)
public class ViaOkHttpClientTest {

    private TravelApiServer api;

    @Before
    public void pointAtStandInServer() throws Exception {
        api = StandInApp.server();
    }

    @Test
    public void commonParametersJoinTheCallersWithoutReplacingThem() {
        CategoryActivity home = StandInApp.home(StandInApp.launcher(new Intent(Intent.ACTION_MAIN)));
        Map<String, Object> params = new HashMap<>();
        params.put("category", "Water & Gas");
        params.put("device_id", "chosen-by-caller");
        ViaOkHttpClient<app.billpayment.BillPaymentBillerDetailsObject> client = new ViaOkHttpClient<>(home,
                HttpLinks.LINK.BILL_PAYMENT_CATEGORIES_LIST, params, null, "", "", "/all");
        client.addCommonParams();

        String url = client.geturl();
        // Every parameter is written with a leading "&", the first one included, so the query
        // starts "?&".
        assertTrue(url, url.startsWith(api.address() + "/api/v1/bill-payments/categories/all?&"));
        assertTrue(url, url.contains("&category=Water+%26+Gas"));
        assertTrue(url, url.contains("&device_id=chosen-by-caller"));
        assertTrue(url, url.contains("&user_token=-1") && url.contains("&platform=Android") && url.contains("&app_type=B2C"));
        assertEquals("chosen-by-caller", params.get("device_id"));
    }
}
