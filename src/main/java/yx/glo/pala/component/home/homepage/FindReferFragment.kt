/*
 * Fragment for a home page that shows a match entry area, activity and rank entries, a fading
 * match tip bar and a tabbed pager of child lists under a sticky header. onCreateContentView
 * inflates the binding. onViewReady then sets texts by the user's sex, wires the click handlers,
 * builds the tabs from the login info's find tabs and starts observing the activity-scoped view
 * model. TabAdapter feeds titles to the MagicIndicator, and PageChangeListener forwards pager
 * events back to it and points the sticky header at the selected child. The tip bar is faded in
 * and out by animateHeader, which is driven both by the sticky header's scroll listener and by a
 * flow collected from onAttach; isHeaderShown and isPageSettled are the state the two paths share.
 */
package yx.glo.pala.component.home.homepage

import android.content.Context
import android.content.Intent
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import android.view.animation.AccelerateInterpolator
import android.view.animation.DecelerateInterpolator
import android.widget.LinearLayout
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.viewpager2.widget.ViewPager2
import com.cts.imageloader.CacheType
import com.cts.imageloader.ScaleType
import app.ui.binding.FragmentReferLayoutBinding
import app.holder.ConfigHolder
import app.jump.JumpHelper
import app.match.MatchLauncher
import app.util.AppUtils
import kotlinx.coroutines.launch
import app.density.DensityUtils
import net.lucode.hackware.magicindicator.MagicIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator
import click.ViewClickUtils
import base.BaseFragment
import sdk.SdkConfig
import view.setThrottledClick
import yx.glo.pala.R
import yx.glo.pala.component.find.fragment.new0.FindChildNewFragment
import yx.glo.pala.component.find.fragment.new0.FindNewActivity
import yx.glo.pala.component.find.star.FindStartGirlActivity
import yx.glo.pala.component.vip.VipSubscriptionDialogActivity
import yx.glo.pala.component.vip.help.VipManager
import yx.glo.pala.data.bean.UserLoginInfo
import yx.glo.pala.data.bean.http.JumpData
import yx.glo.pala.data.bean.http.MissionStateData
import yx.glo.pala.utils.systembar.SystemBarHelper
import yx.glo.pala.widget.magicindicator.ScaleTransitionPagerTitleView
import java.lang.ref.WeakReference

/**
 * Most view-touching methods use binding!!, so they assume they run between onCreateContentView
 * and the view's destruction.
 */
class FindReferFragment : BaseFragment() {
    private var binding: FragmentReferLayoutBinding? = null
    /**
     * Last visibility requested for the match tip bar; animateHeader returns early when asked for
     * the same state, so repeated requests never restart a running fade.
     */
    private var isHeaderShown = false
    /**
     * Both fade animations are created lazily on first use and then reused for every later show or
     * hide.
     */
    private var fadeInAnimation: AlphaAnimation? = null
    private var fadeOutAnimation: AlphaAnimation? = null
    /**
     * Set by bindMissionState only when the server sends a target and never cleared, so a later
     * state without one keeps the previous target.
     */
    private var activityJump: JumpData? = null
    private var rankJump: JumpData? = null
    /**
     * True once the sticky header has scrolled to its maximum and false again after it returns to
     * 0; the flow collected in onAttach can only show the tip bar while this is true.
     */
    private var isPageSettled = false

    /**
     * Assigned in setupTabs.
     */
    private lateinit var pagerAdapter: FindReferPagerAdapter
    /**
     * activityViewModels() shares one instance with the host activity and any other fragment of it
     * that asks for the same type.
     */
    private val viewModel: FindReferViewModel by activityViewModels()

    /**
     * Duration in milliseconds of both the fade-in and the fade-out.
     */
    private val animDuration = 380L
    /**
     * The first onResumeView only clears this flag and returns, so the view model is not marked
     * visible and the avatar loop is not restarted on that first call.
     */
    private var isFirstResume = true
    private var shouldRefresh = true
    /**
     * One child per find tab, in tab order; its index matches both the pager position and the
     * title index, which PageChangeListener relies on.
     */
    private val childFragments: MutableList<FindChildNewFragment> = mutableListOf()

    /**
     * Supplies the indicator with one title per entry in titles; a null list gives a count of 0,
     * so no title views are requested.
     */
    class TabAdapter(
        private val titles: List<String>?,
        private val findViewpage2: ViewPager2,
        private val fragment: FindReferFragment
    ): CommonNavigatorAdapter() {

        override fun getCount(): Int = titles?.size ?: 0

        // The line indicator is created with visibility GONE, so it takes up no space; with a
        // single tab its color is also transparent.
        override fun getIndicator(context: Context): IPagerIndicator {
            return LinePagerIndicator(context).apply {
                visibility = View.GONE
                mode = LinePagerIndicator.MODE_EXACTLY

                lineHeight = DensityUtils.dp( 3f).toFloat()
                lineWidth = DensityUtils.dp(14f).toFloat()
                roundRadius = DensityUtils.dp(2f).toFloat()
                startInterpolator = AccelerateInterpolator()
                endInterpolator = DecelerateInterpolator(2.0f)

                if (count == 1) {
                    setColors(fragment.resources.getColor(R.color.transparent))
                } else {
                    setColors(fragment.resources.getColor(R.color.indicator_line_color))
                }
            }
        }

        override fun getTitleView(
            context: Context,
            index: Int
        ): IPagerTitleView {
            return ScaleTransitionPagerTitleView(context).apply {
                setPadding(DensityUtils.dp(7f), 0, DensityUtils.dp(7f), 0)
                // Unselected titles shrink to the ratio of the two pixel sizes; at density 3 that
                // is 45 / 54 ≈ 0.83 of the selected size.
                minScale = DensityUtils.dp(15f).toFloat() / DensityUtils.dp(18f)
                // titles is non-null here because getCount returns 0 for a null list and the
                // navigator only asks for indices below the count.
                text = titles!![index]
                setTextSize(18f)
                normalColor = context.resources.getColor(R.color.text_gray)
                selectedColor = context.resources.getColor(R.color.indicator_select_color)
                setOnClickListener {
                    // 点击切换页面的基本逻辑
                    findViewpage2.currentItem = index
                }
            }
        }
    }

    /**
     * Keeps the indicator in step with swipes by forwarding all three pager callbacks. On
     * selection it also hands the matching child fragment to the sticky header, so the header's
     * scrolling coordinates with that child's list.
     */
    class PageChangeListener(
        private val mMagicIndicator: MagicIndicator?,
        private val fragment: FindReferFragment
    ) :
        ViewPager2.OnPageChangeCallback() {

        override fun onPageScrollStateChanged(state: Int) {
            super.onPageScrollStateChanged(state)
            mMagicIndicator?.onPageScrollStateChanged(state)
        }

        override fun onPageScrolled(
            position: Int,
            positionOffset: Float,
            positionOffsetPixels: Int
        ) {
            super.onPageScrolled(position, positionOffset, positionOffsetPixels)
            mMagicIndicator?.onPageScrolled(position, positionOffset, positionOffsetPixels)
        }

        override fun onPageSelected(position: Int) {
            super.onPageSelected(position)
            mMagicIndicator?.onPageSelected(position)
            // Indexing childFragments by position is valid because the same list was given to the
            // pager adapter.
            fragment.binding?.stickyHeaderView?.setCurrentScrollableContainer(fragment.childFragments[position])
        }
    }

    /**
     * 设置指示器
     */
    private fun setupIndicator(
        viewpage: ViewPager2,
        mIndicator: MagicIndicator?,
        titles: List<String>?,
        index: Int
    ) {
        // Built from the fragment's context and attached to the indicator before the page callback
        // is registered.
        val navigator = CommonNavigator(context)
        navigator.adapter = TabAdapter(titles, viewpage, this)
        mIndicator?.navigator = navigator

        // The callback is registered on every call; setupTabs is the only caller and runs once per
        // onViewReady.
        viewpage.registerOnPageChangeCallback(
            PageChangeListener(mIndicator, this)
        )
    }

    /**
     * Builds one title and one FindChildNewFragment per find tab from the login info. A null tab
     * list yields an empty pager and an indicator with no titles.
     */
    private fun setupTabs() {
        binding?.let { binding ->
            val titles = mutableListOf<String>()
            val mFindTypeList = UserLoginInfo.getInstance().findTabs
            if (mFindTypeList != null) {
                for (type in mFindTypeList) {
                    titles.add(type.name)
                    childFragments.add(
                        FindChildNewFragment.newInstance(
                            type.sid,
                            type.name,
                            type.style,
                            14
                        )
                    )
                }
            }
            // The adapter receives childFragments itself, so pager position i shows
            // childFragments[i].
            pagerAdapter = FindReferPagerAdapter(this, childFragments)
            binding.viewPager.apply {
                orientation = ViewPager2.ORIENTATION_HORIZONTAL
                // Keeps one neighbouring page on each side created while it is off screen.
                offscreenPageLimit = 1
                adapter = pagerAdapter
            }

            // Makes the first child the header's scroll container up front; the emptiness check
            // avoids indexing an empty list.
            if (childFragments.isNotEmpty()) {
                binding.stickyHeaderView.setCurrentScrollableContainer(childFragments[0])
            }

            setupIndicator(binding.viewPager, binding.magicIndicator, titles, 0)
        }
    }

    override fun onCreateContentView(): View {
        // Inflated with no parent and not attached; the root is returned for BaseFragment to
        // place.
        val mBinding = FragmentReferLayoutBinding.inflate(LayoutInflater.from(context), null, false)
        binding = mBinding
        return mBinding.root
    }

    override fun getLoadDelay(): Long {
        return 0L
    }

    /**
     * Sets texts and images by sex, shows or hides the tip bar, wires the clicks, builds the tabs
     * and finally starts the view model observers.
     */
    override fun onViewReady(view: View) {
        binding?.let { binding ->
            if (UserLoginInfo.getInstance().getSex() == 1) {
                binding.newBoyText.text = AppUtils.getString(R.string.new_girl)
                binding.newBoyTipsText.text = AppUtils.getString(R.string.explore_new)
                binding.newImage.setImageResource(R.drawable.img_home_match_new_girl)
                binding.matchTitleText.text = AppUtils.getString(R.string.find_refer_match)
            } else {
                binding.newBoyText.text = AppUtils.getString(R.string.home_match_find_boy)
                binding.newBoyText.text = AppUtils.getString(R.string.new_boy)
                binding.newBoyTipsText.text = AppUtils.getString(R.string.explore_new)
                binding.newImage.setImageResource(R.drawable.img_home_match_new_girl)
                binding.matchTitleText.text =  AppUtils.getString(R.string.home_find_video_match_or_call)
            }

            // The tip bar stays hidden for sex 2 or when scene 2 is allowed. Otherwise it starts
            // visible and is clickable, and only for sex 1 does header scrolling drive its fades.
            if (UserLoginInfo.getInstance().getSex() == 2 || VipManager.isSceneAllowed(2)) {
                binding.matchTipBar.visibility = View.GONE
            } else {
                binding.matchTipBar.visibility = View.VISIBLE
                if (UserLoginInfo.getInstance().getSex() == 1) {
                    binding.stickyHeaderView.setOnScrollListener { scrollY: Int, maxScrollY: Int ->
                        this.onPageChanged(scrollY, maxScrollY)
                    }
                }
                binding.matchTipBar.setOnClickListener { view ->
                    this.onMatchTipClick(
                        view
                    )
                }
            }

            binding.matchLayout.setThrottledClick({ view ->
                this.onMatchClick(
                    view
                )
            })
            binding.activityLayout.setOnClickListener { view -> this.onActivityClick(view) }
            binding.rankImage.setOnClickListener { view -> this.onRankClick(view) }
            ViewClickUtils.bindClick(binding.findMoreLayout) { view ->
                this.onFindMoreClick(
                    view
                )
            }
            binding.startGirlLayout.setOnClickListener(View.OnClickListener { view: View -> this.openStartGirl(view) })
            setupTabs()

            observeViewModel() // 监听 ViewModel 的数据

        }
    }

    /**
     * If scene 1 is allowed this opens the subscription dialog with a privilege_type extra and
     * sets the SDK title; otherwise it opens the star girl page.
     */
    private fun openStartGirl(view: View) {
        if (VipManager.isSceneAllowed(1)) {
            val intent = Intent(context, VipSubscriptionDialogActivity::class.java)
            intent.putExtra("privilege_type", "goddess_channel")
            // The subscription dialog is started only while the fragment is attached to an
            // activity.
            if (activity != null) {
                activity!!.startActivity(intent)
            }
            SdkConfig.getInstance().title = "3"
        } else {
            startActivity(Intent(activity, FindStartGirlActivity::class.java))
        }
    }

    /**
     * Pushes the top bar below the status bar, using 0 when there is no activity, and tells the
     * view model the page is hidden.
     */
    override fun onPauseView() {
        super.onPauseView()
        if (binding != null) {
            // 顶部栏的上边距设为状态栏高度
            val layoutParams = binding!!.topLayout.layoutParams as LinearLayout.LayoutParams
            layoutParams.topMargin =
                if (activity != null) SystemBarHelper
                    .getStatusBarHeightWithLog(activity!!) else 0
            binding!!.topLayout.layoutParams = layoutParams
        }

        viewModel.setPageVisible(false)
    }

    /**
     * Stops the avatar loop while stopped; onResumeView restarts it on every resume after the
     * first.
     */
    override fun onStopView() {
        super.onStopView()
        if (binding != null) {
            binding!!.loopAvatar?.stopLoop()
        }
    }

    override fun onResumeView() {
        super.onResumeView()
        if (isFirstResume) {
            isFirstResume = false
            return
        }
        // 可见时恢复
        viewModel.setPageVisible(true)
        // binding!! assumes the view still exists at resume time.
        binding!!.loopAvatar.startLoop()
    }

    private fun observeViewModel() {
        // The fragment itself is the lifecycle owner for all three observers, and a null toast
        // message would throw at it!!.
        viewModel.toastEvent().observe(
            this
        ) { showToast(it!!) }
        viewModel.missionState().observe(
            this
        ) { missionStateData ->
            bindMissionState(missionStateData)
        }
        viewModel.couponState().observe(
            this
        ) { missionStateData ->
            bindCouponState(missionStateData)
        }
    }

    /**
     * Applies a full mission state. Each image is loaded only when its URL string is non-empty, so
     * an empty value keeps whatever the layout already shows.
     */
    private fun bindMissionState(findMission: MissionStateData) {
        val tag_info = findMission.tag_info
        if (tag_info != null && tag_info.activity != null) {
            binding!!.activityLayout.visibility = View.VISIBLE
            activityJump = tag_info.activity
        }
        if (tag_info != null && tag_info.rank != null) {
            binding!!.rankImage.visibility = View.VISIBLE
            rankJump = tag_info.rank
        }
        // Every loadImage call uses the same bundled drawable as both its placeholder and its
        // error image.
        if (!TextUtils.isEmpty(findMission.supei_girl)) {
            ConfigHolder.getConfig().loadImage(
                binding!!.matchGirlImage,
                findMission.supei_girl,
                null,
                R.drawable.img_home_match_girl,
                R.drawable.img_home_match_girl,
                CacheType.LOCAL2MEMORY,
                ScaleType.CENTER_CROP,
                0
            )
        }
        // The start-match image is replaced only for sex 1.
        if (!TextUtils.isEmpty(findMission.match_girl) && UserLoginInfo.getInstance()
                .getSex() == 1
        ) {
            ConfigHolder.getConfig().loadImage(
                binding!!.startMatchGirlImage,
                findMission.match_girl,
                null,
                R.drawable.img_home_match_girl,
                R.drawable.img_home_match_girl,
                CacheType.LOCAL2MEMORY,
                ScaleType.CENTER_CROP,
                0
            )
        }
        if (!TextUtils.isEmpty(tag_info?.star_girl)) {
            ConfigHolder.getConfig().loadImage(
                binding!!.startGirlImage,
                tag_info!!.star_girl,
                null,
                R.drawable.img_home_match_start_girl,
                R.drawable.img_home_match_start_girl,
                CacheType.LOCAL2MEMORY,
                ScaleType.CENTER_CROP,
                0
            )
        }
        // The same newImage view takes new_girl for sex 1 and male_god otherwise, with the same
        // bundled fallback in both cases.
        if (UserLoginInfo.getInstance()
                .getSex() == 1
        ) {
            if (!TextUtils.isEmpty(tag_info?.new_girl)) {
                ConfigHolder.getConfig().loadImage(
                    binding!!.newImage,
                    tag_info!!.new_girl,
                    null,
                    R.drawable.img_home_match_new_girl,
                    R.drawable.img_home_match_new_girl,
                    CacheType.LOCAL2MEMORY,
                    ScaleType.CENTER_CROP,
                    0
                )
            }
        } else {
            if (!TextUtils.isEmpty(tag_info?.male_god)) {
                ConfigHolder.getConfig().loadImage(
                    binding!!.newImage,
                    tag_info!!.male_god,
                    null,
                    R.drawable.img_home_match_new_girl,
                    R.drawable.img_home_match_new_girl,
                    CacheType.LOCAL2MEMORY,
                    ScaleType.CENTER_CROP,
                    0
                )
            }
        }
        // A positive coupon_num shows the coupon group and tag, hides the price and shows the
        // free-times text. With 0, a video_txt_v3 of 60 gives "60" followed by the per-minute
        // string.
        binding!!.couponGroup.visibility = if (findMission.coupon_num > 0) View.VISIBLE else View.GONE
        binding!!.couponTag.visibility = if (findMission.coupon_num > 0) View.VISIBLE else View.GONE
        binding!!.startMatchPriceLayout.visibility = if (findMission.coupon_num > 0) View.GONE else View.VISIBLE
        binding!!.matchPriceText.text = if (findMission.coupon_num > 0) AppUtils.getString(R.string.match_free_times) else findMission.video_txt_v3.toString() + AppUtils.getString(R.string.per_min)
        // The avatar loop is filled and started only when girl_face has at least one entry.
        if (findMission.girl_face != null && !findMission.girl_face!!.isEmpty()) {
            binding!!.loopAvatar.initData(findMission.girl_face!!)
            binding!!.loopAvatar.startLoop()
        }
    }

    /**
     * Coupon-only update: it repeats the coupon, price and text rules of bindMissionState but does
     * not touch couponTag.
     */
    private fun bindCouponState(findMission: MissionStateData) {
        binding!!.couponGroup.visibility = if (findMission.coupon_num > 0) View.VISIBLE else View.GONE
        binding!!.startMatchPriceLayout.visibility = if (findMission.coupon_num > 0) View.GONE else View.VISIBLE
        binding!!.matchPriceText.text = if (findMission.coupon_num > 0) AppUtils.getString(R.string.match_free_times) else findMission.video_txt_v3.toString() + AppUtils.getString(R.string.per_min)
    }

    private fun showToast(it: String) {
        AppUtils.showToast(it)
    }

    /**
     * 滚动位置等于 maxScrollY 时显示匹配提示栏，滚动位置为 0 时隐藏。
     */
    private fun onPageChanged(scrollY: Int, maxScrollY: Int) {
        if (scrollY == maxScrollY) {
            isPageSettled = true
            animateHeader(true)
        } else if (scrollY == 0) {
            isPageSettled = false
            animateHeader(false)
        }
    }

    /**
     * 匹配提示栏点击：启动匹配。
     */
    private fun onMatchTipClick(view: View) {
        MatchLauncher.startVideoMatch()
    }

    /**
     * 匹配区域点击：性别为 1 时启动匹配，否则交给 JumpHelper 处理。
     */
    private fun onMatchClick(view: View) {
        // Sex 1 starts a video match directly; any other value goes through JumpHelper's live
        // permission request.
        if (UserLoginInfo.getInstance().getSex() == 1) {
            MatchLauncher.startVideoMatch()
        } else {
            JumpHelper.requestLivePermission()
        }
    }

    /**
     * 活动入口点击：按活动跳转信息跳转。
     */
    private fun onActivityClick(view: View) {
        // Does nothing until a mission state has supplied an activity target.
        if (activityJump != null) {
            // The context is passed inside a WeakReference, so the fragment's context is not held
            // strongly through it.
            JumpHelper.jumpByKey(
                WeakReference(
                    context
                ), activityJump!!.uri_type, activityJump!!.uri_param
            )
        }
    }

    /**
     * 排行榜入口点击：按排行榜跳转信息跳转。
     */
    private fun onRankClick(view: View) {
        // Does nothing until a mission state has supplied a rank target.
        if (rankJump != null) {
            JumpHelper.jumpByKey(
                WeakReference(
                    context
                ), rankJump!!.uri_type, rankJump!!.uri_param
            )
        }
    }

    /**
     * “发现更多”点击：打开发现页面。
     */
    private fun onFindMoreClick(view: View) {
        startActivity(Intent(context, FindNewActivity::class.java))
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Collected in the fragment's lifecycleScope, so collection can start before any view
        // exists; animateHeader's binding null checks cover that case. The flow is ignored while
        // scene 2 is allowed, and a show request only shows the bar once the header is settled,
        // otherwise it hides it.
        lifecycleScope.launch {
            viewModel.showHeaderFlow().collect { show ->
                if (!VipManager.isSceneAllowed(2)) {
                    animateHeader(show && isPageSettled)
                }
            }
        }
    }

    /**
     * 淡入或淡出匹配提示栏：animate 为 true 时显示，为 false 时隐藏。
     */
    private fun animateHeader(animate: Boolean) {
        // The flag is updated before the animation starts, so a second request for the same state
        // made during a fade is dropped.
        if (isHeaderShown == animate) return
        isHeaderShown = animate
        if (animate) {
            // The fade-in makes the bar VISIBLE as soon as it starts, so the alpha ramp from 0 to
            // 1 is actually drawn.
            if (fadeInAnimation == null) {
                fadeInAnimation = AlphaAnimation(0f, 1f)
                fadeInAnimation!!.setDuration(animDuration)
                fadeInAnimation!!.setAnimationListener(object : Animation.AnimationListener {
                    override fun onAnimationStart(animation: Animation) {
                        if (binding != null && binding!!.matchTipBar != null) {
                            binding!!.matchTipBar.visibility = View.VISIBLE
                        }
                    }

                    override fun onAnimationEnd(animation: Animation) {
                    }

                    override fun onAnimationRepeat(animation: Animation) {
                    }
                })
            }
            if (binding != null && binding!!.matchTipBar != null) {
                binding!!.matchTipBar.startAnimation(fadeInAnimation)
            }
        } else {
            // The fade-out leaves the bar visible while fading and sets it GONE only when the
            // animation ends, so it stops taking space after it has faded.
            if (fadeOutAnimation == null) {
                fadeOutAnimation = AlphaAnimation(1f, 0f)
                fadeOutAnimation!!.setDuration(animDuration)
                fadeOutAnimation!!.setAnimationListener(object : Animation.AnimationListener {
                    override fun onAnimationStart(animation: Animation) {
                    }

                    override fun onAnimationEnd(animation: Animation) {
                        if (binding != null && binding!!.matchTipBar != null) {
                            binding!!.matchTipBar.visibility = View.GONE
                        }
                    }

                    override fun onAnimationRepeat(animation: Animation) {
                    }
                })
            }
            if (binding != null && binding!!.matchTipBar != null) {
                binding!!.matchTipBar.startAnimation(fadeOutAnimation)
            }
        }
    }

    companion object {
        /**
         * Creates the fragment with no arguments; all its content comes from the login info and
         * the shared view model.
         */
        fun newInstance(): FindReferFragment {
            return FindReferFragment()
        }
    }
}
