/*
 * Describes one biller from a Gson-mapped response, with id, display name, help text and category,
 * plus a flow parameter that starts as the string of the TOPUP_FLOW enum value. Instances order by
 * biller name so lists of them can be sorted, with null names placed first.
 */
package app.billpayment;

import app.common.response.ApiBaseResponseObject;
import app.util.EnumFactory;

import com.google.gson.annotations.SerializedName;

public class BillPaymentBillerDetails extends ApiBaseResponseObject implements Comparable{

	public BillPaymentBillerDetails() {
		super();
	}

	
	@SerializedName("billerId")
	private String billerId;
	@SerializedName("billerName")
	private String billerName;
	@SerializedName("billerHepText")
	private String billerHepText;
	@SerializedName("category")
	private String category;
	private String flowParam = EnumFactory.PRODUCT_FLOW.TOPUP_FLOW.toString();
	
	public String getCategory() {
		return category;
	}

	public void setCategory(String category) {
		this.category = category;
	}

	public String getBillerId() {
		return billerId;
	}

	public void setBillerId(String billerId) {
		this.billerId = billerId;
	}

	public String getBillerName() {
		return billerName;
	}

	public void setBillerName(String billerName) {
		this.billerName = billerName;
	}

	public String getBillerHepText() {
		return billerHepText;
	}

	public void setBillerHepText(String billerHepText) {
		this.billerHepText = billerHepText;
	}

	public String getFlowParam() {
		return flowParam;
	}

	public void setFlowParam(String flowParam) {
		this.flowParam = flowParam;
	}

	/**
	 * Uses String.compareTo, so ordering is case-sensitive: 'Zed' sorts before 'alpha'. A null
	 * argument gives 1, two null names give 0, and a null name against 'Gas' gives -1. An argument
	 * that is not a BillPaymentBillerDetails fails the cast with ClassCastException.
	 */
	@Override
	public int compareTo(Object other) {
		if (other == null){
			return 1;
		}
		if (this.billerName == null){
			return ((BillPaymentBillerDetails)other).getBillerName() == null ? 0 : -1;
		}
		BillPaymentBillerDetails billerDetail =(BillPaymentBillerDetails)other;
		if (billerDetail.getBillerName() == null){
			return 1;
		}
		return this.billerName.compareTo(billerDetail.getBillerName());
	}
	
}
