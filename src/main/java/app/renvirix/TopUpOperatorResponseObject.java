/*
 * Operator entry decoded by Gson from a top-up response, with the wire keys "code", "name",
 * "m_provideEnabled", "m_isActive" and "apiProviderId". RechargeUserObject reads getOperatorName
 * when an operator is selected and when resolving the operator's display name.
 */
package app.renvirix;

import app.common.response.ApiBaseResponseObject;

import com.google.gson.annotations.SerializedName;

public class TopUpOperatorResponseObject extends ApiBaseResponseObject {

    @SerializedName("code")
    private String operatorCode;

    @SerializedName("name")
    private String operatorName;

    /**
     * Both flags are kept as strings as received; no boolean conversion happens here.
     */
    @SerializedName("m_provideEnabled")
    private String provideEnabled;

    @SerializedName("m_isActive")
    private String isActive;

    @SerializedName("apiProviderId")
    private String apiProviderId;

    public String getOperatorCode() {
        return operatorCode;
    }

    public void setOperatorCode(String operatorCode) {
        this.operatorCode = operatorCode;
    }

    public String getOperatorName() {
        return operatorName;
    }

    /**
     * A name set here shows through RechargeUserObject.getSelectedOperatorName whenever it is
     * non-empty.
     */
    public void setOperatorName(String operatorName) {

        this.operatorName = operatorName;
    }

    public String getProvideEnabled() {
        return provideEnabled;
    }

    public void setProvideEnabled(String provideEnabled) {
        this.provideEnabled = provideEnabled;
    }

    public String getIsActive() {
        return isActive;
    }

    public void setIsActive(String isActive) {
        this.isActive = isActive;
    }


    public String getApiProviderId() {
        return apiProviderId;
    }


    public void setApiProviderId(String apiProviderId) {
        this.apiProviderId = apiProviderId;
    }

}
