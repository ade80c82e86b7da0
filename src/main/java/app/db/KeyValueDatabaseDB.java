package app.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import app.common.response.GKeyValueDatabase;
import app.util.CommonUtil;
import app.util.EnumFactory;
import app.zenvivel.activity.base.DatabaseHelper;

import java.util.List;

/**
 * Writes GKeyValueDatabase entries into their table (GKeyValueDatabase.getCreateQuery). The key
 * column is unique, so writing a key again replaces its row.
 */
public class KeyValueDatabaseDB {

	/**
	 * Stores one entry. A null db opens the shared writable database. Returns true when the row
	 * was written. An entry whose key names a GKeyValueDatabase.KEY constant also drops that
	 * constant's cached object, so the next read parses the new value.
	 */
	public static boolean add(Context ctx, GKeyValueDatabase kv, SQLiteDatabase db) {
		if (kv == null || kv.getKey() == null) {
			return false;
		}
		if (db == null) {
			db = DatabaseHelper.getInstance(ctx).getWritableDatabase();
		}

		GKeyValueDatabase.KEY key = EnumFactory.getEnumParse(kv.getKey(), GKeyValueDatabase.KEY.class, null);

		// Entries read from JSON (the configuration's keyValueList) carry no id (-1) and no saved
		// time. They get the id the GKeyValueDatabase constructors would give: ordinal + 60000
		// for a KEY constant, else the key's hashCode. Otherwise they would all share id -1 and
		// replace one another.
		int id = kv.getId();
		if (id == -1) {
			id = key != null ? key.ordinal() + 60000 : kv.getKey().hashCode();
		}
		long savedTime = kv.getSavedTime() > 0 ? kv.getSavedTime() : System.currentTimeMillis();

		ContentValues cv = new ContentValues();
		cv.put(GKeyValueDatabase.COLUMN_id, id);
		cv.put(GKeyValueDatabase.COLUMN_keytype, kv.getKeytype());
		cv.put(GKeyValueDatabase.COLUMN_key, kv.getKey());
		cv.put(GKeyValueDatabase.COLUMN_savedTime, savedTime);
		cv.put(GKeyValueDatabase.COLUMN_value, kv.getValue());

		long row = -1;
		try {
			// replace removes a row that clashes on the id or the unique key, then inserts.
			row = db.replace(GKeyValueDatabase.TABLE_NAME, null, cv);
		} catch (Exception e) {
			CommonUtil.logExceptionInGA(e);
		}

		if (key != null) {
			key.setSavedInstance(null);
		}
		return row != -1;
	}

	/**
	 * Stores every entry in one transaction and returns when they are written (the configuration
	 * reader applies the stored values right after). A null or empty list writes nothing. Returns
	 * false when the batch failed and was rolled back.
	 */
	public static boolean addAll(Context ctx, List<GKeyValueDatabase> list) {
		if (list == null || list.isEmpty()) {
			return true;
		}
		SQLiteDatabase db = DatabaseHelper.getInstance(ctx).getWritableDatabase();
		db.beginTransaction();
		try {
			for (GKeyValueDatabase item : list) {
				if (item != null && item.getKey() != null && !add(ctx, item, db)) {
					return false;
				}
			}
			db.setTransactionSuccessful();
			return true;
		} catch (Exception e) {
			CommonUtil.logExceptionInGA(e);
			return false;
		} finally {
			db.endTransaction();
		}
	}
}
