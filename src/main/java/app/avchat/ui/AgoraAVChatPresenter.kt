/*
 * Drives a one-to-one audio/video call screen. It owns the header, hangup panel, video controller
 * and gift views built from one layout binding, and fans each call state from onCallStateChange
 * out to all of them in a fixed order. On construction it starts the supei timeout timer in the
 * special scene and sends a user_tips request. That request's async reply fills the nickname,
 * avatar, follow and flag fields that showProfile reads. Once the manager reports video connected,
 * the timeout is cancelled and the profit countdown starts. destroy stops playback and cancels
 * every timer this presenter started.
 */
package app.avchat.ui

import android.app.Activity
import android.graphics.Color
import android.graphics.Typeface
import android.os.CountDownTimer
import android.text.SpannableString
import android.text.Spanned
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.view.View
import android.widget.ImageView
import app.model.ImageLoader
import app.storage.SettingKeys
import app.urlconfig.DomainConfig
import app.util.AppLogger
import app.util.AppUtils
import app.ui.binding.AgoraAvchatLayoutBinding
import avchat.AvChatHelper
import com.common.other.gift.ImBigGiftPanel
import com.cts.imageloader.CacheType
import com.cts.imageloader.ScaleType
import com.loopj.android.http.RequestParams
import com.mt.http.bean.HttpBaseResponse
import com.mt.http.net.JSONHttpResponseHandler
import gift.GiftWinQueue
import giftanim.GiftMessageFactory
import giftanim.GiftAnimManager as GiftQueue
import http.ApiClient
import app.log.Logger2
import prefs.PrefsManager
import ui.dialog.impl.ConfirmDialog as WeakNetworkDialog
import yx.glo.pala.R
import yx.glo.pala.component.common.ActivityStack
import yx.glo.pala.component.mission.IAgoraAVChatUI
import yx.glo.pala.data.bean.UserLoginInfo
import yx.glo.pala.data.bean.UserTipsResponse
import yx.glo.pala.data.bean.http.chatroom.ChatRoomSendGiftResponse
import yx.glo.pala.thirds.rtc.avchat.constant.AvHangupType
import yx.glo.pala.thirds.rtc.avchat.helper.AgoraAVChatManager
import yx.glo.pala.thirds.rtc.avchat.helper.AgoraAVChatState
import yx.glo.pala.thirds.rtc.avchat.helper.AvChatState
import yx.glo.pala.thirds.rtc.avchat.helper.SnapshotListener

/**
 * Also acts as the AvChatHelper callback handed to the video controller, so snapshot requests from
 * that controller come back through registerSnapshotListener.
 */
class AgoraAVChatPresenter(
    private val view: IAgoraAVChatUI,
    private val binding: AgoraAvchatLayoutBinding
) : AvChatHelper {
    private var ringTimer: CountDownTimer? = null
    private var matchTimer: CountDownTimer? = null
    /**
     * A non-null value here guards startProfitCountdown against starting a second countdown.
     */
    private var profitCountdown: CountDownTimer? = null
    private var nickname: String? = null
    private var appface: String? = null
    /**
     * Passed to the video controller; a value of 1 also marks the invite as accepted in the
     * manager.
     */
    private var follow = 0
    private var flag: String? = null
    private var tipsData: UserTipsResponse.UserTipsData? = null
    /**
     * Counts consecutive reports of states 5 or 6; every other state resets it to 0.
     */
    private var badNetworkCount = 0
    private val headerPanel: CallButtonsHandler
    private val bottomPanel: AvChatHangupController
    private var callController: AvChatBaseController
    private val giftQueue: GiftQueue
    private val bannerView: GiftWinQueue
    private val bigGiftPanel: ImBigGiftPanel

    private val wifiStateIcon: ImageView

    /**
     * Cleared after the weak-network dialog is shown, so the dialog appears at most once per
     * presenter.
     */
    private var shouldShowNetworkTip = true
    private var supeiTimeoutTimer: SupeiTimeoutTimer? = null

    init {
        headerPanel = CallButtonsHandler(binding)
        bottomPanel = AvChatHangupController(binding)
        // Created as an AvChatVideoPresenter, so the as? casts in the forwarding methods below
        // succeed; if it were another controller type, those methods would do nothing.
        callController = AvChatVideoPresenter(view.getActivity(), view.agoAvUIType(), binding).also {
            it.setCallback(this)
        }
        giftQueue = GiftQueue().apply {
            bindViews(
                binding.imGiftLayout1,
                binding.imGiftLayout2,
                binding.imGiftLayout3
            )
        }
        bannerView = GiftWinQueue(binding.root.context)
        bannerView.bindLayout(binding.imGiftLayout4)
        bigGiftPanel = binding.bigGiftPanel
        wifiStateIcon = binding.avChatWifiState
        // The stored value is in seconds, and zero or negative falls back to 10. For example, 15
        // gives a 15000 ms timer and 0 gives 10000 ms.
        val supeiTime = PrefsManager.getInstance().prefs.getInt("supei_tiome_out", 0)
        val supei_tiome_out = if (supeiTime <= 0) 10 else supeiTime
        supeiTimeoutTimer = SupeiTimeoutTimer(supei_tiome_out * 1000L)
        // The timeout runs only in the special scene; otherwise the tip view starts hidden.
        if (AgoraAVChatManager.getInstance().isSpecialScene) {
            setCoverVisible(true)
            supeiTimeoutTimer?.start()
        } else {
            setCoverVisible(false)
        }
        // Called last so the panels already exist when the async reply calls showProfile.
        loadUserTips()
    }

    // ==================== 显示用户信息 ====================
    private fun showProfile() {
        // Used as both the placeholder and the error image for the cover.
        val drawableId = R.drawable.room_loading
        val nick = nickname
        // Binds nothing unless both nickname and avatar are non-empty, and nothing retries later,
        // so the panels then stay unbound.
        if (!nick.isNullOrEmpty()) {
            val avatar = appface
            if (!avatar.isNullOrEmpty()) {
                avatar?.let {
                    ImageLoader().loadObjectAdvanced(
                        binding.agoraAvchatCover,
                        it,
                        null,
                        drawableId,
                        drawableId,
                        CacheType.LOCAL2MEMORY,
                        ScaleType.CENTER_CROP,
                        2
                    )
                }

                callController.bindUser(nick, avatar, follow)
                bottomPanel.bindUserInfo(nick, avatar, flag)
                Logger2.info("测试1v1重构", "showProfile()完成")
            }
        }
    }

    private fun startProfitCountdown() {
        // Runs only when the user's sex value is 2, and only once, because onCallStateChange calls
        // this on every state change while connected.
        if (UserLoginInfo.getInstance().sex != 2) return
        if (profitCountdown != null) return
        // Read as seconds; zero or negative hides the tip and starts no timer.
        val changeTime = AgoraAVChatManager.getInstance().priceChangeTime
        if (changeTime <= 0) {
            binding.msgTopTips.visibility = View.GONE
            return
        }
        binding.msgTopTips.visibility = View.VISIBLE
        showProfitTip(changeTime)
        // With a changeTime of 30, this counts down 30000 ms in 1000 ms steps and updates the tip
        // each tick.
        profitCountdown = object : CountDownTimer(changeTime * 1000L, 1000L) {
            override fun onTick(millisUntilFinished: Long) {
                // Integer division truncates, so 29500 ms shows 29. A value of 0 is skipped and
                // the tip is hidden in onFinish.
                val seconds = (millisUntilFinished / 1000).toInt()
                if (seconds > 0) showProfitTip(seconds)
            }

            override fun onFinish() {
                binding.msgTopTips.visibility = View.GONE
            }
        }.apply { start() }
    }

    private fun setCoverVisible(show: Boolean) {
        // In the MATCHING UI type this tip view's visibility is never changed.
        if (view.agoAvUIType() == IAgoraAVChatUI.AgoChatUIType.MATCHING) return
        binding.avchatTvTips.visibility = if (show) View.VISIBLE else View.GONE
    }

    private fun showProfitTip(seconds: Int) {
        val tip = binding.root.context.getString(R.string.private_profit_tip, seconds)
        val tipNumStr = seconds.toString()
        // Styles the first place the digits appear in the formatted text; if they do not appear,
        // the text is shown unstyled.
        val start = tip.indexOf(tipNumStr)
        val ssb = SpannableString(tip)
        if (start >= 0) {
            ssb.setSpan(
                StyleSpan(Typeface.BOLD),
                start,
                start + tipNumStr.length,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            ssb.setSpan(
                ForegroundColorSpan(Color.parseColor("#FFDE90")),
                start,
                start + tipNumStr.length,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }
        binding.msgTopTips.text = ssb
    }

    private fun loadUserTips() {
        // Cleared before the request so nothing from an earlier call remains while the reply is
        // pending.
        AvChatState.getInstance().reset()
        val params = AppUtils.getCommonParams().apply {
            put("rt_id", "${AgoraAVChatManager.getInstance().rtId}")
            put(SettingKeys.KEY_UID, UserLoginInfo.getInstance().uid.toString())
            put(SettingKeys.KEY_PEER_UID, AgoraAVChatManager.getInstance().peerUid)
        }
        val url = DomainConfig.prefixApiUrl("/live/room/user_tips")
        // A GET with the common parameters plus the room id, own uid and peer uid.
        ApiClient.get2(url, RequestParams(params), object :
            JSONHttpResponseHandler<UserTipsResponse>(UserTipsResponse::class.java) {
            override fun onSuccess(response: HttpBaseResponse) {
                // Only a result of 1 with user info is used. Any other reply is ignored and
                // failures are only printed, so the profile then stays empty.
                if (response.result == 1) {
                    val userTipsData = (response as? UserTipsResponse)?.getData()
                    userTipsData?.getUserinfo()?.let { userinfo ->
                        nickname = userinfo.nickname
                        appface = userinfo.appface
                        follow = userinfo.follow
                        flag = userinfo.flag
                        tipsData = (response as UserTipsResponse).getData()
                        // The fields must be set before this call because showProfile reads them.
                        showProfile()
                        this@AgoraAVChatPresenter.tipsData?.let { bottomPanel.setTipsData(it) }
                        AgoraAVChatManager.getInstance().setInviteAccepted(userinfo.follow == 1)
                        AvChatState.getInstance().apply {
                            appId = userinfo.uid
                            channelId = userinfo.appface
                            token = userinfo.nickname
                            extra = userinfo.flag
                            ringTimeout = userinfo.age
                            callType = userinfo.level
                        }
                    }
                }
            }

            override fun onFailure(error: Throwable) {
                error.printStackTrace()
            }
        })
    }

    /**
     * The call video plays only in the two video-calling states, outside the special scene and
     * with a non-empty URL; every other state stops it.
     */
    private fun updateVideoPlayback(state: AgoraAVChatState) {
        when (state) {
            AgoraAVChatState.OUTGOING_VIDEO_CALLING, AgoraAVChatState.INCOMING_VIDEO_CALLING -> {
                if (!AgoraAVChatManager.getInstance().isSpecialScene
                    && !TextUtils.isEmpty(AgoraAVChatManager.getInstance().callVideo)
                ) {
                    binding.callVideoView.startPlay(
                        AgoraAVChatManager.getInstance().callVideo,
                        true
                    )
                }
            }
            else -> binding.callVideoView.stopPlay()
        }
    }

    /**
     * Like the other forwarders below, this does nothing unless callController is an
     * AvChatVideoPresenter.
     */
    fun setUserMuted(uid: Int, muted: Boolean) {
        (callController as? AvChatVideoPresenter)?.onRemoteMuteChanged(uid, muted)
    }

    /**
     * States 1 and 2 show green, 5 and 6 show red, and every other value shows orange. Only 5 and
     * 6 leave the counter running.
     */
    fun updateWifiState(avState: Int) {
        val drawable = when (avState) {
            1, 2 -> {
                badNetworkCount = 0
                R.drawable.ic_wifi_green
            }
            5, 6 -> R.drawable.ic_wifi_red
            0, 3, 4, 8 -> {
                badNetworkCount = 0
                R.drawable.ic_wifi_orange
            }
            else -> {
                badNetworkCount = 0
                R.drawable.ic_wifi_orange
            }
        }

        wifiStateIcon.setImageResource(drawable)

        // The weak network dialog is shown once, on the third poor-quality report in a row
        if (avState in 5..6) {
            badNetworkCount++
            if (UserLoginInfo.getInstance().sex == 2 && badNetworkCount == 3 && shouldShowNetworkTip) {
                try {
                    // Throws when there is no current activity. The exception is caught and the
                    // flag stays true, but the count has passed 3, so another attempt needs a
                    // reset followed by three more reports.
                    val activity: Activity = ActivityStack.getCurrentActivity()!!
                    WeakNetworkDialog(activity, 0, null).showIfHidden()
                    shouldShowNetworkTip = false
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
    }

    fun setTranState(tranState: Int) {
        (callController as? AvChatVideoPresenter)?.onTranState(tranState)
    }

    fun setCameraRenderer(cameraRenderer: View) {
        (callController as? AvChatVideoPresenter)?.attachCameraView(cameraRenderer)
    }

    fun setUserRenderer(uid: Int) {
        (callController as? AvChatVideoPresenter)?.bindRemoteVideo(uid)
    }

    /**
     * Gifts whose isBaoGift flag is false also join the gift queue shown in the three gift
     * layouts. Every gift goes to the big-gift panel.
     */
    fun showBigGift(
        account: String?,
        fromAppface: String?,
        toAppface: String?,
        nickname: String?,
        giftID: String?,
        giftName: String?,
        giftNum: Int,
        giftUrl: String?,
        winCoin: Int,
        supergift: Int,
        svgUrl: String?,
        effect: Int,
        isMp4: Int,
        effect_width: Int,
        effect_height: Int,
        isBaoGift: Boolean
    ) {
        if (!isBaoGift) {
            giftQueue.add(
                GiftMessageFactory.build(
                    giftID,
                    giftNum,
                    giftUrl,
                    giftName,
                    nickname,
                    fromAppface,
                    null
                )
            )
        }
        bigGiftPanel.showImBigGiftAnim(
            ChatRoomSendGiftResponse.ChatBaseRoomSendGiftMsg().apply {
                // A null or non-numeric gift id becomes 0.
                setGiftId(giftID?.toIntOrNull() ?: 0)
                setSupergift(supergift)
                setGiftNum(giftNum)
                setAppface(fromAppface)
                setToAppface(toAppface)
                setSvgaurl(svgUrl)
                setEffect(effect)
                setShan(0)
                setIs_mp4(isMp4)
                setEffect_width(effect_width)
                setEffect_height(effect_height)
            }
        )
    }

    fun captureScreenshot() {
        (callController as? AvChatVideoPresenter)?.captureScreenshot()
    }

    fun showToast(msg: String, delay: Int) {
        (callController as? AvChatVideoPresenter)?.showDelayedMessage(msg, delay)
    }

    override fun registerSnapshotListener(uid: String?, snapshotListener: SnapshotListener?) {
        // The uid is not used; only the listener is passed on.
        AgoraAVChatManager.getInstance().requestSnapshot(snapshotListener)
    }

    fun releasePanel() {
        bottomPanel.hangup()
    }

    /**
     * Order of fan-out: header, hangup panel, video controller, then call-video playback.
     */
    fun onCallStateChange(state: AgoraAVChatState) {
        AppLogger.getInstance().log("onCallStateChange:$state")
        headerPanel.updateForState(state)
        bottomPanel.onStateChanged(state)
        callController.updateCallState(state)
        updateVideoPlayback(state)

        // Checked on every state change, so each change while connected repeats these steps; only
        // the countdown start is guarded against repeats.
        if (AgoraAVChatManager.getInstance().isVideoConnected) {
            supeiTimeoutTimer?.cancel()
            setCoverVisible(false)
            startProfitCountdown()
        }
    }

    /**
     * Timers are cancelled but their references are kept, so profitCountdown stays non-null after
     * this.
     */
    fun destroy() {
        binding.callVideoView.stopPlay()
        giftQueue.clear()
        bannerView.clearAll()
        bigGiftPanel.onDestroy()
        callController.release()
        matchTimer?.cancel()
        ringTimer?.cancel()
        supeiTimeoutTimer?.cancel()
        profitCountdown?.cancel()
    }

    fun resetHeader() {
        headerPanel.acceptCall()
    }

    fun updateCountdown(time: Long) {
        bottomPanel.onTimeTick(time)
    }

    fun bindRemoteVideo() {
        (callController as? AvChatVideoPresenter)?.bindReceiverVideo()
    }

    fun hideTipView() {
        (callController as? AvChatVideoPresenter)?.hideTipView()
    }

    /**
     * A nested class that does not hold the presenter; it reaches call state only through the
     * manager singleton. When it finishes while video is still unconnected, it shows a toast and
     * hangs up with the supei timeout type.
     */
    class SupeiTimeoutTimer(duration: Long) : CountDownTimer(duration, 1000L) {
        override fun onFinish() {
            if (!AgoraAVChatManager.getInstance().isVideoConnected) {
                AppUtils.showToast(R.string.supei_time_out_tips)
                AgoraAVChatManager.getInstance().hangup(
                    true,
                    AvHangupType.HANGUP_SUPEI_TIME_OUT
                )
            }
        }

        /**
         * Ticks are ignored; only expiry matters.
         */
        override fun onTick(millisUntilFinished: Long) {}
    }
}
