/*
 * Plain holder for the inputs of a payment configuration query: an optional voucher, the product
 * type and two separate itinerary key strings, each with its own getter and setter, with no
 * validation or defaults, so unset fields stay null.
 */
package com.pelvevan.uapi.payment;

import com.pelvevan.uapi.common.ProductType;
import com.pelvevan.uapi.common.Voucher;

public class PaymentConfigurationRequest {

    Voucher voucher;
    ProductType productType;
    String itineraryKey;
    String itinKey;

    public Voucher getVoucher() {
        return voucher;
    }

    public void setVoucher(Voucher voucher) {
        this.voucher = voucher;
    }

    public ProductType getProductType() {
        return productType;
    }

    public void setProductType(ProductType productType) {
        this.productType = productType;
    }

    public String getItineraryKey() {
        return itineraryKey;
    }

    public void setItineraryKey(String itineraryKey) {
        this.itineraryKey = itineraryKey;
    }

    public String getItinKey() {
        return itinKey;
    }

    public void setItinKey(String itinKey) {
        this.itinKey = itinKey;
    }
}
