/*
 * Offers three rate-us choices in a list dialog and carries out two kinds of response: opening the
 * app's store page and opening a feedback chat. rateUs builds the three NavDrawerItem rows from
 * DRAWER_ACTON names and, on tap, runs the drawer action of the tapped item with the activity.
 */
package app.zenvivel.categories;

import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.text.Html;

import app.common.eventtracker.TrackRateUs;
import app.util.EnumFactory;
import app.util.FPair;
import app.util.TrackingKeys;
import app.via.library.R;
import app.zenvivel.tracker.TrackingEventHandler;
import app.zenvivel.util.UIUtilities;

import java.util.ArrayList;

public class RateUsHandler {

    private CategoryActivity activity;

    public RateUsHandler(CategoryActivity activity) {
        this.activity = activity;
    }

    public void rateUsGreat() {
        Uri uri = Uri.parse(UIUtilities.getAppUrl(activity, ""));
        Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
        // NEW_TASK starts the store page in its own task; if no app can handle the URL, a snackbar
        // is shown instead of letting the exception escape.
        goToMarket.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            activity.startActivity(goToMarket);
        } catch (ActivityNotFoundException e) {
            UIUtilities.showSnackBar(activity, "Couldn't launch the market");
        }
    }

    public void rateUsBad() {
        // The bad rating is tracked as an event before the chat opens.
        TrackRateUs trackRateUs = new TrackRateUs(TrackingKeys.EVENT_SECONDARY_TRACKER.BAD);
        TrackingEventHandler.trackEvent(activity, trackRateUs.getEvent_primary_tracker(), trackRateUs.getEventMap());
        String msg = "I want to tell...<br><br>";
        // Html.fromHtml turns each br tag into a line break, so the chat starts with the text
        // followed by two line breaks, tagged for rate-us feedback.
        UIUtilities.chatWithUs(activity, Html.fromHtml(msg).toString(), EnumFactory.HELPSHIFT_TAG.RATE_US_FEEDBACK.tag,
                new FPair<EnumFactory.HELPSHIFT_KEYS, String>(EnumFactory.HELPSHIFT_KEYS.PRODUCT, "RATE_US_FEEDBACK"));

    }

    public void rateUs() {
        final ArrayList<NavDrawerItem> product = new ArrayList<NavDrawerItem>();
        NavDrawerItem item;
        item = new NavDrawerItem(NavDrawerItem.DRAWER_ACTON.RATE_US_GREAT.name());
        product.add(item);
        item = new NavDrawerItem(NavDrawerItem.DRAWER_ACTON.RATE_US_BAD.name());
        product.add(item);
        item = new NavDrawerItem(NavDrawerItem.DRAWER_ACTON.UPGRADE_APP.name());
        product.add(item);

        DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                // The dialog index maps directly into product, so the rows shown and this list
                // must stay in the same order.
                NavDrawerItem dd = product.get(which);
                dd.getDrawerAction().run(activity);
            }
        };
        UIUtilities.showListViewDialog(activity, activity.getString(R.string.rate_us_update_app), new NavDrawerListAdapter(activity, product), listener);
    }
}
