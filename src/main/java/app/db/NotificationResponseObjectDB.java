/*
 * Stores, lists, counts and deletes notification records in one SQLite table, mapping each
 * NotificationResponseObject field to a column and back. Writes go through add. It either uses a
 * database it opens from DatabaseHelper or a shared handle that addAll passes in, so a whole batch
 * runs inside one transaction on a background thread. Reads run a query, place the cursor on its
 * first row and hand it to getObjectList, which builds one object per row. Every read path closes
 * its cursor in a finally block once the list is built.
 */
package app.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.AsyncTask;

import app.common.response.NotificationResponseObject;
import app.util.CommonUtil;
import app.zenvivel.activity.base.DatabaseHelper;
import app.zenvivel.util.Log;

import java.util.ArrayList;
import java.util.List;

public class NotificationResponseObjectDB {

	/**
	 * Writes one notification. When db is null it opens the helper's writable database; otherwise
	 * it uses the caller's handle, which keeps every row of addAll in one transaction. The result
	 * is true in every case, so callers cannot tell from it whether the row was stored.
	 */
	public static boolean add(Context context, NotificationResponseObject notification, SQLiteDatabase db) {

		if(db == null) {
			db = DatabaseHelper.getInstance(context).getWritableDatabase();
		}

		ContentValues cv = new ContentValues();
		// SQLite stores the boolean as 1 or 0, and getObjectList turns it back into true only when
		// it is non-zero.
		cv.put(NotificationResponseObject.COLUMN_openplay, notification.isOpenPlay());
		cv.put(NotificationResponseObject.COLUMN_like_dislike, notification.getLike_DisLike());
		cv.put(NotificationResponseObject.COLUMN_product, notification.getProduct());
		cv.put(NotificationResponseObject.COLUMN_icon, notification.getIcon());
		cv.put(NotificationResponseObject.COLUMN_tags, notification.getTags());
		cv.put(NotificationResponseObject.COLUMN_expInHours, notification.getExpInHours());
		cv.put(NotificationResponseObject.COLUMN_faqId, notification.getFaqId());
		cv.put(NotificationResponseObject.COLUMN_imageUrl, notification.getImgUrl());
		cv.put(NotificationResponseObject.COLUMN_deepLink, notification.getDeepLink());
		cv.put(NotificationResponseObject.COLUMN_title, notification.getTitle());
		cv.put(NotificationResponseObject.COLUMN_alert, notification.getAlert());
		cv.put(NotificationResponseObject.COLUMN_genTime, notification.getGenTime());

		// insert reports a failed write, such as a constraint conflict, by returning -1. If it
		// throws instead, row stays 0 and the replace step below is skipped.
		long row = 0;
		try {
			row = db.insert(NotificationResponseObject.TABLE_NAME, null, cv);
		} catch (Exception e) {
			Log.e(NotificationResponseObject.TABLE_NAME,
					"Notification insert failed");
		}

		// insert failed: replace the existing row with the same alert
		if (row == -1) {
			// Every row whose alert text equals this one is deleted before the same values are
			// inserted again, so two stored rows with that alert would end up as one.
			try {
				db.delete(NotificationResponseObject.TABLE_NAME,
						NotificationResponseObject.COLUMN_alert + " = ?",
						new String[]{String.valueOf(notification.getAlert())});
				db.insert(NotificationResponseObject.TABLE_NAME, null, cv);
			} catch (Exception e) {
				Log.e(NotificationResponseObject.TABLE_NAME,
						"Notification update fail");
				Log.e("Notification update fail", e.toString());
			}
		}

		return true;
	}

	/**
	 * Returns true at once, because the rows are written later on AsyncTask's thread pool. A null
	 * list writes nothing.
	 */
	public static boolean addAll(final Context ctx, final List<NotificationResponseObject> list) {
		if(list != null) {
			new AsyncTask<List<NotificationResponseObject>, Integer, Long>() {

				// The handle is fetched when the task object is built, on the calling thread,
				// before doInBackground runs.
				SQLiteDatabase db = DatabaseHelper.getInstance(ctx).getWritableDatabase();

				@Override
				protected Long doInBackground(List<NotificationResponseObject>... params) {
					// All adds share one transaction, and setTransactionSuccessful is reached only
					// if the loop finishes. An exception escaping add, for example from a null
					// item, makes endTransaction roll back the whole batch. Insert failures that
					// add catches itself do not stop the loop.
					try {
						db.beginTransaction();

						for(NotificationResponseObject item : list) {
							add(ctx, item, db);
						}

						db.setTransactionSuccessful();
						return 1L;
					} catch (Exception e) {
						CommonUtil.logExceptionInGA(e);
						return 0L;
					} finally {
						db.endTransaction();
					}
				}

			}.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, list);
		}

		return true;
	}

	/* delete one notification or delete all notifications */
	public static Integer remove(Context context, NotificationResponseObject notification) {
		SQLiteDatabase db = DatabaseHelper.getInstance(context).getWritableDatabase();

		// A null argument deletes every row. The returned Integer is the number of rows removed,
		// for example 0 on an empty table.
		if (notification == null) {

			return db.delete(NotificationResponseObject.TABLE_NAME, null, null);

		}
		else {
			// The id is written straight into the where clause, so a notification with id 7
			// deletes only rows whose id column equals 7.
			return db.delete(NotificationResponseObject.TABLE_NAME,
					NotificationResponseObject.COLUMN_id + " = " + notification.getId(), null);
		}

	}

	/* Get all notifications */
	public static List<NotificationResponseObject> all(Context context)
	{
		SQLiteDatabase db = DatabaseHelper.getInstance(context).getReadableDatabase();
		Cursor cursor = null;
		try {

			String sql = "select * from " + NotificationResponseObject.TABLE_NAME;
			cursor = db.rawQuery(sql, null);

			// moveToFirst positions the cursor for getObjectList's loop. On an empty table it
			// leaves the cursor after the end, so the list comes back empty.
			cursor.moveToFirst();

			return getObjectList(cursor);
		} finally {
			if (cursor != null)
				cursor.close();
		}

	}

	/**
	 * Runs the caller's SQL text as given, with no bound arguments. Its result must contain every
	 * column getObjectList reads, since each one is looked up by name.
	 */
	public static List<NotificationResponseObject> all(Context context, String sql) {
		SQLiteDatabase db = DatabaseHelper.getInstance(context).getReadableDatabase();

		Cursor cursor = null;
		try {

			cursor = db.rawQuery(sql, null);

			cursor.moveToFirst();

			return getObjectList(cursor);
		} finally {
			if (cursor != null)
				cursor.close();
		}

	}
	
	
	public static int getNotificationCount(Context context) {

		int count = 0;
		SQLiteDatabase db = null;
		Cursor cursor = null;

		try {
			db = DatabaseHelper.getInstance(context).getReadableDatabase();
			String sql = "SELECT COUNT (*) FROM " + NotificationResponseObject.TABLE_NAME;
			cursor = db.rawQuery(sql, null);

			// A COUNT query yields one row even for an empty table, giving 0. The count also stays
			// 0 if the cursor has no rows at all.
			if (cursor != null && cursor.getCount() > 0) {
				cursor.moveToFirst();
				count = cursor.getInt(0);
			}
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}

		return count;
	}

	/**
	 * Walks from the cursor's current row to the end, so the caller must already have moved it to
	 * the first row. The cursor is left open here; callers close it in their finally blocks.
	 */
	private static List<NotificationResponseObject> getObjectList(Cursor cursor)
	{
		List<NotificationResponseObject> list = new ArrayList<NotificationResponseObject>();
		NotificationResponseObject notification;
		
		while (!cursor.isAfterLast()) {
			notification = new NotificationResponseObject();
			notification.setTitle(cursor.getString(cursor.getColumnIndex(NotificationResponseObject.COLUMN_title)));
			// The id is read back here although add never writes it, so its value comes from the
			// table itself.
			notification.setId(cursor.getInt(cursor.getColumnIndex(NotificationResponseObject.COLUMN_id)));
			// Any non-zero value, e.g. 1, becomes true, and 0 becomes false.
			notification.setOpenPlay(cursor.getInt(cursor.getColumnIndex(NotificationResponseObject.COLUMN_openplay)) != 0);
			notification.setLike_DisLike(cursor.getString(cursor.getColumnIndex(NotificationResponseObject.COLUMN_like_dislike)));
			notification.setProduct(cursor.getString(cursor.getColumnIndex(NotificationResponseObject.COLUMN_product)));
			notification.setIcon(cursor.getString(cursor.getColumnIndex(NotificationResponseObject.COLUMN_icon)));
			notification.setTags(cursor.getString(cursor.getColumnIndex(NotificationResponseObject.COLUMN_tags)));
			notification.setExpInHours(cursor.getString(cursor.getColumnIndex(NotificationResponseObject.COLUMN_expInHours)));
			notification.setFaqId(cursor.getString(cursor.getColumnIndex(NotificationResponseObject.COLUMN_faqId)));
			notification.setImgUrl(cursor.getString(cursor.getColumnIndex(NotificationResponseObject.COLUMN_imageUrl)));
			notification.setDeepLink(cursor.getString(cursor.getColumnIndex(NotificationResponseObject.COLUMN_deepLink)));
			notification.setAlert(cursor.getString(cursor.getColumnIndex(NotificationResponseObject.COLUMN_alert)));
			notification.setGenTime(cursor.getLong(cursor.getColumnIndex(NotificationResponseObject.COLUMN_genTime)));



			list.add(notification);
			cursor.moveToNext();

		}

		return list;
	}

}
