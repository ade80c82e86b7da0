package app.flight.util;

import app.flight.searchboxdiscounted.response.FlightDetail;
import app.util.DateUtil;
import app.util.ListUtil;

import com.pelvevan.uapi.common.PaxType;
import com.pelvevan.uapi.flight.common.SectorInfo;
import com.pelvevan.uapi.flight.search.FlightSearchRequest;
import com.pelvevan.uapi.flight.search.FlightSearchResponse;
import com.pelvevan.uapi.flight.search.RTFlightDetails;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

/**
 * The Utility class which Has All Utility function to support Flight Search
 */
public class FlightSearchUtil {

    /**
     * Indexes into the sector info list: the onward sector sits at position 0 and the return
     * sector at position 1.
     */
    public static final int ONWARD_SECTOR_INFO = 0;
    public static final int RETURN_SECTOR_INFO = 1;

    /**
     * To get a Map of Type <PaxType,Integer> ,this is used to place search of flights.
     *
     * @param adultCount  The number of Adults travelling.
     * @param childCount  The number of Children travelling.
     * @param infantCount the number of Infants travelling.
     * @return The Map Of PaxType and No of Passengers of that PaxType
     */
    public static HashMap<PaxType, Integer> getDefaultPaxMap(int adultCount, int childCount, int infantCount) {

        // All three passenger types are always put in the map, even when a count is zero.
        HashMap<PaxType, Integer> paxMap = new HashMap<>();
        paxMap.put(PaxType.ADULT, adultCount);
        paxMap.put(PaxType.CHILD, childCount);
        paxMap.put(PaxType.INFANT, infantCount);

        return paxMap;
    }

    /**
     * For constructing Display String for the Passengercounts
     *
     * @param flightSearchRequest Flight Search Request Object
     * @return The String that should be displayed on the Search Flight Fragment
     */
    public static String getPassengerStrings(FlightSearchRequest flightSearchRequest) {

        int adultPax = flightSearchRequest.getPaxCount(PaxType.ADULT);
        int childPax = flightSearchRequest.getPaxCount(PaxType.CHILD);
        int infPax = flightSearchRequest.getPaxCount(PaxType.INFANT);
        // The adult part is always shown, even at zero, while child and infant parts appear only
        // when positive. For example, 2 adults, 0 children and 1 infant gives "2 Adult, 1 Infant".
        if (childPax > 0 && infPax > 0)
            return adultPax + " Adult, " + childPax + " Child, " + infPax + " Infant";
        else if (childPax > 0)
            return adultPax + " Adult, " + childPax + " Child";
        else if (infPax > 0)
            return adultPax + " Adult, " + infPax + " Infant";
        else
            return adultPax + " Adult";
    }

    /**
     * To Get Total no of Passengers Travelling.
     *
     * @param flightSearchRequest Flight Search Request object
     * @return Total No of Passengers Travelling(Adult + Child + Infant)
     */
    public static int getPassengerCount(FlightSearchRequest flightSearchRequest) {
        return flightSearchRequest.getPaxCount(PaxType.INFANT)
                + flightSearchRequest.getPaxCount(PaxType.ADULT)
                + flightSearchRequest.getPaxCount(PaxType.CHILD);
    }

    /**
     * @param onwardSectorInfo The Onward Sector Info
     * @param returnDate       The Date of Return.
     * @return Sector info for Return Travel.
     */
    public static SectorInfo getReturnSectorInfo(SectorInfo onwardSectorInfo, Date returnDate) {
        // Source and destination are swapped, so an onward trip from A to B yields a return from B
        // to A on returnDate.
        return new SectorInfo(
                onwardSectorInfo.getDestination(),
                onwardSectorInfo.getSource(),
                returnDate
        );
    }

    /**
     * @param searchRequest The searchRequest Request Object
     * @return True, Round Trip isSelected. False, otherwise.
     */
    public static boolean isRoundTrip(FlightSearchRequest searchRequest) {
        // Only a list of exactly two sectors counts as a round trip; one or three sectors do not.
        return !ListUtil.isEmpty(searchRequest.getSectorInfoList()) && searchRequest.getSectorInfoList().size() == 2;
    }

    /**
     * To check if Passenger Count is Valid
     * It is Valid, if
     * 1) There are Atleast One Adult.
     * 2) The No of Adult+Child is less than or equal to 9
     * 3) The No  of Adult Is Equal or greater than no of infants
     *
     * @param searchRequest The searchRequest Request Object
     * @return True if Passenger count is Valid, False otherwise.
     */
    public static boolean isPassengercountValid(FlightSearchRequest searchRequest) {

        // Infants are left out of the limit of nine. For example, 5 adults, 4 children and 5
        // infants passes, but 6 adults and 4 children fails.
        return searchRequest.getPaxCount(PaxType.ADULT) > 0 &&
                (searchRequest.getPaxCount(PaxType.ADULT)
                        + searchRequest.getPaxCount(PaxType.CHILD)
                        + searchRequest.getPaxCount(PaxType.INFANT)) > 0 &&
                (searchRequest.getPaxCount(PaxType.ADULT) + searchRequest.getPaxCount(PaxType.CHILD)) <= 9 &&
                searchRequest.getPaxCount(PaxType.ADULT) >= searchRequest.getPaxCount(PaxType.INFANT);
    }

    /**
     * To check if Route is Complete Sectorinfo is Valid.
     * i.e
     * 1) Sector Info's Source and Destination should not be Null
     * 2) Sector Source and Destination should not the same.
     * 3) Date Of Travelling is after Current Date.
     * 4) Onward Travel Date is before Return Travel Date.
     *
     * @param searchRequest            The searchRequest Request Object
     * @param calculatedAsRoundTripFlg The Round Trip Flag.
     * @return True if it is Completed, False otherwise.
     */
    public static boolean isRouteComplete(FlightSearchRequest searchRequest, boolean calculatedAsRoundTripFlg) {

        if (ListUtil.isEmpty(searchRequest.getSectorInfoList())) {
            return false;
        }

        // A round trip needs at least two sectors so that get(1) below stays in range; any sector
        // past the second is ignored.
        if (calculatedAsRoundTripFlg && searchRequest.getSectorInfoList().size() < 2) {
            return false;
        } else if (searchRequest.getSectorInfoList().size() == 0) {
            return false;
        }

        boolean onwardStationInfoValid = validateSectorInfo(searchRequest.getSectorInfoList().get(0));
        // The second sector is read only when the round trip flag is set, thanks to short-circuit
        // evaluation.
        boolean returnStationInfoValid = !calculatedAsRoundTripFlg
                || validateSectorInfo(searchRequest.getSectorInfoList().get(1));
        // Codes are compared only once the stations are known to be present
        boolean onwardSectorValid = onwardStationInfoValid && returnStationInfoValid
                && !searchRequest.getSectorInfoList().get(0).getSource().
                getCode().equalsIgnoreCase(searchRequest.getSectorInfoList().get(0).getDestination().getCode());
        // Station codes are compared ignoring case, so "abc" and "ABC" count as the same station.
        boolean returnSectorValid = onwardSectorValid && (!calculatedAsRoundTripFlg
                || !searchRequest.getSectorInfoList().get(1).getSource().
                getCode().equalsIgnoreCase(searchRequest.getSectorInfoList().get(1).getDestination().getCode()));

        if (!onwardStationInfoValid || !returnStationInfoValid || !onwardSectorValid || !returnSectorValid) {
            return false;
        }

        // Dates are checked last because validateTravellingDates reads the sectors without
        // checking them first.
        return validateTravellingDates(searchRequest, calculatedAsRoundTripFlg);

    }

    /**
     * To Check if response has flights.
     *
     * @param flightSearchResponse Response of Flight Search
     * @return Is response has flights
     */
    public static boolean hasFlights(FlightSearchResponse flightSearchResponse) {

        if (flightSearchResponse == null)
            return false;

        // A null combined flag counts as false. When the flag is set, only combined journeys count
        // and onward journeys are ignored.
        if (flightSearchResponse.getHasCombinedJourneys() != null
                && flightSearchResponse.getHasCombinedJourneys()) {

            return !ListUtil.isEmpty(flightSearchResponse.getCombinedJourneys());
        }

        return !ListUtil.isEmpty(flightSearchResponse.getOnwardJourneys());
    }

    /**
     * To get no of journeys in the response
     *
     * @param flightSearchResponse The Response of FlightSearch
     * @return No of Journeys.
     */
    public static int flightResultCount(FlightSearchResponse flightSearchResponse) {

        // Adds up all three journey lists, with a null list counting as zero. For example, 10
        // onward and 8 return journeys give 18.
        int count = 0;

        if (flightSearchResponse == null) {
            return 0;
        }

        if (flightSearchResponse.getOnwardJourneys() != null) {
            count += flightSearchResponse.getOnwardJourneys().size();
        }

        if (flightSearchResponse.getReturnJourneys() != null) {
            count += flightSearchResponse.getReturnJourneys().size();
        }

        if (flightSearchResponse.getCombinedJourneys() != null) {
            count += flightSearchResponse.getCombinedJourneys().size();
        }

        return count;
    }

    /**
     * To check if Travelling Dates are Validd.
     *
     * @param searchRequest            The searchRequest Request Object
     * @param calculatedAsRoundTripFlg The Round Trip Flag
     * @return True if it is Valid, False otherwise
     */
    public static boolean validateTravellingDates(FlightSearchRequest searchRequest, boolean calculatedAsRoundTripFlg) {

        // Expects at least one sector, or two for a round trip; otherwise get throws
        // IndexOutOfBoundsException.
        final Date currentDate = new Date();
        //Assuming that at this point of execution all the onward/return StatioCodes have been checked

        if (!DateUtil.isFirstDateBeforeSecondDateExcludingTime(currentDate,
                searchRequest.getSectorInfoList().get(0).getDate(), false)) {

            return false;
        }

        if (calculatedAsRoundTripFlg && !DateUtil.isFirstDateBeforeSecondDateExcludingTime(
                new Date(), searchRequest.getSectorInfoList().get(1).getDate(), false)) {

            return false;
        }

        // For a round trip the onward date must also pass the helper check against the return
        // date.
        return !calculatedAsRoundTripFlg
                || DateUtil.isFirstDateBeforeSecondDateExcludingTime(
                searchRequest.getSectorInfoList().get(0).getDate(),
                searchRequest.getSectorInfoList().get(1).getDate(),
                false
        );

    }

    /**
     * To check if SectorInfo is Valid.
     *
     * @param sectorInfo The Sector Info object
     * @return True if Valid, False otherwise
     */
    public static boolean validateSectorInfo(SectorInfo sectorInfo) {
        // Only checks that both stations are present; their codes are not compared here.
        return sectorInfo.getSource() != null && sectorInfo.getDestination() != null;
    }


    /**
     * To Convert RTFlightDetails to FlightDetail
     */
    public static List<FlightDetail> convert(List<RTFlightDetails> rtFlightDetailsList, boolean isReturn) {
        // Null or empty input gives an empty list, never null. The combined and return flags are
        // passed on as the strings "true" or "false".
        List<FlightDetail> flightDetails = new ArrayList<FlightDetail>();
        if (!ListUtil.isEmpty(rtFlightDetailsList)) {
            for (int i = 0; i < rtFlightDetailsList.size(); i++) {
                RTFlightDetails  rtFlightDetails = rtFlightDetailsList.get(i);
                flightDetails.add(new FlightDetail(rtFlightDetails.getFlightKey(), rtFlightDetails.getCarrier(), rtFlightDetails.isCombined() + "",
                        isReturn + "", rtFlightDetails.getFare(),rtFlightDetails.getKey()));
            }
        }
        return flightDetails;
    }

}
