/*
 * Loads and saves image files as cold Flows. loadBitmap first decodes only the bounds and picks a
 * sample size from them. It then decodes on the IO dispatcher as RGB_565 and rotates the result by
 * its EXIF orientation, emitting null when the bounds are zero or decoding fails. saveBitmap
 * compresses to JPEG and writes the bytes, emitting the filename only when both steps succeed.
 * Out-of-memory errors during decoding and rotation are caught: decoding then yields null, and
 * rotation falls back to the unrotated bitmap.
 */
package com.bramerel.picker.utils

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Matrix
import android.media.ExifInterface
import java.io.ByteArrayOutputStream
import java.io.FileOutputStream
import kotlin.math.max
import kotlin.math.min
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

internal object BitmapUtils {

    fun loadBitmap(filePath: String): Flow<Bitmap?> {
        val bitmapFlow = flow<Bitmap?> {
            val maxWidth = 1080
            val ops = BitmapFactory.Options().apply {
                inJustDecodeBounds = true
            }
            try {
                BitmapFactory.decodeFile(filePath, ops)
            } catch (e: OutOfMemoryError) {
                e.printStackTrace()
            }
            val (sourceWidth, sourceHeight) = ops.outWidth to ops.outHeight
            // Takes the shorter side and caps it at 1080; the result is zero when either dimension
            // is zero.
            val imageSize = min(maxWidth, min(sourceWidth, sourceHeight))
            if (imageSize == 0) {
                emit(null)
                return@flow
            }
            // 按短边缩放到约1080计算采样率
            val inSize = min(max(1, sourceWidth / imageSize), sourceHeight / imageSize)
            // For a 4000x3000 image, imageSize is 1080, the width ratio is 3 and the height ratio
            // is 2, so the sample size is 2 and the decode comes out at about 2000x1500. For an
            // 800x600 image, both ratios are 1, so it decodes at full size.
            ops.inSampleSize = inSize
            // RGB_565 stores two bytes per pixel with no alpha, which halves memory compared with
            // ARGB_8888.
            ops.inPreferredConfig = Bitmap.Config.RGB_565
            // This must be cleared, or the second decode would again return only the bounds.
            ops.inJustDecodeBounds = false
            val resBitmap = try {
                BitmapFactory.decodeFile(filePath, ops)
            } catch (e: OutOfMemoryError) {
                e.printStackTrace()
                null
            }
            if (resBitmap == null) {
                emit(null)
                return@flow
            }
            val rotated = readExifRotation(filePath)
            try {
                if (rotated != 0) {
                    val rotatedBitmap = applyRotation(rotated, resBitmap)
                    emit(rotatedBitmap)
                } else {
                    emit(resBitmap)
                }
            } catch (e: OutOfMemoryError) {
                e.printStackTrace()
                emit(resBitmap)
            }
        }.flowOn(Dispatchers.IO)
        return bitmapFlow
    }

    private fun readExifRotation(path: String): Int {
        val degree: Int
        try {
            val exif = ExifInterface(path)
            val orientation = exif.getAttributeInt(
                ExifInterface.TAG_ORIENTATION,
                ExifInterface.ORIENTATION_NORMAL
            )
            // Only the three plain rotations map to degrees. Flipped or transposed orientations
            // and unknown values give 0, and so does any exception while reading the EXIF data.
            degree = when (orientation) {
                ExifInterface.ORIENTATION_ROTATE_90 -> {
                    90
                }

                ExifInterface.ORIENTATION_ROTATE_180 -> {
                    180
                }

                ExifInterface.ORIENTATION_ROTATE_270 -> {
                    270
                }

                else -> {
                    0
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
            return 0
        }
        return degree
    }

    private fun applyRotation(degree: Int, bitmap: Bitmap): Bitmap {
        // With filter set to true, the rotated pixels are smoothed; for 90 or 270 degrees the
        // result's width and height are swapped.
        val matrix = Matrix().apply { postRotate(degree.toFloat()) }
        return Bitmap.createBitmap(
            bitmap,
            0,
            0,
            bitmap.width,
            bitmap.height,
            matrix,
            true
        )
    }

    /**
     * Completes without emitting if compression or writing the file fails. This runs in the
     * collector's context.
     */
    fun saveBitmap(filename: String, bitmap: Bitmap): Flow<String?> {
        return flow {
            val byteArray = compressToJpeg(bitmap)
            if (byteArray != null) {
                val written = try {
                    writeBytesToFile(filename, byteArray)
                    true
                } catch (e: Exception) {
                    false
                }
                if (written) {
                    emit(filename)
                }
            }
        }
    }

    private fun compressToJpeg(image: Bitmap): ByteArray? {
        val stream = ByteArrayOutputStream()
        try {
            // Quality 75, on a 0 to 100 scale, trades file size against detail.
            image.compress(Bitmap.CompressFormat.JPEG, 75, stream)
            return stream.toByteArray()
        } catch (e: Exception) {
            e.printStackTrace()
        } finally {
            stream.close()
        }
        return null
    }

    private fun writeBytesToFile(filepath: String, img: ByteArray) {
        val file = FileOutputStream(filepath)
        try {
            file.write(img)
            file.flush()
            file.close()
        } catch (e: Exception) {
            e.printStackTrace()
            // Rethrown so that saveBitmap sees the failure and emits nothing.
            throw e
        } finally {
            file.close()
        }
    }
}
