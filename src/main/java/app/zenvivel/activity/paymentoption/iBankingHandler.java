package app.zenvivel.activity.paymentoption;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.common.HttpLinks;
import app.via.library.R;
import app.zenvivel.B2CIndiaApp;
import app.zenvivel.util.UIUtilities;

import com.pelvevan.uapi.payment.PaymentConfigurationResponse;
import com.pelvevan.uapi.payment.PaymentMediumType;
import com.pelvevan.uapi.payment.SubMedium;

import java.util.List;

/**
 * Builds the internet banking (IB) row of the payment page from the IB sub-mediums of the payment
 * configuration: its logos, and a click that opens the bank picker over that list.
 */
public class iBankingHandler {

    private final BookingPaymentOptionActivity activity;
    public List<SubMedium> paymentSubMediumList;

    public iBankingHandler(BookingPaymentOptionActivity activity, PaymentConfigurationResponse paymentConfigurationResponse) {
        this.activity = activity;
        paymentSubMediumList = paymentConfigurationResponse.getPaymentSubMediumList(PaymentMediumType.IB.name());
    }

    /**
     * With no IB sub-medium the row is hidden and gets no click listener.
     */
    public void addiBankingPayments() {
        if (paymentSubMediumList.isEmpty()) {
            activity.binding.lliBanking.setVisibility(View.GONE);
            return;
        }
        activity.binding.lliBanking.setVisibility(View.VISIBLE);
        if (((B2CIndiaApp) activity.getApplicationContext()).countryBit == 16) {
            activity.binding.tviBankingHint.setText(activity.getString(R.string.one23_payment));
        }
        activity.binding.lliBanking.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activity.mPaymentHandler = new CommonWalletPaymentOptionHandler(activity, null, paymentSubMediumList);
                activity.takeAction(v.getId());
            }
        });
        addBankLogo();
    }

    /**
     * At most three logos, then a "+N" count for the rest.
     */
    private void addBankLogo() {
        LayoutInflater layoutInflater = LayoutInflater.from(activity);
        activity.binding.lliBankingImages.removeAllViews();
        int size = paymentSubMediumList.size();
        int shown = Math.min(size, 3);
        for (int i = 0; i < shown; i++) {
            View view = layoutInflater.inflate(R.layout.iv_bank_logo, null, false);
            ImageView imageView = (ImageView) view.findViewById(R.id.iv);
            UIUtilities.setImageUsingGlide(HttpLinks.getPaymentModeLogo(paymentSubMediumList.get(i).getId()), imageView, R.drawable.credit_debit_card_light);
            activity.binding.lliBankingImages.addView(view);
        }
        if (size > 3) {
            View view = layoutInflater.inflate(R.layout.tv_bank_count, null, false);
            ((TextView) view.findViewById(R.id.tv)).setText("+" + (size - 3));
            activity.binding.lliBankingImages.addView(view);
        }
    }
}
