package app.billpayment;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

/**
 * BILLER_INPUT_DETAILS request: the id of the biller whose input fields are wanted.
 */
@SuppressWarnings("serial")
public class BillPaymentInputNetworkRequestObject implements Serializable {

	@SerializedName("billerId")
	private String billerId;

	public BillPaymentInputNetworkRequestObject(String billerId) {
		this.billerId = billerId;
	}

	public Map<String, Object> getRequestMap() {
		Map<String, Object> map = new HashMap<>();
		map.put("billerId", billerId);
		return map;
	}
}
