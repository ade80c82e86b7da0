package app.zenvivel.activity.paymentoption;

import android.view.View;

/**
 * The pay button of the payment page for one product: a click checks the chosen payment option
 * and starts the product's booking; executeAfterPaymentFee goes on once the payment fee of the
 * chosen option has been checked (PaymentFeeV2Handler).
 */
public interface IFMNHandler extends View.OnClickListener {

    void executeAfterPaymentFee();
}
