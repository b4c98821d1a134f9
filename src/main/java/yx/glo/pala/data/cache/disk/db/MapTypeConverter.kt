/*
 * Lets Room store a HashMap<String, String> column as a Gson JSON string and read it back as a
 * map. EventRecord uses it for its params column.
 */
package yx.glo.pala.data.cache.disk.db

import androidx.room.TypeConverter
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import java.util.HashMap

/**
 * description :mRoom注解存进出hashmap
 */


open class MapTypeConverter {
    private val gson = Gson()
    //集合转json
    @TypeConverter
    fun mapToJson(map: HashMap<String, String>): String? {
        return gson.toJson(map)
    }
    //json转集合
    @TypeConverter
    fun jsonToMap(params: String): HashMap<String, String>? {
        //TypeToken解析map字符串
        val type = object : TypeToken<HashMap<String?, String?>?>() {}.type
        return gson.fromJson(params, type)
    }
}
