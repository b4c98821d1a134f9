/*
 * Renders a truth message: a question, one row per answer and an optional tips line, all taken
 * from the message's TruthAttachment. initContentView binds the layout once. On each bind,
 * updateContent aligns the views to the start or end by message direction, then fills them from
 * the attachment. Tapping an answer on a received message sends the question and answer ids to
 * TRUTH_AGREE, and the reply can open the pay dialog, show a toast or pass a new coin balance to
 * the adapter's listener. The attachment is kept in a field from bind until that tap.
 */
package yx.glo.pala.thirds.nim.business.session.viewholder

import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import app.ui.binding.TruthMessageItemBinding
import chat.ChatFacade
import com.loopj.android.http.RequestParams
import com.mt.http.bean.HttpBaseResponse
import com.mt.http.net.JSONHttpResponseHandler
import app.density.DensityUtils
import http.ApiClient
import app.jump.JumpHelper
import app.log.Logger2
import app.chat.ChatTextUtil
import app.urlconfig.DomainConfig
import app.util.AppUtils
import yx.glo.pala.R
import yx.glo.pala.component.msg.session.bean.TruthAnswer
import yx.glo.pala.component.msg.session.extension.TruthAttachment
import yx.glo.pala.data.bean.http.TruthApplyResponse

class MsgViewHolderTruthNew(view: View) : MsgViewHolderBaseNew(view) {

    /**
     * Null when initContentView could not bind; updateContent then hides the whole item instead of
     * filling it.
     */
    private var contentBinding: TruthMessageItemBinding? = null
    /**
     * Read again on every bind because the holder is reused, so submitAnswer sends the question_id
     * of the message bound at tap time.
     */
    private var attachment: TruthAttachment? = null
    
    /**
     * Does nothing without a binding or a TruthAttachment. It picks one question set, then fills
     * the text, rebuilds the answer rows and sets the tips, in that order.
     */
    private fun bindQuestionAndAnswers() {
        val binding = contentBinding
        if (binding != null) {
            attachment = message.attachment as? TruthAttachment

            if (attachment != null) {
                var msgStr: String?
                var msgAnswers: MutableList<TruthAnswer?>?
                var msgTips: String?

                // incoming messages use the second question set when it is complete
                if (isReceivedMessage() && !TextUtils.isEmpty(attachment!!.tips2) && !TextUtils.isEmpty(
                        attachment!!.question2
                    ) && null != attachment!!.answers2
                ) {
                    // All three of tips2, question2 and answers2 must be present, but an empty
                    // non-null answers2 still passes and leaves no rows; sent messages always use
                    // the first set.
                    msgStr = attachment!!.question2
                    msgAnswers = attachment!!.answers2
                    msgTips = attachment!!.tips2
                } else {
                    msgStr = attachment!!.question
                    msgAnswers = attachment!!.answers
                    msgTips = attachment!!.tips
                }

                // A null or empty question hides the text view rather than showing an empty
                // bubble.
                if (!TextUtils.isEmpty(msgStr)) {
                    binding.text.visibility = View.VISIBLE
                    binding.text.text = msgStr

                    // update message body textview
                    binding.text.setOnClickListener {
                        onContentClick()
                    }

                    ChatTextUtil.displayText(ChatFacade.getContext(), binding.text, msgStr, 0)
                    // LinkMovementMethod lets clickable spans in the text take taps, while plain
                    // taps go to onContentClick and long presses to longClickListener.
                    binding.text.movementMethod = LinkMovementMethod.getInstance()

                    binding.text.setOnLongClickListener(longClickListener)
                } else {
                    binding.text.visibility = View.GONE
                }

                // Rows from an earlier bind are removed first, since rows are only ever added.
                binding.answerLayout.removeAllViews()

                if (msgAnswers != null && msgAnswers.isNotEmpty()) {

                    for (i in msgAnswers.indices) {
                        val answerEntry = msgAnswers[i]
                        // An entry with empty content gets no row, but i still counts it. If entry
                        // 0 is skipped, the first visible row gets the top margin.
                        if (!TextUtils.isEmpty(answerEntry!!.content)) {

                            val tv = LayoutInflater.from(rootView.context)
                                .inflate(R.layout.msg_item_truth_answer_text, null) as TextView

                            // The row is added before its layoutParams are read, because inflating
                            // with a null parent leaves them unset and addView gives the
                            // LinearLayout defaults that the cast below relies on.
                            binding.answerLayout.addView(tv)
                            tv.text = answerEntry.content
                            if (i == 0) {
                                if (isReceivedMessage()) {
                                    // Only the receiver can answer; on sent messages the rows are
                                    // plain text.
                                    tv.setOnClickListener { submitAnswer(answerEntry.answer_id) }
                                }
                            } else {
                                val layoutParams = tv.layoutParams as LinearLayout.LayoutParams
                                // The margin separates rows and never sits above the first row.
                                // For example, at a density of 2.625 it is (10 * 2.625).toInt() =
                                // 26 px.
                                layoutParams.topMargin = (10 * DensityUtils.density).toInt()
                                if (isReceivedMessage()) {
                                    tv.setOnClickListener { submitAnswer(answerEntry.answer_id) }
                                }
                            }
                        }
                    }
                }

                // Tips show only on received messages, and only when non-empty.
                if (isReceivedMessage()) {
                    if (!TextUtils.isEmpty(msgTips)) {
                        binding.tips.visibility = View.VISIBLE
                        binding.tips.text = msgTips
                    } else {
                        binding.tips.visibility = View.GONE
                    }
                } else {
                    binding.tips.visibility = View.GONE
                }
            }
        }
    }

    /**
     * Both bubble background getters return 0, so sent and received bubbles get the same value.
     */
    override fun getRightBubbleBackground(): Int {
        return 0
    }

    /**
     * The padding is the same whether or not bSuccess is true, and it is skipped only when there
     * is no binding.
     */
    override fun onBubbleLoadResult(bSuccess: Boolean) {
        val binding = contentBinding ?: return
        val horizontalPadding = DensityUtils.dpToPx(34f)
        val verticalPadding = DensityUtils.dpToPx(26f)
        binding.text.setPadding(horizontalPadding, verticalPadding, horizontalPadding, verticalPadding)
    }

    /**
     * The casts assume that text and answer sit in a LinearLayout and parent in a FrameLayout.
     * setupBubble runs only after all three gravities are set.
     */
    private fun applyContentGravity() {
        val binding = contentBinding ?: return

        if (isReceivedMessage()) {
            (binding.text.layoutParams as LinearLayout.LayoutParams).gravity = Gravity.START
            (binding.answer.layoutParams as LinearLayout.LayoutParams).gravity = Gravity.START
            (binding.parent.layoutParams as FrameLayout.LayoutParams).gravity = Gravity.START
        } else {
            (binding.text.layoutParams as LinearLayout.LayoutParams).gravity = Gravity.END
            (binding.answer.layoutParams as LinearLayout.LayoutParams).gravity = Gravity.END
            (binding.parent.layoutParams as FrameLayout.LayoutParams).gravity = Gravity.END
        }

        setupBubble(binding.text, binding.text)
    }


    /**
     * Adds the attachment's question_id under the key agree_id, plus the chosen answer_id, to the
     * common parameters as strings. attachment is always set here, because rows get listeners only
     * after bindQuestionAndAnswers has assigned it.
     */
    private fun submitAnswer(answer_id: Int) {
        val map = AppUtils.getCommonParams()!!
        map["agree_id"] = "" + attachment!!.question_id
        map["answer_id"] = "" + answer_id
        ApiClient.get2(DomainConfig.prefixApiUrl(DomainConfig.TRUTH_AGREE), RequestParams(map), object : JSONHttpResponseHandler<TruthApplyResponse>(
            TruthApplyResponse::class.java
        ) {
            override fun onSuccess(response: HttpBaseResponse) {
                val response = response as TruthApplyResponse
                
                // Result 1 shows nothing, -5 opens the pay dialog, and any other result shows the
                // server's msg as a toast.
                when (response.result) {
                    1 -> {}
                    
                    -5 -> JumpHelper.openPayDialog()
                    
                    else -> AppUtils.showToast(response.msg)
                }

                // The balance is passed on for every result, as long as data is present. For
                // example, 0 is reported and -1 is ignored.
                response.data?.let {
                    if (it._mycoin > -1) {
                        msgAdapter?.listener?.onCoinChanged(it._mycoin)
                    }
                }
            }

            override fun onFailure(throwable: Throwable) {
            }
        })
    }

    override fun getContentLayoutId(): Int { //获取布局文件id
        return R.layout.msg_item_truth
    }

    /**
     * Any binding failure is logged and leaves contentBinding null instead of throwing.
     */
    override fun initContentView(contentView: View) {
        try {
            contentBinding = TruthMessageItemBinding.bind(contentView)
        } catch (e: ClassCastException) {
            // ClassCastException gets its own log message, but both catch paths end the same way.
            Logger2.e(
                "ViewBindingError",
                "ClassCastException binding MsgItemTruthBinding to " + contentView.javaClass.getSimpleName() + ".",
                e
            )
            contentBinding = null
        } catch (e: Exception) {
            Logger2.e(
                "ViewBindingError",
                "Error binding MsgItemTruthBinding to " + contentView.javaClass.getSimpleName() + ".",
                e
            )
            contentBinding = null
        }
    }

    override fun getLeftBubbleBackground(): Int {
        return 0
    }

    /**
     * Gravity is applied before content. With no binding, the item is hidden instead of showing an
     * empty bubble.
     */
    override fun updateContent() {
        if (contentBinding != null) {
            applyContentGravity()
            bindQuestionAndAnswers()
        } else {
            Logger2.e(
                "ViewBindingError",
                 "mbinding is null in bindContentView for MsgViewHolderTruthNew, cannot bind content."
            )
            this.itemView.setVisibility(View.GONE)
        }
    }


    /**
     * Only delegates to the base class; taps on the question text arrive here.
     */
    override fun onContentClick() {
        super.onContentClick()
    }


}
