/*
 * Saves, reads and deletes passenger details in one SQLite table, mapping PassengerDetail fields
 * to columns. add writes a single row with replace. addAll runs add for a whole list on a
 * background thread, inside one transaction that shares one database handle. Reads query the
 * table, move the cursor to its first row, turn each row into a PassengerDetail through
 * getObjectList, and close the cursor afterwards.
 */
package app.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.AsyncTask;

import app.common.PassengerDetail;
import app.util.CommonUtil;
import app.zenvivel.activity.base.DatabaseHelper;
import app.zenvivel.util.Log;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings("ConstantConditions")
public class PassengerDetailDB {
	/**
	 * Uses the caller's database when _db is non-null, so batch writes stay inside addAll's
	 * transaction; otherwise it opens the helper's writable database. Returns true only when
	 * replace gives a row id above 0.
	 */
	public static boolean add(final Context ctx, final PassengerDetail pd, final SQLiteDatabase _db) {
		SQLiteDatabase db = _db;
		if(db == null) {
			db = DatabaseHelper.getInstance(ctx).getWritableDatabase();
		}
		ContentValues cv = new ContentValues();
		
		cv.put(PassengerDetail.COLUMN_title, pd.getPassengerTitle());
		cv.put(PassengerDetail.COLUMN_age, pd.getPassengerAge());
		cv.put(PassengerDetail.COLUMN_dob, pd.getDob());
		cv.put(PassengerDetail.COLUMN_expDate, pd.getExpDate());
		cv.put(PassengerDetail.COLUMN_firstName, pd.getPassengerFirstName());
		cv.put(PassengerDetail.COLUMN_lastName, pd.getPassengerLastName());
		cv.put(PassengerDetail.COLUMN_nationality, pd.getNationality());
		
		

		// A null passport is stored as an empty string, so reading it back gives "" rather than
		// null. The identification number below is handled the same way.
		if(pd.getPassport()==null)
		{
			cv.put(PassengerDetail.COLUMN_passport, "");
		}

		else cv.put(PassengerDetail.COLUMN_passport, pd.getPassport());

		cv.put(PassengerDetail.COLUMN_paxtype, pd.getType());

		if(pd.getIdentificationNumber()==null)
		{
			cv.put(PassengerDetail.COLUMN_Identification, "");
		}

		else cv.put(PassengerDetail.COLUMN_Identification, pd.getIdentificationNumber());

		long row = 0;

		try
		{
			// replace inserts the row, or, when it clashes with a unique constraint, deletes the
			// clashing row and inserts this one. It returns -1 on error; if it throws, row stays
			// 0. Either way the method returns false.
			row = db.replace(PassengerDetail.TABLE_NAME, null, cv);

			Log.e("passengerdb","passenger insert");

			Log.e("tableData ", cv.keySet().toString());
			Log.e("tableData ", row + "");

		}
		catch(Exception e)
		{
			Log.e(PassengerDetail.TABLE_NAME, "passenger insert failed");
		}

		return  row > 0;

		
	}
	
	

	/**
	 * Gives true straight away, before any passenger is written. A null list starts no task.
	 */
	public static boolean addAll(final Context ctx, final List<PassengerDetail> pdList) {
		if(pdList != null) {
			new AsyncTask<List<PassengerDetail>, Integer, Long>() {

				SQLiteDatabase db = DatabaseHelper.getInstance(ctx).getWritableDatabase();

				@Override
				protected Long doInBackground(List<PassengerDetail>... params) {
					// The rows commit together only when the loop completes. An exception escaping
					// add, e.g. from a null item, rolls back the whole batch in endTransaction.
					// Failed writes caught inside add do not stop the loop.
					try {
						db.beginTransaction();

						for(PassengerDetail item : pdList) {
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

			}.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, pdList);
		}

		return true;
	}

	/* delete one passenger or Delete all passenger */
	public static Integer remove(Context context, PassengerDetail pd) {
		SQLiteDatabase db = DatabaseHelper.getInstance(context).getWritableDatabase();

		// A null passenger clears the table. The returned Integer is the number of rows deleted.
		if (pd == null) {

			return db.delete(PassengerDetail.TABLE_NAME, null, null);

		}
		else {
			// Matching is by first name only, bound as an argument, so every row with that first
			// name is removed. For example, two stored passengers both named "Sam" are both
			// deleted.
			String selection = PassengerDetail.COLUMN_firstName + " = ? ";
			String[] selectionArgs = { pd.getPassengerFirstName() };

			return db.delete(PassengerDetail.TABLE_NAME, selection, selectionArgs);
		}
	}



	/* Get all passenger details */
	public static List<PassengerDetail> all(Context context)
	{
		SQLiteDatabase db = DatabaseHelper.getInstance(context).getReadableDatabase();
		Cursor cursor = null;
		try {

			String sql = "select * from " + PassengerDetail.TABLE_NAME;
			cursor = db.rawQuery(sql, null);

			// On an empty table moveToFirst fails and the cursor sits after the end, so
			// getObjectList returns an empty list.
			cursor.moveToFirst();

			return getObjectList(cursor);
		} finally {
			if (cursor != null)
				cursor.close();
		}

	}

	/**
	 * Runs the given SQL unchanged. Every column getObjectList looks up by name must be present in
	 * its result.
	 */
	public static List<PassengerDetail> all(Context context, String sql) {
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


	/**
	 * Starts at the cursor's current row, which callers set to the first, and reads to the end
	 * without closing the cursor.
	 */
	private static List<PassengerDetail> getObjectList(Cursor cursor)
	{
		List<PassengerDetail> list = new ArrayList<PassengerDetail>();
		PassengerDetail passengerDetail;
		while (!cursor.isAfterLast()) {
			passengerDetail = new PassengerDetail();

			passengerDetail.setDob(cursor.getString(cursor.getColumnIndex(PassengerDetail.COLUMN_dob)));
			passengerDetail.setExpDate(cursor.getString(cursor.getColumnIndex(PassengerDetail.COLUMN_expDate)));
			passengerDetail.setNationality(cursor.getString(cursor.getColumnIndex(PassengerDetail.COLUMN_nationality)));
			// The nationality column fills both setNationality and setNat, so after a read the two
			// hold the same text.
			passengerDetail.setNat(cursor.getString(cursor.getColumnIndex(PassengerDetail.COLUMN_nationality)));
			passengerDetail.setPassengerAge(cursor.getString(cursor.getColumnIndex(PassengerDetail.COLUMN_age)));
			passengerDetail.setPassengerFirstName(cursor.getString(cursor.getColumnIndex(PassengerDetail.COLUMN_firstName)));
			passengerDetail.setPassengerLastName(cursor.getString(cursor.getColumnIndex(PassengerDetail.COLUMN_lastName)));
			passengerDetail.setPassengerTitle(cursor.getString(cursor.getColumnIndex(PassengerDetail.COLUMN_title)));
			passengerDetail.setPassport(cursor.getString(cursor.getColumnIndex(PassengerDetail.COLUMN_passport)));
			passengerDetail.setType(cursor.getString(cursor.getColumnIndex(PassengerDetail.COLUMN_paxtype)));

			passengerDetail.setIdentificationNumber(cursor.getString(cursor.getColumnIndex(PassengerDetail.COLUMN_Identification)));

			list.add(passengerDetail);
			cursor.moveToNext();
		}

		return list;
	}
}
