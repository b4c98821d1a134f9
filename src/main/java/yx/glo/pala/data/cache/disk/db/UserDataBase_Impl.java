/*
 * Room database implementation with one table, UserEvent, holding an auto-numbered id plus event
 * id and parameter text. createOpenHelper supplies the callbacks Room uses to create, drop and
 * validate that schema, and createInvalidationTracker watches UserEvent for writes. getEventDao
 * lazily builds the single DAO over this database, and clearAllTables empties the table in a
 * transaction and then compacts the file.
 */
package yx.glo.pala.data.cache.disk.db;

import androidx.annotation.NonNull;
import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import app.data.cache.EventRecordDao;
import app.data.cache.UserEventDaoImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class UserDataBase_Impl extends UserDataBase  {

  /**
   * Volatile so that the double-checked creation in getEventDao hands other threads a fully built
   * DAO.
   */
  private volatile EventRecordDao dao;

  @Override
  public EventRecordDao getEventDao() {
    // Lock-free fast path once the DAO is built. The second check inside the lock stops two
    // threads that both passed the first check from creating two DAOs.
    if(dao != null){
      return dao;
    }
    synchronized (this){
      if(dao == null){
        dao = new UserEventDaoImpl(this);
      }
      return dao;
    }
  }

  @Override
  @NonNull
  protected SupportSQLiteOpenHelper createOpenHelper(@NonNull final DatabaseConfiguration config) {
    // The identity hash handed to RoomOpenHelper at the end is also written into room_master_table
    // below, so both copies must change together whenever the UserEvent schema changes.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(@NonNull final SupportSQLiteDatabase _db) {
        // These column rules must stay identical to the expected TableInfo in onValidateSchema, or
        // opening a freshly created database fails validation.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `UserEvent` (`Id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `eventId` TEXT NOT NULL, `params` TEXT NOT NULL)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '20edace856220f1683d2a387a3f31d72')");
      }

      @Override
      public void dropAllTables(@NonNull final SupportSQLiteDatabase _db) {
        // Used when Room falls back to destructive migration, after which createAllTables rebuilds
        // UserEvent and replaces the master row.
        _db.execSQL("DROP TABLE IF EXISTS `UserEvent`");
      }

      @Override
      public void onCreate(@NonNull final SupportSQLiteDatabase _db) {
      }

      @Override
      public void onOpen(@NonNull final SupportSQLiteDatabase _db) {
        // Keeping the handle in mDatabase and starting the tracker on every open is what lets Room
        // run queries and notice UserEvent writes.
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
      }

      @Override
      public void onPreMigrate(@NonNull final SupportSQLiteDatabase _db) {
      }

      @Override
      public void onPostMigrate(@NonNull final SupportSQLiteDatabase _db) {
        DBUtil.dropFtsSyncTriggers(_db);
      }

      @Override
      @NonNull
      public RoomOpenHelper.ValidationResult onValidateSchema(@NonNull final SupportSQLiteDatabase _db) {
        final HashMap<String, TableInfo.Column> _columnsUserEvent = new HashMap<String, TableInfo.Column>(3);
        // Column arguments are name, type, not-null flag and primary-key position, so Id is key
        // column 1 while eventId and params have 0, and no default value is expected.
        _columnsUserEvent.put("Id", new TableInfo.Column("Id", "INTEGER", true, 1, null, 1));
        _columnsUserEvent.put("eventId", new TableInfo.Column("eventId", "TEXT", true, 0, null, 1));
        _columnsUserEvent.put("params", new TableInfo.Column("params", "TEXT", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysUserEvent = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesUserEvent = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoUserEvent = new TableInfo("UserEvent", _columnsUserEvent, _foreignKeysUserEvent, _indicesUserEvent);
        // TableInfo.read takes the table's actual shape from the file. Any difference, such as a
        // nullable params column, fails validation with both layouts in the message, and Room
        // refuses to open the database.
        final TableInfo _existingUserEvent = TableInfo.read(_db, "UserEvent");
        if (! _infoUserEvent.equals(_existingUserEvent)) {
          return new RoomOpenHelper.ValidationResult(false, "UserEvent(yx.glo.pala.data.cache.disk.db.dao.EventRecord).\n"
                  + " Expected:\n" + _infoUserEvent + "\n"
                  + " Found:\n" + _existingUserEvent);
        }
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "20edace856220f1683d2a387a3f31d72", "a990d79ed922de688549615ec447cb1b");
    // The file name comes from the configuration, and the configured factory builds the actual
    // helper around this callback.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name).callback(_openCallback).build();
    return config.sqliteOpenHelperFactory.create(_sqliteConfig);
  }

  @Override
  @NonNull
  protected InvalidationTracker createInvalidationTracker() {
    HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // Only UserEvent is tracked; there are no shadow tables or views.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "UserEvent");
  }

  @Override
  public void clearAllTables() {
    // Room rejects this call on the main thread unless main-thread queries were allowed in the
    // configuration.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      _db.execSQL("DELETE FROM `UserEvent`");
      super.setTransactionSuccessful();
    } finally {
      // endTransaction commits, or rolls back if the delete threw before setTransactionSuccessful.
      super.endTransaction();
      // The full WAL checkpoint moves pending pages into the main file first. VACUUM is skipped
      // while an outer transaction is still open, because SQLite forbids it inside one.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  @NonNull
  public List<Migration> getAutoMigrations(@NonNull Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> map) {
    return new ArrayList<>();
  }

  @Override
  @NonNull
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    return new HashSet<>();
  }

  @Override
  @NonNull
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters(){
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    // The DAO implementation reports the type converters it needs, so Room can require them to be
    // supplied.
    _typeConvertersMap.put(EventRecordDao.class, UserEventDaoImpl.getRequiredConverters());
    return _typeConvertersMap;
  }

}
