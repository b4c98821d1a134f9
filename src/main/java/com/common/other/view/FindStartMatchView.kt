/*
 * Draws a match button that shows either a free or a paid style, an online count picked at random
 * from the range in nums, a per-minute price and a row of looping avatars. setData fills these
 * views, and startLoopAnim posts loopRunnable on the main thread every 3 seconds. Each run
 * advances the avatars, draws a new count and reschedules itself while loopRunning is true, until
 * stopLoopAvatar clears the flag and the pending post.
 */
package com.common.other.view

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import app.ui.binding.FindMatchButtonBinding
import app.util.AppUtils
import yx.glo.pala.R
import yx.glo.pala.data.bean.UserLoginInfo
import yx.glo.pala.data.bean.http.MissionStateData

class FindStartMatchView : FrameLayout {
    private val binding: FindMatchButtonBinding
    private val handler = Handler(Looper.getMainLooper())
    private val nums: MutableList<Int> = ArrayList()
    private val avatarUrls: MutableList<String> = ArrayList()
    private var loopRunning = false

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        binding = FindMatchButtonBinding.inflate(LayoutInflater.from(context), this, true)
    }

    fun setData(missionData: MissionStateData) {
        //优惠券判断
        val binding = this.binding
        // The free style needs both sex 1 and at least one coupon. Otherwise the paid background
        // is used, and the price row appears only for sex 1.
        if (UserLoginInfo.getInstance().sex == 1 && missionData.coupon_num > 0) {
            binding.clMatch.background = AppUtils.getAppDrawable(R.drawable.shape_find_match_bt_free_bg)
            binding.ivFree.visibility = View.VISIBLE
            binding.llPayLayout.visibility = View.GONE
        } else {
            binding.clMatch.background = AppUtils.getAppDrawable(R.drawable.shape_find_match_bt_pay_bg)
            binding.ivFree.visibility = View.INVISIBLE
            binding.llPayLayout.visibility = if (UserLoginInfo.getInstance().sex == 1) View.VISIBLE else View.GONE
        }
        // Cleared first so a null nums leaves the list empty, which stops later loop runs from
        // changing the count.
        nums.clear()
        if (missionData.nums != null) {
            nums.addAll(missionData.nums!!)
        }
        var i = 0
        // until excludes nums[1]: [100, 200] gives 100..199. random() throws on an empty range, so
        // the count is only drawn when nums[1] exceeds nums[0]. Otherwise, or with fewer than two
        // values, the count shows 0.
        if (nums.size >= 2 && nums[1] > nums[0]) {
            i = (nums[0] until nums[1]).random()
        }
        binding.tvMatchTips.text = String.format(AppUtils.getStringFromRes(R.string.home_find_mission_online), i)
        binding.tvPrice.text = missionData.video_txt_v3 + AppUtils.getStringFromRes(R.string.per_min)

        // 加载头像数据
        missionData.girl_face?.let {
            // A null girl_face leaves the avatars from the previous call in place.
            binding.loopAvatar.initData(it)
        }
    }

    override fun setVisibility(visibility: Int) {
        super.setVisibility(visibility)
    }

    fun startLoopAnim() {
        loopRunning = true
        // Removing the pending run first means repeated calls keep only one scheduled run.
        handler.removeCallbacks(loopRunnable)
        handler.postDelayed(loopRunnable, 3000)
    }

    fun stopLoopAvatar() {
        loopRunning = false
        handler.removeCallbacks(loopRunnable)
    }

    private val loopRunnable: Runnable = Runnable {
        try {
            binding.loopAvatar.startLoop()
            //更新数字
            if (nums.size >= 2) {
                var i = 0
                // An empty range here is caught and the count shows 0.
                try {
                    i = (nums[0] until nums[1]).random()
                } catch (e: Exception) {
                }
                binding.tvMatchTips.text = String.format(AppUtils.getStringFromRes(R.string.home_find_mission_online), i)
            }
            if (loopRunning) {
                // Posts the next run 3 seconds later. If anything above throws, this point is
                // skipped and the loop ends until startLoopAnim is called again.
                startLoopAnim()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
