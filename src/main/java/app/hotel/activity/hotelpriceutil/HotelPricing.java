/*
 * Turns a hotel search pricing response into a single price or tax figure, returning -1 whenever
 * the object or field it needs is missing. The overloads taking a Pricing read per-room-night
 * fields. The overloads taking a RoomResult read only the first rate plan's pricing and return
 * whole-stay totals. For display and strike prices, UIUtilities.isCorpApp switches between agent
 * net and sell figures; the NTA and tax methods never read the activity. Callers compare against
 * -1 to decide whether to show a figure, as FavHotelAdapter does when it hides the price label.
 */
package app.hotel.activity.hotelpriceutil;

import app.zenvivel.activity.base.BaseDefaultActivity;
import app.zenvivel.util.UIUtilities;

import com.pelvevan.uapi.v3.hotels.search.response.Pricing;
import com.pelvevan.uapi.v3.hotels.search.response.RatePlanOption;
import com.pelvevan.uapi.v3.hotels.search.response.RoomResult;

import java.util.List;

public class HotelPricing {

    // use below method to get hotel price as per app type (agent net price for corp app, sell price otherwise)
    public static double getDisplayPrice(BaseDefaultActivity activity, Pricing pricing) {

        // -1 is the "no price" sentinel. For example, a corp app whose pricing has a null agent
        // pricing returns -1, and a real price of -1 could not be told apart from it.
        double hotelPrice = -1;
        if (UIUtilities.isCorpApp(activity)) {
            if (pricing != null && pricing.getAgentPricing() != null
                    && pricing.getAgentPricing().getRoomNightNetPrice() != null)
                hotelPrice = pricing.getAgentPricing().getRoomNightNetPrice();

        } else {
            if (pricing != null && pricing.getRoomNightSellPrice() != null)
                hotelPrice = pricing.getRoomNightSellPrice();
        }

        return hotelPrice;
    }

    /**
     * The strike figure pairs with getDisplayPrice. In the corp app the sell price is the strike
     * and the agent net price is displayed. Otherwise the original price is the strike and the
     * sell price is displayed.
     */
    public static double getStrikePrice(BaseDefaultActivity activity, Pricing pricing) {
        double strikePrice = -1;
        if (UIUtilities.isCorpApp(activity)) {
            if (pricing != null && pricing.getRoomNightSellPrice() != null)
                strikePrice = pricing.getRoomNightSellPrice();
        } else {
            if (pricing != null && pricing.getRoomNightOriginalPrice() != null)
                strikePrice = pricing.getRoomNightOriginalPrice();
        }
        return strikePrice;
    }

    /**
     * Always reads the agent net price, whatever the app type; the activity parameter is not
     * consulted.
     */
    public static double getNtaPrice(BaseDefaultActivity activity, Pricing pricing) {
        double ntaPrice;
        if (pricing != null && pricing.getAgentPricing() != null
                && pricing.getAgentPricing().getRoomNightNetPrice() != null)
            ntaPrice = pricing.getAgentPricing().getRoomNightNetPrice();
        else
            ntaPrice = -1;
        return ntaPrice;
    }

    /**
     * The activity is not consulted; only the per-room-night taxes are read.
     */
    public static double getDisplayTax(BaseDefaultActivity activity, Pricing pricing) {
        double hotelTaxPrice = -1;
            if (pricing != null && pricing.getRoomNightTaxes() != null)
                hotelTaxPrice = pricing.getRoomNightTaxes();

        return hotelTaxPrice;
    }





    // Same as above, for the first rate plan of a room result
    public static double getDisplayPrice(BaseDefaultActivity activity, RoomResult roomResult) {

        // roomResult itself must be non-null, because getRatePlans is called on it before any
        // check.
        double hotelPrice = -1;

         List<RatePlanOption> ratePlans = roomResult.getRatePlans();
         RatePlanOption ratePlanOption = null;
         Pricing pricing = null;
         // Returns -1 for a null or empty plan list, a null first plan, or a first plan with no
         // pricing. Past this guard pricing is non-null, and any later rate plans are ignored.
         if(ratePlans != null && !ratePlans.isEmpty() && ratePlans.get(0) != null && ratePlans.get(0).getPricing() != null){
            ratePlanOption = ratePlans.get(0);
            pricing = ratePlanOption.getPricing();
        } else {
            return hotelPrice;
        }

        if (UIUtilities.isCorpApp(activity)) {
            if (pricing.getAgentPricing() != null && pricing.getAgentPricing().getTotalNetPrice() != null)
                hotelPrice = pricing.getAgentPricing().getTotalNetPrice();

        } else {
            // Total fields cover the whole stay, unlike the per-room-night fields read by the
            // Pricing overload.
            if (pricing.getTotalSellPrice() != null)
                hotelPrice = pricing.getTotalSellPrice();
        }

        return hotelPrice;
    }

    public static double getStrikePrice(BaseDefaultActivity activity, RoomResult roomResult) {
        double strikePrice = -1;

        List<RatePlanOption> ratePlans = roomResult.getRatePlans();
        RatePlanOption ratePlanOption = null;
        Pricing pricing = null;
        if(ratePlans != null && !ratePlans.isEmpty() && ratePlans.get(0) != null && ratePlans.get(0).getPricing() != null){
            ratePlanOption = ratePlans.get(0);
            pricing = ratePlanOption.getPricing();
        } else {
            return strikePrice;
        }

        if (UIUtilities.isCorpApp(activity)) {
            if (pricing.getTotalSellPrice() != null)
                strikePrice = pricing.getTotalSellPrice();
        } else {
            strikePrice = pricing.getTotalOriginalPrice();
        }
        return strikePrice;
    }

    public static double getNtaPrice(BaseDefaultActivity activity, RoomResult roomResult) {
        double ntaPrice  = -1;
        List<RatePlanOption> ratePlans = roomResult.getRatePlans();
        RatePlanOption ratePlanOption = null;
        Pricing pricing = null;
        if(ratePlans != null && !ratePlans.isEmpty() && ratePlans.get(0) != null && ratePlans.get(0).getPricing() != null){
            ratePlanOption = ratePlans.get(0);
            pricing = ratePlanOption.getPricing();
        } else {
            return ntaPrice;
        }

        if (pricing!= null && pricing.getAgentPricing() != null
                && pricing.getAgentPricing().getTotalNetPrice() != null)
            ntaPrice = pricing.getAgentPricing().getTotalNetPrice();

        return ntaPrice;
    }

    public static double getDisplayTax(BaseDefaultActivity activity, RoomResult roomResult) {
        double hotelTaxPrice = -1;

        List<RatePlanOption> ratePlans = roomResult.getRatePlans();
        RatePlanOption ratePlanOption = null;
        Pricing pricing = null;
        if(ratePlans != null && !ratePlans.isEmpty() && ratePlans.get(0) != null && ratePlans.get(0).getPricing() != null){
            ratePlanOption = ratePlans.get(0);
            pricing = ratePlanOption.getPricing();
        } else {
            return hotelTaxPrice;
        }
        // Returns the first plan's total taxes, or -1 when they are absent.
        if ( pricing.getTotalTaxes() != null)
            hotelTaxPrice = pricing.getTotalTaxes();

        return hotelTaxPrice;
    }


}
