/*
 * Renders a centred chat message that asks the user to rate a conversation and then submits the
 * rating. The binding is created once per holder in initContentView. Each updateContent call
 * resets the rating state if the holder now shows a different message, builds a new label adapter
 * and reattaches every click handler. Tapping bad, normal or good stores a score of 1, 3 or 5,
 * highlights that face and loads negative or positive labels from the app's init sync config.
 * Tapping labels toggles their keys, and a successful submit marks the message as reviewed so
 * later binds show the finished layout.
 */
package yx.glo.pala.thirds.nim.business.session.viewholder

import com.drake.net.utils.scopeNetLife
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.drake.net.Post
import com.mt.http.bean.HttpBaseResponse
import com.netease.nimlib.sdk.NIMClient
import com.netease.nimlib.sdk.msg.MsgService
import jsonresponse.JsonStringResponseParser
import app.ui.binding.ImMsgReviewBinding
import click.ClickListenerWrapper
import app.log.Logger2
import app.urlconfig.DomainConfig
import app.util.AppUtils
import yx.glo.pala.R
import yx.glo.pala.component.common.AppConfigManager
import yx.glo.pala.component.msg.adapter.ImReviewAdapter
import yx.glo.pala.component.msg.session.extension.ReviewAttachment
import yx.glo.pala.data.bean.http.init0.VectorBean
import java.util.HashMap

class MsgViewHolderReviewNew(view: View) : MsgViewHolderBaseNew(view) {

    // 使用 View Binding 变量
    private var itemBinding: ImMsgReviewBinding? = null

    private var adapter: ImReviewAdapter? = null
    /**
     * Label list the adapter currently shows; click positions index into it, so it must be
     * replaced together with the adapter data.
     */
    private var items: List<VectorBean> = ArrayList()
    /**
     * Keys of the selected labels in click order. A label with a null key is added as 0.
     */
    private val selectedKeys: MutableList<Int> = ArrayList()
    /**
     * -1 means nothing chosen yet; otherwise 1 (bad), 3 (normal) or 5 (good), and this value is
     * sent as the score.
     */
    private var score = -1
    /**
     * uuid of the message whose rating state is held above.
     */
    private var reviewUuid: String? = null

    override fun getContentLayoutId(): Int {
        // 返回 Layout ID
        return R.layout.im_msg_review
    }

    override fun initContentView(contentView: View) {
        try {
            // 使用 View Binding 初始化
            itemBinding = ImMsgReviewBinding.bind(contentView)
        } catch (e: ClassCastException) {
            Logger2.e("ViewBindingError", "ClassCastException binding ImMsgReviewBinding to ${contentView.javaClass.simpleName}.", e)
            itemBinding = null
        } catch (e: Exception) {
            Logger2.e("ViewBindingError", "Error binding ImMsgReviewBinding to ${contentView.javaClass.simpleName}.", e)
            itemBinding = null
        }
    }

    /**
     * A reviewed message is one whose local extension maps isReviewed to the string "1"; any other
     * value or a missing map shows the rating layout again.
     */
    private fun updateReviewedState() {
        // 检查绑定是否有效
        val currentBinding = itemBinding ?: return

        // 获取评论状态并更新视图
        val ext = message.localExtension
        if (ext != null && ext.containsKey("isReviewed") && ext["isReviewed"] == "1") {
            currentBinding.reviewLayout.visibility = View.GONE
            currentBinding.reviewLayoutFinish.visibility = View.VISIBLE
        } else {
            currentBinding.reviewLayout.visibility = View.VISIBLE
            currentBinding.reviewLayoutFinish.visibility = View.GONE
        }
    }

    override fun updateContent() {
        // 检查绑定是否有效
        val currentBinding = itemBinding
        // Without a binding no view can be filled, so the item is hidden instead of showing stale
        // content.
        if (currentBinding == null) {
            Logger2.e("ViewBindingError", "mbinding is null in bindContentView for MsgViewHolderReviewNew, cannot bind content.")
            itemView.visibility = View.GONE // 隐藏无法绑定的 Item
            return
        }

        // Holders are reused while scrolling, so a rating begun on message A must not carry over
        // to message B. Example: A rated bad gives score 1, and binding B resets it to -1 and
        // hides the labels and the button.
        if (message.uuid != reviewUuid) {
            reviewUuid = message.uuid
            score = -1
            selectedKeys.clear()
            currentBinding.container.visibility = View.VISIBLE
            currentBinding.reviewRv.visibility = View.GONE
            currentBinding.reviewBt.visibility = View.GONE
        }
        updateReviewedState() // 调用更新状态方法
        // A new adapter is created on every bind, so the listeners below always refer to the
        // current one.
        adapter = ImReviewAdapter(R.layout.item_im_review_label, ArrayList())
        // Selection is tracked on the TextView's isSelected flag; the colour and background are
        // switched by hand to match it.
        adapter?.setOnItemClickListener { adapter: BaseQuickAdapter<*, *>, view: View, position: Int ->
            val textView = view as TextView
            if (!textView.isSelected) {
                textView.isSelected = true
                textView.setTextColor(
                    ContextCompat.getColor(
                        textView.context, R.color.text_primary
                    )
                )
                textView.setBackgroundResource(R.drawable.shape_im_review_select)
                selectedKeys.add(items[position].key ?: 0)
            } else {
                textView.isSelected = false
                textView.setTextColor(
                    ContextCompat.getColor(
                        textView.context, R.color.color_c3c3c3
                    )
                )
                textView.setBackgroundResource(R.drawable.shape_im_review_no_select)
                // Removes the first matching key, so deselecting undoes the add above.
                selectedKeys.remove(items[position].key)
            }
        }

        currentBinding.reviewRv.let { rv ->
            rv.adapter = adapter
            rv.setHasFixedSize(true)
            // Labels are laid out two per row.
            rv.layoutManager = GridLayoutManager(rootView.context, 2)
            // Restores the label list when the same message is bound again. Score 1 gives the
            // negative list, 3 or 5 the positive one. showComments also clears selectedKeys, so
            // earlier label picks are dropped.
            if (score > 0) {
                showComments(if (score == 1) 1 else 0)
            }
        }

        currentBinding.reviewBad.setOnClickListener(ClickListenerWrapper {
            // Each face maps to its score, its selectRate type and its list: bad is 1, 1 and
            // negative; normal is 3, 2 and positive; good is 5, 3 and positive.
            score = 1
            selectRate(1)
            showComments(1)
        })
        currentBinding.reviewNormal.setOnClickListener(ClickListenerWrapper {
            score = 3
            selectRate(2)
            showComments(0)
        })
        currentBinding.reviewGood.setOnClickListener(ClickListenerWrapper {
            score = 5
            selectRate(3)
            showComments(0)
        })
        currentBinding.reviewClose.setOnClickListener(ClickListenerWrapper {
            // Hides the card at once, then removes the message from the chat history through
            // MsgService.
            currentBinding.container.visibility = View.GONE
            NIMClient.getService(MsgService::class.java).deleteChattingHistory(message)
        })
        currentBinding.reviewBt.setOnClickListener(ClickListenerWrapper {
            // 启动协程提交评价
            currentBinding.reviewBt.scopeNetLife {
                // 发起请求并等待结果
                val response = Post<HttpBaseResponse>(DomainConfig.getAPIUrl(DomainConfig.IM_REVIEW_API)) {
                    converter = JsonStringResponseParser()
                    // The session id identifies the other party of the conversation being rated.
                    param("tuid", message.sessionId.toString())
                    param("score", score.toString())
                    param("comment_type", (message.attachment as ReviewAttachment).comment_type.toString())
                    if (selectedKeys.isNotEmpty()) {
                        // Example: labels picked with keys 4 then 7 send rate = "4,7". When
                        // nothing is picked, the rate parameter is not sent at all.
                        val s = selectedKeys.joinToString(",")
                        param("rate", s)
                    }
                }.await()

                // result 为 1 时标记为已评价
                if (response.result == 1) {
                    // The new map replaces the whole local extension, so it holds only the
                    // isReviewed entry afterwards.
                    val map: MutableMap<String, Any> = HashMap()
                    map["isReviewed"] = "1"
                    message.localExtension = map
                    // Persisting the message keeps the reviewed flag for later binds, which read
                    // it back in updateReviewedState.
                    NIMClient.getService(MsgService::class.java).updateIMMessage(message)
                    updateReviewedState() // 更新 UI 状态为已提交
                } else {
                    // 显示服务器返回的错误信息
                    AppUtils.showToast(response.msg ?: "")
                }
            }
        })
    }

    protected override fun isShowBubble(): Boolean {
        return false
    }

    /**
     * Centred, without bubble or avatar, like a system notice.
     */
    protected override fun isCenterMessage(): Boolean {
        return true
    }

    override fun isHeadVisible(): Boolean {
        return false
    }

    /**
     * isBad 1 picks the negative labels and any other value the positive ones, with a null list
     * treated as empty. If realtime_comment is null, the list and the button still appear, but
     * items and the adapter keep their old data.
     */
    private fun showComments(isBad: Int) {
        // 显示评价标签和提交按钮
        itemBinding?.let { b ->
            b.reviewRv.visibility = View.VISIBLE
            b.reviewBt.visibility = View.VISIBLE
        }

        val initSyncBean = AppConfigManager.getInstance().getInitSyncBean()
        val comment = initSyncBean.realtime_comment
        if (comment != null) {
            val vectors = if (isBad == 1) comment.im_negative ?: ArrayList() else comment.im_positive ?: ArrayList()
            selectedKeys.clear()
            items = vectors
            adapter?.replaceData(vectors) // 更新 Adapter 数据
        }
    }

    /**
     * Type 1, 2 or 3 selects bad, normal or good. The chosen face gets its selected icon and
     * primary text colour, and the other two are reset to grey. Any other type changes nothing.
     */
    private fun selectRate(type: Int) {
        itemBinding?.let { b ->
            if (type == 1) {
                b.reviewBadImg.setImageResource(R.drawable.ic_img_review_bad_sel)
                b.reviewBadTv.setTextColor(AppUtils.getAppColor(R.color.text_primary))
                b.reviewNormalImg.setImageResource(R.drawable.ic_img_review_normal)
                b.reviewNormalTv.setTextColor(AppUtils.getAppColor(R.color.text_gray_dark))
                b.reviewGoodImg.setImageResource(R.drawable.ic_img_review_good)
                b.reviewGoodTv.setTextColor(AppUtils.getAppColor(R.color.text_gray_dark))
            } else if (type == 2) {
                b.reviewBadImg.setImageResource(R.drawable.ic_img_review_bad)
                b.reviewBadTv.setTextColor(AppUtils.getAppColor(R.color.text_gray_dark))
                b.reviewNormalImg.setImageResource(R.drawable.ic_img_review_normal_sel)
                b.reviewNormalTv.setTextColor(AppUtils.getAppColor(R.color.text_primary))
                b.reviewGoodImg.setImageResource(R.drawable.ic_img_review_good)
                b.reviewGoodTv.setTextColor(AppUtils.getAppColor(R.color.text_gray_dark))
            } else if (type == 3) {
                b.reviewBadImg.setImageResource(R.drawable.ic_img_review_bad)
                b.reviewBadTv.setTextColor(AppUtils.getAppColor(R.color.text_gray_dark))
                b.reviewNormalImg.setImageResource(R.drawable.ic_img_review_normal)
                b.reviewNormalTv.setTextColor(AppUtils.getAppColor(R.color.text_gray_dark))
                b.reviewGoodImg.setImageResource(R.drawable.ic_img_review_good_sel)
                b.reviewGoodTv.setTextColor(AppUtils.getAppColor(R.color.text_primary))
            }
        }
    }
}
