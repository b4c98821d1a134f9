/*
 * Loads an image URL through Glide as a Bitmap and writes it as a PNG to a given path. It returns
 * that path, or null on any failure. One shared instance comes from getInstance.
 */
package com.torletor.share.lib.utils

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import com.bumptech.glide.Glide
import com.bumptech.glide.request.FutureTarget
import java.io.File
import java.io.FileOutputStream
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class ImageDownloader(private val context: Context, private val scope: CoroutineScope) {

    companion object {

        /**
         * The lint warning is suppressed because the static instance holds a Context.
         */
        @SuppressLint("StaticFieldLeak")
        @Volatile
        private var INSTANCE: ImageDownloader? = null

        /**
         * This uses double-checked locking on a volatile field. Only the first call's context and
         * scope are kept, and later arguments are ignored.
         */
        fun getInstance(context: Context, scope: CoroutineScope): ImageDownloader {
            return INSTANCE ?: synchronized(this) {
                INSTANCE ?: ImageDownloader(context, scope).also { INSTANCE = it }
            }
        }
    }

    private fun compressToFile(bitmap: Bitmap, path: String) {
        val file = File(path)
        // Missing parent folders, such as the SocialShareSDK directory, are created before
        // writing.
        file.parentFile?.mkdirs()
        FileOutputStream(file).use { out ->
            // PNG format with lossless compression
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out)
            out.flush()
        }
    }

    suspend fun downloadImage(imageUrl: String, destinationPath: String): String? {
        return withContext(Dispatchers.IO) {
            var target: FutureTarget<Bitmap>? = null
            try {
                // Use Glide to load the image as a Bitmap
                target = Glide.with(context)
                    .asBitmap()
                    .load(imageUrl)
                    .submit()
                // get() blocks until Glide finishes loading, which is why this runs on the IO
                // dispatcher.
                val bitmap = target.get()

                // Compress to a file at the given path
                compressToFile(bitmap, destinationPath)
                destinationPath
            } catch (e: Exception) {
                // Any Exception is turned into a null result, so callers must check the result
                // before using the file.
                e.printStackTrace()
                null
            } finally {
                // Clearing the target releases Glide's request and bitmap whether the load
                // succeeded or failed.
                target?.let { Glide.with(context).clear(it) }
            }
        }
    }
}
