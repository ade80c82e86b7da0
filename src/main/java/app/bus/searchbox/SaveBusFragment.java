/*
 * Gson-mapped snapshot of a bus search form: source, destination, departure date, passenger count
 * and round-trip state, stored under single-letter keys. The four-argument constructor always
 * records a one-way trip, and the five-argument one always records a round trip with its return
 * date. Later, setReturn and setOnewatTrip switch the mode. getSearchQuery joins the city names
 * and the date into one hyphenated string.
 */
package app.bus.searchbox;

import app.common.response.ApiBaseResponseObject;

import com.google.gson.annotations.SerializedName;

public class SaveBusFragment extends ApiBaseResponseObject
{
	@SerializedName("A")
	private BusSourceDestinationObject source;

	@SerializedName("B")
	private BusSourceDestinationObject destination;

	@SerializedName("C")
	private String dateOfdeparture;

	@SerializedName("D")
	private int numOfpassengers;

	// for maintaining round trip state...
	@SerializedName("E")
	private boolean isRoundTrip;
	@SerializedName("F")
	private String dateOfReturn;

	public SaveBusFragment()
	{
		// A new blank form starts with one passenger rather than zero.
		numOfpassengers = 1;
	}

	public SaveBusFragment(BusSourceDestinationObject source, BusSourceDestinationObject destination, String dateOfdeparture, int numOfpassengers)
	{
		this.source = source;
		this.destination = destination;
		this.dateOfdeparture = dateOfdeparture;
		this.numOfpassengers = numOfpassengers;
		isRoundTrip = false;
	}

	public SaveBusFragment(BusSourceDestinationObject source, BusSourceDestinationObject destination, String dateOfdeparture, int numOfpassengers, String dateOfReturn)
	{
		this.source = source;
		this.destination = destination;
		this.dateOfdeparture = dateOfdeparture;
		this.numOfpassengers = numOfpassengers;
		isRoundTrip = true;
		this.dateOfReturn = dateOfReturn;
	}

	public BusSourceDestinationObject getSource()
	{
		return source;
	}

	public void setSource(BusSourceDestinationObject source)
	{
		this.source = source;
	}

	public BusSourceDestinationObject getDestination()
	{
		return destination;
	}

	public void setDestination(BusSourceDestinationObject destination)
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

	public String getDateOfReturn()
	{
		return dateOfReturn;
	}

	public int getNumOfpassengers()
	{
		return numOfpassengers;
	}

	public void setNumOfpassengers(int numOfpassengers)
	{
		this.numOfpassengers = numOfpassengers;
	}

	public String getNoOfSeats()
	{
		// Example: 1 gives "1 Seat", 2 gives "2 Seats", and 0 also gives "Seats" because only
		// exactly 1 takes the singular.
		return numOfpassengers == 1 ? numOfpassengers + " Seat" : numOfpassengers + " Seats";
	}

	public String getSearchQuery()
	{
		StringBuffer querySearchBuffer = new StringBuffer();
		// Source and destination must already be set, or this throws NullPointerException. For
		// example, Pune, Goa and a date give "Pune-Goa-" plus that date. A null date is appended
		// as the text "null".
		querySearchBuffer.append(getSource().getCityName()).append("-").append(getDestination().getCityName()).append("-").append(getDateOfdeparture());

		return querySearchBuffer.toString();
	}

	public void setReturn(String dateOfReturn)
	{
		this.isRoundTrip = true;
		this.dateOfReturn = dateOfReturn;
	}

	public boolean isRoundTrip()
	{
		return isRoundTrip;
	}

	public void setOnewatTrip()
	{
		// Only the flag is cleared and dateOfReturn keeps its old value, so check isRoundTrip
		// before using getDateOfReturn.
		this.isRoundTrip = false;
	}
}
