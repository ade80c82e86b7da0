/*
 * Builds the request for final ticket details from a request id and a Referenceno, which Gson
 * writes under keys A and B, and carries a constant action id.
 */
package app.bus.bookingStatus.request;

import app.common.request.ApiBaseRequestObject;

import com.google.gson.annotations.SerializedName;

public class GBusFinalStatusRequest extends ApiBaseRequestObject{
	
	 @SerializedName("A")
	 private String RequestId;

	public String getRequestId() {
		return RequestId;
	}

	public void setRequestId(String requestId) {
		RequestId = requestId;
	}
	
	
	 @SerializedName("B")
	 private String Referenceno;
	 
	 /**
	  * Static, so Gson leaves it out of the serialized body by default.
	  */
	 public static final String  ACTION_ID = "BusAPITicketDetailsRequest";

	public GBusFinalStatusRequest(String requestId, String referenceno) {
		super();
		RequestId = requestId;
		Referenceno = referenceno;
	}

	public GBusFinalStatusRequest() {
		super();
	}

	public String getReferenceno() {
		return Referenceno;
	}

	public void setReferenceno(String referenceno) {
		Referenceno = referenceno;
	}

}
