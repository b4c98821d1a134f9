/*
 * Drives the home discovery page with a video match card, a banner of faces, action buttons that
 * change by the user's sex, and a pager of recommendation tabs under a sticky scrolling header.
 * When the page becomes visible it reloads the coin balance and the match card. The match card
 * response fills the card, fills the banner, and is cached so that the banner can show faces
 * before the next request returns. Taps on the match card or the match button request camera and
 * microphone access, may end a party call, and then open the match screen. The scroll position of
 * the sticky view sets the opacity of the top shade and shows or hides the floating refresh and
 * scroll-to-top buttons.
 */
package yx.glo.pala.component.find.fragment

import com.drake.net.Get
import com.drake.net.Post
import com.drake.net.utils.scopeNetLife
import android.content.Context
import android.content.Intent
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.animation.AccelerateInterpolator
import android.view.animation.DecelerateInterpolator
import android.widget.LinearLayout
import android.widget.RelativeLayout
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import ui.adapter.FragmentListPagerAdapter
import app.analytics.events.HomeEvents
import base.BaseBindingFragment
import click.ClickListenerWrapper
import com.binioter.guideview.GuideBuilder
import com.binioter.guideview.Guide
import com.common.other.menu.HomeMenu
import com.common.other.view.FindBoyVideoMatchView
import com.common.other.viewpager.headerviewpager.ScrollableHelper
import com.mt.sdk.core.utils.permission.PermissionResult
import com.mt.sdk.core.utils.permission.PermissionUtils
import com.mt.sdk.core.utils.permission.constant.PermissionStrategyConstants
import app.storage.SettingKeys
import app.ui.binding.HomeBoyFindBinding
import app.density.DensityUtils
import event.EventDispatcher
import app.model.ImageLoader
import indicator.IndicatorBinder
import java.lang.ref.WeakReference
import app.jump.JumpHelper
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import ui.colors.AvatarLoader
import app.log.Logger2
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.MagicIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import popup2.showTipPopup
import prefs.PrefsManager
import sdk.SdkConfig
import app.thread.ThreadUtils
import findnew.FindNewChildViewModel
import app.urlconfig.DomainConfig
import app.util.AppUtils
import app.util.GsonUtil
import yx.glo.pala.R
import yx.glo.pala.component.common.ActivityStack
import yx.glo.pala.component.common.AppConfigManager
import yx.glo.pala.component.common.ScreenAdapter
import yx.glo.pala.component.find.activity.SearchUserActivity
import yx.glo.pala.component.find.dialog.FindFilterDialog
import yx.glo.pala.component.find.fragment.new0.FindChildNewAdapter
import yx.glo.pala.component.find.fragment.new0.FindChildNewFragment
import yx.glo.pala.component.find.fragment.new0.FindNewActivity
import yx.glo.pala.component.find.star.FindStartGirlActivity
import yx.glo.pala.component.home.activity.HomeActivity
import yx.glo.pala.component.msg.newmsg.manager.NewMsgManager
import yx.glo.pala.component.msg.newmsg.manager.UnReadChangeListener
import yx.glo.pala.component.msg.newmsg.manager.UnReadState
import yx.glo.pala.component.vip.VipSubscriptionDialogActivity
import yx.glo.pala.component.vip.help.VipManager
import yx.glo.pala.component.vlive.LiveRoomManager
import yx.glo.pala.data.bean.UserLoginInfo
import yx.glo.pala.data.bean.event.home.FindBoyTopDataEvent
import yx.glo.pala.data.bean.http.CheckIsFreeResponse
import yx.glo.pala.data.bean.http.CoinResponse
import yx.glo.pala.data.bean.http.MissionResponse
import yx.glo.pala.thirds.av.old.match.activity.MissionLogsActivity
import yx.glo.pala.thirds.av.old.match.activity.MissionMatchActivity
import yx.glo.pala.thirds.rtc.avchat.helper.AgoraManager
import yx.glo.pala.thirds.rtc.avchat.helper.RtcCallManager
import yx.glo.pala.utils.others.TimeIntervalUtils
import yx.glo.pala.widget.magicindicator.BoldScalePagerTitleView

/**
 * Listens for unread changes so that it can show the cupid hint, and registers with
 * EventDispatcher so that a FindBoyTopDataEvent can refresh the match card. Both registrations are
 * made in initView and undone in onDestroy.
 */
class FindBoyFragment : BaseBindingFragment<HomeBoyFindBinding>(), UnReadChangeListener {

    /**
     * Created in initMatchView and added inside homeBoyFindViewpager. It is set to null in
     * onDestroy, so every later use goes through a safe call.
     */
    private var matchView: FindBoyVideoMatchView? = null
    companion object {

    }


    private var selectedType: String? = null
    private var currentTab = 0
    /**
     * 新手引导dialog
     */
    private var guideView: Guide? = null
    /**
     * Set once the user opens the cupid page while the hint is showing. After that, onUnReadChange
     * keeps the hint hidden even if the count is still above zero.
     */
    private var unreadHintHidden = false  // 用户已查看未读提示

    /**
     * Scoped to this fragment through ViewModelProvider(this), so the child tabs do not share this
     * instance through this call.
     */
    @get:JvmName("lazy_missionViewModel")
    private val missionViewModel by lazy { ViewModelProvider(this)[FindNewChildViewModel::class.java] }

    /**
     * Filled in step with childFragments by initTabs, so tabTitles[i] is the title of
     * childFragments[i] and of pager page i.
     */
    private val tabTitles = ArrayList<String>()
    private val childFragments = ArrayList<FindChildNewFragment>()
    @get:JvmName("lazy_pagerAdapter")
    private val pagerAdapter by lazy { FragmentListPagerAdapter(childFragmentManager, childFragments as MutableList<Fragment>) }
    private var delayJob: Job? = null

    // Flags
    private var isLoadingMission = false  // 正在请求接口

    private var canLoad = true
    /**
     * The mission type sent with every match card request and passed on to the match screen in
     * this class.
     */
    private val defaultMissionType = 4
    private val secondaryMissionType = 3
    private var pageState: Int = 1
    private var isReady = true


    /**
     * Set from outside through setShowScrollButtons. When it is false, the scroll listener leaves
     * the floating buttons alone.
     */
    private var showScrollButtons = true

    override fun getBindingClass(): Class<HomeBoyFindBinding> {
        return HomeBoyFindBinding::class.java
    }

    override fun getDelayTime(): Long {
        return 0L
    }

    override fun initView() {
        // The content is set up before the EventDispatcher registration, so a FindBoyTopDataEvent
        // delivered afterwards finds matchView already created.
        setupContent()
        EventDispatcher.getInstance().register(this)
    }

    private fun setupContent() {
        // 初始化视频匹配视图
        initMatchView()

        updateBottomButtons()

        // The true argument registers the listener. onDestroy and openCupidPage pass false to
        // remove it.
        NewMsgManager.getInstance().registerUnReadListener(this, true)

        initListener()
        // initViews builds the tabs, and initTopSearch then adds its own page listener to the same
        // pager.
        initViews()
        initTopSearch()
        observeViewModel()

        // The free tag on the VIP find entry follows VipManager.isEligibleForVipPromo only at
        // setup time; it is not updated later in this class.
        if (VipManager.isEligibleForVipPromo()) {
            getBinding().vipFindFreeTag.visibility = View.VISIBLE
        } else {
            getBinding().vipFindFreeTag.visibility = View.GONE
        }
    }


    override fun onFirstVisible() {
        super.onFirstVisible()
        // 延迟显示引导
        scheduleInitialCheck()
    }

    /**
     * Waits 2000 ms, then shows the match guide over the match button. Every condition must hold:
     * the user's sex is 1, the once check for EnumNewGuideMatchBoy passes, user_source is 0,
     * user_status is 1, and the home activity's lastIndex is HOME_MTACH_PLANET. If the activity is
     * not a HomeActivity, home is null and the last condition fails.
     */
    private fun scheduleInitialCheck() {
        ThreadUtils.postDelayed({
            if (UserLoginInfo.getInstance().getSex() == 1) {
                val home = (activity as? HomeActivity)
                if (TimeIntervalUtils.instance.onceExpend(TimeIntervalUtils.TypeEnum.EnumNewGuideMatchBoy, false, false) &&
                        UserLoginInfo.getInstance().getUser_source() == 0 &&
                        UserLoginInfo.getInstance().getUser_status() == 1 &&
                        home?.lastIndex == HomeMenu.HOME_MTACH_PLANET) {
                    val builder = GuideBuilder()
                    builder.setTargetView(matchView?.matchBt)
                        .setAlpha(150)
                        .setHighTargetCorner(ScreenAdapter.widthPx(30.0f))
                        .setHighTargetPadding(ScreenAdapter.widthPx(6.0f))
                        .setOverlayTarget(false)
                        .setAutoDismiss(true)
                        .setOnVisibilityChangedListener(GuideVisibilityListener(this))
                        .addComponent(GuideViewProvider())

                    // Kept in guideView so that GuideVisibilityListener can clear it on dismiss
                    // and onDestroy can drop it.
                    guideView = builder.createGuide()
                    guideView?.show(activity)
                    // Saves "1" under the same type key that was passed to the onceExpend check
                    // above, right after the guide is shown.
                    TimeIntervalUtils.instance.saveValue(TimeIntervalUtils.TypeEnum.EnumNewGuideMatchBoy, "1")
                }

            }
        }, 2000L)

    }


    /**
     * Pauses the work that onVisible started: the scrolling of the match view and the autoplay of
     * the banner. It also cancels delayJob when one is set.
     */
    override fun onInvisible() {
        super.onInvisible()
        matchView?.stopScroll()
        delayJob?.cancel()
        // Stop banner auto-scroll
        getBinding()?.homeBigHeadVideoBannerView?.onPause()
    }

    override fun onVisible() {
        super.onVisible()
        // Each time the page becomes visible, it reloads the balance and then the match card.
        // autoStartMission skips the card if a full load is still running.
        fetchCoinNum()
        matchView?.startScroll()
        // Resume banner auto-scroll
        getBinding()?.homeBigHeadVideoBannerView?.onResume()
        autoStartMission()
    }



    override fun onReportVisibleDuration() {
        // Reports the time spent on the page as the pause time minus the resume time, both read
        // from the base fragment.
        HomeEvents.instance.reportHomePageVisit((getOnPauseTime() - getOnResumeTime()))
        Logger2.debug("测试计时", "getOnPauseTime:${getOnPauseTime()}   ," +
                "getOnResumeTime:${getOnResumeTime()}" )
    }

    override fun onDestroy() {
        super.onDestroy()
        
        // Unregister EventBus
        EventDispatcher.getInstance().unregister(this)
        // Passing false removes the unread listener registered in setupContent. openCupidPage may
        // already have removed it.
        NewMsgManager.getInstance().registerUnReadListener(this, false)
        
        // Cancel the pending job
        delayJob?.cancel()
        
        // Clean up matchView reference
        matchView = null
        
        // Clean up guideView reference
        guideView = null
    }

    override fun onDestroyView() {
        // 清 adapter 引用
        getBinding()?.homeContentViewpager?.adapter = null
        super.onDestroyView()
    }

    /**
     * Shows the cupid hint only when the cupid unread count is above zero and the user has not yet
     * opened the cupid page from the hint. The count is written into the string template; for
     * example, a count of 3 fills the template's placeholder with 3. Otherwise the hint is set to
     * INVISIBLE, so it keeps its space in the layout. The method returns early if the binding is
     * already gone.
     */
    override fun onUnReadChange(item: UnReadState) {
        val binding = getBindingOrNull() ?: return
        if (item.getCupidUnReadNum() > 0 && !unreadHintHidden) {
                        binding.llCupidTipsLayout.visibility = View.VISIBLE
                        val cupidMsgTipsTextTemplate = AppUtils.getString(R.string.home_unread_cupid_msg_tpis)
                        binding.tvCupidMsgTips.text = cupidMsgTipsTextTemplate.format(
                            item.getCupidUnReadNum()
                        )
                    } else {
                        binding.llCupidTipsLayout.visibility = View.INVISIBLE
                    }
    }

    /**
     * 初始化监听器
     */
    private fun initListener() {
        if ( getBindingOrNull() != null) {
            // The boy and girl cupid entries share openCupidPage, so a tap on either one dismisses
            // the unread hint.
            getBindingOrNull()?.homeBoyCupidLayout?.setOnClickListener(ClickListenerWrapper {
                openCupidPage()
            })
            getBindingOrNull()?.homeGirlCupidLayout?.setOnClickListener(ClickListenerWrapper {
                openCupidPage()
            })

            getBindingOrNull()?.homeFindLayout?.setOnClickListener(ClickListenerWrapper { 
                val popularityJump = UserLoginInfo.getInstance().popularityJump
                // Jumps to the social rank only when popularityJump and its social_rank_uri_type
                // are set and non-empty; otherwise the tap does nothing and reports nothing.
                if (popularityJump?.social_rank_uri_type?.isNotEmpty() == true) {
                    JumpHelper.jumpByKey(WeakReference(context), UserLoginInfo.getInstance().popularityJump.social_rank_uri_type, 
                        UserLoginInfo.getInstance().popularityJump.social_rank_uri_params)
                    HomeEvents.instance.reportSocialRankClick()
                }
            })



            getBindingOrNull()?.homeBigLayout?.setOnClickListener(
                
                ClickListenerWrapper {
                    // For users whose sex is 1, the big button opens the VIP subscription dialog
                    // with privilege_type goddess_channel when scene 1 is allowed, and the goddess
                    // list otherwise. Every other user opens FindNewActivity.
                    if (UserLoginInfo.getInstance().getSex() == 1) {
                        if (VipManager.isSceneAllowed(1)){
                            val intent = Intent(context, VipSubscriptionDialogActivity::class.java)
                            intent.putExtra("privilege_type", "goddess_channel")
                            activity?.startActivity(intent)
                            // Sets SdkConfig.title to "3" right after the VIP dialog is started.
                            SdkConfig.getInstance().title = "3"

                        }else{
                            startActivity(Intent(Intent(requireActivity(), FindStartGirlActivity::class.java)))
                        }
                    } else {
                        startActivity(Intent(context, FindNewActivity::class.java))
                    }
                }
            )

            getBindingOrNull()?.findBoyHistory?.setOnClickListener(
                
                ClickListenerWrapper {
                    startActivity(Intent(requireActivity(), MissionLogsActivity::class.java))
                }
            )

            getBindingOrNull()?.homeRankTips?.setOnClickListener(
                
                ClickListenerWrapper {
                    // The tip popup is anchored on homeRankTips, which is cast to LinearLayout.
                    // The cast throws if the binding gives another view type.
                    showTipPopup(
                        getBinding()?.homeRankTips as LinearLayout,
                        AppUtils.getString(R.string.popularity_home_rank_help),
                    )
                }
            )

        }

    }




    /**
     * Dismisses the cupid hint for good the first time the page is opened while the hint is
     * visible. It marks the hint as seen and removes the unread listener, so no later change can
     * bring the hint back. It then sets SdkConfig.orientation to 1 and jumps to cupid_page with
     * empty params.
     */
    private fun openCupidPage() {
        // 打开丘比特页面
        if (!unreadHintHidden && 
            getBinding()?.llCupidTipsLayout?.visibility == View.VISIBLE) {
            getBinding()?.llCupidTipsLayout?.visibility = View.INVISIBLE
            unreadHintHidden = true
            NewMsgManager.getInstance().registerUnReadListener(this, false)
        }
        
        SdkConfig.getInstance().orientation = 1
        
        // 跳转到丘比特页面
        JumpHelper.jumpByKey(
            WeakReference(context), 
            "cupid_page", 
            ""
        )
    }

    // Mission Data Methods

    private fun fetchCoinNum() {
        // Runs getCoinNum in a Net scope bound to this fragment's lifecycle.
        scopeNetLife { getCoinNum() }
    }


    /**
     * Starts the match card request. When updateMatchFaces is true, the finally block clears
     * isLoadingMission once the request ends, whether it succeeded or failed. With false, as in
     * refreshTopData, the flag is not touched, so a partial refresh cannot release a full load
     * that is still running.
     */
    private fun fetchMissionInfo(type: String, updateMatchFaces: Boolean = true) {
        val request = scopeNetLife {
            getMissionInfo(type, this@FindBoyFragment, updateMatchFaces)
        }
        
        request.finally {
            if (updateMatchFaces) {
                isLoadingMission = false
            }
        }
    }

    /**
     * Loads the match card of the page: the price or free count on the match button and, when
     * updateMatchFaces is set, the faces of the match view and the banner, kept for the next start.
     */
    private suspend fun CoroutineScope.getMissionInfo(type: String, fragment: FindBoyFragment, updateMatchFaces: Boolean) {
        // Sends every common param whose key is not null, plus the type, and suspends until the
        // typed response arrives. A failed request ends here, before any view is touched.
        val data = Get<MissionResponse.MissionData>(DomainConfig.prefixApiUrl("/social/mission/new")) {
            AppUtils.getCommonParams().forEach { (key, value) -> if (key != null) param(key, value) }
            param("type", type)
        }.await()
        // The coupon line is always updated. A null video_txt_v3 becomes an empty string, and the
        // price is shown only when is_show_price equals 1.
        fragment.matchView?.setCouponNum(data.coupon_num, data.video_txt_v3 ?: "", data.is_show_price == 1)
        if (updateMatchFaces) {
            fragment.matchView?.setData(data)
            data.girl_face?.let { fragment.showGirlFaces(it) }
            // The whole response is cached as JSON under cache_home_match_appface. initMatchView
            // reads it at the next start to show the faces before the network answers.
            PrefsManager.getInstance().getKv().encode("cache_home_match_appface", GsonUtil.toJson(data))
        }
    }

    /**
     * Reloads the user's coin balance and keeps it in AppConfigManager, where the match and gift
     * screens read it; this page shows no balance itself.
     */
    private suspend fun CoroutineScope.getCoinNum() {
        // Posts only the common params, skipping null keys, to the user coin URL.
        val data = Post<CoinResponse.CoinData>(DomainConfig.getAPIUrl(DomainConfig.USER_COIN)) {
            AppUtils.getCommonParams().forEach { (key, value) -> if (key != null) param(key, value) }
        }.await()
        AppConfigManager.getInstance().setCoinBalance(data.coin)
    }

    private fun getMissionViewModel(): FindNewChildViewModel {
        return missionViewModel
    }

    private fun observeViewModel() {
        // is_free equal to 1 sets the shared flag on FindChildNewAdapter; null data or any other
        // value clears it. Each child tab then refreshes its adapter so that its items are redrawn
        // with the new flag.
        getMissionViewModel().checkFreeData.observe(this) { data: CheckIsFreeResponse.Data? ->
            FindChildNewAdapter.updateFlag(data?.is_free == 1)
            for (fragment in childFragments) {
                fragment.refreshAdapter()
            }
        }

        getMissionViewModel().missionData.observe(this) { data: MissionResponse.MissionData -> }

    }

    /**
     * Starts a full load of the match card unless one is already running. The flag is set before
     * the request so that a second onVisible during the request returns early.
     */
    private fun autoStartMission() {
        if (isLoadingMission) {
            return
        }
        isLoadingMission = true
        fetchMissionInfo(defaultMissionType.toString(), true)
    }


    /**
     * Called after the filter dialog is confirmed. It reloads the match card and asks the tab on
     * screen to scroll to the top and reload. Unlike autoStartMission, it does not check
     * isLoadingMission first. getOrNull returns null when the pager has no page at currentItem,
     * and any exception is logged instead of thrown.
     */
    private fun requestMatch() {
        try {
            isLoadingMission = true
            fetchMissionInfo(defaultMissionType.toString(), true)
            // Trigger refresh for the child fragment as well
            val currentFragment = childFragments.getOrNull(getBinding().homeContentViewpager.currentItem)
            currentFragment?.scrollToTopAndRefresh()
        } catch (ex: Exception) {
            Logger2.exception(ex)
        }
    }




    private fun updateBottomButtons() {
        // The layout is chosen once, at setup time, from the user's sex. Sex 1 gets the boy action
        // area, the rank tips, and the meet style on the big button. Any other value gets the girl
        // action area and the find style.
        if (UserLoginInfo.getInstance().sex == 1) {
            getBinding()?.homeBottomActionRightBoyLayout?.visibility = View.VISIBLE
            getBinding()?.homeRankTips?.visibility = View.VISIBLE
            getBinding()?.homeBottomActionRightGirlLayout?.visibility = View.GONE
            getBinding()?.homeBigLayout?.setBackgroundResource(R.drawable.bg_home_bt_meet)
            getBinding()?.homeBigTitle?.setText(AppUtils.getString(R.string.home_match_find_girl))
            getBinding()?.homeBigIcon?.setImageResource(R.drawable.ic_home_bt_meet)
        } else {
            getBinding()?.homeBottomActionRightBoyLayout?.visibility = View.GONE
            getBinding()?.homeRankTips?.visibility = View.GONE
            getBinding()?.homeBottomActionRightGirlLayout?.visibility = View.VISIBLE
            getBinding()?.homeBigLayout?.setBackgroundResource(R.drawable.bg_home_bt_find)
            getBinding()?.homeBigTitle?.setText(AppUtils.getString(R.string.home_match_find_boy))
            getBinding()?.homeBigIcon?.setImageResource(R.drawable.ic_home_bt_find)

            // Only the first entry of home_girl_ad2 is used. It is loaded with rounded corners
            // scaled from 10 on the width, and a tap jumps through the activity currently on top
            // of ActivityStack. A null or empty list leaves homeGirlAd1 untouched.
            val homeGirlAd2 = UserLoginInfo.getInstance().home_girl_ad2
            if (homeGirlAd2 != null) {
                val ad = homeGirlAd2.firstOrNull()
                if (ad != null) {
                    getBinding()?.homeGirlAd1?.let { girlAd ->
                        AvatarLoader.getInstance().loadRounded(
                            girlAd,
                            ad.image,
                            ScreenAdapter.widthPx(10f)
                        )
                    }
                    getBinding()?.homeGirlAd1?.setOnClickListener {
                        JumpHelper.jumpByKey(
                            WeakReference(ActivityStack.getCurrentActivity()),
                            ad.uri_type,
                            ad.uri_param
                        )
                    }
                }
            }
        }
    }


    /**
     * 初始化视频匹配视图
     */
    private fun initMatchView() {
        val py = getBinding()?.homeBoyFindViewpager
        val layoutParams = py?.layoutParams as? RelativeLayout.LayoutParams
        if (layoutParams != null) {
            // Integer division happens before the multiplication. For example, a screen width of
            // 1080 gives 1080 / 7 = 154, and 154 × 4 = 616 px. The card is therefore roughly 4/7
            // of the screen width tall, rounded down.
            layoutParams.height = DensityUtils.screenWidth / 7 * 4
            py.layoutParams = layoutParams
        }

        matchView = FindBoyVideoMatchView(requireContext())
        py?.addView(matchView)

        // 设置回调
        matchView?.setOnMatchClickListener(object : FindBoyVideoMatchView.MatchClickListener{
            override fun onChildClick(view: View, uid: String, appFace: String) {
                // The tapped view, uid and appFace are passed to MatchPermissionResult. On grant
                // it starts the default mission type, and startMission then requests the same
                // permissions itself before opening the match screen.
                PermissionUtils().requestPermission(requireActivity(), PermissionStrategyConstants.PER_CAMERA2RECORDAUDIO, MatchPermissionResult(this@FindBoyFragment,view,uid,appFace))
            }

            // A refresh from the match view reloads the card without checking isLoadingMission
            // first.
            override fun onRefresh() {
                isLoadingMission = true
                fetchMissionInfo(defaultMissionType.toString(), true)
            }

        })

        // Reads the cached mission response saved by getMissionInfo, so the banner shows faces
        // before the first request returns. An empty or missing string is skipped, and any parse
        // error is only logged.
        try {
            val manager = PrefsManager.getInstance().getKv()
            val cacheStr = manager.decodeString("cache_home_match_appface")
            if (!TextUtils.isEmpty(cacheStr)) {
                val data =
                    GsonUtil.fromJsonDefault(cacheStr, MissionResponse.MissionData::class.java)
                if (data != null) {
                    data.girl_face?.let { showGirlFaces(it) }
                }
            }
        } catch (e: Exception) {
            Logger2.error("FindBoyFragment", "Error reading mission data from cache: ${e.message}")
        }
    }

    /**
     * Collects the appface of each face, in order, for the banner. An empty list leaves the banner
     * with the images it already had.
     */
    private fun showGirlFaces(girlFaces: List<MissionResponse.MissionGirlFace>) {
        val bannerImageUrls = ArrayList<String>()
        if (girlFaces.isNotEmpty()) {
            for (face in girlFaces) {
                bannerImageUrls.add(face.appface)
            }
            getBinding()?.homeBigHeadVideoBannerView?.setImgData(bannerImageUrls)
        }
	}

    /**
     * 初始化顶部搜索框
     */
    private fun initTopSearch() {
        // Records the selected page in currentTab. This is one of three listeners on this pager,
        // together with the sticky-view listener and TabPageChangeListener.
        getBinding().homeContentViewpager.addOnPageChangeListener(ContentPageChangeListener())

        getBinding().homeTopSearch.setOnClickListener(
            ClickListenerWrapper()
                {
                    val intent = Intent(WeakReference(activity).get(), SearchUserActivity::class.java)
                    WeakReference(activity).get()?.startActivity(intent)
                }
        )
    }


    /** 初始化Tab指示器 **/
    private fun initTabIndicator(
        viewPager: ViewPager?,
        magicIndicator: MagicIndicator?,
        page: Int
    ) {

        // The navigator reads tabTitles each time it asks for the count or a title, so the list
        // must be filled before this runs, as it is in initTabs.
        val navigator = CommonNavigator(context)
        navigator.adapter = object : CommonNavigatorAdapter() {
            override fun getCount(): Int {
                return tabTitles.size
            }

            override fun getIndicator(context: Context): IPagerIndicator {
                return LinePagerIndicator(context).apply {
                    // The line indicator is created but hidden. When there is only one tab, its
                    // color is also set to transparent.
                    visibility = View.GONE
                    setMode(2)
                    lineHeight = DensityUtils.dp2px(3.0f).toFloat()
                    lineWidth = DensityUtils.dp2px(14.0f).toFloat()
                    roundRadius = DensityUtils.dp2px(2.0f).toFloat()
                    startInterpolator = AccelerateInterpolator()
                    endInterpolator = DecelerateInterpolator(2.0f)
                    setColors(if (getCount() == 1) resources.getColor(R.color.transparent) else resources.getColor(
                        R.color.indicator_line_color)
                        )
                }
            }

            override fun getTitleView(context: Context, index: Int): IPagerTitleView {
                return BoldScalePagerTitleView(context).apply {
                    setPadding(DensityUtils.dp2px(7.0f), 0, DensityUtils.dp2px(7.0f), 0)
                    setMinScale(1.0f)
                    setBoldStrokeWidth(1.0f)
                    setNormalStrokeWidth(0.0f)
                    text = tabTitles[index]
                    textSize = 16f
                    setNormalColor(resources.getColor(R.color.text_gray))
                    setSelectedColor(resources.getColor(R.color.indicator_select_color))
                    // Tapping a title moves the pager, and the pager's page events then update the
                    // indicator.
                    setOnClickListener { viewPager?.currentItem = index }
                }
            }
        }
        magicIndicator?.navigator = navigator
        IndicatorBinder.bind(magicIndicator, viewPager)

        // Marks the starting page as selected so that the matching title is drawn in its selected
        // style before the first scroll.
        magicIndicator?.onPageSelected(page)
    }


    /**
     * 更新VIP相关UI控件显示状态
     * VipManager.isSceneAllowed(2) 时隐藏 homeTopRefresh、homeRefresh、homeScrollTop
     */
    private fun updateVipViews() {
        // 使用VipManager检查权限
        if (VipManager.isSceneAllowed(2)){
            // 隐藏按钮
            getBindingOrNull()?.homeTopRefresh?.visibility = View.GONE
            // homeRefresh and homeScrollTop are hidden here only when scene 2 is allowed. When it
            // is not, they are shown later by the scroll listener once the content passes 300 px.
            getBindingOrNull()?.homeRefresh?.visibility = View.GONE
            getBindingOrNull()?.homeScrollTop?.visibility = View.GONE

        }else{
            getBindingOrNull()?.homeTopRefresh?.visibility = View.VISIBLE


        }
    }

    override fun initViews() {
        
        // The search box starts out visible. Only the branch below can change this, by reading the
        // saved search_root flag and requiring it to equal 0.
        var root = true

        if ("official".equals("gp", true)) {
            root = UserLoginInfo.getInstance().spUtils.get("search_root", 0) as Int == 0
        }

       if (root){
           getBinding().homeTopSearch.visibility = View.VISIBLE
       }


        
        updateVipViews()

        // 启动协程检查VIP状态
        lifecycleScope.launch {
            delay(8000)
            updateVipViews()
        }

        initTabs()
        
        // The sticky view needs a scrollable container to track. The first tab is used at the
        // start, and the listener swaps in the tab at each selected position. Each child fragment
        // must therefore be a ScrollableProvider, or the cast throws.
        if (childFragments.isNotEmpty()) {
             getBinding().findStickyView.setCurrentScrollableContainer(childFragments[0])
             
             getBinding().homeContentViewpager.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
                 override fun onPageSelected(position: Int) {
                     getBinding().findStickyView.setCurrentScrollableContainer(childFragments[position] as ScrollableHelper.ScrollableProvider)
                 }
             })
        }


        // Computes ratio as the scrolled height over the maximum range. At or above 1 the shade is
        // white and fully opaque. Between 0.6 and 1 its opacity follows calcAlphaFraction; for
        // example, 450 / 500 = 0.9 gives 0.75. Otherwise it is transparent. A maxRange of 0 with a
        // height of 0 gives NaN, which falls to the transparent branch.
        getBinding().findStickyView.setOnScrollListener { currentHeight, maxRange ->

            val ratio = currentHeight * 1.0f / maxRange

            Logger2.debug("测试首页滑动", "alpha:" + ratio)

            if (ratio >= 1.0f) {
                getBinding().homeTopShade.setBackgroundColor(resources.getColor(R.color.white))
                getBinding().homeTopShade.alpha = 1f
            } else if (ratio > 0.6 && ratio < 1.0f) {
                
                getBinding().homeTopShade.alpha = calcAlphaFraction(ratio)
            } else {
                getBinding().homeTopShade.alpha = 0f
            }
            
            // 根据showScrollButtons标志控制按钮显示
            if (showScrollButtons) {
                // Past 300 px, each floating button fades in over 200 ms from an alpha of 0. This
                // happens only if it is not already visible and scene 2 is not allowed. Below 300
                // px, a visible button fades out and becomes GONE when the animation ends.
                if (currentHeight > 300) {
                    if (!VipManager.isSceneAllowed(2)&&getBinding().homeScrollTop.visibility != View.VISIBLE) {
                        getBinding().homeScrollTop.alpha = 0f
                        getBinding().homeScrollTop.visibility = View.VISIBLE
                        getBinding().homeScrollTop.animate().alpha(1f).setDuration(200).start()

                    }
                    if (!VipManager.isSceneAllowed(2)&&getBinding().homeRefresh.visibility != View.VISIBLE) {
                        getBinding().homeRefresh.alpha = 0f
                        getBinding().homeRefresh.visibility = View.VISIBLE
                        getBinding().homeRefresh.animate().alpha(1f).setDuration(200).start()
                    }
                } else {
                    if (getBinding().homeScrollTop.visibility == View.VISIBLE) {
                         getBinding().homeScrollTop.animate().alpha(0f).setDuration(200).withEndAction {
                             getBinding().homeScrollTop.visibility = View.GONE
                         }.start()
                    }
                    if (getBinding().homeRefresh.visibility == View.VISIBLE) {
                         getBinding().homeRefresh.animate().alpha(0f).setDuration(200).withEndAction {
                             getBinding().homeRefresh.visibility = View.GONE
                         }.start()
                    }
                }
            }
        }

        getBinding().homeScrollTop.setOnClickListener(ClickListenerWrapper {
            // The try keeps a tap from throwing when childFragments has no page at the current
            // pager index.
            try {
                getBinding().findStickyView.smoothScrollToTop()
                childFragments[getBinding().homeContentViewpager.currentItem].scrollToTopAndRefresh()
            } catch (ex: Exception) {}
        })

        // Unlike the scroll-to-top button, this button scrolls only to the sticky position before
        // it refreshes the current tab, then reports a bottom refresh.
        getBinding().homeRefresh.setOnClickListener(ClickListenerWrapper {
            try {
                getBinding().findStickyView.smoothScrollToSticky()
                childFragments[getBinding().homeContentViewpager.currentItem].scrollToTopAndRefresh()
                HomeEvents.instance.reportBottomRecommendRefresh()
            } catch (ex: Exception) {}
        })

        getBinding().homeTopRefresh.setOnClickListener(ClickListenerWrapper {
            try {
                // The header is moved to the sticky position only if it is already stuck. The
                // current tab is always reloaded, and a top refresh is reported.
                if (getBinding().findStickyView.isStickied()) {
                    getBinding().findStickyView.smoothScrollToSticky()
                }
                childFragments[getBinding().homeContentViewpager.currentItem].scrollToTopAndRefresh()
                HomeEvents.instance.reportTopRecommendRefresh()
            } catch (ex: Exception) {}
        })

        // Filter Icon Setup
        getBinding().homeTopFilter.visibility = if (UserLoginInfo.getInstance().sex == 1) View.VISIBLE else View.GONE

        // The filter config chosen in the dialog is not read here. Confirming the dialog just runs
        // requestMatch.
        getBinding().homeTopFilter.setOnClickListener(ClickListenerWrapper {
            context?.let { ctx ->
                FindFilterDialog(ctx) { config ->
                    requestMatch()
                }.show()
            }
        })

    }
    /**
     * 启动任务
     */
    private fun startMission(type: String) {
        // Stops if the fragment is detached, because requireActivity below would throw.
        if (!isAdded || activity == null) {
            Logger2.warn("CTS_UI", "startMission: fragment detached, skip")
            return
        }

        if (!JumpHelper.checkLiveAvailable(4)) {
            return
        }

        // An active party call is switched to the P2P type, its live screens are closed, and the
        // call is hung up before the match begins.
        if (RtcCallManager.getInstance().isParty) {
            RtcCallManager.getInstance().notifyCallType(AgoraManager.CallType.P2P)
            LiveRoomManager.finishLiveActivities()
            RtcCallManager.getInstance().hangUp()
        }

        PermissionUtils().requestPermission(requireActivity(),
            PermissionStrategyConstants.PER_CAMERA2RECORDAUDIO,
            object : PermissionResult {
                override fun onGranted(grantedPermissions: List<String>?) { askMission(type) }
                override fun onDenied(deniedPermissions: List<String>?) {}
            })
        // The quick-match start is reported as soon as permission is requested, before the user
        // has granted or denied it.
        HomeEvents.instance.reportVideoQuickMatchStart(
            1,
            1
        )
    }

    private fun askMission(type: String) {
        val ctx = context ?: run {
            Logger2.warn("CTS_UI", "askMission: context is null, fragment may be detached")
            return
        }
        val intent = Intent(ctx, MissionMatchActivity::class.java)
        // The type string is turned into an Int with toInt, which throws on text that is not a
        // number. Every caller in this class passes defaultMissionType.
        intent.putExtra(SettingKeys.MISSION_TYPE, type.toInt())
        intent.putExtra("from", 1)
        ctx.startActivity(intent)
    }



    /**
     * Adds one title and one child fragment per tab from getFindTabs, in the same order, with 14
     * as the last argument to newInstance. A null tab list leaves both lists empty and the pager
     * with no pages. The pager's adapter is set, the first page is selected, and the indicator is
     * then bound to the filled titles.
     */
    private fun initTabs() {
        val findTabs = UserLoginInfo.getInstance().getFindTabs()
        if (findTabs != null) {
            for (tab in findTabs) {
                tabTitles.add(tab.name)
                childFragments.add(FindChildNewFragment.newInstance(tab.sid, tab.name, tab.style, 14))
            }
        }



        val viewPager = getBinding().homeContentViewpager
        viewPager.setAdapter(getPagerAdapter())
        viewPager.setCurrentItem(0)
        getPagerAdapter().notifyDataSetChanged()

        // Forwards the pager's scroll, select and state events to the title indicator
        // homeTopTitleLayout.
        viewPager.addOnPageChangeListener(TabPageChangeListener())

        initTabIndicator(viewPager, getBinding().homeTopTitleLayout, 0)
    }





    private fun getPagerAdapter(): FragmentListPagerAdapter {
        return pagerAdapter
    }

    /** GuideViewProvider **/
    private inner class GuideViewProvider : com.binioter.guideview.Component {
        override fun getAnchor(): Int {
            return 2
        }

        override fun getView(inflater: LayoutInflater): View {
            return inflater.inflate(R.layout.layout_guide_homepage, null)
        }

        override fun getFitPosition(): Int {
            return 48
        }

        override fun getXOffset(): Int {
            return 42
        }

        override fun getYOffset(): Int {
            return 98
        }

    }
    

    /**
     * Maps the range 0.6 to 1 onto 0 to 1 in a straight line. For example, x = 0.8 gives (0.8 −
     * 0.6) / 0.4 = 0.5. Any value at or below 0.6 gives 0, any value at or above 1 gives 1, and
     * coerceIn keeps the result inside that range.
     */
    private fun calcAlphaFraction(x: Float): Float {
        val base = 0.6f
        val span = 1f - base // 0.4
        val y = (x - base) / span // 例如 0.7阴影可见平滑渐变，当≤ 0.6f阴影为0；
        if (x <= base) return 0f
        if (x >= 1f) return 1f
        return y.coerceIn(0f, 1f)
    }

    /**
     * Passing false hides both floating buttons at once and stops the scroll listener from showing
     * them again. Passing true does not show them; they appear at the next scroll past 300 px.
     */
    fun setShowScrollButtons(isSetTag: Boolean) {
        this.showScrollButtons = isSetTag
        if (!isSetTag) {
            getBinding().homeScrollTop.visibility = View.GONE
            getBinding().homeRefresh.visibility = View.GONE
        }
    }

    /**
     * Delivered on the main thread. It refreshes only the price or free line of the match card
     * (updateMatchFaces = false), so the faces, the banner, the cache and isLoadingMission stay as
     * they are.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun refreshTopData(event: FindBoyTopDataEvent?) {
        Logger2.debug("测试滑动卡顿", "refreshTopData")
        fetchMissionInfo(defaultMissionType.toString(), false)
    }

    /** The match guide is dropped once it is dismissed. */
    private class GuideVisibilityListener(private val fragment: FindBoyFragment) : GuideBuilder.OnVisibilityChangedListener {
        override fun onShown() {}

        override fun onDismiss() {
            // Clears the guide held by the fragment once the user dismisses it.
            fragment.guideView = null
        }

        override fun onTargetClick() {}
    }

    /** A tap on the match view starts the match once camera and microphone are granted. */
    private class MatchPermissionResult(
        private val fragment: FindBoyFragment,
        private val view: View,
        private val uid: String,
        private val appFace: String,
    ) : PermissionResult {
        override fun onGranted(grantedPermissions: List<String>?) {
            // Only the fragment is used on grant; the tapped view, uid and appFace are kept but
            // not read. A denial does nothing.
            fragment.startMission(fragment.defaultMissionType.toString())
        }

        override fun onDenied(deniedPermissions: List<String>?) {}
    }

    /** Keeps the index of the tab page on screen. */
    private inner class ContentPageChangeListener : ViewPager.SimpleOnPageChangeListener() {
        override fun onPageSelected(position: Int) {
            currentTab = position
        }
    }

    /** Moves the tab indicator with the pager. */
    private inner class TabPageChangeListener : ViewPager.OnPageChangeListener {
        override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
            // Each callback checks for the binding first, so events that arrive after the view is
            // gone are ignored.
            getBindingOrNull()?.homeTopTitleLayout?.onPageScrolled(position, positionOffset, positionOffsetPixels)
        }

        override fun onPageSelected(position: Int) {
            getBindingOrNull()?.homeTopTitleLayout?.onPageSelected(position)
        }

        override fun onPageScrollStateChanged(state: Int) {
            getBindingOrNull()?.homeTopTitleLayout?.onPageScrollStateChanged(state)
        }
    }
}
