/*
 * Binds a helper-message attachment to a chat row made of a rich text line, an optional top image
 * and an optional list of bottom links. bindData drives the flow: it makes ranges of the content
 * text clickable, shows or hides the image, and fills a RecyclerView with the bottom entries. Each
 * click target, whether a text span, the image or a list item, calls RoomNavigator.navigate with
 * that entry's uri_type and uri_param and then tracks its own analytics event. Views are looked up
 * lazily from view once and reused on later binds.
 */
package yx.glo.pala.component.msg.session.viewholder

import android.content.Context
import android.graphics.Color
import android.text.Spannable
import android.text.method.LinkMovementMethod
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import span.ColorClickableSpan
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.common.other.view.RichTextBuilder
import com.cts.imageloader.CacheType
import com.cts.imageloader.ScaleType
import analytics.Analytics
import java.lang.ref.WeakReference
import click.ClickListenerWrapper
import navigation.RoomNavigator
import su.HelperItemClickEvent
import su.HelperSpanClickEvent
import su.HelperTopClickEvent
import wr.MsgViewHolderBase
import app.model.ImageLoader
import yx.glo.pala.R
import yx.glo.pala.component.common.ActivityStack
import app.density.DensityUtils
import yx.glo.pala.component.msg.session.extension.LittleHelperMesAttachment

/**
 * 小助手 信息栏
 */
class MsgViewHolderLittleHelper : MsgViewHolderBase() {

    /**
     * Each lookup runs on first access, which happens inside bindData, and the found view is then
     * cached for every later bind of this holder.
     */
    private val contentTv: TextView by lazy { view.findViewById<TextView>(R.id.item_helper_title) }
    private val topIv: ImageView by lazy { view.findViewById<ImageView>(R.id.item_helper_img) }
    private val recyclerView: RecyclerView by lazy { view.findViewById<RecyclerView>(R.id.item_helper_rv) }
    private val divider: View by lazy { view.findViewById<View>(R.id.item_line) }

    override fun bindData() {
        val attachment = message.attachment as LittleHelperMesAttachment
        // The content text is rebuilt when the attachment has content; otherwise it is cleared.
        if (!attachment.content.isNullOrEmpty()) {
            bindContentWithJumps(
                    attachment.content,
                    attachment.jump_data?.content_jump_list ?: ArrayList()
            )
        } else {
            contentTv.text = ""
        }
        // The image is shown only with a non-blank url. A click handler is attached only when
        // uri_type is also non-blank, and otherwise set to null so a reused row does not keep a
        // handler from an earlier message.
        if (attachment.img_data != null && !attachment.img_data?.url.isNullOrBlank()) {
            topIv.visibility = View.VISIBLE
            ImageLoader.instance().load(
                    topIv, attachment.img_data?.url, DensityUtils.dp2px(7f),
                    null,
                    R.drawable.common_placeholder_rec_cor8,
                    R.drawable.common_placeholder_rec_cor8,
                    CacheType.LOCAL2MEMORY, ScaleType.CENTER_CROP, 0
            )

            if(!attachment.img_data?.uri_type.isNullOrBlank()){
                topIv.setOnClickListener(ClickListenerWrapper ( View.OnClickListener {
                    onTopImageClick(attachment,it)
                }))
            } else {
                topIv.setOnClickListener(null)
            }

        } else {
            topIv.visibility = View.GONE
        }

        // A null or empty bottom list hides both the divider and the list; otherwise a new layout
        // manager and adapter are installed on every bind.
        if (attachment.jump_data?.bottom_jump_list.isNullOrEmpty()) {
            divider.visibility = View.GONE
            recyclerView.visibility = View.GONE
        } else {
            divider.visibility = View.VISIBLE
            recyclerView.visibility = View.VISIBLE
            initBottomJumps(attachment.jump_data?.bottom_jump_list ?: ArrayList())
        }
    }

    private fun onTopImageClick(attachment: LittleHelperMesAttachment, view: View) {
        // The context is the top activity from ActivityStack, held through a WeakReference, not
        // this holder's own context.
        RoomNavigator.navigate(
                WeakReference<Context>(ActivityStack.topActivity()),
                attachment.img_data?.uri_type,
                attachment.img_data?.uri_param)
        Analytics.track(HelperTopClickEvent())
    }

    private fun initBottomJumps(bottomJumpList: List<LittleHelperMesAttachment.JumpBean>) {
        val m = LinearLayoutManager(context)
        recyclerView.layoutManager = m
        val adapter = Adapter(bottomJumpList)
        recyclerView.adapter = adapter
        // Only taps on item_layout, the child registered in convert, navigate; position indexes
        // the adapter's own copy of the list.
        adapter.setOnItemChildClickListener { adapter, view, position ->
            val bean = adapter.getItem(position) as LittleHelperMesAttachment.JumpBean
            if (view.id == R.id.item_layout){
                RoomNavigator.navigate(
                        WeakReference(context),
                        bean.uri_type,
                        bean.uri_param
                )
                Analytics.track(HelperItemClickEvent(bean.content ?: ""))
            }
        }
    }

    inner class Adapter(model: List<LittleHelperMesAttachment.JumpBean>)
        : BaseQuickAdapter<LittleHelperMesAttachment.JumpBean, BaseViewHolder>(R.layout.item_little_helper_t, model) {
        override fun convert(helper: BaseViewHolder, model: LittleHelperMesAttachment.JumpBean) {
            helper.getView<TextView>(R.id.item_tv).text = model.content ?: ""
            // A missing color falls back to #3584FA, and a string Color.parseColor cannot read
            // makes it throw.
            helper.getView<TextView>(R.id.item_tv).setTextColor(Color.parseColor(model.color ?: "#3584FA"))
            helper.addOnClickListener(R.id.item_layout)
        }
    }

    private fun bindContentWithJumps(content: String?, contentJumpList: List<LittleHelperMesAttachment.JumpBean>) {
        // Each span is set on the object returned by builder.build(), and the result of a final
        // build() call becomes the text view's text.
        val builder = RichTextBuilder(context)
        builder.setText(content)
        // Without LinkMovementMethod the clickable spans would not receive taps.
        contentTv.movementMethod = LinkMovementMethod.getInstance()

        contentJumpList.forEach {
            val start = it.index_start
            val end = it.index_end
            // An entry is skipped unless both indices are present, start is at least 0, end is
            // above 0 and uri_type is non-blank. With the exclusive end, start 2 and end 6 make
            // characters 2 to 5 clickable.
            if (start != null && end != null && start >= 0 && end > 0 && !it.uri_type.isNullOrBlank()) {
                builder.build().setSpan(
                        JumpClickableSpan(
                                it,
                                Color.parseColor(it.color
                                        ?: "#3584FA")
                        ),
                        start, end,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }
        }
        contentTv.text = builder.build()
    }

    class JumpClickableSpan(private val bean: LittleHelperMesAttachment.JumpBean, color: Int) : ColorClickableSpan(color) {
        /**
         * A tap on a span navigates the same way as the top image and logs the entry's content, or
         * an empty string when it is null.
         */
        override fun onClick(widget: View) {
            RoomNavigator.navigate(
                    WeakReference<Context>(ActivityStack.topActivity()),
                    bean.uri_type,
                    bean.uri_param
            )
            Analytics.track(HelperSpanClickEvent(bean.content ?: ""))
        }
    }

    override fun shouldShowHeader() = false
    override fun getLayoutRes() = R.layout.item_little_helper
    override fun getBackgroundRes() = R.drawable.shape_trans_bg
    /**
     * Nothing is released on recycle, so the cached views and their listeners stay with the
     * holder.
     */
    override fun onRecycle() {
    }
}
