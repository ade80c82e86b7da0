/*
 * Collects an itinerary key, product type, voucher, traveller, delivery data and total amount for
 * a voucher validation call. The full constructor is the only one, so every value is supplied at
 * build time and may be replaced later through the setters.
 */
package com.pelvevan.uapi.common;

import com.pelvevan.uapi.flight.book.DeliveryData;

public class VoucherValidationRequest {

	private String itinKey;

	private ProductType productType;

	private Voucher voucher;

	private Traveller traveller;

	private DeliveryData deliveryData;

	/**
	 * The constructor always overwrites this 0 default, so passing null there leaves totalAmount
	 * null and getTotalAmount returns null.
	 */
	private Double totalAmount = 0D;

	/**
	 * Objects are stored as given, not copied, so later changes to the passed voucher or traveller
	 * show up here.
	 */
	public VoucherValidationRequest(String itinKey, ProductType productType, Voucher voucher, Traveller traveller,
			DeliveryData deliveryData, Double totalAmount) {
		super();
		this.itinKey = itinKey;
		this.productType = productType;
		this.voucher = voucher;
		this.traveller = traveller;
		this.deliveryData = deliveryData;
		this.totalAmount = totalAmount;
	}
	
	public String getItinKey() {
		return itinKey;
	}

	public void setItinKey(String itinKey) {
		this.itinKey = itinKey;
	}

	public ProductType getProductType() {
		return productType;
	}

	public void setProductType(ProductType productType) {
		this.productType = productType;
	}

	public Voucher getVoucher() {
		return voucher;
	}

	public void setVoucher(Voucher voucher) {
		this.voucher = voucher;
	}

	public Traveller getTraveller() {
		return traveller;
	}

	public void setTraveller(Traveller traveller) {
		this.traveller = traveller;
	}

	public DeliveryData getDeliveryData() {
		return deliveryData;
	}

	public void setDeliveryData(DeliveryData deliveryData) {
		this.deliveryData = deliveryData;
	}

	public Double getTotalAmount() {
		return totalAmount;
	}

	public void setTotalAmount(Double totalAmount) {
		this.totalAmount = totalAmount;
	}
	
	

	
}
