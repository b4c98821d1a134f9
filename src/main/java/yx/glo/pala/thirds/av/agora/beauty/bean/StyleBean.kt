/*
 * Room entity for table SenseStyle. It stores id, url, md5, strength (default 0.8f) and cachePath,
 * and its other fields exist only in memory.
 */
package yx.glo.pala.thirds.av.agora.beauty.bean

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Ignore
import androidx.room.PrimaryKey

@Entity(tableName = "SenseStyle")
class StyleBean {
    @PrimaryKey(autoGenerate = false)
    @ColumnInfo(name = "id")
    var id: Int = 0
    @ColumnInfo(name = "md5")
    var md5: String? = null
    @Ignore
    var name: String = ""
    @ColumnInfo(name = "url")
    var url: String = ""
    @Ignore
    var thumbnail: String = ""
    @Ignore
    var group_id = 0
    @ColumnInfo(name = "strength")
    var strength = 0.8f
    //for cache
    @ColumnInfo(name = "cachePath")
    var cachePath: String? = null

}
