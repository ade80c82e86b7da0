/*
 * Holds one payment option for a room, read from a JSON response through Gson field names, with
 * its charge, info lines, flow and mode; getMainInfo uses the first info line as the headline
 * text.
 */
package app.hotel.hotelsearch.response;

import app.common.response.ApiBaseResponseObject;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class PaymentTypeInfo extends ApiBaseResponseObject {

    /**
     * A primitive double, so it reads as 0.0 when the key is absent.
     */
    @SerializedName("btatc")
    private double paymentCharge;

    @SerializedName("bti")
    private ArrayList<String> paymentInfoList;

    @SerializedName("pf")
    String paymentFlow;

    @SerializedName("pm")
    String paymentMode;

    public ArrayList<String> getPaymentInfoList() {
        return paymentInfoList;
    }

    /**
     * Returns an empty string rather than null when the info list is null or empty.
     */
    public String getMainInfo() {
        if (paymentInfoList == null || paymentInfoList.isEmpty()) {
            return "";
        }

        return paymentInfoList.get(0);
    }

    public void setPaymentInfoList(ArrayList<String> paymentInfoList) {
        this.paymentInfoList = paymentInfoList;
    }

    public double getPaymentCharge() {
        return paymentCharge;
    }

    public void setPaymentCharge(double paymentCharge) {
        this.paymentCharge = paymentCharge;
    }

    public String getPaymentFlow() {
        return paymentFlow;
    }

    public String getPaymentMode() {
        return paymentMode;
    }


}
