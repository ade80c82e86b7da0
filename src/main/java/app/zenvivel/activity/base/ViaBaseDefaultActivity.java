package app.zenvivel.activity.base;

import app.util.EnumFactory;

/**
 * Base of the booking and payment screens: they know which product flow they serve.
 */
public class ViaBaseDefaultActivity extends BaseDefaultActivity {

    private EnumFactory.PRODUCT_FLOW productFlow;

    public EnumFactory.PRODUCT_FLOW getProductFlow() {
        return productFlow;
    }

    public void setProductFlow(EnumFactory.PRODUCT_FLOW productFlow) {
        this.productFlow = productFlow;
    }

    /**
     * A new payment fee for the booking; screens that show amounts override this to update them.
     */
    public void setPaymentFee(String paymentFee) {
    }
}
