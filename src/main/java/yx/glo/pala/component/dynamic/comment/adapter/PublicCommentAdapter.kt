/*
 * Displays a post's public comments as one flat LinkedList in which top-level comments, their
 * recommended or locally added replies, paged child replies and load-more rows sit side by side,
 * each drawn by the provider for its item type. Three maps keyed by a top comment's id record
 * which replies and which load-more row belong to that comment, so paging, collapsing and deleting
 * can add or remove the whole group. Clicks from the providers reach one child-click listener,
 * which starts the like, block, report, delete or paging requests. Their response handlers change
 * the list, call notifyDataSetChanged and, after an add or delete, fetch the comment count again
 * for the listener. setDynamicId is expected before any add or delete, because the count request
 * sends the id stored there.
 */
package yx.glo.pala.component.dynamic.comment.adapter

import android.content.Context
import android.util.Log
import android.view.View
import androidx.collection.ArrayMap
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.MultipleItemRvAdapter
import com.loopj.android.http.RequestParams
import com.mt.http.bean.HttpBaseResponse
import com.mt.http.net.JSONHttpResponseHandler
import app.analytics.events.InteractionEvents
import app.comment.CommentOptionsDialog
import app.events2.LiveDataStore
import app.urlconfig.DomainConfig
import app.util.AppUtils
import http.ApiClient
import recyclerlistener.ItemChildClickListener
import java.util.LinkedList
import yx.glo.pala.R
import yx.glo.pala.component.dynamic.comment.adapter.provider.ChildCommentProvider
import yx.glo.pala.component.dynamic.comment.adapter.provider.CommentItemProvider
import yx.glo.pala.component.dynamic.comment.adapter.provider.LoadMoreCommentProvider
import yx.glo.pala.component.dynamic.comment.model.BasePublicComment
import yx.glo.pala.component.dynamic.comment.new0.bean.CommentScrollInfo
import yx.glo.pala.component.noble.NobleTipDialog
import yx.glo.pala.data.bean.dynamic.DynamicComment
import yx.glo.pala.data.bean.dynamic.LoadMoreComment
import yx.glo.pala.data.bean.http.dynamic.DynamicCommentCountResponse
import yx.glo.pala.data.bean.http.dynamic.DynamicCommentListResponse

class PublicCommentAdapter(
    data: LinkedList<BasePublicComment> = LinkedList<BasePublicComment>()
) :
    MultipleItemRvAdapter<BasePublicComment, BaseViewHolder>(data) {
    /**
     * Same list instance the base adapter renders, so each insert or remove below changes what is
     * shown once a notify call follows.
     */
    private val commentList = data
    private var listener: CommentActionListener? = null
    private var dynamicId = ""
    /**
     * Last offset posted by updateScrollOffset, kept so that a later downward scroll can post its
     * negation and undo it.
     */
    private var scrollOffset = 0

    /**
     * Paged child replies per top comment id, filled by insertChildComments and cleared by
     * collapseReplies or removeComment.
     */
    private val childCommentMap = ArrayMap<Int, LinkedList<BasePublicComment>>()
    /**
     * Recommended replies from addComments and replies added through addComment, keyed by top
     * comment id; these carry commentTag 1 and stay in place when paged replies are collapsed.
     */
    private val recommendReplyMap = ArrayMap<Int?, LinkedList<BasePublicComment>>()

    /**
     * The load-more row created for a top comment in addComments, kept so that deleting the
     * comment or its last paged child can drop the row too.
     */
    private val loadMoreMap = ArrayMap<Int?, BasePublicComment>()

    private var Empty_TEXT = ""
    /**
     * Shared by all three item providers; it dispatches on the clicked view's id and uses the
     * position to index commentList directly.
     */
    private val itemClickListener = object : ItemChildClickListener {
        override fun onClick(view: View?) {

        }

        override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>?, view: View, position: Int) {
            when (view.id) {
                R.id.dynamic_comment_loadmore -> {
                    onLoadMoreClick(position)
                    return
                }

                R.id.dynamic_list_item_relay,
                R.id.comment_item_layout -> {
                    // Taps on the row or its reply area go to the host with action code 10010 and
                    // the row's comment.
                    listener?.onItemAction(view, position, commentList[position].comment, 10010)
                }

                R.id.dynamic_list_item_comment_zan_layout -> {
                    toggleZan(position, commentList[position].comment)
                    // Analytics errors are swallowed, so a reporting failure cannot interrupt the
                    // like request already sent.
                    try {
                        InteractionEvents.reportLikeClick(4, commentList[position].comment.id.toString())
                    }catch (e:Throwable){

                    }
                }

                R.id.iv_more -> {
                    // The dialog returns an option code: 0 blocks the author, 1 reports the
                    // comment, 2 deletes it. The position captured here is reused when the request
                    // finishes.
                    CommentOptionsDialog(
                        view.context,
                        commentList[position]
                    ) { type: Int, comment: BasePublicComment ->
                        when (type) {
                            0 -> blockUser(position, comment, view.context)
                            1 -> reportComment(comment)
                            2 -> deleteComment(position, comment)
                        }
                    }.show()
                }
            }
        }

    }

    init {
        finishInitialize()
    }

    /**
     * Each provider is tied to one item type, and getViewType chooses among them by that type.
     */
    override fun registerItemProvider() {
        mProviderDelegate.registerProvider(CommentItemProvider(itemClickListener))
        mProviderDelegate.registerProvider(LoadMoreCommentProvider(itemClickListener))
        mProviderDelegate.registerProvider(ChildCommentProvider(itemClickListener))
    }

    /**
     * A null item falls back to view type 0.
     */
    override fun getViewType(data: BasePublicComment?): Int {
        //返回数据中对应的类型
        return data?.getItemType() ?: 0
    }

    /**
     * Picks the like or unlike endpoint from the current flag; the flag and count change only when
     * the server answers, in ZanResponseHandler.
     */
    private fun toggleZan(index: Int, item: DynamicComment) {
        val paramsZan = AppUtils.getCommonParams()
        paramsZan["comment_id"] = item.id.toString()
        ApiClient.get2(
            DomainConfig.prefixApiUrl(
                if (item.getZanflg() == 0) "/feed/dynamic/zanComment" else "/feed/dynamic/unzanComment"
            ),
            RequestParams(paramsZan),
            ZanResponseHandler(item, this, HttpBaseResponse::class.java)
        )
    }

    /**
     * Blocks the comment's author. On result 1 the row is removed as a top comment when item.type
     * is 0 and as a reply otherwise; result -5008 opens NobleTipDialog instead.
     */
    private fun blockUser(index: Int, item: BasePublicComment, context: Context) {
        val params = AppUtils.getCommonParams()
        params["touid"] = item.comment.uid.toString()
        ApiClient.get2(
            DomainConfig.prefixApiUrl(DomainConfig.BLOCK_USER_PATH),
            RequestParams(params),
            object : JSONHttpResponseHandler<Any>(HttpBaseResponse::class.java) {
                override fun onFailure(throwable: Throwable) {
                    AppUtils.showToast(AppUtils.getString(R.string.fail_to_net))
                }

                override fun onSuccess(response: HttpBaseResponse) {
                    AppUtils.showToast(response.msg)
                    val ret = response.result

                    if (ret == 1) {
                        removeComment(
                            if (item.type != 0) 2 else 1,
                            index
                        )

                    } else if (response.result == -5008) {
                        context?.let {
                            NobleTipDialog(it).show()
                        }
                    }

                }
            }
        )

    }

    /**
     * Deletes the comment on the server and, on result 1, removes it locally with the same type
     * rule as blockUser, which also drops any replies and load-more row it owns.
     */
    private fun deleteComment(index: Int, item: BasePublicComment) {
        //删除
        val params = AppUtils.getCommonParams()
        params["comment_id"] = item.comment.id.toString()
        ApiClient.get2(
            DomainConfig.prefixApiUrl("/feed/dynamic/delPublicComment"),
            RequestParams(params),
            object : JSONHttpResponseHandler<Any>(HttpBaseResponse::class.java) {
                override fun onFailure(throwable: Throwable) {
                    AppUtils.showToast(AppUtils.getString(R.string.fail_to_net))
                }

                override fun onSuccess(response: HttpBaseResponse) {
                    AppUtils.showToast(response.msg)
                    val ret = response.result
                    if (ret == 1) {
                        removeComment(
                            if (item.type != 0) 2 else 1,
                            index
                        )

                    }
                }
            }
        )

    }

    /**
     * Reports the comment with data_type set to comment; the outcome is only shown as a toast.
     */
    private fun reportComment(item: BasePublicComment) {
        val params = AppUtils.getCommonParams()
        params["data_type"] = "comment"
        params["data_id"] = item.comment.id.toString()
        ApiClient.get2(
            DomainConfig.prefixApiUrl("/feed/dynamic/report"),
            RequestParams(params),
            ReportResponseHandler(HttpBaseResponse::class.java)
        )
    }

    /**
     * Used for reports: shows the server message on success and a network-error toast on failure.
     */
    private class ReportResponseHandler(cls: Class<HttpBaseResponse>) :
        JSONHttpResponseHandler<Any?>(cls) {
        override fun onFailure(throwable: Throwable) {
            AppUtils.showToast(AppUtils.getString(R.string.fail_to_net))
        }

        override fun onSuccess(response: HttpBaseResponse) {
            AppUtils.showToast(response.msg)
        }
    }

    /**
     * Flips the like flag and count on the comment object held in the list, so a full refresh
     * shows the change. Example: flag 0 and count 4 become flag 1 and count 5; a flag other than 0
     * or 1 is left as it is.
     */
    private class ZanResponseHandler(
        val item: DynamicComment,
        val adapter: PublicCommentAdapter,
        cls: Class<HttpBaseResponse>
    ) :
        JSONHttpResponseHandler<Any?>(cls) {
        override fun onFailure(throwable: Throwable) {
            Log.e("PublicCommentAdapter", "onFailure: ----$throwable")
            super.onFailure(throwable)
        }

        override fun onSuccess(response: HttpBaseResponse) {
            if (response.result == 1) {
                AppUtils.showToast(response.msg)
                if (item.getZanflg() == 0) {
                    item.setZanflg(1)
                    item.zan_count = item.zan_count + 1
                } else if (item.getZanflg() == 1) {
                    item.setZanflg(0)
                    item.zan_count = item.zan_count - 1
                }
                adapter.notifyDataSetChanged()
            }
        }
    }

    fun setDynamicId(dynamicId: String) {
        this.dynamicId = dynamicId
    }

    fun setListener(listener: CommentActionListener?) {
        this.listener = listener
    }

    /**
     * Puts a newly posted comment (type 1) at the top, or a reply (type 2) under the item at
     * position; other types do nothing. An out-of-range position is ignored unless the list is
     * empty.
     */
    fun addComment(
        type: Int,
        position: Int,
        commentRePly: BasePublicComment
    ) {
        when {
            //位置越界时不处理
            (position > commentList.size - 1 && commentList.size != 0) -> {
            }

            type == 1 -> {
                commentList.addFirst(commentRePly)
                notifyDataSetChanged()
                refreshCommentCount()
                return
            }

            type == 2 -> {
                //回复
                val parent = commentList[position]
                commentRePly.commentTag = 1
                // A reply to a child reply is grouped under that child's top comment, its
                // comment_id, while a reply to a top comment uses the comment's own id.
                val topId =
                    if (parent.type == CommentType.CHILD_COMMENT.type) parent.comment.comment_id else parent.comment.id
                // Adds the reply at the head of an existing group or creates a new group;
                // commentTag 1 makes removeComment look for it in this map later.
                recommendReplyMap[topId]?.addFirst(commentRePly)
                    ?: recommendReplyMap.put(
                        topId,
                        LinkedList<BasePublicComment>().apply {
                            this.add(
                                commentRePly
                            )
                        })
                // Under a top comment the reply goes directly below it. Under a child reply it
                // goes directly below the top comment found by id, ahead of older replies.
                // Example: top comment at index 3 and the tapped child at 5, so the new reply
                // lands at index 4.
                if (parent.type == CommentType.COMMENT.type) {
                    commentList.add(position + 1, commentRePly)
                } else if (parent.type == CommentType.CHILD_COMMENT.type) {
                    val parentIndex = findCommentIndex(parent.comment.comment_id)
                    commentList.add(parentIndex + 1, commentRePly)
                }
                notifyDataSetChanged()
                refreshCommentCount()
            }

        }
    }

    /**
     * Fetches the post's total comment count and passes it to the listener only when the result is
     * 1 and the count is not negative; a failure only shows a toast.
     */
    private fun refreshCommentCount() {
        val params = AppUtils.getCommonParams()
        params["dynamic_id"] = dynamicId
        ApiClient.get2(
            DomainConfig.prefixApiUrl("/feed/dynamic/getCommentCount"),
            RequestParams(params),
            object : JSONHttpResponseHandler<Any>(DynamicCommentCountResponse::class.java) {
                override fun onFailure(throwable: Throwable) {
                    AppUtils.showToast(AppUtils.getString(R.string.fail_to_net))
                }

                override fun onSuccess(response: HttpBaseResponse) {
                    if (response.result == 1) {
                        (response as DynamicCommentCountResponse).data?.let {
                            if (it.all_count >= 0)
                                listener?.onCountChanged(it.all_count)
                        }
                    }
                }
            }
        )
    }

    /**
     * 高亮评论，并把评论及其位置交给 block
     */
    fun highlightComment(commendId: Int, block: (DynamicComment, Int) -> Unit) {
        // Sets the background flag on the first matching comment and redraws only that row; block
        // runs only when the id is found.
        val position = findCommentIndex(commendId)
        if (position != -1) {
            commentList[position].getComment()?.setComment_bg(1)
            notifyItemChanged(position)
        }
        if (position != -1) {
            block(commentList[position].comment, position)
        }
    }

    /**
     * Highlights the comment like highlightComment, then reads the row's on-screen y after the
     * next layout pass through post and sends it as a type 0 comment_scroll_event. If the row is
     * not laid out by then, nothing is posted.
     */
    fun scrollToComment(commendId: Int) {
        val position = findCommentIndex(commendId)
        if (position == -1) return
        commentList[position].getComment()?.setComment_bg(1)
        notifyItemChanged(position)
        getRecyclerView().post {
            val vh = getRecyclerView().layoutManager?.findViewByPosition(position) ?: return@post
            val loc = IntArray(2)
            vh.getLocationOnScreen(loc)
            LiveDataStore
                .getInstance()
                .getSingleEvent("comment_scroll_event", CommentScrollInfo::class.java)
                .post(
                    CommentScrollInfo(
                        0,
                        loc[1]
                    )
                )
        }
    }

    /**
     * Returns the index of the first row whose comment id matches, or -1. Load-more rows without a
     * comment are skipped, and child replies can match too because only the id is compared.
     */
    private fun findCommentIndex(commendId: Int): Int {
        var index = -1
        commentList.forEachIndexed { i, v ->
            if (v.comment != null && (commendId == v.comment.id))
                index = i
            if (index != -1) {
                return index
            }
        }

        return index
    }

    /**
     * 定位滚动条位置
     */
    fun updateScrollOffset(position: Int, scrollY: Int, isUp: Boolean) {
        // Moving down with a stored offset posts its negation to undo the earlier scroll, so a
        // stored 300 posts -300, and skips measuring; scrollOffset itself is not changed here.
        if (!isUp && -scrollOffset != 0) {
            LiveDataStore
                .getInstance()
                .getSingleEvent("comment_scroll_event", CommentScrollInfo::class.java)
                .post(
                    CommentScrollInfo(
                        1,
                        -scrollOffset
                    )
                )
            return
        }
        // Otherwise the row's window y is compared with scrollY: a row at or above it needs no
        // scroll, so the offset is 0 and nothing is posted. Example: scrollY 500 with the row at
        // 800 stores and posts 500; with the row at 400 it stores 0. A row that is not laid out
        // changes nothing.
        var scrollY = scrollY
        getRecyclerView().layoutManager?.findViewByPosition(position)?.let { v ->
            val loc = IntArray(2)
            v.getLocationInWindow(loc)
            if (loc[1] <= scrollY) {
                scrollY = 0
            }
            scrollOffset = scrollY
            if (scrollOffset != 0) {
                LiveDataStore
                    .getInstance()
                    .getSingleEvent("comment_scroll_event", CommentScrollInfo::class.java)
                    .post(
                        CommentScrollInfo(
                            1,
                            scrollY
                        )
                    )
            }
        }

    }

    /**
     * Returns the backing list itself, so callers see and affect the adapter's live data.
     */
    fun getCommentList(): LinkedList<BasePublicComment> {
        return commentList
    }

    /**
     * onItemAction receives taps with an action code; onCountChanged receives the total from
     * refreshCommentCount.
     */
    interface CommentActionListener {
        fun onItemAction(view: View?, index: Int, comment: DynamicComment?, what: Int)
        fun onCountChanged(count: Int)
    }

    /**
     * 插入子评论
     */
    fun insertChildComments(
        position: Int,
        commentId: Int,
        childCommentList: LinkedList<BasePublicComment>
    ) {
        // The first page is stored as the passed list itself and later pages are appended to it,
        // so the map holds every loaded child of that comment for collapse and delete.
        childCommentMap[commentId]?.addAll(childCommentList) ?: childCommentMap.put(commentId, childCommentList)
        // Inserting at the load-more row's index places the children above that row and pushes it
        // down. Example: row at 6 and three children, so the children take 6 to 8 and the row
        // moves to 9.
        commentList.addAll(position, childCommentList)
        notifyDataSetChanged()

    }

    /**
     * Appends a page of top comments. For each one the list gets the comment, then its recommended
     * replies, then a load-more row when comment_count is positive; an item without a comment is
     * appended alone.
     */
    fun addComments(list: List<BasePublicComment>) {
        if (list.size <= 0) return
        list.forEach {
            commentList.add(it)
            val dynamicComment = it.comment ?: return@forEach
            if (it.comment.recommend_reply != null && it.comment.recommend_reply.size > 0) {
                addChildReplies(
                    dynamicComment,
                    LinkedList(it.comment.recommend_reply)
                )
            }

            if (it.comment.comment_count > 0) {
                val loadComment =
                    BasePublicComment()
                // The load-more row starts in the show-count state at page 1 and holds the comment
                // id and its reply count.
                loadComment.type = CommentType.COMMENT_LOAD.type
                loadComment.loadComment = LoadMoreComment(
                    CommentLoadMoreType.LOAD_SHOW_NUM.type,
                    it.comment.id,
                    it.comment.comment_count,
                    1
                )
                loadMoreMap[dynamicComment.id] = loadComment
                commentList.add(loadComment)
            }

        }
        notifyDataSetChanged()


    }

    //将推荐回复插入到列表中
    private fun addChildReplies(
        dynamicComment: DynamicComment,
        replyList: LinkedList<BasePublicComment>
    ) {
        // The tag marks these as recommended replies, which removeComment files separately and
        // collapseReplies leaves in place.
        replyList.forEach {
            it.commentTag = 1
        }
        // put replaces any group stored earlier for this id.
        recommendReplyMap.put(dynamicComment.id, replyList)
        commentList.addAll(replyList)

    }

    /**
     * Applies one page of replies for the load-more row at index, the index captured when the
     * request started.
     */
    class LoadMoreResponseHandler(
        private val loadMoreComment: LoadMoreComment,
        private val adapter: PublicCommentAdapter,
        private val index: Int,
        cls: Class<DynamicCommentListResponse>
    ) : JSONHttpResponseHandler<Any>(cls) {
        override fun onFailure(throwable: Throwable) {
            super.onFailure(throwable)
        }

        override fun onSuccess(response: HttpBaseResponse) {
            response as DynamicCommentListResponse
            if (response.result == 1) {
                val data = response.data
                data?.let {
                    // The page advances on any successful response with data, even an empty one.
                    loadMoreComment.nowPage = loadMoreComment.nowPage + 1

                    // An empty page puts the row in its close state, so the next tap collapses the
                    // replies.
                    if (it.list == null || it.list.size == 0) {
                        loadMoreComment.showType = CommentLoadMoreType.LOAD_CLOSE.type
                        adapter.notifyDataSetChanged()
                        return
                    }

                    // A short page means no more replies: with pagesize 10, 7 results close the
                    // row and 10 keep it in the load-more state.
                    loadMoreComment.showType =
                        if (it.list.size < loadMoreComment.pagesize) CommentLoadMoreType.LOAD_CLOSE.type else CommentLoadMoreType.LOAD_MORE.type
                    adapter.insertChildComments(
                        index,
                        loadMoreComment.id,
                        LinkedList(it.list)
                    )
                }
            }
        }
    }

    /**
     * Requests the next page of replies for the top comment whose id the load-more row holds,
     * using the row's current page and pagesize.
     */
    private fun loadMoreReplies(index: Int, loadMoreComment: LoadMoreComment) {

        val params = AppUtils.getCommonParams()
        params["comment_id"] = loadMoreComment.id.toString()
        params["page"] = loadMoreComment.nowPage.toString()
        params["pagesize"] = loadMoreComment.pagesize.toString()
        ApiClient.get2(
            DomainConfig.prefixApiUrl("/feed/dynamic/getNewReplyCommentList"),
            RequestParams(
                params
            ),
            LoadMoreResponseHandler(
                loadMoreComment,
                this,
                index,
                DynamicCommentListResponse::class.java
            )
        )

    }

    /**
     * Returns the row to its first show-count state at page 1 and removes every paged child from
     * the list.
     */
    private fun collapseReplies(
        loadMoreComment: LoadMoreComment
    ) {
        loadMoreComment.showType = CommentLoadMoreType.LOAD_SHOW_NUM.type
        loadMoreComment.nowPage = 1
        val childList =
            childCommentMap.remove(loadMoreComment.id)
        childList?.let {
            commentList.removeAll(it)
            notifyDataSetChanged()
        }

    }

    /**
     * Ignores indexes past the end and rows without load-more data. The show-count and load-more
     * states fetch a page; the close state collapses.
     */
    private fun onLoadMoreClick(index: Int) {
        if (index > commentList.size - 1) return
        val loadMoreComment = commentList[index].loadComment
        loadMoreComment?.let {
            if (it.showType == CommentLoadMoreType.LOAD_SHOW_NUM.type
                || it.showType == CommentLoadMoreType.LOAD_MORE.type
            ) {
                loadMoreReplies(index, loadMoreComment)
            } else if (it.showType == CommentLoadMoreType.LOAD_CLOSE.type) {
                collapseReplies(loadMoreComment)
            }
        }

    }

    /**
     * 删除评论，以及与之关联的回复和加载更多项
     * @param type 1 为评论，2 为回复
     * @param position
     */
    fun removeComment(type: Int, position: Int) {
        when (type) {
            1 -> {
                // A top comment is removed with its recommended replies, paged children and
                // load-more row, all collected first so that one removeAll and one refresh are
                // enough.
                val removeList = LinkedList<BasePublicComment>()
                val comment = commentList[position]
                removeList.add(comment)
                //删除子评论或者推荐评论
                val childList = recommendReplyMap.remove(comment.comment.id)
                childList?.let {
                    removeList.addAll(it)
                }
                val childComments = childCommentMap.remove(comment.comment.id)
                childComments?.let {
                    removeList.addAll(it)
                }

                val loadMore = loadMoreMap.remove(comment.comment.id)
                loadMore?.let {
                    removeList.add(it)
                }
                commentList.removeAll(removeList)
                notifyDataSetChanged()
                refreshCommentCount()
            }

            2 -> {
                val removeList = LinkedList<BasePublicComment>()
                val comment = commentList[position]
                removeList.add(comment)
                // A reply is taken out of its own group, chosen by commentTag: tag 1 in the
                // recommended map, otherwise among the paged children.
                if (comment.commentTag == 1) {
                    val parents = recommendReplyMap[comment.comment.comment_id]
                    parents?.remove(comment)

                } else {
                    val parents = childCommentMap[comment.comment.comment_id]
                    parents?.let {
                        it.remove(comment)
                        // When the last paged child is removed, the comment's load-more row is
                        // removed as well.
                        if (it.size <= 0) {
                            loadMoreMap.remove(comment.comment.comment_id)?.let { it1 ->
                                removeList.add(it1)
                            }
                        }
                    }
                }
                commentList.removeAll(removeList)
                notifyDataSetChanged()
                // The total is fetched again from the server rather than counted down locally.
                refreshCommentCount()

            }
        }
    }

}
