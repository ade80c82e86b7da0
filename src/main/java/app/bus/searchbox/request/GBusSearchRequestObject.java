/*
 * Request payload for a bus search, serialized by Gson under single-letter keys; ACTION_ID names
 * the action it is sent under. Contact fields start as null, and the search category defaults to
 * "3", which matches SEARCHED_CONSTANT.ALL. The stored request id is always "1", whatever value is
 * passed to the constructor or to setRequestId. isSearchCategoryCached compares the category with
 * the CACHED code.
 */
package app.bus.searchbox.request;

import app.common.request.ApiBaseRequestObject;

import com.google.gson.annotations.SerializedName;

public class GBusSearchRequestObject extends ApiBaseRequestObject
{
	/**
	 * Fixed action name for this request type. It is a static constant, so Gson does not serialize
	 * it as a field.
	 */
	public final static String ACTION_ID = "BusAPISearchRequest";

	@SerializedName("A")
	private String requestId;

	@SerializedName("B")
	private String mobile = null;

	@SerializedName("C")
	private String email = null;

	@SerializedName("D")
	private String machineId = null;

	@SerializedName("E")
	private String source;

	@SerializedName("F")
	private String destination;

	@SerializedName("G")
	private String dateOfdeparture;

	@SerializedName("H")
	private int numOfpassengers;

	@SerializedName("I")
	private String busSearchCategory = "3";

	@SerializedName("J")
	private long searchTimeOut;

	public GBusSearchRequestObject()
	{

	}

	public GBusSearchRequestObject(String requestId, String mobile, String email, String machineId, String source, String destination, String dateOfdeparture, int numOfpassengers, long searchTimeOut, String busSearchCategory)
	{
		// The requestId parameter is ignored and the stored id is set to "1".
		this.requestId = "1";
		this.mobile = mobile;
		this.email = email;
		this.machineId = machineId;
		this.source = source;
		this.destination = destination;
		this.dateOfdeparture = dateOfdeparture;
		this.numOfpassengers = numOfpassengers;
		this.searchTimeOut = searchTimeOut;
		this.busSearchCategory = busSearchCategory;
	}

	public String getRequestId()
	{
		return requestId;
	}

	public void setRequestId(String requestId)
	{
		// Ignores its argument and stores "1", so getRequestId returns "1" after any call, or null
		// if neither this nor the full constructor ran.
		this.requestId = "1";
	}

	public String getMobile()
	{
		return mobile;
	}

	public void setMobile(String mobile)
	{
		this.mobile = mobile;
	}

	public String getEmail()
	{
		return email;
	}

	public void setEmail(String email)
	{
		this.email = email;
	}

	public String getMachineId()
	{
		return machineId;
	}

	public void setMachineId(String machineId)
	{
		this.machineId = machineId;
	}

	public String getSource()
	{
		return source;
	}

	public void setSource(String source)
	{
		this.source = source;
	}

	public String getDestination()
	{
		return destination;
	}

	public void setDestination(String destination)
	{
		this.destination = destination;
	}

	public String getDateOfdeparture()
	{
		return dateOfdeparture;
	}

	public void setDateOfdeparture(String dateOfdeparture)
	{
		this.dateOfdeparture = dateOfdeparture;
	}

	public int getNumOfpassengers()
	{
		return numOfpassengers;
	}

	public void setNumOfpassengers(int numOfpassengers)
	{
		this.numOfpassengers = numOfpassengers;
	}

	public long getSearchTimeOut()
	{
		return searchTimeOut;
	}

	public void setSearchTimeOut(long searchTimeOut)
	{
		this.searchTimeOut = searchTimeOut;
	}

	public String getNumOfSeats()
	{
		// Only counts above 1 are plural, so 0 gives "0 Seat". SaveBusFragment.getNoOfSeats gives
		// "0 Seats" for the same count.
		return numOfpassengers > 1 ? numOfpassengers + " Seats" : numOfpassengers + " Seat";
	}

	public String getBusSearchCategory()
	{
		return busSearchCategory;
	}

	public void setBusSearchCategory(String busSearchCategory)
	{
		this.busSearchCategory = busSearchCategory;
	}

	public boolean isSearchCategoryCached()
	{
		// Case-insensitive match against "2". A null category, for example after
		// setBusSearchCategory(null), throws NullPointerException here.
		return getBusSearchCategory().equalsIgnoreCase(SEARCHED_CONSTANT.CACHED.getSearchedConstants());
	}

	public enum SEARCHED_CONSTANT
	{
		/**
		 * Maps each category to the string code sent in field "I": CACHED is "2" and ALL is "3".
		 */
		CACHED("2"), ALL("3");

		public String searchedConstants;

		SEARCHED_CONSTANT(String searchedConstants)
		{
			this.searchedConstants = searchedConstants;
		}

		public String getSearchedConstants()
		{
			return searchedConstants;
		}
	}
}
