package app.renvirix;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * The gifts offered for referral points, as configured under GIFTS_ITEM: {"gifts":[...]}.
 */
public class GiftListObject implements Serializable {

    @SerializedName("gifts")
    public List<GiftObject> gifts;
}
