/*
 * Holds one service's fares, one per seat type, as a list Gson maps from key "A".
 */
package app.bus.searchbox.response;

import app.common.response.ApiBaseResponseObject;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * The fares of one bus service, one per seat type.
 */
public class GFares extends ApiBaseResponseObject
{
	@SerializedName("A")
	private ArrayList<GFare> fareList;

	public GFares()
	{
		super();
		// Empty by default, so a reply without fares gives an empty list rather than null.
		fareList = new ArrayList<GFare>();
	}

	public GFares(ArrayList<GFare> fareList)
	{
		// Stores the given list as it is, null included.
		this.fareList = fareList;
	}

	public ArrayList<GFare> getFareList()
	{
		return fareList;
	}

	public void setFareList(ArrayList<GFare> fareList)
	{
		this.fareList = fareList;
	}
}
