/*
 * Builds the header for a comment list, showing one dynamic post through a DynamicProvider that
 * binds into a DynamicDetailActivity.DynamicViewHolder wrapped around one inflated layout. attach
 * adds the header at the top of a parent and binds the post, while bind rebinds without adding it.
 * refresh fetches the post again by its id and rebinds the existing holder, so attach must have
 * stored a post first. Clicks on the message area are forwarded to a single lambda set through
 * setClickListener.
 */
package yx.glo.pala.component.dynamic.comment.new0

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import com.loopj.android.http.RequestParams
import com.mt.http.bean.HttpBaseResponse
import com.mt.http.net.JSONHttpResponseHandler
import app.ui.binding.LayoutCommentHeaderDynamicBinding
import app.urlconfig.DomainConfig
import app.util.AppUtils
import dynamic.translate.DynamicProvider
import http.ApiClient
import yx.glo.pala.R
import yx.glo.pala.component.dynamic.activity.DynamicDetailActivity
import yx.glo.pala.data.bean.dynamic.Dynamic
import yx.glo.pala.data.bean.http.dynamic.DynamicDetailResponse

class DynamicCommentHeader(context: Context) {
    /**
     * The view is inflated once with no parent, and every attach and bind reuses it.
     */
    private val headerView = LayoutInflater.from(context)
        .inflate(R.layout.layout_comment_header_dynamic_layout, null, false)
    private val binding: LayoutCommentHeaderDynamicBinding = LayoutCommentHeaderDynamicBinding.bind(headerView)
    private var adapter: DynamicProvider? = null
    private var dynamic: Dynamic? = null
    private var viewHolder: DynamicDetailActivity.DynamicViewHolder? = null
    private var clickListener: (() -> Unit)? = null

    /**
     * Only the message-parent id is forwarded to clickListener, and clicks on other ids are
     * ignored; onItemClick below behaves the same way.
     */
    private fun onHeaderClick(view: View) {
        when (view.id) {
            R.id.dynamic_list_item_msg_parent -> {
                clickListener?.invoke()
            }
        }
    }

    private fun onItemClick(view: View) {
        when (view.id) {
            R.id.dynamic_list_item_msg_parent -> {
                clickListener?.invoke()
            }
        }
    }

    fun attach(parent: ViewGroup, dynamicData: Dynamic?) {
        dynamic = dynamicData
        val params = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        parent.addView(headerView, 0, params)
        // With a null post the header stays empty, with no adapter or holder, and refresh does
        // nothing because dynamic is also null.
        dynamicData?.let {
            adapter = DynamicProvider().apply {
                clickListener = View.OnClickListener {
                    onHeaderClick(it)

                }
                fromPage = 103
                detailMode = false
            }
            viewHolder = DynamicDetailActivity.DynamicViewHolder(headerView).apply {
                setDynamic(it)
                setDetailViewType(dynamicData.itemType)
            }
            // The !! assertions hold because both values were assigned just above.
            adapter!!.bindItem(viewHolder!!, dynamicData)
        }
    }

    fun refresh() {

        val params = AppUtils.getCommonParams()
        // No request is sent without a stored post. bind does not update the stored post, so the
        // request uses the id from attach or from the last refresh.
        dynamic?.let {
            params.put("dynamic_id", it.dynamic_id)
            ApiClient.get2(
                DomainConfig.prefixApiUrl(DomainConfig.constQ2),
                RequestParams(params),
                object : JSONHttpResponseHandler<DynamicDetailResponse>(DynamicDetailResponse::class.java) {
                    override fun onSuccess(response: HttpBaseResponse) {
                        response as DynamicDetailResponse
                        response.data?.let { newdynamic ->
                        this@DynamicCommentHeader.dynamic = newdynamic
                        // With no holder, rebinding is skipped but the stored post is still
                        // replaced. The adapter is non-null whenever the holder is, because both
                        // are assigned together.
                        this@DynamicCommentHeader.viewHolder?.let { holder ->
                            holder.setDynamic(newdynamic)
                            this@DynamicCommentHeader.adapter!!.bindItem(holder, newdynamic)
                        }
                        }

                    }
                })
        }
    }

    /**
     * A value of 7 gives the comment_all text followed by " (7) ", with a trailing space.
     */
    fun setCommentCount(num: Int) {
        binding.commentTitle?.text = AppUtils.getString(R.string.comment_all) + " (${num}) "
    }

    /**
     * Each call creates a new provider and holder over the same header view, and the stored post
     * is left unchanged.
     */
    fun bind(dynamicData:Dynamic?) {
        dynamicData?.let {
            adapter = DynamicProvider().apply {
                clickListener = View.OnClickListener { view ->
                    onItemClick(view)
                }
                fromPage = 103
                detailMode = false
            }
            viewHolder = DynamicDetailActivity.DynamicViewHolder(headerView).apply {
                setDynamic(it)
                setDetailViewType(dynamicData.itemType)
            }
            adapter!!.bindItem(viewHolder!!, dynamicData)
        }
    }

    /**
     * Passing null stops click forwarding.
     */
    fun setClickListener(listener: (() -> Unit)?) {
        this.clickListener = listener
    }

}
