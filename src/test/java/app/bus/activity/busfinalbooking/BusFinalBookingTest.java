/*
 * Drives a bus booking from the bank's page to the status screen and checks both outcomes. The
 * helper status reads the page the bank's WebView last loaded and pulls the return address out of
 * it. When paid, it marks the matching payment as paid in the server's data. It then reports that
 * address to the WebView client as starting, and returns the BusFinalBookingActivity that follows.
 * Each test reaches the bank's page through BusSeatBlockingTest.payByBank on its own weekday, then
 * checks either the retry offer or the shared ticket.
 */
package app.bus.activity.busfinalbooking;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;
import android.webkit.WebView;
import android.widget.TextView;
import app.bus.activity.bussearchresult.BusSearchTest;
import app.bus.activity.confirmbooking.BusSeatBlockingTest;
import app.bus.activity.passengerdetail.BusPassengerDetailActivity;
import app.via.library.R;
import app.zenvivel.activity.finalpayment.WebViewPaymentActivity;
import java.util.Calendar;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import travelapi.StandInApp;

/** The bank's page returns to the bus booking's status, polled from the order: not paid offers to retry, paid is confirmed and shared. */
@RunWith(RobolectricTestRunner.class)
public class BusFinalBookingTest {

    /** The status screen the bank's page returns to, once the order's status is shown. */
    private static BusFinalBookingActivity status(WebViewPaymentActivity bank, boolean paid) throws Exception {
        WebView web = bank.findViewById(R.id.wvPayment);
        String page = StandInApp.browse(shadowOf(web).getLastLoadedUrl());
        // The pattern captures everything after url= up to the next double quote, so the page must
        // carry its return link in that form; the assertion stops the helper early when it does
        // not.
        Matcher back = Pattern.compile("url=([^\"]+)\"").matcher(page);
        assertTrue(back.find());
        if (paid) {
            // billing answers unpaid; a test alone may say the bank took it
            StandInApp.server().data.payments.get(back.group(1).replaceAll(".*reference=", "")).addProperty("status", "PAID");
        }
        // The return address is handed to the client's onPageStarted, as a browser would report a
        // redirect, and the status screen comes back through StandInApp.next from that action.
        BusFinalBookingActivity status = StandInApp.next(bank, BusFinalBookingActivity.class,
                () -> shadowOf(web).getWebViewClient().onPageStarted(web, back.group(1), null));
        // Waiting for any non-empty status text keeps callers from reading the status before the
        // order's answer has been shown.
        StandInApp.waitFor(() -> ((TextView) status.findViewById(R.id.tvStatus)).getText().length() > 0);
        return status;
    }

    @Test
    public void anUnpaidBookingIsNotConfirmedAndTheRetryGoesBackToThePassengers() throws Exception {
        BusFinalBookingActivity status = status(BusSeatBlockingTest.payByBank(BusSearchTest.next(Calendar.THURSDAY)), false);

        assertEquals("Not confirmed", ((TextView) status.findViewById(R.id.tvStatus)).getText().toString());
        String screen = StandInApp.texts(status.getWindow().getDecorView());
        assertTrue(screen, screen.contains("Booking ID: BUS") && screen.contains("Kaveri Travels") && screen.contains("Pickup: Guindy 07:25")
                && screen.contains("Ms Asha Rao, age 34") && screen.contains("Mr Vikram Rao, age 36"));
        // The retry offer is read as the latest dialog; its Yes sits on the negative button, so
        // pressing BUTTON_NEGATIVE accepts the retry.
        AlertDialog retry = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(shadowOf(retry).getMessage().toString().startsWith("Your payment did not go through. Would you like to try again?"));
        assertEquals("Yes", retry.getButton(DialogInterface.BUTTON_NEGATIVE).getText().toString());
        StandInApp.press(retry.getButton(DialogInterface.BUTTON_NEGATIVE));
        // Idling the main looper lets the click's posted work run before the started activity is
        // read.
        shadowOf(Looper.getMainLooper()).idle();
        Intent again = shadowOf(status).getNextStartedActivity();
        assertEquals(BusPassengerDetailActivity.class.getName(), again.getComponent().getClassName());
        // Accepting the retry also finishes the status screen, so it does not stay behind the
        // passenger screen.
        assertTrue(status.isFinishing());
    }

    @Test
    public void aPaidBookingIsConfirmedAndItsTicketShared() throws Exception {
        BusFinalBookingActivity status = status(BusSeatBlockingTest.payByBank(BusSearchTest.next(Calendar.FRIDAY)), true);

        assertEquals("Confirmed", ((TextView) status.findViewById(R.id.tvStatus)).getText().toString());
        // an app that shares text
        StandInApp.installApp("com.example.chat", new IntentFilter(Intent.ACTION_SEND, "text/plain"));
        // The share is read back from the intent sent to the installed package, which can receive
        // it only because its filter accepts ACTION_SEND with text/plain.
        StandInApp.press(status.findViewById(R.id.tvShareTicket));
        String text = StandInApp.sharedThrough(status, "com.example.chat").getStringExtra(Intent.EXTRA_TEXT);
        // Travellers appear as first names one per line, and the fare appears with a rupee sign
        // and a thousands separator.
        assertTrue(text, text.contains("Kaveri Travels") && text.contains("Chennai - Bangalore") && text.contains("Asha\nVikram")
                && text.contains("₹1,300") && text.contains("Pickup:Guindy at 07:25"));
    }
}
