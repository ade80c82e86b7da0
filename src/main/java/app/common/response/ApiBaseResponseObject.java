package app.common.response;

/**
 * Base of the response models parsed from the API's JSON. It reaches BaseResponse through
 * BaseRObject, so ReflectionParser and the HTTP clients accept its subclasses, and it gives them
 * getJSON.
 */
public class ApiBaseResponseObject extends BaseRObject {

	public ApiBaseResponseObject() {
		super();
	}
}
