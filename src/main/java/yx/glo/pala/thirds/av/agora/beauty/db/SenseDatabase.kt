/*
 * Holds one Room database file, app_sensetime.db, with tables for the five beauty resource
 * entities at schema version 2, and hands out their DAOs. Callers first obtain the shared instance
 * through getInstance, which builds the database on first use, and then call one of the abstract
 * DAO accessors, whose bodies Room generates. The builder allows queries on the main thread, so
 * DAO calls may run on the UI thread. It also falls back to destructive migration, so a version
 * change with no registered migration path drops and recreates the tables, losing their rows.
 */
package yx.glo.pala.thirds.av.agora.beauty.db

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import app.beauty.db.FilterDao
import app.beauty.db.MakeupDao
import app.beauty.db.SenseMEDao
import app.beauty.db.SenseStickerDao
import app.beauty.db.SenseStyleDao
import yx.glo.pala.thirds.av.agora.beauty.bean.FilterItem
import yx.glo.pala.thirds.av.agora.beauty.bean.MakeupsItem
import yx.glo.pala.thirds.av.agora.beauty.bean.SenseMEEntity
import yx.glo.pala.thirds.av.agora.beauty.bean.StickerItem
import yx.glo.pala.thirds.av.agora.beauty.bean.StyleBean

@Database(
        entities = [SenseMEEntity::class, StickerItem::class, FilterItem::class, MakeupsItem::class,StyleBean::class],
        version = 2,
        exportSchema = false)
abstract class SenseDatabase : RoomDatabase() {
    companion object {
        /**
         * Volatile, so a value written inside the lock is seen by threads doing the unlocked first
         * null check in getInstance.
         */
        @Volatile
        private var instance: SenseDatabase? = null
        private val MIGRATION_1_2: Migration = object : Migration(1, 2) {
            override fun migrate(database: SupportSQLiteDatabase) {
                database.execSQL("CREATE TABLE 'SenseStyle' ('id'  INTEGER  NOT NULL DEFAULT 0,'url'  TEXT NOT NULL,'md5' TEXT,'cachePath' TEXT,'group_id' INTEGER DEFAULT 0,'name' TEXT,'thumbnail' TEXT,'strength' FLOAT NOT NULL DEFAULT 0.8,PRIMARY KEY ('id')) ")
                database.execSQL("ALTER TABLE SenseMakeup ADD COLUMN strength FLOAT NOT NULL DEFAULT 0.8")
            }
        }

        /**
         * The outer check skips locking once the instance exists. The inner check, made while
         * holding the class lock, stops two threads that both saw null from each building a
         * database.
         */
        @Synchronized
        fun getInstance(context: Context): SenseDatabase? {
            if (null == instance) {
                synchronized(SenseDatabase::class.java) {
                    if (null == instance) {
                        instance = buildDatabase(context)
                    }
                }
            }
            return instance
        }

        /**
         * TRUNCATE journal mode keeps SQLite's rollback journal and cuts it to zero length on
         * commit, instead of using write-ahead logging.
         */
        private fun buildDatabase(context: Context): SenseDatabase {
            return Room.databaseBuilder<SenseDatabase>(context,
                    SenseDatabase::class.java, "app_sensetime.db")
                    .allowMainThreadQueries()
                    .fallbackToDestructiveMigration()
                    .setJournalMode(RoomDatabase.JournalMode.TRUNCATE)
                    .build()
        }
    }

    abstract fun filterDao(): FilterDao?

    abstract fun senseMeDao(): SenseMEDao?

    abstract fun makeupDao(): MakeupDao?

    abstract fun stickerDao(): SenseStickerDao?
    abstract fun styleDao(): SenseStyleDao?
}
