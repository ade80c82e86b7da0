/*
 * Holds the package-detail response, which is a currency plus a list of packages, each possibly
 * with variant packages. It can also sort a given package list by price or duration and collect
 * source city names for a filter list.
 */
package app.holiday.holidaypackagedetail.response;

import app.common.response.ApiBaseResponseObject;
import app.holiday.sorter.HolidayDurationSorter;
import app.holiday.sorter.HolidayPriceSorter;
import app.util.EnumFactory;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.Collections;

@SuppressWarnings("serial")
public class HolidayPackageDetailResponseObject extends ApiBaseResponseObject{
	
	@SerializedName("currency")
	private String currency;
	
	@SerializedName("packageData")
	private ArrayList<PackageData> packageData =  new ArrayList<PackageData> ();

	public String getCurrency() {
		return currency;
	}

	public void setCurrency(String currency) {
		this.currency = currency;
	}

	public ArrayList<PackageData> getPackageData() {
		return packageData;
	}

	public void setPackageData(ArrayList<PackageData> packageData) {
		this.packageData = packageData;
	}
	
	
	/*
	 * Sort the itinerary of holiday on the basis of user selection of sorter and order
	 */
	public void sortItinerary(ArrayList<PackageData> itineraryArrayList, boolean isAscending,EnumFactory.ITINERARY_SORTER sorterType){
		// Sorts the list passed in, in place, and leaves the packageData field alone. A sorter
		// type with no case leaves the list unchanged. Collections.sort is stable, so items with
		// equal keys keep their earlier order.
		switch(sorterType){
		case PRICE_SORTER:
			Collections.sort(itineraryArrayList, new HolidayPriceSorter(isAscending));
			break;
		case DURATION_SORTER:
			Collections.sort(itineraryArrayList, new HolidayDurationSorter(isAscending));
			break;
		default:
			break;
		}
	}
	
	/**
	 * "All" always comes first, followed by each distinct source city name in the order it is met,
	 * with a package before its variants. Duplicates are dropped by exact, case-sensitive equals,
	 * so packages from "A", "B", "A" give ["All", "A", "B"].
	 */
	public ArrayList<String> getSourceCityList(){
		ArrayList<String> cityList = new ArrayList<String>();
		cityList.add("All");
		for(PackageData packageData : getPackageData()){
			if(!cityList.contains(packageData.getSourceCityName())){
				cityList.add(packageData.getSourceCityName());
			}
			for(SamePackage mPackageData : packageData.getSamePackages()){
				if(!cityList.contains(mPackageData.getSourceCityName())){
					cityList.add(mPackageData.getSourceCityName());
				}
			}
		}
		return cityList;
	}
}
