/*
 * Holds the reply to a seat-blocking call as four strings: a request id, a status, the blockseatid
 * and a message. Gson fills each one from a single-letter JSON key through @SerializedName.
 */
package app.bus.booking.response;

import app.common.response.ApiBaseResponseObject;

import com.google.gson.annotations.SerializedName;

public class GBusBlockingResponseObject extends ApiBaseResponseObject {
    /**
     * Gson reads and writes this field under the key given here, not under the field name. A key
     * missing from the JSON leaves the field null.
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
    private String status;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    @SerializedName("C")
    private String blockseatid;

    public String getBlockseatid() {
        return blockseatid;
    }

    public void setBlockseatid(String blockseatid) {
        this.blockseatid = blockseatid;
    }


    @SerializedName("D")
    private String message;
    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }


}
