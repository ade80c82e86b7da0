/*
 * Fills the bank-transfer row's image strip from the configuration's BA bank list. It shows a logo
 * for each of the first three banks and a count text for any banks beyond them. Each call clears
 * the strip before adding views, so redrawing does not duplicate logos.
 */
package app.zenvivel.activity.paymentoption;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.common.HttpLinks;
import app.via.library.R;
import app.zenvivel.util.UIUtilities;

import com.pelvevan.uapi.payment.PaymentConfigurationResponse;
import com.pelvevan.uapi.payment.SubMedium;

import java.util.List;

/**
 * Shows the logos of the bank transfer / bank counter (BA) banks on the bank transfer row of the
 * payment page.
 */
public class BankCounterLogohandler {

    private final BookingPaymentOptionActivity activity;
    private final List<SubMedium> bankList;

    public BankCounterLogohandler(BookingPaymentOptionActivity activity, PaymentConfigurationResponse paymentConfigurationResponse) {
        this.activity = activity;
        // The bank list is taken once at construction. A later configuration is seen only by a new
        // handler.
        this.bankList = paymentConfigurationResponse.getBAList();
    }

    /**
     * At most three logos, then a "+N" count for the rest; nothing without banks.
     */
    public void addBankLogo() {
        LayoutInflater layoutInflater = LayoutInflater.from(activity);
        // Clears earlier logos so that repeated calls do not stack.
        activity.binding.llBankTransferImages.removeAllViews();
        int size = bankList.size();
        // With 5 banks this shows 3 logos and "+2". With 2 banks it shows 2 logos and no count.
        // With 0 banks the strip stays empty.
        int shown = Math.min(size, 3);
        for (int i = 0; i < shown; i++) {
            // Inflated without a parent; the view is added to the strip afterwards.
            View view = layoutInflater.inflate(R.layout.iv_bank_logo, null, false);
            ImageView imageView = (ImageView) view.findViewById(R.id.iv);
            // The logo URL is built from the bank's id, and the card drawable is passed as the
            // fallback image.
            UIUtilities.setImageUsingGlide(HttpLinks.getPaymentModeLogo(bankList.get(i).getId()), imageView, R.drawable.credit_debit_card_light);
            activity.binding.llBankTransferImages.addView(view);
        }
        if (size > 3) {
            View view = layoutInflater.inflate(R.layout.tv_bank_count, null, false);
            ((TextView) view.findViewById(R.id.tv)).setText("+" + (size - 3));
            activity.binding.llBankTransferImages.addView(view);
        }
    }
}
