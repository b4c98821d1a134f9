/*
 * Compresses a bitmap to PNG in the cache's temp_bitmap folder and returns the file's absolute
 * path, or an empty string if an IOException occurs.
 */
package app.bitmap

import android.content.Context
import android.graphics.Bitmap
import java.io.File
import java.io.FileOutputStream
import java.io.IOException

object BitmapSaver {
    @JvmStatic
    fun saveToCache(context: Context, bitmap: Bitmap): String {
        val file = File(context.cacheDir, "temp_bitmap")
        file.mkdirs() // Create the directory if it doesn't exist
        // The millisecond timestamp is the file name, so two saves in the same millisecond write
        // to the same path.
        val filename = System.currentTimeMillis().toString()
        val outputFile = File(file, "$filename.png")

        try {
            FileOutputStream(outputFile).use { fos ->
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos)
                fos.flush()
                return outputFile.absolutePath
            }
        } catch (e: IOException) {
            e.printStackTrace()
            return ""
        }
    }
}
