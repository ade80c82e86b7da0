/*
 * Carries a bus seat map result: stops grouped by stop type, decks appended one at a time through
 * addDeckToList, a via-charges fare and a drop-point flag. No other field is assigned in this
 * class, so each of them reads null until something else fills it.
 */
package com.pelvevan.uapi.v2.bus.seatmap;

import com.pelvevan.uapi.base.BaseResponse;
import com.pelvevan.uapi.v2.bus.common.BusStop;
import com.pelvevan.uapi.v2.bus.common.BusStopType;
import com.pelvevan.uapi.v2.bus.common.FareDetails;

import java.util.ArrayList;
import java.util.HashMap;

public class BusSeatMapResponse extends BaseResponse{
	
	private HashMap<BusStopType, ArrayList<BusStop>> busStops;
	private ArrayList<DeckData>deckData;
	private FareDetails viaChargesfare;
	private Boolean dropPointRequired;
	
	/**
	 * Creates the deck list on the first call, so getDeckData returns null until a deck is added;
	 * decks keep the order they were added in, and duplicates are kept.
	 */
	public void addDeckToList(DeckData deckData){
		if(this.deckData==null){
			this.deckData=new ArrayList<DeckData>();
		}
		this.deckData.add(deckData);
	}
	
	public HashMap<BusStopType, ArrayList<BusStop>> getBusStops() {
		return this.busStops;
	}
	public ArrayList<DeckData> getDeckData() {
		return this.deckData;
	}
	public FareDetails getViaChargesfare() {
		return this.viaChargesfare;
	}
	public Boolean getDropPointRequired() {
		return this.dropPointRequired;
	}
	
	
}
