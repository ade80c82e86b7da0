package app.holiday.sorter;

import app.holiday.holidaypackagedetail.response.PackageData;

import java.util.Comparator;

/**
 * Orders packages by their total number of nights, shortest first when ascending.
 */
public class HolidayDurationSorter implements Comparator<PackageData> {

	private final boolean isAscending;

	public HolidayDurationSorter(boolean isAscending) {
		this.isAscending = isAscending;
	}

	@Override
	public int compare(PackageData first, PackageData second) {
		int result = Integer.compare(first.getTotalPackageNights(), second.getTotalPackageNights());
		return isAscending ? result : -result;
	}
}
