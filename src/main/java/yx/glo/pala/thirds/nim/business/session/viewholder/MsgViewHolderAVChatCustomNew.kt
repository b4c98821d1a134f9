/*
 * Renders an audio/video call record message inside a chat list cell, and starts a new call of the
 * same kind when the content is tapped. The content view is bound once in initContentView. Every
 * later method reads the nullable binding and returns early if binding failed. updateContent picks
 * the icon slot by message direction and fills in the status text, while onBubbleLoadResult sets
 * padding and chooses the icon image from the attachment type and the load result. A tap requests
 * the matching permissions before notifying the adapter's listener.
 */
package yx.glo.pala.thirds.nim.business.session.viewholder

import android.text.TextUtils
import android.view.View
import android.widget.TextView
import com.mt.sdk.core.utils.permission.PermissionResult
import com.mt.sdk.core.utils.permission.PermissionUtils
import com.mt.sdk.core.utils.permission.constant.PermissionStrategyConstants
import app.ui.binding.NimMessageItemAvchatBinding
import app.density.DensityUtils
import app.log.Logger2
import res.ResUtils
import yx.glo.pala.R
import yx.glo.pala.component.msg.session.extension.AVChatCustomAttachment
import yx.glo.pala.thirds.nim.business.session.module.list.MsgAdapterNew
import yx.glo.pala.thirds.rtc.avchat.helper.AgoraAVChatType

/**
 * 音视频自定义消息ViewHolder，支持ViewBinding
 */
class MsgViewHolderAVChatCustomNew(view: View) : MsgViewHolderBaseNew(view) {
    /**
     * Null until initContentView succeeds, and set back to null when binding throws; every reader
     * checks it first.
     */
    private var mbinding: NimMessageItemAvchatBinding? = null

    override fun getContentLayoutId(): Int = R.layout.nim_message_item_avchat

    override fun initContentView(contentView: View) {
        try {
            // Any exception from binding is logged and leaves mbinding null, which updateContent
            // later turns into a hidden item.
            mbinding = NimMessageItemAvchatBinding.bind(contentView)
        } catch (e: ClassCastException) {
            Logger2.error("ViewBindingError", "ClassCastException binding NimMessageItemAvchatBinding to ${contentView.javaClass.simpleName}.", e)
            mbinding = null // 确保绑定失败时mbinding为null
        } catch (e: Exception) {
            Logger2.error("ViewBindingError", "Error binding NimMessageItemAvchatBinding to ${contentView.javaClass.simpleName}.", e)
            mbinding = null
        }
    }

    override fun getRightBubbleBackground(): Int = 0

    override fun getLeftBubbleBackground(): Int = 0

    override fun applyTextColor(textView: View?, receive: Boolean) {
        // Arguments that are not a TextView are ignored. Received messages get gray_99 and sent
        // ones get msg_right_text_bg.
        if (textView is TextView) {
            if (receive) {
                textView.setTextColor(rootView.context.resources.getColor(R.color.gray_99))
            } else {
                textView.setTextColor(rootView.context.resources.getColor(R.color.msg_right_text_bg))
            }
        }
    }

    override fun updateContent() {
        // A failed bind hides the whole item view rather than showing empty content.
        if (mbinding == null) {
            Logger2.error("ViewBindingError", "mbinding is null in bindContentView for MsgViewHolderAVChatCustomNew, cannot bind content.")
            itemView.visibility = View.GONE
            return
        }

        val attachment = message.attachment
        // A message without an attachment updates nothing, so the views keep what they already
        // display.
        if (attachment == null) {
            return
        }

        // 根据收发方向更新气泡
        updateLayoutForSender()

        // 更新消息文本内容
        bindMessageText()
    }

    private fun bindMessageText()
    {
        val binding = mbinding ?: return
        var content = ""
        // The cast requires the attachment to be an AVChatCustomAttachment and throws
        // ClassCastException otherwise. A null or empty msg leaves content as the empty string.
        val av = message.attachment as AVChatCustomAttachment
        if (!TextUtils.isEmpty(av.msg)) {
            content = av.msg ?: ""
        }
        // Only this exact literal is replaced by the cancelled string resource; any other text is
        // shown as stored.
        if ("已取消" == content) {
            content = ResUtils.getString(R.string.cancelled)
        }

        binding.state.text = content
    }

    private fun updateLayoutForSender() {
        val binding = mbinding ?: return
        // Received messages pass false, making typeImg visible and typeInImgRight gone. Sent ones
        // pass true, which gives the reverse. setupBubble is then handed the content container and
        // the state text.
        if (isReceivedMessage()) {
            // 对方发送的消息 (Left/Received)
            setBubbleVisibility(false)
        } else {
            // 自己发送的消息 (Right/Sent)
            setBubbleVisibility(true)
        }
        setupBubble(binding.content, binding.state)
    }

    private fun setBubbleVisibility(isMe: Boolean) {
        val binding = mbinding ?: return

        binding.typeImg.visibility = if (isMe) View.GONE else View.VISIBLE
        binding.typeInImgRight.visibility = if (isMe) View.VISIBLE else View.GONE
    }

    override fun onBubbleLoadResult(success: Boolean) {
        val binding = mbinding
        if (binding != null) {
            // Padding is 29dp left and right and 26dp top and bottom, applied whether or not the
            // bubble loaded.
            binding.content.setPadding(
                DensityUtils.dp(29f), DensityUtils.dp(26f),
                DensityUtils.dp(29f), DensityUtils.dp(26f)
            )

            val attachment = message.attachment as AVChatCustomAttachment
            // Type 3 selects the audio icon and any other type the video icon. For example, a
            // received type 3 message shows avchat_bubble_type_audio in typeImg on success, and
            // avchat_left_type_audio on failure.
            if (success) {
                if (isReceivedMessage()) {
                    if (attachment.type == 3)
                        binding.typeImg.setImageResource(R.drawable.avchat_bubble_type_audio)
                    else
                        binding.typeImg.setImageResource(R.drawable.avchat_bubble_type_video)
                } else {
                    if (attachment.type == 3)
                        binding.typeInImgRight.setImageResource(R.drawable.avchat_bubble_type_audio)
                    else
                        binding.typeInImgRight.setImageResource(R.drawable.avchat_bubble_type_video)
                }
            } else {
                if (isReceivedMessage()) {
                    if (attachment.type == 3)
                        binding.typeImg.setImageResource(R.drawable.avchat_left_type_audio)
                    else
                        binding.typeImg.setImageResource(R.drawable.avchat_left_type_video)
                } else {
                    if (attachment.type == 3)
                        binding.typeInImgRight.setImageResource(R.drawable.avchat_right_type_audio)
                    else
                        binding.typeInImgRight.setImageResource(R.drawable.avchat_right_type_video)
                }
            }
        }
    }

    // 处理内容点击事件
    override fun onContentClick() {
        val attachment = message.attachment as AVChatCustomAttachment
        // Type 3 maps to AUDIO and every other value to VIDEO, matching the icon choice in
        // onBubbleLoadResult.
        val type =
            if (attachment.type == 3) AgoraAVChatType.AUDIO else AgoraAVChatType.VIDEO

        // Video asks for the camera plus record-audio strategy, audio only for record audio. In
        // both cases the listener is called with the type only when the permission is granted, and
        // a denial does nothing.
        if (type == AgoraAVChatType.VIDEO) {
            PermissionUtils().requestPermission(
                rootView.context,
                PermissionStrategyConstants.PER_CAMERA2RECORDAUDIO,
                object : PermissionResult {
                    override fun onGranted(grantedPermissions: List<String>?) {
                        // Both the adapter and its listener may be null, in which case the grant
                        // has no effect.
                        msgAdapter?.listener?.onAvChatRequest(type)
                    }

                    override fun onDenied(deniedPermissions: List<String>?) {

                    }
                })
        } else {
            PermissionUtils().requestPermission(
                rootView.context,
                PermissionStrategyConstants.PER_RECORDAUDIO,
                object : PermissionResult {
                    override fun onGranted(grantedPermissions: List<String>?) {
                        msgAdapter?.listener?.onAvChatRequest(type)
                    }

                    override fun onDenied(deniedPermissions: List<String>?) {

                    }
                })
        }
    }
}
