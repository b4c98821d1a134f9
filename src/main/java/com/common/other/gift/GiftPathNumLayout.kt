/*
 * Pairs a gift thumbnail with a GiftNumLinearLayout count, and lets callers shrink both by a scale
 * factor. setGiftInfo loads the image by gift id and shows the count. Detaching from the window
 * puts both sizes back to full.
 */
package com.common.other.gift

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.ImageView
import app.urlconfig.DomainConfig
import app.util.ImageLoader
import yx.glo.pala.R
import yx.glo.pala.component.common.ScreenAdapter
import yx.glo.pala.data.bean.GiftInfo

class GiftPathNumLayout @JvmOverloads constructor(
        context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    var ivGift: ImageView
    var giftNumLayout: GiftNumLinearLayout

    init {
        LayoutInflater.from(context).inflate(R.layout.layout_path_gift_num, this, true)
        ivGift = findViewById(R.id.iv_gift)
        giftNumLayout = findViewById(R.id.gift_num_view)
    }

    /**
     * Both sizes shrink linearly with scale. At 0 the icon is widthPx(95f) square and the count
     * row is widthPx(21f) tall. At 1 they drop by widthPx(67f) and widthPx(15f).
     */
    fun changerSize(scale: Float) {
        val giftParams = ivGift.layoutParams
        giftParams.width = (ScreenAdapter.widthPx(95f) - ScreenAdapter.widthPx(67f) * scale).toInt()
        giftParams.height = (ScreenAdapter.widthPx(95f) - ScreenAdapter.widthPx(67f) * scale).toInt()
        ivGift.layoutParams = giftParams

        val giftNumParams = giftNumLayout.layoutParams
        giftNumParams.height = (ScreenAdapter.widthPx(21f) - ScreenAdapter.widthPx(15f) * scale).toInt()
        giftNumLayout.layoutParams = giftNumParams
    }

    /**
     * Restoring full sizes here means a view handed out again from the pool in
     * GiftPathAnimControlLayout does not keep an earlier scale.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // gift恢复到初始布局参数
        val giftParams = ivGift.layoutParams
        giftParams.width = ScreenAdapter.widthPx(95f)
        giftParams.height = ScreenAdapter.widthPx(95f)
        ivGift.layoutParams = giftParams

        val giftNumParams = giftNumLayout.layoutParams
        giftNumParams.height = ScreenAdapter.widthPx(21f)
        giftNumLayout.layoutParams = giftNumParams
    }


    fun setGiftInfo(gift: GiftInfo) {
       ImageLoader.loadThumbnail(ivGift,DomainConfig.getGiftImageUrl(gift.giftId.toString()),R.drawable.default_im_gift_icon)
       giftNumLayout.setNumberView(gift.giftNum)
    }
}
