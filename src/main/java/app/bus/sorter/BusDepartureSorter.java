/*
 * Sorts search results by their parsed departure value. One instance serves both directions:
 * descending order negates the ascending comparison.
 */
package app.bus.sorter;

import app.bus.searchbox.response.GSearchResult;
import app.util.DateUtil;

import java.util.Comparator;

/**
 * Orders bus results by departure time ("dd/MM/yyyy HH:mm"); an unreadable time counts as 0.
 */
public class BusDepartureSorter implements Comparator<GSearchResult>
{
	private final boolean isAscending;

	public BusDepartureSorter(boolean isAscending)
	{
		this.isAscending = isAscending;
	}

	@Override
	public int compare(GSearchResult first, GSearchResult second)
	{
		int result = Long.compare(departure(first), departure(second));
		// For example, 09:00 against 11:00 on the same day compares below, so it comes first
		// ascending and last descending.
		return isAscending ? result : -result;
	}

	private static long departure(GSearchResult result)
	{
		Long time = DateUtil.extractTimeFromTimeStamp(result.getDeparturetime(), "dd/MM/yyyy HH:mm");
		return time == null ? 0 : time;
	}
}
