/*
 * Holds the booking fields shared by product-specific requests on top of BaseRequest. The fields
 * are public, so they can be assigned directly or through the setters; FlightBookingRequest's
 * constructor assigns deliveryData, productType and travelInfo directly. Only deliveryData and
 * travelInfo have getters here.
 */
package com.pelvevan.uapi.common.book;

import com.pelvevan.uapi.base.BaseRequest;
import com.pelvevan.uapi.common.ProductType;
import com.pelvevan.uapi.common.Voucher;
import com.pelvevan.uapi.flight.book.DeliveryData;
import com.pelvevan.uapi.payment.PaymentRequest;

public class AbstractBookingRequest extends BaseRequest {
    /**
     * Written by setBlock, whose name drops the "is" prefix of the field.
     */
    public boolean isBlock;
    public String reason;
    public DeliveryData deliveryData;
    public ProductType productType;
    public PaymentRequest payment;
    public String currency;
    public Voucher voucher;
    public CorporateTravelInfo travelInfo;
    /**
     * There is no matching getter, so anything reading this flag uses the public isBlock field.
     */
    public void setBlock(boolean block) {
        isBlock = block;
    }
    public void setReason(String reason) {
        this.reason = reason;
    }
    public void setDeliveryData(DeliveryData deliveryData) {
        this.deliveryData = deliveryData;
    }
    public void setProductType(ProductType productType) {
        this.productType = productType;
    }
    public void setPayment(PaymentRequest payment) {
        this.payment = payment;
    }
    public void setCurrency(String currency) {
        this.currency = currency;
    }
    public void setVoucher(Voucher voucher) {
        this.voucher = voucher;
    }

    public DeliveryData getDeliveryData() {
        return deliveryData;
    }

    public CorporateTravelInfo getTravelInfo() {
        return travelInfo;
    }

    public void setTravelInfo(CorporateTravelInfo travelInfo) {
        this.travelInfo = travelInfo;
    }
}
