/*
 * Builds and shows a help dialog for one biller input field. The dialog has a custom title with
 * the field's display name, optional remarks, an optional demo image loaded with Glide, and a
 * single OK button with no listener. The private constructor leaves only the static showDialog to
 * call.
 */
package app.zenvivel.categories.billpayment;

import android.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.billpayment.BillPaymentBillerInputDetails;
import app.util.StringUtil;
import app.via.library.R;
import app.zenvivel.util.UIUtilities;

/**
 * Help for one bill input: its remarks and, when the biller has one, a sample image showing where
 * the value is found on a bill.
 */
public class BillPaymentDialogGreen {

    private BillPaymentDialogGreen() {
    }

    public static void showDialog(BillPaymentInputDetailActivity activity, BillPaymentBillerInputDetails detail) {
        // Inflated with a null root, because the dialog builder attaches the view through setView.
        View view = LayoutInflater.from(activity).inflate(R.layout.bill_payment_help_dialog, null);
        TextView tvRemarks = (TextView) view.findViewById(R.id.tvRemarks);
        ImageView ivDemo = (ImageView) view.findViewById(R.id.ivDemo);
        // Each part is hidden when its text is null or empty, so a field with neither shows only
        // the title and OK.
        if (StringUtil.isNullOrEmpty(detail.getRemarks())) {
            tvRemarks.setVisibility(View.GONE);
        } else {
            tvRemarks.setText(detail.getRemarks());
        }
        if (StringUtil.isNullOrEmpty(detail.getImageUrlForDemo())) {
            ivDemo.setVisibility(View.GONE);
        } else {
            UIUtilities.setImageUsingGlide(detail.getImageUrlForDemo(), ivDemo);
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(activity)
                .setCustomTitle(UIUtilities.setCustomDialogTitle(activity, detail.getDisplayName()))
                .setView(view)
                .setCancelable(true)
                .setPositiveButton(R.string.dialog_button_Ok, null);
        // The builder is handed over unbuilt; creating and showing the dialog is left to
        // UIUtilities.
        UIUtilities.showDialogWithGreenDivider(activity, builder);
    }
}
