/*
 * Sorts search results by their unformatted minimum price, parsed to a double. Descending order
 * negates the ascending comparison.
 */
package app.bus.sorter;

import app.bus.searchbox.response.GSearchResult;
import app.util.CommonUtil;

import java.util.Comparator;

/**
 * Orders bus results by their lowest fare.
 */
public class BusPriceSorter implements Comparator<GSearchResult>
{
	private final boolean isAscending;

	public BusPriceSorter(boolean isAscending)
	{
		this.isAscending = isAscending;
	}

	@Override
	public int compare(GSearchResult first, GSearchResult second)
	{
		// 0 is passed as the fallback for each price; "1250.5" parses to 1250.5 before
		// Double.compare orders the two.
		double firstPrice = CommonUtil.parseDouble(first.getMinPriceWithoutFormatting(), 0);
		double secondPrice = CommonUtil.parseDouble(second.getMinPriceWithoutFormatting(), 0);
		int result = Double.compare(firstPrice, secondPrice);
		return isAscending ? result : -result;
	}
}
