/*
 * Request body that carries a travel date and a room list, plus static helpers that sum adults and
 * children over a list of HolidayRoom objects.
 */
package app.holiday.holidaypassengerdetails.request;

import app.common.request.BaseRequestObject;
import app.util.ListUtil;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class TravelDetails extends BaseRequestObject
{
    @SerializedName("travelDate")
    private String                  travelDate;
    @SerializedName("rooms")
    private ArrayList<HolidayRoom>  holidayRooms = new ArrayList<>();

    public String getTravelDate()
    {
        return travelDate;
    }

    public void setTravelDate(String travelDate)
    {
        this.travelDate = travelDate;
    }

    /**
     * The raw ArrayList type gives callers no element type checks, and the getter hands back the
     * field's own list rather than a copy.
     */
    public ArrayList getRoomList()
    {
        return holidayRooms;
    }

    public void setRoomList(ArrayList holidayRooms)
    {
        this.holidayRooms = holidayRooms;
    }

    public static int getTotalChild(ArrayList<HolidayRoom> rooms)
    {
        int totalChild = 0;

        for(HolidayRoom room : rooms)
            totalChild += room.getChild();

        return totalChild;
    }

    public static int getTotalAdult(ArrayList<HolidayRoom> rooms)
    {
        int totalAdult = 0;

        for(HolidayRoom room : rooms)
            totalAdult += room.getAdults();

        return totalAdult;
    }

    public static int getTotalPassenger(ArrayList<HolidayRoom> rooms)
    {
        // Empty input returns 0 before the sum helpers run; rooms of (2 adults, 1 child) and (1
        // adult, 0 children) give 3 + 1 = 4.
        if(ListUtil.isEmpty(rooms))         return 0;
        else                                return getTotalAdult(rooms) + getTotalChild(rooms);
    }
}
