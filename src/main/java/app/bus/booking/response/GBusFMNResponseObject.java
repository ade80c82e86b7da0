/*
 * Carries a reply with a request id, an order status, a reference number, a total bus fare and bus
 * information, all plain strings. Gson binds each of them to a one-letter JSON key.
 */
package app.bus.booking.response;

import app.common.response.ApiBaseResponseObject;

import com.google.gson.annotations.SerializedName;

public class GBusFMNResponseObject extends ApiBaseResponseObject {

    /**
     * Keys A to E must stay unique within this class, because Gson rejects a class in which two
     * fields map to the same key.
     */
    @SerializedName("A")
    private String RequestId;
    public String getRequestId() {
        return RequestId;
    }

    public void setRequestId(String requestId) {
        RequestId = requestId;
    }



    @SerializedName("B")
    private String orderstatus;

    @SerializedName("C")
    private String referenceno;


    public String getOrderstatus() {
        return orderstatus;
    }

    public void setOrderstatus(String orderstatus) {
        this.orderstatus = orderstatus;
    }

    public String getReferenceno() {
        return referenceno;
    }

    public void setReferenceno(String referenceno) {
        this.referenceno = referenceno;
    }


    /**
     * The fare stays a string exactly as received; nothing here parses or checks it, so callers
     * must convert it before doing arithmetic.
     */
    @SerializedName("D")
    private String bustotalfare;


    public String getBustotalfare() {
        return bustotalfare;
    }

    public void setBustotalfare(String bustotalfare) {
        this.bustotalfare = bustotalfare;
    }

    @SerializedName("E")
    private String businformation;

    public String getBusinformation() {
        return businformation;
    }

    public void setBusinformation(String businformation) {
        this.businformation = businformation;
    }
}
