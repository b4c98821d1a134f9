/*
 * Renders a NIM text message and lets the user translate received text. updateContent resets the
 * per-message fields, picks the shown text through getDisplayText, then updateTranslationView
 * restores the cached translation state from the message's local extension and sets the body,
 * translated line and translate button to match. A tap on the translate button sets transType to 1
 * and calls requestTranslation. Its HTTP callback sets transType to 2 with the output, or returns
 * it to 0 through showTranslateError. saveTranslation writes transType and output into the local
 * extension and persists the message through MsgService, so a later bind can restore them.
 */
package yx.glo.pala.thirds.nim.business.session.viewholder

import android.graphics.Color
import android.text.TextUtils
import android.view.View
import app.ui.binding.NimMessageItemTextBinding
import com.loopj.android.http.RequestParams
import com.mt.http.bean.HttpBaseResponse
import com.mt.http.net.JSONHttpResponseHandler
import com.netease.nimlib.sdk.NIMClient
import com.netease.nimlib.sdk.msg.MsgService
import com.netease.nimlib.sdk.msg.model.IMMessage
import app.density.DensityUtils
import http.ApiClient
import java.lang.ref.WeakReference
import app.jump.JumpHelper
import app.log.Logger2
import org.json.JSONObject
import app.textfilter.MaskedTextCodec
import app.urlconfig.DomainConfig
import app.util.AppUtils
import yx.glo.pala.data.bean.MessageBubble
import yx.glo.pala.data.bean.UserLoginInfo
import yx.glo.pala.data.bean.http.TranslateResponse

/**
 * NIM 文本消息 ViewHolder（ViewBinding 版）。
 *
 * 负责文本消息的展示、内容点击跳转、翻译交互与状态缓存。
 */
class MsgViewHolderTextNew(view: View) :
    MsgViewHolderBaseNew(view) {
    /**
     * Null when binding in initContentView failed; every method that touches views checks it
     * first, and updateContent hides the whole item in that case.
     */
    private var contentBinding: NimMessageItemTextBinding? = null

    /**
     * 当前消息的展示文本
     */
    private var text: String? = null

    /**
     * 翻译状态：0 = 显示原文，1 = 正在翻译，2 = 已翻译
     */
    private var transType = 0

    /**
     * Translated text for the current message; read from the local extension's "output" key on
     * bind and replaced by a successful translation response.
     */
    private var output: String? = null
    /**
     * Bubble last passed to applyBubbleTextColor; cleared on each bind so applyTextColor falls
     * back to the default colour until a new bubble arrives.
     */
    private var bubble: MessageBubble? = null
    /**
     * Direction that applyTextColor uses to choose the default translation colour; set from
     * isReceivedMessage on bind and overwritten by applyBubbleTextColor.
     */
    private var receive = false

    /**
     * Working copy of the message's local extension, or an empty map when the message has none;
     * saveTranslation reads the message again rather than this field.
     */
    private var localExtension: MutableMap<String?, Any?>? = null
    /**
     * UUID of the message whose translation was last requested; the callbacks drop their result
     * unless it still equals their own message's UUID.
     */
    private var messageUuid: String? = null

    /**
     * Set by getDisplayText when a received message carries a "msg" remote extension; such
     * messages show that text and get no translate button.
     */
    private var hasRemoteText = false
    /**
     * ClassCastException is caught separately only to log a distinct message; both paths leave the
     * binding null.
     */
    override fun initContentView(contentView: View) {
        // 使用 ViewBinding 绑定预加载的布局视图
        try {
            contentBinding = NimMessageItemTextBinding.bind(contentView)
        } catch (cce: ClassCastException) {
            Logger2.e(
                "ViewBindingError",
                "ClassCastException binding NimMessageItemTextBinding to " + contentView.javaClass.simpleName + '.',
                cce
            )
            contentBinding = null
            // 绑定失败，mbinding 为 null，后续操作将被跳过
        } catch (e: Exception) {
            Logger2.e(
                "ViewBindingError",
                "Error binding NimMessageItemTextBinding to " + contentView.javaClass.simpleName + '.',
                e
            )
            contentBinding = null
            // 绑定失败，mbinding 为 null，后续操作将被跳过
        }
    }

    /**
     * Resets every per-message field and the translated line before updateTranslationView rebuilds
     * them, so nothing from a previously shown message remains.
     */
    override fun updateContent() {
        // 检查 ViewBinding 是否已成功初始化
        if (contentBinding == null) {
            Logger2.e(
                "ViewBindingError",
                "mbinding is null in bindContentView for MsgViewHolderTextNew, cannot bind content."
            )
            itemView.visibility = View.GONE
            return
        }
        // 重置绑定状态，准备绑定新内容
        bubble = null
        receive = isReceivedMessage()
        setupBodyLayout() // 配置气泡布局

        // 统一设置所有 UI 交互监听器
        contentBinding!!.textBody.setOnClickListener { v: View? -> onContentClick() } // 内容点击
        // Copied to a local val so the null check smart-casts; the long click is attached only
        // when one is provided.
        val longClickListener = longClickListener
        if (longClickListener != null) {
            // 内容长按
            contentBinding!!.textBody.setOnLongClickListener(longClickListener)
        }
        val fullMessage = message
        // Cleared before getDisplayText, which sets it again only for received messages that have
        // a remote "msg".
        hasRemoteText = false
        text = getDisplayText(fullMessage)
        transType = 0
        localExtension = fullMessage.localExtension
        if (localExtension == null) {
            localExtension = HashMap<String?, Any?>()
        }
        // Cached translation from an earlier session; for translatable messages
        // updateTranslationView reads it again.
        output = localExtension!!["output"] as? String
        applyTextColor(contentBinding!!.textBodyTrans, receive)
        // Clears the text and drawables of the translated line so a previous message's translation
        // is not shown while the state is restored.
        contentBinding!!.textBodyTrans.setText(null)
        contentBinding!!.textBodyTrans.setCompoundDrawables(null, null, null, null)
        updateTranslationView()
    }

    /**
     * 返回内容布局 ID。
     */
    override fun getContentLayoutId(): Int {
        return yx.glo.pala.R.layout.nim_message_item_text
    }

    /**
     * Decodes the message content. For a received message, a remote "msg" extension takes
     * precedence. Otherwise the decoded body goes through maskIfNeeded with the sender account,
     * falling back to the unmasked body if that returns null. Any exception yields an empty
     * string, which also hides the translate button. It sets hasRemoteText as a side effect, so
     * the call from requestTranslation sets it again for the same message.
     */
    private fun getDisplayText(message: IMMessage): String {
        var body: String? = null
        try {
            body = MaskedTextCodec.decodeMarked(message.content)
            val isIncoming = isReceivedMessage()
            if (isIncoming) {
                val remoteExtension = message.remoteExtension
                if (remoteExtension != null && null != remoteExtension["msg"]) {
                    hasRemoteText = true
                    // The cast expects a String; any other type throws and is caught below, giving
                    // an empty text.
                    val remoteMsg = remoteExtension["msg"] as String
                    return MaskedTextCodec.decodeMarked(remoteMsg) ?: ""
                }
                val maskedBody = MaskedTextCodec.maskIfNeeded(body, message.fromAccount)
                return maskedBody ?: body ?: ""
            }
            return body ?: ""
        } catch (e: Exception) {
            Logger2.e("MsgViewHolderTextNew", "Error in getDisplayText: " + e.message, e)
            return ""
        }
    }

    /**
     * 设置消息体的气泡布局
     */
    private fun setupBodyLayout() {
        if (contentBinding == null) {
            return
        }
        setupBubble(contentBinding!!.textBodyParent, contentBinding!!.textBody)
    }

    /**
     * 根据消息方向与文本内容显示/隐藏“翻译”按钮，
     * 并恢复本地缓存的翻译状态。
     */
    private fun updateTranslationView() {
        if (contentBinding == null) return

        // Reset visibility
        contentBinding!!.textBodyLine.visibility = View.GONE
        contentBinding!!.textBodyTrans.visibility = View.GONE

        // Only received, non-empty messages without remote text can be translated; the others show
        // plain text and hide the button.
        if (hasRemoteText || !isReceivedMessage() || TextUtils.isEmpty(text)) {
            contentBinding!!.textTranslate.visibility = View.GONE
            contentBinding!!.textBody.setText(text)
        } else {
            // Restore transient state
            val msg = message
            var extension = msg.localExtension
            if (extension == null) {
                extension = HashMap<String?, Any?>()
            }
            this.localExtension = extension
            // A missing or non-Int "transType" counts as 0, so a message that was never translated
            // starts in the normal state; a saved 1 restores the "translating" label.
            transType = (extension["transType"] as? Int) ?: 0
            output = this.localExtension?.get("output") as? String

            // Show Translate Button
            contentBinding!!.textTranslate.visibility = View.VISIBLE

            // Values other than 0, 1 and 2 match no branch, so only the visibility reset above
            // applies.
            when (transType) {
                0 -> {
                    // NORMAL
                    contentBinding!!.textBody.setText(text)
                    contentBinding!!.textTranslate.setText(itemView.context.getString(yx.glo.pala.R.string.translation_full_text))
                    contentBinding!!.textBodyTrans.visibility = View.GONE
                    contentBinding!!.textBodyLine.visibility = View.GONE
                }

                1 -> {
                    // LOADING
                    contentBinding!!.textBody.setText(text) // Keep original text on top
                    contentBinding!!.textTranslate.setText(itemView.context.getString(yx.glo.pala.R.string.translating))
                    contentBinding!!.textTranslate.setOnClickListener(null) // Disable click while loading
                }

                2 -> {
                    // DONE
                    contentBinding!!.textBody.setText(text)
                    contentBinding!!.textBodyTrans.setText(output)
                    contentBinding!!.textBodyTrans.visibility = View.VISIBLE
                    contentBinding!!.textBodyLine.visibility = View.VISIBLE
                    contentBinding!!.textTranslate.setText(itemView.context.getString(yx.glo.pala.R.string.translate_reload))
                    // Recolours the translated line with the bubble colour or the default for the
                    // message direction.
                    applyTextColor()
                }
            }
            contentBinding!!.textTranslate.setOnClickListener(clickListener)
        }
    }

    override fun getLeftBubbleBackground(): Int {
        return 0
    }

    override fun getRightBubbleBackground(): Int {
        return 0
    }

    /**
     * The padding is set whether or not the load succeeded.
     */
    protected override fun onBubbleLoadResult(success: Boolean) {
        if (contentBinding == null) {
            return
        }
        // 恢复内边距
        contentBinding!!.textBodyParent.setPadding(
            DensityUtils.dp(30f), DensityUtils.dp(27f),
            DensityUtils.dp(30f), DensityUtils.dp(26f)
        )
    }

    /**
     * Remembers the bubble and direction so that a translation finishing later gets the same
     * colour; the translated line is recoloured now only if it is visible.
     */
    override fun applyBubbleTextColor(bubble: MessageBubble?, view: View?, receive: Boolean) {
        super.applyBubbleTextColor(bubble, view, receive)
        this.bubble = bubble
        this.receive = receive
        if (contentBinding == null) {
            return
        }
        // 同时更新翻译文本颜色
        if (contentBinding!!.textBodyTrans.visibility == View.VISIBLE) {
            applyTextColor()
        }
    }

    /**
     * An empty text_color or no bubble falls back to the default for the direction; a string
     * Color.parseColor rejects, for example "red1", throws and leaves the current colour.
     */
    private fun applyTextColor() {
        if (contentBinding == null) {
            return
        }
        if (bubble == null || TextUtils.isEmpty(bubble!!.text_color)) {
            applyTextColor(contentBinding!!.textBodyTrans, receive)
        } else {
            try {
                contentBinding!!.textBodyTrans.setTextColor(Color.parseColor(bubble!!.text_color))
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Used by the translation callback to read the binding as it is when the response arrives.
     */
    protected fun getTextBinding(): NimMessageItemTextBinding? {
        return contentBinding
    }

    // ----------------------------------
    // 翻译功能相关
    // ----------------------------------
    private val clickListener = View.OnClickListener { v: View? -> onTranslateClick() }

    /**
     * 翻译按钮点击事件：
     * - 未翻译：请求翻译，显示“翻译中…”
     * - 已翻译：再次点击重新翻译
     */
    private fun onTranslateClick() {
        // Both the idle state (0) and the translated state (2) start a new request; a click while
        // transType is 1 starts none.
        if (contentBinding != null) {
            if (transType == 0) {
                transType = 1
                contentBinding!!.textTranslate.setText(
                    itemView.context.getString(
                        yx.glo.pala.R.string.translating
                    )
                )
                val fullMessage = message
                requestTranslation(fullMessage)
            } else if (transType == 2) {
                transType = 1
                contentBinding!!.textTranslate.setText(
                    itemView.context.getString(
                        yx.glo.pala.R.string.translating
                    )
                )
                val fullMessage = message
                requestTranslation(fullMessage)
            }
        }
        if (transType != 1) {
            saveTranslation(transType, output)
        }
    }

    /**
     * 真正发起翻译请求，并在回调中更新 UI。
     */
    private fun requestTranslation(message: IMMessage) {
        // Records the UUID before sending so the callbacks can tell whether their message is still
        // the one last requested.
        messageUuid = message.uuid

        val apiUrl = DomainConfig.prefixApiUrl(DomainConfig.TRANSLATE_PATH)
        val params = AppUtils.getCommonParams()
        // Sends the same text the user sees, derived again through getDisplayText rather than
        // taken from the cached text field.
        params["input"] = getDisplayText(message)
        params["target_uid"] = UserLoginInfo.getInstance().uid.toString()
        ApiClient.get2(
            apiUrl, RequestParams(params),
            object : JSONHttpResponseHandler<Any>(TranslateResponse::class.java) {
                public override fun onSuccess(response1: HttpBaseResponse) {
                    val response = response1 as TranslateResponse
                    // Another message was requested after this one, so this result is dropped
                    // without touching views or storage.
                    if (messageUuid != message.uuid) {
                        return
                    }
                    // Success needs result 1 and a non-empty output; anything else, such as result
                    // 0 or an empty output, is reported with the server's message.
                    if (response.getResult() == 1 && (response.getData() != null) && (response.getData().getOutput() != null) && (response.getData()
                            .getOutput().length > 0)
                    ) {
                        output = response.getData().getOutput()
                        transType = 2 // 已翻译
                        // Null when binding failed, in which case only the state is saved.
                        val textBinding = getTextBinding()
                        if (textBinding != null) {
                            textBinding.textBodyTrans.setText(output)
                            textBinding.textBodyTrans.visibility = View.VISIBLE
                            textBinding.textBodyLine.visibility = View.VISIBLE
                            textBinding.textTranslate.setText(
                                itemView.getContext()
                                    .getString(yx.glo.pala.R.string.translate_reload)
                            )
                            applyTextColor()
                        }
                        // Persists state 2 with the output, so reopening the conversation shows
                        // the translation without a new request.
                        saveTranslation(transType, output)
                    } else {
                        showTranslateError(response.getMsg())
                    }
                }

                // A network failure resets the button without a toast, because no message is
                // passed.
                public override fun onFailure(error: Throwable) {
                    if (messageUuid != message.uuid) {
                        return
                    }
                    showTranslateError(null)
                }
            })
    }

    /**
     * 保存翻译结果到本地扩展字段，下次会话打开仍可复用。
     */
    private fun saveTranslation(transType: Int, output: String?) {
        // Writes into the message's own extension map, or a new one, and pushes it through
        // updateIMMessage. A null output keeps any output saved earlier. For example, a failed
        // retry after a success stores transType 0 and leaves the old output stored.
        var extension = message.localExtension
        if (extension == null) {
            extension = HashMap<String?, Any?>()
        }
        extension["transType"] = transType
        if (output != null) {
            extension["output"] = output
        }
        message.localExtension = extension
        NIMClient.getService(MsgService::class.java).updateIMMessage(message)
    }

    /**
     * 翻译失败：提示并还原按钮状态。
     */
    private fun showTranslateError(error: String?) {
        if (contentBinding != null) {
            // Returns to state 0 so the next click sends a new request.
            transType = 0
            contentBinding!!.textTranslate.setText(itemView.getContext().getString(
                yx.glo.pala.R.string.translation_full_text))
            saveTranslation(transType, null)
            if (error != null) {
                AppUtils.showToast(error)
            }
        }
    }

    // ----------------------------------
    // 点击响应
    // ----------------------------------
    override fun onContentClick() {
        // Reads a JSON string under the remote key "button" and jumps by its uri_type and
        // uri_param. A missing key, a non-string value or an empty uri_type does nothing, and
        // malformed JSON is caught and printed. For example, {"uri_type":"x"} jumps with an empty
        // param, since optString returns "" for a missing key.
        val extension = message.remoteExtension
        if (extension != null) {
            val json = extension["button"]
            if (json != null && json is String && json.length > 0) {
                try {
                    val jobj = JSONObject(json)
                    val uri_type = jobj.optString("uri_type")
                    val uri_param = jobj.optString("uri_param")
                    if (uri_type.length > 0) {
                        JumpHelper.jumpByKey(WeakReference(itemView.context), uri_type, uri_param)
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
    }

    companion object
}
