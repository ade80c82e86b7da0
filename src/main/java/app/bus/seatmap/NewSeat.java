/*
 * Picks the icon configuration used to draw a bus seat from its state. getDrawableImage checks
 * whether the seat is empty, then its kind (vertical, sitting or sleeping), and for empty seats
 * also the availableFor text that BusSeatMapData sets, returning one of the SEAT_CONFIG constants.
 * getSelectedDrawableImage picks the select variant by kind alone. Each SEAT_CONFIG bundles a
 * glyph string, a colour string, a size and an RGB triple.
 */
package app.bus.seatmap;

import app.bus.seatmap.response.GSeat;
import app.util.StringUtil;

public class NewSeat {
	public enum RGB {
		COLOR_BUS_BOOKED_SEAT(177, 192, 202), COLOR_BUS_SELECTED_SEAT(18, 181, 138), COLOR_BUS_LADIES_SEAT(246,
				201, 202);

		public int r;
		public int g;
		public int b;

		RGB(int r, int g, int b) {
			this.r = r;
			this.g = g;
			this.b = b;
		}
	}

	/**
	 * Their toString names are compared, ignoring case, with a seat's availableFor text;
	 * BusSeatMapData writes only BOTH or FEMALE.
	 */
	public enum AVAILABLE_SEAT {
		MALE, FEMALE, BOTH, NONE
	}

	/**
	 * For each kind, the EMPTY and LADIES variants share a glyph and size and differ in colour,
	 * and BOOKED and SELECT also share a glyph and differ in colour.
	 */
	public enum SEAT_CONFIG {
		HORIZONTAL_SEELPER_EMPTY("\uE664", "#B1C0CA", 37, RGB.COLOR_BUS_BOOKED_SEAT),
		HORIZONTAL_SEELPER_BOOKED("\uE663", "#B1C0CA", 37, RGB.COLOR_BUS_BOOKED_SEAT),
		HORIZONTAL_SEELPER_SELECT("\uE663", "#12B58A", 37, RGB.COLOR_BUS_SELECTED_SEAT),

		SEELPER_EMPTY("\uE666", "#B1C0CA", 73, RGB.COLOR_BUS_BOOKED_SEAT), SEELPER_BOOKED("\uE665", "#B1C0CA", 73,
				RGB.COLOR_BUS_BOOKED_SEAT), SEELPER_SELECT("\uE665", "#12B58A", 73,
						RGB.COLOR_BUS_SELECTED_SEAT),

		SEAT_EMPTY("\uE66C", "#B1C0CA", 35, RGB.COLOR_BUS_BOOKED_SEAT), SEAT_BOOKED("\uE66B", "#B1C0CA", 35,
				RGB.COLOR_BUS_BOOKED_SEAT), SEAT_SELECT("\uE66B", "#12B58A", 35, RGB.COLOR_BUS_SELECTED_SEAT),

		HORIZONTAL_SEELPER_LADIES("\uE664", "#b04bc3", 37, RGB.COLOR_BUS_LADIES_SEAT),

		SEELPER_LADIES("\uE666", "#b04bc3", 73, RGB.COLOR_BUS_LADIES_SEAT),

		SEAT_LADIES("\uE66C", "#b04bc3", 35, RGB.COLOR_BUS_LADIES_SEAT);

		public String drawableId;
		public String colorId;
		public int drawableSize;
		public RGB rgb;

		SEAT_CONFIG(String drawableId, String colorId, int drawableSize, RGB rgb) {
			this.drawableId = drawableId;
			this.colorId = colorId;
			this.drawableSize = drawableSize;
			this.rgb = rgb;
		}

	}

	/**
	 * Kind checks run in the order vertical, sitting, sleeping, so a seat that reports more than
	 * one kind takes the first match.
	 */
	public static SEAT_CONFIG getDrawableImage(GSeat seat) {
		String availableFor = seat.getAvailableFor();
		// For an empty seat, BOTH, MALE, null or unknown availableFor give the EMPTY glyph, FEMALE
		// gives LADIES, and NONE draws the seat as booked. For example, an empty sleeping seat
		// with availableFor "female" gets SEELPER_LADIES.
		if (seat.isSeatEmpty()) {
			if (seat.isSeatVerticle()) {
				if (AVAILABLE_SEAT.BOTH.toString().equalsIgnoreCase(availableFor)) {
					return SEAT_CONFIG.HORIZONTAL_SEELPER_EMPTY;
				} else if (AVAILABLE_SEAT.MALE.toString().equalsIgnoreCase(availableFor)) {
					return SEAT_CONFIG.HORIZONTAL_SEELPER_EMPTY;
				} else if (AVAILABLE_SEAT.FEMALE.toString().equalsIgnoreCase(availableFor)) {
					return SEAT_CONFIG.HORIZONTAL_SEELPER_LADIES;
				}

				else if (AVAILABLE_SEAT.NONE.toString().equalsIgnoreCase(availableFor)) {
					// Side effect: the seat's status becomes "N" while its image is chosen, so
					// this method does more than read the seat.
					seat.setStatus("N");
					return SEAT_CONFIG.HORIZONTAL_SEELPER_BOOKED;
				}

				return SEAT_CONFIG.HORIZONTAL_SEELPER_EMPTY;
			} else if (seat.isSeatSitting()) {
				if (AVAILABLE_SEAT.BOTH.toString().equalsIgnoreCase(availableFor)) {
					return SEAT_CONFIG.SEAT_EMPTY;
				} else if (AVAILABLE_SEAT.MALE.toString().equalsIgnoreCase(availableFor)) {
					return SEAT_CONFIG.SEAT_EMPTY;
				} else if (AVAILABLE_SEAT.FEMALE.toString().equalsIgnoreCase(availableFor)) {
					return SEAT_CONFIG.SEAT_LADIES;
				}

				else if (AVAILABLE_SEAT.NONE.toString().equalsIgnoreCase(availableFor)) {
					seat.setStatus("N");
					return SEAT_CONFIG.SEAT_BOOKED;
				}

				return SEAT_CONFIG.SEAT_EMPTY;
			} else if (seat.isSeatSleeping()) {
				if (AVAILABLE_SEAT.BOTH.toString().equalsIgnoreCase(availableFor)) {
					return SEAT_CONFIG.SEELPER_EMPTY;
				} else if (AVAILABLE_SEAT.MALE.toString().equalsIgnoreCase(availableFor)) {
					return SEAT_CONFIG.SEELPER_EMPTY;
				} else if (AVAILABLE_SEAT.FEMALE.toString().equalsIgnoreCase(availableFor)) {
					return SEAT_CONFIG.SEELPER_LADIES;
				}

				else if (AVAILABLE_SEAT.NONE.toString().equalsIgnoreCase(availableFor)) {
					seat.setStatus("N");
					return SEAT_CONFIG.SEELPER_BOOKED;
				}

				return SEAT_CONFIG.SEELPER_EMPTY;
			} else {

				// An empty seat of no known kind gets SEAT_EMPTY whatever its gender.
				if (StringUtil.isNullOrEmpty(seat.getGender()) || !seat.getGender().equalsIgnoreCase("O")) {
					return SEAT_CONFIG.SEAT_EMPTY;
				}
				return SEAT_CONFIG.SEAT_EMPTY;
			}
		} else {
			// Booked seats ignore availableFor and get the BOOKED variant of their kind, or
			// SEAT_BOOKED when no kind matches.
			if (seat.isSeatVerticle()) {
				return SEAT_CONFIG.HORIZONTAL_SEELPER_BOOKED;

			} else if (seat.isSeatSitting()) {
				if (StringUtil.isNullOrEmpty(seat.getGender()) || !seat.getGender().equalsIgnoreCase("O")) {
					return SEAT_CONFIG.SEAT_BOOKED;

				}
				return SEAT_CONFIG.SEAT_BOOKED;
			} else if (seat.isSeatSleeping()) {
				return SEAT_CONFIG.SEELPER_BOOKED;
			}
			return SEAT_CONFIG.SEAT_BOOKED;
		}

	}

	/**
	 * Ignores emptiness and availableFor entirely, and falls back to SEAT_SELECT for a seat of no
	 * known kind.
	 */
	public static SEAT_CONFIG getSelectedDrawableImage(GSeat seat) {

		if (seat.isSeatVerticle()) {
			return SEAT_CONFIG.HORIZONTAL_SEELPER_SELECT;
		} else if (seat.isSeatSitting()) {
			return SEAT_CONFIG.SEAT_SELECT;
		} else if (seat.isSeatSleeping()) {
			return SEAT_CONFIG.SEELPER_SELECT;
		} else {
			return SEAT_CONFIG.SEAT_SELECT;
		}

	}

}
