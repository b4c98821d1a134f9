/*
 * Builds the user's own profile tab: a header with avatar, counters, badges, a VIP card, wallet
 * balances and buttons, a popularity-index block with a vertical banner and countdown, up to four
 * quick actions, and grouped item rows with red dots. Data comes from the activity-scoped
 * MyViewModel, whose LiveData are observed in onViewCreated before loadInitialData runs;
 * refreshData and updateHomeData push later updates through the same LiveData. The grouped rows
 * are built once and kept in itemLayouts by identification, so later list and point events update
 * them in place. The weak activity reference taken in onAttach is used by click handlers, dialogs
 * and row creation.
 */
package yx.glo.pala.component.my.fragment

import android.animation.Animator
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.os.Bundle
import android.text.InputFilter
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.activityViewModels
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition
import com.common.other.menu.HomeMenu
import com.common.other.view.HomeMyItemLayout
import com.common.other.view.LoadingDialog
import com.cts.imageloader.CacheType
import com.cts.imageloader.ScaleType
import com.youth.banner.Banner
import com.youth.banner.listener.OnBannerListener
import adapter.PopularityBannerAdapter
import base.BaseBindingFragment
import app.login.UserLoginCache
import click.ClickListenerWrapper
import agora.LanguageManager
import app.ui.binding.FragmentMyNewBinding
import util.ClipboardUtil
import app.density.DensityUtils
import interaction.index.InteractionIndexEvents
import filter.ByteLengthFilter
import app.jump.ActivityTransitions2
import app.jump.JumpHelper
import navigation.RoomNavigator
import app.language.LanguageSelectDialog
import app.model.ImageLoader
import app.log.Logger2
import sdk.SdkConfig
import app.analytics.events.MembershipTracker
import app.analytics.events.MyPageTracker
import transformer.PopularityBannerTransformer
import app.urlconfig.DomainConfig
import app.util.AppUtils
import app.util.GsonUtil
import app.util.ImageLoader as ImageLoaderHelper
import java.lang.ref.WeakReference
import yx.glo.pala.R
import yx.glo.pala.component.common.ScreenAdapter
import yx.glo.pala.component.home.activity.HomeActivity
import yx.glo.pala.component.home.dialog.PerfectUserInfoDialog
import yx.glo.pala.component.home.dialog.LoginDayTracker
import yx.glo.pala.component.msg.activity.ContactListActivity
import yx.glo.pala.component.msg.activity.LikeMeActivity
import yx.glo.pala.component.my.activity.EditUserActivity
import yx.glo.pala.component.my.activity.SettingConfigListActivity
import yx.glo.pala.component.my.dialog.PopularityDescDialog
import yx.glo.pala.component.my.viewmodel.MyViewModel
import yx.glo.pala.component.settings.activity.SettingsActivity
import yx.glo.pala.component.vip.help.VipManager
import yx.glo.pala.data.bean.UserLoginInfo
import yx.glo.pala.data.bean.home.HomeMyItem
import yx.glo.pala.data.bean.home.HomeMyLightList
import yx.glo.pala.data.bean.home.Wallet
import yx.glo.pala.data.bean.http.like.ToUserRoomInfoResponse
import yx.glo.pala.data.bean.http.my.MyWalletJumpResponse
import yx.glo.pala.data.bean.popularity.PopularityTipsBean
import yx.glo.pala.data.bean.vip.MineVipInfoBean
import yx.glo.pala.thirds.nim.NimManager
import yx.glo.pala.thirds.pay.PaySelector
import yx.glo.pala.thirds.pay.wallet.MyWalletActivity
import yx.glo.pala.utils.others.TimeIntervalUtils
import yx.glo.pala.utils.systembar.SystemBarHelper
import yx.glo.pala.utils.timer.CountdownTimer
import yx.glo.pala.widget.view.NicknameColorBinder

class MyNewFragmentNew : BaseBindingFragment<FragmentMyNewBinding>(), View.OnClickListener {

    companion object {
        fun newInstance() = MyNewFragmentNew()
    }

    /**
     * Scoped to the host activity, so the host and this fragment share one MyViewModel instance,
     * and values set through updateHomeData reach these observers.
     */
    private val viewModel by activityViewModels<MyViewModel>()
    /**
     * Assigned in onAttach; reading it before then throws because it is lateinit. Holding the
     * activity weakly means a destroyed activity yields null, and each user of it returns or skips
     * on null.
     */
    private lateinit var activityWeak: WeakReference<Activity>

    /**
     * Maps an item's identification to its row view. It is filled only while myListParent is first
     * built and is cleared in onDestroyView. If two items share an identification, the later row
     * replaces the earlier entry, so only that row receives later data and red-dot updates.
     */
    private val itemLayouts = mutableMapOf<String, HomeMyItemLayout>()

    /**
     * Dismissed and cleared in onDestroy.
     */
    private var dialog: LoadingDialog? = null
    /**
     * The last wallet-jump response. The gold and bean button taps read their targets from it, and
     * refreshData requests it again only while it is still null.
     */
    private var walletJumpData: MyWalletJumpResponse.JumpData? = null
    /**
     * Created once with an empty list; bindUserInfo replaces its data on every user-info emission.
     */
    private val bannerAdapter = PopularityBannerAdapter(ArrayList())

    /**
     * VIP card display is on only when the login sex is not 2 and the flag is exactly true; a null
     * flag counts as false. Example: sex 2 with flag true gives layout type 3, so the VIP card is
     * hidden and the header stays visible.
     */
    private fun updateVipVisibility(isHaveVipData: Boolean?) {
        val isMale = UserLoginInfo.getInstance().sex != 2
        val isVipShow = isMale && (isHaveVipData == true)

        // The two conditions cover both boolean values, so this always yields 1 or 3.
        val layoutType = when {
            isVipShow -> 1
            !isVipShow -> 3
            else -> 4
        }
        applyVipLayoutType(layoutType)
    }

    // 统一设置 VIP / Header / Wallet 的显示与背景
    private fun applyVipLayoutType(type: Int) {
        val vipView = binding.header.memberLayout
        val headerView = binding.header.container
        val walletView = binding.header.walletLayout

        // 先重置背景，然后根据 type 设置
        headerView.setBackgroundResource(R.drawable.shape_rect_corners_12_white)
        walletView.setBackgroundResource(R.drawable.shape_rect_corners_12_white)

        when (type) {
            1 -> { // 有 VIP
                vipView.visibility = View.VISIBLE
                headerView.visibility = View.VISIBLE
                // Type 1 replaces the reset shape with the bottom-corner shape on the header. Type
                // 2 puts that shape on the wallet instead.
                headerView.setBackgroundResource(R.drawable.shape_rect_corners_12_bottom_white)
            }
            2 -> { // Header 隐藏，把底框加在钱包上
                vipView.visibility = View.VISIBLE
                headerView.visibility = View.GONE
                walletView.setBackgroundResource(R.drawable.shape_rect_corners_12_bottom_white)
            }
            3 -> { // 无 VIP
                vipView.visibility = View.GONE
                headerView.visibility = View.VISIBLE
            }
            4 -> { // 全部隐藏
                vipView.visibility = View.GONE
                headerView.visibility = View.GONE
            }
            else -> { // 兜底逻辑
                vipView.visibility = View.GONE
                headerView.visibility = View.VISIBLE
            }
        }
    }

    override fun getBindingClass(): Class<FragmentMyNewBinding> {
        return FragmentMyNewBinding::class.java
    }

    override fun getPageId(): Long {
        return 0
    }

    /**
     * Every view in the array reports to onClick, which tells them apart by view id. The three
     * wallet buttons are widened to 50dp only under the Chinese language. VIP visibility is set
     * from the login sex before any VIP data arrives, and bindVipInfo overrides it later.
     */
    override fun initViews() {
        binding.header.run {
            arrayOf(
                topBg,
                editIcon,
                uidCopy,
                followLayout,
                fansLayout,
                closeFriendLayout,
                walletLayout,
                walletIcon,
                coinButton,
                goldButton,
                beanButton,
                settingsIcon,
                nobelKefuLayout
            ).forEach {
                it.setOnClickListener(this@MyNewFragmentNew)
            }

            if (LanguageManager.getInstance().isChinese()) {
                binding.header.coinButton.layoutParams.width = DensityUtils.dp2px(50f)
                binding.header.goldButton.layoutParams.width = DensityUtils.dp2px(50f)
                binding.header.beanButton.layoutParams.width = DensityUtils.dp2px(50f)
            }

            // Passing the sex check as the data flag shows the VIP card only when the sex is not
            // 2, until bindVipInfo reports real data.
            updateVipVisibility(UserLoginInfo.getInstance().sex != 2)
        }

        // The banner scrolls vertically every 5000 ms. Its click listener jumps only when uri_type
        // is non-empty. A null item yields a null uri_type, which counts as empty, so nothing
        // happens. bindUserInfo also registers a separate listener on the adapter itself, through
        // onBannerClick.
        binding.header.popularityTipBanner.setAdapter(bannerAdapter)
            // 垂直方向
            .setOrientation(Banner.VERTICAL)
            .setPageTransformer(PopularityBannerTransformer())
            .setLoopTime(5000)
            .setOnBannerListener(object : OnBannerListener<PopularityTipsBean> {
                override fun OnBannerClick(data: PopularityTipsBean?, position: Int) {
                    if (!data?.uri_type.isNullOrEmpty())
                        JumpHelper.jumpByKey(
                            WeakReference(this@MyNewFragmentNew.getContext()),
                            data?.uri_type,
                            data?.uri_param
                        )
                }
            })
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Runs before onViewCreated, so activityWeak is set before observers or click handlers
        // read it.
        activityWeak = WeakReference<Activity>(activity)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Without a binding, observers are not registered and no initial load is made.
        if (getBindingOrNull() == null) {
            return
        }

        // Observers are registered before the first load, so the results of loadInitialData are
        // bound.
        observeViewModel()
        // 初始化数据
        viewModel.loadInitialData()
    }

    /**
     * Returns true only when the language dialog is actually shown. Any speak_lang entry with
     * isCanChange set ends the check at once with false. Otherwise, once TimeIntervalUtils reports
     * that the interval has passed, a counter kept in spUtils allows the dialog while the counter
     * is below 2. Each showing adds 2 when the sex is 1 and 1 otherwise. Example: sex 1 goes 0 to
     * 2, so at most one showing; any other sex goes 0, 1, 2, so at most two.
     */
    private fun showLanguageDialog(userBean: ToUserRoomInfoResponse.ToUserRoom): Boolean {

        if (userBean.speak_lang != null && userBean.speak_lang.isNotEmpty()) {
            for (item in userBean.speak_lang) {
                if (item.isCanChange) {
                    return false
                }
            }
        }

        val spUtils = UserLoginInfo.getInstance().spUtils
        if (TimeIntervalUtils.instance
                .intervalTimeExpend(TimeIntervalUtils.TypeEnum.EnumDialogPreferredLang, true, true)
        ) {
            val n =
                spUtils.get("dialog_recommend_language", 0L) as Long

            if (n < 2) {

                LanguageSelectDialog(requireContext()).showDialog()
                // 更新记录值
                spUtils.put(
                    "dialog_recommend_language",
                    n + if (UserLoginInfo.getInstance().sex == 1) 2 else 1
                )
                return true
            }
        }
        return false
    }

    /**
     * Returns true only when the dialog is shown. That needs three things: is_complete_info equal
     * to 0, LoginDayTracker allowing it, and the activity still being alive. Any other case
     * returns false without side effects.
     */
    private fun showCompleteInfoDialog(userBean: ToUserRoomInfoResponse.ToUserRoom): Boolean {
        if (userBean.is_complete_info == 0) { // 0=未完善
            if (LoginDayTracker.getInstance().shouldShowPerfectDialog()) {
                // 校验通过，显示弹窗
                val activity = activityWeak.get()
                if (activity != null) {
                    PerfectUserInfoDialog(activity).show()
                    return true
                }
            }
        }
        return false
    }

    // 等级标识
    private fun updatePopularityLevel(lv: Int, countdown: Long) {
        when (lv) {
            1 -> {
                binding.header.popularityStarButton.visibility = View.VISIBLE
                binding.header.popularityStarCountdown.visibility = View.GONE
                binding.header.popularityStarDesc.visibility = View.GONE
                binding.header.popularityStarButton.setSolidColor(Color.parseColor("#1AB65EFF"))
                binding.header.popularityStarButton.setEnableTextColor(Color.parseColor("#B65EFF"))
                binding.header.popularityStarButton.setText(
                    AppUtils.getString(R.string.popularity_type_lv1)
                )
            }

            2 -> {
                binding.header.popularityStarButton.visibility = View.VISIBLE
                binding.header.popularityStarCountdown.visibility = View.GONE
                binding.header.popularityStarDesc.visibility = View.GONE
                binding.header.popularityStarButton.setSolidColor(Color.parseColor("#1A15B72D"))
                binding.header.popularityStarButton.setEnableTextColor(Color.parseColor("#15B72D"))
                binding.header.popularityStarButton.setText(
                    AppUtils.getString(R.string.popularity_type_lv2)
                )
            }

            3 -> {
                binding.header.popularityStarButton.visibility = View.VISIBLE
                binding.header.popularityStarCountdown.visibility = View.GONE
                binding.header.popularityStarDesc.visibility = View.GONE
                binding.header.popularityStarButton.setSolidColor(Color.parseColor("#1AFF453A"))
                binding.header.popularityStarButton.setEnableTextColor(Color.parseColor("#FF453A"))
                binding.header.popularityStarButton.setText(
                    AppUtils.getString(R.string.popularity_type_lv3)
                )
            }

            4 -> {
                binding.header.popularityStarButton.visibility = View.GONE
                binding.header.popularityStarCountdown.visibility = View.VISIBLE
                binding.header.popularityStarDesc.visibility = View.VISIBLE

                // countdown is already in milliseconds because bindUserInfo multiplies the seconds
                // value by 1000. Example: countdown_time 90 becomes 90000 ms, which is first shown
                // as "00:01:30".
                val millis = countdown
                startCountdown(millis)
            }

            else -> {
            }
        }
    }

    /**
     * Every observer is tied to viewLifecycleOwner, so they stop when the view is destroyed and
     * are registered again with a new view. The user-info dialogs are checked only when the host
     * is a HomeActivity whose lastIndex is HOME_USER_CENTER. A null user info binds nothing.
     */
    private fun observeViewModel() {
        viewModel.userInfo().observe(viewLifecycleOwner) {
            if (it != null) {
                bindUserInfo(it)
                val homeActivity = activity as? HomeActivity
                if (homeActivity != null && homeActivity.lastIndex == HomeMenu.HOME_USER_CENTER) {
                    checkUserDialogs(it)
                }
            }
        }

        viewModel.vipInfo().observe(viewLifecycleOwner, ::bindVipInfo)

        viewModel.wallet().observe(viewLifecycleOwner, ::bindWallet)

        viewModel.walletJump().observe(viewLifecycleOwner, ::bindWalletJump)

        viewModel.quickItems().observe(viewLifecycleOwner, ::bindQuickItems)

        viewModel.myList().observe(viewLifecycleOwner, ::onMyListEvent)
        viewModel.myPoints().observe(viewLifecycleOwner, ::onPointEvent)
    }

    /**
     * Synchronized on the fragment. The timer is built only on the first call, using that call's
     * total and a 1000 ms tick, and it is started only once. Later calls, even with a different
     * total, neither restart nor replace it. Example: a first call with 90000 and a second with
     * 30000 leaves the 90000 run going.
     */
    @Synchronized
    fun startCountdown(totalMillis: Long) {
        if (countdownTimer == null) {
            countdownTimer = CountdownTimer(
                totalMillis,
                1000L,
                { millisUntilFinished ->
                    updateCountdown(millisUntilFinished)
                },
                {
                    onCountdownFinish()
                }
            )
        }

        if (!countdownStarted) {
            countdownTimer?.start()
            countdownStarted = true
        }
    }

    /**
     * Neither field is reset anywhere in this class, so the once-only rule in startCountdown holds
     * for the fragment's whole life, across view recreations.
     */
    private var countdownTimer: CountdownTimer? = null
    private var countdownStarted = false

    private fun updateCountdown(millisUntilFinished: Long) {
        // Ticks that arrive after the view is destroyed find no binding and are dropped.
        getBindingOrNull()?.run {
            header.popularityStarCountdown.text =
                formatCountdown(millisUntilFinished)
        }
    }

    private fun onCountdownFinish() {

    }

    /**
     * Remaining milliseconds are cut down to whole seconds, and hours are not wrapped. Example:
     * 3725999 ms gives 3725 s, so h=1, m=2, s=5 and the result is "01:02:05"; 100 hours gives
     * "100:00:00". No Locale is passed, so the default locale's digits are used.
     */
    fun formatCountdown(millis: Long): String {
        val seconds = millis / 1000
        val s = (seconds % 60).toInt()
        val m = (seconds / 60 % 60).toInt()
        val h = (seconds / 3600).toInt()
        return String.format("%02d:%02d:%02d", h, m, s)
    }

    // Banner 点击事件
    private fun onBannerClick(bean: PopularityTipsBean?, position: Int) {
        bean?.uri_type?.takeIf { it.isNotEmpty() }?.let {
            JumpHelper.jumpByKey(WeakReference(getContext()), bean.uri_type, bean.uri_param)
        }
        InteractionIndexEvents.clickScrollMessage()
    }

    // 星级描述视图点击事件
    private fun onPopularityDescClick(view: View) {
        context?.let {
            PopularityDescDialog(it).show()
            // 数据埋点
            InteractionIndexEvents.clickNewbieQuestion()
        }
    }

    // 倒计时视图点击事件
    private fun onPopularityCountdownClick(view: View) {
        context?.let {
            PopularityDescDialog(it).show()
            // 数据埋点
            InteractionIndexEvents.clickNewbieQuestion()
        }
    }

    // 整体背景 (dating_main_index) 视图点击事件
    private fun onPopularityCenterClick(userBean: ToUserRoomInfoResponse.ToUserRoom, view: View) {
        userBean.dating_main_index.center_uri_type?.uri_type?.takeIf { it.isNotEmpty() }?.let {
            JumpHelper.jumpByKey(
                WeakReference(context),
                userBean.dating_main_index.center_uri_type?.uri_type,
                userBean.dating_main_index.center_uri_type?.uri_param
            )
        }
        // 数据埋点
        InteractionIndexEvents.clickIndexCenter()
    }

    // 帮助按钮 (dating_main_index) 视图点击事件
    private fun onPopularityHelpClick(userBean: ToUserRoomInfoResponse.ToUserRoom, view: View) {
        userBean.dating_main_index.help_uri_type?.uri_type?.takeIf { it.isNotEmpty() }?.let {
            JumpHelper.jumpByKey(
                WeakReference(context),
                userBean.dating_main_index.help_uri_type?.uri_type,
                userBean.dating_main_index.help_uri_type?.uri_param
            )
        }
        // 数据埋点
        InteractionIndexEvents.clickQuestionMark()
    }

    /**
     * A non-null bean requests layout type 1, but the sex check in updateVipVisibility still gives
     * type 3 when the sex is 2. A null vip_type styles the card as type 1. The listeners are
     * rebuilt on each emission so taps use the latest bean. A null bean hides the card.
     */
    private fun bindVipInfo(bean: MineVipInfoBean?) {
        bean?.let {
            updateVipVisibility(true)

            applyVipBackground(it.vip_type ?: 1)
            binding.header.memberVipTitle.text = it.title
            binding.header.memberVipTips.text = it.subtitle
            binding.header.memberRightButton.setText(it.btn_title)

            binding.header.memberLayout.setOnClickListener(ClickListenerWrapper(View.OnClickListener { clickView ->
                onVipMemberClick(it, clickView)
            }))
            binding.header.memberRightButton.setOnClickListener(ClickListenerWrapper(View.OnClickListener { clickView ->
                onVipRightButtonClick(it, clickView)
            }))
        } ?: run { updateVipVisibility(false) }
    }

    // VIP 点击事件
    private fun onVipMemberClick(bean: MineVipInfoBean, view: View) {
        JumpHelper.jumpByKey(WeakReference(activityWeak.get()), bean.uri_type, bean.uri_param)
        SdkConfig.getInstance().title = "1"
        try {
            MembershipTracker.enterMembershipCenter(bean.vip_type.toString() + "")
        } catch (e: Exception) {
            Logger2.logException(e)
        }
    }

    // VIP 右侧按钮点击事件
    private fun onVipRightButtonClick(bean: MineVipInfoBean, view: View) {
        JumpHelper.jumpByKey(WeakReference(activityWeak.get()), bean.uri_type, bean.uri_param)
        SdkConfig.getInstance().title = "1"
        try {
            MembershipTracker.enterMembershipCenter(bean.vip_type.toString() + "")
        } catch (e: Exception) {
            Logger2.logException(e)
        }
    }

    /**
     * Copies the three balance strings directly. It runs both for fetched wallet data and for
     * values pushed through updateHomeData.
     */
    private fun bindWallet(wallet: Wallet) {
        binding.header.run {
            coinNum.text = wallet.coin
            goldNum.text = wallet.gold
            beanNum.text = wallet.bean
        }
    }

    /**
     * The data is stored first so that gold and bean taps can find their targets. Each button is
     * visible only when its btn text is non-empty. Null data hides all three and clears their
     * text. The coin button tap does not read this data; it opens the default payment flow.
     */
    private fun bindWalletJump(data: MyWalletJumpResponse.JumpData?) {
        walletJumpData = data
        binding.header.run {
            coinButton.visibility = if (data?.wallet_jump?.coin?.btn.isNullOrEmpty()) View.GONE else View.VISIBLE
            goldButton.visibility = if (data?.wallet_jump?.gold?.btn.isNullOrEmpty()) View.GONE else View.VISIBLE
            beanButton.visibility = if (data?.wallet_jump?.bean?.btn.isNullOrEmpty()) View.GONE else View.VISIBLE
            coinButton.text = data?.wallet_jump?.coin?.btn ?: ""
            goldButton.text = data?.wallet_jump?.gold?.btn ?: ""
            beanButton.text = data?.wallet_jump?.bean?.btn ?: ""
        }
    }

    /**
     * Fewer than three items hides the whole quick-action container; this is the same container
     * that applyVipLayoutType shows or hides. Slots without an item are hidden and items beyond
     * four are ignored. Example: three items fill slots 1 to 3 and hide slot 4.
     */
    private fun bindQuickItems(list: List<HomeMyItem>) {
        if (list.size < 3) {
            binding.header.container.visibility = View.GONE
            return
        }
        binding.header.container.visibility = View.VISIBLE

        // Each entry pairs a slot's layout with its icon and text views, in slot order, so index i
        // of the list fills slot i+1.
        val items = listOf(
            binding.header.headAction1Layout to (binding.header.headAction1Icon to binding.header.headAction1Text),
            binding.header.headAction2Layout to (binding.header.headAction2Icon to binding.header.headAction2Text),
            binding.header.headAction3Layout to (binding.header.headAction3Icon to binding.header.headAction3Text),
            binding.header.headAction4Layout to (binding.header.headAction4Icon to binding.header.headAction4Text)
        )

        items.forEachIndexed { index, (layout, pair) ->
            val (imageView, textView) = pair
            val item = list.getOrNull(index)

            if (item != null) {
                layout.visibility = View.VISIBLE
                ImageLoader.getInstance().load(
                    imageView, item.icon, null, null, null,
                    CacheType.LOCAL2MEMORY, ScaleType.CENTER_CROP, 0
                )
                textView.text = item.title
                // The listener is replaced on each bind so it captures the item now in that slot.
                layout.setOnClickListener(ClickListenerWrapper(View.OnClickListener { view ->
                    onQuickItemClick(item, view)
                }))
            } else {
                layout.visibility = View.GONE
            }
        }
    }

    // 快捷入口点击事件
    private fun onQuickItemClick(item: HomeMyItem, view: View) {
        JumpHelper.jumpByKey(WeakReference(activityWeak.get()), item.uri_type, item.uri_param)
        MyPageTracker.clickMiddleFunction(item.identification)
    }

    // 我的列表视图，第一次创建和刷新数据
    private fun onMyListEvent(list: List<List<HomeMyItem>>) {
        val activity = this.activityWeak.get() ?: return

        // 如果 View 之前已经创建好了，就只更新数据，不清空重建
        if (binding.myListParent.childCount == 0) {
            itemLayouts.clear()
            list.map { homeMyItems ->
                val liner = LinearLayout(activity)
                liner.setOrientation(LinearLayout.VERTICAL)
                liner.setBackgroundResource(R.drawable.shape_rect_corners_12_white)

                for (i in homeMyItems.indices) {
                    val item = homeMyItems[i]
                    val homeMyItemLayout = HomeMyItemLayout(activity)

                    if (homeMyItems.size == 1) {
                        homeMyItemLayout.setBackgroundResource(R.drawable.item_selector_white_gray_12)
                    } else {
                        if (i == 0) {
                            homeMyItemLayout.setBackgroundResource(R.drawable.item_selector_white_gray_top_12)
                        } else if (i == homeMyItems.size - 1) {
                            homeMyItemLayout.setBackgroundResource(R.drawable.item_selector_white_gray_bottom_12)
                        } else {
                            homeMyItemLayout.setBackgroundResource(R.drawable.item_selector_white_gray)
                        }
                    }
                    // The second argument is true for every row but the last in its group.
                    // Example: a group of three gets true, true, false.
                    homeMyItemLayout.setData(item, i < homeMyItems.size - 1)
                    homeMyItemLayout.setOnClickListener { view ->
                        onMyItemClick(item, view)
                    }
                    liner.addView(homeMyItemLayout)

                    // 把创建好的 View 记录到 Map 里，存入它们的 identification 作为 Key
                    itemLayouts[item.identification] = homeMyItemLayout
                }

                val params = LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT)
                params.bottomMargin = DensityUtils.dp2px(20f)
                binding.myListParent.addView(liner, params)
            }

            // 首次创建也请求接口
            viewModel.requestMyPoints()
            viewModel.requestWalletJump()
        } else {
            // 已经有 View 了，原地更新数据
            Logger2.log("MyNewFragment", "myListEvent triggered, but views already created. Updating data only.")
            list.forEach { group ->
                group.forEachIndexed { i, item ->
                    itemLayouts[item.identification]?.setData(item, i < group.size - 1)
                }
            }
        }
    }

    // 列表项点击事件
    private fun onMyItemClick(item: HomeMyItem, view: View) {
        // When second_parameters is non-empty, the title and the JSON-encoded parameters open the
        // settings list through this fragment's startActivity override. Otherwise the item's uri
        // is followed.
        if (!item.second_parameters.isNullOrEmpty()) {
            val intent = Intent(activityWeak.get(), SettingConfigListActivity::class.java)
            intent.putExtra("title", item.title)
            intent.putExtra("data", GsonUtil.toJson(item.second_parameters))
            startActivity(intent)
        } else {
            JumpHelper.jumpByKey(WeakReference(activityWeak.get()), item.uri_type, item.uri_param)
        }

        // Clears the status on the item object this listener captured, then tells its row about
        // the click.
        item.status = 0

        itemLayouts[item.identification]?.clickItem()

        // 埋点
        MyPageTracker.clickBottomFunctionList(item.identification)
    }

    // 小红点事件
    private fun onPointEvent(list: List<HomeMyItem>?) {
        var hasAnyPoint = false

        list?.forEach { item ->
            // 找到对应的 View 设置响应红点
            itemLayouts[item.identification]?.updatePoint(item.status, item.tips)

            if (item.level != null) {
                 val level = item.level!!.toInt()
                itemLayouts[item.identification]?.showLevel(level)
            }

            // 如果有任何一个项的红点是开启的(1)，就标记为有红点
            if (item.status == 1) {
                hasAnyPoint = true
            }
        }

        (activity as? HomeActivity)?.updateMyPoint(hasAnyPoint)
    }

    /**
     * If the server sex differs from the cached login sex, a kick-out dialog is shown and nothing
     * else is bound. Otherwise the login singleton takes the verify level, phone binding and app
     * user from the response. A changed avatar URL is also saved to the login cache under the
     * openid.
     */
    private fun bindUserInfo(it: ToUserRoomInfoResponse.ToUserRoom?) {
        if (it == null) return

        if (UserLoginInfo.getInstance().sex != it.sex) {
            NimManager.getInstance().showKickoutDialog(AppUtils.getString(R.string.login_expired), activityWeak)
            return
        }

        UserLoginInfo.getInstance().run {
            user_level = it.verifyLevel
            bindphone = it.bindphone
            appuser = it.appuser
        }

        it.appface?.let { avatarUrl ->
            ImageLoaderHelper.loadImage(binding.header.photo, avatarUrl, R.drawable.ic_placeholder_circle_bg)
            if (avatarUrl != UserLoginInfo.getInstance().appface) {
                UserLoginInfo.getInstance().setAppface(avatarUrl)
                UserLoginCache.getInstance().save(
                    UserLoginInfo.getInstance(), UserLoginInfo.getInstance().openid
                )
            }
        }

        // head honor
        if (it.honor?.head != null) {
            val avatarUrl = it.appface
            binding.header.headerView.visibility = View.VISIBLE
            binding.header.headerView.showHeadHonor(avatarUrl, it.honor.head.id.toString() + "")
        } else {
            binding.header.headerView.visibility = View.INVISIBLE
            binding.header.headerView.lastHeaderId = ""
        }

        if (!TextUtils.isEmpty(it.nickname)) {
            // The filter is set before the text, so the byte-length limit applies to this
            // nickname.
            binding.header.nickname.filters =
                arrayOf<InputFilter>(ByteLengthFilter(8, 0, true))
            binding.header.nickname.text = it.nickname
        }

        // The UID shown comes from the login singleton, not from the response.
        binding.header.uid.text = "" + UserLoginInfo.getInstance().uid

        binding.header.fansUnreadNum.run {
            // An empty unread count hides the badge.
            visibility = if (TextUtils.isEmpty(it.fans_unread_num)) {
                View.GONE
            } else {
                View.VISIBLE
            }
            text = it.fans_unread_num
        }
        // Passing false lets the like-me entry play its animation on every user-info bind when its
        // scene is allowed.
        updateLikeMeEntry(false)
        binding.header.likeMeText.text = "" + it.like_me_count
        binding.header.followText.text = "" + it.followCount
        binding.header.fansText.text = "" + it.fansCount
        binding.header.closeFriendText.text = it.friendCount.toString()

        AppUtils.bindLevelBadgeByGender(binding.header.topLv, it.sex, it.wealthLevel, it.charmLevel)


        // The nameplate and custom auth icon are shown only when noble_type_id is above 0, and the
        // icon also needs a non-empty URL.
        if (it.noble_info != null && (it.noble_info.noble_type_id ?: 0) > 0) {
            binding.header.topNameplate.visibility = View.VISIBLE
            AppUtils.bindNobleNameplate(binding.header.topNameplate, it.noble_info.noble_type_id ?: 0)
            if (it.noble_info?.noble_custom_auth_icon.isNullOrEmpty() == false) {
                binding.header.topCustomAuth.visibility = View.VISIBLE
                ImageLoader.getInstance()
                    .load(
                        binding.header.topCustomAuth,
                        it.noble_info?.noble_custom_auth_icon, null, null, null,
                        CacheType.LOCAL2MEMORY, ScaleType.CENTER_CROP, 0
                    )
            } else {
                binding.header.topCustomAuth.visibility = View.GONE
            }
        } else {
            binding.header.topNameplate.visibility = View.GONE
        }

        // The VIP title icon is set only when vip_type is above 0; otherwise it is not changed.
        if (it.vip_info != null && (it.vip_info.vip_type ?: 0) > 0) {
            AppUtils.setVipTitleIcon(binding.header.topVip, it.vip_info?.vip_type ?: 0)
        }

        // The container is cleared, then at most the first three honors are loaded as bitmaps with
        // Glide's RESOURCE disk cache. Each view is added only when its bitmap is ready, so the
        // order on screen follows load completion. A view destroyed in the meantime drops the
        // result. Width is half of f.width through ScreenAdapter; height is 15 and the start
        // margin 6. Example: width 60 becomes widthPx(30f).
        if (it.honor?.u != null && !it.honor.u.isEmpty()) {
            binding.header.topHonor.removeAllViews()
            binding.header.topHonor.visibility = View.VISIBLE
            for (f in it.honor.u.take(3)) {
                val url = DomainConfig.getHonorUrl("user", f.hid)
                val e = ImageView(activityWeak.get())
                Glide.with(e).asBitmap().load(url)
                    .apply(RequestOptions().diskCacheStrategy(DiskCacheStrategy.RESOURCE))
                    .into(object : SimpleTarget<Bitmap>() {
                        override fun onResourceReady(
                            resource: Bitmap,
                            transition: Transition<in Bitmap>?
                        ) {
                            val binding = this@MyNewFragmentNew.getBindingOrNull() ?: return
                            e.setImageDrawable(
                                BitmapDrawable(
                                    e.getResources(), resource
                                )
                            )
                            val params = LinearLayout.LayoutParams(
                                ScreenAdapter.widthPx((f.width * 0.5).toFloat()),
                                ScreenAdapter.widthPx(15f)
                            )
                            params.setMarginStart(ScreenAdapter.widthPx(6f))
                            binding.header.topHonor.addView(e, params)
                        }
                    })
            }
        } else {
            binding.header.topHonor.visibility = View.GONE
        }

        // dating index
        if (it.dating_main_index != null) {
            binding.header.popularityLayout.visibility = View.VISIBLE
            // load content
            binding.header.popularityContent.text = it.dating_main_index.subtitle
            binding.header.popularityScore.text = it.dating_main_index.display_score

            // Null messages become an empty list, so the banner is cleared rather than left with
            // old tips.
            bannerAdapter.setDatas(it.dating_main_index.top_banner?.messages ?: ArrayList())

            bannerAdapter.setOnBannerListener { bean, p -> onBannerClick(bean, p) }

            // The arrow appears only when the center block has a link to follow.
            if (it.dating_main_index.center_uri_type?.uri_type.isNullOrEmpty()) {
                binding.header.popularityTipArrow.visibility = View.GONE
            } else {
                binding.header.popularityTipArrow.visibility = View.VISIBLE
            }

            // A missing status type becomes 0, which updatePopularityLevel ignores. countdown_time
            // is in seconds and is turned into milliseconds here.
            val lv = it.dating_main_index.user_status_type ?: 0
            val countdown =
                it.dating_main_index.countdown_time ?: 0L
            updatePopularityLevel(lv, countdown * 1000L)

            binding.header.popularityStarDesc.setOnClickListener(ClickListenerWrapper(View.OnClickListener { view ->
                onPopularityDescClick(view)
            }))

            binding.header.popularityStarCountdown.setOnClickListener(ClickListenerWrapper(View.OnClickListener { view ->
                onPopularityCountdownClick(view)
            }))

            binding.header.popularityLayout.setOnClickListener(ClickListenerWrapper(View.OnClickListener { view ->
                onPopularityCenterClick(it, view)
            }))

            if (!it.dating_main_index.help_uri_type?.uri_type.isNullOrEmpty()) {
                binding.header.popularityDesc.visibility = View.VISIBLE
                binding.header.popularityDesc
                    .setOnClickListener(ClickListenerWrapper(View.OnClickListener { view ->
                        onPopularityHelpClick(it, view)
                    }))
            } else {
                binding.header.popularityDesc.visibility = View.GONE
            }
        } else {
            binding.header.popularityLayout.visibility = View.GONE
        }

        // When nickname_colors is non-empty, the nickname is set again under a 16-byte limit and
        // the colours are applied. Otherwise the 8-byte limit set above stays.
        if ((!TextUtils.isEmpty(it.nickname_colors))) {
            binding.header.nickname?.filters =
                arrayOf<InputFilter>(ByteLengthFilter(16, 0, true))
            binding.header.nickname?.text = it.nickname
            val nicknameColors = it.nickname_colors
            if (!TextUtils.isEmpty(nicknameColors)) {
                NicknameColorBinder.applyNicknameColors(
                    binding.header.nickname,
                    nicknameColors
                )
            } else {
                NicknameColorBinder.applyNicknameColors(
                    binding.header.nickname,
                    "#333333"
                )
            }
        }
    }

    override fun onClick(v: View?) {
        // Taps after the activity is gone are ignored. The follow, fans and close-friend entries
        // open the same list screen and differ only in the "fans" extra.
        val activity = activityWeak.get() ?: return
        val id = v?.id
        if (id == R.id.my_top_bg) {
            RoomNavigator.openUserPage(
                activity,
                UserLoginInfo.getInstance().uid,
                viewModel.userInfo().value?.appface
            )
        } else if (id == R.id.my_edit) {
            startActivity(Intent(activity, EditUserActivity::class.java))
        } else if (id == R.id.my_uid_copy) {
            val roomInfoResponse = viewModel.userInfo().value
            if (roomInfoResponse != null) {
                ClipboardUtil.copy(activity, "" + roomInfoResponse.uid)
                AppUtils.showToast(R.string.copy_already)
            }
        } else if (id == R.id.my_follow_layout) {
            val intent = Intent(activity, ContactListActivity::class.java)
            intent.putExtra("fans", "1")
            startActivity(intent)
        } else if (id == R.id.my_fans_layout) {
            val intent = Intent(activity, ContactListActivity::class.java)
            intent.putExtra("fans", "2")
            startActivity(intent)
        } else if (id == R.id.my_close_friend_layout) {
            val intent = Intent(activity, ContactListActivity::class.java)
            intent.putExtra("fans", "0")
            startActivity(intent)
        } else if (id == R.id.my_wallet_layout || id == R.id.my_icon_wallet) {
            startActivity(Intent(activity, MyWalletActivity::class.java))
        } else if (id == R.id.my_coin_btn) {
            // scaleFactor is set to 1 before the default payment screen opens.
            SdkConfig.getInstance().scaleFactor = 1
            PaySelector.startDefaultPay(activity, null)
        } else if (id == R.id.my_gold_btn) {
            // Gold and bean taps return silently until bindWalletJump has stored a target for that
            // currency.
            val d = walletJumpData?.wallet_jump?.gold ?: return
            JumpHelper.jumpByKey(WeakReference(activity), d.uri_type, d.uri_param)
        } else if (id == R.id.my_bean_btn) {
            val d = walletJumpData?.wallet_jump?.bean ?: return
            JumpHelper.jumpByKey(WeakReference(activity), d.uri_type, d.uri_param)
        } else if (id == R.id.my_icon_settings) {
            startActivity(Intent(activity, SettingsActivity::class.java))
        } else if (id == R.id.rl_nobel_kefu) {
            JumpHelper.openCustomService(requireActivity())
        }
    }

    fun updateHomeData(data: HomeMyLightList?) {
        // Ignored when the fragment is detached or has no activity, and null data is ignored too.
        // Setting the LiveData values directly runs onPointEvent and bindWallet, and such writes
        // must happen on the main thread.
        if (!isAdded || activity == null) return
        data?.let {
            viewModel.updateHead(it.head)
            viewModel.myPoints().value = it.my_list
            viewModel.wallet().value = it.wallet
        }
    }

    override fun refreshData() {
        super.refreshData()
        // The wallet-jump targets are fetched only until they are first loaded; user info, points
        // and VIP info are requested on every refresh.
        if (walletJumpData == null) viewModel.requestWalletJump()
        viewModel.requestUserInfo()
        viewModel.requestMyPoints()
        viewModel.requestVipInfo()
    }

    override fun initSystemBar() {
        super.initSystemBar()
        val layoutParams = binding.header.topLayout.getLayoutParams() as ConstraintLayout.LayoutParams
        val activity = getActivity()
        // Pushes the top layout below the status bar; with no activity the margin is 0.
        layoutParams.topMargin = if (activity == null) 0 else SystemBarHelper.getStatusBarHeight(activity)
        binding.header.topLayout.setLayoutParams(layoutParams)
        // The true flag sets up the like-me entry without playing its animation.
        updateLikeMeEntry(true)
    }

    /**
     * Shown only when VipManager allows VIP and the sex is 1. If scene 5 is not allowed, the count
     * text and dot show and the animation is hidden. Otherwise the animation view is shown. On
     * non-initial calls the listener is replaced and the animation plays, and the listener swaps
     * back to text and dot when it ends or is cancelled. On the initial call the animation view is
     * shown but not played.
     */
    private fun updateLikeMeEntry(isInit: Boolean) {
        val isShow = VipManager.isShowVip() && UserLoginInfo.getInstance().sex == 1
        if (isShow) {
            binding.header.likeMeLayout.visibility = View.VISIBLE
            binding.header.likeMeLayout.setOnClickListener(ClickListenerWrapper(View.OnClickListener { view ->
                onLikeMeClick(view)
            }))
            if (!VipManager.isSceneAllowed(5)) {
                binding.header.likeMeText.visibility = View.VISIBLE
                binding.header.likeMePoint.visibility = View.VISIBLE
                binding.header.likeMeLottie.visibility = View.GONE
            } else {
                binding.header.likeMeText.visibility = View.GONE
                binding.header.likeMePoint.visibility = View.GONE
                binding.header.likeMeLottie.visibility = View.VISIBLE
                if (!isInit) {
                    // Earlier listeners are removed so each play has only one listener restoring
                    // the count.
                    binding.header.likeMeLottie.removeAllAnimatorListeners()
                    binding.header.likeMeLottie.addAnimatorListener(
                        StarAnimatorListener(
                            binding
                        )
                    )
                    binding.header.likeMeLottie.playAnimation()
                }
            }
        } else {
            binding.header.likeMeLayout.visibility = View.GONE
        }
    }

    /**
     * A nested class, not an inner one, so it holds only the binding it was given and no reference
     * to the fragment. It posts to likeMeText so the view swap runs after the animator callback
     * returns. End and cancel lead to the same visible state.
     */
    private class StarAnimatorListener(private val binding: FragmentMyNewBinding) :
        Animator.AnimatorListener {
        override fun onAnimationStart(animator: Animator) {
        }

        override fun onAnimationEnd(animator: Animator) {
            binding.header.likeMeText.post { this@StarAnimatorListener.showCountOnEnd(this@StarAnimatorListener.binding) }
        }

        override fun onAnimationCancel(animator: Animator) {
            binding.header.likeMeText.post { this@StarAnimatorListener.showCountOnCancel(this@StarAnimatorListener.binding) }
        }

        override fun onAnimationRepeat(animator: Animator) {
        }

        private fun showCountOnCancel(f: FragmentMyNewBinding) {
            f.header.likeMeText.visibility = View.VISIBLE
            f.header.likeMePoint.visibility = View.VISIBLE
            f.header.likeMeLottie.visibility = View.GONE
        }

        private fun showCountOnEnd(f: FragmentMyNewBinding) {
            f.header.likeMeText.visibility = View.VISIBLE
            f.header.likeMePoint.visibility = View.VISIBLE
            f.header.likeMeLottie.visibility = View.GONE
        }
    }

    /**
     * Calls the activity directly, so the slide transition from this fragment's startActivity
     * override is not applied. The click event is recorded even when there is no activity.
     */
    private fun onLikeMeClick(view: View) {
        val activity = getActivity()
        activity?.startActivity(Intent(getActivity(), LikeMeActivity::class.java))
        MyPageTracker.clickWhoLikesMe()
    }

    /**
     * Types 2 and 3 get their own card, icons and button colour; any other value, including 1,
     * uses the level-1 resources.
     */
    private fun applyVipBackground(vipType: Int) {
        when (vipType) {
            2 -> {
                binding.header.memberLayout
                    .setBackgroundResource(R.drawable.bg_vip_my_lv2)
                binding.header.vipBannerIcon
                    .setImageResource(R.drawable.ic_vip_my_lv2)
                binding.header.vipBannerBg
                    .setImageResource(R.drawable.ic_vip_mytab_bg_lv2)
                binding.header.memberRightButton
                    .setEnableTextColor(Color.parseColor("#8F5FFF"))
            }

            3 -> {
                binding.header.memberLayout
                    .setBackgroundResource(R.drawable.bg_vip_my_lv3)
                binding.header.vipBannerIcon
                    .setImageResource(R.drawable.ic_vip_my_lv3)
                binding.header.vipBannerBg
                    .setImageResource(R.drawable.ic_vip_mytab_bg_lv3)
                binding.header.memberRightButton
                    .setEnableTextColor(Color.parseColor("#FF7E06"))
            }

            else -> {
                binding.header.memberLayout
                    .setBackgroundResource(R.drawable.bg_vip_my_lv1)
                binding.header.vipBannerIcon
                    .setImageResource(R.drawable.ic_vip_my_lv1)
                binding.header.vipBannerBg
                    .setImageResource(R.drawable.ic_vip_mytab_bg_lv1)
                binding.header.memberRightButton
                    .setEnableTextColor(Color.parseColor("#54ADFF"))
            }
        }
    }

    /**
     * Every startActivity call from this fragment goes through here. It does nothing unless the
     * fragment is added and has an activity, and it adds the slide-in transition after launch.
     */
    override fun startActivity(intent: Intent) {
        if (isAdded) {
            val activity = getActivity()
            if (activity == null) return
            activity.startActivity(intent)
            ActivityTransitions2.slideInTransition(activity)
        }
    }

    private fun checkUserDialogs(userBean: ToUserRoomInfoResponse.ToUserRoom) {
        // 检查语言设置弹窗，如果未弹出，检查完善资料弹窗
        if (!showLanguageDialog(userBean)) {
            // The result is ignored, so at most one of the two dialogs appears per user-info
            // emission.
            showCompleteInfoDialog(userBean)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        dialog?.dismiss()
        dialog = null
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Row views of the destroyed view must not receive updates. The next view starts with an
        // empty myListParent, so onMyListEvent builds the rows again and fills the map anew.
        itemLayouts.clear()
    }
}
