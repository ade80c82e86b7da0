/*
 * Builds the wallet section of the payment screen from the payment configuration reply. The
 * constructor gathers the reply's wallet list into paymentSubMediumList. addWalletPayments must
 * run after it: it fills otherWallets, wires the section's click handler, sets visibility and
 * calls addBankLogo. That call draws the logo strip from paymentSubMediumList.
 */
package app.zenvivel.activity.paymentoption;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.common.HttpLinks;
import app.common.response.GKeyValueDatabase;
import app.util.CommonUtil;
import app.via.library.R;
import app.zenvivel.B2CIndiaApp;
import app.zenvivel.activity.base.KeyValueDatabase;
import app.zenvivel.util.UIUtilities;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.pelvevan.uapi.payment.PaymentConfigurationResponse;
import com.pelvevan.uapi.payment.SubMedium;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class WalletHandler {

    private BookingPaymentOptionActivity activity;
    /**
     * paymentSubMediumList holds every wallet from the reply; otherWallets is what the "other
     * wallets" option shows. It starts empty and is filled by addWalletPayments.
     */
    public List<SubMedium> paymentSubMediumList, otherWallets;

    public WalletHandler(BookingPaymentOptionActivity activity, PaymentConfigurationResponse networkResponse) {
        this.activity = activity;
        this.paymentSubMediumList = new ArrayList<>();
        this.otherWallets = new ArrayList<>();
        // This local list shadows the otherWallets field, so the field stays the empty list made
        // just above.
        List<SubMedium> otherWallets = networkResponse.getWalletList();

        // The Bajaj Finserv medium is put first only when the reply includes it and the stored
        // flag parses to true.
        if (networkResponse.getBajajFinserv() != null && CommonUtil.parseBoolean(KeyValueDatabase.getValueFor(activity, GKeyValueDatabase.KEY.BAJAJ_FINSERV_ENABLED), false)) {
            otherWallets.add(0, networkResponse.getBajajFinserv());
        }
        paymentSubMediumList = otherWallets;
    }

    public void addWalletPayments() {
        int countryBit = ((B2CIndiaApp) activity.getApplicationContext()).countryBit;
        // For any country bit but 16, each wallet is appended to otherWallets. For 16,
        // otherWallets becomes the same list object, and the option's title and hint are changed
        // to the direct-debit texts.
        if (countryBit != 16) {

            LayoutInflater inflater = LayoutInflater.from(activity);
            String walletData = KeyValueDatabase.getValueFor(activity, GKeyValueDatabase.KEY.WALLET_DESCRIPTION);

            Type typeOfHashMap = new TypeToken<Map<Integer, String>>() {
            }.getType();
            Gson gson = new Gson();
            Map<Integer, String> walletMap = gson.fromJson(walletData, typeOfHashMap);
            for (SubMedium wallets : paymentSubMediumList)
                otherWallets.add(wallets);
        } else {
            this.otherWallets = paymentSubMediumList;
            activity.binding.tvOtherWalletOption.setText(activity.getResources().getString(R.string.bank_direct_debit));
            activity.binding.tvOtherWalletHint.setText(activity.getResources().getString(R.string.one23_payment));
        }
        // The handler is built when the click happens, so it receives whatever otherWallets holds
        // at that moment.
        activity.binding.llOtherWalletOptionTitle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activity.mPaymentHandler = new CommonWalletPaymentOptionHandler(activity, null, otherWallets);
                activity.takeAction(v.getId());

            }
        });

        // The option row is hidden when there is no wallet to offer.
        if (otherWallets.isEmpty()) {
            activity.binding.llOtherWalletOptionTitle.setVisibility(View.GONE);
        } else {
            activity.binding.llOtherWalletOptionTitle.setVisibility(View.VISIBLE);
        }

        addBankLogo();
    }

    /**
     * Selects one wallet as the payment subtype and shows its code as the title. A view with no
     * positive ID triggers the action by wallet code instead of by view ID.
     */
    private void handleWalletClick(final SubMedium wallet, View v) {
        activity.setPaymentSubType(wallet, wallet.getType());
        activity.mPaymentHandler = new CommonWalletPaymentOptionHandler(activity, wallet, null);
        UIUtilities.setActionBarTitle(activity, wallet.getCode());

        if (v.getId() <= 0) {
            activity.takeAction(wallet.getCode());
        } else {
            activity.takeAction(v.getId());
        }
    }

    /**
     * Shows at most three logos, followed by a "+N" count of the rest. Example: five wallets give
     * three logos and "+2"; exactly three give three logos and no count. Old views are removed
     * first, so calling it again does not stack rows.
     */
    private void addBankLogo() {
        activity.binding.llWalletImages.removeAllViews();
        LayoutInflater inflater = LayoutInflater.from(activity.getBaseContext());
        int count = paymentSubMediumList.size();
        if (count > 3) {
            int length = count;
            count = length - 3;
            for (int i = 0; i <= 2; i++) {
                View rowView = inflater.inflate(R.layout.iv_bank_logo, null, false);
                ImageView logo = (ImageView) rowView.findViewById(R.id.iv);
                UIUtilities.setImageUsingGlide(HttpLinks.getPaymentModeLogo(paymentSubMediumList.get(i).getId()), logo, R.drawable.credit_debit_card_light);
                activity.binding.llWalletImages.addView(rowView);
            }

            View rowView = inflater.inflate(R.layout.tv_bank_count, null, false);
            TextView bankCount = (TextView) rowView.findViewById(R.id.tv);
            bankCount.setText("+" + count);
            activity.binding.llWalletImages.addView(rowView);
        } else {
            for (SubMedium paymentSubOption : paymentSubMediumList) {
                View rowView = inflater.inflate(R.layout.iv_bank_logo, null, false);
                ImageView logo = (ImageView) rowView.findViewById(R.id.iv);
                UIUtilities.setImageUsingGlide(HttpLinks.getPaymentModeLogo(paymentSubOption.getId()), logo, R.drawable.credit_debit_card_light);
                activity.binding.llWalletImages.addView(rowView);
            }
        }
    }
}
