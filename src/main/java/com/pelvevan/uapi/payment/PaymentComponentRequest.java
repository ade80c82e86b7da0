/*
 * Request body for one payment component. The constructor fills every field except depositAmount
 * and voucher. setPaymentDetail and setVoucher replace or add the detail and voucher afterwards.
 * The fields are public, so callers can also write them directly and the setters add no checks.
 */
package com.pelvevan.uapi.payment;

import com.pelvevan.uapi.common.ProductType;
import com.pelvevan.uapi.common.Voucher;
import com.pelvevan.uapi.payment.configurations.AbstractPaymentDetail;

/**
 * Asks for one payment component (e.g. the fee) of a payment mode. Like PaymentRequest, the fields
 * are public; depositAmount stays null unless a caller sets it.
 */
public class PaymentComponentRequest {
    public PaymentComponentType componentType;
    public String paymentMode;
    public AbstractPaymentDetail paymentDetail;
    public String paymentSubType;
    public ProductType productType;
    public String referenceId;
    /**
     * Boxed, but the constructor takes a primitive double, so it holds a value after construction.
     * For example, 1250.0 is autoboxed to a Double of 1250.0, and it stays non-null until a caller
     * assigns null to the public field.
     */
    public Double amountToCharge;
    public Double depositAmount;
    public Voucher voucher;

    public PaymentComponentRequest(PaymentComponentType componentType, String paymentMode, AbstractPaymentDetail paymentDetail,
                                   String paymentSubType, ProductType productType, String referenceId, double amountToCharge) {
        this.componentType = componentType;
        this.paymentMode = paymentMode;
        this.paymentDetail = paymentDetail;
        this.paymentSubType = paymentSubType;
        this.productType = productType;
        this.referenceId = referenceId;
        this.amountToCharge = amountToCharge;
    }

    public void setPaymentDetail(AbstractPaymentDetail paymentDetail) {
        this.paymentDetail = paymentDetail;
    }

    public void setVoucher(Voucher voucher) {
        this.voucher = voucher;
    }
}
