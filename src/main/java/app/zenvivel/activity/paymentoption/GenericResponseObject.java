/*
 * Holds the raw response string passed to the overridden base-class setter and returns it through
 * getResponseString.
 */
package app.zenvivel.activity.paymentoption;

import app.common.response.BaseResponseObject;

public class GenericResponseObject extends BaseResponseObject {

	private String responseString;

	public String getResponseString() {
		return responseString;
	}

	@Override
	public void setResponseString(String responseString) {
		this.responseString = responseString;
	}

}
