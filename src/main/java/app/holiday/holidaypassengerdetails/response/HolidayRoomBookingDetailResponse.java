/*
 * Gson-mapped response describing a holiday room booking: package data, travel date, passenger
 * totals, per-room details and price parts. Most accessors return stored fields. Three getters
 * derive their values instead: the room count comes from the room list, and two price figures add
 * or remove the service and swachBharatTax amounts.
 */
package app.holiday.holidaypassengerdetails.response;

import app.common.response.ApiBaseResponseObject;
import app.holiday.holidaypackagedetail.response.PackageData;
import app.util.ListUtil;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class HolidayRoomBookingDetailResponse extends ApiBaseResponseObject
{
    @SerializedName("packageData")
    private PackageData         packageData;
    @SerializedName("travelDate")
    private String              travelDate;
    /**
     * Gson and setTotalRooms both fill this field, but getTotalRooms does not read it.
     */
    @SerializedName("totalRooms")
    private int                 totalRooms;
    @SerializedName("totalAdults")
    private int                 totalAdults;
    @SerializedName("totalChild")
    private int                 totalChild;
    @SerializedName("totalInfant")
    private int                 totalInfant;
    @SerializedName("roomDetails")
    private ArrayList<RoomDetail> roomDetails = new ArrayList<>();
    /**
     * Tax, surcharge, discount and total are read straight from the response as doubles, and this
     * class applies no rounding.
     */
    @SerializedName("serviceTax")
    private double                serviceTax;
    @SerializedName("swachBharatTax")
    private double                swachBharatTax;
    @SerializedName("surcharge")
    private double                surcharge;
    @SerializedName("discount")
    private double                discount;
    @SerializedName("totalPrice")
    private double                totalPrice;

    public PackageData getPackageData()
    {
        return packageData;
    }

    public void setPackageData(PackageData packageData)
    {
        this.packageData = packageData;
    }

    public String getTravelDate()
    {
        return travelDate;
    }

    public void setTravelDate(String travelDate)
    {
        this.travelDate = travelDate;
    }

    public int getTotalRooms()
    {
        // The count comes from the size of the room details list, not from the totalRooms field,
        // so three RoomDetail entries report 3 whatever totalRooms holds; an empty list gives 0.
        if(ListUtil.isEmpty(roomDetails))           return 0;
        else                                        return roomDetails.size();
    }

    public void setTotalRooms(int totalRooms)
    {
        this.totalRooms = totalRooms;
    }

    public int getTotalAdults()
    {
        return totalAdults;
    }

    public void setTotalAdults(int totalAdults)
    {
        this.totalAdults = totalAdults;
    }

    public int getTotalChild()
    {
        return totalChild;
    }

    public void setTotalChild(int totalChild)
    {
        this.totalChild = totalChild;
    }

    public int getTotalInfant()
    {
        return totalInfant;
    }

    public void setTotalInfant(int totalInfant)
    {
        this.totalInfant = totalInfant;
    }

    public ArrayList<RoomDetail> getRoomDetails()
    {
        return roomDetails;
    }

    public void setRoomDetails(ArrayList<RoomDetail> roomDetails)
    {
        this.roomDetails = roomDetails;
    }

    public double getServiceTax()
    {
        return serviceTax;
    }

    /**
     * Only serviceTax and swachBharatTax are summed, with surcharge and discount left out; 150.0 +
     * 5.0 gives 155.0.
     */
    public double getTotalTaxes()
    {
        return (serviceTax + swachBharatTax);
    }

    public void setServiceTax(double serviceTax)
    {
        this.serviceTax = serviceTax;
    }

    public double getSwachBharatTax()
    {
        return swachBharatTax;
    }

    public void setSwachBharatTax(double swachBharatTax)
    {
        this.swachBharatTax = swachBharatTax;
    }

    public double getSurcharge()
    {
        return surcharge;
    }

    public void setSurcharge(double surcharge)
    {
        this.surcharge = surcharge;
    }

    public double getDiscount()
    {
        return discount;
    }

    public void setDiscount(double discount)
    {
        this.discount = discount;
    }

    public double getTotalPrice()
    {
        return totalPrice;
    }

    public double getTotalPriceWithoutTaxes()
    {
        // Subtracts the same two taxes that getTotalTaxes adds, so totalPrice 5000.0 with
        // serviceTax 150.0 and swachBharatTax 5.0 returns 4845.0; as doubles the result can carry
        // floating-point rounding.
        return (totalPrice - (serviceTax + swachBharatTax));
    }

    public void setTotalPrice(double totalPrice)
    {
        this.totalPrice = totalPrice;
    }
}
