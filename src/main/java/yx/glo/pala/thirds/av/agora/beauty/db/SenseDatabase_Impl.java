/*
 * Room database implementation that creates, validates and clears five SQLite tables of
 * beauty-effect resources and lazily hands out one DAO object per table. createOpenHelper wires a
 * RoomOpenHelper delegate into the SQLite open helper factory from the configuration; the delegate
 * holds the schema DDL, drop statements and validation checks. The open callback then records the
 * database and starts invalidation tracking. Each DAO getter builds its implementation once,
 * passing this database, and caches it in a volatile field under a lock on this instance. The same
 * five table names recur in createAllTables, dropAllTables, onValidateSchema,
 * createInvalidationTracker and clearAllTables, and these lists must stay in step.
 */
package yx.glo.pala.thirds.av.agora.beauty.db;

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

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import app.beauty.db.FilterDao;
import app.beauty.db.FilterItemDao;
import app.beauty.db.MakeupDao;
import app.beauty.db.MakeupDaoImpl;
import app.beauty.db.SenseMEDao;
import app.beauty.db.SenseMEDaoImpl;
import app.beauty.db.SenseStickerDao;
import app.beauty.db.SenseStyleDao;
import app.beauty.db.StickerDaoImpl;
import app.beauty.db.StyleDaoImpl;

public final class SenseDatabase_Impl extends SenseDatabase {
  /**
   * Lazily built DAO instances, null until the matching getter first runs; volatile so that a
   * thread taking the unlocked path sees a fully constructed object once another thread has
   * assigned it.
   */
  private volatile SenseMEDao senseMeDao;

  private volatile FilterDao filterDao;

  private volatile MakeupDao makeupDao;

  private volatile SenseStickerDao stickerDao;

  private volatile SenseStyleDao styleDao;

  /**
   * Double-checked locking: the unlocked read returns the cached DAO cheaply, and the second null
   * check inside the lock stops two threads that both saw null from building two objects. For
   * example, threads A and B both find filterDao null; A enters the lock and assigns a
   * FilterItemDao, then B enters, finds it set and returns A's instance. All five getters lock on
   * this, so first-time creations wait on one another.
   */
  @Override
  public FilterDao filterDao() {
    if (filterDao != null) {
      return filterDao;
    } else {
      synchronized(this) {
        if(filterDao == null) {
          filterDao = new FilterItemDao(this);
        }
        return filterDao;
      }
    }
  }

  /**
   * Same pattern, for the SenseMEDao field, built as SenseMEDaoImpl.
   */
  @Override
  public SenseMEDao senseMeDao() {
    if (senseMeDao != null) {
      return senseMeDao;
    } else {
      synchronized(this) {
        if(senseMeDao == null) {
          senseMeDao = new SenseMEDaoImpl(this);
        }
        return senseMeDao;
      }
    }
  }

  /**
   * After the first call, this returns the same MakeupDaoImpl every time; only the first creation
   * takes the lock.
   */
  @Override
  public MakeupDao makeupDao() {
    if (makeupDao != null) {
      return makeupDao;
    } else {
      synchronized(this) {
        if(makeupDao == null) {
          makeupDao = new MakeupDaoImpl(this);
        }
        return makeupDao;
      }
    }
  }

  /**
   * Caches a StickerDaoImpl behind the SenseStickerDao type, using the same two null checks.
   */
  @Override
  public SenseStickerDao stickerDao() {
    if (stickerDao != null) {
      return stickerDao;
    } else {
      synchronized(this) {
        if(stickerDao == null) {
          stickerDao = new StickerDaoImpl(this);
        }
        return stickerDao;
      }
    }
  }

  /**
   * Caches a StyleDaoImpl behind the SenseStyleDao type, using the same two null checks.
   */
  @Override
  public SenseStyleDao styleDao() {
    if (styleDao != null) {
      return styleDao;
    } else {
      synchronized(this) {
        if(styleDao == null) {
          styleDao = new StyleDaoImpl(this);
        }
        return styleDao;
      }
    }
  }

  /**
   * Builds the SQLite open helper. The anonymous delegate declares schema version 2 and supplies
   * the hooks that RoomOpenHelper calls when the database is created, opened, migrated or
   * validated.
   */
  @Override
  @NonNull
  protected SupportSQLiteOpenHelper createOpenHelper(@NonNull final DatabaseConfiguration config) {
    // The identity hash handed to RoomOpenHelper at the end reappears verbatim in the
    // room_master_table insert below. The two literals must stay identical.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(2) {
      // Creates the five entity tables plus room_master_table. IF NOT EXISTS lets these statements
      // run against a file that already holds some of the tables. INSERT OR REPLACE keeps a single
      // row with id 42 instead of failing on a duplicate key when the insert runs again.
      @Override
      public void createAllTables(@NonNull SupportSQLiteDatabase db) {
        db.execSQL("CREATE TABLE IF NOT EXISTS `SenseME` (`url` TEXT NOT NULL, `md5` TEXT, `cachePath` TEXT, PRIMARY KEY(`url`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS `SenseSticker` (`id` INTEGER, `groupId` INTEGER, `url` TEXT NOT NULL, `name` TEXT, `thumbnail` TEXT, `md5` TEXT, `cachePath` TEXT, PRIMARY KEY(`id`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS `SenseFilter` (`url` TEXT NOT NULL, `name` TEXT NOT NULL, `thumbnail` TEXT, `md5` TEXT, `cachePath` TEXT, PRIMARY KEY(`url`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS `SenseMakeup` (`id` INTEGER NOT NULL, `name` TEXT NOT NULL, `thumbnail` TEXT NOT NULL, `md5` TEXT, `url` TEXT NOT NULL, `cachePath` TEXT, `strength` REAL NOT NULL, PRIMARY KEY(`id`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS `SenseStyle` (`id` INTEGER NOT NULL, `url` TEXT NOT NULL, `md5` TEXT, `cachePath` TEXT, `strength` REAL NOT NULL, PRIMARY KEY(`id`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '698d5f14f19b500cc6a3e39396644ade')");
      }

      // Drops only the five entity tables; room_master_table survives, and the next
      // createAllTables overwrites its row through INSERT OR REPLACE.
      @Override
      public void dropAllTables(@NonNull SupportSQLiteDatabase db) {
        db.execSQL("DROP TABLE IF EXISTS `SenseME`");
        db.execSQL("DROP TABLE IF EXISTS `SenseSticker`");
        db.execSQL("DROP TABLE IF EXISTS `SenseFilter`");
        db.execSQL("DROP TABLE IF EXISTS `SenseMakeup`");
        db.execSQL("DROP TABLE IF EXISTS `SenseStyle`");
      }

      // No extra work runs after the tables are first created.
      @Override
      public void onCreate(@NonNull SupportSQLiteDatabase db) {
      }

      // Stores the opened handle in mDatabase, then initializes the invalidation tracker on that
      // same handle; both steps run on every open.
      @Override
      public void onOpen(@NonNull SupportSQLiteDatabase db) {
        mDatabase = db;
        internalInitInvalidationTracker(db);
      }

      @Override
      public void onPreMigrate(@NonNull SupportSQLiteDatabase db) {
      }

      // Runs after migrations; DBUtil removes any FTS synchronization triggers present in the
      // database.
      @Override
      public void onPostMigrate(@NonNull SupportSQLiteDatabase db) {
        DBUtil.dropFtsSyncTriggers(db);
      }

      // Checks the live schema table by table, in the order SenseME, SenseSticker, SenseFilter,
      // SenseMakeup, SenseStyle. Each step builds the expected TableInfo and reads the actual one
      // with TableInfo.read. At the first mismatch it returns a failed result naming the entity
      // class with both descriptions, so later tables go unchecked. Only when all five match does
      // it return success with a null message.
      @Override
      @NonNull
      public RoomOpenHelper.ValidationResult onValidateSchema(@NonNull SupportSQLiteDatabase db) {
        // Expected shape of SenseME. Each entry mirrors the DDL in createAllTables: url, NOT NULL and primary
        // key, carries true and 1, while md5, nullable and not a key, carries false and 0. Change
        // the DDL and these entries together.
        final HashMap<String, TableInfo.Column> _columnsSenseME = new HashMap<String, TableInfo.Column>(3);
        _columnsSenseME.put("url", new TableInfo.Column("url", "TEXT", true, 1, null, 1));
        _columnsSenseME.put("md5", new TableInfo.Column("md5", "TEXT", false, 0, null, 1));
        _columnsSenseME.put("cachePath", new TableInfo.Column("cachePath", "TEXT", false, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysSenseME = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesSenseME = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoSenseME = new TableInfo("SenseME", _columnsSenseME, _foreignKeysSenseME, _indicesSenseME);
        final TableInfo _existingSenseME = TableInfo.read(db, "SenseME");
        if (! _infoSenseME.equals(_existingSenseME)) {
          return new RoomOpenHelper.ValidationResult(false, "SenseME(yx.glo.pala.thirds.av.agora.beauty.bean.SenseMEEntity).\n"
                  + " Expected:\n" + _infoSenseME + "\n"
                  + " Found:\n" + _existingSenseME);
        }
        final HashMap<String, TableInfo.Column> _columnsSenseSticker = new HashMap<String, TableInfo.Column>(7);
        // Unlike the other id columns, this id is a nullable primary key: notNull is false while
        // the key position is still 1, matching `id` INTEGER with PRIMARY KEY(`id`) and no NOT
        // NULL in the DDL.
        _columnsSenseSticker.put("id", new TableInfo.Column("id", "INTEGER", false, 1, null, 1));
        _columnsSenseSticker.put("groupId", new TableInfo.Column("groupId", "INTEGER", false, 0, null, 1));
        _columnsSenseSticker.put("url", new TableInfo.Column("url", "TEXT", true, 0, null, 1));
        _columnsSenseSticker.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, 1));
        _columnsSenseSticker.put("thumbnail", new TableInfo.Column("thumbnail", "TEXT", false, 0, null, 1));
        _columnsSenseSticker.put("md5", new TableInfo.Column("md5", "TEXT", false, 0, null, 1));
        _columnsSenseSticker.put("cachePath", new TableInfo.Column("cachePath", "TEXT", false, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysSenseSticker = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesSenseSticker = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoSenseSticker = new TableInfo("SenseSticker", _columnsSenseSticker, _foreignKeysSenseSticker, _indicesSenseSticker);
        final TableInfo _existingSenseSticker = TableInfo.read(db, "SenseSticker");
        if (! _infoSenseSticker.equals(_existingSenseSticker)) {
          return new RoomOpenHelper.ValidationResult(false, "SenseSticker(yx.glo.pala.thirds.av.agora.beauty.bean.StickerItem).\n"
                  + " Expected:\n" + _infoSenseSticker + "\n"
                  + " Found:\n" + _existingSenseSticker);
        }
        final HashMap<String, TableInfo.Column> _columnsSenseFilter = new HashMap<String, TableInfo.Column>(5);
        _columnsSenseFilter.put("url", new TableInfo.Column("url", "TEXT", true, 1, null, 1));
        _columnsSenseFilter.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, 1));
        _columnsSenseFilter.put("thumbnail", new TableInfo.Column("thumbnail", "TEXT", false, 0, null, 1));
        _columnsSenseFilter.put("md5", new TableInfo.Column("md5", "TEXT", false, 0, null, 1));
        _columnsSenseFilter.put("cachePath", new TableInfo.Column("cachePath", "TEXT", false, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysSenseFilter = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesSenseFilter = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoSenseFilter = new TableInfo("SenseFilter", _columnsSenseFilter, _foreignKeysSenseFilter, _indicesSenseFilter);
        final TableInfo _existingSenseFilter = TableInfo.read(db, "SenseFilter");
        if (! _infoSenseFilter.equals(_existingSenseFilter)) {
          return new RoomOpenHelper.ValidationResult(false, "SenseFilter(yx.glo.pala.thirds.av.agora.beauty.bean.FilterItem).\n"
                  + " Expected:\n" + _infoSenseFilter + "\n"
                  + " Found:\n" + _existingSenseFilter);
        }
        final HashMap<String, TableInfo.Column> _columnsSenseMakeup = new HashMap<String, TableInfo.Column>(7);
        _columnsSenseMakeup.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        _columnsSenseMakeup.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, 1));
        _columnsSenseMakeup.put("thumbnail", new TableInfo.Column("thumbnail", "TEXT", true, 0, null, 1));
        _columnsSenseMakeup.put("md5", new TableInfo.Column("md5", "TEXT", false, 0, null, 1));
        _columnsSenseMakeup.put("url", new TableInfo.Column("url", "TEXT", true, 0, null, 1));
        _columnsSenseMakeup.put("cachePath", new TableInfo.Column("cachePath", "TEXT", false, 0, null, 1));
        // strength is REAL NOT NULL in the DDL, so it is described as type REAL, notNull true, key
        // position 0.
        _columnsSenseMakeup.put("strength", new TableInfo.Column("strength", "REAL", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysSenseMakeup = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesSenseMakeup = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoSenseMakeup = new TableInfo("SenseMakeup", _columnsSenseMakeup, _foreignKeysSenseMakeup, _indicesSenseMakeup);
        final TableInfo _existingSenseMakeup = TableInfo.read(db, "SenseMakeup");
        if (! _infoSenseMakeup.equals(_existingSenseMakeup)) {
          return new RoomOpenHelper.ValidationResult(false, "SenseMakeup(yx.glo.pala.thirds.av.agora.beauty.bean.MakeupsItem).\n"
                  + " Expected:\n" + _infoSenseMakeup + "\n"
                  + " Found:\n" + _existingSenseMakeup);
        }
        final HashMap<String, TableInfo.Column> _columnsSenseStyle = new HashMap<String, TableInfo.Column>(5);
        _columnsSenseStyle.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        _columnsSenseStyle.put("url", new TableInfo.Column("url", "TEXT", true, 0, null, 1));
        _columnsSenseStyle.put("md5", new TableInfo.Column("md5", "TEXT", false, 0, null, 1));
        _columnsSenseStyle.put("cachePath", new TableInfo.Column("cachePath", "TEXT", false, 0, null, 1));
        _columnsSenseStyle.put("strength", new TableInfo.Column("strength", "REAL", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysSenseStyle = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesSenseStyle = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoSenseStyle = new TableInfo("SenseStyle", _columnsSenseStyle, _foreignKeysSenseStyle, _indicesSenseStyle);
        final TableInfo _existingSenseStyle = TableInfo.read(db, "SenseStyle");
        if (! _infoSenseStyle.equals(_existingSenseStyle)) {
          return new RoomOpenHelper.ValidationResult(false, "SenseStyle(yx.glo.pala.thirds.av.agora.beauty.bean.StyleBean).\n"
                  + " Expected:\n" + _infoSenseStyle + "\n"
                  + " Found:\n" + _existingSenseStyle);
        }
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "698d5f14f19b500cc6a3e39396644ade", "6b65b77ac34a1d055f39fc258e7f8d98");
    // Wraps the callback in a configuration that uses the context and name from config, then lets
    // the factory carried by config build the actual helper.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name).callback(_openCallback).build();
    return config.sqliteOpenHelperFactory.create(_sqliteConfig);
  }

  /**
   * Both maps are empty, so no shadow tables and no views are registered; invalidation covers only
   * the five listed tables.
   */
  @Override
  @NonNull
  protected InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // These five names are exactly the tables created in createAllTables, without room_master_table. A table
    // added there belongs here too.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "SenseME","SenseSticker","SenseFilter","SenseMakeup","SenseStyle");
  }

  /**
   * Empties every entity table in one transaction. assertNotMainThread rejects a call from the
   * main thread unless the database allows main-thread queries. The finally block ends the
   * transaction even if a DELETE threw, and then setTransactionSuccessful was never reached, so
   * all the deletes roll back. After that it still runs the checkpoint and possibly VACUUM.
   */
  @Override
  public void clearAllTables() {
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      _db.execSQL("DELETE FROM `SenseME`");
      _db.execSQL("DELETE FROM `SenseSticker`");
      _db.execSQL("DELETE FROM `SenseFilter`");
      _db.execSQL("DELETE FROM `SenseMakeup`");
      _db.execSQL("DELETE FROM `SenseStyle`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // The cursor from the checkpoint query is closed at once. FULL asks SQLite to copy all
      // write-ahead log frames into the main database file.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // SQLite cannot run VACUUM inside a transaction, so it is skipped while an outer transaction
      // is still open on this connection. This happens, for example, when clearAllTables is called
      // from within another transaction.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  /**
   * There are no auto-migrations, so a new empty list is returned and the specs map is never read.
   */
  @Override
  @NonNull
  public List<Migration> getAutoMigrations(@NonNull final Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
      return new ArrayList<>();
  }

  /**
   * No auto-migration spec classes are required, so an empty set is returned.
   */
  @Override
  @NonNull
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
      return new HashSet<>();
  }

  @Override
  @NonNull
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    // One entry per DAO interface, keyed by the interface and filled from its implementing class,
    // for example SenseMEDao from SenseMEDaoImpl. Each implementation matches the one its getter
    // constructs.
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<>();
    _typeConvertersMap.put(SenseMEDao.class, SenseMEDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(SenseStickerDao.class, StickerDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(FilterDao.class, FilterItemDao.getRequiredConverters());
    _typeConvertersMap.put(MakeupDao.class, MakeupDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(SenseStyleDao.class, StyleDaoImpl.getRequiredConverters());
    return _typeConvertersMap;
  }
}
