/*
 * Wraps a disk cache helper behind key-based getters and put overloads, one for each value type.
 * The helper is created on first use. If its constructor throws, diskCache stays null, so every
 * call then does nothing or returns null. Each method catches any exception and prints its stack
 * trace, then returns null or simply returns, so callers never see a failure. Maps are written as
 * Gson JSON strings and read back through getMap under the same key.
 */
package com.mt.icache

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.mt.icache.diskdru.DiskLruCacheHelper
import java.io.Serializable
import kotlin.LazyThreadSafetyMode
import org.json.JSONArray
import org.json.JSONObject

/**
 * 磁盘缓存封装
 *
 * @param context Context
 * @param cacheStrategy CacheStrategy 缓存策略，默认 DISKLRU
 */
class ICache @JvmOverloads constructor(
    val context: Context,
    val cacheStrategy: CacheStrategy = CacheStrategy.DISKLRU
) {

    /**
     * SYNCHRONIZED lets only one thread build the helper. A failure is caught and returned as
     * null, so the lazy keeps that null and creation is not tried again for this instance.
     */
    private val diskCache by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        try {
            // Uses the application context when it is non-null, otherwise the context passed in.
            DiskLruCacheHelper(context.applicationContext ?: context)
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

    enum class CacheStrategy {
        DISKLRU,
        DISK_MEMORY,
    }

    /**
     * A null result can mean a missing key, a read error or no helper at all, and the caller
     * cannot tell these apart.
     */
    fun getAsBitmap(
        key: String
    ): Bitmap? {
        return try {
            diskCache?.getAsBitmap(key)
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }

    }

    fun getAsByte(
        key: String
    ): ByteArray? {
        return try {
            diskCache?.getAsBytes(key)
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

    fun getAsDrawable(
        key: String
    ): Drawable? {
        return try {
            diskCache?.getAsDrawable(key)
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

    fun getAsJsonArray(
        key: String
    ): JSONArray? {
        return try {
            diskCache?.getAsJSONArray(key)
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

    fun getAsJsonObject(
        key: String
    ): JSONObject? {
        return try {
            diskCache?.getAsJson(key)
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

    /**
     * T is set only by the call site, and nothing here checks the stored object against it.
     */
    fun <T> getAsSerializable(
        key: String
    ): T? {
        return try {
            diskCache?.getAsSerializable(key)
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }

    }

    fun getAsString(
        key: String
    ): String? {
        return try {
            diskCache?.getAsString(key)
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

    /**
     * Parses the stored string with Gson into a LinkedHashMap, which keeps the key order of the
     * JSON text: {"a":"1","b":"2"} gives a mapped to 1, then b mapped to 2. Text that is not a
     * JSON object throws inside the try and yields null.
     */
    fun getMap(
        key: String
    ): Map<String, String>? {
        return try {
            val result: String? = diskCache?.getAsString(key)
            // Null, empty and whitespace-only strings all return null without reaching Gson.
            if (result?.isNotBlank() == true) {
                Gson().fromJson<LinkedHashMap<String, String>>(
                    result,
                    object : TypeToken<LinkedHashMap<String?, String?>?>() {}.type
                )
            } else null
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

    /**
     * As with every put overload, a write error is only printed, so the caller gets no sign that
     * nothing was stored.
     */
    fun put(
        key: String, bitmap: Bitmap
    ) {
        try {
            diskCache?.put(key, bitmap)
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    fun put(key: String, value: ByteArray) {
        try {
            diskCache?.put(key, value)
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    fun put(key: String, string: String) {
        try {
            diskCache?.put(key, string)
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    fun put(
        key: String, jsonObject: JSONObject
    ) {
        try {
            diskCache?.put(key, jsonObject)
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    fun put(
        key: String, jsonArray: JSONArray
    ) {
        try {
            diskCache?.put(key, jsonArray)
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    /**
     * The same key can also be read with getAsString to get the raw JSON text.
     */
    fun put(
        key: String, map: Map<String, String>
    ) {
        try {
            // 以 JSON 保存，getMap 才能解析回来
            diskCache?.put(key, Gson().toJson(map))
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun put(key: String, value: Serializable) {
        try {
            diskCache?.put(key, value)
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    fun put(key: String, drawable: Drawable) {
        try {
            diskCache?.put(key, drawable)
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

}
