/*
 * Saves and reads a map from PaxType to passenger count, stored as JSON under
 * PASSENGER_COUNT_OBJECT in KeyValueDatabase. Each per-type getter reads the whole map again and
 * returns 0 when the read, the parse or the entry fails. The senior citizen count is read
 * separately from preferences and is not part of the total.
 */
package app.zenvivel;

import android.content.Context;

import app.common.PreferenceKey;
import app.common.request.BaseRequestObject;
import app.common.response.GKeyValueDatabase;
import app.util.Util;
import app.zenvivel.activity.base.KeyValueDatabase;
import app.zenvivel.util.PreferenceManagerHelper;

import com.google.gson.reflect.TypeToken;
import com.pelvevan.uapi.common.PaxType;
import com.pelvevan.uapi.helper.gson.GsonWrapper;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;

public class PassengerCount extends BaseRequestObject {


    public static void savePassengersCount(Context context, Map<PaxType, Integer> passengerCount) {

        String jsonString = Util.getJSON(passengerCount);
        KeyValueDatabase.saveValueFor(context, GKeyValueDatabase.KEY.PASSENGER_COUNT_OBJECT.name(), jsonString);

    }


    public static Map<PaxType, Integer> getPassengerCount(Context context) {
        Map<PaxType, Integer> passengerCountMap;

        try {
            // The value is saved under the key's name() string, and this read passes the enum
            // constant itself.
            String stringJSON = KeyValueDatabase.getValueFor(context, GKeyValueDatabase.KEY.PASSENGER_COUNT_OBJECT);
            Type type = new TypeToken<HashMap<PaxType, Integer>>() {
            }.getType();
            // Gson gives null for a missing or empty string, so callers may get a null map; the
            // per-type getters catch the resulting exception.
            passengerCountMap = GsonWrapper.buildGson().fromJson(stringJSON, type);

        } catch (Exception e) {
            // Any read or parse failure gives an empty map instead of an exception.
            return new HashMap<>();
        }

        return passengerCountMap;
    }


    public static int getAdultCount(Context context) {
        try {
            Map<PaxType, Integer> count = getPassengerCount(context);
            // Unboxing a missing entry throws, which is caught here; for example, a stored map of
            // only ADULT=2 gives 2 here but 0 from getChildCount.
            return count.get(PaxType.ADULT);
        } catch (Exception e) {
            return 0;
        }
    }


    public static int getSeniorCitizenCount(Context context) {
        return PreferenceManagerHelper.getInt(context, PreferenceKey.SENIOR_CITIZEN_COUNT, 0);
    }

    public static int getChildCount(Context context) {
        try {
            Map<PaxType, Integer> count = getPassengerCount(context);
            return count.get(PaxType.CHILD);
        } catch (Exception e) {
            return 0;
        }

    }


    public static int getInfantCount(Context context) {
        try {
            Map<PaxType, Integer> count = getPassengerCount(context);
            return count.get(PaxType.INFANT);
        } catch (Exception e) {
            return 0;
        }

    }


    /**
     * Sums adults, children and infants, so for ADULT=2, CHILD=1 and no INFANT entry it returns 3.
     */
    public static int getTotalPaxCount(Context context) {
        try {
            return getAdultCount(context) + getChildCount(context) + getInfantCount(context);
        } catch (Exception e) {
            return 0;
        }
    }

}
