package app.zenvivel.categories.billpayment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;
import app.via.library.R;
import app.zenvivel.activity.paymentoption.BookingPaymentOptionActivity;
import app.zenvivel.categories.BillPaymentActivity;
import app.zenvivel.categories.CategoryActivity;
import app.zenvivel.categories.NavDrawerItem;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import travelapi.StandInApp;

/** G-1: pay a utility bill: category, biller, the bill's inputs, the bill fetched, the payment page. */
@RunWith(RobolectricTestRunner.class)
public class BillPaymentTest {

    @Before
    public void signedInInIndia() throws Exception {
        StandInApp.server();
    }

    @Test
    public void aFetchedBillOpensThePaymentPage() {
        BookingPaymentOptionActivity payment = payBill("BSES Rajdhani Power", "100200300", "1450");

        String page = StandInApp.texts(payment.getWindow().getDecorView());
        assertTrue(page, page.contains("BSES Rajdhani Power") && page.contains("caNumber-100200300"));
        assertEquals("₹1,450", payment.binding.tvFinalAmount.getText().toString());
        assertTrue(payment.binding.llCreditOptionTitle.isShown());
    }

    /**
     * A signed-in person opens Bill Payments from the drawer, picks Electricity and the biller,
     * types the account and amount and pays: the payment page, once its methods are loaded.
     */
    public static BookingPaymentOptionActivity payBill(String biller, String account, String amount) {
        CategoryActivity home = StandInApp.signedInHome();
        StandInApp.tapDrawerRow(home, NavDrawerItem.DRAWER_ACTON.VAS);
        BillPaymentActivity bills = Robolectric.buildActivity(BillPaymentActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();

        BillPaymentInputDetailActivity inputs = StandInApp.next(bills, BillPaymentInputDetailActivity.class,
                () -> pick(bills.billPaymentFragmentHandler.bpCategory, "Electricity", bills.billPaymentFragmentHandler.bpSubCategory, biller));
        StandInApp.waitFor(() -> inputs.findViewById(1) != null);
        ((EditText) inputs.findViewById(0)).setText(account);
        ((EditText) inputs.findViewById(1)).setText(amount);
        BookingPaymentOptionActivity payment = StandInApp.next(inputs, BookingPaymentOptionActivity.class,
                () -> inputs.findViewById(R.id.billPaySecurely).performClick());
        StandInApp.waitFor(() -> payment.binding.llNetBankingOptionTitle.isShown());
        return payment;
    }

    /** Taps the row showing category, then the row showing biller in the list it opens. */
    static void pick(ListView categories, String category, ListView billers, String biller) {
        StandInApp.waitFor(() -> categories.getAdapter() != null);
        StandInApp.clickRow(categories, category);
        StandInApp.clickRow(billers, biller);
    }
}
