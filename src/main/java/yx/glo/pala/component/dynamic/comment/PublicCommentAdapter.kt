/*
 * Keeps a flat, ordered list of comment rows for a dynamic's comment section and changes it in
 * place as the user loads, hides, adds, deletes or marks comments through network requests. A
 * top-level comment is followed by its author replies, then any loaded child comments, then a
 * load-more row, and most index arithmetic below relies on that order. Loaded children and author
 * replies are also kept in two maps keyed by the parent's comment_id, so groups can be removed
 * from the list and re-inserted. Each change ends in notifyDataSetChanged, and row clicks from the
 * three providers are sent back here through one shared click listener.
 */
package yx.glo.pala.component.dynamic.comment

import analytics.Analytics
import android.util.Log
import android.view.View
import androidx.collection.ArrayMap
import api.ApiUrls
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.MultipleItemRvAdapter
import com.loopj.android.http.RequestParams
import com.mt.http.bean.HttpBaseResponse
import com.mt.http.net.JSONHttpResponseHandler
import dialog.CommentMenuDialog
import listener.CommentItemClickListener
import net.HttpClient
import app.util.AppUtils
import java.util.LinkedList
import yx.glo.pala.R
import yx.glo.pala.component.dynamic.comment.adapter.CommentType
import yx.glo.pala.component.dynamic.comment.adapter.provider.ChildCommentProvider
import yx.glo.pala.component.dynamic.comment.adapter.provider.CommentItemProvider
import yx.glo.pala.component.dynamic.comment.adapter.provider.LoadMoreCommentProvider
import yx.glo.pala.component.dynamic.comment.model.BaseComment.AuthorInfo
import yx.glo.pala.component.dynamic.comment.model.BasePublicComment
import yx.glo.pala.data.bean.UserLoginInfo
import yx.glo.pala.data.bean.dynamic.DynamicComment
import yx.glo.pala.data.bean.dynamic.LoadMoreComment
import yx.glo.pala.data.bean.http.dynamic.DynamicCommentListResponse

/**
 * 动态详情评论适配
 */
class PublicCommentAdapter(val items: LinkedList<BasePublicComment> = LinkedList()) :
    MultipleItemRvAdapter<BasePublicComment, BaseViewHolder>(items) {
    private var authorInfo: AuthorInfo? = null
    private var menuDialog: CommentMenuDialog? = null
    private var listener: OnCommentChangeListener? = null
    /**
     * Loaded child rows for each parent comment_id. The lists stay here after their rows leave
     * items, which lets collapseChildren put them back and lets removeComment find a whole group.
     */
    private val childCommentCache = ArrayMap<Int, MutableList<BasePublicComment>>()
    /**
     * Compared with "video" only to choose which analytics event names get logged.
     */
    private var from = ""
    /**
     * Author replies (recommend_reply) for each parent comment_id, used by addReply to skip past
     * them and by removeComment to delete them with their parent.
     */
    private val authorReplyCache = ArrayMap<Int, MutableList<BasePublicComment>>()

    fun setAuthorInfo(authorInfo: AuthorInfo?) {
        this.authorInfo = authorInfo
    }

    fun getAuthorInfo(): AuthorInfo? {
        return authorInfo
    }

    fun setFrom(from: String) {
        this.from = from
    }

    /**
     * Receives comment-count changes (true for an added row, false for a removed one) and reply
     * taps on rows.
     */
    interface OnCommentChangeListener {
        fun onCountChanged(isAdd: Boolean)
        fun onReplyClick(
            view: View,
            position: Int,
            dynamicComment: DynamicComment?,
            clickView: Int
        )
    }

    fun setListener(listener: OnCommentChangeListener?) {
        this.listener = listener
    }

    /**
     * One listener shared by every provider. It sends row clicks to reply, delete, zanComment or
     * show/hide handling based on the id of the clicked view.
     */
    private val itemClickListener: CommentItemClickListener =
        object : CommentItemClickListener() {
            override fun onClick(v: View?) {}
            override fun onItemChildClick(
                adapter: BaseQuickAdapter<*, *>?,
                view: View,
                position: Int
            ) {
                // For a top-level row the analytics event is logged only when a listener is set.
                // The child-row branch below logs it even without one.
                if (view.id == R.id.comment_item_layout || view.id == R.id.dynamic_list_item_relay) {
                    if (listener != null) {
                        if (from == "video") {
                            Analytics.logEvent("community_video_comment_reply", "click")
                        } else {
                            Analytics.logEvent("community_comment_reply", "click")
                        }
                        listener?.onReplyClick(
                            view, position,
                            items[position].comment, 10010
                        )
                    }
                } else if (view.id == R.id.comment_child_item_layout || view.id == R.id.dynamic_child_list_item_relay) {
                    if (from == "video") {
                        Analytics.logEvent("community_video_comment_reply", "click")
                    } else {
                        Analytics.logEvent("community_comment_reply", "click")
                    }
                    listener?.onReplyClick(
                        view, position,
                        items[position].comment, 10010
                    )
                } else if (view.id == R.id.dynamic_list_item_delete) {
                    // The second argument picks the id to delete: 1 uses comment_id and 2 uses
                    // child_comment_id.
                    deleteItem(position, 1)
                } else if (view.id == R.id.dynamic_child_list_item_delete) {
                    deleteItem(position, 2)
                } else if (view.id == R.id.dynamic_list_item_comment_zan_layout) {
                    zanComment(position, 1, items[position].comment)
                } else if (view.id == R.id.dynamic_child_list_item_comment_zan_layout) {
                    zanComment(position, 2, items[position].comment)
                } else if (view.id == R.id.dynamic_comment_loadmore) { // 点击加载更多、展开全部、收起
                    // The load-more row either fetches the next page or shows/hides the children
                    // already loaded, depending on its counters.
                    toggleChildComments(position)
                }
            }

            override fun onItemLongClick(
                adapter: BaseQuickAdapter<*, *>?,
                view: View?,
                position: Int
            ) {
                // The menu opens only when author info is set and its author_id matches the
                // logged-in uid, ignoring case. Otherwise the long press does nothing.
                getAuthorInfo()?.run {
                    if (!author_id.equals(UserLoginInfo.getInstance().getUid().toString(), true)) {
                        return
                    }
                    view ?: return
                    if (view.id == R.id.comment_child_item_layout) {
                        showMenuDialog(position, 2)
                    } else if (view.id == R.id.comment_item_layout) {
                        showMenuDialog(position, 1)
                    }
                }
            }
        }

    init {
        // finishInitialize sets up the provider delegate, which calls registerItemProvider below,
        // so the providers exist before any row is bound.
        finishInitialize()
    }

    override fun registerItemProvider() {
        mProviderDelegate.apply {
            registerProvider(CommentItemProvider(itemClickListener))
            // 加载更多提供者
            registerProvider(LoadMoreCommentProvider(itemClickListener))
            registerProvider(ChildCommentProvider(itemClickListener))
        }
    }

    /**
     * A null row maps to view type 0, and any other row maps to its own itemType.
     */
    override fun getViewType(data: BasePublicComment?): Int {
        return data?.itemType ?: 0
    }

    /**
     * 缓存作者回复
     */
    fun addAuthorReplies(parentComment: DynamicComment, replies: MutableList<BasePublicComment>) {
        // When the parent already has cached replies, the new ones join that list. Otherwise the
        // given list object is stored as it is. In both cases the rows are added to the end of
        // items, which sits right after the parent only when the parent was the last row added.
        authorReplyCache[parentComment.comment_id]?.addAll(replies)
            ?: authorReplyCache.put(parentComment.comment_id, replies)
        items.addAll(replies)
    }

    fun addComments(comments: MutableList<BasePublicComment>) {
        // An empty batch returns at once without a refresh.
        if (comments.size <= 0) return
        comments.forEach {
            items.add(it)
            // A row with no comment is kept in the list but gets no author replies and no
            // load-more row.
            if (it.comment == null) return@forEach

            // 作者回复
            if (it.comment.recommend_reply != null && it.comment.recommend_reply.size > 0) {
                addAuthorReplies(it.comment, it.comment.recommend_reply)
            }

            // 添加子评论加载更多 按钮
            if (it.comment.comment_count > 0) {
                // Example: parent A with two recommend_reply entries and comment_count 5 gives
                // rows A, r1, r2, load-more. With comment_count 0 no load-more row is added.
                val loadMore = BasePublicComment()
                loadMore.type = CommentType.COMMENT_LOAD.type
                val loadMoreComment = LoadMoreComment(
                    1,
                    it.comment.comment_id, it.comment.comment_count,
                    0, 1
                )
                loadMoreComment.isShow = true
                loadMore.loadComment = loadMoreComment
                items.add(loadMore)
            }
        }
        notifyDataSetChanged()
    }

    /**
     * position must point to a load-more row, because loadComment is read without a null check.
     */
    private fun toggleChildComments(position: Int) {
        val loadMore = items[position]
        loadMore.loadComment.run {
            if (allNum == 0) {
                return
            }
            // While fewer children are shown than exist, a tap fetches the next page. After that,
            // taps switch between hiding and showing the cached children.
            if (allNum > showNum) {
                loadChildComments(position, this)
            } else {
                // isShow false here means every child is loaded and visible, so this tap takes
                // them out of items and marks the row as shown again.
                if (!this.isShow) {
                    this.isShow = true
                    this.data = 1
                    removeChildren(position)
                } else {
                    // This tap puts the cached children back in front of the load-more row.
                    this.isShow = false
                    collapseChildren(position)
                }
                notifyDataSetChanged()
            }
        }
    }

    fun removeChildren(position: Int) {
        val loadMore = items[position]
        loadMore.loadComment?.run {
            // The whole cached group is removed by equality. A parent with no cached children is
            // left unchanged and no refresh is made.
            val children = childCommentCache[this.comment_id]
            if (children != null) {
                items.removeAll(children)
                notifyDataSetChanged()
            }
        }
    }

    fun collapseChildren(position: Int) {
        val loadMore = items[position]
        loadMore.loadComment?.run {
            val children = childCommentCache[this.comment_id]
            if (children != null) {
                // Inserting at the load-more row's own index puts the children directly before it,
                // which keeps the parent, replies, children, load-more order.
                items.addAll(position, children)
                notifyDataSetChanged()
            }
        }
    }

    fun appendChildComments(position: Int, newData: MutableList<BasePublicComment>) {
        if (newData.size <= 0) {
            return
        }
        // Child rows are looked up in the cache by their comment_id, so the code expects each
        // child to carry its parent's comment_id. When the first row has no comment, the batch is
        // still inserted but is not cached.
        newData[0].comment?.run {
            childCommentCache[this.comment_id].also {
                it?.addAll(newData) ?: childCommentCache.put(this.comment_id, newData)
            }
        }
        // position is the load-more row's index, so this inserts the new page just above that row.
        items.addAll(position, newData)
        notifyDataSetChanged()
    }

    fun addReply(type: Int, position: Int, reply: BasePublicComment) {
        // position must be an existing index, even for type 1, which does not otherwise use it. As
        // a result, an empty list takes no reply at all.
        if (position > items.size - 1) return
        if (type == 1) { //添加评论
            // A new top-level comment goes to the top, with no load-more row and no cache entry.
            items.addFirst(reply)
            notifyDataSetChanged()
            listener?.onCountChanged(true)
        } else if (type == 2) {//回复评论
            // The row that was replied to can be a parent or a child, and both are looked up in
            // the cache by comment_id.
            val parentComment = items[position]
            val childComments = childCommentCache[parentComment.comment.comment_id]
            childComments?.run {
                // A nonzero child_comment_id means the reply target is itself a child row.
                if (parentComment.comment.child_comment_id != 0) {
                    val relativePos = this.indexOf(parentComment)
                    // Example: with three cached children and the target at cache index 1, the
                    // offset is 2, so the reply lands right after the last cached child. If the
                    // target is not in the cache, the offset is 0 and the reply goes at position.
                    val offset = if (relativePos != -1) this.size - relativePos else 0
                    this.add(reply)
                    items.add(position + offset, reply)
                } else {
                    // A reply to a parent goes after its author replies and cached children. This
                    // assumes the layout parent, author replies, children, load-more row, so that
                    // this index is the load-more row's index.
                    val authorCount = authorReplyCache[parentComment.comment.comment_id]?.size ?: 0
                    items.add(position + authorCount + childComments.size + 1, reply)
                    childComments.add(reply)
                }
            } ?: run {
                // This is the parent's first child in the cache, so the reply goes directly below
                // the parent row.
                childCommentCache.put(parentComment.comment.comment_id, mutableListOf<BasePublicComment>().apply {
                    add(reply)
                })
                items.add(position + 1, reply)
            }
            listener?.onCountChanged(true)
            notifyDataSetChanged()
        }
    }

    /**
     * position and type are those captured when the request was sent, and they are only used after
     * the server replies.
     */
    private fun requestDeleteComment(commentId: Int, position: Int, type: Int) {
        val params = AppUtils.getPublicParams()
        params["comment_id"] = commentId.toString()
        HttpClient.request(ApiUrls.getUrl("/feed/dynamic/delPublicComment"),
                RequestParams(params),
                object : JSONHttpResponseHandler<Any>(HttpBaseResponse::class.java) {

                    override fun onSuccess(response: HttpBaseResponse) {
                        // The row is removed from the list only when the server returns result 1.
                        // On a network failure a toast is shown and the list is not changed.
                        if (response.result == 1) {
                            AppUtils.showToast(response.msg)
                            removeComment(type, position)
                            menuDialog?.cancel()
                        }
                    }

                    override fun onFailure(throwable: Throwable) {
                        AppUtils.showToast(AppUtils.getString(R.string.fail_to_net))
                    }

                })
    }

    /**
     * type 1 removes a top-level comment together with its author replies, children and load-more
     * row. type 2 removes a single child row.
     */
    fun removeComment(type: Int, position: Int) {
        if (type == 1) {
            val comment = items[position]
            comment.comment?.let { comnt ->
                // 删除评论时也需要删除作者回复
                authorReplyCache[comnt.comment_id]?.also {
                    // Author replies are removed first, so that the visible children and then the
                    // load-more row come directly after the parent for the index arithmetic below.
                    items.removeAll(it)
                }
                // 去除子评论 & 添加对应的回复加载更多数目
                val children = childCommentCache[comnt.comment_id]
                // The load-more row and the parent are added to the cached list itself so that one
                // removeAll drops the whole group. That cache entry therefore keeps those two rows
                // as well.
                children?.also { childrens ->
                    if (comnt.comment_count > 0) {
                        // The load-more row is expected right after the children still in the
                        // list. It is added to the cached list so that one removeAll clears
                        // the whole group.
                        childrens.add(items[position + childrens.count { items.contains(it) } + 1])
                    }
                    childrens.add(comment)
                    items.removeAll(childrens)
                } ?: run {
                    // With no cached children, and the author replies already gone, the load-more
                    // row (if any) sits at position + 1.
                    val deleteList = mutableListOf<BasePublicComment>()
                    if (comnt.comment_count > 0) {
                        deleteList.add(items[position + 1])
                    }
                    deleteList.add(comment)
                    items.removeAll(deleteList)
                }
                notifyDataSetChanged()
                listener?.onCountChanged(false)
            }
        } else if (type == 2) {
            // position must be a child row. Its comment_id selects the parent's cache.
            val child = items[position]
            child.comment?.also {
                val childComments = childCommentCache[it.comment_id]
                // When this was the last cached child and the parent's load-more row comes next,
                // that row is removed first, while position still points to the child.
                childComments?.also { children ->
                    if (children.size <= 1 && items.getOrNull(position + 1)?.loadComment?.comment_id == it.comment_id) {
                        items.removeAt(position + 1)
                    }
                    children.remove(child)
                }
                items.removeAt(position)
                notifyDataSetChanged()
                listener?.onCountChanged(false)
            }
        }
    }


    /**
     * The delete request is sent before the analytics calls, and the events are logged right away
     * without waiting for the server.
     */
    private fun deleteItem(position: Int, type: Int) {
        if (type == 1) {
            val commentId = items[position].comment.comment_id
            requestDeleteComment(commentId, position, type)
        } else {
            val commentId = items[position].comment.child_comment_id
            requestDeleteComment(commentId, position, type)
        }

        // An extra event is logged when the deleted comment's is_author equals 1.
        items[position].comment.run {
            if (is_author == 1) {
                Analytics.logEvent("community_comment_owner_delete", "click")
            }
        }
        if (from == "video") {
            Analytics.logEvent("community_video_comment_delete", "click")
        } else {
            Analytics.logEvent("community_comment_delete", "click")
        }
    }

    private fun showMenuDialog(position: Int, type: Int) {
        // One dialog is created lazily and reused. Each call replaces its delete listener, so only
        // the latest position and type are used.
        if (menuDialog == null) {
            menuDialog = CommentMenuDialog(mContext)
        }
        menuDialog?.apply {
            setDeleteClickListener {
                if (type == 1) {
                    val commentId = items[position].comment.comment_id
                    requestDeleteComment(commentId, position, type)
                } else {
                    val commentId = items[position].comment.child_comment_id
                    requestDeleteComment(commentId, position, type)
                }

                items[position].comment.run {
                    if (is_author == 1) {
                        Analytics.logEvent("community_comment_owner_delete", "click")
                    }
                }
                if (from == "video") {
                    Analytics.logEvent("community_video_comment_delete", "click")
                } else {
                    Analytics.logEvent("community_comment_delete", "click")
                }
            }
            show()
        }
    }


    /**
     * loadMore is the same object the row holds, so the counter changes below show on the row
     * after the refresh.
     */
    private fun loadChildComments(position: Int, loadMore: LoadMoreComment) {
        val params = AppUtils.getPublicParams()
        params["comment_id"] = loadMore.comment_id.toString()
        params["page"] = loadMore.nowPage.toString()
        // Pages hold 10 children each.
        params["pagesize"] = "10"

        HttpClient.request(ApiUrls.getUrl("/feed/dynamic/getChildComment"),
                RequestParams(params), object :
                    JSONHttpResponseHandler<Any>(DynamicCommentListResponse::class.java) {
                    override fun onSuccess(response: HttpBaseResponse) {
                        response as DynamicCommentListResponse
                        if (response.result == 1
                            && response.data != null && response.data.list != null
                        ) {
                            // Example: allNum 25 and showNum 0 gives 10, 20, then 25 after three
                            // pages. isShow stays true until the last page, then turns false, so
                            // the next tap goes to hiding and showing instead of loading.
                            loadMore.nowPage = loadMore.nowPage + 1
                            loadMore.showNum = loadMore.showNum + response.data.list.size
                            loadMore.isShow = loadMore.allNum > loadMore.showNum
                            loadMore.data = 2

                            // 插入数据集

                            appendChildComments(position, response.data.list)
                        }
                    }

                    override fun onFailure(throwable: Throwable) {
                        super.onFailure(throwable)
                    }
                })
    }


    private fun zanComment(position: Int, type: Int, comment: DynamicComment) {
        val params = AppUtils.getPublicParams()
        // type 1 targets comment_id and type 2 targets child_comment_id, the same choice that
        // deleteItem makes.
        val commentId = if (type == 1) comment.comment_id else comment.child_comment_id
        params["comment_id"] = commentId.toString()

        // zanflg 0 calls zanComment, and any other value calls unzanComment.
        HttpClient.request(
                if (comment.zanflg == 0)
                    ApiUrls.getUrl("/feed/dynamic/zanComment") else ApiUrls.getUrl("/feed/dynamic/unzanComment"),
                RequestParams(params),
                object : JSONHttpResponseHandler<Any>(HttpBaseResponse::class.java) {
                    override fun onSuccess(response: HttpBaseResponse) {
                        if (response.result == 1) {
                            AppUtils.showToast(response.msg)
                            when (type) {
                                1 -> {
                                    // The change follows the zanflg read from the comment captured
                                    // at request time. The row at position is changed, so position
                                    // must still point to that comment when the reply arrives.
                                    items[position].comment?.apply {
                                        if (comment.zanflg == 0) {
                                            zanflg = 1
                                            zan_count += 1
                                        } else if (comment.zanflg == 1) {
                                            zanflg = 0
                                            zan_count -= 1
                                        }
                                        notifyDataSetChanged()
                                    }
                                }
                                2 -> {
                                    // This works the same as type 1, but reads
                                    // items[position].comment without a null check.
                                    if (comment.zanflg == 0) {
                                        items[position].comment.zanflg = 1
                                        items[position].comment.zan_count += 1
                                    } else if (comment.zanflg == 1) {
                                        items[position].comment.zanflg = 0
                                        items[position].comment.zan_count -= 1
                                    }
                                    notifyDataSetChanged()
                                }
                                else -> {

                                }
                            }

                        }
                    }

                    // Failures are only logged. The row keeps its zanflg and zan_count.
                    override fun onFailure(throwable: Throwable) {
                        Log.e("PublicCommentAdapter", "onFailure: ----$throwable")
                        super.onFailure(throwable)
                    }
                })
    }

}
