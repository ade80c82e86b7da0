/*
 * Carries a referral rank and an install count, read by Gson from JSON keys that match the field
 * names, on top of what ApiBaseResponseObject holds. Both ints stay 0 when their keys are absent.
 */
package app.common.response;

import com.google.gson.annotations.SerializedName;

public class ReferRankObject extends ApiBaseResponseObject {
    @SerializedName("referRank")
    private int referRank;
    @SerializedName("numberOfInstalls")
    private int numberOfInstalls;


    public int getNumberOfInstalls() {
        return numberOfInstalls;
    }

    public void setNumberOfInstalls(int numberOfInstalls) {
        this.numberOfInstalls = numberOfInstalls;
    }

    public int getReferRank() {
        return referRank;
    }

    public void setReferRank(int referRank) {
        this.referRank = referRank;
    }
}
