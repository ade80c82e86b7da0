package com.pelvevan.uapi.v2.bus.seatmap;

/**
 * Picks the seat icon for a SeatInformation seat. It reuses the icon set (SEAT_CONFIG and
 * AVAILABLE_SEAT) of app.bus.seatmap.NewSeat, so both seat maps draw the same glyphs and colours.
 */
public class NewSeat extends app.bus.seatmap.NewSeat {

	/**
	 * Booked seats get the booked icon of their shape. A free seat gets the empty or ladies icon
	 * depending on availableFor; availableFor NONE marks the seat booked and gives the booked
	 * icon. Vertical seats are tested first, then sitting, then sleeping.
	 */
	public static SEAT_CONFIG getDrawableImage(SeatInformation seat) {
		String availableFor = seat.getAvailableFor();
		boolean vertical = Boolean.TRUE.equals(seat.getVertical());
		if (!Boolean.TRUE.equals(seat.getBooked())) {
			if (vertical) {
				if (AVAILABLE_SEAT.FEMALE.toString().equalsIgnoreCase(availableFor)) {
					return SEAT_CONFIG.HORIZONTAL_SEELPER_LADIES;
				} else if (AVAILABLE_SEAT.NONE.toString().equalsIgnoreCase(availableFor)) {
					seat.setBooked(true);
					return SEAT_CONFIG.HORIZONTAL_SEELPER_BOOKED;
				}
				return SEAT_CONFIG.HORIZONTAL_SEELPER_EMPTY;
			} else if (isSleeping(seat)) {
				if (AVAILABLE_SEAT.FEMALE.toString().equalsIgnoreCase(availableFor)) {
					return SEAT_CONFIG.SEELPER_LADIES;
				} else if (AVAILABLE_SEAT.NONE.toString().equalsIgnoreCase(availableFor)) {
					seat.setBooked(true);
					return SEAT_CONFIG.SEELPER_BOOKED;
				}
				return SEAT_CONFIG.SEELPER_EMPTY;
			} else {
				if (AVAILABLE_SEAT.FEMALE.toString().equalsIgnoreCase(availableFor)) {
					return SEAT_CONFIG.SEAT_LADIES;
				} else if (AVAILABLE_SEAT.NONE.toString().equalsIgnoreCase(availableFor)) {
					seat.setBooked(true);
					return SEAT_CONFIG.SEAT_BOOKED;
				}
				return SEAT_CONFIG.SEAT_EMPTY;
			}
		}
		return bookedIcon(seat);
	}

	/**
	 * For a grid position that holds no bookable seat: the booked (not selectable) icon of the
	 * position's shape, sitting when the shape is unknown.
	 */
	public static SEAT_CONFIG getDrawableImageForNonexistingSeat(SeatInformation seat) {
		return bookedIcon(seat);
	}

	private static SEAT_CONFIG bookedIcon(SeatInformation seat) {
		if (Boolean.TRUE.equals(seat.getVertical())) {
			return SEAT_CONFIG.HORIZONTAL_SEELPER_BOOKED;
		} else if (isSleeping(seat)) {
			return SEAT_CONFIG.SEELPER_BOOKED;
		}
		return SEAT_CONFIG.SEAT_BOOKED;
	}

	/**
	 * A seat without a seat type counts as a sitting seat.
	 */
	private static boolean isSleeping(SeatInformation seat) {
		return seat.getSeatType() != null && seat.isSeatSleeping();
	}
}
