package app.hotel.sorter;

import com.pelvevan.uapi.v3.hotels.search.response.RoomResult;

import java.util.Comparator;

/**
 * Orders rooms by their display price, cheapest first; a room without a price goes last.
 */
public class RoomDetailSorter implements Comparator<RoomResult> {

    @Override
    public int compare(RoomResult first, RoomResult second) {
        Double firstPrice = first.getDisplayPrice();
        Double secondPrice = second.getDisplayPrice();
        if (firstPrice == null && secondPrice == null) {
            return 0;
        }
        if (firstPrice == null) {
            return 1;
        }
        if (secondPrice == null) {
            return -1;
        }
        return Double.compare(firstPrice, secondPrice);
    }
}
