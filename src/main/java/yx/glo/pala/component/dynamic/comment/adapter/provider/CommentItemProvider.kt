/*
 * Binds one comment row of a multi-type RecyclerView list and handles its inline translation. The
 * adapter calls convert, which passes the row's DynamicComment to bindComment; that method fills
 * the name, avatar, time, like state, divider and a timed highlight, and sends most child clicks
 * to the shared ItemChildClickListener. Translation state lives on the model itself
 * (isShowTransContent, translate_content, isTranslating), so it survives view recycling. A tap on
 * the translate text toggles between original and cached translation, or starts an HTTP request.
 * The request's handler writes the result to the model and refreshes the whole adapter, which
 * rebinds the row from that state.
 */
package yx.glo.pala.component.dynamic.comment.adapter.provider

import android.annotation.SuppressLint
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.provider.BaseItemProvider
import com.loopj.android.http.RequestParams
import com.mt.http.bean.HttpBaseResponse
import com.mt.http.net.JSONHttpResponseHandler
import http.ApiClient
import kotlinx.coroutines.Job
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import app.jump.JumpHelper
import app.urlconfig.DomainConfig
import app.util.AppUtils
import app.util.ImageLoader
import recyclerlistener.ItemChildClickListener
import sdk.SdkConfig
import view.setThrottledClick
import yx.glo.pala.R
import yx.glo.pala.component.dynamic.comment.adapter.CommentType
import yx.glo.pala.component.dynamic.comment.model.BasePublicComment
import yx.glo.pala.data.bean.UserLoginInfo
import yx.glo.pala.data.bean.dynamic.Dynamic
import yx.glo.pala.data.bean.dynamic.DynamicComment
import yx.glo.pala.data.bean.dynamic.TranslateModel
import yx.glo.pala.data.bean.http.TranslateResponse
import yx.glo.pala.widget.view.GradientTextView
import yx.glo.pala.widget.view.NicknameColorBinder
import java.util.LinkedList

/**
 * Serves rows whose view type is CommentType.COMMENT; clickListener receives clicks on the row's
 * reply, like, more and layout views.
 */
class CommentItemProvider( private val clickListener: ItemChildClickListener):BaseItemProvider<BasePublicComment, BaseViewHolder>() {


  /**
   * position is captured here and reused by click dispatch and by the divider check against the
   * next row.
   */
  @SuppressLint("SetTextI18n")
    private fun bindComment(
        holder: BaseViewHolder,
        data: DynamicComment,
        position: Int
    ) {
        val content = holder.getView<TextView>(R.id.dynamic_list_item_comment_content)
        val translate = holder.getView<TextView>(R.id.dynamic_list_item_translate)
        val comment_layout = holder.getView<ConstraintLayout>(R.id.dynamic_list_item_comment_layout)
        val reply = holder.getView<TextView>(R.id.dynamic_list_item_relay)
        val name = holder.getView<GradientTextView>(R.id.dynamic_list_item_comment_name)
        val zanLayout = holder.getView<LinearLayout>(R.id.dynamic_list_item_comment_zan_layout)
        val zanIcon = holder.getView<ImageView>(R.id.dynamic_list_item_comment_zan_img)
        val numberTv = holder.getView<TextView>(R.id.dynamic_list_item_comment_zan_num)
        val commentItem = holder.getView<View>(R.id.comment_item_layout)
        val headIv = holder.getView<ImageView>(R.id.dynamic_list_item_comment_img)
        val tvTime = holder.getView<TextView>(R.id.dynamic_list_item_time)
        val ivMore = holder.getView<ImageView>(R.id.iv_more)
        val tvP2 = holder.getView<TextView>(R.id.tv_p2)
        val viewLine = holder.getView<View>(R.id.v_line)
        val llTranslateLayout =
            holder.getView<View>(R.id.ll_translate_layout)
        val timeLayout = holder.getView<View>(R.id.time_layout)

        // One listener is shared by several child views; it reports the position from bind time,
        // not one looked up at click time.
        val onClickListener = View.OnClickListener { v: View? ->
            dispatchItemChildClick(holder, position, v!!)
        }

        name.text = data.nickname
        // A null or empty colour list falls back to a single fixed grey, so a recycled view never
        // keeps the previous row's gradient.
        if (data.nickname_colors == null || data.nickname_colors!!.isEmpty()) {
            NicknameColorBinder.applyNicknameColors(name, "#333333")
        } else {
            NicknameColorBinder.applyNicknameColors(name, data.nickname_colors)
        }

        ImageLoader.loadCircle(headIv, data.appface)
        tvTime.text = data.ctime
        reply.visibility = View.VISIBLE
        translate.visibility = View.VISIBLE
        zanLayout.visibility = View.VISIBLE

        content.text = data.content
        // Passing false only displays the current state (original or translation) and attaches the
        // toggle listener; it never starts a request.
        bindTranslation(holder, position, content, translate, data, false)

        // Comments by the logged-in user hide the reply button and the whole translation area;
        // other users' comments show them.
        if (!UserLoginInfo.getInstance().isSelf(data.uid)) {
            tvP2.visibility = View.VISIBLE
            reply.visibility = View.VISIBLE
            llTranslateLayout.visibility = View.VISIBLE
        } else {
            reply.visibility = View.GONE
            llTranslateLayout.visibility = View.GONE
            tvP2.visibility = View.GONE
        }

        tvTime.text = data.ctime
        // The time block is hidden when ctime is null or empty, for example a comment with no
        // timestamp.
        if (data.ctime != null && data.ctime!!.isNotEmpty()) {
            timeLayout.visibility = View.VISIBLE
        } else {
            timeLayout.visibility = View.GONE
        }

        comment_layout.setOnClickListener(onClickListener)
        reply.setOnClickListener(onClickListener)
        zanLayout.setOnClickListener(onClickListener)
        commentItem.setOnClickListener(onClickListener)
      ivMore.setThrottledClick(onClickListener)

        // Only zanflg 0 shows the not-liked icon; any other value, not just 1, shows the liked
        // one.
        if (data.zanflg == 0) {
            ImageLoader.loadResourceConditional(zanIcon, R.drawable.icon_comment_zan, false)
        } else {
            ImageLoader.loadResourceConditional(zanIcon, R.drawable.icon_comment_yi_zan, false)
        }
        numberTv.text = data.zan_count.toString()

        headIv.setOnClickListener { v: View? -> openCommentAuthorProfile(data, v!!) }
        name.setOnClickListener { v: View? -> openCommentReplyProfile(data, v!!) }


        // Requires the adapter's data to be a LinkedList; any other list type makes this cast
        // throw. Rows after this one are read to pick the divider.
        val listData = (holder.adapter.data as LinkedList<BasePublicComment>)
        // With 5 rows, position 4 is last, so the divider is GONE; at position 2, if row 3 is a
        // COMMENT_LOAD row, the divider is INVISIBLE and keeps its space.
        if (position >= listData.size - 1) {
            viewLine.visibility = View.GONE
        } else {
            val nextData = listData[position + 1]
            if (nextData.type != CommentType.COMMENT_LOAD.type) {
                viewLine.visibility = View.VISIBLE
            } else {
                viewLine.visibility = View.INVISIBLE
            }
        }

        // Highlight the comment for a few seconds, then clear the highlight.
        (comment_layout.getTag(R.id.dynamic_list_item_comment_layout) as? Job)?.cancel()
        // The highlight is kept only while comment_bg is 1; the else branch clears a background
        // left on a recycled view.
        if (data.comment_bg == 1) {
            val color = AppUtils.getAppColor(R.color.color_grey_f6)
            comment_layout.setBackgroundColor(color)
            // Clearing comment_bg on the data, not just the view, stops a later rebind from
            // highlighting the comment again. A rebind of the view cancels the timer it holds.
            comment_layout.setTag(R.id.dynamic_list_item_comment_layout, MainScope().launch {
                delay(3000)
                data.comment_bg = 0
                comment_layout.background = null
            })
        } else {
            comment_layout.background = null
        }
    }

    /**
     * Forwards to the external listener with the adapter, so handlers can read the row from the
     * adapter's data.
     */
    private fun dispatchItemChildClick(holder: BaseViewHolder, position: Int, v: View) {
        clickListener.onItemChildClick(holder.adapter, v, position)
    }

    /**
     * Opens the profile from an avatar tap; uid must be non-null and numeric, or toInt throws. The
     * source code passed is 12 when maxSize is 2, otherwise 8.
     */
    private fun openCommentAuthorProfile(
        innerComment: DynamicComment,
        view: View
    ) {
        JumpHelper.openUserInfoWithSource(
            mContext,
            innerComment.uid!!.toInt(),
            innerComment.appface, if (SdkConfig.getInstance().maxSize == 2) 12 else 8
        )
    }

    /**
     * Same as the avatar path, but reached from a name tap and passing 13 instead of 12 when
     * maxSize is 2.
     */
    private fun openCommentReplyProfile(
        comment: DynamicComment,
        view: View
    ) {
        JumpHelper.openUserInfoWithSource(
            mContext,
            comment.uid!!.toInt(),
            comment.appface, if (SdkConfig.getInstance().maxSize == 2) 13 else 8
        )
    }

    /**
     * Runs in one of two modes. When isClickBack is false it only shows the current state. When
     * true it toggles: with the flag off and a cached translation, it shows the translation and
     * sets the flag. With the flag off and nothing cached, it shows the loading text and requests.
     * With the flag on, it reverts to the original.
     */
    private fun bindTranslation(
        holder: BaseViewHolder,
        position: Int,
        contentTV: TextView,
        translateTV: TextView,
        model: TranslateModel,
        isClickBack: Boolean
    ) {
        // Only Dynamic and DynamicComment are handled; any other TranslateModel fails this cast.
        val localrContent: String = if (model is Dynamic) {
            model.content
        } else {
            (model as DynamicComment).content
        }
        val isShowTransContent = model.isShowTransContent
        val translateContent = model.translate_content
        if (!isClickBack) {
            // Both conditions are needed: a flag set with an empty cached text still shows the
            // original and the translate label.
            if (isShowTransContent && !TextUtils.isEmpty(translateContent)) {
                contentTV.text = translateContent
                translateTV.text = AppUtils.getString(R.string.view_original)
            } else {
                contentTV.text = localrContent
                translateTV.text = AppUtils.getString(R.string.translation_full_text)
            }
            // The tap re-enters this method in toggle mode with the same views, so the row is
            // updated in place without a rebind.
            translateTV.setOnClickListener { v: View? ->
                onTranslateClick(
                    holder,
                    position,
                    contentTV,
                    translateTV,
                    model,
                    v!!
                )
            }
        } else {
            if (!isShowTransContent) {
                if (!TextUtils.isEmpty(translateContent)) {
                    contentTV.text = translateContent
                    model.isShowTransContent = true
                    translateTV.text = AppUtils.getString(R.string.view_original)
                } else {
                    // The loading label stays until the handler refreshes the adapter and the row
                    // is rebound from the model.
                    translateTV.text = AppUtils.getString(R.string.loading)
                    requestTranslation(holder, position, localrContent, model)
                }
            } else {
                translateTV.text = AppUtils.getString(R.string.translation_full_text)
                model.isShowTransContent = false
                contentTV.text = localrContent
            }
        }
    }

    private fun onTranslateClick(
        holder: BaseViewHolder,
        position: Int,
        contentTV: TextView,
        translateTV: TextView,
        model: TranslateModel,
        v: View
    ) {
        bindTranslation(holder, position, contentTV, translateTV, model, true)
    }

    /**
     * Every callback clears isTranslating and refreshes the whole adapter. A single row is not
     * refreshed because the held holder may already show another position.
     */
    private class TranslateResponseHandler(
        private val model: TranslateModel,
        private val holder: BaseViewHolder,
        c: Class<TranslateResponse>?
    ) : JSONHttpResponseHandler<Any?>(c) {
        override fun onFailure(error: Throwable) {
            model.isTranslating = false
            holder.adapter.notifyDataSetChanged()
            AppUtils.showToast(AppUtils.getString(R.string.fail_to_net))
        }

        override fun onSuccess(data: HttpBaseResponse) {
            val rt = data as TranslateResponse
            // Success needs result 1 and a non-null output. Only then is the text cached and
            // shown. Otherwise the server message is shown as a toast and the row stays on the
            // original.
            if (rt.result == 1 && rt.data != null && rt.data.output != null) {
                model.translate_content = rt.data.output
                model.isShowTransContent = true
                model.isTranslating = false
                holder.adapter.notifyDataSetChanged()
            } else {
                model.isTranslating = false
                holder.adapter.notifyDataSetChanged()
                AppUtils.showToast(data.getMsg())
            }
        }
    }

    /**
     * isTranslating blocks duplicate requests from repeated taps. Only the handler's callbacks
     * clear it, so a request with no callback leaves translation blocked for that model.
     */
    private fun requestTranslation(
        holder: BaseViewHolder,
        position: Int,
        localrContent: String,
        model: TranslateModel
    ) {
        if (model.isTranslating) {
            return
        }
        model.isTranslating = true
        val param = AppUtils.getPublicParams()
        param["input"] = localrContent
        // Sends the current user's uid as target_uid, alongside the common parameters from
        // getPublicParams.
        param["target_uid"] = "" + UserLoginInfo.getInstance().uid

        ApiClient.get2(
            DomainConfig.prefixApiUrl(DomainConfig.TRANSLATE_PATH),
            RequestParams(param),
            TranslateResponseHandler(model, holder, TranslateResponse::class.java)
        )
    }

    /**
     * Rows whose wrapper has no comment are left unbound, so the view keeps whatever a recycled
     * holder last showed.
     */
    override fun convert(helper: BaseViewHolder, data: BasePublicComment?, position: Int) {
        if (data != null && data.comment != null) {
            bindComment(helper, data.comment!!, position)
        }
    }

    override fun viewType(): Int {
    return CommentType.COMMENT.type
}

    /**
     * Inflated for every row of this view type; bindComment expects each view id it looks up to
     * exist in this layout.
     */
    override fun layout(): Int {
        return R.layout.dynamic_list_comment_layout
    }

}
