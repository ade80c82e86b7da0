package app.zenvivel.util;

import android.os.Bundle;

import com.pelvevan.uapi.v3.hotels.common.RoomConfig;

import java.util.ArrayList;
import java.util.List;

/**
 * Reads values of a deep link whose query parameters were copied into intent extras as strings.
 */
public class DeepLinkUtil {

    private DeepLinkUtil() {
    }

    /**
     * Adds the configuration of room roomNo (counted from 1) to roomList. The link gives it as
     * "room{n}Adults", "room{n}Children" and "room{n}ChildrenAges" (ages separated by commas),
     * e.g. room1Adults=2&amp;room1Children=1&amp;room1ChildrenAges=5. A missing or unreadable
     * count is 0; a missing adult count is 1.
     */
    public static void setRoomConfigFromDeepLink(Bundle bundle, List<RoomConfig> roomList, int roomNo) {
        String prefix = "room" + roomNo;
        RoomConfig roomConfig = new RoomConfig();
        roomConfig.setAdults(parse(bundle.getString(prefix + "Adults"), 1));
        roomConfig.setChildren(parse(bundle.getString(prefix + "Children"), 0));

        List<Integer> ages = new ArrayList<>();
        String agesValue = bundle.getString(prefix + "ChildrenAges");
        if (agesValue != null) {
            for (String age : agesValue.split(",")) {
                if (age.trim().length() > 0) {
                    ages.add(parse(age, 0));
                }
            }
        }
        roomConfig.setChildrenAges(ages);
        roomList.add(roomConfig);
    }

    private static int parse(String value, int defaultValue) {
        if (value == null) {
            return defaultValue;
        }
        try {
            return Integer.parseInt(value.trim());
        } catch (NumberFormatException e) {
            return defaultValue;
        }
    }
}
