package yx.glo.pala.thirds.av.agora.beauty.bean

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import java.io.Serializable

/**
 * @Description SenseTime Material Entity
 */
@Entity(tableName = "SenseME")
data class SenseMEEntity(
    @PrimaryKey(autoGenerate = false)
    @ColumnInfo(name = "url")
    var url: String,

    @ColumnInfo(name = "md5")
    var md5: String?,

    @ColumnInfo(name = "cachePath")
    var cachePath: String?
) : Serializable
