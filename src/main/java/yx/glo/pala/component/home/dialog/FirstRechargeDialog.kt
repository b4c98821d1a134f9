/*
 * Shows a first-recharge offer dialog and runs a one-time in-app purchase from it. On construction
 * it sizes the window, wires clicks, fetches the package configuration from the server and
 * subscribes to billing events. The server response fills five reward rows and picks one of three
 * visual themes, and a product-details query then replaces the fixed prices and builds the PayBase
 * that purchases use. A buy click creates a server order, launches the billing flow and keeps that
 * order's charge number in pendingChangeNo. Only a PaySuccessful event carrying that same number
 * runs the success listener, opens the reward dialog, posts FirstPaySuccessEvent and stores the
 * tag that later blocks show().
 */
package yx.glo.pala.component.home.dialog

import app.analytics.events.RechargeTracker
import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.View
import dialog.BaseDialog
import com.airbnb.lottie.LottieAnimationView
import com.cts.imageloader.CacheType
import com.cts.imageloader.ScaleType
import com.loopj.android.http.RequestParams
import com.mt.http.bean.HttpBaseResponse
import com.mt.http.net.JSONHttpResponseHandler
import com.mt.libpay.billing.AppBillingClient
import com.mt.libpay.billing.service.onetime.OneTimeService
import com.mt.libpay.model.BillingParams
import com.mt.libpay.model.BillingPayEvent
import com.mt.libpay.observePayEvent
import com.mt.libpay.utils.PurchaseHelper
import app.ui.binding.FirstRechargeDialogBinding
import app.listener.DialogListener
import event.EventDispatcher
import app.holder.ConfigHolder
import http.ApiClient
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import click.ClickListenerWrapper
import logging.LogUtil
import pay.firstrecharge.FirstRechargeDialog as FirstRechargeRewardDialog
import app.urlconfig.DomainConfig
import app.util.AppLogger
import app.util.AppUtils
import yx.glo.pala.R
import yx.glo.pala.component.common.ActivityStack
import yx.glo.pala.component.common.ScreenAdapter
import app.pala.component.newpay.AppBillingServiceImpl
import yx.glo.pala.data.bean.UserLoginInfo
import yx.glo.pala.data.bean.event.pay.FirstPaySuccessEvent
import yx.glo.pala.data.bean.pay.PayBase
import yx.glo.pala.data.bean.pay.PayFirstNewBean
import yx.glo.pala.data.bean.pay.PayFirstNewResponse

/**
 * Neither the back key nor an outside touch closes it. Within this class it is dismissed by a
 * close button, by a matched purchase, or by a package response without usable data.
 */
class FirstRechargeDialog(context: Context, private val source: String?) : BaseDialog(context) {

    private val dialogContext: Context = context
    /**
     * Server package data, stored only when the response has result 1 and data. It must be
     * non-null by the time a matching purchase succeeds.
     */
    private var payFirstNewBean: PayFirstNewBean? = null
    private var animationView: LottieAnimationView? = null
    private var successListener: PaySuccessListener? = null
    /**
     * Product that startPurchase orders. It is replaced with a fresh instance once product details
     * load, so until then it holds only what setPayBase gave.
     */
    private var payBase: PayBase? = null
    /**
     * Returned by isAwardsShown(), which decides whether the package response handler shows the
     * dialog itself.
     */
    private var awardsShown = false
    /**
     * Log tag used for the success-listener debug line in onPayEvent.
     */
    private val tag = "FirstRechargeDialog"
    // Charge number of the order whose billing flow was launched last
    private var pendingChangeNo: String = ""
    /**
     * Assigned first in init, and every view access goes through it, so nothing that touches
     * binding may run before that assignment.
     */
    private lateinit var binding: FirstRechargeDialogBinding

    init {
        setContentView(R.layout.dialog_first_recharge_layout_new)
        binding = FirstRechargeDialogBinding.bind(findViewById(R.id.rl_root_view))
        // ColorDrawable(0) is fully transparent, so only the layout's own drawing appears over the
        // 0.8 dim.
        window!!.setBackgroundDrawable(ColorDrawable(0))
        window!!.setDimAmount(0.8f)
        window!!.setWindowAnimations(R.style.sdkr_animScale2)
        // Both dimensions go through widthPx, so the height follows the same width-based
        // conversion as the width.
        window!!.setLayout(ScreenAdapter.widthPx(375f), ScreenAdapter.widthPx(554f))
        setCancelable(false)
        setCanceledOnTouchOutside(false)
        // Listeners need binding, and the request and event subscription start here at
        // construction, before show() is ever called.
        bindClickListeners()
        requestPackageInfo()
        observePayEvents()
    }

    /**
     * Hides every reward tip row before toggling the third rules panel, so that panel and a tip
     * row are not open together.
     */
    private fun toggleDesc3(view: View) {
        hideTipViews()
        if (binding.tipsDesc3.visibility == View.GONE) {
            binding.tipsDesc3.visibility = View.VISIBLE
        } else {
            binding.tipsDesc3.visibility = View.GONE
        }
    }

    /**
     * Each close button dismisses first, which also runs releaseResources, and then records the
     * close with the tracker. The three buttons belong to the three themes.
     */
    private fun onClose1Clicked(view: View) {
        dismiss()
        RechargeTracker.closeFirstRechargeDialog()
    }

    private fun onClose2Clicked(view: View) {
        dismiss()
        RechargeTracker.closeFirstRechargeDialog()
    }

    private fun onClose3Clicked(view: View) {
        dismiss()
        RechargeTracker.closeFirstRechargeDialog()
    }

    /**
     * Creates a server order, then launches the one-time billing flow with that order's charge
     * number. The top activity is captured before the coroutine starts. The click is tracked right
     * after the coroutine is launched, so it is recorded whether or not the order or the launch
     * succeeds.
     */
    private fun startPurchase() {
        val currentActivity = ActivityStack.topActivity()
        // The account id is the MD5 of a fixed prefix joined with the user's uid, so it is the
        // same for every order by the same user.
        val purchaseKey = AppUtils.md5("demoapp|" + UserLoginInfo.getInstance().uid)
        scope.launch {
            // With no top activity nothing is ordered, and only the click tracking still fires.
            if (currentActivity == null) return@launch
            val service = AppBillingServiceImpl.getInstance()
            val productId = payBase?.product_id ?: ""
            val orderResponse = service.createGoogleOrder(productId)
            // On code 0 the response message carries the charge number. Any other code shows that
            // message as a toast and stops.
            if (orderResponse.code != 0) {
                AppUtils.showToast(orderResponse.message)
                return@launch
            }
            val changeNo = orderResponse.message
            val billingParams = BillingParams.Builder()
                .setAccountId(purchaseKey!!)
                .setProductId(payBase?.product_id ?: "")
                .setChargeNo(changeNo)
                .build()
            val oneTimeService = AppBillingClient.getInstance().getService(OneTimeService::class.java)
            // A non-zero launch result is only logged, and pendingChangeNo keeps the previous
            // order's number.
            val launchResult = oneTimeService.launchBillingFlow(currentActivity, billingParams)
            if (launchResult.code == 0) {
                LogUtil.log("\u542f\u52a8\u652f\u4ed8\u6210\u529f")
                // Set only after a successful launch. onPayEvent accepts a success only when its
                // charge number equals this value, so starting a second order causes a later
                // success for the first order to be ignored.
                pendingChangeNo = changeNo
                LogUtil.log("[GoogleIAP]", "[iap]PayValuePackFragmentDialog:Pull up Google Pay Success result=" + launchResult.message + " product_id=" + (payBase?.product_id) + " uid=" + (UserLoginInfo.getInstance().uid))
            } else {
                LogUtil.log("[GoogleIAP]", "[iap]PayValuePackFragmentDialog:Pull up Google Pay Error result=" + launchResult.message + " product_id=" + (payBase?.product_id) + " uid=" + (UserLoginInfo.getInstance().uid))
            }
        }
        RechargeTracker.clickGetReward()
    }

    /**
     * Null or blank input gives an empty string. Otherwise each literal "_n" becomes a newline, so
     * "Gems_nx100" shows as "Gems" and "x100" on two lines.
     */
    private fun formatLineBreaks(str: String?): String {
        if (str == null || str.isBlank()) {
            return ""
        }
        return str.replace("_n", "\n")
    }

    /**
     * Types 1, 2 and 3 each show only their own title, close button, rules icon and buy button,
     * and set the background and text colors. Any other type leaves the layout as inflated. The
     * prices written here are fixed strings that requestPackageInfo overwrites when product
     * details are found.
     */
    private fun applyRechargeType(type: Int) {
        when (type) {
            1 -> {
                binding.firstRechargeBackground.setImageResource(R.drawable.bg_firstr1)
                binding.title1.visibility = View.VISIBLE
                binding.title2.visibility = View.GONE
                binding.title3.visibility = View.GONE
                binding.closeButton1.visibility = View.VISIBLE
                binding.closeButton2.visibility = View.GONE
                binding.closeButton3.visibility = View.GONE
                binding.descImage1.visibility = View.VISIBLE
                binding.descImage2.visibility = View.GONE
                binding.descImage3.visibility = View.GONE
                binding.buyButton1.visibility = View.VISIBLE
                binding.buyButton2.visibility = View.GONE
                binding.buyButton3.visibility = View.GONE
                binding.includedLayout.firstItem1Text.setTextColor(Color.parseColor("#EC5A74"))
                binding.includedLayout.firstItem2Text.setTextColor(Color.parseColor("#EC5A74"))
                binding.includedLayout.firstItem3Text.setTextColor(Color.parseColor("#EC5A74"))
                binding.includedLayout.firstItem4Text.setTextColor(Color.parseColor("#EC5A74"))
                binding.includedLayout.firstItem5Text.setTextColor(Color.parseColor("#EC5A74"))
                binding.tipsItem1.setTextColor(Color.parseColor("#B35611"))
                binding.tipsItem2.setTextColor(Color.parseColor("#B35611"))
                binding.tipsItem3.setTextColor(Color.parseColor("#B35611"))
                binding.tipsItem4.setTextColor(Color.parseColor("#B35611"))
                binding.tipsItem5.setTextColor(Color.parseColor("#B35611"))
                // Title and button text go into all three variants, so the visible variant always
                // carries them whichever type was applied.
                val title = AppUtils.getFormattedString(R.string.first_r_dialog_title, "$9.9")
                val buttonText = AppUtils.getFormattedString(R.string.first_r_dialog_get, "$0.99")
                binding.title1.text = title
                binding.title2.text = title
                binding.title3.text = title
                binding.buyButton1.text = buttonText
                binding.buyButton2.text = buttonText
                binding.buyButton3.text = buttonText
                return
            }

            2 -> {
                binding.firstRechargeBackground.setImageResource(R.drawable.bg_firstr2)
                binding.title1.visibility = View.GONE
                binding.title2.visibility = View.VISIBLE
                binding.title3.visibility = View.GONE
                binding.closeButton1.visibility = View.GONE
                binding.closeButton2.visibility = View.VISIBLE
                binding.closeButton3.visibility = View.GONE
                binding.descImage1.visibility = View.GONE
                binding.descImage2.visibility = View.VISIBLE
                binding.descImage3.visibility = View.GONE
                binding.buyButton1.visibility = View.GONE
                binding.buyButton2.visibility = View.VISIBLE
                binding.buyButton3.visibility = View.GONE
                binding.includedLayout.firstItem1Text.setTextColor(Color.parseColor("#ffffff"))
                binding.includedLayout.firstItem2Text.setTextColor(Color.parseColor("#ffffff"))
                binding.includedLayout.firstItem3Text.setTextColor(Color.parseColor("#ffffff"))
                binding.includedLayout.firstItem4Text.setTextColor(Color.parseColor("#ffffff"))
                binding.includedLayout.firstItem5Text.setTextColor(Color.parseColor("#ffffff"))
                binding.tipsItem1.setTextColor(Color.parseColor("#6E5EFA"))
                binding.tipsItem2.setTextColor(Color.parseColor("#6E5EFA"))
                binding.tipsItem3.setTextColor(Color.parseColor("#6E5EFA"))
                binding.tipsItem4.setTextColor(Color.parseColor("#6E5EFA"))
                binding.tipsItem5.setTextColor(Color.parseColor("#6E5EFA"))
                val title = AppUtils.getFormattedString(R.string.first_r_dialog_title, "$4.99")
                val buttonText = AppUtils.getFormattedString(R.string.first_r_dialog_get, "$4.99")
                binding.title1.text = title
                binding.title2.text = title
                binding.title3.text = title
                binding.buyButton1.text = buttonText
                binding.buyButton2.text = buttonText
                binding.buyButton3.text = buttonText
                return
            }

            3 -> {
                binding.firstRechargeBackground.setImageResource(R.drawable.bg_firstr3)
                binding.title1.visibility = View.GONE
                binding.title2.visibility = View.GONE
                binding.title3.visibility = View.VISIBLE
                binding.closeButton1.visibility = View.GONE
                binding.closeButton2.visibility = View.GONE
                binding.closeButton3.visibility = View.VISIBLE
                binding.descImage1.visibility = View.GONE
                binding.descImage2.visibility = View.GONE
                binding.descImage3.visibility = View.VISIBLE
                binding.buyButton1.visibility = View.GONE
                binding.buyButton2.visibility = View.GONE
                binding.buyButton3.visibility = View.VISIBLE
                binding.includedLayout.firstItem1Text.setTextColor(Color.parseColor("#FF6047"))
                binding.includedLayout.firstItem2Text.setTextColor(Color.parseColor("#FF6047"))
                binding.includedLayout.firstItem3Text.setTextColor(Color.parseColor("#FF6047"))
                binding.includedLayout.firstItem4Text.setTextColor(Color.parseColor("#FF6047"))
                binding.includedLayout.firstItem5Text.setTextColor(Color.parseColor("#FF6047"))
                binding.tipsItem1.setTextColor(Color.parseColor("#B35611"))
                binding.tipsItem2.setTextColor(Color.parseColor("#B35611"))
                binding.tipsItem3.setTextColor(Color.parseColor("#B35611"))
                binding.tipsItem4.setTextColor(Color.parseColor("#B35611"))
                binding.tipsItem5.setTextColor(Color.parseColor("#B35611"))
                val title = AppUtils.getFormattedString(R.string.first_r_dialog_title, "$9.99")
                val buttonText = AppUtils.getFormattedString(R.string.first_r_dialog_get, "$9.99")
                binding.title1.text = title
                binding.title2.text = title
                binding.title3.text = title
                binding.buyButton1.text = buttonText
                binding.buyButton2.text = buttonText
                binding.buyButton3.text = buttonText
                return
            }

            else -> return
        }
    }

    /**
     * Hides the four tip rows other than excludeItem and leaves that row as it is, so the caller
     * can toggle it. Values outside 1..5 change nothing.
     */
    private fun hideTipsExcept(excludeItem: Int) {
        when (excludeItem) {
            1 -> {
                binding.tipsItem2.visibility = View.GONE
                binding.tipsItem3.visibility = View.GONE
                binding.tipsItem4.visibility = View.GONE
                binding.tipsItem5.visibility = View.GONE
                return
            }

            2 -> {
                binding.tipsItem1.visibility = View.GONE
                binding.tipsItem3.visibility = View.GONE
                binding.tipsItem4.visibility = View.GONE
                binding.tipsItem5.visibility = View.GONE
                return
            }

            3 -> {
                binding.tipsItem1.visibility = View.GONE
                binding.tipsItem2.visibility = View.GONE
                binding.tipsItem4.visibility = View.GONE
                binding.tipsItem5.visibility = View.GONE
                return
            }

            4 -> {
                binding.tipsItem1.visibility = View.GONE
                binding.tipsItem2.visibility = View.GONE
                binding.tipsItem3.visibility = View.GONE
                binding.tipsItem5.visibility = View.GONE
                return
            }

            5 -> {
                binding.tipsItem1.visibility = View.GONE
                binding.tipsItem2.visibility = View.GONE
                binding.tipsItem3.visibility = View.GONE
                binding.tipsItem4.visibility = View.GONE
            }
        }
    }

    /**
     * Overwritten by requestPackageInfo once product details load, so a value set here lasts only
     * until then.
     */
    protected fun setPayBase(payBase: PayBase?) {
        this.payBase = payBase
    }

    /**
     * The listener is called after a matched successful purchase and also when the package
     * response has no usable data, so it runs in both cases.
     */
    fun setSuccessListener(successListener: PaySuccessListener?) {
        this.successListener = successListener
    }

    /**
     * Runs on every dismiss, so it may run more than once. The animation is stopped only if it is
     * currently playing.
     */
    fun releaseResources() {
        val view = this.animationView
        if (view != null && view.isAnimating) {
            view.cancelAnimation()
            view.clearAnimation()
        }
        EventDispatcher.getDefault().unregister(this)
    }

    protected fun getPayBase(): PayBase? {
        return this.payBase
    }

    fun isAwardsShown(): Boolean {
        return this.awardsShown
    }

    /**
     * Hides all five reward tip rows.
     */
    private fun hideTipViews() {
        binding.tipsItem1.visibility = View.GONE
        binding.tipsItem2.visibility = View.GONE
        binding.tipsItem3.visibility = View.GONE
        binding.tipsItem4.visibility = View.GONE
        binding.tipsItem5.visibility = View.GONE
    }

    /**
     * Hides the three rules panels, one per theme.
     */
    private fun hideDescTips() {
        binding.tipsDesc1.visibility = View.GONE
        binding.tipsDesc2.visibility = View.GONE
        binding.tipsDesc3.visibility = View.GONE
    }

    /**
     * Fetches the first-recharge package using the common request parameters. A network failure
     * only shows a toast and leaves the dialog as it was built. A response without result 1 and
     * data is treated as nothing to offer: the success listener runs and the dialog dismisses.
     */
    private fun requestPackageInfo() {
        val params = AppUtils.getCommonParams()
        val url = DomainConfig.prefixApiUrl("/pay/getPackageInfo")
        ApiClient.request(url, RequestParams(params), object : JSONHttpResponseHandler<Any>(PayFirstNewResponse::class.java) {
            override fun onFailure(th: Throwable) {
                super.onFailure(th)
                AppUtils.showToast(R.string.fail_to_net)
            }

            override fun onSuccess(httpBaseResponse: HttpBaseResponse) {
                val resp = httpBaseResponse as PayFirstNewResponse
                if (resp.result == 1 && resp.data != null) {
                    val bean = resp.data
                    payFirstNewBean = bean
                    // Rows are bound only when there are more than four awards, because
                    // bindFirstNewBean reads indices 0 to 4. With four or fewer, the theme and
                    // rows keep their layout defaults.
                    if (bean?.award_list != null && payFirstNewBean?.award_list?.isNotEmpty() == true) {
                        val size = payFirstNewBean?.award_list?.size ?: 0
                        if (size > 4) {
                            bindFirstNewBean(payFirstNewBean!!)
                        }
                    }
                    // The dialog shows itself here only when isAwardsShown() is true, and show()
                    // can still refuse because of the stored tag.
                    if (this@FirstRechargeDialog.isAwardsShown()) {
                        this@FirstRechargeDialog.show()
                    }
                    // The product id comes from pay_cfg and is empty when absent. Only the first
                    // returned details entry is used. If none is returned, the fixed prices and
                    // payBase stay as they were.
                    scope.launch {
                        val service = AppBillingClient.getInstance().getService(OneTimeService::class.java)
                        val productId = payFirstNewBean?.pay_cfg?.product_id ?: ""
                        val productDetails = service.queryProductDetails(listOf(productId)).firstOrNull()
                        if (productDetails != null) {
                            withContext(Dispatchers.Main) {
                                // Micros are divided by 100000.0, so 990000 micros gives 9.9. The
                                // title joins the currency code and that number directly, as in
                                // "USD9.9", while the button uses the store's formattedPrice.
                                val price = productDetails.priceAmountMicros / 100000.0
                                val title = AppUtils.getFormattedString(R.string.first_r_dialog_title, productDetails.priceCurrencyCode + price)
                                val buttonText = AppUtils.getFormattedString(R.string.first_r_dialog_get, productDetails.formattedPrice)
                                binding.title1.text = title
                                binding.title2.text = title
                                binding.title3.text = title
                                binding.buyButton1.text = buttonText
                                binding.buyButton2.text = buttonText
                                binding.buyButton3.text = buttonText
                                // A fresh PayBase built from the store details becomes what
                                // startPurchase orders, replacing any value set through
                                // setPayBase.
                                payBase = PayBase()
                                payBase?.product_id = productDetails.productId
                                payBase?.price = productDetails.formattedPrice
                                payBase?.priceCurrencyCode = productDetails.priceCurrencyCode
                                payBase?.priceAmountMicros = productDetails.priceAmountMicros
                            }
                        }
                    }
                } else {
                    // Result other than 1, or missing data, closes the dialog and reports through
                    // the success listener.
                    successListener?.onSuccess()
                    this@FirstRechargeDialog.dismiss()
                }
            }
        })
    }

    /**
     * Applies the theme for bean.type and fills the five reward rows from award_list positions
     * 0..4 with an image, a text and a tip. The caller ensures there are at least five entries,
     * since get would throw otherwise. Item 1's info is set as it is, while items 2 to 5 pass
     * through formatLineBreaks.
     */
    private fun bindFirstNewBean(bean: PayFirstNewBean) {
        applyRechargeType(bean.type)
        val fill = ConfigHolder.getConfig()
        val imageView = binding.includedLayout.firstItem1Img
        val pic = bean.award_list?.get(0)?.pic
        val defaultResId = 0
        val cacheType = CacheType.LOCAL2MEMORY
        val scaleType = ScaleType.CENTER_CROP
        // Images load with LOCAL2MEMORY caching and are center-cropped. The same options are
        // reused for all five rows.
        fill.loadImage(imageView, pic, null, null, null, cacheType, scaleType, defaultResId)
        binding.includedLayout.firstItem1Text.text = bean.award_list?.get(0)?.info
        binding.tipsItem1.text = bean.award_list?.get(0)?.tips

        ConfigHolder.getConfig().loadImage(binding.includedLayout.firstItem2Img, bean.award_list?.get(1)?.pic, null, null, null, cacheType, scaleType, defaultResId)
        binding.includedLayout.firstItem2Text.text = formatLineBreaks(bean.award_list?.get(1)?.info)
        binding.tipsItem2.text = bean.award_list?.get(1)?.tips

        ConfigHolder.getConfig().loadImage(binding.includedLayout.firstItem3Img, bean.award_list?.get(2)?.pic, null, null, null, cacheType, scaleType, defaultResId)
        binding.includedLayout.firstItem3Text.text = formatLineBreaks(bean.award_list?.get(2)?.info)
        binding.tipsItem3.text = bean.award_list?.get(2)?.tips

        ConfigHolder.getConfig().loadImage(binding.includedLayout.firstItem4Img, bean.award_list?.get(3)?.pic, null, null, null, cacheType, scaleType, defaultResId)
        binding.includedLayout.firstItem4Text.text = formatLineBreaks(bean.award_list?.get(3)?.info)
        binding.tipsItem4.text = bean.award_list?.get(3)?.tips

        ConfigHolder.getConfig().loadImage(binding.includedLayout.firstItem5Img, bean.award_list?.get(4)?.pic, null, null, null, cacheType, scaleType, defaultResId)
        binding.includedLayout.firstItem5Text.text = formatLineBreaks(bean.award_list?.get(4)?.info)
        binding.tipsItem5.text = bean.award_list?.get(4)?.tips

        // The same rules text fills all three rules panels, so whichever theme is shown has it.
        binding.tipsDesc1.text = formatLineBreaks(bean.rules)
        binding.tipsDesc2.text = formatLineBreaks(bean.rules)
        binding.tipsDesc3.text = formatLineBreaks(bean.rules)
    }

    /**
     * Registered once from init. Each event passed to the lambda goes on to onPayEvent.
     */
    private fun observePayEvents() {
        observePayEvent { event ->
            onPayEvent(event)
        }
    }

    /**
     * Consume events are ignored, and a failed payment only shows its message.
     */
    private fun onPayEvent(event: BillingPayEvent) {
        when (event) {
            is BillingPayEvent.PayConsumeFailed, is BillingPayEvent.PayConsumeSuccessful -> {
            }

            is BillingPayEvent.PayFailed -> AppUtils.showToast(event.message)

            is BillingPayEvent.PaySuccessful -> {
                // Purchases without profile info, or with a charge number other than
                // pendingChangeNo, are ignored, so events for other orders do not complete this
                // dialog.
                val profile = PurchaseHelper.getProfileIdInfo(event.purchase) ?: return
                if (pendingChangeNo != profile.changeNo) return

                if (successListener != null) {
                    AppLogger.getInstance().debug(tag, "purchase.paySuccess():---onSuccessListener!=null")
                    successListener?.onSuccess()
                }
                // With no current activity it returns after the listener has already run, so there
                // is no reward dialog, event post, dismissal or tag update.
                val activityCurrent: Activity = ActivityStack.getCurrentActivity() ?: return

                // Expects the package response to have been stored. A success that arrives while
                // it is still null throws here.
                val bean = payFirstNewBean!!
                FirstRechargeRewardDialog(activityCurrent, bean, object : DialogListener {
                    override fun onInput(inputStr: String) {}

                    override fun onConfirm() {
                        super.onConfirm()
                    }
                }).show2()

                // The type from pay_cfg, defaulting to 0, is what subscribers of
                // FirstPaySuccessEvent receive.
                val payType = payFirstNewBean?.pay_cfg?.type ?: 0
                EventDispatcher.getDefault().post(FirstPaySuccessEvent(payType))

                dismiss()
                // The stored tag is the bean's type, or 1 when that is absent. show() refuses to
                // open when the tag is 3 or -1, so after buying a type-3 offer a later show()
                // displays a toast instead.
                UserLoginInfo.getInstance().firstRechargeNewTag = payFirstNewBean?.type ?: 1
            }
        }
    }

    /**
     * Buy, rules icon, close and rules-panel clicks go through ClickListenerWrapper, while the
     * five reward rows get plain listeners.
     */
    private fun bindClickListeners() {
        binding.buyButton1.setOnClickListener(ClickListenerWrapper(View.OnClickListener { view -> onBuy1Clicked(view) }))
        binding.buyButton2.setOnClickListener(ClickListenerWrapper(View.OnClickListener { view -> onBuy2Clicked(view) }))
        binding.buyButton3.setOnClickListener(ClickListenerWrapper(View.OnClickListener { view -> onBuy3Clicked(view) }))
        binding.descImage1.setOnClickListener(ClickListenerWrapper(View.OnClickListener { view -> toggleDesc1(view) }))
        binding.descImage2.setOnClickListener(ClickListenerWrapper(View.OnClickListener { view -> toggleDesc2(view) }))
        binding.descImage3.setOnClickListener(ClickListenerWrapper(View.OnClickListener { view -> toggleDesc3(view) }))
        binding.closeButton1.setOnClickListener(ClickListenerWrapper(View.OnClickListener { view -> onClose1Clicked(view) }))
        binding.closeButton2.setOnClickListener(ClickListenerWrapper(View.OnClickListener { view -> onClose2Clicked(view) }))
        binding.closeButton3.setOnClickListener(ClickListenerWrapper(View.OnClickListener { view -> onClose3Clicked(view) }))
        binding.tipsDesc1.setOnClickListener(ClickListenerWrapper(View.OnClickListener { view -> onTipsDesc1Clicked(view) }))
        binding.tipsDesc2.setOnClickListener(ClickListenerWrapper(View.OnClickListener { view -> onTipsDesc2Clicked(view) }))
        binding.tipsDesc3.setOnClickListener(ClickListenerWrapper(View.OnClickListener { view -> onTipsDesc3Clicked(view) }))
        binding.includedLayout.firstItem1Layout.setOnClickListener { view -> toggleTipsRow1(view) }
        binding.includedLayout.firstItem2Layout.setOnClickListener { view -> toggleTipsRow2(view) }
        binding.includedLayout.firstItem3Layout.setOnClickListener { view -> toggleTipsRow3(view) }
        binding.includedLayout.firstItem4Layout.setOnClickListener { view -> toggleTipsRow4(view) }
        binding.includedLayout.firstItem5Layout.setOnClickListener { view -> toggleTipsRow5(view) }
    }

    private fun onBuy1Clicked(view: View) {
        startPurchase()
    }

    /**
     * Does nothing. Registering it still makes the panel clickable.
     */
    private fun onTipsDesc1Clicked(view: View?) {
    }

    private fun onTipsDesc2Clicked(view: View?) {
    }

    private fun onTipsDesc3Clicked(view: View?) {
    }

    /**
     * Closes the rules panels and the other tips. It then shows this row's tip only if the tip was
     * hidden and its text is not blank, and otherwise hides it. A row with a blank tip never
     * opens, and a second tap on an open row closes it.
     */
    private fun toggleTipsRow1(view: View) {
        hideDescTips()
        hideTipsExcept(1)
        if (binding.tipsItem1.visibility == View.GONE) {
            val content = binding.tipsItem1.text.toString()
            if (!content.isBlank()) {
                binding.tipsItem1.visibility = View.VISIBLE
                return
            }
        }
        binding.tipsItem1.visibility = View.GONE
    }

    /**
     * Same toggle as row 1, for the second tip.
     */
    private fun toggleTipsRow2(view: View) {
        hideDescTips()
        hideTipsExcept(2)
        if (binding.tipsItem2.visibility == View.GONE) {
            val content = binding.tipsItem2.text.toString()
            if (!content.isBlank()) {
                binding.tipsItem2.visibility = View.VISIBLE
                return
            }
        }
        binding.tipsItem2.visibility = View.GONE
    }

    /**
     * Same toggle as row 1, for the third tip.
     */
    private fun toggleTipsRow3(view: View) {
        hideDescTips()
        hideTipsExcept(3)
        if (binding.tipsItem3.visibility == View.GONE) {
            val content = binding.tipsItem3.text.toString()
            if (!content.isBlank()) {
                binding.tipsItem3.visibility = View.VISIBLE
                return
            }
        }
        binding.tipsItem3.visibility = View.GONE
    }

    /**
     * Same toggle as row 1, for the fourth tip.
     */
    private fun toggleTipsRow4(view: View) {
        hideDescTips()
        hideTipsExcept(4)
        if (binding.tipsItem4.visibility == View.GONE) {
            val content = binding.tipsItem4.text.toString()
            if (!content.isBlank()) {
                binding.tipsItem4.visibility = View.VISIBLE
                return
            }
        }
        binding.tipsItem4.visibility = View.GONE
    }

    /**
     * Same toggle as row 1, for the fifth tip.
     */
    private fun toggleTipsRow5(view: View) {
        hideDescTips()
        hideTipsExcept(5)
        if (binding.tipsItem5.visibility == View.GONE) {
            val content = binding.tipsItem5.text.toString()
            if (!content.isBlank()) {
                binding.tipsItem5.visibility = View.VISIBLE
                return
            }
        }
        binding.tipsItem5.visibility = View.GONE
    }

    /**
     * All three buy buttons start the same purchase. Only the button visible for the current theme
     * can be tapped.
     */
    private fun onBuy2Clicked(view: View) {
        startPurchase()
    }

    private fun onBuy3Clicked(view: View) {
        startPurchase()
    }

    /**
     * Hides every reward tip row, then toggles the first rules panel. The other panels are left as
     * they are.
     */
    private fun toggleDesc1(view: View) {
        hideTipViews()
        if (binding.tipsDesc1.visibility == View.GONE) {
            binding.tipsDesc1.visibility = View.VISIBLE
        } else {
            binding.tipsDesc1.visibility = View.GONE
        }
    }

    /**
     * Same as toggleDesc1, for the second rules panel.
     */
    private fun toggleDesc2(view: View) {
        hideTipViews()
        if (binding.tipsDesc2.visibility == View.GONE) {
            binding.tipsDesc2.visibility = View.VISIBLE
        } else {
            binding.tipsDesc2.visibility = View.GONE
        }
    }

    /**
     * Release runs after the base dismissal. So every dismissal, whether from a close button, a
     * matched purchase or an unusable package response, stops the animation and unregisters from
     * EventDispatcher.
     */
    override fun dismiss() {
        super.dismiss()
        releaseResources()
    }

    /**
     * Exposure is tracked when the base dialog reports it as shown, not when show() is called.
     */
    override fun onShown() {
        super.onShown()
        RechargeTracker.showFirstRechargeDialogExposure()
    }

    /**
     * A tag of 3 or -1 shows a toast instead of the dialog, and any other value shows it normally.
     * The self-show in the package response goes through this same check.
     */
    override fun show() {
        if (UserLoginInfo.getInstance().firstRechargeNewTag == 3 || UserLoginInfo.getInstance().firstRechargeNewTag == -1) {
            AppUtils.showToast(AppUtils.getString(R.string.first_r_dialog_toast))
        } else {
            super.show()
        }
    }

    /**
     * Implemented by callers through setSuccessListener. onSuccess runs on a matched purchase and
     * when the package response has no usable data.
     */
    interface PaySuccessListener {
        fun onSuccess()
    }
}
