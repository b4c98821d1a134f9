/*
 * A FrameLayout input bar for writing a comment on a Dynamic, sent either as a private IM message
 * or as a public comment depending on the commentType field of the current CommentData. Callers
 * supply CommentData through setData or initCommentData, which sets the avatar, hint and type
 * toggle; the toggle flips commentType in place between 1 (private) and 0 (public). On a send
 * click, the private path first calls AVChatHelper.reportIMMessage and, only on result 1, sends
 * through the NIM MsgService and then calls sendMessageDetail. The public path does an HTTP GET
 * whose result is published on LiveDataStore under "dynamic_tag".
 */
package yx.glo.pala.component.dynamic.view

import android.content.Context
import android.text.Editable
import android.text.InputType
import android.text.TextUtils
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.EditText
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import app.call.AVChatHelper
import app.call.MessageSender
import app.dialogs.ConfirmDialog2
import app.jump.JumpHelper
import app.ui.binding.CommentEditBinding
import app.urlconfig.DomainConfig
import app.util.AppUtils
import app.util.ImageLoader
import app.util.Logger2
import com.common.other.view.SweetTipsDialog
import com.loopj.android.http.RequestParams
import com.mt.http.bean.HttpBaseResponse
import com.mt.http.net.JSONHttpResponseHandler
import com.netease.nimlib.sdk.NIMClient
import com.netease.nimlib.sdk.RequestCallback
import com.netease.nimlib.sdk.msg.MsgService
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum
import com.netease.nimlib.sdk.msg.model.CustomMessageConfig
import com.netease.nimlib.sdk.msg.model.IMMessage
import app.events2.LiveDataStore
import anr.report.NetworkErrorReporter
import http.ApiClient
import textfilter.TextFilter
import loading.LoadingDialogs
import app.click.ClickGuard
import yx.glo.pala.R
import yx.glo.pala.component.common.ActivityStack
import yx.glo.pala.component.common.ActivityStack2
import yx.glo.pala.component.dynamic.comment.model.BasePublicComment
import yx.glo.pala.component.msg.constant.ClubMsgTypeEnum
import yx.glo.pala.component.noble.NobleKickoutDialog
import yx.glo.pala.data.bean.UserLoginInfo
import yx.glo.pala.data.bean.dynamic.Dynamic
import yx.glo.pala.data.bean.http.dynamic.DynamicReplyCommentResponse
import java.lang.ref.WeakReference

class   CommentEditView@JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    FrameLayout(context, attrs, defStyleAttr) {
    /**
     * Both sending steps call setCallback on this helper right before their request:
     * reportIMMessage in sendPrivateMessage and sendMessageDetail in sendImMessage.
     */
    private lateinit var rechargeHelper: AVChatHelper
    private var binding: CommentEditBinding? = null
    /**
     * Shared mutable state. toggleCommentType changes commentType on the caller's object, and the
     * send click reads commentType at click time, not at setData time.
     */
    private var commentData: Dynamic.CommentData? = null

    /**
     * A null value leaves the current UI unchanged, because applyCommentData does nothing, and
     * makes send clicks return early.
     */
    fun setData(data: Dynamic.CommentData?) {
        commentData = data
        applyCommentData()
    }

    fun getData(): Dynamic.CommentData? {
        return commentData
    }

    /**
     * Same effect as setData, but for callers that always have data.
     */
    fun initCommentData(data: Dynamic.CommentData) {
        commentData = data
        applyCommentData()
    }

    fun clearInputText() {
        val binding=this.binding?:return
        binding.editText.setText("")
    }

    /**
     * Binding must be inflated before initListeners, which reads it. The final updateSendButton
     * there starts the button disabled while the text is empty.
     */
    init {
        binding = CommentEditBinding.inflate(LayoutInflater.from(context), this, true)
        rechargeHelper = AVChatHelper()
        initListeners()
    }

    /**
     * Edit输入监听
     */
    private class InputTextWatcher(private val binding: CommentEditBinding, private val view: CommentEditView) : TextWatcher {
        override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
        override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}
        /**
         * Runs on every edit, including the setText("") from clearInputText. That empty text
         * therefore disables the send button again.
         */
        override fun afterTextChanged(s: Editable) {
            binding.editText.requestFocus()
            view.updateSendButton(binding.editText)
        }
    }

    private fun initListeners() {
        val binding=this.binding?:return
        // 多行文本输入
        binding.editText.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_MULTI_LINE
        binding.editText.addTextChangedListener(InputTextWatcher(binding, this))
        // The body runs only when ClickGuard.check() returns false. commentType 1 sends privately,
        // 0 posts publicly, and any other value does nothing.
        binding.sendButton.setOnClickListener { v: View? ->
            if (!ClickGuard.check()) {
                val commentData = commentData ?: return@setOnClickListener
                if (commentData.commentType == 1) {
                    // When type is set it is copied onto dynamic.from before the message is built.
                    // In that case a null dynamic throws.
                    if (commentData.type != null) {
                        commentData.dynamic!!.from=commentData.type
                    }
                    // The message carries the receiver, a P2P session and the raw edit text. A
                    // null result from the builder throws at the !! below.
                    val message = MessageSender.createDynamicCommentMessage(commentData.receiverId, SessionTypeEnum.P2P, binding.editText.text.toString(), commentData.dynamic)
                    //给对方发送私信
                    sendPrivateMessage(message!!)
                } else if (commentData.commentType == 0) {
                    //公开评论
                    sendPublicComment()
                }
            }
        }

        // Must come after setOnClickListener, because setting a click listener makes an Android
        // view clickable again and would undo the disabled state.
        updateSendButton(binding.editText)
    }

    private fun applyCommentData() {
        val binding=this.binding?:return
        commentData?.let {
            if (it.isReply) {
                //视频回复
                ImageLoader.loadCircle(binding.topAppFace, it.commentAppFace)
                binding.topCommentLayout.visibility = GONE
                binding.editText.hint = AppUtils.getString(R.string.video_comment_text_reply) + "@" + it.commentNickName + ":"
            } else {
                if (it.dynamic != null) {
                    binding.topCommentLayout.visibility = VISIBLE
                    ImageLoader.loadCircle(binding.topAppFace, it.dynamic!!.appface)
                }
            }
            // The private/public toggle is hidden when the receiver is the logged-in user. Its
            // visibility stays as it was when receiverId is null.
            if (it.receiverId != null) {
                if (UserLoginInfo.getInstance().isSelf(it.receiverId)) {
                    binding.topCommentType.visibility = GONE
                } else {
                    binding.topCommentType.visibility = VISIBLE
                }
            }
            // Reassigned on every applyCommentData call, replacing the earlier listener.
            binding.topCommentType.setOnClickListener { toggleCommentType() }
        }
    }

    /**
     * Flips 1 to 0 and any other value to 1, then restyles the toggle and hint to match. Example:
     * commentType 0 becomes 1, and the toggle shows the private-send text with the message hint.
     */
    private fun toggleCommentType() {
        val binding=this.binding?:return
        val commentData = commentData?:return
        if (commentData.commentType == 1) {
            commentData.commentType = 0
            binding.topCommentType.background = ContextCompat.getDrawable(getContext(), R.drawable.shape_conrners_13_gradient_peach)
            binding.topCommentType.setTextColor(ContextCompat.getColor(getContext(), R.color.shiming_color))
            binding.topCommentType.text = AppUtils.getString(R.string.video_comment_text_send_public)
            binding.editText.hint = AppUtils.getString(R.string.video_comment_text_hint)
        } else {
            commentData.commentType = 1
            binding.topCommentType.background = ContextCompat.getDrawable(getContext(), R.drawable.shape_conrners_22_gr)
            binding.topCommentType.setTextColor(ContextCompat.getColor(getContext(), R.color.shiming_color))
            binding.topCommentType.text = AppUtils.getString(R.string.video_comment_text_send_private)
            binding.editText.hint = AppUtils.getString(R.string.video_comment_text_msg)
        }
    }

    /**
     * The button is enabled only if the text is still non-empty after TextFilter.filter. Text that
     * the filter reduces to empty keeps it disabled. It is internal so that InputTextWatcher can
     * call it.
     */
    internal fun updateSendButton(editText: EditText) {
        val binding=this.binding?:return
        if (!TextUtils.isEmpty(TextFilter.filter(editText.text.toString()))) {
            binding.sendButton.isClickable = true
            binding.sendButton.background = AppUtils.getDrawable(getContext(), R.drawable.comment_send)
        } else {
            binding.sendButton.isClickable = false
            binding.sendButton.background = AppUtils.getDrawable(getContext(), R.drawable.comment_send_nol)
        }
    }

    /**
     * Replaces any existing config on the message with a fresh one that has push disabled.
     */
    fun showSetPush(message: IMMessage) {
        val config = CustomMessageConfig()
        config.enablePush = false
        message.config = config
    }

    /**
     * 提交评论-发送私聊
     */
    private fun sendPrivateMessage(message: IMMessage) {
        // The loading dialog is handed to reportIMMessage rather than dismissed here.
        val loadingDialog = LoadingDialogs.show(getContext(), "正在发送中", true)
        // Branches on result. Null clears the input, shows a network toast and reports the error.
        // 1 disables push and sends over IM. -5 opens the pay dialog. 12 shows SweetTipsDialog,
        // whose callback shows a toast. -10013 shows the server message in a confirm dialog. -5009
        // shows the kickout dialog. Anything else shows the server message as a toast.
        rechargeHelper.setCallback { response: HttpBaseResponse? ->
            if (response == null) {
                clearInputText()
                AppUtils.showToast(R.string.fail_to_net)
                // Any exception from reporting is swallowed so the callback still returns
                // normally.
                try {
                    NetworkErrorReporter.reportNetworkError(DomainConfig.prefixApiUrl(DomainConfig.reportIMMessagePath),
                          "response == null")
                } catch (e: Exception) {
                }
                return@setCallback
            }
            if (response.result == 1) {
                showSetPush(message)
                sendImMessage(message)
            } else if (response.result == -5) {
                JumpHelper.openPayDialog()
            } else if (response.result == 12) {
                val dialog = SweetTipsDialog(WeakReference(ActivityStack.getCurrentActivity()), commentData?.receiverId, 2) { showCongratsToast() }
                dialog.show()
            } else if (response.result == -10013) {
                val dialog = ConfirmDialog2(getContext())
                dialog.setMessage(response.msg)
                dialog.setPositiveButton(AppUtils.getString(R.string.iknow)) { _: View -> dialog.dismiss() }
                dialog.show()
            } else if (response.result == -5009) {
                val activity = ActivityStack2.getCurrentActivity()
                if (activity != null) {
                    NobleKickoutDialog(activity).show()
                }
            } else {
                AppUtils.showToast(response.msg)
            }
        }
        // Called after setCallback so the response is handled by the handler above.
        rechargeHelper.reportIMMessage(loadingDialog, commentData?.receiverId, message, "feed")
    }

    private fun showCongratsToast() {
        AppUtils.showToast("恭喜你成为Ta的密友")
    }

    /**
     * 准备发送消息
     */
    private fun prepareSend() {
    }

    /**
     * 发送消息完成
     */
    private fun onSendFinished() {
    }

    /**
     * 提交评论
     */
    private fun sendPublicComment() {
        // Posts a public comment. The msg parameter is the raw edit text, not the TextFilter
        // output that only gates the button. It throws if the common params or dynamic are null.
        val binding=this.binding?:return
        val commentData = commentData?:return
        val params = AppUtils.getCommonParams()!!
        params["dynamic_id"] = commentData.dynamic!!.dynamic_id
        params["msg"] = binding.editText.text.toString()
        if (commentData.isReply) {
            //to_comment_id：被回复评论的ID
            params["to_comment_id"] = commentData.commentId.toString()
        }

        // The handler keeps commentData so it can copy position onto the returned comment.
        ApiClient.get2(DomainConfig.prefixApiUrl("/feed/dynamic/addPublicComment"),
                RequestParams(params), PublicCommentHandler(commentData, DynamicReplyCommentResponse::class.java))
    }

    /**
     * 发送im 消息
     */
    private fun sendImMessage(message: IMMessage) {
        prepareSend()
        // Every outcome except onSuccess calls onSendFinished right away. On success it is called
        // later, inside the sendMessageDetail callback.
        NIMClient.getService(MsgService::class.java).sendMessage(message, false).setCallback(object : RequestCallback<Void?> {
            override fun onSuccess(aVoid: Void?) {
                AppUtils.showToast(R.string.comment_posted)
                // Shows a toast only when the response is null or its result is not 1. Success
                // shows nothing more than the toast already shown above.
                rechargeHelper.setCallback { response: HttpBaseResponse? ->
                    onSendFinished()
                    if (response == null) {
                        AppUtils.showToast(getContext().getString(R.string.fail_to_net))
                        try {
                            NetworkErrorReporter.reportNetworkError(DomainConfig.prefixApiUrl(DomainConfig.sendMessageDetailPath),
                                  "response == null")
                        } catch (e: Exception) {
                        }
                        return@setCallback
                    }
                    if (response.result != 1) {
                        AppUtils.showToast(response.msg)
                    }
                }
                // The two calls differ only in the last argument: "1" when CommentData.type is
                // set, otherwise null. The message type is mapped from ClubMsgTypeEnum for this
                // message.
                if (getData()?.type != null) {
                    rechargeHelper.sendMessageDetail(getData()?.receiverId, rechargeHelper.mapMsgType(ClubMsgTypeEnum.getClubMsgTypeEnum(message).value), message.uuid, message, null, getData()?.dynamic?.dynamic_id, "1")
                } else {
                    rechargeHelper.sendMessageDetail(getData()?.receiverId, rechargeHelper.mapMsgType(ClubMsgTypeEnum.getClubMsgTypeEnum(message).value), message.uuid, message, null, getData()?.dynamic?.dynamic_id, null)
                }
            }

            override fun onFailed(code: Int) {
                onSendFinished()
                Logger2.getInstance().error("onFailed:$code")
                // Code 7101 shows the kickout dialog. Every other code shows a network toast and
                // reports the code.
                if (code == 7101) {
                    val activity = ActivityStack2.getCurrentActivity()
                    if (activity != null) {
                        NobleKickoutDialog(activity).show()
                    }
                } else {
                    AppUtils.showToast(R.string.fail_to_net)
                    try {
                        NetworkErrorReporter.reportNetworkError("NIMClient.getService(MsgService::class.java).sendMessage", "error：$code")
                    } catch (e: Exception) {
                    }
                }
            }

            // Logs and shows a toast but, unlike onFailed, reports nothing.
            override fun onException(throwable: Throwable) {
                onSendFinished()
                Logger2.getInstance().error(throwable)
                AppUtils.showToast(R.string.fail_to_net)
            }
        })
    }

    /**
     * A nested class, not an inner one, so it holds only commentData and not the view. The
     * response is cast to DynamicReplyCommentResponse, the class passed to the handler.
     */
    private class PublicCommentHandler(private val commentData: Dynamic.CommentData, c: Class<DynamicReplyCommentResponse>) : JSONHttpResponseHandler<Any?>(c) {
        override fun onSuccess(baseResponse: HttpBaseResponse) {
            val response = baseResponse as DynamicReplyCommentResponse
            if (response.result == 1) {
                AppUtils.showToast(baseResponse.msg)
                val publicComment = response.data
                // Copies position so the subscriber on "dynamic_tag" can place the new comment.
                publicComment.position = commentData.position
                // When form is "video" the comment is posted as a LiveData value; otherwise it is
                // sent as a single event on the same key.
                if ("video" == commentData.form) {
                    LiveDataStore.getInstance().getLiveData("dynamic_tag", BasePublicComment::class.java).postValue(publicComment)
                } else {
                    LiveDataStore.getInstance().getSingleEvent("dynamic_tag", BasePublicComment::class.java).post(publicComment)
                }
            } else if (response.code == 70000341) {
                AppUtils.showToast(baseResponse.msg)
            } else if (response.result == -5009) {
                val activity = ActivityStack2.getCurrentActivity()
                if (activity != null) {
                    NobleKickoutDialog(activity).show()
                }
            } else {
                AppUtils.showToast(baseResponse.msg)
            }
        }

        /**
         * Keeps the base failure handling and then shows the throwable's message as a toast.
         */
        override fun onFailure(throwable: Throwable) {
            super.onFailure(throwable)
            AppUtils.showToast(throwable.message)
        }
    }

    /**
     * Opens the soft keyboard on the edit text each time the view is attached.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        val binding=this.binding?:return
        AppUtils.toggleSoftInput(true, getContext(), binding.editText)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
    }
}
