package app.common.response;

/**
 * Base of the older response models. Like ApiBaseResponseObject it reaches BaseResponse through
 * BaseRObject; it is also used on its own for replies whose body the caller does not read.
 */
public class BaseResponseObject extends BaseRObject {

	public BaseResponseObject() {
		super();
	}
}
