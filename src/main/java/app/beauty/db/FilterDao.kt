package app.beauty.db

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import yx.glo.pala.thirds.av.agora.beauty.bean.FilterItem

/**
 * The downloaded beauty filters (table SenseFilter): a filter is found again by the md5 of its
 * file.
 */
@Dao
interface FilterDao {

    @Query("select * from SenseFilter where md5 = :md5")
    fun findByMd5(md5: String?): FilterItem?

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(filterItem: FilterItem?)
}
