/*
 * Creates empty timestamp-named JPG and MP4 files in a cache subfolder on the IO dispatcher,
 * builds solid rounded-rectangle drawables sized in dp, scales a width by an aspect ratio, and
 * offers gated debug logging and short toasts. The members keep no state and don't depend on each
 * other. The two file creators are suspend functions and must be called from a coroutine.
 */
package com.bramerel.picker.utils

import android.content.Context
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.util.Log
import android.util.TypedValue
import android.widget.Toast
import com.bramerel.picker.LogSettings
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

object PickerHelper {

    /**
     * The name is the current millisecond time, so two calls in the same millisecond return the
     * same file. An existing file is returned as it is, not emptied. The mkdirs result is ignored,
     * so a missing folder surfaces as an IOException from createNewFile.
     */
    suspend fun createJpgFile(context: Context): File = withContext(Dispatchers.IO) {
        val dir = context.cacheDir
        val tempPicDir = File(dir, "picture_photo")
        tempPicDir.mkdirs()
        val timeStamp = System.currentTimeMillis().toString()
        val imageFileName = "$timeStamp.jpg"
        val f = File(tempPicDir, imageFileName)
        if (!f.exists()) {
            f.createNewFile()
        }
        f
    }

    /**
     * Same steps as createJpgFile with an .mp4 suffix, in the same "picture_photo" folder, so
     * video and photo names share one timestamp space.
     */
    suspend fun createMp4File(context: Context): File = withContext(Dispatchers.IO) {
        val dir = context.cacheDir
        val tempPicDir = File(dir, "picture_photo")
        tempPicDir.mkdirs()
        val timeStamp = System.currentTimeMillis().toString()
        val imageFileName = "$timeStamp.mp4"
        val f = File(tempPicDir, imageFileName)
        if (!f.exists()) {
            f.createNewFile()
        }
        f
    }

    fun createRoundedDrawable(context: Context, color: Int, radiusDp: Float): Drawable {
        val shapeDrawable = GradientDrawable()
        shapeDrawable.shape = GradientDrawable.RECTANGLE
        // The dp radius is scaled by display density, for example 8dp at density 2.0 gives a 16px
        // corner.
        shapeDrawable.cornerRadius = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            radiusDp,
            context.resources.displayMetrics
        )
        shapeDrawable.setColor(color)
        return shapeDrawable
    }

    /**
     * The multiply runs before the integer division. For example, 16:9 at width 1080 gives
     * 1080*9 = 9720, then 9720/16 = 607. A widthProportion of 0 throws ArithmeticException.
     */
    fun scaleByProportion(widthProportion: Int, heightProportion: Int, width: Int): Int {
        // The product is held in a Long, so a width and proportion whose product passes
        // Int.MAX_VALUE don't overflow before the division.
        return (width.toLong() * heightProportion / widthProportion).toInt()
    }

    fun logDebug(msg: String) {
        if (LogSettings.isEnabled()) {
            Log.d("PhotoLog", msg)
        }
    }

    fun showToast(context: Context, msg: String) {
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show()
    }

}
