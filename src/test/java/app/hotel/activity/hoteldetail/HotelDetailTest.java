/*
 * Tests the hotel detail and room selection screens after a Goa search. The first test checks the
 * details screen texts and that sharing opens a dialog. The other two open the room list, read its
 * rows through rooms, and tap a rate. In one, the tapped rate is repriced and offered two ways to
 * pay. In the other, the room is booked first through the server's HTTP booking endpoint, and it
 * drops off the list.
 */
package app.hotel.activity.hoteldetail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;
import app.hotel.HotelSteps;
import app.hotel.activity.guestdetail.GuestDetailActivity;
import app.util.Util;
import app.via.library.R;
import com.pelvevan.uapi.v3.hotels.reprice.HotelRepriceResponse;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import travelapi.StandInApp;

/** A hotel's details, then its rooms, the reprice of one and how to pay for it. */
@RunWith(RobolectricTestRunner.class)
public class HotelDetailTest {

    @Test
    public void detailsShowContentAmenitiesReviewsAndTheStaysLowestPrice() throws Exception {
        // openHotel has already waited until the rooms are priced, so the lowest-price text is
        // present.
        HotelDetailActivity detail = HotelSteps.openHotel(HotelSteps.searchGoa(HotelSteps.home(), 2), "Sea Breeze Resort").get();

        String screen = HotelSteps.screen(detail);
        for (String shown : new String[] {"Beach Road, Calangute, Goa 403516", "4.0 star", "A garden resort two minutes from Calangute beach.",
                "Amenities: Free Wi-Fi, Swimming pool, Restaurant, Spa, Room service", "Rating 4.0 (3 reviews)",
                // two rooms, three nights of the cheapest rate with tax: 2 x 3 x 4200 + 12%
                "From ₹28,224", "Select room"}) {
            // Each expected text is checked on its own, and the failure message carries the whole
            // screen to show what was there instead.
            assertTrue(shown + "\n" + screen, screen.contains(shown));
        }
        shadowOf(detail).clickMenuItem(R.id.action_share);
        // Sharing is checked only as far as a dialog being shown.
        assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
    }

    /** Rows of the room list: name and price. */
    static String rooms(RoomSelectActivity select) {
        // Each row below is built from the adapter with no recycled view. The texts therefore come
        // from the room data even if the list has laid nothing out. An empty adapter gives the
        // empty string.
        ListView list = select.findViewById(R.id.lvRoomTypes);
        StringBuilder rows = new StringBuilder();
        for (int i = 0; i < select.roomAdapter.getCount(); i++) {
            View row = select.roomAdapter.getView(i, null, list);
            rows.append(((TextView) row.findViewById(R.id.tvRoomName)).getText()).append(" | ")
                    .append(((TextView) row.findViewById(R.id.tvRoomPrice)).getText()).append('\n');
        }
        return rows.toString();
    }

    /** Sea Breeze Resort, two rooms of two adults: its room list. */
    static RoomSelectActivity seaBreezeRooms() throws Exception {
        HotelDetailActivity detail = HotelSteps.openHotel(HotelSteps.searchGoa(HotelSteps.home(), 2), "Sea Breeze Resort").get();
        // This button is the one openHotel waited on until it had a listener, and it starts the
        // room list.
        StandInApp.press(detail.binding.bBookHotel);
        return HotelSteps.next(detail, RoomSelectActivity.class);
    }

    @Test
    public void aTappedRoomIsRepricedAndOffersPayNowOrAtTheHotel() throws Exception {
        // The breakfast rate below is priced the same way as the room-only rate: 2 rooms x 3
        // nights x 4800 is 28800, plus 12 percent gives 32256.
        RoomSelectActivity select = seaBreezeRooms();
        // each rate of the deluxe room is a row, cheapest first; the one suite can't take two rooms
        assertEquals("Deluxe Room [ Room Only ] | ₹28,224\nDeluxe Room [ Breakfast ] | ₹32,256\n", rooms(select));

        // Keeping the current alert lets alertAfter wait for the new one the reprice answer
        // brings, rather than an older alert or a progress dialog.
        AlertDialog before = ShadowAlertDialog.getLatestAlertDialog();
        HotelSteps.tapRow(select.findViewById(R.id.lvRoomTypes), R.id.tvRoomName, "Deluxe Room [ Room Only ]");
        AlertDialog options = HotelSteps.alertAfter(before);
        String shown = StandInApp.texts(options.getWindow().getDecorView());
        // The pay-at-hotel line shows the repriced total of 28224 in INR.
        assertTrue(shown, shown.contains("Select how to pay") && shown.contains("Pay Now")
                && shown.contains("Pay@Hotel") && shown.contains("Pay 28224 INR at the hotel on arrival"));
        // Item 1 is the pay-at-hotel choice.
        shadowOf(options).clickOnItem(1);

        Intent guests = shadowOf(select).getNextStartedActivity();
        assertEquals(GuestDetailActivity.class.getName(), guests.getComponent().getClassName());
        assertEquals("Pay@Hotel", guests.getStringExtra("Hotel_book_option"));
        HotelRepriceResponse repriced = Util.parseGson(HotelRepriceResponse.class, guests.getStringExtra("hotel_reprice_response_v3"));
        // The reprice response reaches the guest screen as JSON in the intent and still holds the
        // total.
        assertEquals(28224.0, repriced.getHotelResult().getRoomResults().get(0).getDisplayPrice(), 0);
    }

    @Test
    public void aRoomSoldToSomeoneElseMeanwhileIsTakenOffTheList() throws Exception {
        // This search checks in on the 20th instead of the 10th, still for two rooms of two
        // adults, and opens Baga Bay Inn.
        HotelDetailActivity detail = HotelSteps.openHotel(HotelSteps.searchGoa(HotelSteps.home(), 2, 20), "Baga Bay Inn").get();
        StandInApp.press(detail.binding.bBookHotel);
        RoomSelectActivity select = HotelSteps.next(detail, RoomSelectActivity.class);
        // There is one standard rate: 2 rooms x 3 nights x 2600 is 15600, plus 12 percent gives
        // 17472.
        assertEquals("Standard Room | ₹17,472\n", rooms(select));

        // another customer books the inn's two rooms for the same nights
        String key = select.roomAdapter.getItem(0).getRatePlans().get(0).getItineraryKey();
        // server is the one HotelSteps.home pointed the app at, so this booking changes the same
        // data the app's reprice is checked against.
        HttpURLConnection other = (HttpURLConnection) new URL(HotelSteps.server.address() + "/api/v1/hotels/book").openConnection();
        other.setDoOutput(true);
        other.setRequestProperty("Content-Type", "application/json");
        // The body uses the itinerary key of the listed rate plan and has one pax entry for each
        // of the two rooms.
        other.getOutputStream().write(("{\"bookingKey\":\"" + key + "\",\"roomPaxDetails\":[{\"paxDetails\":[{\"firstName\":\"Ana\",\"lastName\":\"Rao\"}]},"
                + "{\"paxDetails\":[{\"firstName\":\"Ben\",\"lastName\":\"Rao\"}]}],\"deliveryData\":{\"email\":\"ana@mail.example\",\"mobile\":\"9800000001\"}}")
                .getBytes(StandardCharsets.UTF_8));
        // Confirms the other booking was accepted before the app tries its reprice.
        assertEquals(200, other.getResponseCode());

        AlertDialog before = ShadowAlertDialog.getLatestAlertDialog();
        HotelSteps.tapRow(select.findViewById(R.id.lvRoomTypes), R.id.tvRoomName, "Standard Room");
        assertTrue(StandInApp.texts(HotelSteps.alertAfter(before).getWindow().getDecorView())
                .contains("The selected room is no longer available."));
        // After the failed reprice, the room is gone and the list is empty.
        assertEquals("", rooms(select));
        // No guest screen is started for a room that could not be repriced.
        assertFalse(String.valueOf(shadowOf(select).getNextStartedActivity()).contains("GuestDetailActivity"));
    }
}
