/*
 * Runs the screen of a one-to-one video call on top of the AgoraAVChatManager singleton. initView
 * creates an AgoraAVChatPresenter over the binding. checkSource then starts the call according to
 * the manager's callRole and hands the manager one cached listener, whose callbacks are mostly
 * posted to the main thread and forwarded to the presenter. A NIM message observer, registered in
 * initCall and removed in onDestroy, turns gift messages from the peer into big-gift effects and
 * matching system tips into timed toasts. Gifts picked in the gift dialog are posted over HTTP,
 * and the reply updates coin and bag counts.
 */
package yx.glo.pala.component.avchat

import android.app.Activity
import android.content.Intent
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import app.analytics.events.GiftEvents
import app.avchat.ui.AgoraAVChatPresenter
import app.jump.JumpHelper
import app.match.MatchLauncher
import app.pala.utils.anr.MemoryWarnReporter
import app.pala.utils.anr.PeriodicLiveReporter
import app.storage.SettingKeys
import app.ui.binding.AgoraAvchatLayoutBinding
import app.urlconfig.DomainConfig
import app.util.AppUtils
import app.util.AvLog
import app.util.ImageLoader
import app.util.TimeWindow
import beauty.BeautyPopup
import app.log.Logger2
import call.analytics.CallDialogTracker
import call.analytics.CallLatencyReporter
import call.analytics.CallState
import call.analytics.CallTimestamps
import chat.ChatFacade
import com.loopj.android.http.RequestParams
import com.mt.http.bean.HttpBaseResponse
import com.mt.http.net.JSONHttpResponseHandler
import com.mt.sdk.core.utils.permission.PermissionResult
import com.mt.sdk.core.utils.permission.PermissionUtils
import com.mt.sdk.core.utils.permission.constant.PermissionStrategyConstants
import com.netease.nimlib.sdk.NIMClient
import com.netease.nimlib.sdk.Observer
import com.netease.nimlib.sdk.msg.MsgServiceObserve
import com.netease.nimlib.sdk.msg.constant.MsgDirectionEnum
import com.netease.nimlib.sdk.msg.model.IMMessage
import com.netease.nimlib.sdk.uinfo.model.UserInfo
import net.HttpClient
import app.time.TimeUtils
import sdk.SdkConfig
import app.dialogs.ConfirmDialog2
import app.listener.DialogListener
import yx.glo.pala.R
import yx.glo.pala.base.activity.BaseActivityNew
import yx.glo.pala.common.gift.view.GiftDialogNew
import yx.glo.pala.data.bean.Gift
import yx.glo.pala.component.common.ActivityStack
import yx.glo.pala.component.common.AppConfigManager
import yx.glo.pala.component.common.AppConstants.P2PChatPageType
import yx.glo.pala.component.mission.IAgoraAVChatUI
import yx.glo.pala.component.msg.constant.ClubMsgTypeEnum
import yx.glo.pala.component.msg.session.extension.GiftAttachment
import yx.glo.pala.component.msg.session.extension.SystemTipsAttachment
import yx.glo.pala.component.vip.help.OfferRetentionManager
import yx.glo.pala.data.bean.UserLoginInfo
import yx.glo.pala.thirds.nim.bean.IMSendGiftNewResponse
import yx.glo.pala.thirds.rtc.avchat.constant.AvHangupType
import yx.glo.pala.thirds.rtc.avchat.helper.AVChatScene
import yx.glo.pala.thirds.rtc.avchat.helper.AgoraAVChatManager
import yx.glo.pala.thirds.rtc.avchat.helper.AgoraAVChatRing
import yx.glo.pala.thirds.rtc.avchat.helper.AgoraAVChatState
import yx.glo.pala.thirds.rtc.avchat.helper.AgoraManager
import yx.glo.pala.thirds.rtc.avchat.helper.EmptyAvChatListener
import yx.glo.pala.utils.systembar.SystemBarHelper
import java.lang.ref.WeakReference

class AgoraAVChatActivity : BaseActivityNew<AgoraAvchatLayoutBinding>(), IAgoraAVChatUI {
    private var activityRef: WeakReference<Activity>? = null

    /**
     * Read from the pageType intent extra in initParams and again in onNewIntent, defaulting to 0;
     * the call logic below reads AgoraAVChatManager's pageType instead.
     */
    var pageType = 0
    private var chatSource: String? = null

    /**
     * Makes finish reach super.finish at most once, however many times it is called.
     */
    private var finishCalled = false
    private var fromLive = false
    /**
     * Set by the listener's onStateChanged; onDestroy combines it with isFinishing to decide
     * whether to count the call towards the retention offer.
     */
    private var callConnected = false
    /**
     * Last duration value from onDurationUpdate, written on the main thread.
     */
    private var callTime = 0L
    /**
     * Lets onResume skip the preview and session restart on the first resume after creation.
     */
    private var firstResume = true

    /**
     * Time of the last network quality update that was accepted; starting at 0 lets the first
     * callback pass the 10 second throttle.
     */
    private var lastNetworkQualityTime = 0L

    /**
     * Created in initCall just before checkSource; until then it is null, and every use goes
     * through ?. so earlier calls are dropped.
     */
    private var callUi: AgoraAVChatPresenter? = null
    private var callListener: EmptyAvChatListener? = null
    private var giftDialog: GiftDialogNew? = null
    private var beautyPopup: BeautyPopup? = null

    override fun getActivity(): Activity {
        return this
    }

    override fun createViewBinding(): AgoraAvchatLayoutBinding {
        return AgoraAvchatLayoutBinding.inflate(layoutInflater)
    }

    override fun getData(isRefresh: Boolean) {}
    override fun initListener() {}

    /**
     * Starts the call according to callRole. Role 0 rings for an incoming call, roles 1 and 3 join
     * the channel as caller, and role 2 goes straight to video. Any other value does nothing.
     * createCallListener caches its result, so in roles 1 and 3 setCallListener receives the same
     * object that initForMatch received.
     */
    private fun checkSource() {
        when (AgoraAVChatManager.getInstance().callRole) {
            0 -> {
                // incoming call
                AgoraAVChatManager.getInstance().initForMatchReady(createCallListener())
                val callingState = AgoraAVChatState.INCOMING_VIDEO_CALLING
                AgoraAVChatManager.getInstance().setCallState(callingState)
                callUi?.onCallStateChange(callingState)
                // In a special scene no ring plays at all.
                if (!AgoraAVChatManager.getInstance().isSpecialScene) {
                    val dnd = UserLoginInfo.getInstance().spUtils.get("setting_imdnd_night", false) as Boolean
                    // The ring plays unless the setting_imdnd_night flag is true and the clock is
                    // within 21:00–24:00 or 00:00–08:00. For example, with the flag on at 22:30
                    // the first range matches and no ring plays. At 10:00 neither range matches,
                    // so it rings. With the flag off it rings at any hour.
                    if (!dnd || (!TimeWindow.isWithinTimeRange("21:00:00", "24:00:00") && !TimeWindow.isWithinTimeRange("00:00:00", "08:00:00"))) {
                        AgoraAVChatManager.getInstance().playRing(AgoraAVChatRing.RING)
                    }
                }
            }
            1 -> {
                Logger2.log("测试1v1重构", "checkSource()-去电")
                AgoraAVChatManager.getInstance().initForMatch(createCallListener())
                AgoraAVChatManager.getInstance().setCallListener(createCallListener())
                // 主叫方，发送呼叫请求
                AgoraAVChatManager.getInstance().joinChannel()
                val callingState = AgoraAVChatState.OUTGOING_VIDEO_CALLING
                AgoraAVChatManager.getInstance().setCallState(callingState)
                callUi?.onCallStateChange(callingState)
                if (!AgoraAVChatManager.getInstance().isSpecialScene) {
                    AgoraAVChatManager.getInstance().playRing(AgoraAVChatRing.OUT_TO)
                }
            }
            2 -> {
                // Unlike roles 1 and 3, this branch neither joins the channel nor sets a calling
                // state; the UI is switched to VIDEO and its header is reset.
                AgoraAVChatManager.getInstance().initForMatchWithFrame(createCallListener())
                AgoraAVChatManager.getInstance().isRejected = true
                callUi?.onCallStateChange(AgoraAVChatState.VIDEO)
                callUi?.resetHeader()
            }
            3 -> {
                // 主叫方，发送呼叫请求
                AgoraAVChatManager.getInstance().initForMatch(createCallListener())
                AgoraAVChatManager.getInstance().setCallListener(createCallListener())
                AgoraAVChatManager.getInstance().joinChannel()
                // 主叫方，发送呼叫请求
                val callingState = AgoraAVChatState.OUTGOING_VIDEO_CALLING
                AgoraAVChatManager.getInstance().setCallState(callingState)
                callUi?.onCallStateChange(callingState)
                val uid = AgoraAVChatManager.getInstance().peerUid
                // Reports the peer as connected right after joining, passing peerUid as an Int,
                // then pushes whatever state the manager holds afterwards to the UI.
                AgoraAVChatManager.getInstance().onUserConnected(uid.toInt(), 0)
                callUi?.onCallStateChange(AgoraAVChatManager.getInstance().state)
            }
        }
    }

    override fun initView() {
        // With no peer uid the screen finishes before any setup, so the permission request,
        // presenter, observer and window flags are all skipped.
        if (TextUtils.isEmpty(AgoraAVChatManager.getInstance().peerUid)) {
            finish()
            return
        }
        finishCalled = false
        PeriodicLiveReporter.start("AgoraAVChat")
        val config = AppConfigManager.getInstance().payBean
        // Screenshots are blocked only when the pay config exists and its screenshot_flg is
        // positive.
        if (config != null && config.screenshot_flg > 0) {
            window.addFlags(WindowManager.LayoutParams.FLAG_SECURE)
        }
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        activityRef = WeakReference<Activity>(this)
        initCall()
        // Read after initCall on purpose: callRole 2 sets isRejected to true inside checkSource,
        // so fromLive is true for that role. onDestroy uses it to decide whether to query live
        // status.
        fromLive = AgoraAVChatManager.getInstance().isRejected
        SdkConfig.getInstance().threadCount = AgoraAVChatManager.getInstance().pageType
        Logger2.log("测试秒开音视频", "音视频页面onCrate")
    }

    /**
     * The presenter must exist before checkSource runs, because checkSource pushes the first call
     * state to it. If camera or audio permission is denied, PermissionDeniedHangupListener hangs
     * up.
     */
    private fun initCall() {
        PermissionUtils().requestPermission(this,
            PermissionStrategyConstants.PER_CAMERA2RECORDAUDIO, PermissionDeniedHangupListener())
// 初始化UI
        callUi = AgoraAVChatPresenter(this, mBinding)
        checkSource()
// 监听消息
        NIMClient.getService(MsgServiceObserve::class.java).observeReceiveMessage(messageObserver, true)
    }

    /**
     * A nested class rather than an inner one, so it holds no reference to the activity; it
     * reaches the call only through the manager singleton.
     */
    private class PermissionDeniedHangupListener : PermissionResult {
        override fun onGranted(grantedPermissions: List<String>?) {}
        override fun onDenied(deniedPermissions: List<String>?) {
            AppUtils.showToast(R.string.permission_open_by_hand)
            AvLog.log("agoMatch", "hangup-->avchat permission fail")
            AgoraAVChatManager.getInstance().hangup(true, AvHangupType.HANGUP_NOT_PERMISSION)
        }
    }

    /**
     * Builds the listener on the first call and returns the same instance afterwards. Presenter
     * calls are wrapped in runOnUiThread so they run on the main thread whichever thread invokes
     * the callback. onRemoteLeft calls finish directly, and onBeautyPanelRequested calls
     * showBeautyPopup, which posts to the UI thread itself.
     */
    private fun createCallListener(): EmptyAvChatListener {
        if (callListener == null) {
            callListener = object : EmptyAvChatListener() {
                override fun onStateChanged(callState: AgoraAVChatState) {
                    runOnUiThread { callUi?.onCallStateChange(callState) }
                    Logger2.log("AgoraAVChatManager", "activity onConnectSuccess:$callState")
                    Logger2.log("测试1v1重构", "onConnectSuccess()")
                    // Runs for every reported state; it also records the connect in
                    // CallDialogTracker and sets actionAnalysis to 2.
                    callConnected = true
                    CallDialogTracker.onConnectSucceeded()
                    CallState.instance.actionAnalysis = 2
                }

                override fun onGiftDialogRequested() {
                    runOnUiThread { showGiftDialog() }
                }

                override fun onRemoteJoined() {
                    runOnUiThread { callUi?.bindRemoteVideo() }
                }

                override fun onContentCheckPassed() {
                    runOnUiThread { callUi?.hideTipView() }
                }

                override fun onRemoteLeft() {
                    // finish is guarded by finishCalled, so repeated remote-left callbacks finish
                    // the screen only once.
                    finish()
                    if (AgoraAVChatManager.getInstance().pageType == P2PChatPageType.BoyMatch.value && UserLoginInfo.getInstance().sex == 1) {
// 男用户，自动下一个
                        MatchLauncher.startVideoMatch()
                    }
                }

                override fun onSnapshotRequested() {
                    runOnUiThread { callUi?.captureScreenshot() }
                }

                override fun onDurationUpdate(time: Long) {
                    runOnUiThread {
                        callUi?.updateCountdown(time)
                        callTime = time
                    }
                }

                override fun onNetworkQuality(uid: Int, txQuality: Int, rxQuality: Int) {
                    // Drops updates that arrive less than 10 000 ms after the last accepted one.
                    // For example, an update accepted at 0 s ignores calls at 4 s and 9 s, and the
                    // next update is accepted at 12 s.
                    if (System.currentTimeMillis() - lastNetworkQualityTime < 10 * 1000) {
                        return
                    }
                    lastNetworkQualityTime = System.currentTimeMillis()
                    runOnUiThread { callUi?.updateWifiState(txQuality) }
                }

                override fun onFirstRemoteVideoDecoded(uid: Int, width: Int, height: Int, elapsed: Int) {
                    Logger2.log("测试1v1重构", "onFirstRemoteVideoDecoded()")
                    runOnUiThread { callUi?.setUserRenderer(uid) }
                    // The first-frame time is stored before the check below, so it is recorded
                    // even when latency is not reported.
                    CallTimestamps.instance.boyReceiveGirlFirstFrameTs = System.currentTimeMillis()
                    // Latency is not reported when the video is flagged illegal and illegalCover
                    // is 1; in every other case it is reported.
                    if (AgoraAVChatManager.getInstance().isIllegalVideo && AgoraAVChatManager
                            .getInstance().illegalCover == 1
                    ) {
                        return
                    }
                    CallLatencyReporter.reportLatency()
                }

                override fun onLocalVideoReady(cameraRenderer: View) {
                    runOnUiThread { callUi?.setCameraRenderer(cameraRenderer) }
                }

                override fun onUserMuteVideo(uid: Int, muted: Boolean) {
                    runOnUiThread { callUi?.setUserMuted(uid, muted) }
                }

                override fun onChannelJoined(success: Boolean) {
                    // Only the join time is recorded; the success flag is not checked.
                    CallTimestamps.instance.boyJoinChannelSuccessTs = System.currentTimeMillis()
                }

                override fun onBeautyPanelRequested() {
                    showBeautyPopup()
                }
            }
        }
        return callListener!!
    }

    // 收到对方发来的礼物消息
    private fun onMessagesReceived(context: AgoraAVChatActivity, messages: List<IMMessage>?) {
        // Null or empty batches are ignored. Each message is handled on the main thread.
        if (messages == null || messages.isEmpty()) {
            return
        }
        for (msg in messages) {
            context.runOnUiThread { handleMessage(msg, context) }
        }
    }

    /**
     * Gift messages in the current peer's session show a big-gift effect. The first avatar is the
     * sender's, taken from fromAccount. The second avatar is the receiver's: the peer's when this
     * user sent the gift, and this user's otherwise. System tips are checked only for messages
     * outside the peer session.
     */
    private fun handleMessage(msg: IMMessage, context: AgoraAVChatActivity) {
        if (msg.sessionId != null && msg.sessionId == AgoraAVChatManager.getInstance().peerUid) {
            if (ClubMsgTypeEnum.getClubMsgTypeEnum(msg) == ClubMsgTypeEnum.custom_gift || ClubMsgTypeEnum
                    .getClubMsgTypeEnum(msg) == ClubMsgTypeEnum.custom_dynamic_gift
            ) {
                val attachment = msg.attachment as GiftAttachment
                val fromuerInfo = ChatFacade.getMessageQuery().getUserInfo(msg.fromAccount)
                val myUserInfo: UserInfo?
                myUserInfo = if (msg.fromAccount == "" + UserLoginInfo.getInstance().uid) {
                    ChatFacade.getMessageQuery().getUserInfo(msg.sessionId)
                } else {
                    ChatFacade.getMessageQuery().getUserInfo("" + UserLoginInfo.getInstance().uid)
                }
                // Gift messages without a giftID are ignored.
                if (attachment.giftID != null) {
                    // Incoming gifts show t_giftName and outgoing gifts show giftName.
                    var giftName = if (msg.direct == MsgDirectionEnum.In) attachment.t_giftName else attachment.giftName
                    // magic_award_gift equal to 1 becomes the last flag passed to showBigGift.
                    var isAllBroadcastGift  = attachment.magic_award_gift == 1
                    context.callUi?.showBigGift(msg.fromAccount, fromuerInfo?.avatar ?: "", myUserInfo?.avatar ?: "", fromuerInfo?.name ?: "", attachment.giftID, giftName, attachment.giftNum, attachment.pic, attachment.winCoin, attachment.supergift, attachment.svgaurl, attachment.effect, attachment.is_mp4, attachment.effect_width, attachment.effect_height,isAllBroadcastGift)
                }
            }
        } else if (ClubMsgTypeEnum.getClubMsgTypeEnum(msg) == ClubMsgTypeEnum.custom_system_tips) {
            val systemTipsAttachment = msg.attachment as SystemTipsAttachment
            // Only tipsType 409 is handled, and the toast shows only when rt_id matches the
            // manager's; after_second is passed on with the content.
            if (systemTipsAttachment.tipsType != 409) {
                return
            }
            AvLog.log("agoMatch", "409-->time:" + TimeUtils.format(msg.time) + ",content:" + systemTipsAttachment)
            if (AgoraAVChatManager.getInstance().isRtId(systemTipsAttachment.rt_id)) {
                context.callUi?.showToast(systemTipsAttachment.content, systemTipsAttachment.after_second)
            }
        }
    }

    /**
     * Creates the dialog once and keeps it. onResume calls this so the dialog exists before a gift
     * request arrives, and showGiftDialog calls it again in case it does not.
     */
    private fun initGiftDialog() {
        if (giftDialog == null) {
            giftDialog = GiftDialogNew(this, 3, null, 0, false)
            giftDialog!!.setGiftSendListener(object : GiftDialogNew.GiftSendListener {
                override fun onSendGift(gift: Gift, giftNum: Int) {
                // The manager's fromType becomes the request source. The analytics report below
                // runs right away, whether or not the request later succeeds, and any exception it
                // throws is discarded.
                sendGift(
                    "" + gift.giftId, giftNum, gift.coin.toLong(), gift.name,
                    gift.is_bag == 1,
                    AgoraAVChatManager.getInstance().fromType
                )
                try {
                    GiftEvents.reportGiftSend(
                        6,
                        AgoraAVChatManager.getInstance().peerUid,
                        "" + gift.coin
                    )
                } catch (e: Exception) {
                }
                }
            })
        }
    }

    private fun sendGift(
        giftId: String,
        num: Int,
        coin: Long,
        name: String,
        fromBag: Boolean,
        fromType: String?
    ) {
        // Sends the common params plus receiver, gift id and count. from=bag is added only for bag
        // gifts. source falls back to AVChatScene.AVCHAT.value when fromType is null or empty.
        val reqParams = AppUtils.getPublicParams()
        reqParams.put(SettingKeys.KEY_RECEIVER_ID, AgoraAVChatManager.getInstance().peerUid)
        reqParams.put("giftId", giftId)
        reqParams.put("giftNum", "$num")
        if (fromBag) {
            reqParams.put("from", "bag")
        }
        reqParams
            .put("source", if (fromType == null || fromType.length == 0) AVChatScene.AVCHAT.value else fromType)
        HttpClient
            .post(
                DomainConfig.getAPIUrl(DomainConfig.SEND_GIFT),
                RequestParams(reqParams),
                object : JSONHttpResponseHandler<Any>(IMSendGiftNewResponse::class.java) {
                    override fun onSuccess(resp: HttpBaseResponse) {
                        // On result 1, a returned balance of 0 or more is applied, while -1 leaves
                        // it as is; for bag gifts the dialog's remaining count for the returned id
                        // is updated. Result -5 opens the pay dialog, and any other result shows
                        // the server message.
                        if (resp.result == 1) {
                            val irp = resp as IMSendGiftNewResponse
                            if (irp.data != null) {
                                val updateMyCoin = irp.data.get_mycoin()
                                if (updateMyCoin > -1) {
                                    updateMyCoin(updateMyCoin)
                                }
                                if (fromBag && giftDialog != null) {
                                    giftDialog?.updateBagGiftNum(irp.data.id, irp.data.get_num())
                                }
                            }
                        } else if (resp.result == -5) {
                            JumpHelper.openPayDialog()
                        } else {
                            AppUtils.showToast(resp.msg)
                        }
                    }

                    override fun onFailure(error: Throwable) {
                        // A network failure only shows a toast and changes no state.
                        AppUtils.showToast(AppUtils.getStringFromRes(R.string.fail_to_net))
                    }
                })
    }

    fun setAvTranState(tranState: Int) {
        callUi?.setTranState(tranState)
    }

    fun showGiftDialog() {
        initGiftDialog()
        giftDialog?.show()
    }

    override fun initParams() {
        super.initParams()
        // Reads the page type (default 0) and chat source from the starting intent; onNewIntent
        // overwrites both but does not restart the call.
        if (intent != null) {
            pageType = intent.getIntExtra("pageType", 0)
            chatSource = intent.getStringExtra("intent_chat_source")
        }
    }

    override fun initSystemBar() {
        SystemBarHelper
            .setupSystemBars(
                this,
                SystemBarHelper.SystemBarIconMode.LIGHT,
                SystemBarHelper.StatusBarBackgroundMode.TRANSPARENT, false, true
            )
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        pageType = intent.getIntExtra("pageType", 0)
        chatSource = intent.getStringExtra("intent_chat_source")
    }

    override fun onBackPressedDispatcher() {
        // Back does not close the screen itself. It asks for confirmation, and confirming calls
        // releasePanel on the presenter; cancelling does nothing.
        ConfirmDialog2(
            this,
            AppUtils.getStringFromRes(R.string.tip_dialog_hangup),
            object : DialogListener {
                override fun onConfirm(inputStr: String) {
                    if (callUi != null) {
                        callUi?.releasePanel()
                    }
                }

                override fun onCancel() {}
            }).show()
    }

    /**
     * Stores the new balance in the manager and mirrors it into the gift dialog only while that
     * dialog is showing.
     */
    fun updateMyCoin(coin: Long) {
        AgoraAVChatManager.getInstance().updateMyCoin(coin)
        if (null != giftDialog && giftDialog!!.isShowing) {
            if (giftDialog != null) {
                giftDialog?.setCoinNum(coin)
            }
        }
    }

    override fun finish() {
        // Only the first call reaches super.finish; later calls just keep finishCalled true.
        if (!finishCalled) {
            super.finish()
        }
        finishCalled = true
    }

    override fun onDestroy() {
        // The presenter is destroyed first, with exceptions printed and otherwise ignored. The
        // message observer is then removed using the same instance that initCall registered. After
        // that the engine is told, asynchronously and in order, to disable local video, dispose
        // itself and set its tag.
        PeriodicLiveReporter.stop()
        try {
            if (callUi != null) {
                callUi?.destroy()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        NIMClient.getService(MsgServiceObserve::class.java).observeReceiveMessage(messageObserver, false)

        // 1st: 停止并释放视频源
        AgoraManager.getInstance().setLocalVideoEnabledAsync(false)

        // 2nd: 释放引擎
        AgoraManager.getInstance().disposeEngineAsync()

        // 3rd: 更新tag
        AgoraManager.getInstance().setEngineTagAsync("SseneTime")
        Logger2.log("测试新版pk", "isFromLive：$fromLive")
        // Live status is queried only when fromLive was set in initView.
        if (fromLive) {
            AgoraAVChatManager.getInstance().queryLiveStatus()
        }
// 通话connect且退出播放vip弹窗
        if (callConnected && isFinishing) {
            // Each connected call that ends with the activity finishing increments the counter. On
            // even counts such as 2 or 4, the offer is shown on the previous activity if that
            // activity is still alive. On odd counts such as 1 or 3, nothing is shown.
            val count = OfferRetentionManager.incrementAvChatEndCount()
            if (count % 2 == 0) {
                val activity = ActivityStack.findPreviousActivity(this)
                if (activity != null && !activity.isFinishing && !activity.isDestroyed) {
                    OfferRetentionManager.show(activity, 3)
                }
            }
        }
        super.onDestroy()
    }

    override fun onPause() {
        super.onPause()
        // Preview stops on every pause; onResume restarts it on each later resume, so pause and
        // resume stay paired once the screen is up.
        AgoraManager.getInstance().stopPreviewAsync()
    }

    override fun onResume() {
        super.onResume()
        MemoryWarnReporter.reportWithExtra("AgoraAVChatActivity")
        if (!firstResume) {
            AgoraManager.getInstance().startPreviewAsync()
            AgoraManager.getInstance().startSessionAsync()
        } else {
            firstResume = false
        }
        // Ensures the gift dialog exists before onGiftDialogRequested shows it.
        initGiftDialog()
        Logger2.log("测试秒开音视频", "音视频页面onResume")
    }

    private fun showBeautyPopup() {
        // Posts to the main thread because onBeautyPanelRequested calls this directly from the
        // listener.
        runOnUiThread { showBeautyPopupOnUi(this) }
    }

    private fun showBeautyPopupOnUi(context: AgoraAVChatActivity) {
        // Does nothing when ImageLoader rejects the context.
        if (!ImageLoader.isValidContext(context.getActivity())) {
            return
        }
        // The popup is created once and reused each time it is requested.
        if (null == context.beautyPopup) {
            context.beautyPopup = AgoraManager.createBeautyPopup(context.getActivity())
        }
        context.beautyPopup?.showSafely(
            context.mBinding.getRoot(),
            Gravity.BOTTOM,
            0,
            0,
            null
        )
    }

    override fun agoAvUIType(): IAgoraAVChatUI.AgoChatUIType {
        // Marks this screen as the P2P variant for callers of IAgoraAVChatUI.
        return IAgoraAVChatUI.AgoChatUIType.P2P
    }

    /**
     * Declared last but initialized during construction, before initView runs, so initCall
     * registers a non-null observer and onDestroy removes that same object.
     */
    private var messageObserver = Observer<List<IMMessage>> { incomingMessages ->
        onMessagesReceived(
            this@AgoraAVChatActivity, incomingMessages
        )
    }
}
