/*
 * Sends a PAYMENT_FEE component request with no payment mode, detail or sub-type, so the fee
 * depends only on the amount, the product and the page's reference id. The product is derived from
 * the page's flow. From the answer, the first fee component's amount is saved to preferences
 * converted to INR and set on the page as text. A null answer or a missing component map leaves
 * both unchanged.
 */
package app.zenvivel.activity.paymentoption;

import app.common.HttpLinks;
import app.common.PreferenceKey;
import app.util.CommonUtil;
import app.util.EnumFactory;
import app.util.ListUtil;
import app.util.Util;
import app.zenvivel.ViaOkHttpClient;
import app.zenvivel.activity.base.ResponseParserListener;
import app.zenvivel.util.PreferenceManagerHelper;

import com.pelvevan.uapi.common.ProductType;
import com.pelvevan.uapi.payment.PaymentComponent;
import com.pelvevan.uapi.payment.PaymentComponentRequest;
import com.pelvevan.uapi.payment.PaymentComponentResponse;
import com.pelvevan.uapi.payment.PaymentComponentType;

import java.util.ArrayList;

/**
 * The payment fee shown on the payment page for the flows without their own fee check (bus,
 * top-up, bill payment, money transfer): fetched once when the page opens and stored as the
 * page's fee.
 */
public class PaymentFeeHandler implements ResponseParserListener<PaymentComponentResponse> {

    private final BookingPaymentOptionActivity activity;

    public PaymentFeeHandler(BookingPaymentOptionActivity activity) {
        this.activity = activity;
    }

    /**
     * An unparsable amount is sent as 0.
     */
    public void fetchPaymentfee(String totalAmount, EnumFactory.PRODUCT_FLOW productFlow, boolean isShowProgressDialog) {
        PaymentComponentRequest request = new PaymentComponentRequest(PaymentComponentType.PAYMENT_FEE, null, null, null,
                getProductType(productFlow), activity.getReferenceId(), CommonUtil.parseDouble(totalAmount, 0));
        // Passes the negation of isShowProgressDialog, so true here gives execute(false).
        new ViaOkHttpClient<PaymentComponentResponse>(activity, HttpLinks.LINK.PAYMENT_FEE_V2, null, this, "",
                Util.getJSON(request), "").execute(!isShowProgressDialog);
    }

    /**
     * Only the listed flows map to their own product; every other flow is priced as FLIGHT. For
     * example, BILL_PAYMENT_ORDER gives BILLPAYMENT, while any unlisted flow gives FLIGHT.
     */
    private ProductType getProductType(EnumFactory.PRODUCT_FLOW productFlow) {
        switch (productFlow) {
            case BUSORDER:
                return ProductType.BUS;
            case VIAHOTELORDER:
                return ProductType.HOTEL;
            case HOLIDAYS_FLOW:
                return ProductType.HOLIDAYS;
            case TOPUP_FLOW:
                return ProductType.TOPUP;
            case BILL_PAYMENT_ORDER:
                return ProductType.BILLPAYMENT;
            case DTH_FLOW:
                return ProductType.DTH;
            case MONEYTRANSFERORDER:
                return ProductType.MONEY_TRANSFER;
            default:
                return ProductType.FLIGHT;
        }
    }

    @Override
    public void onEndParsingResponse(PaymentComponentResponse response) {
        if (response == null || response.getComponentMap() == null) {
            return;
        }
        ArrayList<PaymentComponent> feeComponents = response.getPaymentFeeComponent();
        // An empty fee list counts as a fee of 0, which overwrites any fee stored before.
        double paymentFee = ListUtil.isEmpty(feeComponents) ? 0 : feeComponents.get(0).getAmount();
        // The preference keeps the amount after getAmountInINR, while the page gets the raw
        // amount.
        PreferenceManagerHelper.putString(activity, PreferenceKey.PAYMENT_FEE, Util.getAmountInINR(paymentFee, activity.getCurrencyObject()));
        // A double joined to "" gives text such as "25.0", and a fee of 0 gives "0.0".
        activity.setPaymentFee(paymentFee + "");
    }
}
