package yx.glo.pala.component.dynamic.comment.new0.view

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.PopupWindow
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.LinearLayoutManager
import app.events2.LiveDataStore
import app.ui.binding.PopCommentInputBinding
import app.ui.binding.VideoCommentBinding
import app.urlconfig.DomainConfig
import app.util.AppUtils
import com.loopj.android.http.RequestParams
import com.mt.http.bean.HttpBaseResponse
import com.mt.http.net.JSONHttpResponseHandler
import http.ApiClient
import yx.glo.pala.R
import yx.glo.pala.component.common.AppConfigManager
import yx.glo.pala.component.dynamic.comment.adapter.CommentType
import yx.glo.pala.component.dynamic.comment.adapter.PublicCommentAdapter
import yx.glo.pala.component.dynamic.comment.adapter.QuickCommentAdapter
import yx.glo.pala.component.dynamic.comment.model.BasePublicComment
import yx.glo.pala.component.dynamic.comment.new0.DynamicCommentHeader
import yx.glo.pala.component.dynamic.comment.new0.bean.CommentScrollInfo
import yx.glo.pala.data.bean.dynamic.Dynamic
import yx.glo.pala.data.bean.dynamic.DynamicComment
import yx.glo.pala.data.bean.http.dynamic.DynamicReplyCommentResponse

/**
 * The comments of a moment: the list of comments with their replies (under the moment itself on
 * the detail screen), quick comments, and an input that posts a comment on the moment or a reply
 * to a comment. The comment count goes to the count callback whenever it changes.
 */
class DynamicCommentView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private val binding = VideoCommentBinding.inflate(LayoutInflater.from(context), this, true)
    private val adapter = PublicCommentAdapter()
    private var header: DynamicCommentHeader? = null
    private var dynamic: Dynamic? = null
    private var commentNumCallBack: ScrollListener? = null
    private var inputPop: PopupWindow? = null

    init {
        binding.rvComment.layoutManager = LinearLayoutManager(context)
        binding.rvComment.isNestedScrollingEnabled = false
        adapter.bindToRecyclerView(binding.rvComment)
        adapter.setListener(object : PublicCommentAdapter.CommentActionListener {
            override fun onItemAction(view: View?, index: Int, comment: DynamicComment?, what: Int) {
                // 10010: a comment or its reply button was tapped, which answers that comment.
                if (what == 10010 && comment != null) {
                    showCommentInputPop(adapter.getCommentList()[index], index)
                }
            }

            override fun onCountChanged(count: Int) {
                setCommentNum(count)
            }
        })
        binding.commentRefresh.setEnableLoadMore(false)
        binding.commentRefresh.setOnRefreshListener { layout ->
            header?.refresh()
            layout.finishRefresh()
        }
        val quickAdapter = QuickCommentAdapter(AppConfigManager.getInstance().quickComments)
        binding.rlQuickComment.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        binding.rlQuickComment.adapter = quickAdapter
        quickAdapter.setOnItemClickListener { _, _, position ->
            quickAdapter.data.getOrNull(position)?.msg?.let { sendComment(it, null, 0) }
        }
        binding.tvComment.setOnClickListener { showCommentInputPop(null, 0) }
        binding.tvSend.setOnClickListener { showCommentInputPop(null, 0) }
        // The list asks the page to scroll so a comment it points at is in view.
        (context as? LifecycleOwner)?.let { owner ->
            LiveDataStore.getInstance().getSingleEvent("comment_scroll_event", CommentScrollInfo::class.java)
                .observe(owner) { info -> info?.let { binding.nestedView.smoothScrollBy(0, it.scrollY) } }
        }
    }

    /**
     * Shows the moment's comments; with a header the moment itself is shown above them. A comment
     * the moment is opened at is marked, and the input opens when the moment asks for it.
     */
    @JvmOverloads
    fun initView(dynamic: Dynamic, showHeader: Boolean = false) {
        this.dynamic = dynamic
        adapter.setDynamicId(dynamic.dynamic_id)
        if (showHeader && header == null) {
            header = DynamicCommentHeader(context).also {
                it.attach(binding.llContentParent, dynamic)
                it.setClickListener { showCommentInputPop(null, 0) }
            }
        }
        showComments(dynamic)
        dynamic.anchor_comment_id?.toIntOrNull()?.let { adapter.scrollToComment(it) }
        if (dynamic.anchor_input == 1) {
            post { showCommentInputPop(null, 0) }
        }
    }

    /** The moment was loaded again: the header and the comments show the new one. */
    fun refreshDynamicDetail(dynamic: Dynamic) {
        this.dynamic = dynamic
        adapter.setDynamicId(dynamic.dynamic_id)
        header?.bind(dynamic)
        showComments(dynamic)
    }

    fun setCommentNumCallBack(callBack: ScrollListener?) {
        this.commentNumCallBack = callBack
    }

    /**
     * Opens the input at the bottom of the screen: a comment on the moment when no comment is
     * given, else a reply to that comment (its row in the list is the position).
     */
    fun showCommentInputPop(comment: BasePublicComment?, position: Int) {
        if (dynamic == null) return
        inputPop?.dismiss()
        val popBinding = PopCommentInputBinding.inflate(LayoutInflater.from(context))
        val replyTo = comment?.comment?.nickname
        if (!replyTo.isNullOrEmpty()) {
            popBinding.etComment.hint = "@$replyTo"
        }
        val pop = PopupWindow(popBinding.root, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true)
        pop.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        val quickAdapter = QuickCommentAdapter(AppConfigManager.getInstance().quickComments)
        popBinding.rlQuickComment.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        popBinding.rlQuickComment.adapter = quickAdapter
        quickAdapter.setOnItemClickListener { _, _, index ->
            quickAdapter.data.getOrNull(index)?.msg?.let {
                popBinding.etComment.setText(it)
                popBinding.etComment.setSelection(it.length)
            }
        }
        popBinding.viewTop.setOnClickListener { pop.dismiss() }
        popBinding.tvSend.setOnClickListener {
            val text = popBinding.etComment.text.toString().trim()
            if (text.isEmpty()) return@setOnClickListener
            sendComment(text, comment, position)
            AppUtils.toggleSoftInput(false, context, popBinding.etComment)
            pop.dismiss()
        }
        pop.setOnDismissListener { if (inputPop === pop) inputPop = null }
        inputPop = pop
        pop.showAtLocation(this, Gravity.BOTTOM, 0, 0)
        popBinding.etComment.requestFocus()
        AppUtils.toggleSoftInput(true, context, popBinding.etComment)
    }

    private fun showComments(dynamic: Dynamic) {
        val list = dynamic.comments.orEmpty().map { c ->
            BasePublicComment().apply {
                type = CommentType.COMMENT.type
                setComment(c)
                setDynamic_id(dynamic.dynamic_id)
            }
        }
        adapter.getCommentList().clear()
        adapter.notifyDataSetChanged()
        adapter.addComments(list)
        setCommentNum(dynamic.comment_num)
    }

    private fun setCommentNum(num: Int) {
        header?.setCommentCount(num)
        commentNumCallBack?.onScrollChanged(num)
    }

    /** Posts the text as a comment on the moment, or as a reply to the comment given. */
    private fun sendComment(text: String, comment: BasePublicComment?, position: Int) {
        val current = dynamic ?: return
        val params = AppUtils.getCommonParams()!!
        params["dynamic_id"] = current.dynamic_id
        params["msg"] = text
        val target = comment?.comment
        if (target != null) {
            params["to_comment_id"] = target.id.toString()
        }
        ApiClient.get2(DomainConfig.prefixApiUrl("/feed/dynamic/addPublicComment"), RequestParams(params),
            object : JSONHttpResponseHandler<Any?>(DynamicReplyCommentResponse::class.java) {
                override fun onSuccess(response: HttpBaseResponse) {
                    response as DynamicReplyCommentResponse
                    val added = response.data
                    if (response.result == 1 && added != null) {
                        added.position = position
                        // 1 puts a new comment first; 2 puts a reply under the comment at position.
                        adapter.addComment(if (target == null) 1 else 2, position, added)
                        AppUtils.showToast(AppUtils.getString(R.string.comment_posted))
                    } else {
                        AppUtils.showToast(response.msg)
                    }
                }

                override fun onFailure(throwable: Throwable) {
                    AppUtils.showToast(AppUtils.getString(R.string.fail_to_net))
                }
            })
    }
}
