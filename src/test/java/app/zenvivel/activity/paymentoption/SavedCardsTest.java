/*
 * Checks that the drawer's Saved Cards row, for a signed-in user, opens a list dialog with one
 * masked row per stored card, in stored order.
 */
package app.zenvivel.activity.paymentoption;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.widget.ListView;
import app.zenvivel.categories.CategoryActivity;
import app.zenvivel.categories.NavDrawerItem;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import travelapi.StandInApp;

/** The drawer's Saved Cards lists the signed-in person's cards (Asha's two). */
@RunWith(RobolectricTestRunner.class)
public class SavedCardsTest {

    @Before
    public void standInServer() throws Exception {
        StandInApp.server();
    }

    @Test
    public void savedCardsListsThePersonsCards() {
        CategoryActivity home = StandInApp.home(StandInApp.launcher(new Intent(Intent.ACTION_MAIN)));
        StandInApp.signIn(home, "asha.rao@example.com", "asha@12345");
        StandInApp.tapDrawerRow(home, NavDrawerItem.DRAWER_ACTON.SAVED_CARDS);
        // The list comes in a dialog that can appear after the drawer tap returns, so the wait
        // needs both the dialog and its list view before reading the adapter.
        StandInApp.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null
                && ShadowAlertDialog.getLatestAlertDialog().getListView() != null);
        ListView cards = ShadowAlertDialog.getLatestAlertDialog().getListView();
        assertEquals(2, cards.getAdapter().getCount());
        // Each row is built through the adapter with no recycled view, and its visible texts are
        // searched for the masked number, so row order matters.
        assertTrue(StandInApp.texts(cards.getAdapter().getView(0, null, cards)).contains("4111 XXXX XXXX 1111"));
        assertTrue(StandInApp.texts(cards.getAdapter().getView(1, null, cards)).contains("5555 XXXX XXXX 4444"));
    }
}
