package app.flight.util;

import com.pelvevan.uapi.flight.common.FareDetails;
import com.pelvevan.uapi.flight.common.FareType;
import com.pelvevan.uapi.flight.common.FareValue;
import com.pelvevan.uapi.flight.common.FlightData;

import java.util.ArrayList;

/**
 * Helpers for showing flight results: stop counts and fare totals.
 */
public class FlightSearchResultUtil {

    /**
     * Stops of a journey: one per change of flight (size - 1) plus the technical stops of each of
     * its first size segments. A single non-stop segment gives 0.
     */
    public static int getStopsInInt(ArrayList<FlightData> flightDataList, int size) {
        if (flightDataList == null || size <= 0) {
            return 0;
        }
        int stops = size - 1;
        for (int i = 0; i < size && i < flightDataList.size(); i++) {
            stops += flightDataList.get(i).getNoOfStops();
        }
        return stops;
    }

    /**
     * The TOTAL entry of the total-fare map, or 0 when there is none.
     */
    public static double getTotalFare(FareDetails fares) {
        if (fares == null || fares.getTotalFareDetail() == null) {
            return 0;
        }
        FareValue total = fares.getTotalFareDetail().get(FareType.TOTAL.name());
        return total == null ? 0 : total.getAmount();
    }
}
