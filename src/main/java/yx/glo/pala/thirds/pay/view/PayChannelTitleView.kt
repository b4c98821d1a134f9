/*
 * A pager indicator tab title that shows a payment channel's name, icon and optional tip, and
 * swaps its background between selected and unselected drawables. The binding is inflated into the
 * view itself during construction, so every callback works on that layout. The enter and leave
 * progress callbacks do nothing, so only selection changes the look.
 */
package yx.glo.pala.thirds.pay.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import app.ui.binding.ChannelTitleBinding
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import app.util.ImageLoader
import yx.glo.pala.R
import yx.glo.pala.data.bean.http.pay.WebPayItem

open class PayChannelTitleView : FrameLayout, IPagerTitleView {
    var layoutPayChannelTitleBinding: ChannelTitleBinding? = null

    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    /**
     * The shorter constructors chain here, so the binding is inflated once whichever constructor
     * is used.
     */
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        initBinding()
    }

    private fun initBinding() {
        // With attachToParent set to true, the inflated layout becomes a child of this
        // FrameLayout.
        this.layoutPayChannelTitleBinding = ChannelTitleBinding.inflate(
            LayoutInflater.from(context),
            this,
            true
        )
    }

    override fun onDeselected(index: Int, totalCount: Int) {
        this.layoutPayChannelTitleBinding?.let {
            it.container.setBackgroundResource(R.drawable.img_pay_no_select)
        }
    }

    override fun onEnter(index: Int, totalCount: Int, enterPercent: Float, leftToRight: Boolean) {}

    override fun onLeave(index: Int, totalCount: Int, leavePercent: Float, leftToRight: Boolean) {}

    override fun onSelected(index: Int, totalCount: Int) {
        this.layoutPayChannelTitleBinding?.let {
            it.container.background =
                ContextCompat.getDrawable(it.container.context, R.drawable.img_pay_select)
        }
    }

    open fun refreshView(data: WebPayItem?) {
        // A null item leaves the current name, icon and tip unchanged.
        data?.let { item ->
            this.layoutPayChannelTitleBinding?.channelName?.let {
                it.text = "" + item.channel_name
            }
            this.layoutPayChannelTitleBinding?.channelIcon?.let {
                // Two channel ids use the bundled Google Pay icon; any other channel loads its
                // icon from item.icon with a default placeholder.
                if (item.channel_pm_id == "googlepay" || item.channel_pm_id == "googlepaypkg") {
                    it.setImageResource(R.drawable.icon_google_pay)
                } else {
                    ImageLoader.loadDefaultPlaceholder(it, item.icon)
                }
            }
            // tipView is non-null only when the item has a non-empty tip and the tips view exists.
            // Otherwise the tips view is hidden and emptied, so a refresh with no tip clears one
            // shown by an earlier call.
            val tipView = if (item.tips.isNullOrEmpty()) {
                null
            } else {
                this.layoutPayChannelTitleBinding?.tips?.let {
                    it.visibility = View.VISIBLE
                    it.text = item.tips
                    it
                }
            }
            if (tipView == null) {
                this.layoutPayChannelTitleBinding?.tips?.let {
                    it.visibility = GONE
                    it.text = ""
                }
            }
        }
    }
}
