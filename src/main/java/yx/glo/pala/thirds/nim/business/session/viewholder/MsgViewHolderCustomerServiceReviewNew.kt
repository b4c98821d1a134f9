/*
 * Renders a centred chat item with no bubble or avatar that asks the user to rate customer service
 * with one to five stars and optional text, then posts that review. On each bind, updateContent
 * reads ticketId from the attachment and reads the saved rating, text and submitted flag from the
 * message's local extension. It then shows either the submitted tip or the editable rating UI.
 * Star clicks and focus loss write the choice back through updateIMMessage, so it survives view
 * reuse. submitFeedback posts the review and, when the result is 1, stores is_submitted. In-flight
 * requests are tracked per holder and in a shared set keyed by message uuid.
 */
package yx.glo.pala.thirds.nim.business.session.viewholder

import android.content.Context
import android.graphics.Color
import android.view.MotionEvent
import android.view.View
import android.view.inputmethod.InputMethodManager
import com.drake.net.Post
import com.drake.net.utils.scopeNetLife
import com.mt.http.bean.HttpBaseResponse
import com.netease.nimlib.sdk.NIMClient
import com.netease.nimlib.sdk.msg.MsgService
import jsonresponse.JsonStringResponseParser
import app.ui.binding.CustomerServiceReviewBinding
import app.log.Logger2
import app.urlconfig.DomainConfig
import app.util.AppUtils
import yx.glo.pala.R
import yx.glo.pala.component.msg.session.extension.CustomerServiceReviewAttachment
import yx.glo.pala.thirds.nim.bean.CustomerServiceHelper

class MsgViewHolderCustomerServiceReviewNew(view: View) : MsgViewHolderBaseNew(view) {

    /**
     * Null when binding failed in initContentView; updateContent then hides the whole item instead
     * of binding.
     */
    private var itemBinding: CustomerServiceReviewBinding? = null
    /**
     * Chosen star count, from 0 to 5, where 0 means no choice yet; it is restored from
     * current_rating on each bind and sent as the score.
     */
    private var rating = 0
    /**
     * Only overwritten when the attachment is a CustomerServiceReviewAttachment with a non-null
     * bean; otherwise the value from an earlier bind of this holder stays.
     */
    private var ticketId = ""
    private var noble = 0
    private var submitting = false // 防止重复提交
    private var submitted = false // 评价是否已提交成功

    /**
     * Lives in the companion, so every holder sees the same set and a reused holder can tell
     * whether its new message still has a request running.
     */
    companion object {
        // uuids of messages whose review request is still running
        private val submittingIds = HashSet<String>()
    }

    override fun getContentLayoutId(): Int {
        return R.layout.nim_message_item_customer_service_review
    }

    /**
     * A binding failure is logged and leaves itemBinding null rather than throwing, so a
     * mismatched layout hides the row instead of crashing the list.
     */
    override fun initContentView(inflatedContentView: View) {
        try {
            itemBinding = CustomerServiceReviewBinding.bind(inflatedContentView)
        } catch (e: ClassCastException) {
            Logger2.e("ViewBindingError", "ClassCastException binding NimMessageItemCustomerServiceReviewBinding to ${inflatedContentView.javaClass.simpleName}.", e)
            itemBinding = null
        } catch (e: Exception) {
            Logger2.e("ViewBindingError", "Error binding NimMessageItemCustomerServiceReviewBinding to ${inflatedContentView.javaClass.simpleName}.", e)
            itemBinding = null
        }
    }
    
    override fun onContentClick() {
        // Override empty implementation - we handle clicks in updateContent
    }

    /**
     * Together with the next three overrides, this makes the item a centred, headless row on a
     * transparent background.
     */
    override fun isCenterMessage(): Boolean {
        return true
    }

    override fun isShowBubble(): Boolean {
        return false
    }

    override fun isHeadVisible(): Boolean {
        return false
    }

    override fun getLeftBubbleBackground(): Int {
        return R.drawable.shape_trans_bg
    }


    /**
     * Order matters: attachment data and extension state are loaded first, the in-flight flag is
     * resolved next, and only then is one of the two UI states drawn.
     */
    override fun updateContent() {
        // RecyclerView reuses viewHolder，click listeners and state need to be reset each bindContentView
        val currentBinding = itemBinding ?: run {
            Logger2.e("ViewBindingError", "mbinding is null in bindContentView for MsgViewHolderCustomerServiceReviewNew")
            itemView.visibility = View.GONE // Hide if cannot bind
            return
        }


        // 1. 读取数据：直接从 Message 中获取
        val attachment = message.attachment
        if (attachment is CustomerServiceReviewAttachment) {
            val bean = attachment.bean
            if (bean != null) {
                ticketId = bean.ticket_id
                noble = bean.is_noble
            }
        }

        // Missing or wrongly typed values fall back through the as? casts, so a fresh message
        // starts at rating 0, empty text and not submitted.
        val extension = message.localExtension ?: HashMap()
        val savedRating = extension["current_rating"] as? Int ?: 0
        val savedFeedbackText = extension["feedback_text"] as? String ?: ""
        submitted = extension["is_submitted"] as? Boolean ?: false

        this.rating = savedRating
        // This is read per message on every bind, so a reused holder never inherits another
        // message's in-flight flag.
        submitting = submittingIds.contains(message.uuid)

        // A submitted review always wins over any saved rating, so only the tip is shown and no
        // star or submit listeners are attached for it.
        if (submitted) {
            showSubmittedState(currentBinding)
            return
        }

        bindRatingState(currentBinding, savedRating, savedFeedbackText)
    }
    
    /**
     * 显示已提交状态
     * 隐藏评价容器，显示提示文字
     */
    private fun showSubmittedState(itemBinding: CustomerServiceReviewBinding) {
        // 隐藏评价容器
        itemBinding.conLayout.visibility = View.GONE
        // 显示提示文字
        itemBinding.linTip.visibility = View.VISIBLE
        // Both session kinds use the same text; only the colour and the tip background differ
        // below.
        itemBinding.tvTips.text = AppUtils.getString(R.string.customer_service_comment_success_tips_2_48)
        
        // 根据会话类型设置提示文字颜色
        if (CustomerServiceHelper.isNobleCustomerService(message.sessionId)) {
            // 贵族会话：提示文字使用橙色，提示框背景为白色
            itemBinding.tvTips.setTextColor(Color.parseColor("#C98548"))
            itemBinding.linTip.setBackgroundResource(R.drawable.shape_round_white_8dp_bg)
        } else {
            // 普通会话：提示文字使用灰色，提示框背景为半透明白色
            itemBinding.tvTips.setTextColor(Color.parseColor("#999999"))
            itemBinding.linTip.setBackgroundResource(R.drawable.shape_round_white_80_8dp_bg)
        }
    }

    /**
     * 根据星级更新星星图标
     */
    private fun updateStars(itemBinding: CustomerServiceReviewBinding, rating: Int) {
        // Both updateStars and bindRatingState assume exactly five star views in this order.
        val stars = listOf(
            itemBinding.star1,
            itemBinding.star2,
            itemBinding.star3,
            itemBinding.star4,
            itemBinding.star5
        )
        
        // Stars with an index below the rating are selected; for example, rating 3 selects indices
        // 0 to 2 and clears indices 3 and 4.
        stars.forEachIndexed { index, star ->
            if (index < rating) {
                star.setImageResource(R.drawable.customer_service_review_select_icon)
            } else {
                star.setImageResource(R.drawable.customer_service_review_icon)
            }
        }
    }

    /**
     * 处理星级选择（保留星级，允许修改，不显示已提交状态）
     * 显示键盘
     */
    private fun onRatingSelected(itemBinding: CustomerServiceReviewBinding, newRating: Int) {
        // 保留星级，允许修改，不显示已提交状态
        rating = newRating
        // The new rating is persisted right away, so reopening the chat restores it even if the
        // user never submits.
        updateStars(itemBinding, newRating)
        // 显示反馈输入框
        setupFeedbackInput(itemBinding, newRating, true)
        // 保存当前选择的星级
        saveRating()
    }

    /**
     * 提交评价
     * - 提交成功后将已提交状态保存到消息扩展
     * - 切换到提交成功的提示状态
     */
    private fun submitFeedback(itemBinding: CustomerServiceReviewBinding) {
        // 防止重复提交
        if (submitting || submittingIds.contains(message.uuid)) {
            // Checking both the field and the shared set blocks a second request when another
            // holder already started one for this same message.
            return
        }
        // 检查是否超过48小时，超过则提示
        if ((System.currentTimeMillis() - message.time) > 48 * 60 * 60 * 1000L) {
            AppUtils.showToast(AppUtils.getString(R.string.customer_service_comment_expired_2_48))
            return
        }

        // 获取用户输入的反馈内容
        val feedbackText = itemBinding.etFeedback.text.toString().trim()
        // Message and score are captured before the request because the holder may be rebound to
        // another message while it runs.
        val msg = message
        val submitRating = rating
        val rawFeedbackText = itemBinding.etFeedback.text?.toString() ?: ""
        
        // 禁用按钮，防止重复点击
        submitting = true
        // The uuid is registered before the request starts, so a rebind during the call still sees
        // this message as busy and keeps the button dimmed.
        submittingIds.add(msg.uuid)
        itemBinding.btnSubmit.setEnabled(false)
        itemBinding.btnSubmit.setAlpha(0.5f)
        
        // 使用网络协程提交评价（不显示等待弹窗）
        itemBinding.btnSubmit.scopeNetLife {
            // runCatching turns network or parsing exceptions into the onFailure branch; the
            // coroutine is launched in a scope tied to btnSubmit.
            runCatching {
                // 发起网络请求：/u/Noble/evaluation_service
                Post<HttpBaseResponse>(DomainConfig.getAPIUrl("/u/Noble/evaluation_service")) {
                    converter = JsonStringResponseParser()
                    param("tuid", "${msg.sessionId}")
                    param("score", "$submitRating")
                    param("content", "$feedbackText")
                    param("ticket_id", "$ticketId")
                }.await()
            }.onSuccess { response ->
                submittingIds.remove(msg.uuid)
                submitting = false
                this@MsgViewHolderCustomerServiceReviewNew.itemBinding?.btnSubmit?.apply {
                    isEnabled = true
                    alpha = 1.0f
                }
                
                // Only result 1 counts as success; any other result shows response.msg and leaves
                // the review editable for another try.
                if (response.result == 1) {
                    // 提交成功
                    if (message.uuid == msg.uuid) submitted = true
                    
                    // 保存已提交状态到消息扩展
                    try {
                        // Writes to the captured msg, not to message, so the right message is
                        // marked submitted even if this holder now shows another one.
                        val extension = msg.localExtension ?: HashMap()
                        extension["is_submitted"] = true
                        extension["current_rating"] = submitRating
                        extension["feedback_text"] = rawFeedbackText
                        msg.localExtension = extension
                        // Persists the local extension, which is where updateContent reads
                        // is_submitted on later binds.
                        NIMClient.getService(MsgService::class.java)
                            .updateIMMessage(msg)
                    } catch (e: Exception) {
                        Logger2.e("MsgViewHolderCustomerServiceReviewNew", "Error saving submitted state", e)
                    }
                    
                    // 切换到提交成功状态
                    if (message.uuid == msg.uuid) this@MsgViewHolderCustomerServiceReviewNew.itemBinding?.let { showSubmittedState(it) }
                } else {
                    // Nothing is stored here, so the saved rating and text stay as they were.
                    AppUtils.showToast(response.msg)
                }
            }.onFailure { e ->
                submittingIds.remove(msg.uuid)
                submitting = false
                this@MsgViewHolderCustomerServiceReviewNew.itemBinding?.btnSubmit?.apply {
                    isEnabled = true
                    alpha = 1.0f
                }
                // Shows the exception message, which may be null, and leaves the rating and text
                // unchanged.
                AppUtils.showToast(e.message)
            }
        }
    }


    /**
     * 保存反馈文本到消息扩展
     */
    private fun saveFeedbackText(itemBinding: CustomerServiceReviewBinding) {
        // Merges into the existing extension, so current_rating and is_submitted stored by the
        // other writers are kept.
        try {
            val feedbackText = itemBinding.etFeedback.text?.toString() ?: ""
            val extension = message.localExtension ?: HashMap()
            extension["feedback_text"] = feedbackText
            message.localExtension = extension
            NIMClient.getService(MsgService::class.java)
                .updateIMMessage(message)
        } catch (e: Exception) {
            Logger2.e("MsgViewHolderCustomerServiceReviewNew", "Error saving feedback text", e)
        }
    }

    /**
     * 保存当前选择的星级到消息扩展
     */
    private fun saveRating() {
        // Stores the rating field rather than a parameter, so callers must set rating first, as
        // onRatingSelected does.
        try {
            val extension = message.localExtension ?: HashMap()
            extension["current_rating"] = rating
            message.localExtension = extension
            NIMClient.getService(MsgService::class.java)
                .updateIMMessage(message)
        } catch (e: Exception) {
            Logger2.e("MsgViewHolderCustomerServiceReviewNew", "Error saving rating state", e)
        }
    }

    /**
     * 设置反馈输入框
     * 设置焦点监听器，失去焦点时保存内容
     * 设置触摸监听器，防止事件冲突
     * 根据评分设置不同的 hint
     * 根据 shouldShowKeyboard 参数决定是否显示键盘
     */
    private fun setupFeedbackInput(itemBinding: CustomerServiceReviewBinding, rating: Int, shouldShowKeyboard: Boolean = false) {
        // 根据评分设置不同的 hint
        val hintResId = if (rating <= 3) 
            // Ratings of 3 or lower get the first placeholder; ratings of 4 and 5 get the second.
            R.string.customer_service_comment_placeholder1_2_48 
        else 
            R.string.customer_service_comment_placeholder2_2_48
        
        itemBinding.etFeedback.hint = AppUtils.getString(hintResId)
        
        // 显示输入框
        itemBinding.etFeedback.visibility = View.VISIBLE
        // The submit button is revealed together with the input, so it never appears before a star
        // has been chosen.
        itemBinding.btnSubmit.visibility = View.VISIBLE
        
        // 设置焦点监听器：失去焦点时保存内容
        itemBinding.etFeedback.setOnFocusChangeListener { _, hasFocus ->
            if (!hasFocus) {
                // 失去焦点时保存内容
                saveFeedbackText(itemBinding)
            }
        }
        
        // 设置触摸监听器：防止事件冲突
        itemBinding.etFeedback.setOnTouchListener { v, event ->
            // 对于 EditText，确保触摸事件能够正常处理
            if (v.id == R.id.et_feedback) {
                // 请求父容器不拦截触摸事件，让 EditText 自己处理
                v.parent.requestDisallowInterceptTouchEvent(true)
                // Masking drops the pointer-index bits, so ACTION_UP is matched whichever pointer
                // finished the gesture.
                if ((event.action and MotionEvent.ACTION_MASK) == MotionEvent.ACTION_UP) {
                    // 触摸结束时，允许父容器恢复拦截
                    v.parent.requestDisallowInterceptTouchEvent(false)
                }
            }
            // The touch is never consumed, so the EditText still places the cursor and opens the
            // keyboard itself.
            false // 返回 false，让 EditText 继续处理触摸事件
        }
        
        // 根据参数决定是否显示键盘
        if (shouldShowKeyboard) {
            // 在 post 中请求焦点和显示键盘，确保视图已经可见
            itemBinding.etFeedback.post {
                // Deferred to the next frame, so focus is requested only after the input has
                // become visible.
                showKeyboard(itemBinding)
            }
        }
    }

    /**
     * 显示键盘
     */
    private fun showKeyboard(itemBinding: CustomerServiceReviewBinding) {
        // 请求输入框获得焦点
        itemBinding.etFeedback.requestFocus()
        
        // 显示键盘
        val imm = itemBinding.etFeedback.context
            .getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
        // The safe cast leaves the keyboard hidden when no InputMethodManager is returned;
        // SHOW_IMPLICIT lets the system ignore the request.
        imm?.showSoftInput(itemBinding.etFeedback, InputMethodManager.SHOW_IMPLICIT)
    }

    /**
     * 绑定评分状态到 UI
     * 如果chooseScore > 0:
     * - 显示对应的星级
     * - 显示评论框和提交按钮，填充已保存的反馈内容
     * - 不显示键盘
     * 如果chooseScore = 0:
     * - 重置所有星星状态（都显示为未选中）
     * - 隐藏评论框和提交按钮
     */
    private fun bindRatingState(itemBinding: CustomerServiceReviewBinding, chooseScore: Int, feedbackText: String) {
        // 确保评价容器可见
        itemBinding.conLayout.visibility = View.VISIBLE
        // The submitted tip is hidden here because a reused holder may have shown it for an
        // earlier message.
        itemBinding.linTip.visibility = View.GONE
        if (CustomerServiceHelper.isNobleCustomerService(message.sessionId)) {
            itemBinding.btnSubmit.setBackgroundResource(R.drawable.bg_noble_customer_service_send_button)
        } else {
            itemBinding.btnSubmit.setBackgroundResource(R.drawable.bg_customer_service_send_button)
        }
        // With a saved rating, the input is shown without a keyboard; the keyboard opens only
        // after a fresh star click.
        if (chooseScore > 0) {
            // 更新星级显示
            updateStars(itemBinding, chooseScore)
            
            // 显示反馈输入框（不显示键盘）
            setupFeedbackInput(itemBinding, chooseScore)
            
            // 填充已保存的反馈内容
            itemBinding.etFeedback.setText(feedbackText)
            
            // 重置提交按钮状态
            itemBinding.btnSubmit.isEnabled = !submitting
            // The button state follows this message's in-flight flag, because a previous bind may
            // have left it disabled and dimmed mid-submit.
            itemBinding.btnSubmit.alpha = if (submitting) 0.5f else 1.0f
        } else {
            // 未评分状态：重置所有星星为未选中
            val stars = listOf(
                itemBinding.star1,
                itemBinding.star2,
                itemBinding.star3,
                itemBinding.star4,
                itemBinding.star5
            )
            // Stars are reset here rather than through updateStars(itemBinding, 0), which would
            // give the same result.
            stars.forEach { star ->
                star.setImageResource(R.drawable.customer_service_review_icon)
            }
            
            // 隐藏评论框和提交按钮
            itemBinding.etFeedback.visibility = View.GONE
            // Clearing the text keeps a reused holder from showing another message's draft.
            itemBinding.etFeedback.setText("")
            itemBinding.btnSubmit.visibility = View.GONE
            
            // 重置提交按钮状态
            itemBinding.btnSubmit.isEnabled = true
            // With no rating there is nothing to submit, so the button returns to its enabled,
            // full-opacity default before it is next revealed.
            itemBinding.btnSubmit.alpha = 1.0f

        }
        
        // 设置星星点击事件
        itemBinding.star1.setOnClickListener { onRatingSelected(itemBinding, 1) }
        // Star and submit listeners are reassigned on every bind, which replaces those from
        // earlier messages; each one works on this bind's binding.
        itemBinding.star2.setOnClickListener { onRatingSelected(itemBinding, 2) }
        itemBinding.star3.setOnClickListener { onRatingSelected(itemBinding, 3) }
        itemBinding.star4.setOnClickListener { onRatingSelected(itemBinding, 4) }
        itemBinding.star5.setOnClickListener { onRatingSelected(itemBinding, 5) }
        
        // 设置提交按钮点击事件
        itemBinding.btnSubmit.setOnClickListener { submitFeedback(itemBinding) }
    }
}
