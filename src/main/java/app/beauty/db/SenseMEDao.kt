package app.beauty.db

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import yx.glo.pala.thirds.av.agora.beauty.bean.SenseMEEntity

/**
 * The downloaded beauty model file (table SenseME): its url, md5 and where it is cached.
 */
@Dao
interface SenseMEDao {

    @Query("select * from SenseME where url = :url")
    fun findByUrl(url: String?): SenseMEEntity?

    @Query("DELETE FROM SenseME")
    fun deleteAll()

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(sense: SenseMEEntity?)

    @Query("select * from SenseME")
    fun findFirst(): SenseMEEntity?

    /** The cache's name for findFirst. */
    fun findCached(): SenseMEEntity? = findFirst()
}
