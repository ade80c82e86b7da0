/*
 * Shows the e-recharge section: an amount field, the minimum amount read from the key-value store,
 * and a recharge button. When the activity is created it fetches the payment configuration for
 * ERECHARGE. When the button is tapped it validates the amount and opens
 * BookingPaymentOptionActivity in the top-up flow, with the stored configuration, the user's
 * contact details and a TopUpRequestObject passed as JSON extras. onActivityCreated reads the
 * views of the layout kept by onCreateView, so it depends on that call coming first.
 */
package app.zenvivel.categories.billpayment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import app.common.PreferenceKey;
import app.common.response.GKeyValueDatabase;
import app.renvirix.TopUpRequestObject;
import app.user.additional.UserInformation;
import app.util.CommonUtil;
import app.util.EnumFactory;
import app.util.Util;
import app.via.library.R;
import app.zenvivel.activity.base.KeyValueDatabase;
import app.zenvivel.activity.paymentoption.BookingPaymentOptionActivity;
import app.zenvivel.activity.paymentoption.PaymentConfigurationHandler;
import app.zenvivel.categories.DefaultFragment;
import app.zenvivel.categories.NavDrawerItem;
import app.zenvivel.util.PreferenceManagerHelper;
import app.zenvivel.util.UIUtilities;

import com.pelvevan.uapi.common.ProductType;

/**
 * E-recharge of the agent's account: the agent enters an amount (at least the configured minimum,
 * MIN_RECHARGE_AMOUNT) and pays it on the payment page with the payment options configured for
 * all products.
 */
public class AccountRechargeFragment extends DefaultFragment {

    /**
     * Kept from onCreateView so that onActivityCreated and recharge can find the child views.
     */
    private View mView;
    private EditText etRechargeAmount;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mView = inflater.inflate(R.layout.fragment_account_recharge, container, false);
        return mView;
    }

    @Override
    public NavDrawerItem.DRAWER_ACTON getDisplayNavDrawer() {
        return NavDrawerItem.DRAWER_ACTON.ERECHARGE;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        UIUtilities.showActionBar(getBaseDefaultActivity());
        UIUtilities.setActionBarTitle(getBaseDefaultActivity(), R.string.erecharge);
        // the payment page takes the payment options kept by this request (PAYMENT_ALL_ATTR)
        new PaymentConfigurationHandler(getBaseDefaultActivity(), ProductType.ERECHARGE).execute(null);
        // The label shows the same minimum that recharge enforces, formatted for the country code
        // stored under COUNTRY_CODE_BIT, or 0 when that is unset.
        etRechargeAmount = (EditText) mView.findViewById(R.id.etRechargeAmount);
        ((TextView) mView.findViewById(R.id.tvMinRechargeAmount)).setText(
                getString(R.string.minimum_recharge_amount, Util.formatPrice(getMinimumAmount() + "",
                        PreferenceManagerHelper.getInt(getActivity(), PreferenceKey.COUNTRY_CODE_BIT, 0))));
        mView.findViewById(R.id.bRecharge).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                recharge();
            }
        });
    }

    private double getMinimumAmount() {
        // A missing or non-numeric MIN_RECHARGE_AMOUNT parses to 0, which leaves only the
        // positive-amount check in force.
        return CommonUtil.parseDouble(KeyValueDatabase.getValueFor(getActivity(), GKeyValueDatabase.KEY.MIN_RECHARGE_AMOUNT), 0);
    }

    private void recharge() {
        // The text is trimmed, parsed (0 when it is not a number) and rounded down, so "150.75"
        // becomes 150 and the amount charged is whole. With a minimum of 100, "99.9" floors to 99
        // and is refused.
        double amount = Math.floor(CommonUtil.parseDouble(etRechargeAmount.getText().toString().trim(), 0));
        // The amount <= 0 test refuses empty or invalid input even when no minimum is configured.
        if (amount <= 0 || amount < getMinimumAmount()) {
            UIUtilities.showSnackBar(getActivity(), getString(R.string.minimum_recharge_amount,
                    Util.formatPrice(getMinimumAmount() + "", PreferenceManagerHelper.getInt(getActivity(), PreferenceKey.COUNTRY_CODE_BIT, 0))));
            return;
        }
        // The stored payment fee is reset to "0" before the payment page opens, so a fee left from
        // an earlier payment is not carried over.
        PreferenceManagerHelper.putString(getActivity(), PreferenceKey.PAYMENT_FEE, "0");
        Intent intent = new Intent(getActivity(), BookingPaymentOptionActivity.class);
        // paid as a top-up of the agent's own account (its Pay: PrepaidRechargePaymentHandler)
        intent.putExtra("product_flow", EnumFactory.PRODUCT_FLOW.TOPUP_FLOW.toString());
        intent.putExtra("paymentFlow", Util.getJSON(KeyValueDatabase.getPaymentConfigurationResponse(getActivity(), GKeyValueDatabase.KEY.PAYMENT_ALL_ATTR)));
        // Without user information, the email, mobile and name values become empty strings rather
        // than null.
        UserInformation userInformation = UIUtilities.getUserInformationByLoginStatus(getActivity());
        intent.putExtra("email_id", userInformation == null ? "" : userInformation.getEmailId());
        intent.putExtra("mobile_number", userInformation == null ? "" : userInformation.getMobile_number());
        TopUpRequestObject topUp = new TopUpRequestObject();
        topUp.setProduct_flow(ProductType.ERECHARGE.name());
        // The cast loses nothing because amount was floored. The amountToCharge extra below is the
        // double's text, for example "150.0".
        topUp.setAmountToRecharge((int) amount);
        // Read back from the intent, so the top-up's number is the same one sent as the contact
        // extra.
        topUp.setMobileNumber(intent.getStringExtra("mobile_number"));
        // The user's full name goes into the top-up's operator name field.
        topUp.setMobileOperatorName(userInformation == null ? "" : userInformation.getFullName());
        intent.putExtra("top_up_object", Util.getJSON(topUp));
        intent.putExtra("amountToCharge", amount + "");
        // The remaining extras are fixed: a timer value of 1000, no international part and no
        // insurance.
        intent.putExtra("remainingTimerValue", 1000L);
        intent.putExtra("IS_INTERNATIONAL", false);
        intent.putExtra("IS_INSURANCE", false);
        intent.putExtra("INSURANCE_AMOUNT", "");
        startActivity(intent);
    }
}
