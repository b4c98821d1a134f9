/*
 * Shows a full-width bottom dialog for buying one of three membership tiers, filled from two
 * server calls: one for tier tabs and privileges, and one for the price list of every tier.
 * Opening runs launch() or intent extras, then initParams(), initView(), initListener() and
 * getData(). getData() starts loadVipData() and loadBuyData(), whose results meet in
 * bindVipDialog(), updateProductList() and updateTabUi(). Tab clicks, product taps and promotions
 * set the shared selectedTab, selectedProductId, initialVipType and promo fields. The buy button
 * reads these fields and calls purchaseProduct(), which checks the subscription state, creates a
 * server order and then starts the billing flow. Closing always passes through finish() twice.
 */
package yx.glo.pala.component.vip

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.text.Html
import android.view.Gravity
import android.view.View
import android.view.ViewGroup

import androidx.core.view.WindowCompat
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager

import app.urlconfig.DomainConfig

import app.events2.LiveDataStore

import com.drake.net.Post
import com.drake.net.utils.scopeNetLife
import com.mt.libpay.billing.AppBillingClient
import com.mt.libpay.billing.service.subscription.SubscriptionService
import com.mt.libpay.model.AppBillingResult
import com.mt.libpay.model.BillingSubsParams
import com.mt.libpay.model.SubsOfferParams
import com.mt.libpay.model.SubscriptionAction

import sdk.SdkConfig

import databinding.ActivityVipSubscriptionDialogBinding

import java.lang.ref.WeakReference

import json.GsonUtils

import kotlinx.coroutines.launch

import click.ClickListenerWrapper

import app.log.Logger2

import app.jump.ActivityTransitions2
import app.jump.JumpHelper

import org.json.JSONObject

import report.ErrorReporter

import app.util.AppUtils

import yx.glo.pala.R
import yx.glo.pala.base.activity.BaseActivityNew
import yx.glo.pala.component.common.ActivityStack
import app.pala.component.newpay.AppBillingServiceImpl
import app.pala.component.newpay.PlayStoreSubscriptions
import yx.glo.pala.component.vip.adapter.PrivilegeItemAdapter2
import yx.glo.pala.component.vip.adapter.VipProductAdapter
import yx.glo.pala.component.vip.help.OfferRetentionManager
import yx.glo.pala.component.vip.help.VipDialogState
import yx.glo.pala.component.vip.help.VipManager
import yx.glo.pala.data.bean.UserLoginInfo
import yx.glo.pala.data.bean.vip.PayVipProductModel
import yx.glo.pala.data.bean.vip.PrivilegeItemBean
import yx.glo.pala.data.bean.vip.VipDialogBean
import yx.glo.pala.data.bean.vip.VipLimitedOfferRetentionDialogModel
import yx.glo.pala.data.bean.vip.VipSubscribeData
import yx.glo.pala.data.bean.vip.VipTabBean
import yx.glo.pala.utils.systembar.SystemBarHelper

class VipSubscriptionDialogActivity : BaseActivityNew<ActivityVipSubscriptionDialogBinding>() {

    companion object {

        /**
         * Opens the subscription dialog with the given promotion pre-selected; if the dialog
         * is already on top, the promotion is applied to it instead.
         */
        fun launch(context: Context, model: VipLimitedOfferRetentionDialogModel?) {

            // A null model gives three empty strings. On the active route an empty product id
            // makes selectPromotionProduct() return at once. On the new route the empty extras
            // leave promoProductId empty, so loadBuyData() never applies a promotion.
            val productId  = model?.product_id ?: ""
            val basePlanId = model?.base_plan_id ?: ""
            val offerId    = model?.offer_id ?: ""

            // ── Active-route check ────────────────────────────────────────
            val currentTopActivity = ActivityStack.getTopActivity()
            // Reuses the visible dialog instead of stacking a second one. The isFinishing check
            // stops a dialog that is already closing from getting the promotion.
            if (currentTopActivity is VipSubscriptionDialogActivity && !currentTopActivity.isFinishing) {
                Logger2.info(
                    "OfferRetention",
                    "开通：当前页已是订阅页，选中优惠档位并拉起订阅 productId=$productId"
                )
                currentTopActivity.selectPromotionProduct(
                    productId  = productId,
                    basePlanId = basePlanId,
                    offerId    = offerId
                )
                return
            }

            // ── New route ─────────────────────────────────────────────────
            Logger2.info(
                "OfferRetention",
                "开通：新开订阅页，选中优惠档位并拉起订阅 productId=$productId"
            )
            val intent = Intent(context, VipSubscriptionDialogActivity::class.java).apply {
                putExtra("promo_product_id",   productId)
                putExtra("promo_base_plan_id", basePlanId)
                putExtra("promo_offer_id",     offerId)
                // Starting an activity from a non-Activity context, such as an application
                // context, needs FLAG_ACTIVITY_NEW_TASK under the Android framework rules.
                if (context !is Activity) {
                    addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                }
            }
            context.startActivity(intent)
        }
    }

    // ── state ──────────────────────────────────────────────────────────────────
    private var vipProductModel: PayVipProductModel? = null
    /**
     * Tier type whose prices are listed (1, 2 or 3). It is 0 until bindVipDialog() or a tab click
     * sets it, and updateProductList() then falls back to vip_pay_cfg.
     */
    private var selectedTab = 0
    /**
     * Comes from the "vip_type" extra. While above 0 it wins over the server's checked tab in
     * bindVipDialog() and updateTabVisibility(). Tab clicks reset it to 0, and applyPromotion()
     * sets it to the promoted tier.
     */
    private var initialVipType = 0
    /**
     * False until the first finish() call, which hands closing to OfferRetentionManager. The
     * second call then really closes the activity.
     */
    private var finishPending = false
    private val privilegeAdapter = PrivilegeItemAdapter2(ArrayList())
    private val productAdapter = VipProductAdapter(ArrayList())
    /**
     * Dialog responses keyed by the tab the response marks as checked, not by the vip_type that
     * was requested. A later loadVipData(type) hits the cache only when a stored response had that
     * type checked.
     */
    private var vipDialogCache: MutableMap<Int, VipDialogBean> = mutableMapOf()
    /**
     * Holds the product the buy button and the agreement link use. It is set by a product tap, and
     * updateProductList() replaces it whenever the list is rebuilt.
     */
    private var selectedProductId: String = ""
        get() = field
        set(value) {
            field = value
        }
    public var privilegeType: String = ""
    /**
     * A non-empty value means a promotion is waiting. loadBuyData() applies it once prices arrive,
     * and applyPromotion() and selectPromotionProduct() clear it so it runs only once. The base
     * plan and offer ids are not cleared.
     */
    private var promoProductId: String = ""
    private var promoBasePlanId: String = ""
    private var promoOfferId: String = ""

    // ── intent / init ──────────────────────────────────────────────────────────
    override fun createViewBinding(): ActivityVipSubscriptionDialogBinding =
        ActivityVipSubscriptionDialogBinding.inflate(layoutInflater)

    override fun initParams() {
        super.initParams()
        // All five extras default to 0 or an empty string, so later code never sees null here.
        initialVipType  = intent.getIntExtra("vip_type", 0)
        privilegeType   = intent.getStringExtra("privilege_type") ?: ""
        promoProductId  = intent.getStringExtra("promo_product_id") ?: ""
        promoBasePlanId = intent.getStringExtra("promo_base_plan_id") ?: ""
        promoOfferId    = intent.getStringExtra("promo_offer_id") ?: ""
    }

    override fun initSystemBar() {
        SystemBarHelper.setupSystemBars(
            this,
            SystemBarHelper.SystemBarIconMode.LIGHT,
            SystemBarHelper.StatusBarBackgroundMode.TRANSPARENT,
            false,
            true,
        )
    }

    override fun initView() {
        // Full-width dialog anchored to the bottom of the screen.
        window.apply {
            // Changes the window's own layout params and writes them back, so the dialog spans the
            // screen width and sits at the bottom.
            val lp = attributes
            lp.width  = ViewGroup.LayoutParams.MATCH_PARENT
            lp.height = ViewGroup.LayoutParams.WRAP_CONTENT
            setGravity(Gravity.BOTTOM)
            attributes = lp
        }
        // Tapping outside the dialog closes it.
        setFinishOnTouchOutside(true)

        // Keeps content inside the system bars and clears every legacy system UI visibility flag
        // on the decor view.
        WindowCompat.setDecorFitsSystemWindows(window, true)
        @Suppress("DEPRECATION")
        window.decorView.systemUiVisibility = 0

        // Runs before any price data exists, so the product list is empty and only the tier
        // artwork and button colours for the launch tier are applied.
        if (initialVipType > 0) {
            updateTabUi(initialVipType)
        }

        // Listen for successful subscription from IAP flow
        LiveDataStore.getInstance().getChannel("vip_subscribe_success", Boolean::class.java)
            .observe(this) {
                // A successful subscription reloads both the dialog content and the price list, so
                // button states reflect the new subscription.
                getData(true)
            }
        setupPrivilegeList()
        setupProductList()

        // A failure in reporting is only logged, so it can never stop the dialog from showing.
        try {
            ErrorReporter.reportDialogShow(
                SdkConfig.getInstance().getLevel(),
                SdkConfig.getInstance().getEntrance()
            )
        } catch (e: Exception) {
            Logger2.logException(e)
        }
    }

    override fun initListener() {
        // Each tab click resets initialVipType, restyles the tab and loads that tier's dialog
        // content. Product taps only change selectedProductId.
        mBinding.vipTabLv1.setOnClickListener(ClickListenerWrapper { onTabLv1Click() })
        mBinding.vipTabLv2.setOnClickListener(ClickListenerWrapper { onTabLv2Click() })
        mBinding.vipTabLv3.setOnClickListener(ClickListenerWrapper { onTabLv3Click() })
        productAdapter.setOnProductSelectListener { item, _ -> onProductSelected(item) }
        mBinding.vipBuyBtn.setOnClickListener(ClickListenerWrapper { onBuyClicked() })
        mBinding.btClose.setOnClickListener(ClickListenerWrapper { finish() })
        mBinding.tvPayDescription.setOnClickListener(ClickListenerWrapper { onPayDescriptionClick() })
    }

    /**
     * Button presses, outside taps and back all pass through here. OfferRetentionManager may show a
     * retention offer before it calls finish() again to really close.
     */
    override fun finish() {
        // The first call is handed to the helper, which calls finish() again when it is done.
        if (!finishPending) {
            // The flag is set before the helper is called, so the helper's own finish() callback
            // skips this branch and closes the activity. For example: tap close, the helper shows
            // its offer, the helper calls finish(), and super.finish() runs.
            finishPending = true
            OfferRetentionManager.show(this, 2, { finish() })
            return
        }
        super.finish()
        // The slide-out transition and the closed-state flag run only on the real close, never on
        // the first deferred call.
        ActivityTransitions2.slideOutDownTransition(this)
        VipDialogState.setDialogClosed(true)
    }

    override fun onDestroy() {
        // 清除沉浸式遗留的 flags
        @Suppress("DEPRECATION")
        window.decorView.systemUiVisibility = 0
        super.onDestroy()
        // Clears the shared SDK source and entrance id so they do not carry over to later screens.
        SdkConfig.getInstance().setSource("")
        SdkConfig.getInstance().setEntranceId("")
    }

    override fun getData(isRefresh: Boolean) {
        // The two requests run independently and may finish in either order. If dialog content
        // arrives first, updateProductList() shows an empty list until loadBuyData() stores prices
        // and rebuilds it. The value 0 asks the server for its default tier.
        loadVipData(0)
        loadBuyData()
    }

    // ── buy button ─────────────────────────────────────────────────────────────
    private fun onBuyClicked() {
        // Looks the product up across all three tiers' price lists. The lookup returns null before
        // prices have loaded or when nothing is selected.
        val item = findSubscribeData(selectedProductId)
        // Only a found item with an empty product id is skipped.
        if (item?.product_id?.isEmpty() != true) {
            // The account id is an MD5 hash of a fixed prefix joined to the logged-in uid. Missing
            // fields are sent as empty strings.
            purchaseProduct(
                BillingSubsParams.Builder()
                    .setAccountId(AppUtils.md5("demoapp|${UserLoginInfo.getInstance().uid}"))
                    .setProductId(item?.product_id ?: "")
                    .setBasePlanId(item?.base_plan_id ?: "")
                    .setOfferId(item?.offer_id ?: "")
                    .build()
            )
        }
        // The click is reported with the current tab and product even when no purchase was
        // started.
        try {
            ErrorReporter.reportBuyClick(
                SdkConfig.getInstance().getLevel(),
                selectedTab.toString(),
                selectedProductId
            )
        } catch (e: Exception) { Logger2.logException(e) }
    }

    // ── misc ───────────────────────────────────────────────────────────────────
    private fun onPayDescriptionClick() {
        val item = findSubscribeData(selectedProductId)
        // Opens the agreement target of the selected product. With no match, both arguments are
        // null.
        JumpHelper.jumpByKey(WeakReference(this), item?.agreenment_uri_type, item?.agreenment_uri_param)
    }

    // ── privilege list ─────────────────────────────────────────────────────────
    private fun setupPrivilegeList() {
        mBinding.privilegeList.layoutManager = LinearLayoutManager(this)
        mBinding.privilegeList.adapter = privilegeAdapter
        // Privilege taps go through JumpHelper with the item's own uri_type and uri_param.
        privilegeAdapter.setOnPrivilegeClickListener { item -> onPrivilegeItemClick(item) }
    }

    private fun onPrivilegeItemClick(item: PrivilegeItemBean) {
        JumpHelper.jumpByKey(WeakReference(this), item.uri_type, item.uri_param)
    }

    // ── product list ───────────────────────────────────────────────────────────
    private fun setupProductList() {
        // Shows products in a three-column grid.
        mBinding.productList.layoutManager = GridLayoutManager(this, 3)
        mBinding.productList.adapter = productAdapter
    }

    // ── promotion / purchase ───────────────────────────────────────────────────
    private fun purchaseByPromo() {
        val productId  = promoProductId
        val basePlanId = promoBasePlanId
        // Both ids are required for a purchase, but the offer id may be empty. A missing id shows
        // the same load-failure toast that purchaseProduct() uses.
        if (productId.isEmpty() || basePlanId.isEmpty()) {
            AppUtils.showToast("商品信息加载失败，请重试或检查网络。")
            return
        }
        val params = BillingSubsParams.Builder()
            .setAccountId(AppUtils.md5("demoapp|${UserLoginInfo.getInstance().uid}"))
            .setProductId(productId)
            .setBasePlanId(basePlanId)
            .setOfferId(promoOfferId)
            .build()
        // The click is reported with the current tab but the promoted product id, so a promotion
        // that is not found in any tier is still reported.
        purchaseProduct(params)
        try {
            ErrorReporter.reportBuyClick(
                SdkConfig.getInstance().getLevel(),
                selectedTab.toString(),
                productId
            )
        } catch (e: Exception) { Logger2.logException(e) }
    }

    private fun purchaseProduct(paymentInfo: BillingSubsParams) {
        Logger2.info("[GoogleIAP]",
            "[goPay] Initial Params Check: " +
                    "ProductID=${paymentInfo.productId}, " +
                    "BasePlanID=${paymentInfo.basePlanId}, " +
                    "OfferID=${paymentInfo.offerId}"
        )

        // Records the start time before any checks, so it is set even for attempts that stop
        // early.
        VipManager.setPayStartTime(System.currentTimeMillis())

        // Tied to the activity lifecycle, so the purchase steps stop if the dialog is destroyed.
        // Each early exit calls dismissLoading() before returning.
        lifecycleScope.launch {
            showLoading()
            val service = AppBillingClient.getInstance().getService(SubscriptionService::class.java)
            if (service == null) {
                dismissLoading()
                Logger2.error("[GoogleIAP]", "❌ SubscriptionService init failed. Aborting purchase.")
                AppUtils.showToast("商品信息加载失败，请重试或检查网络。")
                return@launch
            }

            // --- Force Product Details Refresh ---
            Logger2.info("[GoogleIAP]", "👉 Forcing Product Details Refresh before purchase.")
            // Refreshes product details and then purchases before planSubscription() runs, so the
            // state check works on current data. A failed purchase query stops the flow with an
            // "unknown state" toast.
            service.queryProductDetails()
            // --- End Refresh ---

            // --- Force Purchase Refresh ---
            Logger2.info("[GoogleIAP]", "🔄 Forcing Purchase Status Refresh to update ackSubscribePurchasesMap.")
            val refreshSuccess = service.queryPurchases()
            if (!refreshSuccess) {
                dismissLoading()
                AppUtils.showToast(getString(R.string.vip_subs_state_unknown))
                return@launch
            }
            // --- End Purchase Refresh ---

            val paramsForQuery: SubsOfferParams
            // Only the product id decides the outcome. Already active and restore cases end here
            // with a toast, and restore also opens the store's subscription page for that product.
            val subsAction = service.planSubscription(paymentInfo.productId)

            when (subsAction) {
                SubscriptionAction.ALREADY_ACTIVE -> {
                    dismissLoading()
                    AppUtils.showToast(getString(R.string.vip_subs_already_active))
                    return@launch
                }
                SubscriptionAction.RESTORE_IN_PLAY_STORE -> {
                    dismissLoading()
                    AppUtils.showToast(getString(R.string.vip_subs_restore_in_play))
                    PlayStoreSubscriptions.openSubscriptions(this@VipSubscriptionDialogActivity, paymentInfo.productId)
                    return@launch
                }
                SubscriptionAction.PURCHASE, SubscriptionAction.PENDING_TRANSACTION -> {

                    // A pending transaction shares this branch with PURCHASE but exits with a
                    // toast before any offer lookup.
                    if (subsAction == SubscriptionAction.PENDING_TRANSACTION) {
                        dismissLoading()
                        AppUtils.showToast(getString(R.string.vip_subs_pending))
                        return@launch
                    }

                    // A null offer id becomes an empty string, which matches how loadBuyData()
                    // builds the same parameters.
                    paramsForQuery = SubsOfferParams(paymentInfo.productId, paymentInfo.basePlanId, paymentInfo.offerId ?: "")

                    Logger2.info("[GoogleIAP]", "👉 Forcing Product Details Refresh before purchase.")
                    service.queryProductDetails()

                    val cachedDetails = service.querySubsOfferDetails(paramsForQuery)

                    // Details are fetched again, and the purchase goes ahead only if this exact
                    // product, base plan and offer resolves with at least one pricing phase.
                    if (cachedDetails == null || cachedDetails.pricingPhases.isNullOrEmpty()) {
                        dismissLoading()
                        Logger2.error("[GoogleIAP]", "❌ Cache check failed after forced refresh. Aborting purchase.")
                        AppUtils.showToast("商品信息加载失败，请重试或检查网络。")
                        return@launch
                    }
                    Logger2.info("[GoogleIAP]", "✅ Product details are now valid. Proceeding.")
                }
            }

            val billingClient = AppBillingServiceImpl.Companion.getInstance()
            // A server order is created first. A code of 0 means its message holds a JSON object
            // whose subscription_no becomes the charge number passed to the billing flow. Any
            // other code shows the server message.
            val result = billingClient.createGoogleSubsOrder(paymentInfo)
            dismissLoading()
            if (result.code == 0) {
                val json1 = JSONObject(result.message)
                val subsNo = json1.optString("subscription_no")

                val newParams = paymentInfo.toBuilder()
                    .setChargeNo(subsNo)
                    .build()

                val psResult: AppBillingResult = AppBillingClient.getInstance()
                    .getService(SubscriptionService::class.java)
                    .launchBillingFlow(this@VipSubscriptionDialogActivity, newParams)
                if (psResult.code == 0) {
                    Logger2.info("[GoogleIAP]",
                        "[vip]VipSubscriptionActivity:Pull up Google Pay Success " +
                                " result=${psResult.message}" +
                                " product_id=${paymentInfo.productId}" +
                                " uid=${UserLoginInfo.getInstance().uid}"
                    )
                } else {
                    Logger2.info("[GoogleIAP]",
                        "[vip]VipSubscriptionActivity:Pull up Google Pay Error " +
                                " result=${psResult.message}" +
                                " product_id=${paymentInfo.productId}" +
                                " uid=${UserLoginInfo.getInstance().uid}"
                    )
                    // Billing errors reuse the planSubscription() toasts: -202 means already
                    // active, -201 means restore in the store (and opens it), -203 means pending,
                    // and -204 means unknown state. Any other code shows the raw message.
                    when (psResult.code) {
                        -202 ->
                            AppUtils.showToast(getString(R.string.vip_subs_already_active))
                        -201 -> {
                            AppUtils.showToast(getString(R.string.vip_subs_restore_in_play))
                            PlayStoreSubscriptions.openSubscriptions(this@VipSubscriptionDialogActivity, paymentInfo.productId)
                        }
                        -203 ->
                            AppUtils.showToast(getString(R.string.vip_subs_pending))
                        -204 ->
                            AppUtils.showToast(getString(R.string.vip_subs_state_unknown))
                        else -> AppUtils.showToast(psResult.message)
                    }
                }
            } else {
                AppUtils.showToast(result.message)
            }
        }
    }

    /**
     * Searches vip, svip and then ssvip, and returns the first item with a matching product id, so
     * a product id listed in two tiers resolves to the lower one.
     */
    private fun findSubscribeData(productId: String): VipSubscribeData? {
        vipProductModel ?: return null
        vipProductModel!!.vip_pay_cfg?.firstOrNull { it.product_id == productId }?.let { return it }
        vipProductModel!!.svip_pay_cfg?.firstOrNull { it.product_id == productId }?.let { return it }
        vipProductModel!!.ssvip_pay_cfg?.firstOrNull { it.product_id == productId }?.let { return it }
        return null
    }

    // ── dialog content binding ─────────────────────────────────────────────────
    /**
     * Binds a [VipDialogBean] to the UI and caches it under its checked tab type.
     */
    public fun bindVipDialog(vipDialogData: VipDialogBean) {
        // A launch or promotion tier above 0 wins. Otherwise the server's checked tab is used. For
        // example, with initialVipType 3 and a response checking tab 2, tier 3 is shown but the
        // response is still cached under 2.
        selectedTab = if (initialVipType > 0) initialVipType else getSelectedTabType(vipDialogData.tab_list)
        vipDialogCache[getSelectedTabType(vipDialogData.tab_list)] = vipDialogData
        updateTabUi(selectedTab)
        // A null tab_list leaves tab visibility as it was.
        vipDialogData.tab_list?.let { updateTabVisibility(it) }
        // Update privilege list
        val privilegeList = vipDialogData.limit_privilege_list
        if (privilegeList != null) {
            // Suppress layout to prevent flicker during update
            mBinding.privilegeList.suppressLayout(true)
            privilegeAdapter.setPrivileges(privilegeType, privilegeList)
            mBinding.privilegeList.post {
                mBinding.privilegeList.suppressLayout(false)
                val lm = mBinding.privilegeList.layoutManager as? LinearLayoutManager
                if (lm != null) {
                    val pos = privilegeAdapter.getHighlightPosition()
                    if (pos != -1) {
                        lm.scrollToPositionWithOffset(pos, mBinding.privilegeList.height / 2)
                    }
                }
            }
        }
        // Update title and subtitle
        mBinding.dialogTitle.text = vipDialogData.dialog_title ?: ""
        mBinding.dialogContent.text = vipDialogData.dialog_subtitle ?: ""
        // The product list is rebuilt for the chosen tier, and that rebuild restyles the tier
        // again.
        updateProductList(selectedTab)
    }

    private fun getSelectedTabType(tabList: List<VipTabBean>?): Int {
        // Returns the type of the first tab whose is_check is 1, or 1 when the list is null, empty
        // or has no checked tab. For example, [type 2 unchecked, type 3 checked] gives 3.
        return tabList?.firstOrNull { it.is_check == 1 }?.type ?: 1
    }

    private fun updateTabUi(vipType: Int) {
        // Types outside 1 to 3, or a missing price list, give an empty list. Such types also keep
        // the current artwork and colours.
        val list = when (vipType) {
            1    -> vipProductModel?.vip_pay_cfg ?: mutableListOf()
            2    -> vipProductModel?.svip_pay_cfg ?: mutableListOf()
            3    -> vipProductModel?.ssvip_pay_cfg ?: mutableListOf()
            else -> mutableListOf()
        }
        when (vipType) {
            1    -> {
                mBinding.topImage.setImageResource(R.drawable.ic_dialog_vip_topbg_lv1)
                mBinding.privilegeList.setBackgroundResource(R.drawable.bg_vip_dialog_privilege_lv1)
                mBinding.vipBuyBtn.setGradientColors(Color.parseColor("#5DB1FF"), Color.parseColor("#1F93FF"))
            }
            2    -> {
                mBinding.topImage.setImageResource(R.drawable.ic_dialog_vip_topbg_lv2)
                mBinding.privilegeList.setBackgroundResource(R.drawable.bg_vip_dialog_privilege_lv2)
                mBinding.vipBuyBtn.setGradientColors(Color.parseColor("#A189FF"), Color.parseColor("#8C5DFF"))
            }
            3    -> {
                mBinding.topImage.setImageResource(R.drawable.ic_dialog_vip_topbg_lv3)
                mBinding.privilegeList.setBackgroundResource(R.drawable.bg_vip_dialog_privilege_lv3)
                mBinding.vipBuyBtn.setGradientColors(Color.parseColor("#FF9F2A"), Color.parseColor("#FF7011"))
            }
        }
        // Only items with is_select 1 update the agreement text and button. If several are
        // selected the last one wins, and if none is selected the previous text and enabled state
        // remain.
        for (selectedItem in list) {
            if (selectedItem.is_select != 1) continue
            mBinding.tvPayDescription.text = Html.fromHtml(selectedItem.agreenment_txt, Html.FROM_HTML_MODE_LEGACY)
            // Show pay_btn_title directly from the JSON field, no hardcoded text
            mBinding.vipBuyBtn.text = selectedItem.pay_btn_title
            // Enabled only for pay_btn_state 1, 2 or 3
            mBinding.vipBuyBtn.isEnabled = selectedItem.pay_btn_state in listOf(1, 2, 3)
        }
    }

    private fun updateTabVisibility(tab_list: List<VipTabBean>) {
        // Every selection marker is hidden first, so at most one ends up visible.
        mBinding.tabSelLv1.visibility = View.GONE
        mBinding.tabSelLv2.visibility = View.GONE
        mBinding.tabSelLv3.visibility = View.GONE
        mBinding.tabSelType2Lv2.visibility = View.GONE
        mBinding.tabSelType2Lv3.visibility = View.GONE
        mBinding.tabSelType3Lv3.visibility = View.GONE

        // Tabs fill the slots from the right: one tab uses slot 3, two tabs use slots 2 and 3, and
        // three tabs use all slots. Other sizes leave the tab slots as they were with no marker
        // shown.
        when (tab_list.size) {
            1 -> {
                mBinding.vipTabLv1.visibility = View.GONE
                mBinding.vipTabLv2.visibility = View.GONE
                mBinding.vipTabLv3.visibility = View.VISIBLE
                mBinding.tabLv3Text.text = tab_list[0]?.content
                mBinding.tabSelType3Lv3Text.text = tab_list[0]?.content
                for (i in tab_list.indices) {
                    if (tab_list[0].is_check == 1) {
                        mBinding.tabSelType3Lv3.visibility = View.VISIBLE
                    } else {
                        mBinding.tabSelType3Lv3.visibility = View.GONE
                    }
                }
            }
            2 -> {
                mBinding.vipTabLv1.visibility = View.GONE
                mBinding.vipTabLv2.visibility = View.VISIBLE
                mBinding.vipTabLv3.visibility = View.VISIBLE
                mBinding.tabLv2Text.text = tab_list[0]?.content
                mBinding.tabLv3Text.text = tab_list[1]?.content
                mBinding.tabSelType2Lv2Text.text = tab_list[0]?.content
                mBinding.tabSelType2Lv3Text.text = tab_list[1]?.content
                // In the two-tab layout, only initialVipType 2 or 3 picks a marker, so a value of
                // 1 leaves both markers hidden. Without an initial type, the first checked tab in
                // list order is marked.
                if (initialVipType > 0) {
                    when (initialVipType) {
                        2 -> {
                            mBinding.tabSelType2Lv2.visibility = View.VISIBLE
                            mBinding.tabSelType2Lv3.visibility = View.GONE
                        }
                        3 -> {
                            mBinding.tabSelType2Lv2.visibility = View.GONE
                            mBinding.tabSelType2Lv3.visibility = View.VISIBLE
                        }
                    }
                } else {
                    if (tab_list[0].is_check == 1) {
                        mBinding.tabSelType2Lv2.visibility = View.VISIBLE
                        mBinding.tabSelType2Lv3.visibility = View.GONE
                    } else if (tab_list[1].is_check == 1) {
                        mBinding.tabSelType2Lv2.visibility = View.GONE
                        mBinding.tabSelType2Lv3.visibility = View.VISIBLE
                    }
                }
            }
            3 -> {
                mBinding.vipTabLv1.visibility = View.VISIBLE
                mBinding.vipTabLv2.visibility = View.VISIBLE
                mBinding.vipTabLv3.visibility = View.VISIBLE
                mBinding.tabLv1Text.text = tab_list[0]?.content
                mBinding.tabLv2Text.text = tab_list[1]?.content
                mBinding.tabLv3Text.text = tab_list[2]?.content
                mBinding.tabSelLv1Text.text = tab_list[0]?.content
                mBinding.tabSelLv2Text.text = tab_list[1]?.content
                mBinding.tabSelLv3Text.text = tab_list[2]?.content
                // The three-tab layout follows the same rule: a launch tier from 1 to 3 picks the
                // marker, and otherwise the first tab with is_check 1 does. With no checked tab,
                // no marker shows.
                if (initialVipType > 0) {
                    when (initialVipType) {
                        1 -> {
                            mBinding.tabSelLv1.visibility = View.VISIBLE
                            mBinding.tabSelLv2.visibility = View.GONE
                            mBinding.tabSelLv3.visibility = View.GONE
                        }
                        2 -> {
                            mBinding.tabSelLv1.visibility = View.GONE
                            mBinding.tabSelLv2.visibility = View.VISIBLE
                            mBinding.tabSelLv3.visibility = View.GONE
                        }
                        3 -> {
                            mBinding.tabSelLv1.visibility = View.GONE
                            mBinding.tabSelLv2.visibility = View.GONE
                            mBinding.tabSelLv3.visibility = View.VISIBLE
                        }
                    }
                } else {
                    if (tab_list[0].is_check == 1) {
                        mBinding.tabSelLv1.visibility = View.VISIBLE
                        mBinding.tabSelLv2.visibility = View.GONE
                        mBinding.tabSelLv3.visibility = View.GONE
                    } else if (tab_list[1].is_check == 1) {
                        mBinding.tabSelLv1.visibility = View.GONE
                        mBinding.tabSelLv2.visibility = View.VISIBLE
                        mBinding.tabSelLv3.visibility = View.GONE
                    } else if (tab_list[2].is_check == 1) {
                        mBinding.tabSelLv1.visibility = View.GONE
                        mBinding.tabSelLv2.visibility = View.GONE
                        mBinding.tabSelLv3.visibility = View.VISIBLE
                    }
                }
            }
        }
    }

    private fun onTabLv1Click() {
        selectedTab = 1
        // Resetting initialVipType lets bindVipDialog() follow the server's checked tab for the
        // new response.
        initialVipType = 0
        updateTabUi(1)
        loadVipData(1)
    }

    private fun onTabLv2Click() {
        selectedTab = 2
        initialVipType = 0
        updateTabUi(2)
        loadVipData(2)
    }

    private fun onTabLv3Click() {
        selectedTab = 3
        initialVipType = 0
        updateTabUi(3)
        loadVipData(3)
    }

    /**
     * Apply promotion: if product data is already loaded, highlight the
     * corresponding tab and product item and purchase; otherwise just purchase directly.
     */
    public fun selectPromotionProduct(productId: String, basePlanId: String, offerId: String) {
        // An empty product id is ignored and leaves the current promo fields untouched.
        if (productId.isEmpty()) return
        promoProductId  = productId
        promoBasePlanId = basePlanId
        promoOfferId    = offerId
        val model = vipProductModel
        // With prices loaded, the promotion also selects and scrolls to the product. Without them
        // it buys directly, and promoProductId is cleared so the later loadBuyData() does not
        // apply it a second time.
        if (model != null) {
            applyPromotion()
        } else {
            // Data not ready yet → buy directly with the provided params
            purchaseByPromo()
            promoProductId = ""
        }
    }

    private fun applyPromotion() {
        val productId = promoProductId
        val model = vipProductModel
        // Find which tab list contains the promoted product
        val tabType: Int
        val tabList: List<VipSubscribeData>?
        when {
            model == null -> { tabType = 0; tabList = null }
            model.vip_pay_cfg?.any { it.product_id == productId } == true -> {
                tabType = 1; tabList = model.vip_pay_cfg
            }
            model.svip_pay_cfg?.any { it.product_id == productId } == true -> {
                tabType = 2; tabList = model.svip_pay_cfg
            }
            model.ssvip_pay_cfg?.any { it.product_id == productId } == true -> {
                tabType = 3; tabList = model.ssvip_pay_cfg
            }
            else -> { tabType = 0; tabList = null }
        }
        if (tabType != 0) {
            // Switch to the correct tab
            selectedTab = tabType
            initialVipType = tabType
            // Mark the correct product as selected
            tabList?.forEach { item ->
                item.is_select = if (item.product_id == productId) 1 else 0
            }
            updateTabUi(tabType)
            // Rebuild tab visibility and product list
            vipDialogCache.values.firstOrNull()?.tab_list?.let { updateTabVisibility(it) }
            updateProductList(tabType)
            // Scroll the RecyclerView to the promoted item
            val pos = tabList?.indexOfFirst { it.product_id == productId } ?: -1
            if (pos >= 0) {
                // Scrolls on the next frame, after the adapter has taken the new list.
                mBinding.productList.post { mBinding.productList.scrollToPosition(pos) }
            }
        } else {
            // Product not found in any tab data → just refresh current tab
            updateProductList(selectedTab)
        }
        // The purchase starts whether or not the product was found in the loaded tiers.
        purchaseByPromo()
        promoProductId = ""
    }

    private fun onProductSelected(item: VipSubscribeData) {
        selectedProductId = item.product_id ?: ""
    }

    private fun updateProductList(vipType: Int) {
        // The list is chosen by selectedTab, while vipType is only passed to the adapter. An unset
        // tab falls back to vip_pay_cfg.
        val list = when (selectedTab) {
            1    -> vipProductModel?.vip_pay_cfg ?: mutableListOf()
            2    -> vipProductModel?.svip_pay_cfg ?: mutableListOf()
            3    -> vipProductModel?.ssvip_pay_cfg ?: mutableListOf()
            else -> vipProductModel?.vip_pay_cfg ?: mutableListOf()
        }
        productAdapter.setProducts(vipType, list)
        // The selection is reset to the list's marked product, else its first product, else an
        // empty string. This is why a rebuild drops a product the user tapped earlier.
        selectedProductId = findSelectedProductId(list) ?: ""
        updateTabUi(selectedTab)
    }

    private fun findSelectedProductId(list: List<VipSubscribeData>?): String? {
        // Returns the first item with is_select 1, or the first item when none is marked, or null
        // for a null or empty list.
        return list?.firstOrNull { it.is_select == 1 }?.product_id
            ?: list?.firstOrNull()?.product_id
    }

    private fun loadBuyData() {
        scopeNetLife {
            val result = Post<PayVipProductModel>(DomainConfig.getAPIUrl("/pay/getSubsPriceList")) {
                val service = AppBillingClient.getInstance().getService(SubscriptionService::class.java)
                val ackSubscribePurchasesMap = service.queryAckSubscribePurchases()
                // Acknowledged purchases are sent as a JSON array of their original JSON strings.
                // The parameter is left out when there are none.
                if (ackSubscribePurchasesMap.isNotEmpty()) {
                    val purchaseJsonList = ArrayList<String>()
                    ackSubscribePurchasesMap.forEach { (_, purchase) ->
                        purchaseJsonList.add(purchase.originalJson)
                    }
                    param("inapp_purchase_data", GsonUtils.getGson().toJson(purchaseJsonList))
                }

            }.await()
                ?: return@scopeNetLife
            // A null response ends the block early, so vipProductModel keeps its previous value.
            vipProductModel = result
            val module = AppBillingClient.getInstance().getService(SubscriptionService::class.java)
            module.ensureProductDetailsReady()
            val validLists = mutableListOf<VipSubscribeData>()
            val categoryLists = listOf(
                result.vip_pay_cfg,
                result.svip_pay_cfg,
                result.ssvip_pay_cfg,
            )

            // Items without a product id or base plan id are passed over. Each other item is
            // looked up in the billing service's offer details by product, base plan and offer.
            categoryLists.filterNotNull().forEach { list ->
                list.forEach { item ->
                    if (item.product_id.isNullOrEmpty() || item.base_plan_id.isNullOrEmpty()) return@forEach

                    val params = SubsOfferParams(item.product_id, item.base_plan_id, item.offer_id ?: "")
                    val offerDetails = AppBillingClient.getInstance().getService(SubscriptionService::class.java)
                        .querySubsOfferDetails(params)
                    if (offerDetails != null) {
                        validLists.add(item)
                    }
                }
            }
            // 启动参数带有优惠档位时，数据拉回后立即应用优惠（Tab 切换 + 档位高亮 + 列表滚动）。
            if (promoProductId.isNotEmpty()) {
                // A pending promotion switches the tab, marks and scrolls to its product, then
                // starts the purchase. Otherwise the current tier's list is rebuilt.
                applyPromotion()
            } else {
                updateProductList(selectedTab)
            }
        }
    }

    private fun loadVipData(vipType: Int) {
        // A cache hit rebinds at once with no network call. A miss posts the requested vip_type
        // and the privilege type from the intent.
        val cached = vipDialogCache[vipType]
        if (cached != null) {
            bindVipDialog(cached)
            return
        }
        scopeNetLife {
            val result = Post<VipDialogBean>(DomainConfig.getAPIUrl("/u/Vip/getVipDialogPrivilegeList")) {
                param("vip_type", vipType.toString())
                param("privilege_type", privilegeType)
            }.await() ?: return@scopeNetLife
            // A null response leaves the dialog as it was.
            bindVipDialog(result)
        }
    }

}
