package app.beauty.db

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import yx.glo.pala.thirds.av.agora.beauty.bean.StyleBean

/**
 * The downloaded beauty styles (table SenseStyle): a style is found again by the md5 of its file.
 */
@Dao
interface SenseStyleDao {

    @Query("select * from SenseStyle where md5 = :md5")
    fun getByMd5(md5: String?): StyleBean?

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(item: StyleBean?)

    @Query("select * from SenseStyle where id = :id")
    fun getById(id: Int): StyleBean?

    /** The cache's name for getByMd5. */
    fun findByMd5(md5: String?): StyleBean? = getByMd5(md5)
}
