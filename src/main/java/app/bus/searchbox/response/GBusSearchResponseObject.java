/*
 * Bus search response: a request id, the list of itineraries, gateway cities and a search date,
 * read from single-letter JSON keys. The helper methods walk searchResults and build filter data.
 * Pick-up and drop-off points are merged by BusPickUpDropPoint equality, and each entry's count
 * records how many times that point was seen. Operator names are collected without repeats, in
 * first-seen order. sortItinerary reorders a given list in place with the comparator chosen by the
 * sorter type.
 */
package app.bus.searchbox.response;

import app.bus.booking.BusPickUpDropPoint;
import app.bus.sorter.BusDepartureSorter;
import app.bus.sorter.BusDurationSorter;
import app.bus.sorter.BusPriceSorter;
import app.common.response.ApiBaseResponseObject;
import app.util.EnumFactory;
import app.util.StringUtil;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class GBusSearchResponseObject extends ApiBaseResponseObject
{
	@SerializedName("A")
	private String requestId;

	@SerializedName("B")
	private ArrayList<GSearchResult> searchResults;
	
	@SerializedName("C")
	private GGetwayCitiesResponseObject getwayCitiesResponseObject;
	
	@SerializedName("D")
	private String searchdate;
	
	public GBusSearchResponseObject()
	{
		super();
		// The no-argument path always starts with an empty list, so the helper loops can run
		// before any results arrive. The two-argument constructor stores whatever list it is
		// given, including null.
		searchResults = new ArrayList<GSearchResult>();
	}

	public GBusSearchResponseObject(String requestId, ArrayList<GSearchResult> searchResults)
	{
		this.requestId = requestId;
		this.searchResults = searchResults;
	}

	public String getSearchdate()
	{
		return searchdate;
	}

	public void setSearchdate(String searchdate)
	{
		this.searchdate = searchdate;
	}

	public String getRequestId()
	{
		return requestId;
	}

	public void setRequestId(String requestId)
	{
		this.requestId = requestId;
	}

	public ArrayList<GSearchResult> getSearchResults()
	{
		return searchResults;
	}

	public void setSearchResults(ArrayList<GSearchResult> searchResults)
	{
		this.searchResults = searchResults;
	}

	public GGetwayCitiesResponseObject getGetwayCitiesResponseObject()
	{
		return getwayCitiesResponseObject;
	}

	public void setGetwayCitiesResponseObject(GGetwayCitiesResponseObject getwayCitiesResponseObject)
	{
		this.getwayCitiesResponseObject = getwayCitiesResponseObject;
	}
	
	/**
	 * Sorts the list passed in, not necessarily searchResults. The list is reordered in place and
	 * nothing is returned.
	 */
	public void sortItinerary(ArrayList<GSearchResult> itineraryList, boolean isAscending, EnumFactory.ITINERARY_SORTER itinerarySorter)
	{
		switch (itinerarySorter)
		{
			case DURATION_SORTER:
				java.util.Collections.sort(itineraryList, new BusDurationSorter(isAscending));
				break;
			case DEPARTURE_SORTER:
				java.util.Collections.sort(itineraryList, new BusDepartureSorter(isAscending));
				break;
			case PRICE_SORTER:
				java.util.Collections.sort(itineraryList, new BusPriceSorter(isAscending));
				break;

			// Any other sorter value leaves the list in its current order.
			default:
				break;
		}
	}

	public ArrayList<BusPickUpDropPoint> getBusPickUpPoints()
	{
		ArrayList<BusPickUpDropPoint> pickUpPoints = new ArrayList<BusPickUpDropPoint>();
		for (GSearchResult result : getSearchResults())
		{
			for (GBusStop busStop : result.getBusStops().getBusStopList())
			{
				BusPickUpDropPoint busPickUpPoint = new BusPickUpDropPoint(busStop.getBusstopname(), 1);
				// A stop whose type is null or empty counts as a pick-up point, just like "P". So
				// a feed that omits the type gives only pick-up points and no drop-off points.
				if (StringUtil.isNullOrEmpty(busStop.getBusstoptype()) || busStop.getBusstoptype().equalsIgnoreCase("P"))
				{
					// Matching uses BusPickUpDropPoint.equals through contains and indexOf.
					// Example: three results that each list stop "X" leave one entry for "X" with
					// count 3.
					if (!pickUpPoints.contains(busPickUpPoint))
					{
						pickUpPoints.add(busPickUpPoint);
					}
					else
					{
						// indexOf scans the list again each time, so the merge grows quadratically
						// with the number of distinct points.
						int count = pickUpPoints.get(pickUpPoints.indexOf(busPickUpPoint)).getCount();
						pickUpPoints.get(pickUpPoints.indexOf(busPickUpPoint)).setCount(count + 1);
					}
				}
			}
		}

		return pickUpPoints;
	}

	public ArrayList<BusPickUpDropPoint> getBusDropOffPoints()
	{
		ArrayList<BusPickUpDropPoint> dropOffPoints = new ArrayList<BusPickUpDropPoint>();
		for (GSearchResult result : getSearchResults())
		{
			for (GBusStop busStop : result.getBusStops().getBusStopList())
			{
				BusPickUpDropPoint busPickUpPoint = new BusPickUpDropPoint(busStop.getBusstopname(), 1);
				// Only an explicit "D", in any case, counts as a drop-off. The literal comes
				// first, so a null type simply fails the test.
				if ("D".equalsIgnoreCase(busStop.getBusstoptype()))
				{
					if (!dropOffPoints.contains(busPickUpPoint))
					{
						dropOffPoints.add(busPickUpPoint);
					}
					else
					{
						int count = dropOffPoints.get(dropOffPoints.indexOf(busPickUpPoint)).getCount();
						dropOffPoints.get(dropOffPoints.indexOf(busPickUpPoint)).setCount(count + 1);
					}
				}
			}
		}

		return dropOffPoints;
	}

	public ArrayList<String> getBusOperators()
	{
		ArrayList<String> busOperators = new ArrayList<String>();

		for (GSearchResult result : getSearchResults())
		{
			// Names come from getSupplierName, which trims them and turns null into "". So " Acme
			// " and "Acme" merge, and results without a supplier add one "" entry.
			if (!busOperators.contains(result.getSupplierName()))
			{
				busOperators.add(result.getSupplierName());
			}
		}

		return busOperators;
	}
}
