package app.data.cache;

import androidx.annotation.NonNull;
import androidx.room.RoomDatabase;
import androidx.room.e_2;
import androidx.room.f_2;
import androidx.room.util.i_2;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import yx.glo.pala.data.cache.disk.db.MapTypeConverter;
import yx.glo.pala.data.cache.disk.db.dao.EventRecord;

/**
 * DAO for the UserEvent table. Each row holds Id, eventId and a params map, stored as text through
 * MapTypeConverter.
 */
public final class UserEventDaoImpl implements EventRecordDao {
    private final RoomDatabase __db;

    private final f_2<EventRecord> __insertionAdapterOfEventRecord;

    /**
     * One converter per DAO instance, shared by the insert and update binders and by reads.
     */
    private final MapTypeConverter converter = new MapTypeConverter();

    private final e_2<EventRecord> __deletionAdapterOfEventRecord;

    private final e_2<EventRecord> __updateAdapterOfEventRecord;

    public UserEventDaoImpl(@NonNull final RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfEventRecord = new f_2<EventRecord>() {
            @Override
            @NonNull
            protected String b() {
                // nullif(?, 0) stores an Id of 0 as NULL, so SQLite picks the key when Id is an
                // integer primary key. An existing Id makes the insert abort.
                return "INSERT OR ABORT INTO `UserEvent` (`Id`,`eventId`,`params`) VALUES (nullif(?, 0),?,?)";
            }

            @Override
            protected void a(@NonNull final a2.d_2 stmt,
                              @NonNull final EventRecord value) {
                // Parameter positions follow the placeholders in the SQL: 1 Id, 2 eventId, 3
                // params.
                stmt.c(1, value.getId());
                if (value.getEventid() == null) {
                    stmt.i(2);
                } else {
                    stmt.j(2, value.getEventid());
                }
                final String _tmp = getConverter(UserEventDaoImpl.this).mapToJson(value.getParams());
                if (_tmp == null) {
                    stmt.i(3);
                } else {
                    stmt.j(3, _tmp);
                }
            }
        };
        this.__deletionAdapterOfEventRecord = new e_2<EventRecord>() {
            @Override
            @NonNull
            protected String b() {
                // Rows are matched by Id alone; eventId and params are ignored.
                return "DELETE FROM `UserEvent` WHERE `Id` = ?";
            }

            @Override
            protected void a(@NonNull final a2.d_2 stmt,
                              @NonNull final EventRecord value) {
                stmt.c(1, value.getId());
            }
        };
        this.__updateAdapterOfEventRecord = new e_2<EventRecord>() {
            @Override
            @NonNull
            protected String b() {
                // Both the first and the fourth parameter are the entity's Id, so the row is found
                // by its Id and that Id is rewritten unchanged.
                return "UPDATE OR ABORT `UserEvent` SET `Id` = ?,`eventId` = ?,`params` = ? WHERE `Id` = ?";
            }

            @Override
            protected void a(@NonNull final a2.d_2 stmt,
                              @NonNull final EventRecord value) {
                stmt.c(1, value.getId());
                if (value.getEventid() == null) {
                    stmt.i(2);
                } else {
                    stmt.j(2, value.getEventid());
                }
                final String _tmp = getConverter(UserEventDaoImpl.this).mapToJson(value.getParams());
                if (_tmp == null) {
                    stmt.i(3);
                } else {
                    stmt.j(3, _tmp);
                }
                // Position 4 is the WHERE Id. It must match position 1, or the update would target
                // a different row than the one it rewrites.
                stmt.c(4, value.getId());
            }
        };
    }

    /**
     * Static accessor that the anonymous binders use to reach the converter field.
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
        androidx.room.util.a_2.b(__db, false, true, (db) -> {
            __insertionAdapterOfEventRecord.c(db, entity);
            return null;
        });
    }

    @Override
    public void delete(final List<EventRecord> entityList) {
        androidx.room.util.a_2.b(__db, false, true, (db) -> {
            __deletionAdapterOfEventRecord.c(db, entityList);
            return null;
        });
    }

    @Override
    public List<EventRecord> loadAllEvents() {
        return androidx.room.util.a_2.b(__db, true, false, (db) -> {
            final String _sql = "SELECT * FROM UserEvent";
            final a2.d_2 _stmt = db.d0(_sql);

            final List<EventRecord> _result = new ArrayList<>();
            try {
                final int _cursorIndexOfId = i_2.c(_stmt, "Id");
                final int _cursorIndexOfEventid = i_2.c(_stmt, "eventId");
                final int _cursorIndexOfParams = i_2.c(_stmt, "params");

                while (_stmt.b0()) {
                    final int _tmpId;
                    // Id is read as a long and narrowed to int. Values outside the int range wrap,
                    // e.g. 4294967297 becomes 1.
                    _tmpId = (int) (_stmt.getLong(_cursorIndexOfId));

                    final String _tmpEventid;
                    if (_stmt.isNull(_cursorIndexOfEventid)) {
                        _tmpEventid = null;
                    } else {
                        _tmpEventid = _stmt.U(_cursorIndexOfEventid);
                    }

                    final HashMap<String, String> _tmpParams;

                    final String _tmpParams_tmp;
                    if (_stmt.isNull(_cursorIndexOfParams)) {
                        _tmpParams_tmp = null;
                    } else {
                        _tmpParams_tmp = _stmt.U(_cursorIndexOfParams);
                    }
                    // A NULL params column reaches jsonToMap as null.
                    _tmpParams = converter.jsonToMap(_tmpParams_tmp);
                    final EventRecord _item;
                    _item = new EventRecord(_tmpId, _tmpEventid, _tmpParams);
                    _result.add(_item);
                }
            } finally {
                // The statement is closed even if reading a row or converting params throws.
                _stmt.close();
            }
            return _result;
        });
    }
}
