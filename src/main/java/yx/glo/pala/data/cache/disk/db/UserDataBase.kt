/*
 * Declares the Room database that holds the UserEvent table. It hands out one shared instance,
 * built lazily from the global context into the file app_user.db.
 */
package yx.glo.pala.data.cache.disk.db

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import agora.GlobalHolder
import app.data.cache.EventRecordDao
import yx.glo.pala.data.cache.disk.db.dao.EventRecord

@Database(entities = [(EventRecord::class)], version = 1, exportSchema = false)
abstract class UserDataBase : RoomDatabase() {
    abstract val eventDao: EventRecordDao?
    companion object {
        @Volatile
        private var instance: UserDataBase? =null


        fun getInstance():UserDataBase{
            // Double-checked locking: the volatile field is read first without a lock, then again
            // inside synchronized, so concurrent first callers build only one database.
            return instance?: synchronized(this)
            {
                instance?: buildDatabase(GlobalHolder.getContext()).also {
                    instance = it }
            }
        }
        //构建一个RoomDatabase对象
        private fun buildDatabase(context: Context): UserDataBase {
            return Room.databaseBuilder(context, UserDataBase::class.java, "app_user.db").build()
        }
    }
}
