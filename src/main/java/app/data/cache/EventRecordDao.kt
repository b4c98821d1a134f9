/*
 * Room data-access interface for EventRecord rows in the UserEvent table: it inserts one record,
 * loads every record, and deletes a batch.
 */
package app.data.cache

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.Query
import yx.glo.pala.data.cache.disk.db.dao.EventRecord

@Dao
interface EventRecordDao {

    @Insert
    fun insert(eventRecord: EventRecord)

    @Query("SELECT * FROM UserEvent")
    fun loadAllEvents(): List<EventRecord>?

    @Delete
    fun delete(list: List<EventRecord>)
}
