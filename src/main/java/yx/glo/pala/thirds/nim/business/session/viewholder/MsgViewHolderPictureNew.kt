/*
 * Shows an image chat message as a thumbnail with an error alert and a progress overlay.
 * updateContent picks the source in order: local thumbPath, then local path, then the attachment
 * url over the network. bindThumbnail sizes the view through updateThumbnailSize and then loads
 * the local file or the URL. refreshStatus then derives alert and progress visibility. A local
 * file on disk or a successful network load writes transferred into the shared message's
 * attachStatus, and that value feeds refreshStatus's alert rule. A null mbinding from
 * initContentView hides the item.
 */
package yx.glo.pala.thirds.nim.business.session.viewholder

import android.graphics.drawable.Drawable
import android.view.View
import android.widget.ImageView
import androidx.annotation.DrawableRes
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.netease.nimlib.sdk.msg.attachment.FileAttachment
import com.netease.nimlib.sdk.msg.attachment.ImageAttachment
import com.netease.nimlib.sdk.msg.constant.AttachStatusEnum
import com.netease.nimlib.sdk.msg.constant.MsgStatusEnum
import app.ui.binding.MessagePictureBinding
import app.density.DensityUtils
import utils.FileUtils
import imageutil.ImageScaler
import java.io.File
import app.log.Logger2
import textfilter.TextFilter
import yx.glo.pala.R
import yx.glo.pala.thirds.nim.business.session.activity.WatchMessagePictureActivity

/**
 * 图片消息
 */
class MsgViewHolderPictureNew(view: View) : MsgViewHolderBaseNew(view) {

    /**
     * Null until initContentView binds successfully; every method checks it before touching the
     * views.
     */
    private var mbinding: MessagePictureBinding? = null

    /**
     * Bounds are recomputed from the screen width on each access. With a width of 1080 px, max
     * width is (0.515625 × 1080) = 556 and max height is (0.2375 × 1080) = 256, truncated.
     */
    companion object ThumbSize {
        val thumbMaxWidth: Int
            get() = (0.515625 * DensityUtils.screenWidth).toInt()

        val thumbMaxHeight: Int
            get() = (0.2375 * DensityUtils.screenWidth).toInt()
    }

    override fun getContentLayoutId(): Int = R.layout.nim_message_item_picture

    override fun updateContent() {
        if (mbinding != null) {
            Logger2.debug("MsgVHDebug", "=== bindContentView start ===")
            Logger2.debug("MsgVHDebug", "message.hash=${System.identityHashCode(message)}, attachStatus=${message.attachStatus}, status=${message.status}")
            // The alert is cleared first; refreshStatus sets its final state after the load has
            // been started.
            binding.messageItemAlert.visibility = View.GONE

            // A non-FileAttachment returns early, so refreshStatus does not run for it.
            val attachment = message.attachment as? FileAttachment ?: run {
                Logger2.warn("MsgVHDebug", "attachment == null")
                return
            }

            val path = attachment.path
            val thumbPath = attachment.thumbPath

            // 统一的本地文件存在判断
            val pathExists = !path.isNullOrEmpty() && File(path).exists()
            val thumbExists = !thumbPath.isNullOrEmpty() && File(thumbPath).exists()
            // Either file counts, so a thumbnail alone is enough to treat the image as available
            // locally.
            val fileExists = pathExists || thumbExists

            Logger2.debug(
                "MsgVHDebug",
                "fileExists=$fileExists, path=$path, thumbPath=$thumbPath, path.exists=$pathExists, thumb.exists=$thumbExists"
            )

            // 本地文件存在即视为 transferred
            if (fileExists && message.attachStatus != AttachStatusEnum.transferred) {
                // This mutates the message object itself. That keeps refreshStatus's alert rule,
                // which needs attachStatus == fail, from showing an error for an image that is on
                // disk.
                message.attachStatus = AttachStatusEnum.transferred
                Logger2.debug("MsgVHDebug", "Local file exists → attachStatus = transferred")
            }

            // 加载顺序：thumb → origin → net
            when {
                !thumbPath.isNullOrEmpty() -> {
                    // The thumbnail wins even when the original path is also set.
                    bindThumbnail(thumbPath, isOriginal = false, ext = attachment.extension, fromNet = false)
                }

                !path.isNullOrEmpty() -> {
                    bindThumbnail(path, isOriginal = true, ext = attachment.extension, fromNet = false)
                }

                else -> {
                    // In the network branch the attachment url travels in the ext parameter, and
                    // bindThumbnail forwards ext to loadThumbnailFromNet as the URL.
                    bindThumbnail(null, isOriginal = false, ext = attachment.url, fromNet = true)
                }
            }

            refreshStatus()
            Logger2.debug("MsgVHDebug", "=== bindContentView end ===")
        } else {
            Logger2.error("ViewBindingError", "mbinding is null in bindContentView for MsgViewHolderPictureNew, cannot bind content.")
            itemView.visibility = View.GONE
        }
    }

    /**
     * 加载网络缩略图，并根据加载结果更新附件状态
     */
    private fun loadThumbnailFromNet(imageView: ImageView, url: String?, @DrawableRes placeholder: Int) {
        if (!url.isNullOrEmpty()) {
            Logger2.debug("MsgVHDebug", "loadThumbnailFromNet start, url=$url")
            // The same drawable serves as the loading placeholder and the error image.
            Glide.with(imageView.context).load(url).placeholder(placeholder).error(placeholder)
                .listener(object : RequestListener<Drawable> {
                    override fun onResourceReady(
                        resource: Drawable,
                        model: Any,
                        target: Target<Drawable>?,
                        dataSource: DataSource,
                        isFirstResource: Boolean
                    ): Boolean {
                        Logger2.debug(
                            "MsgVHDebug",
                            "loadThumbnailFromNet success, url=$url, dataSource=$dataSource"
                        )
                        // A successful network load counts as a completed transfer and clears any
                        // alert on this holder.
                        message.attachStatus = AttachStatusEnum.transferred
                        binding.messageItemAlert.visibility = View.GONE
                        // Returning false lets Glide still place the drawable into the ImageView.
                        return false
                    }

                    override fun onLoadFailed(
                        e: GlideException?,
                        model: Any?,
                        target: Target<Drawable>,
                        isFirstResource: Boolean
                    ): Boolean {
                        Logger2.error("MsgVHDebug", "loadThumbnailFromNet failed, url=$url", e)
                        // A failed load shows the alert only when the message was already marked
                        // fail; otherwise the error placeholder alone is shown.
                        if (message.attachStatus == AttachStatusEnum.fail) {
                            binding.messageItemAlert.visibility = View.VISIBLE
                        }
                        // Returning false lets Glide show the error drawable.
                        return false
                    }
                })
                .into(imageView)
        } else {
            imageView.setImageResource(placeholder)
            Logger2.error("MsgVHDebug", "loadThumbnailFromNet: url is null")
        }
    }

    /**
     * 统一处理 thumb / original 的绑定（只负责 UI）
     */
    private fun bindThumbnail(path: String?, isOriginal: Boolean, ext: String?, fromNet: Boolean) {
        if (mbinding != null) {
            updateThumbnailSize(path)
            // A null path always means network loading, whatever fromNet says.
            if (fromNet || path == null) {
                loadThumbnailFromNet(mbinding?.thumbnail!!, ext, R.drawable.message_item_thumb_default)
            } else {
                mbinding?.thumbnail?.loadAsPath(path, ThumbSize.thumbMaxWidth, ThumbSize.thumbMaxWidth, getPlaceholderColor(), ext)
            }
        }
    }

    override fun getProgressBar(): View {
        // Without a binding a detached dummy View is returned, so callers always get a non-null
        // View.
        return mbinding?.pictureContent?.thumbProgressBar ?: View(rootView.context)
    }

    private fun refreshStatus() {
        if (mbinding != null) {
            // A hard cast; the only caller, updateContent, has already rejected non-FileAttachment
            // attachments.
            val attachment = message.attachment as FileAttachment
            val path = attachment.path
            val thumbPath = attachment.thumbPath

            val pathExists = !path.isNullOrEmpty() && File(path).exists()
            val thumbExists = !thumbPath.isNullOrEmpty() && File(thumbPath).exists()
            val fileExists = pathExists || thumbExists

            Logger2.debug(
                "MsgVHDebug",
                "refreshStatus start: message.hash=${System.identityHashCode(message)}, attachStatus=${message.attachStatus}, status=${message.status}, fileExists=$fileExists"
            )

            Logger2.debug("MsgVHDebug", "Alert before update: ${binding.messageItemAlert.visibility}")
            // The alert needs all three: no local file, attachStatus fail, and not sending. A
            // failed received image with nothing on disk shows it; the same image while sending
            // does not.
            val shouldShowAlert = !fileExists && message.attachStatus == AttachStatusEnum.fail && message.status != MsgStatusEnum.sending
            binding.messageItemAlert.visibility = if (shouldShowAlert) View.VISIBLE else View.GONE
            Logger2.debug("MsgVHDebug", "Alert after update: ${binding.messageItemAlert.visibility}")

            // 进度条显示逻辑
            if (message.status == MsgStatusEnum.sending || (isReceivedMessage() && message.attachStatus == AttachStatusEnum.transferring)) {
                mbinding?.pictureContent?.thumbContainer?.visibility = View.VISIBLE
                mbinding?.pictureContent?.thumbProgressBar?.visibility = View.VISIBLE
                mbinding?.pictureContent?.thumbProgressText?.visibility = View.VISIBLE
                // The progress fraction is scaled and truncated, e.g. 0.456 becomes "45%".
                mbinding?.pictureContent?.thumbProgressText?.text = TextFilter.filterText(String.format("%d%%", (msgAdapter.getProgress(message) * 100).toInt()))
            } else {
                mbinding?.pictureContent?.thumbContainer?.visibility = View.GONE
                mbinding?.pictureContent?.thumbProgressBar?.visibility = View.GONE
                mbinding?.pictureContent?.thumbProgressText?.visibility = View.GONE
            }

            Logger2.debug("MsgVHDebug", "refreshStatus end")
        }
    }

    /**
     * 更新缩略图的尺寸
     */
    private fun updateThumbnailSize(thumbPath: String?) {
        if (mbinding != null) {
            // With a path, the size is read from that file. Without one, an ImageAttachment's
            // stored width and height are used; any other attachment gives null, and the view
            // keeps its current size.
            val imageSize = if (thumbPath != null) {
                FileUtils.getImageSize(File(thumbPath))
            } else {
                val attachment = message.attachment as? ImageAttachment
                if (attachment != null) intArrayOf(attachment.width, attachment.height) else null
            }
            imageSize?.let {
                val rawWidth = it.get(0)
                val rawHeight = it.get(1)
                val scaledSize = ImageScaler.fitInto(
                    rawWidth.toFloat(),
                    rawHeight.toFloat(),
                    ThumbSize.thumbMaxWidth,
                    ThumbSize.thumbMaxHeight
                )
                // Applies the fitted size from ImageScaler to the thumbnail view before any image
                // is loaded into it.
                setViewSizes(scaledSize.width, scaledSize.height, mbinding?.thumbnail!!)
            }
        }
    }

    /**
     * Returns a color resource id, not a resolved color value.
     */
    private fun getPlaceholderColor(): Int = R.color.white

    override fun initContentView(contentView: View) {
        try {
            mbinding = MessagePictureBinding.bind(contentView)
        } catch (e: ClassCastException) {
            Logger2.error("ViewBindingError", "ClassCastException binding MessagePictureBinding to ${contentView::class.java.simpleName}.", e)
            mbinding = null
        } catch (e: Exception) {
            Logger2.error("ViewBindingError", "Error binding MessagePictureBinding to ${contentView::class.java.simpleName}.", e)
            mbinding = null
        }
    }

    /**
     * Zero for both sides; this holder has no bubble background resource.
     */
    override fun getLeftBubbleBackground(): Int = 0

    override fun getRightBubbleBackground(): Int = 0

    override fun onContentClick() {
        // A tap opens the full picture viewer for this message.
        WatchMessagePictureActivity.start(itemView.context, message)
    }
}
