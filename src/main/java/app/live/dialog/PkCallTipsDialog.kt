/*
 * Shows a PK call prompt with the caller's nickname in a colored title, a circular avatar and up
 * to three canned reply rows from the bean's msg_list. Tapping a row sends that text as a P2P text
 * message to the bean's uid, shows a toast and dismisses. The "no more" row opens a confirmation,
 * and confirming it marks the anchor as pending in LiveRoomManager before closing this dialog.
 * Every close through the dismiss override notifies the listener's onCancel. The close button
 * calls onCancel itself and then skips the override.
 */
package app.live.dialog

import android.content.Context
import android.text.Html
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.cts.imageloader.CacheType
import com.cts.imageloader.ScaleType
import com.netease.nimlib.sdk.NIMClient
import com.netease.nimlib.sdk.msg.MessageBuilder
import com.netease.nimlib.sdk.msg.MsgService
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum
import app.listener.DialogListener
import app.log.Logger2
import app.util.AppUtils
import click.ClickListenerWrapper
import app.dialogs.ConfirmDialog2
import dialog.BaseDialog
import app.model.ImageLoader
import app.model.ResourceIds
import yx.glo.pala.R
import yx.glo.pala.component.vlive.LiveRoomManager
import yx.glo.pala.data.bean.live.PkCallTipsBean

class PkCallTipsDialog(context: Context, private var tipsBean: PkCallTipsBean?, private val listener: DialogListener?) : BaseDialog(context){
    init {
        setContentView(R.layout.dialog_pk_call_tips)
        window?.let {
            applyWindowStyle()
            setCancelableAll(true)
            applyStyleMode(1)
        }

        // The string resource receives a color value and the nickname, which is null when tipsBean
        // is null. Html.fromHtml then turns the markup into styled text.
        val content = context.getString(R.string.pk_call_tip_title, "#FF8D30", tipsBean?.nickname)
        findViewById<TextView>(R.id.dialog_pk_call_title).text = Html.fromHtml(content, Html.FROM_HTML_MODE_LEGACY)

        // The same circle shape is used as the placeholder while loading and as the error image.
        val placeHolderCircle = ResourceIds.sdkc_shape_placeholder_circle
        ImageLoader.getInstance().loadImage(findViewById<ImageView>(R.id.dialog_pk_call_avatar), tipsBean?.appface, null,
            placeHolderCircle, placeHolderCircle, CacheType.LOCAL2MEMORY, ScaleType.CIRCLE_CROP, 0)

        // If msg_list is null or has fewer than three entries, the missing rows get null text and
        // taps on them send an empty message.
        try {
            findViewById<TextView>(R.id.dialog_pk_call_content1).text = tipsBean?.msg_list?.getOrNull(0)
            findViewById<TextView>(R.id.dialog_pk_call_content2).text = tipsBean?.msg_list?.getOrNull(1)
            findViewById<TextView>(R.id.dialog_pk_call_content3).text = tipsBean?.msg_list?.getOrNull(2)
            // Row n sends msg_list entry n, the same entry shown as its text. The list is read
            // again at tap time.
            findViewById<View>(R.id.dialog_pk_call_content1).setOnClickListener(ClickListenerWrapper({
                sendReply(tipsBean, tipsBean?.msg_list?.getOrNull(0))
                dismiss()
            }))
            findViewById<View>(R.id.dialog_pk_call_content2).setOnClickListener(ClickListenerWrapper({
                sendReply(tipsBean, tipsBean?.msg_list?.getOrNull(1))
                dismiss()
            }))
            findViewById<View>(R.id.dialog_pk_call_content3).setOnClickListener(ClickListenerWrapper({
                sendReply(tipsBean, tipsBean?.msg_list?.getOrNull(2))
                dismiss()
            }))
        }catch (e: Exception){
            // An exception here skips the remaining lines of the try block. Later rows may then
            // have no text or no click listener, while the buttons below are still wired.
            Logger2.log("Error", "提示文案异常")
        }

        findViewById<View>(R.id.dialog_pk_call_nomore).setOnClickListener(ClickListenerWrapper({
            val cancelText = AppUtils.getString(R.string.pk_call_tip_no_more_dialog)
            // The listener holds this dialog so that confirming can close it. Cancelling the
            // confirmation leaves this dialog open.
            val lis = NoMoreTipsListener(this)
            ConfirmDialog2(context, cancelText, lis).show()
        }))

        findViewById<View>(R.id.dialog_pk_call_close).setOnClickListener(ClickListenerWrapper({
            // The base dismiss is used here, so the listener gets onCancel() once.
            listener?.onCancel()
            super@PkCallTipsDialog.dismiss()
        }))
    }

    private fun sendReply(bean: PkCallTipsBean?, content: String?){
        // A null content becomes an empty message. A null bean gives a null session id.
        val msg = MessageBuilder.createTextMessage(bean?.uid, SessionTypeEnum.P2P, content ?: "")
        NIMClient.getService(MsgService::class.java).sendMessage(msg, false)
        // The toast is shown right after sendMessage is called and does not wait for any send
        // result.
        AppUtils.showToast(AppUtils.getString(R.string.pk_call_tips_reply_successful))
    }

    /**
     * Reply taps and the "no more" confirmation also come through here. So onCancel means the
     * dialog closed, not that the user declined.
     */
    override fun dismiss() {
        super.dismiss()
        listener?.onCancel()
    }

    class NoMoreTipsListener(private val dialog: PkCallTipsDialog) : DialogListener{
        override fun onCancel() {
            // Only delegates to the interface default. Nothing here dismisses the tips dialog.
            super.onCancel()
        }

        override fun onConfirm(inputStr: String) {
            LiveRoomManager.getInstance().setAnchorPending(true)
            dialog.dismiss()
        }
    }
}
