/*
 * Gson fills the five string fields from the keys named in their annotations; the class only holds
 * them, with plain getters and setters and no checks. Any key the reply omits leaves its field
 * null.
 */
package app.renvirix;

import app.common.response.ApiBaseResponseObject;

import com.google.gson.annotations.SerializedName;

/**
 * The operator and circle (state) of a mobile number. operatorId and circleId are the codes of
 * the operator and state lists.
 */
public class TopupMobileOperatorCircleResponseObject extends ApiBaseResponseObject {

    /**
     * Kept as a string, so a match against a list code must use equals, and "07" and "7" count as
     * different.
     */
    @SerializedName("operatorId")
    private String operatorId;

    @SerializedName("operatorName")
    private String operatorName;

    /**
     * Like operatorId, a string code; circleName holds the readable name that goes with it.
     */
    @SerializedName("circleId")
    private String circleId;

    @SerializedName("circleName")
    private String circleName;

    @SerializedName("apiProviderId")
    private String apiProviderId;

    public String getOperatorId() {
        return operatorId;
    }

    public void setOperatorId(String operatorId) {
        this.operatorId = operatorId;
    }

    public String getOperatorName() {
        return operatorName;
    }

    public void setOperatorName(String operatorName) {
        this.operatorName = operatorName;
    }

    public String getCircleId() {
        return circleId;
    }

    public void setCircleId(String circleId) {
        this.circleId = circleId;
    }

    public String getCircleName() {
        return circleName;
    }

    public void setCircleName(String circleName) {
        this.circleName = circleName;
    }

    public String getApiProviderId() {
        return apiProviderId;
    }

    public void setApiProviderId(String apiProviderId) {
        this.apiProviderId = apiProviderId;
    }
}
