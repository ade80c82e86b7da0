/*
 * Sets up the ITZ wallet option panel from the sub-medium list in the activity's payment
 * configuration. It shows a stored description and preselects the first sub-medium. Payment is
 * delegated to the base handler's executeRequest. The constructor must assign subMediumText and
 * otherSubmedium before the two setup calls, because both setup calls read them.
 */
package app.zenvivel.activity.paymentoption;

import android.util.TypedValue;

import app.common.response.GKeyValueDatabase;
import app.via.library.R;
import app.via.library.databinding.NetbankingOptionBinding;
import app.zenvivel.activity.base.KeyValueDatabase;

import com.pelvevan.uapi.payment.SubMedium;

public class ItzPaymentHandler extends CommonWalletPaymentOptionHandler {

    private NetbankingOptionBinding binding;

    public ItzPaymentHandler(BookingPaymentOptionActivity activity) {
        this.activity = activity;
        binding = activity.binding.layoutItzOption;

        subMediumText = binding.tvSelectBank;
        otherSubmedium = activity.paymentConfigurationResponse.getItzList();
        initializeUIElement();
        setDefaultItem();
    }

    @Override
    public void showInitialUI() {

    }

    @Override
    public void executePayment() {
        executeRequest();
    }


    private void initializeUIElement() {

        String description = KeyValueDatabase.getValueFor(activity, GKeyValueDatabase.KEY.ITZ_DESCRIPTION);
        binding.commonPaymentMessage.setText(description);

        // A chooser is wired only when the list does not hold exactly one entry. A single option
        // instead gets a round-tick icon at 18sp, and there is nothing to pick.
        if(otherSubmedium.size() != 1){
            subMediumText.setOnClickListener(otherSubMediumList);
            binding.llSelectBank.setOnClickListener(otherSubMediumList);
        }else {
            binding.tvAmenetiesFilterIcon.setIconText(R.string.icon_round_tick);
            binding.tvAmenetiesFilterIcon.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        }
    }

    private void setDefaultItem(){
        // Requires a non-empty list. Storing the choice in the base field is what lets
        // executeRequest pay with it.
        SubMedium subMedium = otherSubmedium.get(0);
        activity.setPaymentSubType(subMedium, subMedium.getType());
        subMediumText.setText(subMedium.getCode());
        super.subMedium = subMedium;
    }


}
