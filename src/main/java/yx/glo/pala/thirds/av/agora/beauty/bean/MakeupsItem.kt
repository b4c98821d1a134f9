/*
 * Room entity for table SenseMakeup, holding one makeup material with its remote url, optional
 * md5, local cachePath and an applied strength that defaults to 0.8f.
 */
package yx.glo.pala.thirds.av.agora.beauty.bean

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "SenseMakeup")
class MakeupsItem {
    @PrimaryKey(autoGenerate = false)
    @ColumnInfo(name = "id")
    var id = 0

    @ColumnInfo(name = "name")
    var name = ""

    @ColumnInfo(name = "thumbnail")
    var thumbnail = ""

    @ColumnInfo(name = "md5")
    var md5: String? = ""

    @ColumnInfo(name = "url")
    var url = ""

    //for cache
    @ColumnInfo(name = "cachePath")
    var cachePath: String? = null

    //for makeup
    @ColumnInfo(name = "strength")
    var strength = 0.8f
}
