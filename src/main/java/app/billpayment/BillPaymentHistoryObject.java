/*
 * Pairs a bill payment or top-up request with the biller name, and optionally a prepaid operator,
 * for a history entry, and renders a short text summary of it. getDisplayData prefers the bill
 * payment request's input list and parameter map, falling back to the top-up's mobile number and
 * amount.
 */
package app.billpayment;

import app.renvirix.TopUpRequestObject;
import app.util.ListUtil;

public class BillPaymentHistoryObject extends Object {

	private BillPaymentAppRequest billPaymentAppRequest;
	private TopUpRequestObject topUpRequestObject;
	private String billerName;
	private String prepaidOperator;

	public BillPaymentHistoryObject(String billerName, BillPaymentAppRequest billPaymentAppRequest,TopUpRequestObject topUpRequestObject) {
		super();
		this.billPaymentAppRequest = billPaymentAppRequest;
		this.billerName = billerName;
		this.topUpRequestObject=topUpRequestObject;
	}
	public BillPaymentHistoryObject(String billerName, BillPaymentAppRequest billPaymentAppRequest, String prepaidOperator,TopUpRequestObject topUpRequestObject) {
		super();
		this.billPaymentAppRequest = billPaymentAppRequest;
		this.billerName = billerName;
		this.prepaidOperator = prepaidOperator;
		this.topUpRequestObject=topUpRequestObject;
	}
	public BillPaymentAppRequest getBillPaymentAppRequest() {
		return billPaymentAppRequest;
	}

	public String getBillerName() {
		return billerName;
	}
	public TopUpRequestObject getTopUpRequestObject() {
		return topUpRequestObject;
	}
	/**
	 * Any exception while building the text yields an empty string, as does an entry with neither
	 * usable request.
	 */
	public String getDisplayData(){
		try{
			StringBuilder builder=new StringBuilder();
			BillPaymentAppRequest paymentRequest=this.getBillPaymentAppRequest();
			if(paymentRequest!=null&&!ListUtil.isEmpty(paymentRequest.getInputDetailsList())&& paymentRequest.getParamMap() != null){
				for(BillPaymentBillerInputDetails details: paymentRequest.getInputDetailsList()){
					builder.append(details.getDisplayName());
					builder.append(":  ");
					// A label whose param name is missing from the map gets no value and no
					// newline, so the next label runs on: A (a=1), B (b absent) and C (c=2) give
					// 'A:  1\nB:  C:  2\n'.
					if(paymentRequest.getParamMap().containsKey(details.getParamName())){
						builder.append(paymentRequest.getParamMap().get(details.getParamName()));
						builder.append("\n");
					}
				}
			}
			else if(this.getTopUpRequestObject()!=null){
				builder.append("Mobile:  ");
				builder.append(this.getTopUpRequestObject().getMobileNumber());
				builder.append("\nAmount:  ");
				builder.append(this.getTopUpRequestObject().getAmountToRecharge());
			}
			return builder.toString();
		}catch(Exception e){
			return "";
		}
	}
	public String getPrepaidOperator() {
		// Null becomes an empty string, which is what the three-argument constructor leaves.
		return prepaidOperator==null?"":prepaidOperator;
	}
}
