package com.bramerel.picker

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.activity.ComponentActivity
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContract
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.FileProvider
import app.media.picker.MediaPickerCallback
import com.bramerel.picker.ui.VideoPreViewActivity
import com.bramerel.picker.utils.PickerHelper
import com.flyjingfish.openimagelib.OpenImage
import com.flyjingfish.openimagelib.beans.OpenImageUrl
import java.io.File
import java.util.concurrent.atomic.AtomicInteger
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import com.flyjingfish.openimagelib.enums.MediaType as OpenImageType

/**
 * 媒体选择入口
 *
 * Pictures and videos come from the system photo picker, a new photo from the system camera.
 * What is picked is copied into the app's cache (the picker's content URIs are not files), and
 * the callback gets the copies on the main thread, as MediaData and as paths. Nothing picked (or
 * the camera closed without a photo) calls onCancel. The count and single/crop settings apply to
 * the next pick only, then go back to one item.
 */
class PhotoPicker private constructor() {

    private var maxCount = 1
    private var cropEnabled = false

    fun setMaxCount(count: Int): PhotoPicker {
        maxCount = count
        return this
    }

    fun setSingleSelect(single: Boolean): PhotoPicker {
        if (single) {
            maxCount = 1
        }
        return this
    }

    fun setSingleMode(single: Boolean): PhotoPicker = setSingleSelect(single)

    /**
     * The caller crops what comes back, so a cropping pick hands back one picture.
     */
    fun setCropEnabled(enabled: Boolean): PhotoPicker {
        cropEnabled = enabled
        return this
    }

    fun pickMedia(activity: Activity, type: MediaType, callback: MediaPickerCallback) {
        pick(activity, type, callback)
    }

    fun start(activity: Activity, type: MediaType, callback: MediaPickerCallback) {
        pick(activity, type, callback)
    }

    /**
     * The activity must be a ComponentActivity: the answer comes back through its result
     * registry, so the calling screen needs no onActivityResult of its own.
     */
    fun pick(activity: Activity, type: MediaType, callback: MediaPickerCallback) {
        val count = if (cropEnabled || type != MediaType.IMAGE) 1 else maxOf(1, maxCount)
        maxCount = 1
        cropEnabled = false
        val host = activity as ComponentActivity
        when (type) {
            MediaType.CAMERA -> MainScope().launch {
                val photo = PickerHelper.createJpgFile(host)
                val uri = FileProvider.getUriForFile(host, host.packageName + ".fileprovider", photo)
                launchOnce(host, ActivityResultContracts.TakePicture(), uri) { taken ->
                    if (taken && photo.length() > 0) {
                        deliver(callback, arrayListOf(MediaData(photo.absolutePath, MimeType.IMAGE)))
                    } else {
                        photo.delete()
                        callback.onCancel()
                    }
                }
            }
            MediaType.VIDEO -> launchOnce(host, ActivityResultContracts.PickVisualMedia(),
                PickVisualMediaRequest(ActivityResultContracts.PickVisualMedia.VideoOnly)) { uri ->
                copy(host, listOfNotNull(uri), MimeType.VIDEO, callback)
            }
            MediaType.IMAGE -> if (count > 1) {
                launchOnce(host, ActivityResultContracts.PickMultipleVisualMedia(count),
                    PickVisualMediaRequest(ActivityResultContracts.PickVisualMedia.ImageOnly)) { uris ->
                    copy(host, uris, MimeType.IMAGE, callback)
                }
            } else {
                launchOnce(host, ActivityResultContracts.PickVisualMedia(),
                    PickVisualMediaRequest(ActivityResultContracts.PickVisualMedia.ImageOnly)) { uri ->
                    copy(host, listOfNotNull(uri), MimeType.IMAGE, callback)
                }
            }
        }
    }

    companion object {

        private val nextKey = AtomicInteger()

        @JvmStatic
        val instance: PhotoPicker by lazy { PhotoPicker() }

        @JvmStatic
        fun playVideo(context: Context, path: String) {
            val intent = Intent(context, VideoPreViewActivity::class.java)
            intent.putExtra("videoPath", path)
            if (context !is Activity) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            context.startActivity(intent)
        }

        /**
         * 查看大图: the pictures full screen, from the one at position.
         */
        @JvmStatic
        fun preview(context: Context, position: Int, paths: List<String>) {
            OpenImage.with(context)
                .setImageUrlList(paths.map { LocalImage(it) })
                .setClickPosition(position)
                .show()
        }

        /**
         * A one-off registration: it is dropped again once the answer came.
         */
        private fun <I, O> launchOnce(host: ComponentActivity, contract: ActivityResultContract<I, O>, input: I,
                                  onResult: (O) -> Unit) {
            lateinit var launcher: ActivityResultLauncher<I>
            launcher = host.activityResultRegistry.register("photo_picker_" + nextKey.getAndIncrement(), contract) { result ->
                launcher.unregister()
                onResult(result)
            }
            launcher.launch(input)
        }

        private fun copy(context: Context, uris: List<Uri>, mimeType: Int, callback: MediaPickerCallback) {
            if (uris.isEmpty()) {
                callback.onCancel()
                return
            }
            MainScope().launch {
                val picked = ArrayList<MediaData>()
                for (uri in uris) {
                    val file = withContext(Dispatchers.IO) { copyToCache(context, uri, mimeType) }
                    if (file != null) {
                        picked.add(MediaData(file.absolutePath, mimeType))
                    }
                }
                if (picked.isEmpty()) {
                    callback.onCancel()
                } else {
                    deliver(callback, picked)
                }
            }
        }

        private suspend fun copyToCache(context: Context, uri: Uri, mimeType: Int): File? {
            // The helper names its files by the millisecond; a file already written was handed
            // out for an earlier item of this pick.
            var file: File
            do {
                file = if (mimeType == MimeType.VIDEO) PickerHelper.createMp4File(context) else PickerHelper.createJpgFile(context)
            } while (file.length() > 0)
            val input = try { context.contentResolver.openInputStream(uri) } catch (e: Exception) { null }
            if (input == null) {
                file.delete()
                PickerHelper.logDebug("cannot read $uri")
                return null
            }
            try {
                input.use { source -> file.outputStream().use { source.copyTo(it) } }
            } catch (e: Exception) {
                file.delete()
                PickerHelper.logDebug("cannot copy $uri")
                return null
            }
            return file
        }

        private fun deliver(callback: MediaPickerCallback, picked: MutableList<MediaData>) {
            callback.onMediaResult(picked)
            callback.onMediaResultPaths(picked.mapTo(ArrayList()) { it.filePath })
        }
    }

    private class LocalImage(private val path: String) : OpenImageUrl {
        override fun getImageUrl(): String = path

        override fun getVideoUrl(): String? = null

        override fun getCoverImageUrl(): String = path

        override fun getType(): OpenImageType = OpenImageType.IMAGE
    }
}
