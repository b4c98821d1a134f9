/*
 * Shows a gift luck progress card: a bar whose fill width follows a percentage, a reward icon and
 * title, and a flipper that alternates between a win tip and a reward tip. setLuckProgress pushes
 * a GiftLuckProgress into these views, and a status of 1 switches the card from progress mode to a
 * go state. setVisibility starts or stops the bar animation and the flipping along with the view's
 * visibility.
 */
package com.common.other.gift

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.cts.imageloader.CacheType
import com.cts.imageloader.ScaleType
import databinding.GiftSuperLuckBinding
import app.model.ImageLoader
import yx.glo.pala.R
import app.density.DensityUtils
import yx.glo.pala.data.bean.GiftLuckProgress

class GiftSuperLuckView : FrameLayout {
    private lateinit var viewBinding: GiftSuperLuckBinding
    private lateinit var ivCoin: ImageView
    private lateinit var tvCoin: TextView
    var mGiftLuckProgress: GiftLuckProgress? = null

    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        viewBinding = GiftSuperLuckBinding.inflate(LayoutInflater.from(context), this, true)
        // Both tip layouts are inflated without a parent, so their inner views are reached through
        // these local references before the layouts are added to the flipper.
        val rlTips = LayoutInflater.from(context).inflate(R.layout.layout_luck_progress_tip, null)
        ivCoin = rlTips.findViewById(R.id.iv_coin)
        tvCoin = rlTips.findViewById(R.id.tv_coin)

        val winTips = LayoutInflater.from(context).inflate(R.layout.layout_luck_win_tip, null)
        // The win tip is added first, so it is the first child shown; the two children then
        // alternate every 2000 ms.
        viewBinding.flipper.apply {
            addView(winTips)
            addView(rlTips)
            flipInterval = 2000
            isAutoStart = true
        }
    }


    fun setLuckProgress(giftOtherCfg: GiftLuckProgress) {
        mGiftLuckProgress = giftOtherCfg
        // Fall back to 108dp while the track has not been measured yet
        val width: Int = if (viewBinding.viewProgressBg.measuredWidth == 0) {
            DensityUtils.dp2px(108f)
        } else {
            viewBinding.viewProgressBg.measuredWidth
        }
        // Throws a NullPointerException if current_progress is null, so callers must always supply
        // it.
        val current_progress = giftOtherCfg.current_progress!!
        // The fill width is the track width scaled by current_progress out of 100.
        val w = width * (current_progress / 100)
        val params: ConstraintLayout.LayoutParams =
            viewBinding.viewProgress.layoutParams as ConstraintLayout.LayoutParams
        // Status 1 collapses the fill to zero width, which matches the go state set below.
        params.width = if (giftOtherCfg.status != 1) w.toInt() else 0
        viewBinding.viewProgress.layoutParams = params
        giftOtherCfg.reward_cell?.apply {
            ImageLoader.getInstance().load(
                ivCoin, icon, null, null, null,
                CacheType.LOCAL2MEMORY, ScaleType.CENTER_CROP, 0
            )
            tvCoin.text = title
        }
        if (giftOtherCfg.status != 1) {
            viewBinding.ivLuck.setImageResource(R.drawable.img_super_luck)
            viewBinding.tvProgress.text = giftOtherCfg.current_progress_title
            viewBinding.tvProgress.visibility = VISIBLE
            viewBinding.viewGo.visibility = GONE
        } else {
            viewBinding.ivLuck.setImageResource(R.drawable.img_luck_go)
            viewBinding.tvProgress.visibility = GONE
            viewBinding.viewGo.visibility = VISIBLE
        }
    }

    /**
     * Keeps the bar animation and the flipper running only while the view is VISIBLE; both
     * INVISIBLE and GONE stop them.
     */
    override fun setVisibility(visibility: Int) {
        super.setVisibility(visibility)
        if (visibility == VISIBLE) {
            viewBinding.viewProgress.playAnimation()
            viewBinding.flipper.startFlipping()
        } else {
            viewBinding.viewProgress.cancelAnimation()
            viewBinding.flipper.stopFlipping()
        }
    }

}
