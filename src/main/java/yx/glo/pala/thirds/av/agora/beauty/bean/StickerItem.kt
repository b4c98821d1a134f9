/*
 * Open Room entity for table SenseSticker that holds one sticker's group, remote url, optional
 * md5, name, thumbnail and local cachePath. StickBean extends it.
 */
package yx.glo.pala.thirds.av.agora.beauty.bean

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "SenseSticker")
open class StickerItem {
    /**
     * The key is supplied by callers, not generated.
     */
    @PrimaryKey(autoGenerate = false)
    @ColumnInfo(name = "id")
    var id: Int? = 0

    @ColumnInfo(name = "groupId")
    var groupId: Int? = 0

    @ColumnInfo(name = "url")
    var url: String = ""

    @ColumnInfo(name = "md5")
    var md5: String? = null

    @ColumnInfo(name = "name")
    var name: String? = null

    @ColumnInfo(name = "thumbnail")
    var thumbnail: String? = null

    //for cache
    @ColumnInfo(name = "cachePath")
    var cachePath: String? = null
}
