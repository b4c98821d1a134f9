package yx.glo.pala.utils.startup

import android.content.Context
import android.util.Log
import aq.BuildInfo
import com.mt.AppsflyerReportorImp
import com.mt.ReportProviderImp
import com.mt.ReportSdk
import com.mt.sdk.core.utils.permission.PermissionTrack
import com.rousetime.android_startup.AndroidStartup
import sdk.PermissionReporter
import app.urlconfig.DomainConfig
import app.analytics.ZhugeTracker
import app.login.LoginHelper
import app.util.StatsConfig
import app.prefs.ImCredentialStore
import app.pala.component.newpay.AppBillingServiceImpl
import com.mt.libpay.billing.AppBillingClient
import chat.ChatFacade
import chat.InitConfig
import com.netease.nimlib.sdk.NIMClient
import com.netease.nimlib.sdk.auth.LoginInfo
import pala.component.msg.session.SessionUtils
import yx.glo.pala.thirds.nim.NimManager
import yx.glo.pala.thirds.nim.NimOptions
import yx.glo.pala.utils.task.WorkReceiver

/**
 * @Description 必须放在主线程，且不能耗时操作
 */
class AppSyncStartUp:AndroidStartup<Boolean>() {
    override fun create(context: Context): Boolean {
        val startTime =System.currentTimeMillis()
        Log.d("launchertimer1", "start" + System.currentTimeMillis()+Thread.currentThread().name)
        // getAppKey receives true only when DomainConfig.domainIndex is 0. Prefixing "" turns the
        // channel into a String.
        ZhugeTracker.getInstance().init(context, StatsConfig.getUploadUrl(),
            StatsConfig.getAppKey(DomainConfig.domainIndex == 0), "" + BuildInfo.channel, false)
        PermissionTrack.reporter = { permission, page, result -> PermissionReporter.reportPermissionRequest(permission, page, result) }
        LoginHelper.getInstance().init(context)
        // The IM is ready before any screen: the SDK with the app's options (an account signed in
        // before logs in again with its stored IM token), then the chat kit, the custom message
        // parser with the chat callbacks, and the app's message observers.
        val imAccount = ImCredentialStore.getImAccount()
        val imToken = ImCredentialStore.getImToken()
        val options = NimOptions.createOptions(context)
        ChatFacade.setCurrentAccount(imAccount)
        NIMClient.init(context, if (imAccount.isNullOrEmpty() || imToken.isNullOrEmpty()) null else LoginInfo(imAccount, imToken), options)
        ChatFacade.init(context, InitConfig().apply { appKey = options.appKey })
        SessionUtils.init()
        NimManager.getInstance().init(true)
        // The receiver of the app's local task and notice broadcasts (the av call-time tasks).
        WorkReceiver.registerReceivers(context)
        // Billing, which the home and pay screens connect: the app's pay API names its products
        // (coins and the VIP subscriptions) and takes its orders.
        AppBillingClient.getInstance().initBillingClient(context, AppBillingServiceImpl.getInstance())
            .setSubscription(true)
        Log.d("launchertimer1", "duration" + (System.currentTimeMillis() - startTime))
        // The duration logged just above leaves out this reporting setup. The one logged before
        // return includes it.
        val build: AppsflyerReportorImp? = AppsflyerReportorImp.Builder()
            .debug(false)
            .build(context, "YOUR_APPSFLYER_DEV_KEY")
        // build may be null. In that case enableAndroidID is skipped and create receives null.
        build?.enableAndroidID(true)
        val provider = ReportProviderImp<AppsflyerReportorImp>().create(build)
        ReportSdk.getShared().build(provider)
        Log.d("launchertimer1", "duration" + (System.currentTimeMillis() - startTime))
        return true
    }

    override fun waitOnMainThread(): Boolean {
        return false
    }

    override fun dependenciesByName(): List<String>? {
        return listOf(AppBaseStartup::class.java.name)
    }

    override fun callCreateOnMainThread(): Boolean {
        // With true here, create runs on the main thread after AppBaseStartup.
        return true
    }
}
