/*
 * Wraps a SQLiteOpenHelper and hands out its readable or writable database through methods
 * synchronized on the holder, so threads sharing one holder open the database one at a time.
 */
package app.data.cache;

import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public abstract class SqliteHelperHolder<T> {
    SQLiteOpenHelper helper;

    public SqliteHelperHolder(SQLiteOpenHelper helper) {
        this.helper = helper;
    }

    public synchronized SQLiteDatabase getReadableDb() {
        return helper.getReadableDatabase();
    }

    public synchronized SQLiteDatabase getWritableDb() {
        return helper.getWritableDatabase();
    }
}
