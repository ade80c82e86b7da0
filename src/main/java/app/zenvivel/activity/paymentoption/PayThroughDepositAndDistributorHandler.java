package app.zenvivel.activity.paymentoption;

import com.pelvevan.uapi.payment.SubMedium;

/**
 * Pays from the deposit and the distributor credit together (DepositandDistCredit); otherwise as
 * the deposit.
 */
public class PayThroughDepositAndDistributorHandler extends PayThroughDepositHandler {

    public PayThroughDepositAndDistributorHandler(BookingPaymentOptionActivity activity) {
        super(activity);
    }

    @Override
    protected SubMedium getSubMedium() {
        return activity.paymentConfigurationResponse.getDepositAndDistributorPaymentSubByType();
    }
}
