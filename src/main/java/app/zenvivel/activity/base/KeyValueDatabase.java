package app.zenvivel.activity.base;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.AsyncTask;

import app.common.response.GKeyValueDatabase;
import app.util.Util;
import app.zenvivel.ContainerHolderSingleton;

import com.google.android.gms.tagmanager.Container;
import com.google.gson.Gson;
import com.pelvevan.uapi.order.OrderDetail;
import com.pelvevan.uapi.payment.PaymentConfigurationResponse;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

/**
 * Key/value store over the GKeyValueDatabase table of DatabaseHelper. It holds the configuration
 * values the server sends (one row per GKeyValueDatabase.KEY name), cached responses and objects
 * handed between screens. Values of the Google Tag Manager container, when one is loaded, take
 * precedence over stored configuration values.
 */
public class KeyValueDatabase {

    private KeyValueDatabase() {
    }

    // ---------------------------------------------------------------- rows

    /**
     * The stored row for key, or null when there is none.
     */
    public static GKeyValueDatabase getKVB(Context context, String key) {
        SQLiteDatabase db = DatabaseHelper.getInstance(context).getReadableDatabase();
        Cursor cursor = null;
        try {
            cursor = db.query(GKeyValueDatabase.TABLE_NAME, null, GKeyValueDatabase.COLUMN_key + " = ?",
                    new String[]{key}, null, null, null);
            if (cursor == null || !cursor.moveToFirst()) {
                return null;
            }
            GKeyValueDatabase row = new GKeyValueDatabase();
            row.setId(cursor.getInt(cursor.getColumnIndexOrThrow(GKeyValueDatabase.COLUMN_id)));
            row.setKey(cursor.getString(cursor.getColumnIndexOrThrow(GKeyValueDatabase.COLUMN_key)));
            row.setKeytype(cursor.getString(cursor.getColumnIndexOrThrow(GKeyValueDatabase.COLUMN_keytype)));
            row.setSavedTime(cursor.getLong(cursor.getColumnIndexOrThrow(GKeyValueDatabase.COLUMN_savedTime)));
            row.setValue(cursor.getString(cursor.getColumnIndexOrThrow(GKeyValueDatabase.COLUMN_value)));
            return row;
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    /**
     * Writes the row, replacing any row with the same id or key.
     */
    public static void saveKeyValue(Context context, GKeyValueDatabase keyValue) {
        SQLiteDatabase db = DatabaseHelper.getInstance(context).getWritableDatabase();
        ContentValues cv = new ContentValues();
        cv.put(GKeyValueDatabase.COLUMN_id, keyValue.getId());
        cv.put(GKeyValueDatabase.COLUMN_key, keyValue.getKey());
        cv.put(GKeyValueDatabase.COLUMN_keytype, keyValue.getKeytype());
        cv.put(GKeyValueDatabase.COLUMN_savedTime, keyValue.getSavedTime());
        cv.put(GKeyValueDatabase.COLUMN_value, keyValue.getValue());
        db.insertWithOnConflict(GKeyValueDatabase.TABLE_NAME, null, cv, SQLiteDatabase.CONFLICT_REPLACE);
    }

    private static void remove(Context context, String key) {
        SQLiteDatabase db = DatabaseHelper.getInstance(context).getWritableDatabase();
        db.delete(GKeyValueDatabase.TABLE_NAME, GKeyValueDatabase.COLUMN_key + " = ?", new String[]{key});
    }

    // ---------------------------------------------------------------- plain values

    /**
     * Stores value under key; a null value is stored as null, which reads back as null.
     */
    public static void saveValueFor(Context context, String key, String value) {
        saveKeyValue(context, new GKeyValueDatabase(key, value));
    }

    /**
     * The stored value for key, else the Tag Manager container's value when it is not empty (a
     * value read by a name made at run time, such as "AIRORDER_FLY500"), else null.
     */
    public static String getValueFor(Context context, String key) {
        GKeyValueDatabase row = getKVB(context, key);
        if (row != null) {
            return row.getValue();
        }
        String gtmValue = getValueFormGTM(context, key);
        return gtmValue.length() > 0 ? gtmValue : null;
    }

    /**
     * A configuration value: the Tag Manager value for the key's name when it is not empty, else
     * the stored value, else null.
     */
    public static String getValueFor(Context context, GKeyValueDatabase.KEY key) {
        String gtmValue = getValueFormGTM(context, key.name());
        if (gtmValue != null && gtmValue.length() > 0) {
            return gtmValue;
        }
        return getValueFor(context, key.name());
    }

    /**
     * The Tag Manager container's value for key; "" when no container is loaded or it has no such
     * value.
     */
    public static String getValueFormGTM(Context context, String key) {
        Container container = ContainerHolderSingleton.getContainer();
        if (container == null) {
            return "";
        }
        String value = container.getString(key);
        return value == null ? "" : value;
    }

    /**
     * A list value: the items of the value separated by GKeyValueDatabase.SEPERATOR, each trimmed,
     * empty items left out. No value gives an empty array.
     */
    public static String[] getValues(Context context, GKeyValueDatabase.KEY key) {
        List<String> values = split(getValueFor(context, key));
        return values.toArray(new String[values.size()]);
    }

    public static List<String> getValuesList(Context context, GKeyValueDatabase.KEY key) {
        return split(getValueFor(context, key));
    }

    /**
     * Same as getValuesList, but reads only the Tag Manager container.
     */
    public static List<String> getValuesListFromGTM(Context context, GKeyValueDatabase.KEY key) {
        return split(getValueFormGTM(context, key.name()));
    }

    private static List<String> split(String value) {
        List<String> list = new ArrayList<>();
        if (value == null) {
            return list;
        }
        for (String item : value.split(Pattern.quote(GKeyValueDatabase.SEPERATOR))) {
            String trimmed = item.trim();
            if (trimmed.length() > 0) {
                list.add(trimmed);
            }
        }
        return list;
    }

    // ---------------------------------------------------------------- switches

    /**
     * True only when the value reads "true", ignoring case.
     */
    public static boolean isEnabled(Context context, GKeyValueDatabase.KEY key) {
        return Boolean.parseBoolean(getValueFor(context, key));
    }

    public static boolean isCleverTapEnable(Context context) {
        return isEnabled(context, GKeyValueDatabase.KEY.CLEVERTAP_OPEN);
    }

    public static boolean isHelpshiftLeaveBreadCrumbEnable(Context context) {
        return isEnabled(context, GKeyValueDatabase.KEY.HELPSHIFT_LEAVE_BREAD_CRUMB);
    }

    public static boolean isReverseSectorDialogEnable(Context context) {
        return isEnabled(context, GKeyValueDatabase.KEY.REVERSE_SECTOR_DIALOG);
    }

    public static boolean isSaveCardEnable(Context context) {
        return isEnabled(context, GKeyValueDatabase.KEY.SAVE_CARD_ENABLE);
    }

    // ---------------------------------------------------------------- objects

    /**
     * Keeps object on the key for this process and writes its JSON in the background. A null
     * object clears both.
     */
    public static void saveObject(final Context context, final GKeyValueDatabase.KEY key, final Object object) {
        key.setSavedInstance(object);
        final Context appContext = context.getApplicationContext();
        AsyncTask.THREAD_POOL_EXECUTOR.execute(new Runnable() {
            @Override
            public void run() {
                writeObject(appContext, key, object);
            }
        });
    }

    /**
     * Same as saveObject, but the row is written before this returns.
     */
    public static void saveObjectWithoutAsync(Context context, GKeyValueDatabase.KEY key, Object object) {
        key.setSavedInstance(object);
        writeObject(context, key, object);
    }

    private static void writeObject(Context context, GKeyValueDatabase.KEY key, Object object) {
        if (object == null) {
            remove(context, key.name());
        } else {
            saveKeyValue(context, key.getKeyValue(new Gson().toJson(object)));
        }
    }

    /**
     * The object saved under key: the one kept in this process when it is of the asked class,
     * else the stored JSON read as that class; null when there is neither.
     */
    public static <T> T getObject(Class<T> cls, Context context, GKeyValueDatabase.KEY key) {
        Object saved = key.getSavedInstance();
        if (cls.isInstance(saved)) {
            return cls.cast(saved);
        }
        T object = parse(cls, getValueFor(context, key.name()));
        if (object != null) {
            key.setSavedInstance(object);
        }
        return object;
    }

    private static <T> T parse(Class<T> cls, String json) {
        if (json == null || json.length() == 0) {
            return null;
        }
        try {
            return new Gson().fromJson(json, cls);
        } catch (Exception e) {
            return null;
        }
    }

    // ---------------------------------------------------------------- typed values

    /**
     * The payment configuration stored under key, or null when none is stored or it does not
     * parse.
     */
    public static PaymentConfigurationResponse getPaymentConfigurationResponse(Context context, GKeyValueDatabase.KEY key) {
        return parse(PaymentConfigurationResponse.class, getValueFor(context, key));
    }

    public static PaymentConfigurationResponse getMoneyTransferPaymentConfigurationResponse(Context context) {
        return getPaymentConfigurationResponse(context, GKeyValueDatabase.KEY.PAYMENT_MONEY_TRANSFER_ATTR);
    }

    /**
     * Order details are cached under their booking id, as Util.getJSON writes them (with its dates).
     */
    public static void saveOrderDetails(Context context, GKeyValueDatabase orderDetails) {
        saveKeyValue(context, orderDetails);
    }

    public static OrderDetail getOrderDetailsObject(Context context, String bookingId) {
        return Util.parseGson(OrderDetail.class, getValueFor(context, bookingId));
    }
}
