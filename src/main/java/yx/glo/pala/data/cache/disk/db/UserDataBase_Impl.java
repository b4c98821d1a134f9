package yx.glo.pala.data.cache.disk.db;

import androidx.annotation.NonNull;
import androidx.room.k;
import androidx.room.util.TableInfo;
import androidx.room.w_2;

import app.data.cache.EventRecordDao;
import app.data.cache.UserEventDaoImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Registers the UserEvent table and hands out one shared EventRecordDao.
 */
public final class UserDataBase_Impl extends UserDataBase  {

  /**
   * volatile so a thread that sees a non-null dao outside the lock also sees it fully built.
   */
  private volatile EventRecordDao dao;

  @Override
  public EventRecordDao getEventDao() {
    if(dao != null){
      return dao;
    }
    // The second null check inside the lock stops two racing threads from each creating a DAO.
    synchronized (this){
      if(dao == null){
        dao = new UserEventDaoImpl(this);
      }
      return dao;
    }
  }

  @Override
  @NonNull
  protected w_2 j(){
    // The first string is also written into room_master_table below, so both copies must change
    // together whenever the UserEvent schema changes.
    final w_2 _openCallback = new w_2(1, "20edace856220f1683d2a387a3f31d72", "a990d79ed922de688549615ec447cb1b") {
      @Override
      public void a(@NonNull final a2.b_2 _db) {
        a2.a_2.a(_db, "CREATE TABLE IF NOT EXISTS `UserEvent` (`Id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `eventId` TEXT NOT NULL, `params` TEXT NOT NULL)");
        a2.a_2.a(_db, "CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        a2.a_2.a(_db, "INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '20edace856220f1683d2a387a3f31d72')");
      }

      @Override
      public void b(@NonNull final a2.b_2 _db) {
        a2.a_2.a(_db, "DROP TABLE IF EXISTS `UserEvent`");
      }

      @Override
      public void f(@NonNull final a2.b_2 _db) {
      }

      @Override
      public void g(@NonNull final a2.b_2 _db) {
        UserDataBase_Impl.this.z(_db);
      }

      @Override
      public void h(@NonNull final a2.b_2 _db) {
      }

      @Override
      public void i(@NonNull final a2.b_2 _db) {
        androidx.room.util.a_2.a(_db);
      }

      @Override
      @NonNull
      public w_2.a_2 j(@NonNull final a2.b_2 _db) {
        // Expected shape of UserEvent. It must match the CREATE TABLE above column for column, or
        // opening fails validation.
        final HashMap<String, TableInfo.a_2> _columnsUserEvent = new HashMap<String, TableInfo.a_2>(3);
        // Only Id has primary-key position 1; the other columns use 0.
        _columnsUserEvent.put("Id", new TableInfo.a_2("Id", "INTEGER", true, 1, null, 1));
        _columnsUserEvent.put("eventId", new TableInfo.a_2("eventId", "TEXT", true, 0, null, 1));
        _columnsUserEvent.put("params", new TableInfo.a_2("params", "TEXT", true, 0, null, 1));
        final HashSet<TableInfo.c_2> _foreignKeysUserEvent = new HashSet<TableInfo.c_2>(0);
        final HashSet<TableInfo.d_2> _indicesUserEvent = new HashSet<TableInfo.d_2>(0);
        final TableInfo _infoUserEvent = new TableInfo("UserEvent", _columnsUserEvent, _foreignKeysUserEvent, _indicesUserEvent);
        final TableInfo _existingUserEvent = TableInfo.a(_db, "UserEvent");
        // Any difference from the table actually on disk returns false, with both descriptions in
        // the message.
        if (! _infoUserEvent.equals(_existingUserEvent)) {
          return new w_2.a_2(false, "UserEvent(yx.glo.pala.data.cache.disk.db.dao.EventRecord).\n"
                  + " Expected:\n" + _infoUserEvent + "\n"
                  + " Found:\n" + _existingUserEvent);
        }
        return new w_2.a_2(true, null);
      }
    };
    return _openCallback;
  }

  @Override
  @NonNull
  protected k i() {
    HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new k(this, _shadowTablesMap, _viewTables, "UserEvent");
  }

  @Override
  @NonNull
  public List<x1.a_2> l(@NonNull Map<Class<Object>, Object> map) {
    return new ArrayList<>();
  }

  @Override
  @NonNull
  public Set<Class<Object>> r() {
    return new HashSet<>();
  }

  @Override
  @NonNull
  protected Map<Class<?>, List<Class<?>>> u(){
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(EventRecordDao.class, UserEventDaoImpl.getRequiredConverters());
    return _typeConvertersMap;
  }

}
