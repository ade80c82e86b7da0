package app.zenvivel.activity.base;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import app.common.PassengerDetail;
import app.common.response.GKeyValueDatabase;
import app.common.response.NotificationResponseObject;

/**
 * The app's one SQLite database. It holds the key/value store (GKeyValueDatabase), the
 * notification centre (NotificationResponseObject) and the saved passengers (PassengerDetail);
 * each model class gives the statement that creates its table.
 */
public class DatabaseHelper extends SQLiteOpenHelper {

    public static final String DATABASE_NAME = "app_database.db";
    public static final int DATABASE_VERSION = 1;

    private static DatabaseHelper instance;

    /**
     * One helper per process, built on the application context so no activity is kept alive by it.
     */
    public static synchronized DatabaseHelper getInstance(Context context) {
        if (instance == null) {
            instance = new DatabaseHelper(context.getApplicationContext());
        }
        return instance;
    }

    private DatabaseHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL(GKeyValueDatabase.getCreateQuery());
        db.execSQL(NotificationResponseObject.getCreateQuery());
        db.execSQL(PassengerDetail.getCreateQuery());
    }

    /**
     * The tables only hold cached or re-fetchable data, so an upgrade drops and recreates them.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        db.execSQL("DROP TABLE IF EXISTS " + GKeyValueDatabase.TABLE_NAME);
        db.execSQL("DROP TABLE IF EXISTS " + NotificationResponseObject.TABLE_NAME);
        db.execSQL("DROP TABLE IF EXISTS " + PassengerDetail.TABLE_NAME);
        onCreate(db);
    }
}
