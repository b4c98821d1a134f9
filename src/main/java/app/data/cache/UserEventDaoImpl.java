/*
 * Reads and writes rows of the UserEvent table (Id, eventId, params) for EventRecord objects on a
 * Room database. The constructor prepares insert, delete and update statement adapters once, and
 * the DAO methods reuse them. Params maps are stored as JSON text through a single
 * MapTypeConverter, which is used both when binding and when reading rows. Insert and delete each
 * run inside their own transaction.
 */
package app.data.cache;

import android.database.Cursor;

import androidx.annotation.NonNull;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import yx.glo.pala.data.cache.disk.db.MapTypeConverter;
import yx.glo.pala.data.cache.disk.db.dao.EventRecord;

public final class UserEventDaoImpl implements EventRecordDao {
    private final RoomDatabase __db;

    /**
     * Holds the prepared insert statement; binds columns in the order Id, eventId, params.
     */
    private final EntityInsertionAdapter<EventRecord> __insertionAdapterOfEventRecord;

    /**
     * One converter per DAO, reached from the anonymous adapters through getConverter.
     */
    private final MapTypeConverter converter = new MapTypeConverter();

    private final EntityDeletionOrUpdateAdapter<EventRecord> __deletionAdapterOfEventRecord;

    private final EntityDeletionOrUpdateAdapter<EventRecord> __updateAdapterOfEventRecord;

    public UserEventDaoImpl(@NonNull final RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfEventRecord = new EntityInsertionAdapter<EventRecord>(__db) {
            @Override
            @NonNull
            protected String createQuery() {
                // nullif(?, 0) stores an id of 0 as NULL, so a record that has not been saved yet
                // does not go in with key 0. OR ABORT fails the statement on a constraint clash.
                return "INSERT OR ABORT INTO `UserEvent` (`Id`,`eventId`,`params`) VALUES (nullif(?, 0),?,?)";
            }

            @Override
            protected void bind(@NonNull final SupportSQLiteStatement stmt,
                              @NonNull final EventRecord value) {
                stmt.bindLong(1, value.getId());
                if (value.getEventid() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.getEventid());
                }
                // A null JSON result is bound as SQL NULL rather than as text.
                final String _tmp = getConverter(UserEventDaoImpl.this).mapToJson(value.getParams());
                if (_tmp == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, _tmp);
                }
            }
        };
        this.__deletionAdapterOfEventRecord = new EntityDeletionOrUpdateAdapter<EventRecord>(__db) {
            @Override
            @NonNull
            protected String createQuery() {
                return "DELETE FROM `UserEvent` WHERE `Id` = ?";
            }

            @Override
            protected void bind(@NonNull final SupportSQLiteStatement stmt,
                              @NonNull final EventRecord value) {
                // Only Id is matched, so the other fields of the passed record do not affect which
                // row is deleted.
                stmt.bindLong(1, value.getId());
            }
        };
        this.__updateAdapterOfEventRecord = new EntityDeletionOrUpdateAdapter<EventRecord>(__db) {
            @Override
            @NonNull
            protected String createQuery() {
                // Id is bound both in SET (index 1) and in WHERE (index 4) from the same value, so
                // an update never moves a row to another key.
                return "UPDATE OR ABORT `UserEvent` SET `Id` = ?,`eventId` = ?,`params` = ? WHERE `Id` = ?";
            }

            @Override
            protected void bind(@NonNull final SupportSQLiteStatement stmt,
                              @NonNull final EventRecord value) {
                stmt.bindLong(1, value.getId());
                if (value.getEventid() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.getEventid());
                }
                final String _tmp = getConverter(UserEventDaoImpl.this).mapToJson(value.getParams());
                if (_tmp == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, _tmp);
                }
                stmt.bindLong(4, value.getId());
            }
        };
    }

    /**
     * Static accessor that lets the adapters reach the enclosing DAO's converter.
     */
    static MapTypeConverter getConverter(UserEventDaoImpl dao) {
        return dao.converter;
    }

    /**
     * Returns the type converter classes this DAO requires; none here.
     */
    @NonNull
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }

    @Override
    public void insert(final EventRecord entity) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            __insertionAdapterOfEventRecord.insert(entity);
            // Reached only if the insert did not throw; endTransaction then commits, and otherwise
            // rolls back.
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void delete(final List<EventRecord> entityList) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // All records are deleted in one transaction, so a failure on any of them rolls back
            // the whole batch.
            __deletionAdapterOfEventRecord.handleMultiple(entityList);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public List<EventRecord> loadAllEvents() {
        final String _sql = "SELECT * FROM UserEvent";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        final List<EventRecord> _result = new ArrayList<>();
        try {
            // Throws if a column is missing from the result, rather than reading a wrong index.
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "Id");
            final int _cursorIndexOfEventid = CursorUtil.getColumnIndexOrThrow(_cursor, "eventId");
            final int _cursorIndexOfParams = CursorUtil.getColumnIndexOrThrow(_cursor, "params");

            while (_cursor.moveToNext()) {
                final int _tmpId;
                // The stored long is narrowed to int, so an Id outside the int range would come
                // back truncated.
                _tmpId = (int) (_cursor.getLong(_cursorIndexOfId));

                final String _tmpEventid;
                if (_cursor.isNull(_cursorIndexOfEventid)) {
                    _tmpEventid = null;
                } else {
                    _tmpEventid = _cursor.getString(_cursorIndexOfEventid);
                }

                final HashMap<String, String> _tmpParams;

                final String _tmpParams_tmp;
                if (_cursor.isNull(_cursorIndexOfParams)) {
                    _tmpParams_tmp = null;
                } else {
                    _tmpParams_tmp = _cursor.getString(_cursorIndexOfParams);
                }
                // A NULL params column is passed to the converter as null.
                _tmpParams = converter.jsonToMap(_tmpParams_tmp);
                final EventRecord _item;
                _item = new EventRecord(_tmpId, _tmpEventid, _tmpParams);
                _result.add(_item);
            }
        } finally {
            // The cursor is closed and the query released even if reading a row or converting params
            // throws.
            _cursor.close();
            _statement.release();
        }
        // An empty table gives an empty list, not null.
        return _result;
    }
}
