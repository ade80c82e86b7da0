package app.hotel.activity.hoteldetail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import app.hotel.HotelSteps;
import app.via.library.R;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

/** E-3, E-5: a hotel's details, then its rooms, the reprice of one and how to pay for it. */
@RunWith(RobolectricTestRunner.class)
public class HotelDetailTest {

    @Test
    public void detailsShowContentAmenitiesReviewsAndTheStaysLowestPrice() throws Exception {
        HotelDetailActivity detail = HotelSteps.openHotel(HotelSteps.searchGoa(HotelSteps.home(), 2), "Sea Breeze Resort").get();

        String screen = HotelSteps.screen(detail);
        System.out.println(screen);
        for (String shown : new String[] {"Beach Road, Calangute, Goa 403516", "4.0 star", "A garden resort two minutes from Calangute beach.",
                "Amenities: Free Wi-Fi, Swimming pool, Restaurant, Spa, Room service", "Rating 4.0 (3 reviews)",
                // two rooms, three nights of the cheapest rate with tax: 2 x 3 x 4200 + 12%
                "From ₹28,224", "Select room"}) {
            assertTrue(shown + "\n" + screen, screen.contains(shown));
        }
        shadowOf(detail).clickMenuItem(R.id.action_share);
        assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
    }
}
