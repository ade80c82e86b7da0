/*
 * Request for one top-up order's details, keyed by a reference id and a via-user id.
 */
package app.renvirix;

import app.common.request.ApiBaseRequestObject;
import app.util.CommonUtil;

public class TopupOrderDetailsRequestObject extends ApiBaseRequestObject {

	private String referenceId;

	private int viaUserId;

	public TopupOrderDetailsRequestObject(){}
	/**
	 * The user id arrives as a string and is converted through CommonUtil.parseInt with 0 supplied
	 * as the default.
	 */
	public TopupOrderDetailsRequestObject(String referenceId,String viaUserId){
		this.referenceId = referenceId;
		this.viaUserId=CommonUtil.parseInt(viaUserId, 0);
	}
	/**
	 * @return the referenceId
	 */
	public String getReferenceId() {
		return referenceId;
	}

	/**
	 * @param referenceId
	 *            the referenceId to set
	 */
	public void setReferenceId(String referenceId) {
		this.referenceId = referenceId;
	}


	public int getViaUserId() {
		return viaUserId;
	}


	public void setViaUserId(int viaUserId) {
		this.viaUserId = viaUserId;
	}

}
