/*
 * Collects bus search results keyed by string, merging journey lists and gateway city lists from
 * several partial responses through addJourneys and addGateWaCityList. A known key gets the
 * incoming list appended to its existing one; a new key stores the incoming list object itself, so
 * later merges can add to a list the caller passed in. The pick-up and drop-off helpers scan every
 * journey under one key and count how often each stop name appears. They rely on
 * BusPickUpDropPoint's loose name equality to fold near-matching names into one point.
 */
package com.pelvevan.uapi.v2.bus.search;

import com.pelvevan.uapi.base.BaseResponse;
import com.pelvevan.uapi.v2.bus.common.BusStationDesc;
import com.pelvevan.uapi.v2.bus.common.BusStop;
import com.pelvevan.uapi.v2.bus.common.BusStopType;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class BusSearchResponse extends BaseResponse {

	private HashMap<String, ArrayList<SearchResultJourneyDetail>> journeys = new HashMap<String, ArrayList<SearchResultJourneyDetail>>();
	
	private HashMap<String, ArrayList<BusStationDesc>> gatewayCityList = new HashMap<String, ArrayList<BusStationDesc>>();
	
	private String busAPIType;

	public HashMap<String, ArrayList<SearchResultJourneyDetail>> getJourneys() {
		return journeys;
	}

	public HashMap<String, ArrayList<BusStationDesc>> getGatewayCityList() {
		return gatewayCityList;
	}

	public void addJourneys(HashMap<String, ArrayList<SearchResultJourneyDetail>> incomingJourneys) {
		if(incomingJourneys==null)
			return;
		@SuppressWarnings("rawtypes")
		Iterator it=incomingJourneys.entrySet().iterator();
		while(it.hasNext()) {
			Map.Entry<String, ArrayList<SearchResultJourneyDetail>> pairs = (Map.Entry<String, ArrayList<SearchResultJourneyDetail>>)it.next();
	        // New journeys are appended after the old ones, and duplicate journeys are kept.
	        if(this.journeys.containsKey(pairs.getKey())) {
	        	this.journeys.get(pairs.getKey()).addAll(pairs.getValue());
	        }
	        else {
	        	this.journeys.put(pairs.getKey(), pairs.getValue());
	        }
		}
		
	}
	
	public void addGateWaCityList(HashMap<String, ArrayList<BusStationDesc>> incomingGatewayCityList) {
		if(incomingGatewayCityList==null)
			return;
		Set<Map.Entry<String, ArrayList<BusStationDesc>>> gatewayCityListEntries = incomingGatewayCityList.entrySet();
		for(Map.Entry<String, ArrayList<BusStationDesc>> entry : gatewayCityListEntries){
			
			if(this.gatewayCityList.containsKey(entry.getKey())) {
				this.gatewayCityList.get(entry.getKey()).addAll(entry.getValue());
			}else{
				this.gatewayCityList.put(entry.getKey(), entry.getValue());
			}
		}
		
	}
	

	/**
	 * Reads only the first bus data entry of each journey. Throws NullPointerException if the key
	 * is unknown or a journey has no PICKUP list. contains and indexOf both scan the result list,
	 * so each stop costs a pass over the points found so far.
	 */
	public ArrayList<BusPickUpDropPoint> getBusPickUpPoints(String key) {

		ArrayList<BusPickUpDropPoint> busPickUpList = new ArrayList<BusPickUpDropPoint>();
				
		Iterator<SearchResultJourneyDetail> iterable = getJourneys().get(key)
				.iterator();
		while (iterable.hasNext()) {
			SearchResultJourneyDetail eachJourney = iterable.next();
			List<BusStop> piclupPoints = eachJourney.getBusDataList().get(0)
					.getBusStops().get(BusStopType.PICKUP);
			for (BusStop busStop : piclupPoints) {
				BusPickUpDropPoint point = new BusPickUpDropPoint(busStop.getName(), 1);
				// contains uses BusPickUpDropPoint.equals. Names that share their first nine
				// characters ignoring case, or a short name that begins a longer one, count as one
				// point and keep the spelling seen first. For example, "Central Bus Stand"
				// followed by "central bus park" gives one point with count 2.
				if (!busPickUpList.contains(point)) {
					busPickUpList.add(point);
				} else {
					BusPickUpDropPoint busPickUpPoint = busPickUpList
							.get(busPickUpList.indexOf(point));
					busPickUpList.get(busPickUpList.indexOf(point)).setCount(
							busPickUpPoint.getCount() + 1);
				}
			}
		}
		return busPickUpList;
	}

	/**
	 * Mirrors getBusPickUpPoints but reads the DROP stops, with the same null and matching rules.
	 */
	public ArrayList<BusPickUpDropPoint> getBusDropOffPoints(String key) {

		ArrayList<BusPickUpDropPoint> busDropOffList = new ArrayList<BusPickUpDropPoint>();
		Iterator<SearchResultJourneyDetail> iterable = getJourneys().get(key)
				.iterator();
		while (iterable.hasNext()) {
			SearchResultJourneyDetail eachJourney = iterable.next();
			List<BusStop> piclupPoints = eachJourney.getBusDataList().get(0)
					.getBusStops().get(BusStopType.DROP);
			for (BusStop busStop : piclupPoints) {
				BusPickUpDropPoint point = new BusPickUpDropPoint(busStop.getName(), 1);

				if (!busDropOffList.contains(point)) {
					busDropOffList.add(point);
				} else {
					BusPickUpDropPoint pickUpStat = busDropOffList
							.get(busDropOffList.indexOf(point));
					busDropOffList.get(busDropOffList.indexOf(point)).setCount(
							pickUpStat.getCount() + 1);
				}
			}
		}
		return busDropOffList;
	}

}
