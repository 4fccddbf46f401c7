/*
 * Wraps SQLiteOpenHelper to create the two single-column tables. Its reset and insert calls are
 * meant to be paired, delete then insert, so each table keeps one value.
 */
package storage;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * The "container" database: twoControlTable keeps the launch counter and adControlTable the
 * ad-expiry date (yyyyMMdd), each as one row in the integer column name.
 */
public class ControlDatabaseHelper extends SQLiteOpenHelper {

    public ControlDatabaseHelper(Context context, String name, SQLiteDatabase.CursorFactory factory, int version) {
        super(context, name, factory, version);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // The if not exists clause lets onUpgrade rerun this without failing on a table that is
        // already there.
        db.execSQL("create table if not exists twoControlTable (name integer)");
        db.execSQL("create table if not exists adControlTable (name integer)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Tables an older version already made keep their rows.
        onCreate(db);
    }

    public void resetTwoControl(SQLiteDatabase db) {
        // A null where-clause removes every row.
        db.delete("twoControlTable", null, null);
    }

    public void insertTwoControl(SQLiteDatabase db, int value) {
        // The value is passed as a bound argument rather than spliced into the SQL text.
        db.execSQL("insert into twoControlTable (name) values (?)", new Object[]{value});
    }

    public void resetAdControl(SQLiteDatabase db) {
        db.delete("adControlTable", null, null);
    }

    public void insertAdControl(SQLiteDatabase db, int value) {
        db.execSQL("insert into adControlTable (name) values (?)", new Object[]{value});
    }
}
