package app.holiday.sorter;

import app.holiday.holidaypackagedetail.response.PackageData;

import java.util.Comparator;

/**
 * Orders packages by the price the list shows (the discounted twin sharing price), cheapest first
 * when ascending. A package without price details counts as price 0.
 */
public class HolidayPriceSorter implements Comparator<PackageData> {

	private final boolean isAscending;

	public HolidayPriceSorter(boolean isAscending) {
		this.isAscending = isAscending;
	}

	@Override
	public int compare(PackageData first, PackageData second) {
		int result = Double.compare(getPrice(first), getPrice(second));
		return isAscending ? result : -result;
	}

	private double getPrice(PackageData packageData) {
		return packageData.getPriceDetails() == null ? 0 : packageData.getPriceDetails().getDiscountedTwinSharingPrice();
	}
}
