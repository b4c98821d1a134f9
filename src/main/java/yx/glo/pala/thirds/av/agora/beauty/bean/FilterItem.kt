/*
 * Room entity for the SenseFilter table, one row per filter, keyed by its url with no generated
 * id.
 */
package yx.glo.pala.thirds.av.agora.beauty.bean

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "SenseFilter")
open class FilterItem {
    /**
     * 滤镜名
     */
    @ColumnInfo(name = "name")
    var name: String = ""

    /**
     * 滤镜资源包地址
     */
    @PrimaryKey(autoGenerate = false)
    @ColumnInfo(name = "url")
    var url: String = ""

    @ColumnInfo(name = "thumbnail")
    var thumbnail: String? = null

    /**
     * 滤镜资源包md5
     */
    @ColumnInfo(name = "md5")
    var md5: String? = null

    /**
     * Null by default; nothing in this class fills it in.
     */
    @ColumnInfo(name = "cachePath")
    var cachePath: String? = null
}
