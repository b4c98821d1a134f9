/*
 * Renders a truth question message: question text plus one tappable row per answer from the
 * message's TruthQuestionAttachment. It uses the same layout and binding as MsgViewHolderTruthNew,
 * and updateContent likewise aligns the views by direction before filling them. Unlike that
 * holder, it has no tips line, its rows are tappable on sent messages too, and a tap sends
 * question_id and answer_id to TRUTH_QUESTION_ANSWER. The coin balance is reported only when the
 * server returns result 1.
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
import yx.glo.pala.component.msg.session.extension.TruthQuestionAttachment
import yx.glo.pala.data.bean.http.TruthApplyResponse

class MsgViewHolderTruthQuestionNew(view: View) : MsgViewHolderBaseNew(view) {
    /**
     * Null after a failed bind, in which case updateContent hides the item.
     */
    private var contentBinding: TruthMessageItemBinding? = null
    /**
     * Reassigned on every bind; submitAnswer reads question_id from it when a row is tapped.
     */
    private var attachment: TruthQuestionAttachment? = null


    /**
     * There is no binding check here, since each view access goes through contentBinding?. and is
     * skipped when the binding is null.
     */
    private fun bindQuestionAndAnswers() {

        attachment = message.attachment as? TruthQuestionAttachment

        if (attachment != null) {

            var text:String?
            var answers:MutableList<TruthAnswer?>?

            // incoming messages use the second question set when it is complete
            if (isReceivedMessage()
                && !TextUtils.isEmpty(attachment!!.question2)
                && null != attachment!!.answers2
            ) {
                // Received messages switch to the second set when question2 is non-empty and
                // answers2 is non-null; there is no tips condition because this holder shows no
                // tips.
                text = attachment!!.question2
                answers = attachment!!.answers2
            } else {
                text = attachment!!.question
                answers = attachment!!.answers
            }

            // A null or empty question hides the text view.
            if (!TextUtils.isEmpty(text)) {
                contentBinding?.text?.apply {
                    visibility = View.VISIBLE
                    setText(text)

                    setOnClickListener {
                        onContentClick()
                    }


                    ChatTextUtil.displayText(
                        ChatFacade.getContext(),
                        this,
                        text,
                        0
                    )
                    setMovementMethod(LinkMovementMethod.getInstance())

                    setOnLongClickListener(longClickListener)
                }
            } else {
                contentBinding?.text?.apply {
                    visibility = View.GONE
                }
            }

            contentBinding?.answerLayout?.apply {
                // Clears rows from an earlier bind, since the holder is reused and rows are only
                // added.
                removeAllViews()
                if (answers != null && answers.isNotEmpty()) {
                    for (i in answers.indices) {
                        val answerEntry = answers[i]
                        // Entries with empty content get no row, but i still counts them, so the
                        // margin depends on list position, not on the number of rows shown.
                        if (!TextUtils.isEmpty(answerEntry!!.content)) {

                            val tv = LayoutInflater.from(this@MsgViewHolderTruthQuestionNew.rootView.context)
                                .inflate(R.layout.msg_item_truth_answer_text, null) as TextView

                            // Adding first gives the row LinearLayout default params, which the
                            // cast below needs because inflating with a null parent left them
                            // unset.
                            this.addView(tv)
                            tv.setText(answerEntry.content)
                            if (i == 0) {
                                // Every row is tappable whatever the message direction.
                                tv.setOnClickListener { submitAnswer(answerEntry.answer_id) }
                            } else {
                                val layoutParams = tv.layoutParams as LinearLayout.LayoutParams
                                // The gap sits only between rows. For example, at a density of 2
                                // it is 20 px.
                                layoutParams.topMargin = (10 * DensityUtils.density).toInt()
                                tv.setOnClickListener { submitAnswer(answerEntry.answer_id) }
                            }
                        }
                    }
                }
            }

        }
    }

    override fun getRightBubbleBackground(): Int {
        return 0
    }

    override fun onBubbleLoadResult(bSuccess: Boolean) {
        val binding = contentBinding ?: return
        val horizontalPadding = DensityUtils.dpToPx(34f)
        val verticalPadding = DensityUtils.dpToPx(26f)
        binding.text.setPadding(horizontalPadding, verticalPadding, horizontalPadding, verticalPadding)
    }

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
     * Adds question_id and answer_id to the common parameters as strings; attachment is set by the
     * bind that attached this row's listener.
     */
    private fun submitAnswer(answer_id: Int) {
        val map = AppUtils.getCommonParams()!!
        map["question_id"] = "" + attachment!!.question_id
        map["answer_id"] = "" + answer_id
        ApiClient.get2(DomainConfig.prefixApiUrl(DomainConfig.TRUTH_QUESTION_ANSWER), RequestParams(map), object : JSONHttpResponseHandler<TruthApplyResponse>(
            TruthApplyResponse::class.java
        ) {
            override fun onSuccess(response: HttpBaseResponse) {
                val response = response as TruthApplyResponse
                // The coin balance is updated only on result 1 with data present and _mycoin of 0
                // or more; -5 opens the pay dialog, and any other result shows msg as a toast.
                if (response.result == 1) {
                    response.data?.let {
                        if (it._mycoin > -1) {
                            msgAdapter?.listener?.onCoinChanged(it._mycoin)
                        }
                    }
                } else if (response.result == -5) {
                    JumpHelper.openPayDialog()
                } else {
                    AppUtils.showToast(response.msg)
                }
            }
        })
    }

    override fun getContentLayoutId(): Int {
        return R.layout.msg_item_truth
    }

    /**
     * Any exception while binding is logged and leaves contentBinding null for updateContent to
     * handle.
     */
    override fun initContentView(contentView: View) {
        try {
            contentBinding = TruthMessageItemBinding.bind(contentView)
        } catch (e: ClassCastException) {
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
     * Gravity must be set before content; with no binding, the item is hidden instead of showing
     * an empty bubble.
     */
    override fun updateContent() {
        if (contentBinding != null) {
            applyContentGravity()
            bindQuestionAndAnswers()
        } else {
            Logger2.e(
                "ViewBindingError",
                 "mbinding is null in bindContentView for MsgViewHolderTruthQuestionNew, cannot bind content."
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
