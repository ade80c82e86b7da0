package app.user.points;

import app.common.response.ApiBaseResponseObject;

import com.google.gson.annotations.SerializedName;

/**
 * USER_EARNING_DETAILS response: what the user's referrals have earned so far.
 */
@SuppressWarnings("serial")
public class ReferralSummaryListObject extends ApiBaseResponseObject {

    @SerializedName("totalAmount")
    private double totalAmount;

    public double getTotalAmount() {
        return totalAmount;
    }
}
