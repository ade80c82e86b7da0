/*
 * Builds the ATM payment row on the booking payment screen from the configuration's ATM
 * sub-mediums. With no ATM sub-mediums it hides the banking section and stops; otherwise it shows
 * the ATM row, fills its logo strip, and wires the row's click. A click installs a
 * CommonWalletPaymentOptionHandler as the activity's payment handler, passing a null selected
 * sub-medium and the whole ATM list, then forwards the clicked view's id to activity.takeAction.
 */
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

import java.util.ArrayList;
import java.util.List;

public class BankATMHandler {

    private BookingPaymentOptionActivity activity;
    /**
     * ATM sub-mediums from the configuration response; shared by the click handler and the logo
     * strip.
     */
    public List<SubMedium> paymentSubMediumList;

    public BankATMHandler(BookingPaymentOptionActivity activity, PaymentConfigurationResponse paymentConfigurationResponse){
        this.activity = activity;
        paymentSubMediumList = new ArrayList<>();
        paymentSubMediumList = paymentConfigurationResponse.getPaymentSubMediumList(PaymentMediumType.ATM.name());
    }

    public void addBankATMPayments(){

        if(paymentSubMediumList.isEmpty()){
            activity.binding.lliBanking.setVisibility(View.GONE);
            return;
        }

        activity.binding.llATM.setVisibility(View.VISIBLE);

        // Only when the application's countryBit equals 16 is the ATM hint text replaced.
        if(((B2CIndiaApp)activity.getApplicationContext()).countryBit == 16 ) {
            activity.binding.tviATMHint.setText(activity.getString(R.string.one23_payment));
        }

        activity.binding.llATM.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A new handler is built on every click, so any earlier selection in a previous
                // handler is discarded.
                activity.mPaymentHandler = new CommonWalletPaymentOptionHandler(activity, null, paymentSubMediumList);
                activity.takeAction(v.getId());
            }
        });

        addBankLogo();
    }

    private void addBankLogo(){

        LayoutInflater layoutInflater = LayoutInflater.from(activity);
        ImageView imageView ;
        View view ;

        // Cleared first so repeated calls do not stack duplicate logos.
        activity.binding.llATMImages.removeAllViews();
        int size = paymentSubMediumList.size();

        // At most three logos are drawn; the rest are summarised as a count, e.g. 5 sub-mediums
        // give 3 logos and "+2", while exactly 3 give 3 logos and no count.
        if(size > 3){

            size = size - 3 ;

            for(int i = 0 ; i < 3 ; i++){
                view = layoutInflater.inflate(R.layout.iv_bank_logo, null, false);
                imageView = (ImageView)view.findViewById(R.id.iv);
                // Logos come from each sub-medium's id, with the card drawable as the placeholder.
                UIUtilities.setImageUsingGlide(HttpLinks.getPaymentModeLogo(paymentSubMediumList.get(i).getId()), imageView, R.drawable.credit_debit_card_light);
                activity.binding.llATMImages.addView(view);
            }

            view = layoutInflater.inflate(R.layout.tv_bank_count, null, false);
            TextView textView = (TextView)view.findViewById(R.id.tv);
            textView.setText("+" + size);

            activity.binding.llATMImages.addView(view);


        } else {
            for(SubMedium subMedium : paymentSubMediumList){
                view = layoutInflater.inflate(R.layout.iv_bank_logo, null, false);
                imageView = (ImageView)view.findViewById(R.id.iv);
                UIUtilities.setImageUsingGlide(HttpLinks.getPaymentModeLogo(subMedium.getId()), imageView, R.drawable.credit_debit_card_light);
                activity.binding.llATMImages.addView(view);
            }

        }

    }
}
