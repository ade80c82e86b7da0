/*
 * Wraps the pick-up and drop-off stops that Gson fills from key "A". Being Serializable, a
 * GBusStops can be passed along whole, provided each GBusStop serializes too.
 */
package app.bus.searchbox.response;

import app.common.response.ApiBaseResponseObject;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * The stops of one bus service (pick-up and drop-off).
 */
public class GBusStops extends ApiBaseResponseObject implements Serializable
{
	@SerializedName("A")
	private ArrayList<GBusStop> busStopList;

	public GBusStops()
	{
		super();
		busStopList = new ArrayList<GBusStop>();
	}

	public GBusStops(ArrayList<GBusStop> busStopList)
	{
		// Keeps the caller's list itself, so passing null leaves no list, unlike the empty one
		// above.
		this.busStopList = busStopList;
	}

	public ArrayList<GBusStop> getBusStopList()
	{
		return busStopList;
	}

	public void setBusStopList(ArrayList<GBusStop> busStopList)
	{
		this.busStopList = busStopList;
	}
}
