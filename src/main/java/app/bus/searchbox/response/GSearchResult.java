/*
 * One bus itinerary from a search: supplier, service, times, seats, fares and stops, read from
 * single-letter JSON keys. Several getters compute a value once and cache it in a field. The
 * 12-hour display times are cached that way. A lower-cased text of the supplier and stop names is
 * built for searching. The cheapest fare is found by a scan that also stores that fare's reseller
 * kickback. Duration text comes from DateUtil using the raw departure and arrival strings.
 */
package app.bus.searchbox.response;

import app.common.CurrencyObject;
import app.common.response.ApiBaseResponseObject;
import app.util.CommonUtil;
import app.util.DateUtil;
import app.util.ListUtil;
import app.util.StringUtil;
import app.util.Util;

import com.google.gson.annotations.SerializedName;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;

public class GSearchResult extends ApiBaseResponseObject
{
	/**
	 * Cache for the formatted departure time. It is public and serialized, so a value that arrives
	 * in JSON is returned as is and no parsing happens.
	 */
	@SerializedName("A")
	public String departureTimeDisplay = null;

	@SerializedName("B")
	public String arrivalTimeDisplay = null;

	/**
	 * Declared out of letter order, but only the key name matters for mapping.
	 */
	@SerializedName("Q")
	private String isRefundable;

	@SerializedName("C")
	private String supplierName;

	@SerializedName("D")
	private String busServiceNumber;

	@SerializedName("F")
	private String busType;

	@SerializedName("G")
	private String regNo;

	@SerializedName("H")
	private String busId;

	@SerializedName("I")
	private String departuretime;

	@SerializedName("J")
	private String arrivalTime;

	@SerializedName("K")
	private int availableSeats;

	@SerializedName("L")
	private String busKey;

	@SerializedName("M")
	private GFares fares;

	@SerializedName("N")
	private GBusStops busStops;

	/**
	 * Gson keeps "3" when the JSON has no "O" key.
	 */
	@SerializedName("O")
	private String starRating = "3";

	@SerializedName("E")
	private String busServiceName;

	/**
	 * Not tied to a letter key. It holds the kickback of the cheapest fare and is set only by
	 * getMinPriceWithoutFormatting.
	 */
	private double resellerKickback;

	// Lower-cased supplier name and bus stop names, used for searching.
	@SerializedName("P")
	private String busDetails = "";

	public GSearchResult()
	{
		super();
	}

	public GSearchResult(String supplierName, String busServiceNumber, String busServiceName, String busType, String regNo, String busId, String departuretime, String arrivalTime, int availableSeats, String busKey, GFares fares, GBusStops busStops)
	{
		super();
		this.supplierName = supplierName;
		this.busServiceNumber = busServiceNumber;
		this.busType = busType;
		this.regNo = regNo;
		this.busId = busId;
		this.departuretime = departuretime;
		this.arrivalTime = arrivalTime;
		this.availableSeats = availableSeats;
		this.busKey = busKey;
		this.fares = fares;
		this.busStops = busStops;
		this.busServiceName = busServiceName;
	}
	
	public String getBusDetails()
	{
		// Builds and caches the search text on the first call. A stored value, including one that
		// arrived in JSON, is lower-cased before it is returned.
		return StringUtil.isNullOrEmpty(busDetails)?setBusDetails():busDetails.toLowerCase();
	}
	
	public String setBusDetails()
	{
		StringBuilder builder = new StringBuilder();
		
		if(!StringUtil.isNullOrEmpty(getSupplierName()))
			builder.append(getSupplierName().toLowerCase());
		
		// Needs busStops to be non-null and every stop name to be non-null. Example: supplier "Abc
		// Travels" with stops "X" and "Y" gives "abc travels x y".
		for(GBusStop busStop: getBusStops().getBusStopList())
		{
			builder.append(" ");
			builder.append(busStop.getBusstopname().toLowerCase());
		}
		
		busDetails = builder.toString();
		return builder.toString();
	}

	public String getSupplierName()
	{
		return StringUtil.isNullOrEmpty(supplierName) ? "" : supplierName.trim();
	}

	public void setSupplierName(String supplierName)
	{
		this.supplierName = supplierName;
	}

	public String getBusServiceNumber()
	{
		return StringUtil.isNullOrEmpty(busServiceNumber) ? "" : busServiceNumber;
	}

	public void setBusServiceNumber(String busServiceNumber)
	{
		this.busServiceNumber = busServiceNumber;
	}

	public String getBusType()
	{
		return StringUtil.isNullOrEmpty(busType) ? "" : busType;
	}

	public void setBusType(String busType)
	{
		this.busType = busType;
	}

	public String getRegNo()
	{
		return regNo;
	}

	public void setRegNo(String regNo)
	{
		this.regNo = regNo;
	}

	public String getBusId()
	{
		return busId;
	}

	public void setBusId(String busId)
	{
		this.busId = busId;
	}

	public String getDeparturetimeDisplay()
	{
		// Parses departuretime with the first pattern and formats it as 12-hour time with an AM/PM
		// marker. The result is stored in departureTimeDisplay, so parsing runs only while that
		// field is null.
		SimpleDateFormat output = new SimpleDateFormat("dd/mm/yyyy HH:mm");
		SimpleDateFormat displayFormat = new SimpleDateFormat("hh:mm aa");
		if (departureTimeDisplay == null)
		{
			try
			{
				// If parsing fails the cache stays null, so the next call tries again, and this
				// call returns "".
				departureTimeDisplay = displayFormat.format(output.parse(departuretime));
			}
			catch (ParseException e)
			{
			}
		}
		return departureTimeDisplay == null ? "" : departureTimeDisplay;
	}

	public String getDeparturetime()
	{
		return Util.displayString(departuretime);
	}

	public void setDeparturetime(String departuretime)
	{
		this.departuretime = departuretime;
	}

	public String getArrivaltimeDisplay()
	{
		SimpleDateFormat output = new SimpleDateFormat("dd/mm/yyyy HH:mm");
		SimpleDateFormat displayFormat = new SimpleDateFormat("hh:mm aa");
		if (arrivalTimeDisplay == null)
		{
			try
			{
				// Same lazy parse and cache as the departure time, but applied to arrivalTime.
				arrivalTimeDisplay = displayFormat.format(output.parse(arrivalTime));
			}
			catch (ParseException e)
			{
			}
		}
		return arrivalTimeDisplay == null ? "" : arrivalTimeDisplay;
	}

	public String getBusServiceName()
	{
		return busServiceName;
	}

	public void setBusServiceName(String busServiceName)
	{
		this.busServiceName = busServiceName;
	}

	public String getArrivalTime()
	{
		return arrivalTime;
	}

	public void setArrivalTime(String arrivalTime)
	{
		this.arrivalTime = arrivalTime;
	}

	public int getAvailableSeats()
	{
		return availableSeats;
	}

	public void setAvailableSeats(int availableSeats)
	{
		this.availableSeats = availableSeats;
	}

	public String getBusKey()
	{
		return busKey;
	}

	public void setBusKey(String busKey)
	{
		this.busKey = busKey;
	}

	public GFares getFares()
	{
		return fares;
	}

	public void setFares(GFares fares)
	{
		this.fares = fares;
	}

	public GBusStops getBusStops()
	{
		return busStops;
	}

	public String getIsRefundable()
	{
		return isRefundable;
	}

	public void setIsRefundable(String isRefundable)
	{
		this.isRefundable = isRefundable;
	}

	public void setBusStops(GBusStops busStops)
	{
		this.busStops = busStops;
	}

	public String getStarRating()
	{
		return StringUtil.isNullOrEmpty(starRating) ? "" : starRating;
	}

	public void setStarRating(String starRating)
	{
		this.starRating = starRating;
	}

	public String getMinPriceWithoutFormatting()
	{
		ArrayList<GFare> fareList = getFares().getFareList();

		// When ListUtil reports no fares, the result is "0" with no decimal part, and
		// resellerKickback keeps whatever value it had before.
		if (ListUtil.isEmpty(fareList))
			return "0";

		// The first fare seeds the minimum even when it parses to 0. A later fare replaces it only
		// if that fare is positive and the current minimum is 0 or higher. Example: fares "0",
		// "450", "300" give 450 then 300, along with the third fare's kickback.
		double minPrice = CommonUtil.parseDouble(fareList.get(0).getTotalFare(), 0);
		resellerKickback = CommonUtil.parseDouble(fareList.get(0).getResellerKickback(), 0);
		double parsedPrice = 0;
		for (int idx = 1; idx < fareList.size(); idx++)
		{
			parsedPrice = CommonUtil.parseDouble(fareList.get(idx).getTotalFare(), 0);

			if (parsedPrice > 0 && (minPrice == 0 || minPrice > parsedPrice))
			{
				minPrice = CommonUtil.parseDouble(fareList.get(idx).getTotalFare(), 0);
				resellerKickback = CommonUtil.parseDouble(fareList.get(idx).getResellerKickback(), 0);
			}
		}
		// String concatenation of a double, so 300 comes back as "300.0".
		return "" + minPrice;
	}

	public String getMinPrice(CurrencyObject currencySymbol, int decPlaces)
	{
		// Runs the full fare scan on every call, which also refreshes resellerKickback, before
		// Util formats the amount.
		return Util.formatPrice(getMinPriceWithoutFormatting() + "", currencySymbol, decPlaces);
	}

	/**
	 * Stays 0 until getMinPriceWithoutFormatting or getMinPrice has run on a non-empty fare list.
	 */
	public double getResellerKickback()
	{
		return resellerKickback;
	}

	/**
	 * Returns exactly the same value as getSupplierName: trimmed, with "" for null.
	 */
	public String getSupplierNameWithId()
	{
		return getSupplierName();
	}

	public String getDurationForUI()
	{
		// Both timestamps are read with the "dd/MM/yyyy HH:mm" pattern. The departure time passes
		// through Util.displayString first, while the arrival time is used unchanged.
		return DateUtil.getDurationString(DateUtil.extractTimeFromTimeStamp(getDeparturetime(), "dd/MM/yyyy HH:mm"), DateUtil.extractTimeFromTimeStamp(getArrivalTime(), "dd/MM/yyyy HH:mm"));
	}

}
