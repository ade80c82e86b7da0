package app.zenvivel.activity.finalbooking;

import app.zenvivel.activity.base.BaseDefaultActivity;
import app.zenvivel.function.IFunction;

/**
 * Runs the final-status action of a failed or manual booking (for example the "payment failed,
 * try again?" dialog) for the given reference number.
 */
public class PaymentDetailListResponseListner {
    private final BaseDefaultActivity activity;
    private final String fmnNumber;
    private final IFunction function;

    public PaymentDetailListResponseListner(BaseDefaultActivity activity, String fmnNumber, IFunction function) {
        this.activity = activity;
        this.fmnNumber = fmnNumber;
        this.function = function;
    }

    /**
     * The function gets the reference number as its only parameter. Nothing runs once the screen
     * has been closed.
     */
    public void executeGetPaymentDetailRequest() {
        if (!activity.isActive) {
            return;
        }
        function.execute(fmnNumber == null ? "" : fmnNumber);
    }
}
