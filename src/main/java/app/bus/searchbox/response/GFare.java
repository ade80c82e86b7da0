/*
 * One fare option on a bus: a seat name, a total fare kept as text, and a reseller kickback, read
 * from single-letter JSON keys. equals treats two fares as equal when their totals match after
 * being parsed to a number and formatted to two decimals. The seat name and the kickback are
 * ignored. hashCode is not overridden alongside equals.
 */
package app.bus.searchbox.response;

import app.common.request.ApiBaseRequestObject;
import app.util.CommonUtil;

import com.google.gson.annotations.SerializedName;

public class GFare extends ApiBaseRequestObject
{
	@SerializedName("A")
	private String seatName;

	@SerializedName("B")
	private String totalFare = "";

	@SerializedName("C")
	private String resellerKickback;
	
	public GFare()
	{
		
	}
	
	public GFare(String seatName, String totalFare,String resellerKickback)
	{
		this.seatName = seatName;
		this.totalFare = totalFare;
		this.resellerKickback = resellerKickback;
	}

	public String getSeatName()
	{
		return seatName;
	}

	public void setSeatName(String seatName)
	{
		this.seatName = seatName;
	}

	public String getTotalFare()
	{
		return totalFare;
	}

	public void setTotalFare(String totalFare)
	{
		this.totalFare = totalFare;
	}

	public String getResellerKickback()
	{
		return resellerKickback;
	}

	public void setResellerKickback(String resellerKickback)
	{
		this.resellerKickback = resellerKickback;
	}

	@Override
	public boolean equals(Object other) {
		// The cast throws ClassCastException for any object that is not a GFare, and a null
		// argument fails when its fare is read.
		GFare gFare =   (GFare)other;
		// Both totals go through CommonUtil with 0 passed as the fallback, so "100" and "100.00"
		// format alike and compare equal.
		String formattedOtherPrice = CommonUtil.formatDoubleTo2Decimal(CommonUtil.parseDouble(gFare.getTotalFare(),0),0);
		String formattedCurrentPrice = CommonUtil.formatDoubleTo2Decimal(CommonUtil.parseDouble(getTotalFare(),0),0);

      boolean result = false;
		if (formattedOtherPrice.equalsIgnoreCase(formattedCurrentPrice)) {
            result = true;
        }
      return result;
    }
}
