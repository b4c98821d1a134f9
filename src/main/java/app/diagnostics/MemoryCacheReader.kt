/*
 * Reports Glide's in-memory cache size in KiB by reading Glide's private memoryCache field through
 * reflection and keeping the object it finds. Any exception sets a flag, after which every call
 * returns -1 without trying again.
 */
package app.diagnostics

import android.content.Context
import com.bumptech.glide.load.engine.cache.MemoryCache
import com.bumptech.glide.Glide
import java.lang.reflect.Field

object MemoryCacheReader {

    @Volatile private var reflectionFailed = false
    @Volatile private var cachedMemoryCache: MemoryCache? = null

    @JvmStatic
    fun getMemoryCacheSizeKb(context: Context): Long {
        if (reflectionFailed) return -1L
        return try {
            val memoryCache = cachedMemoryCache ?: findMemoryCache(context) ?: return -1L
            // currentSize is in bytes, so 2048000 gives 2000.
            memoryCache.currentSize / 1024L
        } catch (e: Throwable) {
            reflectionFailed = true
            -1L
        }
    }

    private fun findMemoryCache(context: Context): MemoryCache? {
        val glide = Glide.get(context)

        val memoryCacheField: Field = Glide::class.java.getDeclaredField("memoryCache")
        memoryCacheField.setAccessible(true)
        val mc = memoryCacheField.get(glide)
        // If the field holds something other than a MemoryCache, this yields null and the call
        // returns -1 without setting the failure flag.
        val memoryCache = mc as? MemoryCache
        cachedMemoryCache = memoryCache
        return memoryCache
    }
}
