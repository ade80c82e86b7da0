package app.common.response;

/**
 * Keeps the raw response body as a string; ReflectionParser fills it through setResponseString for
 * links whose request type is STRING.
 */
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
