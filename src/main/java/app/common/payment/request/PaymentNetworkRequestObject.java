package app.common.payment.request;

import app.util.EnumFactory;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * The parameters every PAYMENT request of the payment screen carries: the booking, the amount to
 * charge, the currency, the discount applied, the stored fares and search queries of the booking,
 * the product flow and the part paid from the deposit. The request of each payment medium extends
 * this class and copies these values from the screen's instance, so all of them go out as one flat
 * set of parameters.
 */
public class PaymentNetworkRequestObject implements Serializable {

    @SerializedName("reference_id")
    private String referenceId;

    /**
     * Whole currency units as text.
     */
    @SerializedName("amount")
    private String amount;

    @SerializedName("action")
    private String action;

    @SerializedName("currency")
    private String currency;

    @SerializedName("coupon_code")
    private String couponCode;

    @SerializedName("via_points")
    private int viaPoints;

    @SerializedName("discount_type")
    private EnumFactory.DISCOUNT_TYPE discountType;

    @SerializedName("onward_fare")
    private String onwardFare;

    @SerializedName("return_fare")
    private String returnFare;

    @SerializedName("flight_search_query")
    private String flightSearchQuery;

    @SerializedName("bus_information")
    private String busInformation;

    @SerializedName("bus_search_query")
    private String busSearchQuery;

    @SerializedName("bus_selected_seat")
    private String busSelectedSeat;

    @SerializedName("product_flow")
    private EnumFactory.PRODUCT_FLOW productFlow;

    @SerializedName("partial_deposit_amount")
    private double partialDepositAmount;

    public PaymentNetworkRequestObject(String referenceId, String amount, String action, String currency, String couponCode,
                                       int viaPoints, EnumFactory.DISCOUNT_TYPE discountType, String onwardFare, String returnFare,
                                       String flightSearchQuery, String busInformation, String busSearchQuery, String busSelectedSeat,
                                       EnumFactory.PRODUCT_FLOW productFlow, double partialDepositAmount) {
        this.referenceId = referenceId;
        this.amount = amount;
        this.action = action;
        this.currency = currency;
        this.couponCode = couponCode;
        this.viaPoints = viaPoints;
        this.discountType = discountType;
        this.onwardFare = onwardFare;
        this.returnFare = returnFare;
        this.flightSearchQuery = flightSearchQuery;
        this.busInformation = busInformation;
        this.busSearchQuery = busSearchQuery;
        this.busSelectedSeat = busSelectedSeat;
        this.productFlow = productFlow;
        this.partialDepositAmount = partialDepositAmount;
    }

    /**
     * Copies the common values of the payment screen into a medium's request.
     */
    protected PaymentNetworkRequestObject(PaymentNetworkRequestObject common) {
        this(common.referenceId, common.amount, common.action, common.currency, common.couponCode, common.viaPoints,
                common.discountType, common.onwardFare, common.returnFare, common.flightSearchQuery, common.busInformation,
                common.busSearchQuery, common.busSelectedSeat, common.productFlow, common.partialDepositAmount);
    }
}
