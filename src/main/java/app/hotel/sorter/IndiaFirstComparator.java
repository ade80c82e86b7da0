package app.hotel.sorter;

import app.hotel.HotelCityResponseObject;

import java.util.Comparator;

/**
 * Puts the cities whose label names India before the others; the order inside each group stays
 * as it was (the sort is stable).
 */
public class IndiaFirstComparator implements Comparator<HotelCityResponseObject> {

    @Override
    public int compare(HotelCityResponseObject first, HotelCityResponseObject second) {
        boolean firstIndian = isIndian(first);
        boolean secondIndian = isIndian(second);
        if (firstIndian == secondIndian) {
            return 0;
        }
        return firstIndian ? -1 : 1;
    }

    private static boolean isIndian(HotelCityResponseObject city) {
        return city.getLabel() != null && city.getLabel().toLowerCase().contains("india");
    }
}
