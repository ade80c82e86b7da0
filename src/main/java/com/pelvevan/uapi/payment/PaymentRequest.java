/*
 * Mutable description of one payment: product, mode, sub-type, payment detail, reference and
 * amounts. The fields are public and set through plain setters with no validation.
 */
package com.pelvevan.uapi.payment;

import com.pelvevan.uapi.common.ProductType;
import com.pelvevan.uapi.payment.configurations.AbstractPaymentDetail;

public class PaymentRequest {
	public ProductType productType;
    public String paymentMode;
    public String  paymentSubType;
    public AbstractPaymentDetail paymentDetail;
    public String referenceId;
    public Double amountToCharge;
    /**
     * The chained assignment runs after amountToCharge's own declaration, so both amountToCharge
     * and depositAmount start at 0.0 rather than null.
     */
    public Double depositAmount = amountToCharge = 0.0;
    /**
     * Boxed, so setPassThrough can also store null over the default of false.
     */
    public Boolean  isPassThrough=false;

	public void setPaymentMode(String paymentMode) {
		this.paymentMode = paymentMode;
	}

	public void setPaymentDetail(AbstractPaymentDetail paymentDetail) {
		this.paymentDetail = paymentDetail;
	}

	public void setPaymentSubType(String paymentSubType) {
		this.paymentSubType = paymentSubType;
	}

	public void setPassThrough(Boolean isPassThrough) {
		this.isPassThrough = isPassThrough;
	}

	public void setProductType(ProductType productType) {
		this.productType = productType;
	}

	public void setReferenceId(String referenceId) {
		this.referenceId = referenceId;
	}
	
	public void setAmountToCharge(Double amountToCharge) {
		this.amountToCharge = amountToCharge;
	}
	
	public void setDepositAmount(Double depositAmount) {
		this.depositAmount = depositAmount;
	}
    
}
