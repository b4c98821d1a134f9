/*
 * Renders a helper-style chat message whose attachment carries text, an optional image and lists
 * of jump targets. updateContent reads the attachment and fills the binding created in
 * initContentView. The text gets clickable ranges from bindContentJumps, the image gets an
 * optional tap handler, and a bottom RecyclerView is filled by bindBottomJumps. Each tap path
 * wraps the activity currently on ActivityStack in a WeakReference and passes the bean's uri_type,
 * uri_param and h5_uri_param to JumpHelper.jumpWithDomainReplace. Text spans and bottom rows also
 * report the tap to MessageTracker. If binding failed, mbinding stays null and updateContent hides
 * the whole item.
 */
package yx.glo.pala.thirds.nim.business.session.viewholder

import app.analytics.events.MessageTracker
import android.graphics.Color
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import click.ClickListenerWrapper
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.common.other.view.SpannableTextBuilder
import com.cts.imageloader.CacheType
import com.cts.imageloader.ScaleType
import app.ui.binding.ItemLittleHelperBinding
import app.holder.ConfigHolder
import android.content.Context
import java.lang.ref.WeakReference
import app.jump.JumpHelper
import app.log.Logger2
import span.ColorClickableSpan
import yx.glo.pala.R
import yx.glo.pala.component.common.ActivityStack
import yx.glo.pala.component.common.ScreenAdapter
import yx.glo.pala.component.msg.session.extension.LittleHelperMesAttachment

/**
 * Chat view holder for helper messages, drawn without a bubble on a transparent background.
 */
class MsgViewHolderLittleHelperNew(view: View) : MsgViewHolderBaseNew(view) {

    /**
     * Set only by a successful initContentView; stays null after a binding failure, which sends
     * updateContent into its hide-the-item branch.
     */
    private var mbinding: ItemLittleHelperBinding? = null

    override fun updateContent() {
        val placeholder = R.drawable.common_placeholder_rec_cor8
        if (mbinding != null) {
            // Any other attachment type gives null and nothing is rebound, so the views keep
            // whatever state they had from earlier.
            val lsAttachment = message.attachment as? LittleHelperMesAttachment
            if (lsAttachment != null) {
                //先展示内容和图片
                lsAttachment.content?.takeIf { it.isNotEmpty() }?.let { content ->
                    val contentJumpList = lsAttachment.jump_data?.content_jump_list ?: mutableListOf()
                    // A missing content_jump_list means plain text with no clickable ranges; empty
                    // or null content leaves helperTitle untouched.
                    bindContentJumps(content, contentJumpList)
                }
                // The image is shown only when img_data exists and its url is non-blank; both
                // other cases set it to GONE.
                if (lsAttachment.img_data != null) {
                    val url = lsAttachment.img_data?.url
                    if (!url.isNullOrBlank()) {
                        mbinding?.helperImg?.visibility = View.VISIBLE
                        ConfigHolder.getConfig().loadImage(
                            mbinding?.helperImg!!,
                            url,
                            ScreenAdapter.widthPx(7f),
                            null,
                            placeholder,
                            placeholder,
                            CacheType.LOCAL2MEMORY,
                            ScaleType.CENTER_CROP,
                            0
                        )
                        // Taps are wired only for a non-blank uri_type; otherwise the listener is
                        // cleared and clickability turned off, so a reused holder keeps no earlier
                        // message's link.
                        if (!lsAttachment.img_data?.uri_type.isNullOrBlank()) {
                            val onClickFun = View.OnClickListener {
                                //跳转
                                openImageLink(lsAttachment, it)
                            }
                            mbinding?.helperImg?.setOnClickListener(ClickListenerWrapper(onClickFun))
                        } else {
                            mbinding?.helperImg?.setOnClickListener(null)
                            mbinding?.helperImg?.isClickable = false
                        }
                    } else {
                        mbinding?.helperImg?.visibility = View.GONE
                    }
                } else {
                    mbinding?.helperImg?.visibility = View.GONE
                }
                //再展示底部跳转列表
                lsAttachment.jump_data?.bottom_jump_list.takeIf { it.isNullOrEmpty().not() }?.let { jump_list ->
                    mbinding?.itemLine?.visibility = View.VISIBLE
                    mbinding?.helperRv?.visibility = View.VISIBLE
                    val listData = lsAttachment.jump_data?.bottom_jump_list ?: mutableListOf()
                    bindBottomJumps(listData)
                } ?: {
                    mbinding?.itemLine?.visibility = View.GONE
                    mbinding?.helperRv?.visibility = View.GONE
                }()

            }
        } else {
            Logger2.error("ViewBindingError", "mbinding is null in bindContentView for MsgViewHolderLittleHelperNew, cannot bind content.")
            // Without a binding nothing can be drawn, so the row is hidden rather than left
            // showing stale content.
            itemView.visibility = View.GONE
        }
    }

    private fun openImageLink(attachment: LittleHelperMesAttachment, view: View) {
        // The jump uses whichever activity is on top of ActivityStack at tap time, not the context
        // of the tapped view.
        val activityWeakRef = WeakReference<Context>(ActivityStack.getCurrentActivity())
        val imgJumpBean = attachment.img_data
        JumpHelper.jumpWithDomainReplace(
            activityWeakRef,
            imgJumpBean?.uri_type,
            imgJumpBean?.uri_param,
            imgJumpBean?.h5_uri_param
        )
    }

    /**
     * 内容部分的跳转设置
     */
    private fun bindContentJumps(content: String, list: List<LittleHelperMesAttachment.JumpBean>) {
        if (mbinding != null) {
            val spannableBuilder: SpannableTextBuilder = SpannableTextBuilder(rootView.context)
            spannableBuilder.appendText(content)
            // Without LinkMovementMethod the TextView would not forward touches to the
            // ClickableSpans set below.
            mbinding?.helperTitle?.movementMethod = LinkMovementMethod.getInstance()
            list.forEach {
                val start = it.index_start
                val end = it.index_end
                val jumpUrlString = it.uri_type
                val textLength = spannableBuilder.spannable.length
                // A range is accepted only if it lies inside the text and has a non-blank
                // uri_type. For "Hello world" (length 11), 6..11 is accepted; 6..12 and 3..0 are
                // skipped. start == end passes and gives an empty span.
                if (start != null && end != null && start >= 0 && end > 0 && start <= end && end <= textLength && !jumpUrlString.isNullOrBlank()) {
                    val color = parseColorOrDefault(it.color)
                    val span = JumpClickSpan(it, color)
                    // EXCLUSIVE_EXCLUSIVE keeps text inserted at either edge of the range out of
                    // the clickable span.
                    spannableBuilder.spannable.setSpan(span, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                }
            }
            mbinding?.helperTitle?.text = spannableBuilder.spannable
        }
    }

    /**
     * A null color, or one Color.parseColor rejects (such as "blue1"), falls back to the same
     * default blue, so callers always get a usable color int.
     */
    private fun parseColorOrDefault(color: String?): Int {
        return try {
            Color.parseColor(color ?: "#3584FA")
        } catch (e: IllegalArgumentException) {
            Color.parseColor("#3584FA")
        } catch (e: IndexOutOfBoundsException) {
            Color.parseColor("#3584FA")
        }
    }

    /**
     * One span per accepted jump bean, colored through parseColorOrDefault; a tap performs the
     * bean's jump and then logs it.
     */
    inner class JumpClickSpan(private val bean: LittleHelperMesAttachment.JumpBean, color: Int) : ColorClickableSpan(color) {
        override fun onClick(widget: View) {
            val activityWeakRef = WeakReference<Context>(ActivityStack.getCurrentActivity())
            JumpHelper.jumpWithDomainReplace(
                activityWeakRef,
                bean.uri_type,
                bean.uri_param,
                bean.h5_uri_param
            )
            MessageTracker.events.clickAssistantItem(bean.uri_type, bean.uri_param)
        }
    }

    /**
     * 底部跳转列表
     */
    private fun bindBottomJumps(list: List<LittleHelperMesAttachment.JumpBean>) {
        if (mbinding != null) {
            // A new layout manager and adapter are created on every bind, replacing the previous
            // list in a recycled holder.
            val layoutManager = LinearLayoutManager(rootView.context)
            mbinding?.helperRv?.layoutManager = layoutManager
            val adapter = Adapter(list)
            mbinding?.helperRv?.adapter = adapter
            // convert registers only item_layout as a clickable child, so the id check matches
            // exactly those row taps.
            adapter.setOnItemChildClickListener { adapter0, view, position ->
                val bean = adapter0.getItem(position) as LittleHelperMesAttachment.JumpBean
                if (view.id == R.id.item_layout) {
                    val activityWeakRef = WeakReference<Context>(ActivityStack.getCurrentActivity())
                    JumpHelper.jumpWithDomainReplace(
                        activityWeakRef,
                        bean.uri_type,
                        bean.uri_param,
                        bean.h5_uri_param
                    )
                    MessageTracker.events.clickAssistantItem(bean.uri_type, bean.uri_param)
                }
            }
        }
    }


    /**
     * Each row shows the bean's content (empty text for null) in its parsed color and registers
     * item_layout for child clicks handled in bindBottomJumps.
     */
    inner class Adapter(model: List<LittleHelperMesAttachment.JumpBean>) :
        BaseQuickAdapter<LittleHelperMesAttachment.JumpBean, BaseViewHolder>(R.layout.item_little_helper_t, model) {

        override fun convert(helper: BaseViewHolder, model: LittleHelperMesAttachment.JumpBean) {
            helper.getView<TextView>(R.id.item_tv).text = model.content ?: ""
            helper.getView<TextView>(R.id.item_tv).setTextColor(parseColorOrDefault(model.color))
            helper.addOnClickListener(R.id.item_layout)
        }
    }

    override fun getContentLayoutId(): Int = R.layout.item_little_helper

    /**
     * No bubble is drawn, and getLeftBubbleBackground supplies a transparent shape.
     */
    override fun isShowBubble(): Boolean {
        return false
    }

    override fun getLeftBubbleBackground(): Int {
        return R.drawable.shape_trans_bg
    }

    /**
     * Binding errors are logged and leave mbinding null instead of crashing, so updateContent can
     * hide the row.
     */
    override fun initContentView(contentView: View) {
        try {
            mbinding = ItemLittleHelperBinding.bind(contentView)
        } catch (e: ClassCastException) {
            Logger2.error("ViewBindingError", "ClassCastException binding ItemLittleHelperBinding to ${contentView::class.java.simpleName}.", e)
            mbinding = null
        } catch (e: Exception) {
            Logger2.error("ViewBindingError", "Error binding ItemLittleHelperBinding to ${contentView::class.java.simpleName}.", e)
            mbinding = null
        }
    }
}
