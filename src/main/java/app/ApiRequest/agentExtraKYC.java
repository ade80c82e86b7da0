/*
 * Serializable request body holding one expectedTurnOver object, which Gson reads and writes under
 * the JSON key expectedTurnOver.
 */
package app.ApiRequest;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class agentExtraKYC implements Serializable {
    @SerializedName("expectedTurnOver")
    @Expose
    public expectedTurnOver expectedTurnOver;

}
