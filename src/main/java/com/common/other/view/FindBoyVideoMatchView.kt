/*
 * Shows a looping horizontal carousel of girl faces, with the centered face's name, flag, age and
 * popularity badge, plus a video match button, a filter button and a refresh button whose look
 * depends on the logged-in user's sex and coupon count. The constructor fills the face list from
 * an MMKV cache or from placeholders, then builds the adapter and a CarouselLayoutManager whose
 * selection callback runs bindFace to move currentIndex and refresh the labels. setData swaps in
 * server faces and schedules auto-scrolling. The scrolling and attached flags together decide when
 * the recycler's start runs, across startScroll, stopScroll and the window attach callbacks.
 * Clicks leave through MatchClickListener with the current face's uid and appface.
 */
package com.common.other.view

import android.content.Context
import android.util.AttributeSet
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import app.ui.binding.BoyMatchPagerBinding
import com.chad.library.adapter.base.BaseQuickAdapter
import app.analytics.events.HomeEvents
import ui.colors.AvatarLoader
import click.ClickListenerWrapper
import app.log.Logger2
import prefs.PrefsManager
import app.util.AppUtils
import app.util.GsonUtil
import yx.glo.pala.R
import yx.glo.pala.component.find.adapter.MatchListAdapter
import yx.glo.pala.component.find.dialog.MatchFilterCardDialog
import com.welviren.component.find.view.automatch.CarouselLayoutManager
import com.welviren.component.find.view.automatch.CarouselScaleTransformer
import yx.glo.pala.data.bean.UserLoginInfo
import yx.glo.pala.data.bean.http.MissionResponse.MissionData
import yx.glo.pala.data.bean.http.MissionResponse.MissionGirlFace
import yx.glo.pala.widget.view.NicknameColorBinder

class FindBoyVideoMatchView : ConstraintLayout {
    private val binding: BoyMatchPagerBinding
    /**
     * Holds the carousel items. setData and loadCachedFaces change its contents in place and then
     * notify the adapter, and the click handlers read it by index.
     */
    private val girlFaces: MutableList<MissionGirlFace> = ArrayList()
    private val adapter: MatchListAdapter
    private var matchListener: MatchClickListener? = null
    /**
     * Set by setCouponNum to "0" when coupons remain, or to the given price otherwise. It keeps
     * its last value when the user's sex is not 1.
     */
    private var couponPrice: String = ""

    // 自动滑动控制相关
    private var currentIndex = 0
    /**
     * Records that scrolling was requested, even while detached, so that onAttachedToWindow and
     * the delayed start in setData can honour it later.
     */
    private var scrolling = false // 是否在滑动
    private var attached = false // 是否在附着到窗口状态

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        binding = BoyMatchPagerBinding.inflate(LayoutInflater.from(context), this, true)
        binding.homeFindMatchPriceLayout.visibility = if (UserLoginInfo.getInstance().sex == 1) View.VISIBLE else View.GONE
        binding.homeGirlRefresh.visibility = if (UserLoginInfo.getInstance().sex == 1) View.VISIBLE else View.GONE
        //视频匹配按钮
        binding.llHeadVideo.setOnClickListener { view: View? ->
            if (matchListener != null) {
                // The match button sends empty uid and appFace, which tells the listener apart
                // from a face click on the same callback.
                matchListener!!.onChildClick(view!!, "", "")
            }
        }
        //过滤
        binding.homeMatchFilterCard.setOnClickListener(ClickListenerWrapper {
            MatchFilterCardDialog(context, 0, 0, "", null).show()
            HomeEvents.reportFilterTabClick(1)
        })
        //换一批
        binding.homeGirlRefresh.setOnClickListener(ClickListenerWrapper { view: View? ->
            if (matchListener != null) {
                matchListener!!.onRefresh()
            }
            HomeEvents.reportTopRecommendRefresh()
        })
        //点击热度
        binding.itemPopularityNumLayout.setOnClickListener(ClickListenerWrapper {
            // getOrNull returns early when the list is shorter than currentIndex, for example
            // after setData shrinks it, so no click is reported.
            val missionGirlFace = girlFaces.getOrNull(currentIndex) ?: return@ClickListenerWrapper
            if (matchListener != null) {
                matchListener!!.onChildClick(
                    binding.itemPopularityNumLayout,
                    missionGirlFace.uid ?: "",
                    missionGirlFace.appface ?: ""
                )
            }
        })
        //点击姓名
        binding.itemNameLayout.setOnClickListener(ClickListenerWrapper {
            val missionGirlFace = girlFaces.getOrNull(currentIndex) ?: return@ClickListenerWrapper
            if (matchListener != null) {
                matchListener!!.onChildClick(
                    binding.itemPopularityNumLayout,
                    missionGirlFace.uid ?: "",
                    missionGirlFace.appface ?: ""
                )
            }
        })
        // Must run before the adapter and the recycler are built, so the carousel has cached or
        // placeholder items on its first layout.
        loadCachedFaces()
        //初始化适配器
        this.adapter = MatchListAdapter(R.layout.rec_match_view, girlFaces)
        //初始化列表
        this.setupRecyclerView()
        //点击子头像
        adapter.setOnItemChildClickListener { adapter: BaseQuickAdapter<*, *>, view: View?, position: Int ->
            val girlFace = girlFaces.getOrNull(position) ?: return@setOnItemChildClickListener
            if (matchListener != null) {
                matchListener!!.onChildClick(view!!, girlFace.uid ?: "", girlFace.appface ?: "")
            }
        }
    }

    /**
     * Exposes the match button for callers that need it directly, for example to place or animate
     * it.
     */
    val matchBt: LinearLayout
        get() = binding.llHeadVideo

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        this.attached = true

        // 如果是滑动的，继续滑动
        if (scrolling) {
            binding.tvVideoRecyclerView.start()
        }
        Logger2.debug("FindBoyVideoMatchView", "onAttachedToWindow")
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        attached = false
        scrolling = false
        stopScroll()
        // 清理LayoutManager的handler
        val layoutManager = binding.tvVideoRecyclerView.layoutManager
        if (layoutManager is CarouselLayoutManager) {
            // Clears callbacks still pending in the layout manager so they don't fire after the
            // view has left the window.
            layoutManager.clearHandlers()
        }

        Logger2.debug("FindBoyVideoMatchView", "onDetachedFromWindow - stop scroll and clear handlers")
    }

    /**
     * Free state: num 3 shows the free label followed by "x3" and the lottie view, and hides the
     * price icon. Paid state: it shows the price and icon, and the price layout only when
     * isShowPrice is true. This also writes homeFindMatchCount, as setData does, so whichever runs
     * last decides that text.
     */
    fun setCouponNum(num: Int, price: String, isShowPrice: Boolean) {
        val binding = this.binding
        if (UserLoginInfo.getInstance().sex == 1) {
            binding.homeMatchFilterCard.visibility = View.VISIBLE
            if (num > 0) {
                binding.homeFindMatchPriceLayout.visibility = View.VISIBLE
                binding.llHeadVideo.setBackgroundResource(R.drawable.ic_home_match_free_bt)
                binding.homeFindMatchCount.text = AppUtils.getStringFromRes(R.string.home_match_free) + "x" + num
                binding.homeFindMatchIcon.visibility = View.GONE
                binding.homeFindMatchMin.visibility = View.GONE
                binding.llHeadVideoLottie.visibility = View.VISIBLE
                couponPrice = "0"
            } else {
                if (isShowPrice) {
                    binding.homeFindMatchPriceLayout.visibility = View.VISIBLE
                } else {
                    binding.homeFindMatchPriceLayout.visibility = View.GONE
                }
                binding.llHeadVideo.setBackgroundResource(R.drawable.ic_home_match_bt)
                binding.homeFindMatchCount.text = price
                binding.homeFindMatchIcon.visibility = View.VISIBLE
                binding.homeFindMatchMin.visibility = View.VISIBLE
                binding.llHeadVideoLottie.visibility = View.INVISIBLE
                couponPrice = price
            }
        } else {
            // For any sex other than 1, only the filter and the background change, and the price
            // and count views are left as they were.
            binding.homeMatchFilterCard.visibility = View.GONE
            binding.llHeadVideo.setBackgroundResource(R.drawable.bg_home_bt_avmatch)
        }
    }

    fun setData(missionData: MissionData?) {
        // A null response leaves the current faces, labels and scroll state unchanged.
        if (missionData == null) return
        //数据不为空
        binding.homeFindMatchCount.text = missionData.video_txt_v3
        binding.homeFindMatch.text = if (UserLoginInfo.getInstance().sex == 1) {
            AppUtils.getStringFromRes(R.string.home_find_video_match)
        } else {
            AppUtils.getStringFromRes(R.string.go_to_video)
        }
        girlFaces.clear()
        girlFaces.addAll(missionData.girl_face)
        adapter.notifyDataSetChanged()

        // Needs at least four faces. It then shows the third one, index 2, matching where the
        // carousel starts. With three or fewer, the labels and currentIndex keep their previous
        // values.
        if (missionData.girl_face.size > 3) {
            //使用第三个
            val face = missionData.girl_face[2]
            binding.tvVideoUserName.visibility = View.VISIBLE
            binding.tvVideoUserName.text = face.nickName
            if (!face.nickname_colors.isNullOrEmpty()) {
                NicknameColorBinder.applyNicknameColors(binding.tvVideoUserName, face.nickname_colors)
            } else {
                NicknameColorBinder.applyNicknameColors(binding.tvVideoUserName, "#333333")
            }
            AvatarLoader.getLoader().loadObjectAdvanced(binding.tvVideoUserFlag, face.flag)
            AppUtils.bindAgeView(binding.tvVideoUserAge, face.sex, face.age)
            setPopularityNum(face)
            //使用第三个
            currentIndex = 2
        }

        // 延迟启动滚动
        binding.tvVideoRecyclerView.post {
            binding.tvVideoRecyclerView.postDelayed({
                // 根据这个来设置循环的个数
                binding.tvVideoRecyclerView.setScrollNum(girlFaces.size)
                //滑动中且已附着到窗口时开始滚动
                if (scrolling && attached) {
                    binding.tvVideoRecyclerView.start()
                }
            }, 300)
        }
    }

    fun setOnMatchClickListener(listener: MatchClickListener) {
        this.matchListener = listener
    }

    //设置顶部话题文字
    fun setTopData(greet: String, topicText: String, hourImg: String) {
        binding.tvVideoTopIconTopic.text = topicText
    }

    //开始滑动（供外部控制）
    fun startScroll() {
        // The flag is set even when detached, so the scroll begins once the view is attached.
        scrolling = true
        Logger2.debug("测试滑动卡顿", "startScroll()")
        if (attached) {
            binding.tvVideoRecyclerView.start()
        }
    }

    //停止滑动（供外部控制）
    fun stopScroll() {
        scrolling = false
        binding.tvVideoRecyclerView.stop()
    }

    private fun loadCachedFaces() {
        // Any cached JSON with a non-null girl_face list is used as is, even an empty one. A
        // missing string, blank JSON, a parse error or a null list falls through to the
        // placeholders.
        val json = PrefsManager.getInstance().getMmkv().decodeString("cache_home_match_appface")
        if (!json.isNullOrEmpty()) {
            try {
                val data = GsonUtil.fromJsonDefault(json, MissionData::class.java)
                if (data?.girl_face != null) {
                    girlFaces.addAll(data.girl_face)
                    return
                }
            } catch (e: Exception) {
                Log.e("FindBoyView", "解析缓存失败", e)
            }
        }
        // 添加占位数据
        for (i in 0..4) {
            girlFaces.add(MissionGirlFace("", "", "", "", ""))
        }
    }

    private fun setupRecyclerView() {
        val recyclerView = binding.tvVideoRecyclerView
        // The third argument turns on infinite looping, so scrolling wraps around past the last
        // face.
        val layoutManager = CarouselLayoutManager(context, RecyclerView.HORIZONTAL, true) // 开启无限循环
        //设置放大镜效果
        layoutManager.setTransformer(CarouselScaleTransformer())
        //设置最大可见项数量
        layoutManager.setMaxVisibleItems(2)
        // 设置centered move监听
        layoutManager.setOnItemSelectedListener { position: Int -> bindFace(layoutManager, this@FindBoyVideoMatchView, position) }
        recyclerView.setLayoutManager(layoutManager)
        recyclerView.setAdapter(adapter)
        //禁用动画
        val animator = recyclerView.itemAnimator
        if (animator is SimpleItemAnimator) {
            animator.supportsChangeAnimations = false
        }
        val itemAnimator = recyclerView.itemAnimator
        itemAnimator?.addDuration = 0L
        itemAnimator?.changeDuration = 0L
        itemAnimator?.moveDuration = 0L
        itemAnimator?.removeDuration = 0L
    }

    private fun setPopularityNum(missionData: MissionGirlFace) {
        // Bands are 2000 and up for level 3, 600–1999 for level 2, and 1–599 for level 1. For
        // example, 750 gets the level 2 background, icon and colour. A score of 0 or below hides
        // the badge with INVISIBLE, so it still takes up space.
        if (missionData.total_score >= 2000) {
            //设置第三个流行度
            binding.itemPopularityNumLayout.visibility = View.VISIBLE
            binding.itemPopularityNumLayout.setBackgroundResource(R.drawable.bg_item_popularity_mark3)
            binding.itemPopularityNumIcon.setImageResource(R.drawable.ic_item_popularity_lv3)
            binding.itemPopularityNumT.setTextColor(AppUtils.getAppColor(R.color.item_popularity_t_lv3))
            binding.itemPopularityNumT.text = missionData.total_score.toString() + ""
        } else if (missionData.total_score >= 600 && missionData.total_score < 2000) {
            //设置第二个流行度
            binding.itemPopularityNumLayout.visibility = View.VISIBLE
            binding.itemPopularityNumLayout.setBackgroundResource(R.drawable.bg_item_popularity_mark2)
            binding.itemPopularityNumIcon.setImageResource(R.drawable.ic_item_popularity_lv2)
            binding.itemPopularityNumT.setTextColor(AppUtils.getAppColor(R.color.item_popularity_t_lv2))
            binding.itemPopularityNumT.text = missionData.total_score.toString() + ""
        } else if (missionData.total_score > 0) {
            //设置第一个流行度
            binding.itemPopularityNumLayout.visibility = View.VISIBLE
            binding.itemPopularityNumLayout.setBackgroundResource(R.drawable.bg_item_popularity_mark1)
            binding.itemPopularityNumIcon.setImageResource(R.drawable.ic_item_popularity_lv1)
            binding.itemPopularityNumT.setTextColor(AppUtils.getAppColor(R.color.item_popularity_t_lv1))
            binding.itemPopularityNumT.text = missionData.total_score.toString() + ""
        } else {
            //隐藏显示
            binding.itemPopularityNumLayout.visibility = View.INVISIBLE
        }
    }

    // 匹配点击的监听者
    interface MatchClickListener {
        fun onRefresh()
        fun onChildClick(view: View, uid: String, appFace: String)
    }

    companion object {
        /**
         * Skips work once the layout manager has left the window, since a selection can arrive
         * after detach. An out-of-range position is ignored. Errors from the flag image load are
         * logged so they don't stop the age and popularity updates.
         */
        private fun bindFace(layoutManager: CarouselLayoutManager, carView: FindBoyVideoMatchView, position: Int) {
            if (!layoutManager.isAttachedToWindow()) {
                Logger2.warn("FindBoyVideoMatchView", "View detached, skip loading image at position " + position)
                return
            }
            val girlFaces = carView.girlFaces
            val face = girlFaces.getOrNull(position) ?: return
            carView.currentIndex = position

            // 更新UI
            carView.binding.tvVideoUserName.visibility = View.VISIBLE
            carView.binding.tvVideoUserName.text = face.nickName
            if (layoutManager.isAttachedToWindow()) {
                try {
                    AvatarLoader.getLoader().loadObjectAdvanced(carView.binding.tvVideoUserFlag, face.flag)
                } catch (e: Exception) {
                    Logger2.error("FindBoyVideoMatchView", "Glide load error: " + e.message)
                }
            }
            AppUtils.bindAgeView(carView.binding.tvVideoUserAge, face.sex, face.age)
            carView.setPopularityNum(face)
        }
    }
}
