package app.renvirix;

import app.common.response.ApiBaseResponseObject;

import com.google.gson.annotations.SerializedName;

/**
 * A state (telecom circle) of the top-up state list. The keys "code" and "name" fill stateCode
 * and stateName.
 */
public class TopUpStatesResponseObject extends ApiBaseResponseObject {

    @SerializedName("code")
    private String stateCode;

    @SerializedName("name")
    private String stateName;

    public String getStateCode() {
        return stateCode;
    }

    public void setStateCode(String stateCode) {
        this.stateCode = stateCode;
    }

    public String getStateName() {
        return stateName;
    }

    public void setStateName(String stateName) {
        this.stateName = stateName;
    }
}
