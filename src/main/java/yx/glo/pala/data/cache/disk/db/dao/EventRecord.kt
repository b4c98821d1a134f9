package yx.glo.pala.data.cache.disk.db.dao

import androidx.annotation.Keep
import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import androidx.room.TypeConverters
import yx.glo.pala.data.cache.disk.db.MapTypeConverter
import java.util.HashMap

/**
 * 埋点上报信息
 */
@Keep
@TypeConverters(MapTypeConverter::class)
//声明一个带有字段的实体
@Entity(tableName = "UserEvent")
data class EventRecord(
    //用注解表示主键的字段
    @PrimaryKey(autoGenerate = true) @ColumnInfo(name = "Id")
    var id: Int = 0,//id 因为有 autoGenerate = true，所以构造的时候可以不用传id
    @ColumnInfo(name = "eventId") var eventid: String = "",
    @ColumnInfo(name = "params") var params: HashMap<String, String> = hashMapOf()
)
