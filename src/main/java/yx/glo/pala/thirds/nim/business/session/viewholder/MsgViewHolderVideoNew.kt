/*
 * Binds a NIM video message into a chat row. updateContent reads the VideoAttachment, sizes and
 * fills the thumbnail, may start an attachment download, and then calls refreshStatus, which sets
 * the resend alert and the two progress bars from message.status and attachStatus.
 * refreshSendStatus reruns only that status step. All view work goes through the binding made in
 * initContentView, which must run first because requiredContentBinding forces it non-null. A tap
 * plays a locally cached file or the downloaded file, or else streams the URL in
 * VideoPlayNewActivity.
 */
package yx.glo.pala.thirds.nim.business.session.viewholder

import android.content.Intent
import android.text.TextUtils
import android.view.View
import app.log.Logger2
import com.netease.nimlib.sdk.NIMClient
import com.netease.nimlib.sdk.msg.MsgService
import com.netease.nimlib.sdk.msg.attachment.FileAttachment
import com.netease.nimlib.sdk.msg.attachment.VideoAttachment
import com.netease.nimlib.sdk.msg.constant.AttachStatusEnum
import com.netease.nimlib.sdk.msg.constant.MsgStatusEnum
import com.netease.nimlib.sdk.msg.model.IMMessage
import com.bramerel.picker.PhotoPicker
import app.ui.binding.NimMessageItemVideoBinding
import java.io.File
import utils.FileUtils
import app.density.DensityUtils
import yx.glo.pala.R
import yx.glo.pala.component.common.ActivityStack
import app.glo.pala.component.video.VideoPlayNewActivity

class MsgViewHolderVideoNew(
    view: View
) : MsgViewHolderBaseNew(view) {

    /**
     * Set by initContentView, and left null if binding the layout threw.
     */
    private var contentBinding: NimMessageItemVideoBinding? = null
    override fun updateContent() {
        val localBinding = requiredContentBinding
        if (localBinding == null) {
            Logger2.e("ViewBindingError", "vbinding is null in bindContentView")
            itemView.visibility = View.GONE
            return
        }

        Logger2.debug("MsgViewHolderVideoNew", "=== bindContentView start ===")
        Logger2.debug("MsgViewHolderVideoNew", "message.hash=${System.identityHashCode(message)}, attachStatus=${message.attachStatus}, status=${message.status}")

        // 重置进度条
        binding.messageItemAlert.visibility = View.GONE
        // Both bars are hidden first so a recycled row never keeps the previous message's
        // progress; refreshStatus later shows whichever one applies.
        localBinding.messageItemThumbProgressBar.visibility = View.GONE
        localBinding.messageItemThumbProgressBarReceive.visibility = View.GONE

        // 解析附件并获取基本信息
        val attachment = message.attachment as? VideoAttachment ?: run {
            // Returning here skips the thumbnail and refreshStatus, so the row keeps only the
            // reset state above.
            Logger2.warn("MsgViewHolderVideoNew", "attachment is null or not VideoAttachment")
            return
        }

        val path = attachment.path
        val thumbPath = attachment.thumbPath
        val duration = attachment.duration
        val width = attachment.width
        val height = attachment.height

        // 显示时长
        if (duration != 0L) {
            // Duration is in milliseconds; for example 83500 shows "01:23". A zero duration hides
            // the label.
            localBinding.tvVideoTime.text = formatDuration(duration)
            localBinding.tvVideoTime.visibility = View.VISIBLE
        } else {
            localBinding.tvVideoTime.visibility = View.GONE
        }

        // 更新尺寸
        updateThumbnailSize(width, height)

        // 判断文件是否存在
        val pathExists = !path.isNullOrEmpty() && File(path).exists()
        // fileExists counts a thumbnail alone as present and is only logged here; only pathExists
        // drives the status change below.
        val thumbExists = !thumbPath.isNullOrEmpty() && File(thumbPath).exists()
        val fileExists = pathExists || thumbExists

        Logger2.debug("MsgViewHolderVideoNew", "fileExists=$fileExists, path=$path, thumbPath=$thumbPath, duration=$duration, width=$width, height=$height")

        // 本地文件已存在时将 attachStatus 置为 transferred
        if (pathExists && message.attachStatus != AttachStatusEnum.transferred) {
            // This changes the message object in memory, so refreshStatus and isVideoReady treat a
            // video already on disk as downloaded whatever status the message carried before.
            message.attachStatus = AttachStatusEnum.transferred
            Logger2.debug("MsgViewHolderVideoNew", "Local file exists → attachStatus = transferred")
        }

        // 加载缩略图
        when {
            // Preference order: a non-empty thumbPath is used even if its file is missing;
            // otherwise a frame is generated from the local video; with neither, the play icon is
            // shown.
            !thumbPath.isNullOrEmpty() -> {
                loadThumbnail(thumbPath, isOriginal = false, attachment.extension, false)
            }
            !path.isNullOrEmpty() -> {
                loadThumbnail(findValidThumbPath(path), isOriginal = true, attachment.extension, false)
            }
            else -> {
                // Because fromNet is true, loadThumbnail ignores the URL passed as the extension
                // argument and shows the icon.
                loadThumbnail(null, isOriginal = false, attachment.url, true)

                // A download starts only from transferred or def, so an attachment that is
                // transferring or failed is not requested again on each bind.
                if (message.attachStatus == AttachStatusEnum.transferred ||
                    message.attachStatus == AttachStatusEnum.def
                ) {
                    NIMClient.getService(MsgService::class.java).downloadAttachment(message, false)
                }
            }
        }

        // 更新发送/接收状态图标
        refreshStatus()

        Logger2.debug("MsgViewHolderVideoNew", "=== bindContentView end ===")
    }

    /**
     * Integer division truncates, and minutes are not capped at 60; for example 3725000 ms gives
     * "62:05".
     */
    private fun formatDuration(duration: Long): String {
        val totalSeconds = duration / 1000
        val minutes = totalSeconds / 60
        val seconds = totalSeconds % 60
        return String.format("%02d:%02d", minutes, seconds)
    }

    /**
     * Only orientation is taken from the video; the size comes from screen width. On a 1080 px
     * screen, landscape gives 472×337 and portrait gives 337×472. Equal width and height,
     * including 0×0, count as portrait.
     */
    private fun updateThumbnailSize(width: Int, height: Int) {
        val localBinding = requiredContentBinding ?: return
        val newWidth: Int
        val newHeight: Int
        val screenWidth = DensityUtils.screenWidth

        if (width > height) {
            // 横屏
            newWidth = (screenWidth * 0.4375).toInt()
            newHeight = (screenWidth * 0.3125).toInt()
        } else {
            // 竖屏
            newWidth = (screenWidth * 0.3125).toInt()
            newHeight = (screenWidth * 0.4375).toInt()
        }
        setViewSizes(width = newWidth, height = newHeight, localBinding.messageItemThumbThumbnail)
    }

    /**
     * The resend alert shows only when no video or thumbnail file is on disk, attachStatus is fail
     * and the message is not sending. The send bar follows status sending, and the receive bar
     * shows only for received messages whose attachment is transferring.
     */
    private fun refreshStatus() {
        val localBinding = requiredContentBinding ?: return

        val attachment = message.attachment as FileAttachment
        val path = attachment.path
        val thumbPath = attachment.thumbPath

        val fileExists = (!path.isNullOrEmpty() && File(path).exists()) ||
                (!thumbPath.isNullOrEmpty() && File(thumbPath).exists())

        Logger2.debug("MsgViewHolderVideoNew", "refreshStatus START: status=${message.status}, attachStatus=${message.attachStatus}, isReceived=${isReceivedMessage()}, fileExists=$fileExists")

        // 发送失败
        val showResend = !fileExists &&
                message.attachStatus == AttachStatusEnum.fail &&
                message.status != MsgStatusEnum.sending
        // messageItemAlert belongs to the base row's binding, not to the video content binding.
        binding.messageItemAlert.visibility = if (showResend) View.VISIBLE else View.GONE

        // Progress 控制
        val showSend = message.status == MsgStatusEnum.sending
        val showReceive = isReceivedMessage() && message.attachStatus == AttachStatusEnum.transferring

        Logger2.debug("MsgViewHolderVideoNew", "Progress: showSend=$showSend, showReceive=$showReceive")

        localBinding.messageItemThumbProgressBar.visibility = if (showSend) View.VISIBLE else View.GONE
        localBinding.messageItemThumbProgressBarReceive.visibility = if (showReceive) View.VISIBLE else View.GONE

        Logger2.debug("MsgViewHolderVideoNew", "refreshStatus END: sendProgress=${localBinding.messageItemThumbProgressBar.visibility}, receiveProgress=${localBinding.messageItemThumbProgressBarReceive.visibility}")
    }


    override fun getContentLayoutId(): Int {
        return R.layout.nim_message_item_video
    }

    /**
     * Each call returns a new, hidden View that is not added to any layout. The visible progress
     * comes from the two bars that refreshStatus drives.
     */
    override fun getProgressBar(): View {
        return View(rootView.context).apply {
            visibility = View.GONE
        }
    }

    /**
     * Any exception from bind is logged and leaves contentBinding null.
     */
    override fun initContentView(contentView: View) {
        try {
            contentBinding = NimMessageItemVideoBinding.bind(contentView)
        } catch (exception: Exception) {
            Logger2.e("ViewBindingError", "Error binding NimMessageItemVideoBinding", exception)
            contentBinding = null
        }
    }

    /**
     * Reads contentBinding without a null check, so it throws NullPointerException if initContentView
     * failed or has not run yet.
     */
    val requiredContentBinding: NimMessageItemVideoBinding

        get() = contentBinding!!

    override fun getRightBubbleBackground(): Int {
        return 0
    }

    override fun getLeftBubbleBackground(): Int {
        return 0
    }

    /**
     * Playback order: a non-empty "filePath" string in localExtension, then the downloaded path
     * once isVideoReady holds, and otherwise streaming of attachment.url. When none of these
     * applies, the tap does nothing.
     */
    override fun onContentClick() {
        val attachment = message.attachment as? VideoAttachment ?: return

        val localCachePath: String? = message.localExtension?.get("filePath") as? String
        //优先播放本地视频
        if (!localCachePath.isNullOrEmpty()) {
            PhotoPicker.playVideo(itemView.context, localCachePath)
            return
        }
        if (isVideoReady(message)) {
            PhotoPicker.playVideo(itemView.context, attachment.path)
        } else {
            if (attachment.url == null) {
                return
            }
            Intent(rootView.context, VideoPlayNewActivity::class.java).apply {
                putExtra("path", attachment.url)
            }.also { intent ->
                rootView.context.startActivity(intent)
            }
        }
    }

    /**
     * This checks status and a non-empty path but not that the file exists; updateContent sets
     * transferred only when the file does exist.
     */
    private fun isVideoReady(message: IMMessage): Boolean {
        val attachment = message.attachment as? VideoAttachment
        return message.attachStatus == AttachStatusEnum.transferred &&
                !TextUtils.isEmpty(attachment?.path)
    }

    /**
     * Writes a frame of the video to thumbPathForSave and returns that path. It returns null if
     * the attachment is not a video or the frame could not be created, and null makes
     * loadThumbnail show the icon.
     */
    private fun findValidThumbPath(sourcePath: String): String? {
        val attachment = message.attachment as? VideoAttachment ?: return null

        val dstPath = attachment.thumbPathForSave
        if (FileUtils.createVideoThumbnail(sourcePath, dstPath)) {
            return dstPath
        } else {
            return null
        }
    }

    /**
     * The icon resource is shown when fromNet is set or thumbPath is null. Otherwise the image is
     * loaded within a getThumbMaxWidth square, passing imageExtension along.
     */
    private fun loadThumbnail(thumbPath: String?, isOriginal: Boolean, imageExtension: String?, fromNet: Boolean) {
        val binding = requiredContentBinding ?: return
        if (fromNet || thumbPath == null) {
            binding.messageItemThumbThumbnail.loadAsResource(R.drawable.icon_play_sl, getPlaceholderColor())
        } else {
            binding.messageItemThumbThumbnail.loadAsPath(thumbPath, getThumbMaxWidth(), getThumbMaxWidth(), getPlaceholderColor(), imageExtension)
        }
    }


    /**
     * Reruns only the status views and leaves the thumbnail and duration untouched, for updates
     * that change send or transfer state.
     */
    override fun refreshSendStatus() {
        Logger2.debug("MsgViewHolderVideoNew", "updateProgressOnly: uuid=${message.uuid}")
        val binding = requiredContentBinding ?: return
        refreshStatus()
    }

    /**
     * This returns a color resource id, not a resolved color value.
     */
    private fun getPlaceholderColor(): Int =
        R.color.white


    companion object {
        /**
         * 0.515625 of screen width; for example, 1080 px gives 556.
         */
        fun getThumbMaxWidth(): Int =
            (DensityUtils.screenWidth * 0.515625).toInt()
    }
}
