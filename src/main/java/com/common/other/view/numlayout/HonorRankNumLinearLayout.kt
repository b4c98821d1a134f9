/*
 * Shows a rank as a horizontal row of digit images: setNumberView takes one string per character
 * and adds a fixed-size ImageView for each, choosing the drawable through getRankResId. ImageViews
 * are reused through a pool that removeAllViews fills with the current children and setNumberView
 * draws from before creating new ones. Callers clear the row with removeAllViews before setting a
 * new number; otherwise the new images are appended after the old ones.
 */
package com.common.other.view.numlayout

import android.content.Context
import android.util.AttributeSet
import android.widget.ImageView
import android.widget.LinearLayout
import app.density.DensityUtils
import app.util.DeviceUtils
import yx.glo.pala.R
import pool.ObjectPool

/**
 * 用图片显示荣耀排名数字
 */
class HonorRankNumLinearLayout : LinearLayout{

    /**
     * Shared by removeAllViews, which releases children into it, and setNumberView, which acquires
     * from it.
     */
    private val imagePool = ObjectPool<ImageView>(5)

    constructor(context: Context):this(context,null)

    constructor(context: Context,attrs: AttributeSet?):this(context,attrs,0)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int):super(context,attrs,defStyleAttr) {

    }
    /**
     * 根据传入的字符返回对应的数字图片资源
     */
    private fun getRankResId(mCombo : String) : Int {
         // Each list entry is matched as a whole string, so "12" or any other text returns 0,
         // which is not a drawable id, and that slot is left without an image.
         return  when(mCombo) {
            "+" -> R.drawable.my_rank_add
            "0" -> R.drawable.my_rank_0
            "1" -> R.drawable.my_rank_1
            "2" -> R.drawable.my_rank_2
            "3" -> R.drawable.my_rank_3
            "4" -> R.drawable.my_rank_4
            "5" -> R.drawable.my_rank_5
            "6" -> R.drawable.my_rank_6
            "7" -> R.drawable.my_rank_7
            "8" -> R.drawable.my_rank_8
            "9" -> R.drawable.my_rank_9
            else -> 0
        }
    }

    override fun removeAllViews() {
        // Every child must be an ImageView or the cast throws; release runs before
        // super.removeAllViews because afterwards childCount is 0 and nothing would reach the
        // pool.
        for (i in 0 until childCount) {
            imagePool.release(getChildAt(i) as ImageView)
        }
        super.removeAllViews()
    }


    /*
     * 根据传入的参数绘制相应的图片
     */
    fun setNumberView(rankNum: MutableList<String>) {
        // Three or more characters narrow each slot to 8dp instead of 10dp: "1","2","3" takes 24dp
        // in total, "4","5" takes 20dp; height stays 15dp either way.
        var mTabletSize= 10
         if (rankNum.size>=3){
             mTabletSize=8
         }else{
             mTabletSize=10
         }
        if (DeviceUtils.isTablet()){
            //平板
            for (num in rankNum) {
                val pooledImage=imagePool.acquire()
                if (pooledImage != null) {
                    pooledImage.setImageResource(getRankResId(num))
                    // scaleType is set again because a pooled view may still carry settings from
                    // its earlier use.
                    pooledImage.scaleType= ImageView.ScaleType.CENTER_INSIDE // 保持图片原始大小
                    addView(pooledImage, DensityUtils.dpToPx(mTabletSize.toFloat()), DensityUtils.dpToPx(15f))
                } else {
                    val image = ImageView(context)
                    image.scaleType= ImageView.ScaleType.CENTER_INSIDE // 保持图片原始大小
                    image.setImageResource(getRankResId(num))
                    addView(image, DensityUtils.dpToPx(mTabletSize.toFloat()), DensityUtils.dpToPx(15f))
                }

            }

        }else{
            //手机
            for (num in rankNum) {
                val pooledImage=imagePool.acquire()
                if (pooledImage != null) {
                    pooledImage.setImageResource(getRankResId(num))
                    pooledImage.scaleType= ImageView.ScaleType.CENTER_INSIDE // 保持图片原始大小
                    addView(pooledImage, DensityUtils.dpToPx(mTabletSize.toFloat()), DensityUtils.dpToPx(15f))
                } else {
                    val image = ImageView(context)
                    image.scaleType= ImageView.ScaleType.CENTER_INSIDE // 保持图片原始大小
                    image.setImageResource(getRankResId(num))
                    addView(image, DensityUtils.dpToPx(mTabletSize.toFloat()), DensityUtils.dpToPx(15f))
                }
            }

        }
    }
}
