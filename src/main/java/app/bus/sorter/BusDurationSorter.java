/*
 * Sorts search results by journey length, taken as the parsed arrival value minus the parsed
 * departure value. Descending order negates the ascending comparison.
 */
package app.bus.sorter;

import app.bus.searchbox.response.GSearchResult;
import app.util.DateUtil;

import java.util.Comparator;

/**
 * Orders bus results by journey length (arrival minus departure, both "dd/MM/yyyy HH:mm"); an
 * unreadable time counts as 0.
 */
public class BusDurationSorter implements Comparator<GSearchResult>
{
	private final boolean isAscending;

	public BusDurationSorter(boolean isAscending)
	{
		this.isAscending = isAscending;
	}

	@Override
	public int compare(GSearchResult first, GSearchResult second)
	{
		int result = Long.compare(duration(first), duration(second));
		return isAscending ? result : -result;
	}

	private static long duration(GSearchResult result)
	{
		// A result leaving at 10:00 and arriving at 14:30 the same day sorts before one taking
		// longer. If only the arrival is unreadable, the duration becomes 0 minus the departure
		// value.
		return time(result.getArrivalTime()) - time(result.getDeparturetime());
	}

	private static long time(String timeStamp)
	{
		Long time = DateUtil.extractTimeFromTimeStamp(timeStamp, "dd/MM/yyyy HH:mm");
		return time == null ? 0 : time;
	}
}
