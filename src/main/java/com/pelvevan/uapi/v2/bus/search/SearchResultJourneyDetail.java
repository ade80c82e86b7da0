/*
 * Holds one search-result journey: its key, its fares and its bus display data. It also caches the
 * lowest price and the reseller kickback of the fare that produced that price.
 */
package com.pelvevan.uapi.v2.bus.search;

import com.pelvevan.uapi.v2.bus.common.BusStop;
import com.pelvevan.uapi.v2.bus.common.BusStopType;
import com.pelvevan.uapi.v2.bus.common.BusUIData;
import com.pelvevan.uapi.v2.bus.common.FareDetails;
import com.pelvevan.uapi.v3.hotels.util.StringUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class SearchResultJourneyDetail {
	private String key;
	private List<FareDetails> fares;
	private List<BusUIData> busDataList;
	private String minPrice;
	private double resellerKickback = 0;

	public List<BusUIData> getBusDataList() {
		return busDataList;
	}

	public String getKey() {
		return key;
	}

	public List<FareDetails> getFares() {
		return fares;
	}

	/**
	 * @return Lowest non-zero total fare among the fares, computed on first use
	 */
	public String getMinPriceWithoutFormatting() {
		if (StringUtil.isNullOrEmpty(minPrice)) {
			setMinPrice();
		}
		return minPrice;
	}

	/**
	 * Starts from the first fare even when it is zero, then takes any later positive fare that is
	 * lower or that replaces a zero. For example, totals 0, 500 and 450 give "450.0". With no
	 * fares the price becomes "0" and the kickback keeps its old value.
	 */
	private void setMinPrice() {
		ArrayList<FareDetails> fares = (ArrayList<FareDetails>) getFares();
		if (fares == null || fares.size() == 0) {
			minPrice = "0";
			return;
		}

		double minPriceTemp = fares.get(0).getTotalFare();
		resellerKickback = fares.get(0).getResellerKickback();
		for (int index = 1; index < fares.size(); ++index) {
			double currentPrice = fares.get(index).getTotalFare();
			if (currentPrice > 0) {
				if (minPriceTemp == 0 || minPriceTemp > currentPrice) {
					minPriceTemp = fares.get(index).getTotalFare();
					resellerKickback = fares.get(index).getResellerKickback();
				}
			}
		}
		minPrice = minPriceTemp + "";
	}

	/**
	 * When the kickback is zero, this fills the cached price, which sets the kickback as a side
	 * effect. Once a price is cached, the call changes nothing, so a real zero stays zero.
	 */
	public double getResellerKickBack() {
		if (resellerKickback == 0) {
			getMinPriceWithoutFormatting();
		}
		return resellerKickback;
	}

	public void setBusStops(HashMap<BusStopType, ArrayList<BusStop>> busStops) {
		busDataList.get(0).setBusStops(busStops);
	}

}
