/*
 * Requests the available payment methods for an order and forwards the reply to the booking
 * payment screen. execute builds a PaymentConfigurationRequest from the product type, the first
 * order id argument and a voucher carrying couponCode. It sends the request with this object as
 * listener, and onEndParsingResponse passes whatever it receives straight to
 * activity.updatePaymentMethods.
 */
package app.zenvivel.activity.paymentoption.VoucherHandlers;

import app.common.HttpLinks;
import app.util.Util;
import app.zenvivel.ViaOkHttpClient;
import app.zenvivel.activity.base.ResponseParserListener;
import app.zenvivel.activity.paymentoption.BookingPaymentOptionActivity;

import com.google.gson.Gson;
import com.pelvevan.uapi.common.ProductType;
import com.pelvevan.uapi.common.Voucher;
import com.pelvevan.uapi.payment.PaymentConfigurationRequest;
import com.pelvevan.uapi.payment.PaymentConfigurationResponse;

public class PaymentMethodHandler implements ResponseParserListener<PaymentConfigurationResponse> {
    protected BookingPaymentOptionActivity activity;
    private final ProductType productType;
    public String couponCode;

    public PaymentMethodHandler(BookingPaymentOptionActivity activity, ProductType productType,String couponCode) {
        this.activity = activity;

        this.productType = productType;
        this.couponCode = couponCode;

    }

    /**
     * At least one argument is required; only orderId[0] is read, and it becomes the itinerary
     * key.
     */
    public void execute(String... orderId) {
        PaymentConfigurationRequest uapiPayRequest = new PaymentConfigurationRequest();
        uapiPayRequest.setProductType(productType);
        uapiPayRequest.setItinKey(orderId[0]);

        Voucher voucher = new Voucher(0, couponCode, 1);
        uapiPayRequest.setVoucher(voucher);

        executeRequest(uapiPayRequest, HttpLinks.LINK.GET_PAYMENT_ATTRIBUTES_NEW_API);
        // The request is printed as JSON to standard output here and again in executeRequest.
        System.out.println("RR :"+new Gson().toJson(uapiPayRequest));
    }

    private void executeRequest(PaymentConfigurationRequest uapiPaymentOptions, HttpLinks.LINK link) {
        new ViaOkHttpClient<>(activity, link, null, this, "",
                Util.getJSON(uapiPaymentOptions), "").execute(true);

        System.out.println("REQUEST_:"+new Gson().toJson(uapiPaymentOptions));

    }

    @Override
    public void onEndParsingResponse(PaymentConfigurationResponse paymentresponse) {
        // The response goes to the activity unchanged; the JSON print happens only after the
        // activity has been updated.
        activity.updatePaymentMethods(paymentresponse);
        System.out.println("RESPONSE_New"+new  Gson().toJson(paymentresponse));
    }
}
