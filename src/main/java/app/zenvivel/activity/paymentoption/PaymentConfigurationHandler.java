/*
 * Requests the payment configuration for the product given at construction, tied to an itinerary
 * key when one is passed. The parsed answer is saved in the key-value store under a key chosen by
 * product type. A later fetch for the same product therefore replaces the earlier entry, while a
 * null answer leaves the stored entry untouched. Calls to execute are independent, and each answer
 * is stored when it arrives.
 */
package app.zenvivel.activity.paymentoption;

import app.common.HttpLinks;
import app.common.response.GKeyValueDatabase;
import app.util.Util;
import app.zenvivel.ViaOkHttpClient;
import app.zenvivel.activity.base.BaseDefaultActivity;
import app.zenvivel.activity.base.KeyValueDatabase;
import app.zenvivel.activity.base.ResponseParserListener;

import com.pelvevan.uapi.common.ProductType;
import com.pelvevan.uapi.payment.PaymentConfigurationRequest;
import com.pelvevan.uapi.payment.PaymentConfigurationResponse;

/**
 * Fetches, in the background, the payment options of a product (for an itinerary, or in general
 * when the key is null) and keeps them under the product's key, from where the booking screens
 * pass them to the payment page.
 */
public class PaymentConfigurationHandler implements ResponseParserListener<PaymentConfigurationResponse> {

    private final BaseDefaultActivity activity;
    private final ProductType productType;

    public PaymentConfigurationHandler(BaseDefaultActivity activity, ProductType productType) {
        this.activity = activity;
        this.productType = productType;
    }

    public void execute(String itineraryKey) {
        PaymentConfigurationRequest request = new PaymentConfigurationRequest();
        request.setProductType(productType);
        request.setItinKey(itineraryKey);
        new ViaOkHttpClient<PaymentConfigurationResponse>(activity, HttpLinks.LINK.GET_PAYMENT_ATTRIBUTES_NEW_API, null,
                this, "", Util.getJSON(request), "").execute(true);
    }

    @Override
    public void onEndParsingResponse(PaymentConfigurationResponse response) {
        if (response == null) {
            // A null answer keeps whatever was saved before, so readers get the older
            // configuration or none.
            return;
        }
        KeyValueDatabase.saveObject(activity, getKey(), response);
    }

    /**
     * Maps each product to its own store key; any product without a case here, such as
     * BILLPAYMENT, shares PAYMENT_ALL_ATTR with the rest.
     */
    private GKeyValueDatabase.KEY getKey() {
        switch (productType) {
            case FLIGHT:
                return GKeyValueDatabase.KEY.PAYMENT_FLIGHT_ATTR;
            case BUS:
                return GKeyValueDatabase.KEY.PAYMENT_BUS_ATTR;
            case HOTEL:
                return GKeyValueDatabase.KEY.PAYMENT_HOTEL_ATTR;
            case PAY_AT_HOTEL:
                return GKeyValueDatabase.KEY.PAYMENT_PAY_AT_HOTEL_ATTR;
            // The blocked-hotel product is stored under the pay-later key.
            case VIA_HOTEL_BLOCKED:
                return GKeyValueDatabase.KEY.PAYMENT_PAY_LATER_ATTR;
            case HOLIDAYS:
                return GKeyValueDatabase.KEY.PAYMENT_HOLIDAY_ATTR;
            case TOPUP:
                return GKeyValueDatabase.KEY.PAYMENT_TOPUP_ATTR;
            case DTH:
                return GKeyValueDatabase.KEY.PAYMENT_DTH_ATTR;
            case MONEY_TRANSFER:
                return GKeyValueDatabase.KEY.PAYMENT_MONEY_TRANSFER_ATTR;
            default:
                return GKeyValueDatabase.KEY.PAYMENT_ALL_ATTR;
        }
    }
}
