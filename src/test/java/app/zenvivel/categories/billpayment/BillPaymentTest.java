package app.zenvivel.categories.billpayment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import android.widget.LinearLayout;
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
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import travelapi.StandInApp;

/** Pay a utility bill: category, biller, the bill's inputs, the bill fetched, the payment page, and the bill repeated from the history. */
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
        // the card option shows once the page has laid out the methods it was given
        StandInApp.waitFor(() -> payment.binding.llCreditOptionTitle.isShown());
    }

    @Test
    public void anEarlierBillIsRepeatedFromTheHistory() {
        CategoryActivity home = StandInApp.signedInHome();
        ActivityController<BillPaymentActivity> screen = openBills(home);
        submitBill(screen.get(), "Maharashtra State Electricity", "170012345678", "2310");

        // back on the bill screen its history lists the bill; tapping it opens the biller's form filled in
        screen.pause().resume();
        shadowOf(screen.get()).clickMenuItem(R.id.history);
        ListView history = screen.get().findViewById(R.id.lvBill_payment_history);
        assertEquals(1, history.getAdapter().getCount());
        BillPaymentInputDetailActivity again = StandInApp.next(screen.get(), BillPaymentInputDetailActivity.class,
                () -> StandInApp.clickRow(history, "Maharashtra State Electricity"));
        StandInApp.waitFor(() -> again.findViewById(2) != null);
        assertEquals("170012345678", ((EditText) again.findViewById(0)).getText().toString());
        assertEquals("2310", ((EditText) again.findViewById(2)).getText().toString());

        // the billing unit is shorter than the biller asks: the code's message
        ((EditText) again.findViewById(1)).setText("47");
        StandInApp.press(again.findViewById(R.id.billPaySecurely));
        assertEquals("Billing Unit should be at least 4 characters.",
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
    }

    /**
     * A signed-in person opens Bill Payments from the drawer, picks Electricity and the biller,
     * types the account and amount and pays: the payment page, once its methods are loaded.
     */
    public static BookingPaymentOptionActivity payBill(String biller, String account, String amount) {
        return submitBill(openBills(StandInApp.signedInHome()).get(), biller, account, amount);
    }

    /** The drawer's Bill Payments. */
    public static ActivityController<BillPaymentActivity> openBills(CategoryActivity home) {
        StandInApp.tapDrawerRow(home, NavDrawerItem.DRAWER_ACTON.VAS);
        ActivityController<BillPaymentActivity> bills = Robolectric.buildActivity(BillPaymentActivity.class,
                shadowOf(home).getNextStartedActivity()).setup();
        // the payment page reads the top-up payment options this screen fetches
        StandInApp.waitFor(() -> app.zenvivel.activity.base.KeyValueDatabase.getPaymentConfigurationResponse(bills.get(),
                app.common.response.GKeyValueDatabase.KEY.PAYMENT_TOPUP_ATTR) != null);
        return bills;
    }

    /** Electricity, the biller, its account and amount (its last field), pay: the payment page once its methods are loaded. */
    public static BookingPaymentOptionActivity submitBill(BillPaymentActivity bills, String biller, String account, String amount) {
        BillPaymentInputDetailActivity inputs = StandInApp.next(bills, BillPaymentInputDetailActivity.class,
                () -> pick(bills.billPaymentFragmentHandler.bpCategory, "Electricity", bills.billPaymentFragmentHandler.bpSubCategory, biller));
        StandInApp.waitFor(() -> inputs.findViewById(1) != null);
        int last = ((LinearLayout) inputs.findViewById(R.id.ll_dynamic)).getChildCount() - 1;
        ((EditText) inputs.findViewById(0)).setText(account);
        for (int i = 1; i < last; i++) {
            ((EditText) inputs.findViewById(i)).setText("4701");
        }
        ((EditText) inputs.findViewById(last)).setText(amount);
        BookingPaymentOptionActivity payment = StandInApp.next(inputs, BookingPaymentOptionActivity.class,
                () -> StandInApp.press(inputs.findViewById(R.id.billPaySecurely)));
        StandInApp.waitFor(() -> !payment.newBankList.isEmpty() && payment.binding.llNetBankingOptionTitle.isShown());
        return payment;
    }

    /** Taps the row showing category, then the row showing biller in the list it opens. */
    static void pick(ListView categories, String category, ListView billers, String biller) {
        StandInApp.waitFor(() -> categories.getAdapter() != null);
        StandInApp.clickRow(categories, category);
        StandInApp.clickRow(billers, biller);
    }
}
