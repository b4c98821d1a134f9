/*
 * A popup menu with three ways to start a post: take a camera capture, pick a video, or pick up to
 * 9 album images. The init block wires each option to a companion handler. Each handler launches
 * PermissionUtils or PhotoPicker with a callback object and then dismisses the popup at once.
 * Camera and album results become LocalMedia items of type 0 and are sent to DynamicPublicActivity
 * under EXTRA_MEDIA_LIST. A video result becomes type 1 and goes to PictureHelper.openMedia.
 * Handlers and callbacks cast the Context to Activity, so the popup must be created with an
 * Activity.
 */
package yx.glo.pala.component.dynamic.view

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import app.media.picker.MediaPickerCallback
import com.mt.sdk.core.utils.permission.PermissionResult
import com.mt.sdk.core.utils.permission.PermissionUtils
import com.mt.sdk.core.utils.permission.constant.PermissionStrategyConstants
import com.bramerel.picker.MediaData
import com.bramerel.picker.MediaType
import com.bramerel.picker.PhotoPicker
import yx.glo.pala.R
import yx.glo.pala.component.dynamic.activity.DynamicPublicActivity
import yx.glo.pala.data.bean.picsel.LocalMedia
import yx.glo.pala.utils.helper.picture.PictureHelper

class DynamicPushPopup(context: Context) : PopupWindow() {

    init {
        val contentView = LayoutInflater.from(context).inflate(R.layout.popupwindow_dynamic_push, null)
        // 设置PopupWindow的属性
        animationStyle = 0
        // 设置View
        setContentView(contentView)
        // 设置弹出窗体的高
        height = ViewGroup.LayoutParams.WRAP_CONTENT
        // 设置弹出窗体的宽
        width = ViewGroup.LayoutParams.WRAP_CONTENT
        // 设置弹出窗体可获取焦点
        isFocusable=true
        // With clipping turned off, the window may extend beyond the screen bounds when it is
        // positioned.
        isClippingEnabled=false

        // 点击空白处时，隐藏掉pop窗口
        contentView.setOnClickListener { v -> dismissPopup(this, v) }

        contentView.findViewById<View>(R.id.pop_dynamic_push_camera).setOnClickListener { v -> onCameraClick(context, this, v) }
        contentView.findViewById<View>(R.id.pop_dynamic_push_video).setOnClickListener { v -> onVideoClick(context, this, v) }
        contentView.findViewById<View>(R.id.pop_dynamic_push_album).setOnClickListener { v -> onAlbumClick(context, this, v) }
    }

    companion object {
        /**
         * The view argument is not used; the handler only dismisses the popup.
         */
        private fun dismissPopup(popup: DynamicPushPopup, v: View) {
            popup.dismiss()
        }

        /**
         * The popup closes while the permission request is still pending, and the listener keeps a
         * reference so the camera result can call dismiss again later.
         */
        private fun onCameraClick(context: Context, popup: DynamicPushPopup, v: View) {
            PermissionUtils().requestPermission(
                context,
                PermissionStrategyConstants.PER_CAMERA,
                CameraPermissionListener(context,popup)
            )
            popup.dismiss()
        }

        private fun onVideoClick(context: Context, popup: DynamicPushPopup, v: View) {
            val photoPicker: PhotoPicker = PhotoPicker.instance
            // The cast throws ClassCastException if the popup was built with a context that is not
            // an Activity.
            photoPicker.pick(context as Activity, MediaType.VIDEO, VideoMediaCallback(context,popup))
            popup.dismiss()
        }

        private fun onAlbumClick(context: Context, popup: DynamicPushPopup, v: View) {
            val photoPicker = PhotoPicker.instance
                .setMaxCount(9)//最多选择多少个
            photoPicker.pick(
                context as Activity, MediaType.IMAGE,
                AlbumMediaCallback(context)
            )
            popup.dismiss()
        }
    }

    // 权限监听
    class CameraPermissionListener(private val context: Context, private val popup: DynamicPushPopup) : PermissionResult {

        override fun onGranted(grantedPermissions: List<String>?) {
            val photoPicker: PhotoPicker = PhotoPicker.instance
            photoPicker.pick(context as Activity, MediaType.CAMERA, CameraMediaCallback(context,popup))
        }

        /**
         * A denial is ignored: no picker opens and nothing is shown, and the popup is already
         * closed.
         */
        override fun onDenied(deniedPermissions: List<String>?) {
        }

        class CameraMediaCallback(private val context: Context, private val popup: DynamicPushPopup): MediaPickerCallback {
            /**
             * Only the path list is used; results delivered as MediaData are ignored.
             */
            override fun onMediaResult(mediaFiles: MutableList<MediaData>) {
            }

            override fun onMediaResultPaths(filePaths: MutableList<String>) {
                // An empty result starts nothing; otherwise each path becomes one LocalMedia of
                // type 0, so two captured paths give a two-item list.
                if (filePaths.isNotEmpty()) {
                    val mediaList = filePaths.map { path ->
                        LocalMedia(path, 0)
                    }
                    val intent = Intent(context, DynamicPublicActivity::class.java).apply {
                        // Wrapping the list in an ArrayList selects the Serializable putExtra
                        // overload, because the List returned by map is not typed as Serializable.
                        putExtra("EXTRA_MEDIA_LIST", ArrayList(mediaList))
                    }
                    (context as Activity).startActivity(intent)
                    popup.dismiss()
                }
            }

            override fun onCancel() {
                super.onCancel()
                // 用户取消选择时的处理
            }
        }
    }

    class VideoMediaCallback(private val context: Context, private val popup: DynamicPushPopup) : MediaPickerCallback {
        override fun onMediaResult(mediaFiles: MutableList<MediaData>) {

        }

        override fun onMediaResultPaths(filePaths: MutableList<String>) {
            if (filePaths.isNotEmpty()) {
                // Only the first path is used and any others are dropped; it is tagged type 1,
                // where the image paths in this file use 0.
                val mediaPath =  filePaths[0]
                val mediaList = LocalMedia(mediaPath,1)
                PictureHelper.instance.openMedia(context,mediaList)
                popup.dismiss()
            }
        }

        override fun onCancel() {
            super.onCancel()
            // 用户取消选择时的处理
        }
    }

    class AlbumMediaCallback(private val context: Context) : MediaPickerCallback {
        override fun onMediaResult(mediaFiles: MutableList<MediaData>) {

        }

        override fun onMediaResultPaths(list: MutableList<String>) {
            // Nine picked images become nine LocalMedia items in the extra; an empty list starts
            // no activity.
            if (list.isNotEmpty()) {
                val mediaList = list.map { path ->
                    LocalMedia(path, 0)
                }
                val intent = Intent(context, DynamicPublicActivity::class.java).apply {
                    putExtra("EXTRA_MEDIA_LIST", ArrayList(mediaList))
                }
                (context as Activity).startActivity(intent)
            }
        }

        override fun onCancel() {
            super.onCancel()
            // 用户取消选择时的处理
        }
    }
}
