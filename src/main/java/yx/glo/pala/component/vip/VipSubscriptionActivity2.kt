/*
 * Runs a membership center screen with three tiers (types 1, 2 and 3). It loads per-tier center
 * data and a subscription price list from the server, themes the page for the chosen tier, and
 * fills the daily reward strip, privilege list, product grid and a sliding payment panel. Center
 * data is cached in vipCenterCache under the response's checked tab type, while payVipProductModel
 * holds the price lists for all tiers; vipType and selectedProductId decide which tier and product
 * the bottom panel and purchases use. Every purchase path ends in startPurchase, which refreshes
 * billing state, asks the subscription service what to do, creates a server order and then
 * launches the Play billing flow. Leaving the page goes through onExitRequested, which may show a
 * retention offer that also buys through startPurchase.
 */
package yx.glo.pala.component.vip

import com.drake.net.utils.scopeNetLife
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Typeface
import android.os.SystemClock
import android.text.Html
import android.view.View
import android.view.ViewGroup
import android.view.animation.DecelerateInterpolator
import androidx.core.widget.NestedScrollView
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.analytics.events.MembershipTracker
import com.drake.net.Post
import com.mt.libpay.billing.AppBillingClient
import com.mt.libpay.billing.service.subscription.SubscriptionService
import com.mt.libpay.model.BillingSubsParams
import com.mt.libpay.model.PricingPhase
import com.mt.libpay.model.SubsOfferParams
import java.lang.ref.WeakReference
import kotlinx.coroutines.launch
import org.json.JSONObject
import app.jump.JumpHelper
import app.util.AppUtils
import yx.glo.pala.base.activity.BaseActivityNew
import yx.glo.pala.component.common.ScreenAdapter
import app.pala.component.newpay.AppBillingServiceImpl
import app.pala.component.newpay.PlayStoreSubscriptions
import yx.glo.pala.component.vip.adapter.DailyGiftAdapter
import yx.glo.pala.component.vip.adapter.PrivilegeAdapter
import yx.glo.pala.component.vip.adapter.VipProductAdapter
import yx.glo.pala.component.vip.help.VipManager
import yx.glo.pala.component.vip.help.OfferRetentionManager
import yx.glo.pala.data.bean.UserLoginInfo
import yx.glo.pala.data.bean.vip.PayVipProductModel
import yx.glo.pala.data.bean.vip.VipCenterBean
import yx.glo.pala.data.bean.vip.VipLimitedOfferRetentionDialogModel
import yx.glo.pala.data.bean.vip.VipSubscribeData
import yx.glo.pala.data.bean.vip.VipTabBean
import yx.glo.pala.utils.systembar.SystemBarHelper
import app.click.ClickGuard
import click.ClickListenerWrapper
import app.events2.LiveDataStore
import sdk.SdkConfig
import json.GsonUtils
import app.urlconfig.DomainConfig
import app.ui.binding.VipSubscribeBinding
import logging.Logger
import yx.glo.pala.R

/**
 * 会员中心
 * 支持外部参数初始化VIP类型（Intent extras: vip_type）
 */
class VipSubscriptionActivity2 : BaseActivityNew<VipSubscribeBinding>() {

    /**
     * Price lists for all three tiers from /pay/getSubsPriceList; stays null until loadVipBuyData
     * succeeds, so the product lookups return null or empty lists before then.
     */
    private var payVipProductModel: PayVipProductModel? = null
    /**
     * Tier currently shown (1, 2 or 3); 0 until bindVipCenter or a tab click sets it, and 0 falls
     * into the else branches that use the tier-1 price list.
     */
    private var vipType: Int = 0
    /**
     * Tier forced by the vip_type launch extra; while above 0 it overrides the server's checked
     * tab in bindVipCenter and updateTabs, and any tab click resets it to 0.
     */
    private var initialVipType: Int = 0

    /** 页面启动时间戳（用于计算停留时长，决定是否展示挽留弹层） */
    private var startTimeMs: Long = 0L

    /**
     * Scroll range, in pixels, over which the collapsed title bar fades from alpha 0 to 1.
     */
    private val scrollStartPx = ScreenAdapter.widthPx(50f)
    private val scrollEndPx = ScreenAdapter.widthPx(100f)

    private val privilegeAdapter = PrivilegeAdapter(ArrayList())
    private val dailyGiftAdapter = DailyGiftAdapter(ArrayList())
    private val vipProductAdapter = VipProductAdapter(ArrayList())
    /**
     * Center responses keyed by the checked tab type of each response, so loadVipCenter only
     * fetches a tier once per screen.
     */
    private var vipCenterCache: MutableMap<Int, VipCenterBean> = mutableMapOf()
    /**
     * Product id the purchase buttons and the agreement link act on; reset by updateProductList
     * and changed by the product grid's select listener.
     */
    private var selectedProductId: String = ""
    /**
     * Source code for analytics and SdkConfig.title; when empty, getFromSourceOrDefault uses "1".
     */
    private var fromSource: String = ""


    /**
     * A missing vip_type extra gives 0, which means "no preset tier"; a missing source gives an
     * empty string.
     */
    override fun initParams() {
        super.initParams()
        initialVipType = intent.getIntExtra("vip_type", 0)
        fromSource = intent.getStringExtra("vip_from_source").orEmpty()
    }

    override fun initSystemBar() {
        SystemBarHelper.setupSystemBars(
            this,
            SystemBarHelper.SystemBarIconMode.LIGHT,
            SystemBarHelper.StatusBarBackgroundMode.TRANSPARENT,
            false,
            true
        )
    }

    override fun initView() {
        // Start point for the stay time in onExitRequested; elapsedRealtime keeps counting through
        // sleep and ignores wall-clock changes.
        startTimeMs = SystemClock.elapsedRealtime()

        val statusBarHeight = SystemBarHelper.getStatusBarHeightWithLog(this)

        // Pushes the top bar below the transparent status bar, since initSystemBar draws content
        // behind it.
        val vipTopLayoutParams = mBinding.vipTopLayout.layoutParams as ViewGroup.MarginLayoutParams
        vipTopLayoutParams.topMargin = statusBarHeight
        mBinding.vipTopLayout.layoutParams = vipTopLayoutParams

        // The collapsed title bar and its background image cover the status bar plus a
        // fixed-width-scaled band, so both heights must include statusBarHeight.
        val vipTopTitleHeight = statusBarHeight + (ScreenAdapter.widthPx(79f))
        mBinding.vipTopTitleLayout2.layoutParams.height = vipTopTitleHeight
        mBinding.vipTopTitleLayout2Img.layoutParams.height = vipTopTitleHeight

        // Themes the page for the launch tier right away, before any server data arrives; with no
        // extra the theme waits for bindVipCenter.
        if (initialVipType > 0) applyVipTypeTheme(initialVipType)

        // A successful subscription broadcast reloads both the center data and the price list
        // through getData.
        LiveDataStore.getInstance().getChannel("vip_subscribe_success", Boolean::class.java)
            .observe(this) { getData(true) }

        // The arrow collapses the payment panel; framePaySmall expands it again.
        mBinding.vipBuyArrow.setOnClickListener(ClickListenerWrapper { slideOutView(mBinding.framePay) })

        initScrollBehavior()
        initDailyList()
        initPrivilegeList()
        initProductGrid()

        SdkConfig.getInstance().title = getFromSourceOrDefault()
    }

    /** 设置滚动：透明度动画 + 点击外部关闭付款框 */
    private fun initScrollBehavior() {
        // The collapsed title starts fully transparent and is made visible so that only its alpha,
        // driven by scroll, decides whether it shows.
        mBinding.vipTopTitleLayout2.alpha = 0f
        mBinding.vipTopTitleLayout2.visibility = View.VISIBLE
        mBinding.framePay.visibility = View.VISIBLE

        // A touch outside the scroll content collapses the payment panel; the six tier tab views
        // are registered with addExcludeView.
        mBinding.vipScrollLayout.onTouchOutside = { slideOutView(mBinding.framePay) }
        mBinding.vipScrollLayout.addExcludeView(mBinding.vipTabLv1)
        mBinding.vipScrollLayout.addExcludeView(mBinding.vipTab2Lv1)
        mBinding.vipScrollLayout.addExcludeView(mBinding.vipTabLv2)
        mBinding.vipScrollLayout.addExcludeView(mBinding.vipTab2Lv2)
        mBinding.vipScrollLayout.addExcludeView(mBinding.vipTabLv3)
        mBinding.vipScrollLayout.addExcludeView(mBinding.vipTab2Lv3)

        // Maps scrollY to a 0..1 alpha for the collapsed title. For example, if the bounds come to
        // 150 and 300 px, scrollY 225 gives (225 - 150) / 150 = 0.5, and anything at or below 150
        // gives 0.
        mBinding.vipScrollLayout.setOnScrollChangeListener(
            NestedScrollView.OnScrollChangeListener { _, _, scrollY, _, _ ->
                val progress = when {
                    scrollY <= scrollStartPx -> 0f
                    scrollY >= scrollEndPx   -> 1f
                    else -> (scrollY - scrollStartPx).toFloat() / (scrollEndPx - scrollStartPx)
                }
                // Alpha is assigned only when the computed value differs, which matters because
                // the listener fires on every scroll step.
                if (mBinding.vipTopTitleLayout2.alpha != progress) {
                    mBinding.vipTopTitleLayout2.alpha = progress
                }
            }
        )
    }

    private fun initDailyList() {
        mBinding.vipDailyRv.layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        mBinding.vipDailyRv.adapter = dailyGiftAdapter
        mBinding.vipDailyRv.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // Range minus offset minus extent is the pixel distance still hidden to the right;
                // for example range 1000, offset 600 and extent 380 leave 20 px.
                val offset = recyclerView.computeHorizontalScrollRange() - recyclerView.computeHorizontalScrollOffset() - recyclerView.computeHorizontalScrollExtent()
                // The "more" arrow hides once 10 px or less remain, so a list resting a few pixels
                // short of its end does not keep showing it.
                mBinding.vipDailyArrowLayout.visibility = if (offset <= 10) View.GONE else View.VISIBLE
            }
        })

        // Rapid repeat taps are dropped by ClickGuard before any claim request or tracking.
        dailyGiftAdapter.setItemClickListener { bean ->
            if (ClickGuard.isFastClick()) return@setItemClickListener
            // Only statuses 0, 1 and 2 start a claim, for the tier currently shown; -1 and any
            // other status only record the tracking event below.
            if (bean.receive_status != -1) {
                when (bean.receive_status) {
                    0, 1, 2 -> rewardDaily(bean.award_type.orEmpty(), vipType)

                }
            }

            try {
                // The owned tier comes from the cached center of the current tier; when that is
                // missing, toString on null yields the text "null". Tracking failures are logged
                // and never block the click.
                MembershipTracker.events.clickClaimAward(vipCenterCache[vipType]?.vip_info?.owned_vip_type.toString() , bean.award_type)
            }catch (ex:Exception){
                Logger.exception(ex)
            }
        }
    }

    private fun initPrivilegeList() {
        mBinding.vipPrivilegeRv.layoutManager = androidx.recyclerview.widget.LinearLayoutManager(this)
        mBinding.vipPrivilegeRv.adapter = privilegeAdapter
        // Each privilege row opens the destination given by its uri_type and uri_param through
        // JumpHelper.
        privilegeAdapter.setItemClickListener { data ->
            JumpHelper.jumpByKey(WeakReference(this), data.uri_type, data.uri_param)
        }
    }

    private fun initProductGrid() {
        // Products are laid out three per row.
        mBinding.reProductListVip.layoutManager = androidx.recyclerview.widget.GridLayoutManager(this, 3)
        mBinding.reProductListVip.adapter = vipProductAdapter
        // The original price is shown struck through next to the current price.
        mBinding.tvPriceZk.paintFlags = mBinding.tvPriceZk.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
    }

    /**
     * Both loads run in parallel on each refresh; isRefresh is not used.
     */
    override fun getData(isRefresh: Boolean) {
        loadVipCenter(0)  // 重新加载需要刷新等级
        loadVipBuyData()
    }

    override fun initListener() {
        // Each tier has two tab views (expanded header and collapsed header) that do the same
        // thing: set the tier, theme the page, then show cached or fetched center data.
        mBinding.vipTabLv1.setOnClickListener(ClickListenerWrapper {
            vipType = 1
            // Clearing the launch tier lets bindVipCenter take the tier from the response's
            // checked tab instead of the vip_type extra.
            initialVipType = 0
            applyVipTypeTheme(vipType)
            loadVipCenter(vipType)
        })
        mBinding.vipTab2Lv1.setOnClickListener(ClickListenerWrapper {
            vipType = 1
            initialVipType = 0
            applyVipTypeTheme(vipType)
            loadVipCenter(vipType)
        })
        mBinding.vipTabLv2.setOnClickListener(ClickListenerWrapper {
            vipType = 2
            initialVipType = 0
            applyVipTypeTheme(vipType)
            loadVipCenter(vipType)
        })
        mBinding.vipTab2Lv2.setOnClickListener(ClickListenerWrapper {
            vipType = 2
            initialVipType = 0
            applyVipTypeTheme(vipType)
            loadVipCenter(vipType)
        })
        mBinding.vipTabLv3.setOnClickListener(ClickListenerWrapper {
            vipType = 3
            initialVipType = 0
            applyVipTypeTheme(vipType)
            loadVipCenter(vipType)
        })
        mBinding.vipTab2Lv3.setOnClickListener(ClickListenerWrapper {
            vipType = 3
            initialVipType = 0
            applyVipTypeTheme(vipType)
            loadVipCenter(vipType)
        })
        // Selecting a grid cell records its product id for purchase and redraws the bottom panel.
        vipProductAdapter.setOnSelectListener { data, _ ->
            selectedProductId = data.product_id.orEmpty()
            renderProducts()
        }
        // The large buy button and the panel pay button both buy selectedProductId with the page
        // source.
        mBinding.vipBuyBtn.setOnClickListener(ClickListenerWrapper { buySelectedProduct() })
        mBinding.tvPay.setOnClickListener(ClickListenerWrapper { buySelectedProduct() })
        // The promotion banner buys the first product of the current tier with its own fixed
        // source code.
        mBinding.vipBannerBt.setOnClickListener(ClickListenerWrapper { buyWithBannerSource() })
        mBinding.framePaySmall.setOnClickListener(ClickListenerWrapper { slideInView(mBinding.framePay) })  // 展开付款框
        mBinding.vipDailyArrowLayout.setOnClickListener(ClickListenerWrapper {
            val rv = mBinding.vipDailyRv
            // Same remaining-distance formula as the scroll listener; scrolling by it brings the
            // list to its end, and nothing happens when already there.
            val offset = rv.computeHorizontalScrollRange() -
                    rv.computeHorizontalScrollOffset() -
                    rv.computeHorizontalScrollExtent()
            if (offset > 0) rv.smoothScrollBy(offset, 0)
        })
        // Both back icons and the system back route through onExitRequested so the retention offer
        // check always applies.
        mBinding.ivBack.setOnClickListener(ClickListenerWrapper { onExitRequested() })
        mBinding.ivBack2.setOnClickListener(ClickListenerWrapper { onExitRequested() })
        // Opens the user agreement of the selected product; with no match both jump arguments are
        // null.
        mBinding.tvPayDescription.setOnClickListener(ClickListenerWrapper {
            val data = findProductById(selectedProductId)
            JumpHelper.jumpByKey(WeakReference(this), data?.agreenment_uri_type, data?.agreenment_uri_param)
        })

    }

    /**
     * System back gets the same exit handling as the back icons.
     */
    override fun onBackPressedDispatcher() {
        onExitRequested()
    }

    /**
     * 会员中心退出前置钩子
     *
     * 停留≥10秒时通过 OfferRetentionManager 尝试触发挽留弹层，
     * 弹层确认购买后走单计划直购，关闭则直接 finish。
     * 停留<10秒则直接 finish。
     */
    private fun onExitRequested() {
        // For example, leaving 9,999 ms after initView finishes at once, while 10,000 ms or more
        // hands off to the retention manager.
        val stayMs = SystemClock.elapsedRealtime() - startTimeMs
        if (stayMs >= 10_000L) {
            Logger.info(
                "OfferRetention",
                "会员中心退出：停留=${stayMs}ms 满足，尝试触发挽留弹层"
            )
            // The constant 1 is the same value purchaseRetentionOffer passes to buildOfferId; the
            // first callback closes the page, the second buys the offered plan.
            OfferRetentionManager.show(
                this,
                1,
                { finish() },
                { data -> purchaseRetentionOffer(data) }
            )
        } else {
            Logger.info(
                "OfferRetention",
                "会员中心退出：停留=${stayMs}ms 不足10s，直接退出不触发挽留"
            )
            finish()
        }
    }

    /**
     * 单计划直购：按挽留弹层下发的商品直接发起订阅购买。
     * 来源码由 promotion_type 决定，取不到时兜底用页面来源。
     */
    private fun purchaseRetentionOffer(data: VipLimitedOfferRetentionDialogModel?) {
        // A null model or a blank product or base plan stops here with a toast, before any billing
        // call.
        val productId = data?.product_id.orEmpty()
        val basePlanId = data?.base_plan_id.orEmpty()
        if (productId.isEmpty() || basePlanId.isEmpty()) {
            AppUtils.showToast("商品信息加载失败，请重试或检查网络。")
            return
        }
        // The billing account id is an MD5 of a fixed prefix plus the logged-in uid, so the same
        // user always gets the same id.
        val accountId = AppUtils.md5("sampleapp|" + UserLoginInfo.getInstance().uid)
        // An empty offer id from buildOfferId falls back to the page source, and that to "1".
        val pType = OfferRetentionManager.buildOfferId(1, data?.promotion_type)
        val promoType = if (pType.isEmpty()) getFromSourceOrDefault() else pType
        // A null or missing offer id is sent as an empty string.
        startPurchase(BillingSubsParams.Builder()
                .setAccountId(accountId)
                .setProductId(productId)
                .setBasePlanId(basePlanId)
                .setOfferId(data?.offer_id ?: "")
                .build(), productId, promoType)
    }

    override fun createViewBinding() = VipSubscribeBinding.inflate(layoutInflater)

    /**
     * The vipType parameter shadows the field; it is only the cache key and the request tier.
     */
    private fun loadVipCenter(vipType: Int) {
        // A cached tier is rebound without any network call; cache entries are never refreshed by
        // the shown code, only added.
        if (vipCenterCache[vipType] != null) {
            vipCenterCache[vipType]?.let { bindVipCenter(it) }
            return
        }
        // The request runs in a network scope tied to this activity's lifecycle; getVipData
        // receives the activity and the tier.
        scopeNetLife {
            getVipData(this@VipSubscriptionActivity2, vipType)
        }
    }

    /**
     * Fetches the price lists, reporting locally acknowledged subscription purchases with the
     * request, then refreshes billing product details and redraws the products.
     */
    private fun loadVipBuyData() {
        scopeNetLife {
            // A null response or failed await returns from the scope, leaving payVipProductModel
            // unchanged.
            val model = Post<PayVipProductModel?>(DomainConfig.getAPIUrl("/pay/getSubsPriceList")) {
                // 上报已确认的订阅购买记录
                val purchases = AppBillingClient.getInstance()
                    .getService(SubscriptionService::class.java)
                    .queryAckSubscribePurchases()
                // The inapp_purchase_data parameter is only added when at least one acknowledged
                // purchase exists.
                if (purchases.isNotEmpty()) {
                    val purchaseJsonList = ArrayList<String>()
                    // Purchases come back as a map; only the values are used, each reduced to its
                    // original purchase JSON string.
                    for ((_, purchase) in purchases) {
                        purchaseJsonList.add(purchase.originalJson)
                    }
                    // Sent as a JSON array of strings, each string itself a purchase JSON
                    // document.
                    param("inapp_purchase_data", GsonUtils.getGson().toJson(purchaseJsonList))
                }
            }.await() ?: return@scopeNetLife
            // Stored before the billing calls so findProductById and selectedVipData can see the
            // new lists.
            payVipProductModel = model
            // Product details are prepared before the offer-detail lookups used to show prices.
            AppBillingClient.getInstance().getService(SubscriptionService::class.java).ensureProductDetailsReady()

            val availableList = ArrayList<VipSubscribeData>()
            for (cfg in listOf(model.vip_pay_cfg, model.svip_pay_cfg, model.ssvip_pay_cfg)) {
                cfg?.forEach { data ->
                    if (!data.product_id.isNullOrEmpty() && !data.base_plan_id.isNullOrEmpty()) {
                        val subscription = SubsOfferParams(data.product_id, data.base_plan_id, data.offer_id ?: "")
                        if (AppBillingClient.getInstance()
                                .getService(SubscriptionService::class.java)
                                .querySubsOfferDetails(subscription) != null) {
                            availableList.add(data)
                        }
                    }
                }
            }
            // Redraws the grid for the tier already shown; with vipType still 0 the tier-1 list is
            // used.
            updateProductList(vipType)
        }
    }

    /**
     * Applies one center response: picks the tier, caches the response, themes the page, and fills
     * banner, tabs, daily rewards, privileges, header and service links before redrawing products.
     */
    fun bindVipCenter(data: VipCenterBean) {
        // The launch tier wins while set; otherwise the response's checked tab decides, defaulting
        // to 1.
        vipType = if (initialVipType > 0) initialVipType else getCheckedTabType(data.tab_list)
        // Cached under the checked tab type rather than the requested tier, so a request for tier
        // 0 is stored as whichever tab the server marks checked.
        vipCenterCache.put(getCheckedTabType(data.tab_list), data)

        applyVipTypeTheme(vipType)

        // The scrolling banner is filled and started only once; later responses never replace its
        // items.
        if (!mBinding.marBannerView.hasData()) {
            data.scroll_banner_list?.takeIf { it.isNotEmpty() }?.let {
                mBinding.marBannerView.setData(it.toMutableList())
                mBinding.marBannerView.start()
            }
        }

        data.tab_list?.let { updateTabs(it) }

        val dailyList = data.daily_reward_list
        dailyList?.let {
            // Daily rewards and their arrow theme follow the response's checked tab, which can
            // differ from vipType while a launch tier is set.
            val dailyVipType = getCheckedTabType(data.tab_list)
            dailyGiftAdapter.setLevelAndData(dailyVipType, it)
            applyDailyArrowTheme(dailyVipType)

            if (it.isNotEmpty()) {
                // The header claim button always claims the first reward's award type for the tier
                // shown; it is only bound when the list is non-empty.
                mBinding.vipDailyBt.setOnClickListener(
                    ClickListenerWrapper { _ ->
                        rewardDaily(it[0].award_type.orEmpty(), vipType)
                    }
                )
            }

            val myVip = data.vip_info?.owned_vip_type ?: 0
            // Claiming needs an owned tier at least as high as the tier shown and a first reward
            // with status 1. For example, owning tier 2 while viewing tier 3 disables the button,
            // and owning 0 always does.
            val canClaim = myVip > 0 &&
                    (data.vip_info?.owned_vip_type ?: 0) >= vipType &&
                    it.isNotEmpty() &&
                    it[0].receive_status == 1
            mBinding.vipDailyBt.isEnabled = canClaim
        }

        // Privileges are tagged with the checked tab type, like the daily list.
        data.privilege_list?.let {
            privilegeAdapter.setLevelAndData(getCheckedTabType(data.tab_list), it)
        }

        // Both the expanded and collapsed headers show the same nickname and subtitle.
        mBinding.vipTitle.text = data.nickname
        mBinding.vipTitle2.text = data.nickname
        mBinding.vipSubtitle.text = data.vip_info?.subtitle.orEmpty()
        mBinding.vipSubtitle2.text = data.vip_info?.subtitle.orEmpty()

        val ownedVipType = data.vip_info?.owned_vip_type
        // Owned tiers 1 to 3 show the matching badge in both headers; null or any other value
        // hides both.
        when (ownedVipType) {
            1 -> {
                mBinding.vipTitleImg.visibility = View.VISIBLE
                mBinding.vipTitleImg.setImageResource(R.drawable.ic_vip_title_lv1)
                mBinding.vipTitleImg2.visibility = View.VISIBLE
                mBinding.vipTitleImg2.setImageResource(R.drawable.ic_vip_title_lv1)
            }
            2 -> {
                mBinding.vipTitleImg.visibility = View.VISIBLE
                mBinding.vipTitleImg.setImageResource(R.drawable.ic_vip_title_lv2)
                mBinding.vipTitleImg2.visibility = View.VISIBLE
                mBinding.vipTitleImg2.setImageResource(R.drawable.ic_vip_title_lv2)
            }
            3 -> {
                mBinding.vipTitleImg.visibility = View.VISIBLE
                mBinding.vipTitleImg.setImageResource(R.drawable.ic_vip_title_lv3)
                mBinding.vipTitleImg2.visibility = View.VISIBLE
                mBinding.vipTitleImg2.setImageResource(R.drawable.ic_vip_title_lv3)
            }
            else -> {
                mBinding.vipTitleImg.visibility = View.GONE
                mBinding.vipTitleImg2.visibility = View.GONE
            }
        }

        val serviceType = data.service_uri_type
        // The service icons are only bound when a service uri type exists; otherwise any earlier
        // listener stays in place.
        if (!serviceType.isNullOrEmpty()) {
            mBinding.vipService.setOnClickListener(
                ClickListenerWrapper {
                    JumpHelper.jumpByKey(WeakReference(this), data.service_uri_type, data.service_uri_params)
                }
            )
            mBinding.vipService2.setOnClickListener(
                ClickListenerWrapper {
                    JumpHelper.jumpByKey(WeakReference(this), data.service_uri_type, data.service_uri_params)
                }
            )
        }

        // Runs last so the product panel uses the vipType chosen above.
        updateProductList(vipType)
    }

    /**
     * Starts the claim for an award type in the activity's network scope; the helper receives this
     * activity, the tier and the award type.
     */
    private fun rewardDaily(awardType: String, vipType: Int) {
        scopeNetLife {
            rewardDaily(this@VipSubscriptionActivity2, vipType, awardType)
        }
    }

    /**
     * Marks every reward with status 1 as status 2, redraws the strip and disables the header
     * claim button; statuses other than 1 are left as they are.
     */
    fun markDailyRewardClaimed() {
        val list = dailyGiftAdapter.data
        list?.forEach {
            if (it.receive_status == 1) {
                it.receive_status = 2
            }
        }
        // A full refresh is used because any number of items may have changed.
        dailyGiftAdapter.notifyDataSetChanged()
        mBinding.vipDailyBt.isEnabled = false
    }

    /**
     * Fills three fixed tab slots from the server list and highlights the selected one; the list
     * is read by index 0, 1 and 2, so it must hold at least three entries.
     */
    private fun updateTabs(tabList: List<VipTabBean>) {
        // With no checked tab the highlight defaults to tier 1.
        var selectedTabType = 1

        // When several tabs are checked, the later slot wins both the guide text and
        // selectedTabType.
        tabList[0]?.let {
            mBinding.vipTabLv1Tv.text = it.content
            mBinding.vipTabSelLv1Tv.text = it.content
            if (it.is_check == 1) {
                mBinding.vipGuideTv.text = it.guide_text
                mBinding.vipGuideTv.isSelected = true
                selectedTabType = 1
            }
        }
        tabList[1]?.let {
            mBinding.vipTabLv2Tv.text = it.content
            mBinding.vipTabSelLv2Tv.text = it.content
            if (it.is_check == 1) {
                mBinding.vipGuideTv.text = it.guide_text
                mBinding.vipGuideTv.isSelected = true
                selectedTabType = 2
            }
        }
        tabList[2]?.let {
            mBinding.vipTabLv3Tv.text = it.content
            mBinding.vipTabSelLv3Tv.text = it.content
            if (it.is_check == 1) {
                mBinding.vipGuideTv.text = it.guide_text
                mBinding.vipGuideTv.isSelected = true
                selectedTabType = 3
            }
        }

        // The launch tier overrides the server's checked tab for the highlight only; the guide
        // text still follows the checked tab.
        val finalTabType = if (initialVipType > 0) initialVipType else selectedTabType
        // Values outside 1..3 highlight tier 1, the same as tier 1.
        when (finalTabType) {
            1 -> {
                mBinding.vipTabSelLv1.visibility = View.VISIBLE
                mBinding.vipTabSelLv2.visibility = View.GONE
                mBinding.vipTabSelLv3.visibility = View.GONE
            }
            2 -> {
                mBinding.vipTabSelLv1.visibility = View.GONE
                mBinding.vipTabSelLv2.visibility = View.VISIBLE
                mBinding.vipTabSelLv3.visibility = View.GONE
            }
            3 -> {
                mBinding.vipTabSelLv1.visibility = View.GONE
                mBinding.vipTabSelLv2.visibility = View.GONE
                mBinding.vipTabSelLv3.visibility = View.VISIBLE
            }
            else -> {
                mBinding.vipTabSelLv1.visibility = View.VISIBLE
                mBinding.vipTabSelLv2.visibility = View.GONE
                mBinding.vipTabSelLv3.visibility = View.GONE
            }
        }
    }

    /** 应用Tab对应主题（通用方法，切换Tab和外部初始化时都用） */
    private fun applyVipTypeTheme(vipType: Int) {
        // Only tiers 1, 2 and 3 change anything; any other value, such as 0, leaves the current
        // theme untouched. Each branch sets the tab highlight, tab text styles and indicators, and
        // every tier-coloured background, gradient and banner text colour.
        when (vipType) {
            1 -> {
                mBinding.vipTabSelLv1.visibility = View.VISIBLE
                mBinding.vipTabSelLv2.visibility = View.GONE
                mBinding.vipTabSelLv3.visibility = View.GONE
                mBinding.vipTab2Lv1Tv.textStyle = Typeface.BOLD
                mBinding.vipTab2Lv1Tv.setTextColor(AppUtils.getAppColor(R.color.text_default))
                mBinding.vipTab2Lv2Tv.textStyle = Typeface.NORMAL
                mBinding.vipTab2Lv2Tv.setTextColor(AppUtils.getAppColor(R.color.text_gray_dark))
                mBinding.vipTab2Lv3Tv.textStyle = Typeface.NORMAL
                mBinding.vipTab2Lv3Tv.setTextColor(AppUtils.getAppColor(R.color.text_gray_dark))
                mBinding.vipTab2Lv1Indicator.visibility = View.VISIBLE
                mBinding.vipTab2Lv2Indicator.visibility = View.GONE
                mBinding.vipTab2Lv3Indicator.visibility = View.GONE
                // 主背景
                mBinding.vipTopImg.setImageResource(R.drawable.bg_vip_top_1)
                mBinding.vipDailyLayout.setBackgroundResource(R.drawable.bg_vip_daily_lv1)
                mBinding.vipDailyBt.setGradientColors(Color.parseColor("#5DB1FF"), Color.parseColor("#1F93FF"))
                mBinding.vipDailyImg.setImageResource(R.drawable.ic_vip_daily_lv1)
                // 顶部标题背景
                mBinding.vipTopTitleLayout2Img.setImageResource(R.drawable.bg_vip_top2_1)
                // 轮播文字颜色
                mBinding.marBannerView.setTextColors(Color.parseColor("#4CA9FF"), Color.parseColor("#4CA9FF"))
                // 付款区域背景
                mBinding.ivPayBg.setImageResource(R.drawable.ic_vip_buy_bg_lv1)
                mBinding.ivPaySmallBg.setImageResource(R.drawable.ic_vip_buy_bg2_lv1)
                mBinding.vipBuyBtn.setGradientColors(Color.parseColor("#5DB1FF"), Color.parseColor("#1F93FF"))
                // The product description text also switches to the tier's subscription string.
                mBinding.tvProductDescription.text = AppUtils.getString(R.string.vip_subscription)
            }
            2 -> {
                mBinding.vipTabSelLv1.visibility = View.GONE
                mBinding.vipTabSelLv2.visibility = View.VISIBLE
                mBinding.vipTabSelLv3.visibility = View.GONE
                mBinding.vipTab2Lv1Tv.textStyle = Typeface.NORMAL
                mBinding.vipTab2Lv1Tv.setTextColor(AppUtils.getAppColor(R.color.text_gray_dark))
                mBinding.vipTab2Lv2Tv.textStyle = Typeface.BOLD
                mBinding.vipTab2Lv2Tv.setTextColor(AppUtils.getAppColor(R.color.text_default))
                mBinding.vipTab2Lv3Tv.textStyle = Typeface.NORMAL
                mBinding.vipTab2Lv3Tv.setTextColor(AppUtils.getAppColor(R.color.text_gray_dark))
                mBinding.vipTab2Lv1Indicator.visibility = View.GONE
                mBinding.vipTab2Lv2Indicator.visibility = View.VISIBLE
                mBinding.vipTab2Lv3Indicator.visibility = View.GONE

                mBinding.vipTopImg.setImageResource(R.drawable.bg_vip_top_2)
                mBinding.vipDailyLayout.setBackgroundResource(R.drawable.bg_vip_daily_lv2)
                mBinding.vipDailyBt.setGradientColors(Color.parseColor("#A189FF"), Color.parseColor("#8C5DFF"))
                mBinding.vipDailyImg.setImageResource(R.drawable.ic_vip_daily_lv2)
                mBinding.vipTopTitleLayout2Img.setImageResource(R.drawable.bg_vip_top2_2)
                mBinding.marBannerView.setTextColors(Color.parseColor("#9E87FF"), Color.parseColor("#9E87FF"))
                mBinding.ivPayBg.setImageResource(R.drawable.ic_vip_buy_bg_lv2)
                mBinding.ivPaySmallBg.setImageResource(R.drawable.ic_vip_buy_bg2_lv2)
                mBinding.vipBuyBtn.setGradientColors(Color.parseColor("#A189FF"), Color.parseColor("#8C5DFF"))
                mBinding.tvProductDescription.text = AppUtils.getString(R.string.svip_subscription)
            }
            3 -> {
                mBinding.vipTabSelLv1.visibility = View.GONE
                mBinding.vipTabSelLv2.visibility = View.GONE
                mBinding.vipTabSelLv3.visibility = View.VISIBLE
                mBinding.vipTab2Lv1Tv.textStyle = Typeface.NORMAL
                mBinding.vipTab2Lv1Tv.setTextColor(AppUtils.getAppColor(R.color.text_gray_dark))
                mBinding.vipTab2Lv2Tv.textStyle = Typeface.NORMAL
                mBinding.vipTab2Lv2Tv.setTextColor(AppUtils.getAppColor(R.color.text_gray_dark))
                mBinding.vipTab2Lv3Tv.textStyle = Typeface.BOLD
                mBinding.vipTab2Lv3Tv.setTextColor(AppUtils.getAppColor(R.color.text_default))
                mBinding.vipTab2Lv1Indicator.visibility = View.GONE
                mBinding.vipTab2Lv2Indicator.visibility = View.GONE
                mBinding.vipTab2Lv3Indicator.visibility = View.VISIBLE

                mBinding.vipTopImg.setImageResource(R.drawable.bg_vip_top_3)
                mBinding.vipDailyLayout.setBackgroundResource(R.drawable.bg_vip_daily_lv3)
                mBinding.vipDailyBt.setGradientColors(Color.parseColor("#FF9F2A"), Color.parseColor("#FF7011"))
                mBinding.vipDailyImg.setImageResource(R.drawable.ic_vip_daily_lv3)
                mBinding.vipTopTitleLayout2Img.setImageResource(R.drawable.bg_vip_top2_3)
                mBinding.marBannerView.setTextColors(Color.parseColor("#C88400"), Color.parseColor("#C88400"))
                mBinding.ivPayBg.setImageResource(R.drawable.ic_vip_buy_bg_lv3)
                mBinding.ivPaySmallBg.setImageResource(R.drawable.ic_vip_buy_bg2_lv3)
                mBinding.vipBuyBtn.setGradientColors(Color.parseColor("#FF9F2A"), Color.parseColor("#FF7011"))
                mBinding.tvProductDescription.text = AppUtils.getString(R.string.ssvip_subscription)
            }
        }
    }

    /**
     * Recolours the daily "more" arrow for tiers 1 to 3; other values keep the current look.
     */
    private fun applyDailyArrowTheme(vipType: Int) {
        when (vipType) {
            1 -> {
                mBinding.vipDailyArrowLayout.setBackgroundResource(R.drawable.bg_item_vip_daily_arrow_lv1)
                mBinding.vipDailyArrow.setImageResource(R.drawable.ic_item_vip_daily_arrow_lv1)
            }
            2 -> {
                mBinding.vipDailyArrowLayout.setBackgroundResource(R.drawable.bg_item_vip_daily_arrow_lv2)
                mBinding.vipDailyArrow.setImageResource(R.drawable.ic_item_vip_daily_arrow_lv2)
            }
            3 -> {
                mBinding.vipDailyArrowLayout.setBackgroundResource(R.drawable.bg_item_vip_daily_arrow_lv3)
                mBinding.vipDailyArrow.setImageResource(R.drawable.ic_item_vip_daily_arrow_lv3)
            }
        }
    }

    /**
     * Loads the grid with the tier's price list and resets the selection to the server-selected
     * product before redrawing the panel.
     */
    private fun updateProductList(vipType: Int) {
        // Unknown tiers, including 0, fall back to the tier-1 list; a missing model gives an empty
        // list.
        val vipData = when (vipType) {
            1 -> payVipProductModel?.vip_pay_cfg ?: arrayListOf()
            2 -> payVipProductModel?.svip_pay_cfg ?: arrayListOf()
            3 -> payVipProductModel?.ssvip_pay_cfg ?: arrayListOf()
            else -> payVipProductModel?.vip_pay_cfg ?: arrayListOf()
        }
        vipProductAdapter.setLevelAndData(vipType, vipData)

        // An empty list leaves selectedProductId empty, so the buy buttons then show the
        // load-failure toast.
        selectedProductId = findSelectedProductId(vipData).orEmpty()
        renderProducts()
    }

    /**
     * Redraws the payment panel for the field vipType: tier colours, the promotion banner, then
     * price, original price, button state, agreement text and button titles from the
     * server-selected entry.
     */
    private fun renderProducts() {
        // Banner views are hidden first so a previous tier's promotion never lingers.
        hidePromotionViews()
        // Each branch recolours the panel and yields that tier's list; unknown tiers reuse the
        // tier-1 look and list.
        val vipData = when (vipType) {
            1 -> {
                mBinding.ivPayBg.setImageResource(R.drawable.ic_vip_buy_bg_lv1)
                mBinding.ivPaySmallBg.setImageResource(R.drawable.ic_vip_buy_bg2_lv1)
                mBinding.tvPayCode.setTextColor(Color.parseColor("#008CF7"))
                mBinding.tvPrice.setTextColor(Color.parseColor("#008CF7"))
                mBinding.tvPriceZk.setTextColor(Color.parseColor("#99008CF7"))
                mBinding.tvPay.setGradientColors(Color.parseColor("#5DB1FF"), Color.parseColor("#1F93FF"))
                payVipProductModel?.vip_pay_cfg ?: arrayListOf()
            }
            2 -> {
                mBinding.ivPayBg.setImageResource(R.drawable.ic_vip_buy_bg_lv2)
                mBinding.ivPaySmallBg.setImageResource(R.drawable.ic_vip_buy_bg2_lv2)
                mBinding.tvPayCode.setTextColor(Color.parseColor("#8F5FFF"))
                mBinding.tvPrice.setTextColor(Color.parseColor("#8F5FFF"))
                mBinding.tvPriceZk.setTextColor(Color.parseColor("#998F5FFF"))
                mBinding.tvPay.setGradientColors(Color.parseColor("#A189FF"), Color.parseColor("#8C5DFF"))
                payVipProductModel?.svip_pay_cfg ?: arrayListOf()
            }
            3 -> {
                mBinding.ivPayBg.setImageResource(R.drawable.ic_vip_buy_bg_lv3)
                mBinding.ivPaySmallBg.setImageResource(R.drawable.ic_vip_buy_bg2_lv3)
                mBinding.tvPayCode.setTextColor(Color.parseColor("#FF7E06"))
                mBinding.tvPrice.setTextColor(Color.parseColor("#FF7E06"))
                mBinding.tvPriceZk.setTextColor(Color.parseColor("#99FF7E06"))
                mBinding.tvPay.setGradientColors(Color.parseColor("#FF9F2A"), Color.parseColor("#FF7011"))
                payVipProductModel?.ssvip_pay_cfg ?: arrayListOf()
            }
            else -> {
                mBinding.ivPayBg.setImageResource(R.drawable.ic_vip_buy_bg_lv1)
                mBinding.ivPaySmallBg.setImageResource(R.drawable.ic_vip_buy_bg2_lv1)
                mBinding.tvPayCode.setTextColor(Color.parseColor("#008CF7"))
                mBinding.tvPrice.setTextColor(Color.parseColor("#008CF7"))
                mBinding.tvPriceZk.setTextColor(Color.parseColor("#99008CF7"))
                mBinding.tvPay.setGradientColors(Color.parseColor("#5DB1FF"), Color.parseColor("#1F93FF"))
                payVipProductModel?.vip_pay_cfg ?: arrayListOf()
            }
        }

        // The promotion banner is driven by the tier's first entry, not by the selected one.
        val selectedVipData = selectedVipData()
        showPromotion(selectedVipData)

        // The panel text comes from entries with is_select 1; if several are marked, the last
        // one's values remain.
        vipData.forEach {
            if (it.is_select != null && it.is_select == 1) {
                mBinding.vipBottomVipTitle.text = it.vip_period_title
                if (it.product_id?.isNotEmpty() == true) {
                    // Price display needs billing offer details; without them the price, currency
                    // and original price keep their previous text.
                    val subscription = SubsOfferParams(it.product_id, it.base_plan_id, it.offer_id)
                    val currentOffDetails = AppBillingClient.getInstance()
                        .getService(SubscriptionService::class.java)
                        .querySubsOfferDetails(subscription)
                    // Free phases (0 micros) are dropped first. For example, phases [free trial,
                    // 990000, 4990000] give 990000 when the entry has an offer id and 4990000 when
                    // it does not.
                    if (currentOffDetails != null) {
                        // 有 offer 取第一个付费阶段，否则取最后一个
                        val minPricingPhase = currentOffDetails.pricingPhases
                            .filter { phase -> phase.priceAmountMicros > 0 }  // 先过滤
                            .run { if (it.offer_id.length > 0) firstOrNull() else lastOrNull() }
                        minPricingPhase?.let { phase ->
                            val priceAmountMicros = phase.priceAmountMicros
                            val priceCurrencyCode = phase.priceCurrencyCode
                            // Micros divided by 1,000,000 then cut to two decimals; 4990000 gives
                            // 4.99 and the text "4.99".
                            mBinding.tvPrice.text =
                                formatPrice(priceAmountMicros / 1000000f, 2)
                            mBinding.tvPayCode.text = priceCurrencyCode
                        }

                        mBinding.tvPriceZk.text = it.ori_price_title
                    }
                }
                // The buttons are enabled only for pay_btn_state 1, 2 or 3; null or any other
                // value disables both.
                if (it.pay_btn_state != null && it.pay_btn_state == 1 || it.pay_btn_state == 2 || it.pay_btn_state == 3) {
                    mBinding.vipBuyBtn.isEnabled = true
                    mBinding.tvPay.isEnabled = true
                } else {
                    mBinding.vipBuyBtn.isEnabled = false  // 购买按钮
                    mBinding.tvPay.isEnabled = false
                }
                // The agreement text is server HTML rendered with legacy parsing.
                mBinding.tvPayDescription.text = Html.fromHtml(it.agreenment_txt, Html.FROM_HTML_MODE_LEGACY)
                mBinding.vipBuyBtn.setText(it.pay_btn_title)
                mBinding.tvPay.setText(it.pay_btn_title)
            }
        }
    }

    /**
     * Resets the banner, then shows it only for promotion type 1 (discounted price) or 2 (coins);
     * a null entry or any other type leaves it hidden.
     */
    private fun showPromotion(selectedVipData: VipSubscribeData?) {
        hidePromotionViews()
        if (selectedVipData == null) return
        if (selectedVipData.promotion_type == 1 || selectedVipData.promotion_type == 2) {
            mBinding.vipBannerLayout.visibility = View.VISIBLE
            mBinding.vipBannerTitle2.text = selectedVipData.promotion_time
            // The countdown or time line is hidden when the promotion time is empty.
            mBinding.vipBannerTitle2.visibility = if (selectedVipData.promotion_time.isNullOrEmpty()) View.GONE else View.VISIBLE
            if (selectedVipData.promotion_type == 1) {
                showPromotionPrice(selectedVipData)
            } else if (selectedVipData.promotion_type == 2) {
                showPromotionCoin(selectedVipData)
            }
        }
    }

    /**
     * Shows the first paid phase's formatted price beside the struck-through original price; when
     * the product ids are blank or no paid phase exists, the whole banner is hidden again.
     */
    private fun showPromotionPrice(selectedVipData: VipSubscribeData) {
        var hasData = false
        // The base plan id is read without a null check here, unlike product_id.
        if (selectedVipData.product_id?.isNotEmpty() == true && selectedVipData.base_plan_id.isNotEmpty()) {
            val subscription = SubsOfferParams(selectedVipData.product_id.orEmpty(), selectedVipData.base_plan_id, selectedVipData.offer_id)
            val currentOffDetails = AppBillingClient.getInstance().getService(SubscriptionService::class.java).querySubsOfferDetails(subscription)
            // 获取定价阶段
            val pricingPhases: List<PricingPhase>? = currentOffDetails?.pricingPhases
            // 首选价格阶段（优惠价）
            val pricingPhase = pricingPhases?.filter { phase -> phase.priceAmountMicros > 0 }?.firstOrNull()
            if (pricingPhase != null) {
                mBinding.vipBannerPrice.visibility = View.VISIBLE
                mBinding.vipBannerPriceOld.visibility = View.VISIBLE
                mBinding.vipBannerCoin.visibility = View.GONE
                mBinding.vipBannerCoinT.visibility = View.GONE
                mBinding.vipBannerPrice.text = pricingPhase.formattedPrice
                mBinding.vipBannerPriceOld.text = selectedVipData.ori_price_title.orEmpty()
                // Strike-through is added to the existing paint flags, so repeated calls keep it
                // set.
                mBinding.vipBannerPriceOld.paintFlags = mBinding.vipBannerPriceOld.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
                mBinding.vipBannerPriceTips.text = selectedVipData.promotion_badge_text.orEmpty()
                mBinding.vipBannerPriceTips.visibility = if (selectedVipData.promotion_badge_text.isNullOrEmpty()) View.GONE else View.VISIBLE
                hasData = true
            }
        }

        // Hiding again covers the case where showPromotion already made the banner layout visible.
        if (!hasData) {
            hidePromotionViews()
        }
    }

    /**
     * The coin promotion hides the price views and always shows the badge, even when its text is
     * null.
     */
    private fun showPromotionCoin(selectedVipData: VipSubscribeData) {
        mBinding.vipBannerPrice.visibility = View.GONE
        mBinding.vipBannerPriceOld.visibility = View.GONE
        mBinding.vipBannerCoin.visibility = View.VISIBLE
        mBinding.vipBannerCoinT.visibility = View.VISIBLE
        mBinding.vipBannerPriceTips.visibility = View.VISIBLE
        mBinding.vipBannerPriceTips.text = selectedVipData.promotion_badge_text
        mBinding.vipBannerCoinT.text = selectedVipData.promotion_coin.orEmpty()
    }

    /**
     * Returns the first entry of the current tier's list, or null when the model or list is
     * missing; tiers other than 2 and 3 use the tier-1 list.
     */
    private fun selectedVipData(): VipSubscribeData? {
        val vipData = when (vipType) {
            2 -> payVipProductModel?.svip_pay_cfg
            3 -> payVipProductModel?.ssvip_pay_cfg
            else -> payVipProductModel?.vip_pay_cfg
        }
        return vipData?.firstOrNull()
    }

    /**
     * Buys the product recorded in selectedProductId, attributing it to the page source.
     */
    internal fun buySelectedProduct() {
        // The lookup searches tiers 1, 2 and 3 in that order, so a product id repeated across
        // tiers resolves to the lowest tier.
        val selected = findProductById(selectedProductId)
        // A missing product or blank product or base plan id stops with a toast before any billing
        // work.
        if (selected?.product_id.isNullOrEmpty() || selected?.base_plan_id.isNullOrEmpty()) {
            AppUtils.showToast("商品信息加载失败，请重试或检查网络。")
            return
        }
        // Same hashed account id as the other purchase paths.
        val accountId = AppUtils.md5("sampleapp|" + UserLoginInfo.getInstance().uid)
        val builder = BillingSubsParams.Builder()
            .setAccountId(accountId)
            .setProductId(selected?.product_id ?: "")
            .setBasePlanId(selected?.base_plan_id ?: "")
            .setOfferId(selected?.offer_id ?: "")
        startPurchase(builder.build(), selectedProductId, getFromSourceOrDefault())
    }

    /**
     * Buys the banner's product, the first entry of the current tier, rather than
     * selectedProductId.
     */
    private fun buyWithBannerSource() {
        val selected = selectedVipData()
        // The banner click is tracked before validation, so it is recorded even when the purchase
        // is then refused; a missing promotion type is sent as "0".
        MembershipTracker.events.clickMembershipBannerBuy(selected?.product_id ,""+ (selected?.promotion_type?:0))
        if (selected?.product_id.isNullOrEmpty() || selected?.base_plan_id.isNullOrEmpty()) {
            AppUtils.showToast("商品信息加载失败，请重试或检查网络。")
            return
        }
        val accountId = AppUtils.md5("sampleapp|" + UserLoginInfo.getInstance().uid)
        val builder = BillingSubsParams.Builder()
            .setAccountId(accountId)
            .setProductId(selected?.product_id ?: "")
            .setBasePlanId(selected?.base_plan_id ?: "")
            .setOfferId(selected?.offer_id ?: "")
        // The source is the fixed code "17" instead of the page source.
        startPurchase(builder.build(), selected?.product_id ?: "", "17")
    }

    /**
     * Runs one purchase attempt: sets the SDK title to the source, stamps the start time, then in
     * a lifecycle coroutine refreshes purchases, checks the plan, verifies offer details, creates
     * the server order and launches billing.
     */
    private fun startPurchase(params: BillingSubsParams, eventProductId: String, fromSource: String) {
        // The SDK title stays set to this source until another purchase or onDestroy clears it.
        SdkConfig.getInstance().title = fromSource
        Logger.info("[GoogleIAP]", "[goPay] Initial Params Check: ProductID=${params.productId}, BasePlanID=${params.basePlanId}, OfferID=${params.offerId}")
        // The wall-clock start time of the attempt is stored in VipManager.
        VipManager.setPayStartTime(System.currentTimeMillis())

        // Every early exit inside the coroutine calls dismissLoading before returning so the
        // loading view never stays up.
        lifecycleScope.launch {
            showLoading()

            val subscriptionService = AppBillingClient.getInstance().getService(SubscriptionService::class.java)
            Logger.info("[GoogleIAP]", "🔄 Forcing Purchase Status Refresh to update ackSubscribePurchasesMap.")
            // A failed purchase refresh aborts with the "state unknown" message, since the
            // subscription check below depends on it.
            if (!subscriptionService.queryPurchases()) {
                dismissLoading()
                AppUtils.showToast(getString(R.string.vip_subs_state_unknown))
                return@launch
            }

            // Already active, restore-in-store and pending states each end the attempt with a
            // message; restore also opens the Play subscriptions page for the product. Only
            // PURCHASE continues, after refreshing product details.
            when (subscriptionService.planSubscription(params.productId)) {
                com.mt.libpay.model.SubscriptionAction.ALREADY_ACTIVE -> {
                    dismissLoading()
                    AppUtils.showToast(getString(R.string.vip_subs_already_active))
                    return@launch
                }
                com.mt.libpay.model.SubscriptionAction.RESTORE_IN_PLAY_STORE -> {
                    dismissLoading()
                    AppUtils.showToast(getString(R.string.vip_subs_restore_in_play))
                    PlayStoreSubscriptions.openSubscriptions(this@VipSubscriptionActivity2, params.productId)
                    return@launch
                }
                com.mt.libpay.model.SubscriptionAction.PENDING_TRANSACTION -> {
                    dismissLoading()
                    AppUtils.showToast(getString(R.string.vip_subs_pending))
                    return@launch
                }
                com.mt.libpay.model.SubscriptionAction.PURCHASE -> {
                    Logger.info("[GoogleIAP]", "👉 Forcing Product Details Refresh before purchase.")
                    subscriptionService.queryProductDetails()
                }
            }

            // A null offer id is looked up as an empty string, matching how the price list entries
            // are queried.
            val subParams = SubsOfferParams(params.productId, params.basePlanId, params.offerId.orEmpty())
            val offerDetails = subscriptionService.querySubsOfferDetails(subParams)

            // Missing details or no pricing phases after the refresh abort the attempt with the
            // load-failure toast.
            if (offerDetails == null ||
                offerDetails.pricingPhases.isNullOrEmpty()) {

                dismissLoading()
                Logger.error("[GoogleIAP]", "❌ Cache check failed after forced refresh. Aborting purchase.")
                AppUtils.showToast("商品信息加载失败，请重试或检查网络。")
                return@launch
            }

            Logger.info("[GoogleIAP]", "✅ Product details are now valid. Proceeding.")

            // The server order must succeed (code 0) before billing is launched; any other code
            // shows its message.
            val subscribeResult = AppBillingServiceImpl.getInstance().createGoogleSubsOrder(params)
            if (subscribeResult.code == 0) {
                // The order response message is parsed as JSON and its subscription_no becomes the
                // charge number; a missing key gives an empty string.
                val subscriptionNo = JSONObject(subscribeResult.message).optString("subscription_no")
                // The launch uses a copy of the params with the charge number added; the original
                // params are left as they were.
                val launchParams = params.toBuilder().setChargeNo(subscriptionNo).build()
                val launchResult = AppBillingClient.getInstance()
                    .getService(SubscriptionService::class.java)
                    .launchBillingFlow(this@VipSubscriptionActivity2, launchParams)
                if (launchResult.code == 0) {
                    // On a successful launch the loading view is dismissed 10 seconds later rather
                    // than at once.
                    mBinding.root.postDelayed({ dismissLoading() }, 10000)
                    Logger.info("[GoogleIAP]", "[vip]VipSubscriptionActivity:Pull up Google Pay Success  result=${launchResult.message} product_id=${params.productId} uid=${UserLoginInfo.getInstance().uid}")
                } else {
                    dismissLoading()
                    Logger.info("[GoogleIAP]", "[vip]VipSubscriptionActivity:Pull up Google Pay Error  result=${launchResult.message} product_id=${params.productId} uid=${UserLoginInfo.getInstance().uid}")
                    // Launch failure codes -204 to -201 reuse the same messages as the
                    // subscription actions above; -201 also opens the Play subscriptions page, and
                    // other codes show the raw message.
                    when (launchResult.code) {
                        -204 -> {
                            AppUtils.showToast(getString(R.string.vip_subs_state_unknown))
                        }
                        -203 -> {
                            AppUtils.showToast(getString(R.string.vip_subs_pending))
                        }
                        -202 -> {
                            AppUtils.showToast(getString(R.string.vip_subs_already_active))
                        }
                        -201 -> {
                            AppUtils.showToast(getString(R.string.vip_subs_restore_in_play))
                            PlayStoreSubscriptions.openSubscriptions(this@VipSubscriptionActivity2, params.productId)
                        }
                        else -> {
                            AppUtils.showToast(launchResult.message)
                        }
                    }
                }
            } else {
                dismissLoading()
                AppUtils.showToast(subscribeResult.message)
            }
        }

        // Runs outside the coroutine, so the purchase click is tracked once per call whatever the
        // outcome; tracking errors are only logged.
        try {
            MembershipTracker.events.clickMembershipPurchase(fromSource, "" + vipType , eventProductId)
        } catch (ex: Exception) {
            Logger.exception(ex)
        }
    }

    // ============ 付款区域动画方法 ============
    private fun slideInView(view: View) {
        // Only a panel pushed down (positive translationY) animates back up; one already in place
        // is left alone.
        if (view.translationY <= 0) return
        // Slides to translationY 0 over 500 ms, slowing down at the end.
        view.animate()
            .translationY(0f)
            .setDuration(500)
            .setInterpolator(DecelerateInterpolator())
            .start()
    }

    private fun slideOutView(view: View) {
        // Before layout the height is 0, so the call retries after the next layout pass instead of
        // animating by 0 px.
        if (view.height == 0) {
            view.post { slideOutView(view) }
            return
        }
        // Only a fully shown panel slides out; one already moving or hidden is not restarted.
        if (view.translationY == 0f) {
            view.animate().cancel()
            view.animate()
                .translationY(view.height.toFloat())
                .setDuration(500)
                .setInterpolator(DecelerateInterpolator())
                .start()
        }
    }

    /**
     * Cuts, without rounding, the float's text to decimalPlaces digits after the point. For
     * example 12.345 with 2 gives "12.34", while "5.0" is shorter than the cut point and comes
     * back unchanged.
     */
    private fun formatPrice(value: Float, decimalPlaces: Int): String {
        val str = value.toString()
        val index = str.indexOf(".")
        // The cut happens only when more digits follow than requested; index + decimalPlaces + 1
        // is the exclusive end of the kept text.
        if (index != -1 && index + decimalPlaces + 1 < str.length) {
            return str.substring(0, index + decimalPlaces + 1)
        }
        return str
    }

    /**
     * Returns the product id of the first entry with is_select 1, else the first entry's id; an
     * empty list gives null. For example [A, B(is_select 1)] gives B, and [A, B] gives A.
     */
    private fun findSelectedProductId(list: List<VipSubscribeData>): String? {
        if (list.isEmpty()) return null
        return list.firstOrNull { it.is_select != null && it.is_select == 1 }?.product_id
            ?: list.first().product_id
    }

    /**
     * Searches the tier-1, tier-2 and tier-3 lists in order and returns the first match; null when
     * the model is missing or nothing matches.
     */
    private fun findProductById(productId: String): VipSubscribeData? {
        val model = payVipProductModel ?: return null
        return model.vip_pay_cfg?.firstOrNull { it.product_id == productId }
            ?: model.svip_pay_cfg?.firstOrNull { it.product_id == productId }
            ?: model.ssvip_pay_cfg?.firstOrNull { it.product_id == productId }
    }

    /**
     * Type of the first checked tab; a null list, no checked tab or a null type all give 1.
     */
    private fun getCheckedTabType(vipTab: List<VipTabBean>?): Int {
        return vipTab?.firstOrNull { it.is_check == 1 }?.type ?: 1
    }

    /**
     * Hides the banner layout and each of its price, coin and badge views.
     */
    private fun hidePromotionViews() {
        mBinding.vipBannerLayout.visibility = View.GONE
        mBinding.vipBannerPrice.visibility = View.GONE
        mBinding.vipBannerPriceOld.visibility = View.GONE
        mBinding.vipBannerCoin.visibility = View.GONE
        mBinding.vipBannerCoinT.visibility = View.GONE
        mBinding.vipBannerPriceTips.visibility = View.GONE
    }

    /**
     * An empty source falls back to "1".
     */
    private fun getFromSourceOrDefault(): String {
        return if (fromSource.isNotEmpty()) fromSource else "1"
    }

    /**
     * Clears the SDK title and notice so values set by this screen do not carry over after it
     * closes.
     */
    override fun onDestroy() {
        super.onDestroy()
        SdkConfig.getInstance().title = ""
        SdkConfig.getInstance().notice = ""
    }
}
