/*
 * Builds two pick-one dialogs for the card expiry and passes the tapped choice to the card handler
 * given at construction. The month dialog turns a zero-based index back into a month number. The
 * year dialog adds the index to the year it read when the list was built. Neither method keeps
 * state between calls: each builds a fresh list and dialog on the activity and shows it.
 */
package app.zenvivel.activity.paymentoption;

import android.app.AlertDialog;
import android.content.DialogInterface;

import app.via.library.R;
import app.zenvivel.util.UIUtilities;

import java.util.Calendar;
import java.util.Locale;

/**
 * The expiry month and year pickers of the card form. A picked value goes to the card handler:
 * years run from this year over the next 20 years; months are shown as two digits ("03").
 */
public class ExpireDate {

    /**
     * Number of year choices, counting the current year as the first; with a current year Y the
     * last choice is Y + 19.
     */
    private static final int YEARS = 20;

    private final BookingPaymentOptionActivity activity;
    private final CreditCardOptionHandler creditCardOptionHandler;

    public ExpireDate(BookingPaymentOptionActivity activity, CreditCardOptionHandler creditCardOptionHandler) {
        this.activity = activity;
        this.creditCardOptionHandler = creditCardOptionHandler;
    }

    public void getExpiryMonth() {
        final String[] months = new String[12];
        for (int i = 0; i < 12; i++) {
            // Locale.US keeps the digits ASCII whatever the device locale; i = 2 gives "03".
            months[i] = String.format(Locale.US, "%02d", i + 1);
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setCustomTitle(UIUtilities.setCustomDialogTitle(activity, activity.getString(R.string.expiry_month)));
        builder.setItems(months, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // which is zero-based, so tapping the third entry passes the number 3 together
                // with the label "03".
                creditCardOptionHandler.setCDExpiryMonth(which + 1, months[which]);
            }
        });
        UIUtilities.showDialogWithGreenDivider(activity, builder);
    }

    public void getExpiryYear() {
        // Read once and kept final, so the listener adds the index to the same year the labels
        // were built from.
        final int currentYear = Calendar.getInstance().get(Calendar.YEAR);
        String[] years = new String[YEARS];
        for (int i = 0; i < YEARS; i++) {
            years[i] = String.valueOf(currentYear + i);
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setCustomTitle(UIUtilities.setCustomDialogTitle(activity, activity.getString(R.string.expiry_year)));
        builder.setItems(years, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                creditCardOptionHandler.setCDExpiryYear(currentYear + which);
            }
        });
        UIUtilities.showDialogWithGreenDivider(activity, builder);
    }
}
