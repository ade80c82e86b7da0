/*
 * Carries the request fields RequestId, Buskey, Departuretime, Busid, Regno, SupplierName and
 * isRefundable, which Gson serializes under keys A to G. The static ACTION_ID stays out of the
 * body, because Gson skips static fields by default.
 */
package app.bus.cancellation.request;

import app.common.request.ApiBaseRequestObject;

import com.google.gson.annotations.SerializedName;

public class GCancellationRequest extends ApiBaseRequestObject {

    @SerializedName("A")
    private String RequestId;

    public String getRequestId() {
        return RequestId;
    }

    public void setRequestId(String requestId) {
        RequestId = requestId;
    }

    @SerializedName("B")
    private String Buskey;

    public String getBuskey() {
        return Buskey;
    }

    public void setBuskey(String buskey) {
        Buskey = buskey;
    }

    @SerializedName("C")
    private String Departuretime;

    public String getDeparturetime() {
        return Departuretime;
    }

    public void setDeparturetime(String departuretime) {
        Departuretime = departuretime;
    }

    @SerializedName("E")
    private String Regno;

    public String getRegno() {
        return Regno;
    }

    public void setRegno(String regno) {
        Regno = regno;
    }

    @SerializedName("F")
    private String SupplierName;

    public String getSupplierName() {
        return SupplierName;
    }

    public void setSupplierName(String supplierName) {
        SupplierName = supplierName;
    }

    /**
     * Busid takes key D even though it is declared after F, so the JSON key order differs from the
     * field order.
     */
    @SerializedName("D")
    private String Busid;

    public String getBusid() {
        return Busid;
    }

    public void setBusid(String busid) {
        Busid = busid;
    }


    /**
     * This flag has no getter or setter, so only the seven-argument constructor can set it; the
     * no-argument path leaves it null.
     */
    @SerializedName("G")
    private String isRefundable;



    /**
     * Parameters follow field order, not key order: the fifth is SupplierName (key F) and the
     * sixth is Busid (key D).
     */
    public GCancellationRequest(String requestId, String buskey, String departuretime, String regno,String SupplierName,String Busid, String isRefundable) {
        super();
        RequestId = requestId;
        Buskey=buskey;
        this.SupplierName=SupplierName;
        Departuretime =departuretime;
        Regno =regno;
        this.Busid=Busid;
        this.isRefundable=isRefundable;
    }

    public GCancellationRequest() {
        super();

    }

    public static String ACTION_ID = "BusAPICancellationPolicyRequest";
}
