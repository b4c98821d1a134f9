/*
 * Renders the row below a comment's replies that offers to show their count, show more, or hide
 * them, choosing the label and arrow icon from the item's showType. A tap anywhere on the row goes
 * to the shared click listener with the bound position, and the v_line divider is hidden on the
 * list's last row.
 */
package yx.glo.pala.component.dynamic.comment.adapter.provider

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import app.util.AppUtils
import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.provider.BaseItemProvider
import recyclerlistener.ItemChildClickListener
import java.util.LinkedList
import yx.glo.pala.R
import yx.glo.pala.component.dynamic.comment.adapter.CommentLoadMoreType
import yx.glo.pala.component.dynamic.comment.adapter.CommentType
import yx.glo.pala.component.dynamic.comment.model.BasePublicComment
import yx.glo.pala.data.bean.dynamic.LoadMoreComment

class LoadMoreCommentProvider(private val clickListener: ItemChildClickListener):BaseItemProvider<BasePublicComment, BaseViewHolder>() {
    override fun viewType(): Int {
        return CommentType.COMMENT_LOAD.type
    }

    override fun layout(): Int {
        return R.layout.dynamic_comment_loadmore
    }

    /**
     * Items without a loadComment payload leave the recycled view unbound.
     */
    override fun convert(helper: BaseViewHolder, data: BasePublicComment?, position: Int) {
        val loadComment = data?.loadComment
        if (loadComment != null) {
            bindLoadMore(helper, loadComment, position)
        }
    }

    private fun bindLoadMore(helper: BaseViewHolder, loadMoreComment: LoadMoreComment, position: Int) {
        val loadMore: View = helper.getView(R.id.dynamic_comment_loadmore)
        val loadMoreText: TextView = helper.getView(R.id.dynamic_comment_loadmore_text)
        val loadMoreImg: ImageView = helper.getView(R.id.dynamic_comment_loadmore_img)
        val translationIcon: View = helper.getView(R.id.v_line)
        // If showType matches none of the three types, the text and icon keep whatever the
        // recycled view last showed.
        when {
            loadMoreComment.showType == CommentLoadMoreType.LOAD_SHOW_NUM.type -> {
                loadMoreImg.setImageResource(R.drawable.icon_comment_down)

                val originResId = R.string.video_comment_text_show_comment
                val originStr = mContext.getString(originResId)
                // allNum is placed into the localized format string, for example the full reply
                // count shown in the show-replies label.
                val content = String.format(originStr, loadMoreComment.allNum)
                loadMoreText.setText(content)
            }
            loadMoreComment.showType == CommentLoadMoreType.LOAD_MORE.type -> {
                loadMoreImg.setImageResource(R.drawable.icon_comment_down)
                loadMoreText.setText(AppUtils.getString(R.string.video_comment_text_show_more_comment))
            }
            loadMoreComment.showType == CommentLoadMoreType.LOAD_CLOSE.type -> {
                loadMoreText.setText(AppUtils.getString(R.string.video_comment_text_hide_comment))
                loadMoreImg.setImageResource(R.drawable.icon_comment_up)
            }
        }
        // Only the outer load-more view takes taps, and it reports the position from this bind.
        loadMore.setOnClickListener { v -> clickListener.onItemChildClick(helper.adapter, v, position) }

        val data = helper.adapter.data as LinkedList<BasePublicComment>
        // The last row hides the divider; for example, with 4 items, position 3 satisfies 3 >= 3,
        // so v_line is invisible.
        if (position >= data.size - 1) {
            translationIcon.visibility = View.INVISIBLE
        } else {
            translationIcon.visibility = View.VISIBLE
        }
    }

}
