package app.zenvivel.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import app.common.PreferenceKey;
import app.common.eventtracker.TrackPreferenceException;
import app.common.response.BaseObject;
import app.encryptDecrypt.Encryption;
import app.util.TrackingKeys;
import app.util.Util;
import app.zenvivel.activity.base.BaseDefaultActivity;
import app.zenvivel.tracker.TrackingEventHandler;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * This wrapper class for storing data in shared preference
 */
public class PreferenceManagerHelper {
    /**
     * Cached for the process lifetime after the first init, so every call after that reads the
     * default preferences file no matter which Context is passed.
     */
    private static SharedPreferences preferences = null;
    /**
     * One Editor is shared by all writers; the put methods are static synchronized, so they
     * serialize on the class while using it.
     */
    private static SharedPreferences.Editor editor = null;
    public static final String PREFS_NAME = "via_indonesia";

    /**
     * Init the SharedPreferences and Editor. Calling this method before doing
     * any writing or retrieving operation
     *
     * @param context
     */
    private static void init(Context context, boolean forWriting) {
        // Failures are swallowed here. If preferences or editor stay null, the caller's next use
        // throws, and that is caught and tracked by the caller's own handler.
        try {
            if (preferences == null) {
                preferences = PreferenceManager
                        .getDefaultSharedPreferences(context);
            }
            // A read-only init never creates the editor, so readers do not need write setup.
            if (forWriting && preferences != null && editor == null) {
                editor = preferences.edit();
            }
        } catch (Exception e) {
        }
    }

    /**
     * Wipes every key in the default preferences, but not the PREFS_NAME file. It does nothing if
     * init has never run in this process, because preferences is still null.
     */
    public static void logout() {
        if (preferences != null && editor == null) {
            editor = preferences.edit();
            editor.clear();
            editor.commit();
        } else if (preferences != null && editor != null) {
            editor = preferences.edit();
            editor.clear();
            editor.commit();
        }
    }

    /**
     * Save the a string value
     *
     * @param context
     * @param key
     * @param value
     */
    public static synchronized void putString(Context context, PreferenceKey key, String value) {
        try {
            init(context, true);
            // Stored values are encrypted, so keys written here must be read through getString.
            // getSecretKey reads the raw stored text.
            String encryptedValue = Encryption.encrypt(value);
            editor.putString(key.name(), encryptedValue);
            editor.commit();
        } catch (Exception e) {
            trackPreferencePutException(context,key.name(),e.getMessage());
        }
    }

    /**
     * Save the object as String value
     *
     * @param context
     * @param key
     * @param value
     */
    public static synchronized <T> void putObjectAsString(Context context, PreferenceKey key, String value, Class<T> type) {
        try {
            init(context, true);
            // The stored key is the enum name followed by the class name, and the value is stored
            // unencrypted. removeValue(context, key, type) builds the same composite key.
            editor.putString(key.name() + type.getName(), value);
            editor.commit();
        } catch (Exception e) {
            trackPreferencePutException(context,key.name(),e.getMessage());
        }
    }

    public static synchronized void removeValue(Context context, PreferenceKey key, Class type) {
        removeValue(context, key.name() + type.getName());
    }

    public static synchronized void removeValue(Context context, PreferenceKey key) {
        removeValue(context, key.name());
    }

    public static synchronized void removeValue(Context context, String key) {
        try {
            init(context, true);
            editor.remove(key);
            editor.commit();
        } catch (Exception e) {
        }
    }

    /**
     * Save the a set of String value
     *
     * @param context
     * @param key
     * @param values
     */
    public static synchronized void putSet(Context context, String key, Set<String> values) {
        try {
            init(context, true);
            // The old set is removed first, so the key holds exactly the given values afterward.
            editor.remove(key);
            editor.putStringSet(key, values);
            editor.commit();
        } catch (Exception e) {
            trackPreferencePutException(context,key,e.getMessage());
        }
    }

    /**
     * Get a set of string value
     *
     * @param context
     * @param key
     * @param defaultValues
     * @return
     */
    public static synchronized Set<String> getSet(Context context, String key, Set<String> defaultValues) {
        try {
            init(context, false);
            // The returned set belongs to SharedPreferences and must not be modified in place;
            // copy it before changing it.
            return preferences.getStringSet(key, defaultValues);
        } catch (Exception e) {
            trackPreferenceGetException(context,key,e.getMessage(),"");
        }
        return defaultValues;
    }

    /**
     * Save the a long value
     *
     * @param context
     * @param key
     * @param value
     */
    public static synchronized void putLong(Context context, PreferenceKey key, Long value) {
        try {
            init(context, true);
            // A null Long fails when unboxed; the failure is tracked and nothing is written.
            editor.putLong(key.name(), value);
            editor.commit();
        } catch (Exception e) {
            trackPreferencePutException(context,key.name(),e.getMessage());
        }
    }

    /**
     * Save the a float value
     *
     * @param context
     * @param key
     * @param value
     */
    public static synchronized void putFloat(Context context, String key, Float value) {
        try {
            init(context, true);
            editor.putFloat(key, value);
            editor.commit();
        } catch (Exception e) {
            trackPreferencePutException(context,key,e.getMessage());
        }
    }

    /**
     * Save the a boolen value
     *
     * @param context
     * @param key
     * @param value
     */
    public static synchronized void putBoolean(Context context, PreferenceKey key, Boolean value) {
        try {
            init(context, true);
            editor.putBoolean(key.name() , value);
            editor.commit();
        } catch (Exception e) {
            trackPreferencePutException(context,key.name(),e.getMessage());
        }
    }

    /**
     * Save the a boolen value
     *
     * @param context
     * @param value
     */
    public static synchronized void putBoolean(Context context, String key, Boolean value) {
        try {
            init(context, true);
            editor.putBoolean(key, value);
            editor.commit();
        } catch (Exception e) {
            trackPreferencePutException(context,key,e.getMessage());
        }
    }

    /**
     * Save the a integer value
     *
     * @param context
     * @param key
     * @param value
     */
    public static synchronized void putInt(Context context, PreferenceKey key, Integer value) {
        try {
            init(context, true);
            editor.putInt(key.name(), value);
            editor.commit();
        } catch (Exception e) {
            trackPreferencePutException(context,key.name(),e.getMessage());
        }
    }

    /**
     * Retrieve a string value
     *
     * @param context
     * @param key
     * @param defaultValue
     * @return
     */
    public static String getString(Context context, PreferenceKey key, String defaultValue) {
        init(context, false);
        try {
            // Any failure from the read or the decrypt is tracked, and defaultValue is returned as
            // given.
            String value = preferences.getString(key.name(), defaultValue);
            return Encryption.decrypt(value);
        }  catch (Exception e) {
            trackPreferenceGetException(context,key.name(),e.getMessage(),""+defaultValue);
        }
        return defaultValue;
    }

    /**
     * Retrieve a integer value
     *
     * @param context
     * @param key
     * @param defaultValue
     * @return
     */
    public static Integer getInt(Context context, PreferenceKey key, Integer defaultValue) {
        init(context, false);
        try {
            // A key holding a non-int value throws ClassCastException, which falls through to
            // defaultValue. The other typed getters behave the same way.
            return preferences.getInt(key.name(), defaultValue);
        } catch (Exception e) {
            trackPreferenceGetException(context,key.name(),e.getMessage(),""+defaultValue);
        }
        return defaultValue;
    }

    /**
     * Retrieve a float value
     *
     * @param context
     * @param key
     * @param defaultValue
     * @return
     */
    public static Float getFloat(Context context, PreferenceKey key, Float defaultValue) {
        init(context, false);
        try {
            return preferences.getFloat(key.name(), defaultValue);
        } catch (Exception e) {
            trackPreferenceGetException(context,key.name(),e.getMessage(),""+defaultValue);
        }
        return defaultValue;
    }

    /**
     * Retrieve a boolean value
     *
     * @param context
     * @param defaultValue
     * @return
     */
    public static Boolean getBoolean(Context context, PreferenceKey key, Boolean defaultValue) {
        // Delegates with the enum name, so it reads the same key as the String overload given
        // key.name().
        return getBoolean(context,key.name(),defaultValue);
    }

    /**
     * Retrieve a boolean value
     *
     * @param context
     * @param defaultValue
     * @return
     */
    public static Boolean getBoolean(Context context, String key, Boolean defaultValue) {
        init(context, false);
        try {
            return preferences.getBoolean(key, defaultValue);
        } catch (Exception e) {
            trackPreferenceGetException(context,key,e.getMessage(),""+defaultValue);
        }
        return defaultValue;
    }

    /**
     * Retrieve a long value
     *
     * @param context
     * @param key
     * @param defaultValue
     * @return
     */
    /**
     * The same with a primitive default, so callers may pass a plain number such as 0.
     */
    public static long getLong(Context context, PreferenceKey key, long defaultValue) {
        return getLong(context, key, Long.valueOf(defaultValue));
    }

    public static Long getLong(Context context, PreferenceKey key, Long defaultValue) {
        init(context, false);
        try {
            return preferences.getLong(key.name(), defaultValue);
        } catch (Exception e) {
            trackPreferenceGetException(context,key.name(),e.getMessage(),""+defaultValue);
        }
        return defaultValue;
    }

    /**
     * Save the a Calendar value
     *
     * @param context
     * @param key
     * @param value

     */
    public static synchronized void putCalendar(Context context, PreferenceKey key, Calendar value) {
        try {
            // A null Calendar leaves any previously stored value untouched.
            if(value==null){
                return;
            }
            // Stored as epoch milliseconds under the plain enum name, so getLong on the same key
            // returns the millis.
            putLong(context, key, value.getTimeInMillis());

        } catch (Exception e) {
            trackPreferencePutException(context,key.name(),e.getMessage());
        }
    }

    /**
     * Retrieve a calendar value
     *
     * @param context
     * @param key
     * @param defaultValue
     * @return
     */
    public static Calendar getCalendar(Context context, PreferenceKey key, Calendar defaultValue) {
        // A null defaultValue throws inside this try, so null is returned. The returned Calendar
        // is in the default time zone.
        try {
            init(context, false);
            Calendar calendar = Calendar.getInstance();
            calendar.setTimeInMillis(preferences.getLong(key.name(), defaultValue.getTimeInMillis()));
            return calendar;
        } catch (Exception e) {
            trackPreferenceGetException(context,key.name(),e.getMessage(),""+defaultValue);
        }
        return defaultValue;
    }

    /**
     * Save search query
     *
     * @param context
     * @param value
     */
    public static synchronized void putSearchQuery(Context context, String value) {
        try {
            init(context, true);
            // Goes through putString, so the query is stored encrypted.
            putString(context,PreferenceKey.PARAM_SEARCH_QUERY,value);
        } catch (Exception e) {
            trackPreferencePutException(context,PreferenceKey.PARAM_SEARCH_QUERY.name(),e.getMessage());
        }
    }

    /**
     * @param context
     * @return
     *          Get NormalSearchQuery
     */
    public static String getSearchQuery(Context context) {
        init(context, false);
        return getString(context,PreferenceKey.PARAM_SEARCH_QUERY,"");
    }

    /**
     * Save the a string value for discounted fare
     *
     * @param context
     * @param value
     */
    public static synchronized void putSearchQueryForDiscountedFare(Context context, String value) {
        try {
            init(context, true);
            putString(context,PreferenceKey.PARAM_SEARCH_QUERY_DISCOUNTED,value);
        } catch (Exception e) {
            trackPreferencePutException(context,PreferenceKey.PARAM_SEARCH_QUERY_DISCOUNTED.name(),e.getMessage());
        }
    }

    /**
     * Retrieve the String value for discounted fare
     * @param context
     * @return
     */
    public static String getSearchQueryForDiscountedFare(Context context) {
        init(context,false);
        return getString(context,PreferenceKey.PARAM_SEARCH_QUERY_DISCOUNTED,"");
    }

    /**
     * Save the a string value for bus
     *
     * @param context
     * @param value
     */
    public static synchronized void putBusSearchQuery(Context context, String value) {
        try {
            init(context, true);
            putString(context,PreferenceKey.BUS_SEARCH_QUERY,value);
        } catch (Exception e) {
            trackPreferencePutException(context,PreferenceKey.BUS_SEARCH_QUERY.name(),e.getMessage());
        }
    }

    public static String getBusSearchQuery(Context context) {
        init(context,false);
        return getString(context,PreferenceKey.BUS_SEARCH_QUERY,"");
    }

    /**
     * Save bus information
     * @param context
     * @param value
     */
    public static synchronized void putBusInformation(Context context,String value) {
        try {
            init(context, true);
            putString(context,PreferenceKey.BUS_INFORMATION,value);
        } catch (Exception e) {
        }
    }

    public static String getBusInformation(Context context) {
        init(context,false);
        return getString(context, PreferenceKey.BUS_INFORMATION,"");
    }

    /**
     * Save the object value to the set
     *
     * @param context
     * @param key
     * @param object
     * @param offset
     */
    public static synchronized <T> void putObjetToSet(Context context, String key, T object, int offset) {
        init(context, true);
        // Entries are keyed by key plus the runtime class name, which getObjetList rebuilds from
        // className. Exceptions here are not caught.
        Set<String> persistedObjects = preferences.getStringSet(key + object.getClass().getName(), null);
        if (persistedObjects == null) {
            persistedObjects = new HashSet<String>();
        } else {
            // The set returned by SharedPreferences must not be modified in place
            persistedObjects = new HashSet<String>(persistedObjects);
        }
        // Objects that serialize to identical JSON collapse into one entry, and the set keeps no
        // insertion order.
        persistedObjects.add(Util.getJSON(object));
        editor.putStringSet(key + object.getClass().getName(), persistedObjects);
        editor.commit();
    }

    /**
     * Save the a string value to the set
     *
     * @param context
     * @param key
     * @param value
     */
    public static synchronized void putStringToSet(Context context, String key, String value) {
        try {
            // Null values are ignored rather than stored.
            if(value==null){
                return;
            }

            init(context, true);
            Set<String> data = preferences.getStringSet(key, null);
            if (data == null) {
                data = new HashSet<String>();
            } else {
                // The set returned by SharedPreferences must not be modified in place
                data = new HashSet<String>(data);
            }
            data.add(value);
            editor.putStringSet(key, data);
            editor.commit();
        } catch (Exception e) {
        }
    }

    /**
     * Return a list of object from shared preference
     *
     * @param context
     * @param persistenceKey
     * @param className
     * @return
     */
    @SuppressWarnings("unchecked")
    public static synchronized <T> List<T> getObjetList(Context context, String persistenceKey, Class<T> className) {
        // A null class gives null, not an empty list.
        if (className == null) {
            return null;
        }
        init(context, false);
        List<T> persistedObjectArrayList = new ArrayList<T>();
        Set<String> persistedObjects = preferences.getStringSet(persistenceKey + className.getName(), null);
        if (persistedObjects != null) {
            try {
                // Iteration order is that of the stored set and is unspecified. If a parse throws,
                // the loop stops and returns only the items parsed before it.
                for (String persistedObject : persistedObjects) {
                    Object model = Util.parseGson(className, persistedObject);
                    if (model != null) {
                        persistedObjectArrayList.add((T) model);
                    }
                }
            } catch (Exception e) {
                trackPreferenceGetException(context,persistenceKey,e.getMessage(),"");
            }
        }
        return persistedObjectArrayList;
    }

    /**
     * Returns all items from the persisted set of string values for the given key.
     *
     * @param context
     * @param persistenceKey
     * @return
     */
    public static String[] getArray(Context context, String persistenceKey) {
        init(context, false);
        Set<String> values = preferences.getStringSet(persistenceKey, null);
        // Returns null when the key is absent, not an empty array.
        if (values == null) {
            return null;
        }
        return values.toArray(new String[values.size()]);
    }

    /**
     * Saves an object to shared prefrences. If an object with the same key already exists, it is completely overwritten.
     *
     * @param persistenceKey
     * @param object
     * @param <T>
     * @return
     */
    public static synchronized <T extends BaseObject> void putObject(Context context, PreferenceKey persistenceKey, T object) {
        if (object == null) {
            return;
        }
        try {
            init(context, true);
            String objectJson = Util.getJSON(object);
            // The key suffix is the runtime class. A subclass instance is stored under the
            // subclass name and is only found by getObject with that exact class.
            editor.putString(persistenceKey.name() + object.getClass().getName(), objectJson);
            editor.commit();
        } catch (Exception e) {
            trackPreferencePutException(context, persistenceKey.name(), e.getMessage());
        }
    }

    /**
     * Same storage format as the BaseObject overload, for any type.
     */
    public static synchronized <T> void putObject(Context context, PreferenceKey persistenceKey, T object) {
        if (object == null) {
            return;
        }
        try {
            init(context, true);
            String objectJson = Util.getJSON(object);
            editor.putString(persistenceKey.name() + object.getClass().getName(), objectJson);
            editor.commit();
        } catch (Exception e) {
            trackPreferencePutException(context, persistenceKey.name(), e.getMessage());
        }
    }

    /**
     * Gets an object from shared preferences.
     *
     * @param persistenceKey
     * @param clazz          - the object class
     * @param <T>
     * @return the parsed object, or null if the class is null or reading fails.
     */
    public static <T> T getObject(Context context, PreferenceKey persistenceKey, Class<T> clazz) {
        if (clazz == null) {
            return null;
        }
        init(context, false);

        try {
            // The lookup uses clazz.getName(), so it must be the exact class used when the object
            // was written.
            return Util.parseGson(clazz, preferences.getString(persistenceKey.name() + clazz.getName(), null));
        } catch (Exception e) {
            trackPreferenceGetException(context,persistenceKey.name(),e.getMessage(),"");
        }
        return null;
    }

    public static String getFlightSearchQuery(Context context) {
        String query;
        // The IS_RT flag selects which stored query is returned.
        boolean isDisountedFare = getBoolean(context,PreferenceKey.IS_RT,false);
        if (isDisountedFare) {
            query = getSearchQueryForDiscountedFare(context);
        } else {
            query = getSearchQuery(context);
        }
        return query;
    }

    public static long getUserId(Context context) {
        // -1 marks that no user id has been stored.
        return getLong(context, PreferenceKey.USER_ID,-1L);
    }

    /**
     * Requires init to have run at least once in this process, since preferences is only set
     * there.
     */
    public static void clearSharedPreferences() {
        preferences.edit().clear().commit();
    }

    private static void trackPreferencePutException(Context context,String key,String exceptionMessage){
        try {
            TrackPreferenceException trackPreferenceException = new TrackPreferenceException(key,
                    exceptionMessage, TrackingKeys.EVENT_SECONDARY_TRACKER.PREFERENCE_PUT_EXCEPTION, TrackingKeys.EVENT_TRACKER_VALUES.PREFERENCE_PUT_EXCEPTION);
            // A Context that is not a BaseDefaultActivity makes this cast throw. That is
            // swallowed, so no event is sent for such callers.
            TrackingEventHandler.trackEvent((BaseDefaultActivity)context,trackPreferenceException.getEvent_primary_tracker(), trackPreferenceException.getEventMap());
        }catch (Exception ignored){

        }
    }

    private static void trackPreferenceGetException(Context context,String key,String exceptionMessage,String defaultValue){
        try {
            // The default value is appended to the tracked key so the event shows what the caller
            // fell back to.
            TrackPreferenceException trackPreferenceException = new TrackPreferenceException(key + " Default Value= "+defaultValue,
                    exceptionMessage, TrackingKeys.EVENT_SECONDARY_TRACKER.PREFERENCE_GET_EXCEPTION, TrackingKeys.EVENT_TRACKER_VALUES.PREFERENCE_GET_EXCEPTION);
            TrackingEventHandler.trackEvent((BaseDefaultActivity)context,trackPreferenceException.getEvent_primary_tracker(), trackPreferenceException.getEventMap());
        }catch (Exception ignored){

        }
    }

    /**
     * add a traveller to prefrences
     *
     * @param activityHandler
     * @param data
     */
    public static void setFlightTravellerData(Context activityHandler, String data) {
        // Uses the separate PREFS_NAME file, so logout and clearSharedPreferences leave this data
        // in place. It is stored unencrypted.
        SharedPreferences.Editor editor = activityHandler.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).edit();
        editor.putString("TRAVELLER_DATA",data);
        editor.commit();
    }


    public static String getFlightTravellerData(Context activityHandler) {
        SharedPreferences prefs = activityHandler.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        return prefs.getString("TRAVELLER_DATA", "");
    }

    /**
     * Reads the raw stored text without decrypting, so it pairs only with setSecretKey, not with
     * putString.
     */
    public static String getSecretKey(Context context, PreferenceKey persistenceKey, String defaultValue) {
        init(context, false);
        return preferences.getString(persistenceKey.name(), defaultValue);
    }

    public static void setSecretKey(Context context, PreferenceKey persistenceKey, String value) {
        init(context, true);
        // Written unencrypted, bypassing Encryption.
        editor.putString(persistenceKey.name(), value);
        editor.commit();
    }

}
