/*
 * Gson model for a points validation reply. It maps the JSON keys is_valid, points and message
 * onto public fields, and serves the message through the base class's getMessageNewApi.
 */
package app.zenvivel.activity.paymentoption;

import app.common.response.BaseResponseObject;

import com.google.gson.annotations.SerializedName;

public class ViaPointsResponseObject extends BaseResponseObject {

    @SerializedName("is_valid")
    public boolean isValid;

    @SerializedName("points")
    public double points;

    @SerializedName("message")
    public String message;

    /**
     * The arguments come in the order points, message, isValid, which differs from the order the
     * fields are declared in.
     */
    public ViaPointsResponseObject(double points, String message, boolean isValid) {
        this.points = points;
        this.message = message;
        this.isValid = isValid;
    }


    public boolean isValid() {
        return isValid;
    }

    public void setValid(boolean valid) {
        isValid = valid;
    }

    /**
     * Overridden so callers that read the base message getter get this reply's message field.
     */
    @Override
    public String getMessageNewApi() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public double getPoints() {
        return points;
    }

    public void setPoints(double points) {
        this.points = points;
    }
}
