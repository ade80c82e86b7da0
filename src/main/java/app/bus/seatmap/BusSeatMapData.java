/*
 * Builds two position-keyed views of a bus seat map response, one for each deck, counts the
 * unbooked seats on each deck, and tags every free seat with who may take it. createSeatMap must
 * run before the maps or counts are read. It fills lowerBirthSeatMap from the first deck and
 * upperBirthSeatMap from the second. It then passes each map to seatsAvailable, which looks up the
 * left and right neighbours of each free seat through getPreviousMapKey and getNextMapKey and lets
 * getAvailablSeat set that seat's availableFor value.
 */
package app.bus.seatmap;

import com.pelvevan.uapi.v2.bus.seatmap.BusSeatMapResponse;
import com.pelvevan.uapi.v2.bus.seatmap.DeckData;
import com.pelvevan.uapi.v2.bus.seatmap.GridConfiguration;
import com.pelvevan.uapi.v2.bus.seatmap.OverrideType;
import com.pelvevan.uapi.v2.bus.seatmap.SeatInformation;

import java.util.ArrayList;
import java.util.Map;
import java.util.TreeMap;

public class BusSeatMapData {

	public BusSeatMapResponse seatsMap;

	/**
	 * Holds the first deck's seats keyed by grid position; a later seat with the same position
	 * replaces the earlier entry, but both were already counted as free if unbooked.
	 */
	public TreeMap<GridConfiguration, SeatInformation> lowerBirthSeatMap = new TreeMap<GridConfiguration, SeatInformation>();

	public TreeMap<GridConfiguration, SeatInformation> upperBirthSeatMap = new TreeMap<GridConfiguration, SeatInformation>();

	/**
	 * Free-seat counts are assigned only at the end of createSeatMap, after both decks are read,
	 * so they stay 0 until a run completes.
	 */
	private int lowerBirthAvailableSeats = 0;
	private int upperBirthAvailableSeats = 0;

	public BusSeatMapData(BusSeatMapResponse busSeatMap) {
		this.seatsMap = busSeatMap;
	}

	/***
	 * This method to create seat map, lower birth and upper birth
	 */
	public void createSeatMap() {

		// Any exception here, such as get(0) on an empty deck list, is swallowed, so the maps may
		// be partly filled and the counts keep their previous values.
		try {
			ArrayList<DeckData> deckDatas = seatsMap.getDeckData();
			int availableSeats=0;
			int upperAvailableSeats=0;
				DeckData deckData=  deckDatas.get(0);
					ArrayList<SeatInformation> seats=deckData.getSeats();
				
					for (int j = 0; j < seats.size(); j++) {
						
						SeatInformation seatInformation=seats.get(j);
						GridConfiguration	gridConfiguration=seatInformation.getSeatConfiguration();
						lowerBirthSeatMap.put(gridConfiguration, seatInformation);
                  if(!seatInformation.getBooked())
                	  availableSeats++;
			}
			
					// A second deck is optional; with one deck the upper map stays empty and its
					// count is 0.
					if(	seatsMap.getDeckData().size()>1)
					{
					deckData=  seatsMap.getDeckData().get(1);
					seats=deckData.getSeats();
				
					for (int j = 0; j < seats.size(); j++) {
						
						SeatInformation seatInformation=seats.get(j);
						GridConfiguration	gridConfiguration=seatInformation.getSeatConfiguration();
						upperBirthSeatMap.put(gridConfiguration, seatInformation);
                  if(!seatInformation.getBooked())
                	  upperAvailableSeats++;
					}
				}
			this.lowerBirthAvailableSeats = availableSeats;
			this.upperBirthAvailableSeats = upperAvailableSeats;

			// Both maps are filled before any tagging so every neighbour lookup sees the full
			// deck; an empty map returns at once.
			seatsAvailable(lowerBirthSeatMap);
			seatsAvailable(upperBirthSeatMap);

		} catch (Exception e) {
		}

	}

	private void seatsAvailable(TreeMap<GridConfiguration, SeatInformation> seatPositions) {

		if (seatPositions.size() == 0)
			return;

		for (Map.Entry<GridConfiguration, SeatInformation> entry : seatPositions.entrySet()) {
			GridConfiguration key = entry.getKey();
			SeatInformation value = entry.getValue();

			if (value.getBooked())
				continue;

			// Neighbours are the seats one x position left and right in the same row; get returns
			// null at a row end or gap. Replacing the value of an existing key is not a structural
			// change, so the entry-set loop keeps running.
			SeatInformation prevousSeat = seatPositions.get(getPreviousMapKey(key));
			SeatInformation nextSeat = seatPositions.get(getNextMapKey(key));

			seatPositions.put(key, getAvailablSeat(value, prevousSeat, nextSeat));

		}

	}

	private GridConfiguration getPreviousMapKey(GridConfiguration gridConfiguration) {

		return (new GridConfiguration(gridConfiguration.getxPosition() - 1, gridConfiguration.getyPosition()));
	}

	private GridConfiguration getNextMapKey(GridConfiguration gridConfiguration) {

		return (new GridConfiguration(gridConfiguration.getxPosition() + 1, gridConfiguration.getyPosition()));
	}

	/*
	 * A free seat becomes available to female passengers only when a neighbouring
	 * seat in the same row is booked by a female passenger.
	 */
	private SeatInformation getAvailablSeat(SeatInformation selectedSeat, SeatInformation prevousSeat, SeatInformation nextSeat) {

		// BOTH is the default and becomes FEMALE only if a neighbour is booked and its gender
		// equals OverrideType.FEMALE's string ignoring case. Example: a free seat at x=3 whose
		// seat at x=2 is booked by a female passenger becomes FEMALE. A missing neighbour leaves
		// its gender null and never triggers the rule.
		selectedSeat.setAvailableFor(NewSeat.AVAILABLE_SEAT.BOTH.toString());

		try {
			boolean isPrevousSeatBooked = false;
			String prevousGender = null;
			if (prevousSeat != null) {
				isPrevousSeatBooked = prevousSeat.getBooked();
				prevousGender = prevousSeat.getGender();
			}

			boolean isNextSeatBooked = true;
			String nextGender = null;
			if (nextSeat != null) {
				isNextSeatBooked = nextSeat.getBooked();
				nextGender = nextSeat.getGender();
			}
			if ((isPrevousSeatBooked && prevousGender != null
					&& prevousGender.equalsIgnoreCase(OverrideType.FEMALE.toString()))
					|| (isNextSeatBooked && nextGender != null
							&& nextGender.equalsIgnoreCase(OverrideType.FEMALE.toString()))) {
				selectedSeat.setAvailableFor(NewSeat.AVAILABLE_SEAT.FEMALE.toString());
			}
		} catch (Exception e) {
		}

		return selectedSeat;
	}

	/**
	 * Unbooked first-deck seats from the last completed createSeatMap run.
	 */
	public int getLowerBirthAvailableSeats() {
		return this.lowerBirthAvailableSeats;
	}

	public int getUpperBirthAvailableSeats() {
		return this.upperBirthAvailableSeats;
	}

}
