/*
 * Binds each honour-type group of the hall-of-honor list: the title text and colour, a title
 * background image, and a nested grid of medals. The background's size comes from the item's dp
 * width and height, applied in a posted runnable. Each bind gives the nested RecyclerView a new
 * 3-column grid and a HallOfHonorRechargeAdapter, passing the group's list and its
 * wide_high_ratio.
 */
package yx.glo.pala.component.my.adapter.honorlistadapter

import android.graphics.Color
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.util.ImageLoader
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import app.density.DensityUtils
import yx.glo.pala.R
import yx.glo.pala.data.bean.HonorOfModelListBean

/**
 * 荣耀殿堂列表适配器
 */
class HallOfHonorListAdapter(layoutResId: Int, data: MutableList<HonorOfModelListBean.HonorData.HonorHouseDTO.HonourTypeDTO>?) :
    BaseQuickAdapter<HonorOfModelListBean.HonorData.HonorHouseDTO.HonourTypeDTO, BaseViewHolder>(layoutResId, data) {
    /**
     * Called once per visible row. A null or malformed title_color makes Color.parseColor throw,
     * and runCatching turns that into black.
     */
    override fun convert(
        helper: BaseViewHolder?,
        item: HonorOfModelListBean.HonorData.HonorHouseDTO.HonourTypeDTO?
    ) {
        // 标题
        helper?.setTextColor(
            R.id.hall_of_honor_medal_title,
            runCatching { Color.parseColor(item?.title_color) }.getOrDefault(Color.BLACK)
        )
        helper?.setText(
            R.id.hall_of_honor_medal_title,
            item?.title
        )
        // 标题背景
        val imageView: ImageView? = helper?.getView(R.id.hall_of_honor_medal_title_bg)
        // The sizing runs later on the view's queue, after this bind returns. A null item leaves
        // the current size unchanged.
        imageView?.post {
            applyTitleBgSize(item,imageView)
        }

        ImageLoader.loadWithContext(
            imageView,
            item?.title_bgimg,
            R.drawable.game_medal_title_bg
        )

        // 子列表
        val rec: RecyclerView? = helper?.getView(R.id.hall_of_honor_rec)
        // Stops the inner grid from taking nested scroll, so scrolling stays with the outer list.
        rec?.isNestedScrollingEnabled = false
        rec?.layoutManager = GridLayoutManager(mContext, 3)
        // A recycled row replaces the previous inner adapter with one built from this item's list.
        val adapter = HallOfHonorRechargeAdapter(R.layout.adapter_honor_item, item?.list,item?.wide_high_ratio)
        rec?.adapter = adapter
    }

    companion object {

        private fun applyTitleBgSize(
            item: HonorOfModelListBean.HonorData.HonorHouseDTO.HonourTypeDTO?,
            imageView: ImageView
        ) {
            if (item == null) return
            val widthDp = item.title_bgimg_width
            val heightDp = item.title_bgimg_high
            // The cast needs the background's parent to be a ConstraintLayout; any other parent
            // type throws ClassCastException.
            val lp = imageView.layoutParams as ConstraintLayout.LayoutParams
            // Both title_bgimg_width and title_bgimg_high go through DensityUtils.dp before being
            // written as pixel layout sizes.
            lp.width = DensityUtils.dp(widthDp)
            lp.height = DensityUtils.dp(heightDp)
            imageView.layoutParams = lp

        }

    }

}
