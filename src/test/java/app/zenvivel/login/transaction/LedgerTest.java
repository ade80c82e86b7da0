/*
 * Checks the agent's transaction ledger. The test opens the transaction section from the drawer of
 * a signed-in agent's home. It creates the started TransactionRetrieveActivity from its intent,
 * then waits for the list adapter, which is set once the server's answer has come. It then checks
 * the total, the row count, and the order and text of every row.
 */
package app.zenvivel.login.transaction;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;
import app.via.library.R;
import app.zenvivel.categories.CategoryActivity;
import app.zenvivel.categories.NavDrawerItem;
import app.zenvivel.categories.orders.MyTripsTest;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import travelapi.StandInApp;

/** The agent's account: deposits and bookings of the last days, each with the balance after it. */
@RunWith(RobolectricTestRunner.class)
public class LedgerTest {

    @Test
    public void theLedgerListsDepositsAndBookingsWithTheirBalances() throws Exception {
        CategoryActivity home = MyTripsTest.signedIn(MyTripsTest.AGENT);
        MyTripsTest.openSection(home, NavDrawerItem.DRAWER_ACTON.TRANSACTION);
        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals(TransactionRetrieveActivity.class.getName(), next.getComponent().getClassName());
        // Robolectric only records the started intent, so the test builds the activity from that
        // intent to run it.
        TransactionRetrieveActivity ledger = Robolectric.buildActivity(TransactionRetrieveActivity.class, next).setup().get();
        ListView records = ledger.findViewById(R.id.lvTransactions);
        StandInApp.waitFor(() -> records.getAdapter() != null);

        // The total shown equals the balance after the last record.
        assertEquals("₹48,500", ((TextView) ledger.findViewById(R.id.tvTotalAmount)).getText().toString());
        assertEquals(3, records.getAdapter().getCount());
        StringBuilder rows = new StringBuilder();
        for (int i = 0; i < records.getAdapter().getCount(); i++) {
            rows.append(StandInApp.texts(records.getAdapter().getView(i, null, records)));
        }
        // The balances must chain: 25,000 − 9,120 = 15,880, and 15,880 + 32,620 = 48,500. The (?s)
        // flag lets .* cross the newlines that texts puts between views, and the pattern fixes the
        // order of the rows.
        assertTrue(rows.toString(), rows.toString().matches("(?s).*Deposit by bank transfer.*₹25,000.*Balance: ₹25,000"
                + ".*Booking FLIGHT.*FL2612054.*₹-9,120.*Balance: ₹15,880.*Deposit by cheque.*₹32,620.*Balance: ₹48,500.*"));
    }
}
