package app.zenvivel.activity.paymentoption;

import com.pelvevan.uapi.payment.SubMedium;

/**
 * Pays from the credit the agent's distributor gives (DistCredit); otherwise as the deposit.
 */
public class PayThroughDistributorHandler extends PayThroughDepositHandler {

    public PayThroughDistributorHandler(BookingPaymentOptionActivity activity) {
        super(activity);
    }

    @Override
    protected SubMedium getSubMedium() {
        return activity.paymentConfigurationResponse.getDistributorPaymentSubByType();
    }
}
