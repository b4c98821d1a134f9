/*
 * Shows a rank as a row of digit images in one of three styles: setNumberView maps "golden",
 * "silver" or "coppery" to an internal code, and switchNum adds a 10dp by 15dp ImageView per
 * character, choosing the drawable through the matching lookup method. ImageViews are reused
 * through a pool that removeAllViews fills with the current children and switchNum draws from
 * before creating new ones. The row is cleared with removeAllViews before a new number is set;
 * otherwise the new digits are appended to the old ones.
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
 * 金银铜
 */
class HonorRankNumUserLinearLayout : LinearLayout{

    private val imagePool = ObjectPool<ImageView>(5)

    constructor(context: Context):this(context,null)

    constructor(context: Context,attrs: AttributeSet?):this(context,attrs,0)

    constructor(context: Context,attrs: AttributeSet?,defStyleAttr: Int):super(context,attrs,defStyleAttr) {

    }
    /**
     * 根据传入的字符返回对应的银色数字图片资源
     */
    private fun getSilverDigitRes(mCombo : String) : Int {
         // Only the single characters "0" to "9" map to silver drawables; anything else, including
         // "+", returns 0, which is not a drawable id, so that slot shows no image.
         return  when(mCombo) {
            "0" -> R.drawable.ag_0
            "1" -> R.drawable.ag_1
            "2" -> R.drawable.ag_2
            "3" -> R.drawable.ag_3
            "4" -> R.drawable.ag_4
            "5" -> R.drawable.ag_5
            "6" -> R.drawable.ag_6
            "7" -> R.drawable.ag_7
            "8" -> R.drawable.ag_8
            "9" -> R.drawable.ag_9
            else -> 0
        }
    }

    /**
     * Copper counterpart of getSilverDigitRes, with the same 0 fallback for anything outside "0"
     * to "9".
     */
    private fun getCopperDigitRes(mCombo : String) : Int {
         return  when(mCombo) {
            "0" -> R.drawable.cu_0
            "1" -> R.drawable.cu_1
            "2" -> R.drawable.cu_2
            "3" -> R.drawable.cu_3
            "4" -> R.drawable.cu_4
            "5" -> R.drawable.cu_5
            "6" -> R.drawable.cu_6
            "7" -> R.drawable.cu_7
            "8" -> R.drawable.cu_8
            "9" -> R.drawable.cu_9
            else -> 0
        }
    }

    /**
     * Serves the gold style with the my_rank digit drawables; unlike getRankResId in
     * HonorRankNumLinearLayout, it has no entry for "+", which returns 0 here.
     */
    private fun getMyRankDigitRes(mCombo : String) : Int {
         return  when(mCombo) {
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
        for (i in 0 until childCount) {
            // Every child must be an ImageView or the cast throws; release runs before
            // super.removeAllViews, since afterwards childCount is 0.
            imagePool.release(getChildAt(i) as ImageView)
        }
        super.removeAllViews()
    }
    /*
     * 根据传入的参数绘制相应的图片
     */
    fun setNumberView(rankNum: MutableList<String>,type:String) {
        // Any other type adds nothing: "bronze" matches no branch, so switchNum is never called.
        when(type){
            "golden"->{
                switchNum(rankNum,"gold")
            }
            "silver"->{
                switchNum(rankNum,"ag")
            }
            "coppery"->{
                switchNum(rankNum,"cu")
            }
        }
    }

    /**
     * Public, so it can be called directly with "gold", "ag" or "cu"; with any other code, each
     * image is still added, but no setImageResource call runs for it.
     */
    fun switchNum(ch: MutableList<String>,type:String) {
        if (DeviceUtils.isTablet()){
            //平板
            for (num in ch) {
                // A null from acquire means the pool had nothing to hand out, so the else branch
                // creates a fresh ImageView.
                val pooledImage=imagePool.acquire()
                if (pooledImage != null) {
                    when(type){
                        "gold"->{
                            pooledImage.setImageResource(getMyRankDigitRes(num))
                        }
                        "ag"->{
                            pooledImage.setImageResource(getSilverDigitRes(num))
                        }
                        "cu"->{
                            pooledImage.setImageResource(getCopperDigitRes(num))

                        }
                    }
                    // Slot width does not depend on the count: three digits take 30dp across and
                    // 15dp high.
                    addView(pooledImage, DensityUtils.dpToPx(10f), DensityUtils.dpToPx(15f))
                } else {
                    val image = ImageView(context)
                    when(type){
                        "gold"->{
                            image.setImageResource(getMyRankDigitRes(num))
                        }
                        "ag"->{
                            image.setImageResource(getSilverDigitRes(num))
                        }
                        "cu"->{
                            image.setImageResource(getCopperDigitRes(num))

                        }
                    }
                    addView(image, DensityUtils.dpToPx(10f), DensityUtils.dpToPx(15f))

                }

            }

        }else{
            //手机
            for (num in ch) {
                // Same selection as the tablet branch: for "ag" with ["1","0"], silver 1 and
                // silver 0 are added side by side, 20dp wide in total.
                val pooledImage=imagePool.acquire()
                if (pooledImage != null) {
                    when(type){
                        "gold"->{
                            pooledImage.setImageResource(getMyRankDigitRes(num))
                        }
                        "ag"->{
                            pooledImage.setImageResource(getSilverDigitRes(num))
                        }
                        "cu"->{
                            pooledImage.setImageResource(getCopperDigitRes(num))

                        }
                    }
                    addView(pooledImage, DensityUtils.dpToPx(10f), DensityUtils.dpToPx(15f))
                } else {
                    // No scaleType is set here, so new views keep ImageView's default.
                    val image = ImageView(context)
                    when(type){
                        "gold"->{
                            image.setImageResource(getMyRankDigitRes(num))
                        }
                        "ag"->{
                            image.setImageResource(getSilverDigitRes(num))
                        }
                        "cu"->{
                            image.setImageResource(getCopperDigitRes(num))

                        }
                    }
                    addView(image, DensityUtils.dpToPx(10f), DensityUtils.dpToPx(15f))

                }
            }

        }
    }
}
