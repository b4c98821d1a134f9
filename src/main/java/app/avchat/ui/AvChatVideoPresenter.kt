/*
 * Runs the video-call screen. An RTC listener, filtered to the expected peer uid, binds the peer's
 * TextureView into the large container. It then waits 3 seconds for a first remote frame and
 * rebinds up to twice if none arrives. Speech-to-text stream messages are parsed into rows of the
 * chat list, and the transcription state is fetched and toggled over HTTP. The presenter also
 * swaps the large and small video windows and can hand a merged screenshot of remote video and
 * chat overlay to AgoraAVChatManager. Binding state (remoteUid, remoteViewBound,
 * firstFrameReceived, retryCount) is mostly changed from main-looper posts. release() unregisters
 * the listener, drops pending posts and nulls the handler.
 */
package app.avchat.ui

import android.app.Activity
import android.graphics.Bitmap
import android.os.CountDownTimer
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.view.Gravity
import android.view.TextureView
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.lifecycle.LifecycleOwner
import com.google.protobuf.InvalidProtocolBufferException
import com.loopj.android.http.RequestParams
import com.mt.http.bean.HttpBaseResponse
import com.mt.http.net.JSONHttpResponseHandler
import call.analytics.CallLatencyReporter
import call.analytics.CallTimestamps
import app.events2.LiveDataStore
import io.agora.transcription_widget.speech2text.AgoraSpeech2TextProtoBuffer
import app.jump.JumpHelper
import app.util.AppUtils
import app.util.AvLog
import app.util.ImageLoader
import app.log.Logger2
import speech.transcript.TranscriptionStore
import app.analytics.events.VideoChatEvents
import telemetry.AvSessionReporter
import app.urlconfig.DomainConfig
import app.ui.binding.AgoraAvchatLayoutBinding
import http.ApiClient
import rtc.RtcEventListener
import app.rtc.RtcSessionManager
import app.click.ClickGuard
import sdk.SdkConfig
import yx.glo.pala.R
import yx.glo.pala.component.common.ScreenAdapter
import yx.glo.pala.component.mission.IAgoraAVChatUI
import yx.glo.pala.data.bean.AvChatMesBean
import yx.glo.pala.data.bean.UserLoginInfo
import yx.glo.pala.data.bean.http.TranConfigResponse
import yx.glo.pala.data.bean.http.TranSetResponse
import yx.glo.pala.thirds.rtc.avchat.constant.AvHangupType
import yx.glo.pala.thirds.rtc.avchat.helper.AgoraAVChatState
import yx.glo.pala.thirds.rtc.avchat.helper.AgoraAVChatManager
import yx.glo.pala.thirds.rtc.avchat.helper.AgoraManager
import yx.glo.pala.thirds.rtc.avchat.helper.TextureViewFactory
import yx.glo.pala.utils.others.TimeIntervalUtils

/**
 * 视频聊天界面逻辑处理者
 */
open class AvChatVideoPresenter(
    activity: Activity, agoChatUIType: IAgoraAVChatUI.AgoChatUIType, binding: AgoraAvchatLayoutBinding
) : AvChatBaseController(binding) {
    /**
     * Set once in init from the constructor's binding. getBinding() exposes the same instance.
     */
    private var layoutBinding: AgoraAvchatLayoutBinding

    /**
     * True while videoLargeView fills the screen and videoSmallContainer is the small window.
     * switchVideoLayout flips it, and release() swaps back when it is false.
     */
    private var isLargeView = true

    /**
     * init sets this to true. toggleFrontCamera flips it, and release() calls toggleFrontCamera
     * once more when it is false.
     */
    private var isFrontCamera = false

    /**
     * Every chat row added by this presenter goes through this object. It is created in init
     * before the LiveData observers that write to it, and released in release().
     */
    private var chatView: LiveDataObserver? = null

    private var uiType: IAgoraAVChatUI.AgoChatUIType

    private val activity: Activity

    /**
     * Bound to the main looper. release() sets it to null, so later handler?.post / postDelayed
     * calls silently do nothing.
     */
    private var handler: Handler? = Handler(Looper.getMainLooper())

    fun getBinding(): AgoraAvchatLayoutBinding {
        return layoutBinding
    }

    /**
     * 远端视频渲染状态
     */
    private var remoteViewBound = false

    /**
     * Volatile because onFirstRemoteVideoFrame writes it directly, not through a post, while
     * statsRunnable and retryRemoteBind read it on the main looper.
     */
    @Volatile
    private var firstFrameReceived = false

    /**
     * Limits how many times retryRemoteBind may rebind one remote uid. resetState puts retryCount
     * back to 0.
     */
    private val maxRetry = 2

    private var retryCount = 0

    /**
     * 0 means no peer view is bound or tracked. Both statsRunnable and retryRemoteBind refuse to
     * retry while it is 0.
     */
    private var remoteUid = 0

    /**
     * The peer's current TextureView. Its size feeds the diagnostics, captureScreenshot reads its
     * bitmap, and release() clears it.
     */
    private var remoteView: TextureView? = null

    private var timeoutTimer: CountDownTimer? = null

    private var tipView: TextView? = null

    /**
     * 弹窗操作回调
     */
    private val dialogListener: DialogCallback = object : DialogCallback {
        // Confirming the popup dialog opens the report dialog for the current peer uid.
        override fun onConfirm() {
            VideoReportDialog(
                context, AgoraAVChatManager.getInstance().peerUid, callback
            ).show()
        }
    }

    /**
     * Registered in init through registerRtcHandler and removed in release(). Each peer-related
     * callback first checks the uid with matchesReceiverUid.
     */
    private val rtcEventHandler: RtcEventListener = object : RtcEventListener {
        override fun onRtcJoinChannelSuccess(
            channel: String, uid: Int, elapsed: Int
        ) {
            // Records the local join result. Nothing shown in this class reads these three fields
            // back.
            joinedChannel = true
            localUid = uid
            channelName = channel
        }

        override fun onFirstRemoteVideoFrame(
            uid: Int,
            width: Int,
            height: Int,
            elapsed: Int
        ) {
            // Frames from any other uid are ignored. If no receiver uid can be parsed,
            // matchesReceiverUid returns true and every uid passes.
            if (!matchesReceiverUid(uid)) return
            // Setting the flag and removing the pending timeout stops further rebinds. A
            // statsRunnable that already started still reaches retryRemoteBind, which then returns
            // at once.
            firstFrameReceived = true
            handler?.removeCallbacks(statsRunnable)
            try {
                // The render delay is sent as a string. Any exception from reporting is swallowed
                // so the callback always completes.
                VideoChatEvents.instance.reportFirstFrameRender(AgoraAVChatManager.getInstance().rtId, AgoraAVChatManager.getInstance().channelName, "" + elapsed)
            } catch (_: Exception) {}
        }

        override fun onUserJoined(uid: Int, elapsed: Int) {
            if (!matchesReceiverUid(uid)) return
            if (handler != null) {
                // The check runs inside the post, on the main looper. A repeated join for the uid
                // already bound is dropped. Any other join resets retries and the bound flag
                // before binding the new uid.
                handler!!.post {
                    if (remoteViewBound && uid == remoteUid) {
                        return@post
                    }
                    resetState(uid, true)
                    bindRemoteVideo(uid)
                }
            } else {
                // Only reached once release() has nulled the handler. State is reset but no view
                // is bound.
                resetState(uid, true)
            }
        }

        override fun onUserOffline(uid: Int, reason: Int) {
            if (!matchesReceiverUid(uid)) return
            // Offline events for a uid other than the bound one are ignored. For the bound peer,
            // remoteUid becomes 0, which also disables further retries.
            if (uid != remoteUid) return
            if (handler != null) {
                handler!!.post { resetState(0, true) }
            } else {
                resetState(0, true)
            }
        }

        override fun onStreamMessage(uid: Int, stream: Int, data: ByteArray) {
            // Transcripts are shown only after the server reported both open and stt status as 1.
            // Both default to 0, so messages arriving before requestSttStatus answers are dropped.
            if (sttOpen != 1) return
            if (sttStatus != 1) return
            try {
                // Bad bytes throw InvalidProtocolBufferException, which the catch at the end logs.
                // Nothing is added to the chat in that case.
                val text = AgoraSpeech2TextProtoBuffer.Text.parseFrom(data)
                val transMana = TranscriptionStore.instance
                // The store returns a pair. When first is 0 the latest entry is appended as a new
                // row; when first is 2 the row at position result is replaced. Any other value of
                // first changes nothing here.
                val (result, first) = transMana.handleMessageData(
                    text,
                    text.uid.toInt()
                )

                when (first) {
                    0 -> {
                        val data = transMana.latest
                        val sttText = transMana.getLatestTranslation(data!!)
                        val id: String
                        val showSelf: Int
                        // A message whose uid equals the logged-in user is shown as the user's own
                        // (id = own uid, showSelf 1). Anything else is attributed to the peer with
                        // showSelf 0.
                        if (text.uid == UserLoginInfo.getInstance().uid.toLong()) {
                            id = UserLoginInfo.getInstance().uid.toString()
                            showSelf = 1
                        } else {
                            id = AgoraAVChatManager.getInstance().peerUid
                            showSelf = 0
                        }
                        // The returned list position is handed back to the store with
                        // updatePosition. When chatView is null, no position is recorded.
                        val addAndScroll = chatView?.addAndScroll(
                            AvChatMesBean(
                                8, "" + id,
                                showSelf,
                                data.transcriptText.text, 0, "", 0, sttText
                            )
                        )
                        if (addAndScroll != null) {
                            transMana.updatePosition(addAndScroll.toInt())
                        }
                    }

                    2 -> {
                        // A negative result means there is no row to update, and the message is
                        // skipped.
                        if (result >= 0) {
                            val data = transMana.findByPosition(result)
                            val sttText = transMana.getLatestTranslation(data!!)
                            val id: String
                            val showSelf: Int
                            if (text.uid == UserLoginInfo.getInstance().uid.toLong()) {
                                id = UserLoginInfo.getInstance().uid.toString()
                                showSelf = 1
                            } else {
                                id = AgoraAVChatManager.getInstance().peerUid
                                showSelf = 0
                            }
                            // The whole row at result is rebuilt with the current transcript text
                            // and latest translation, not patched.
                            chatView?.updateMessage(
                                result,
                                AvChatMesBean(8, "" + id,
                                    showSelf,
                                    data.transcriptText.text, 0, "", 0, sttText))
                        }
                    }
                }
            } catch (e: InvalidProtocolBufferException) {
                Logger2.logException(e)
            }
        }
    }

    /**
     * Posted on the cover layout 3 s after a bind when the video is flagged illegal. release()
     * removes it.
     */
    private val hideTipRunnable: Runnable = Runnable { hideTipView() }

    // 首帧超时：上报状态并尝试重绑远端视频
    private val statsRunnable: Runnable = Runnable {
        // Fires 3000 ms after a bind while no first frame has arrived. It reports diagnostics,
        // then calls retryRemoteBind, whose guards match shouldRetry. Example: bind at 0 s with no
        // frame leads to rebind 1 at 3 s and rebind 2 at 6 s. At 9 s it reports shouldRetry =
        // false and stops.
        val view = remoteView
        val shouldRetry = !firstFrameReceived && retryCount < maxRetry && remoteUid != 0
        AvSessionReporter.reportNoFirstFrameTimeout(
            remoteUid, retryCount, shouldRetry, firstFrameReceived,
            view?.width ?: 0, view?.height ?: 0,
            layoutBinding.videoLargeView?.childCount ?: 0,
            view != null && view.isAttachedToWindow
        )
        retryRemoteBind()
    }

    /**
     * Order here: fields, then click listeners, then the popup, then RTC registration, then the
     * LiveData observers. The activity must also be a LifecycleOwner, or the casts below throw
     * ClassCastException.
     */
    init {
        this.uiType = agoChatUIType
        this.activity = activity
        layoutBinding = binding
        isFrontCamera = true
        chatView = LiveDataObserver(activity, layoutBinding)

        layoutBinding.videoSmallContainer?.setOnClickListener(this)
        layoutBinding.videoChatIcon?.setOnClickListener(this)
        layoutBinding.videoSendGiftIcon?.setOnClickListener(this)
        layoutBinding.videoNextOrHangupIcon.setOnClickListener(this)
        layoutBinding.moreIcon.setOnClickListener(this)
        layoutBinding.payIcon.setOnClickListener(this)
        layoutBinding.chatInputBtn?.setOnClickListener(this)
        // viewHelper is the popup that iv_more opens in onClick. Its confirm action runs
        // dialogListener.
        viewHelper = AvChatPopup(
            context,
            AgoraAVChatManager.getInstance().callType, dialogListener
        )
        registerRtcHandler()

        // Each "videoBoxTips" string becomes a type-5 chat row. A null payload becomes empty text.
        LiveDataStore.getInstance().getSingleEvent("videoBoxTips", String::class.java).observe(
            activity as LifecycleOwner) { s ->
            chatView?.addMessage(AvChatMesBean(5, "", 0, s ?: "", 0, "", 0))
        }

        // Only the value 1 acts: it stops chatView's listening. Other values are ignored.
        LiveDataStore.getInstance().getSingleEvent("removeVideoMask", Int::class.java)
            .observe(activity as LifecycleOwner) { integer ->
                if (integer == 1) {
                    chatView?.stopListening()
                }
            }
    }

    /**
     * The row is posted after delaySecond seconds (3 → 3000 ms), and the same delay is stored in
     * the bean. content must not be null when the runnable runs. Nothing is scheduled once
     * release() has nulled the handler.
     */
    fun showDelayedMessage(content: String?, delaySecond: Int) {
        handler?.postDelayed({
            chatView?.addMessage(
                AvChatMesBean(
                    6, "", 0, content!!, 0, "", delaySecond
                )
            )
        }, delaySecond * 1000L)
    }

    /**
     * bindRemoteVideo also calls this after every successful bind, rebinds included.
     */
    fun sendCallEndMessage() {
        chatView?.addMessage(AvChatMesBean(7, "", 0, "", 0, "", 0))
    }

    private var localUid: Int = 0

    private var joinedChannel: Boolean = false

    private var channelName: String = ""

    /**
     * Set only by onRemoteMuteChanged and read by updateVideoMask.
     */
    private var remoteMuted = false

    private var localMuted = false

    /**
     * 注册 RTC 监听事件回调
     */
    private fun registerRtcHandler() {
        AgoraManager.getInstance().addRtcHandler(rtcEventHandler)
    }

    /**
     * True when uid equals the parsed receiver uid, or when no receiver uid can be parsed at all.
     */
    private fun matchesReceiverUid(uid: Int): Boolean {
        val receiverUid = getReceiverUid()
        return receiverUid?.let { uid == it } ?: true
    }

    /**
     * channelTuid wins when it parses as an Int. Otherwise peerUid is tried. Example: channelTuid
     * "abc" and peerUid "42" give 42. If neither parses, the result is null.
     */
    private fun getReceiverUid(): Int? {
        val mgr = AgoraAVChatManager.getInstance()
        val channelTuid = mgr.channelTuid
        if (channelTuid != null) {
            val p = channelTuid.toIntOrNull()
            if (p != null) return p
        }
        val receiverId = mgr.peerUid
        return receiverId?.toIntOrNull()
    }

    /**
     * Guard order: wrong uid, then already bound, then missing container. The last case reports
     * the failure and returns with remoteViewBound still false, so a later call can try again.
     */
    fun bindRemoteVideo(uid: Int) {
        if (!matchesReceiverUid(uid)) return
        if (remoteViewBound) return
        if (layoutBinding.videoLargeView == null) {
            // [诊断埋点] 远端视频容器不存在
            AvSessionReporter.reportRemoteViewBind(
                uid, false, "container_null", 0, 0, 0, false
            )
            return
        }
        Logger2.debug("测试1v1重构", "加载远端视频")
        val binding = layoutBinding.videoLargeView
        binding?.visibility = View.VISIBLE
        // Clearing the container first means a rebind replaces the earlier TextureView instead of
        // stacking a second one.
        binding?.removeAllViews()
        val view = TextureViewFactory.createRemoteTextureView(uid) as TextureView?
        remoteView = view
        // [诊断埋点] TextureView创建失败
        if (view == null) {
            // remoteView has already been set to null here, so captureScreenshot will skip and the
            // diagnostics see no view.
            AvSessionReporter.reportRemoteViewBind(
                uid, false, "view_create_failed", 0, 0, 0, false
            )
            return
        }
        // Keeps the screen awake while the remote view is attached.
        view.keepScreenOn = true
        binding?.addView(remoteView, FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT))
        Logger2.debug("测试1v1重构", "加载远端视频-完成")
        // For flagged video, the cover that onVideoShown made visible is hidden 3 s after binding,
        // through hideTipView.
        if (AgoraAVChatManager.getInstance().isIllegalVideo == true) {
            layoutBinding.videoLargeCoverLayout?.postDelayed(hideTipRunnable, 3000)
        }
        // Keeps the local preview window drawn above the newly added remote view.
        layoutBinding.videoSmallContainer?.bringToFront()
        // These are set only after the view is in place. onUserJoined and the guard above rely on
        // them to skip a duplicate bind.
        remoteViewBound = true
        remoteUid = uid
        // [诊断埋点] 远端视频成功绑定
        val rv = remoteView
        AvSessionReporter.reportRemoteViewBind(
            uid, true, "bound",
            rv?.width ?: 0, rv?.height ?: 0,
            layoutBinding.videoLargeView?.childCount ?: 0,
            rv != null && rv.isAttachedToWindow
        )
        // Any earlier timeout is removed before scheduling, so at most one statsRunnable is
        // pending. None is scheduled if the first frame already arrived.
        handler?.removeCallbacks(statsRunnable)
        // 安排首帧超时监控
        if (!firstFrameReceived) {
            handler?.postDelayed(statsRunnable, 3000)
        }

        sendCallEndMessage()
        // Shows the chat and time layouts and installs the touch toggle on touchView.
        refreshOverlay()
    }

    /**
     * Called by statsRunnable and by onRemoteMuteChanged on unmute. It returns early once a frame
     * arrived, when retries are used up, or when no peer is tracked.
     */
    private fun retryRemoteBind() {
        if (firstFrameReceived) return
        if (retryCount >= maxRetry) return
        if (remoteUid == 0) return
        retryCount++
        Logger2.debug("测试1v1重构", "远端无首帧，重绑远端视频 第" + retryCount + "次 uid=" + remoteUid)
        // Without clearing the flag, bindRemoteVideo would return at its already-bound guard.
        remoteViewBound = false
        bindRemoteVideo(remoteUid)
    }

    /**
     * Cancels the first-frame timeout and starts a fresh cycle for uid: no frame and zero retries.
     * Every shown caller passes resetSetup = true, so the bound flag is cleared too.
     */
    private fun resetState(uid: Int, resetSetup: Boolean) {
        handler?.removeCallbacks(statsRunnable)
        firstFrameReceived = false
        retryCount = 0
        remoteUid = uid
        if (resetSetup) {
            remoteViewBound = false
        }
    }

    /**
     * Only state 1 acts. The STT state is posted on videoChatIcon, so it is not applied when that
     * view is missing, while the chat row is still added.
     */
    fun onTranState(tranState: Int) {
        if (tranState == 1) {
            layoutBinding.videoChatIcon?.post(Runnable { applySttState(true) })
            chatView?.addMessage(AvChatMesBean(11, "", 0, "", 0, "", 0))
        }
    }

    /**
     * Order matters: the RTC listener is removed before the handler is nulled, and
     * switchVideoLayout runs while the binding views still exist.
     */
    override fun release() {
        super.release()
        layoutBinding.videoSmallContainer?.removeAllViews()
        layoutBinding.videoLargeView?.removeAllViews()
        remoteView = null
        layoutBinding.videoLargeCoverLayout?.removeCallbacks(hideTipRunnable)
        AgoraManager.getInstance().removeRtcHandler(rtcEventHandler)
        chatView?.release()
        timeoutTimer?.cancel()
        timeoutTimer = null
        // Restores the default layout, with the remote container full screen, before the views are
        // torn down.
        if (!isLargeView) {
            switchVideoLayout()
        }
        // The null token drops every pending runnable on this handler: timeouts, delayed messages,
        // the 30 s check and queued join posts.
        handler?.removeCallbacksAndMessages(null)
        handler = null
        try {
            // 离开页面时恢复前置摄像头
            if (!isFrontCamera) {
                // Any exception from the RTC manager here is logged and does not interrupt
                // release.
                toggleFrontCamera()
            }
        } catch (e: Exception) {
            Logger2.logException(e)
        }
    }

    /**
     * Acts only when the chat layout is GONE; a VISIBLE or INVISIBLE layout is left unchanged. The
     * time layout is shown together with it.
     */
    private fun showTimeLayout() {
        val chatLayout = layoutBinding.imChatLayout
        if (chatLayout != null && chatLayout.visibility == View.GONE) {
            chatLayout.visibility = View.VISIBLE
            layoutBinding.avChatTimeLayout.visibility = View.VISIBLE
            Logger2.debug("测试av重构", "showScreen-avChatTimeLayout显示")
        }
    }

    override fun updateCallState(state: AgoraAVChatState?) {
        super.updateCallState(state)
    }

    private fun refreshOverlay() {
        setupOverlayTouch()
    }

    /**
     * Each call replaces the touch listener. Every touch flips the chat and time layouts, and
     * returning false leaves the event unconsumed for the view's own handling.
     */
    private fun setupOverlayTouch() {
        timeoutTimer?.cancel()
        timeoutTimer = null
        showTimeLayout()

        layoutBinding.touchView?.setOnTouchListener(View.OnTouchListener { v, event ->
            toggleTimeLayout()
            false
        })
    }

    /**
     * 前后摄像头转换
     */
    private fun toggleFrontCamera() {
        // Flips the flag and calls stopVideoCaptureAsync; nothing else about the camera is done
        // here.
        isFrontCamera = !isFrontCamera
        AgoraManager.getInstance().stopVideoCaptureAsync()
    }

    /**
     * 大小窗口切换
     */
    private fun switchVideoLayout() {
        // In the first branch the small container takes the full screen and the large view shrinks
        // to the top-end corner. The shrunk view becomes the clickable one. The else branch
        // reverses this. Both casts assume a RelativeLayout parent.
        if (isLargeView) {
            // Returns without flipping isLargeView when the large container is absent.
            layoutBinding.videoLargeView ?: return
            val x = layoutBinding.videoSmallContainer?.layoutParams
            val paramsx = x as RelativeLayout.LayoutParams
            paramsx.height = ViewGroup.LayoutParams.MATCH_PARENT
            paramsx.width = ViewGroup.LayoutParams.MATCH_PARENT
            paramsx.marginEnd = 0
            paramsx.topMargin = 0
            layoutBinding.videoSmallContainer?.layoutParams = paramsx
            layoutBinding.videoSmallContainer?.setOnClickListener(null)
            val v = layoutBinding.videoLargeView?.layoutParams
            val params = v as RelativeLayout.LayoutParams
            params.addRule(RelativeLayout.ALIGN_PARENT_END)
            params.addRule(RelativeLayout.ALIGN_PARENT_TOP)
            // The corner window uses 123×163 width units, with a 16 end margin and a 98 top
            // margin, each converted by ScreenAdapter.widthPx.
            params.width = ScreenAdapter.widthPx(123f)
            params.height = ScreenAdapter.widthPx(163f)
            params.marginEnd = ScreenAdapter.widthPx(16f)
            params.topMargin = ScreenAdapter.widthPx(98f)
            layoutBinding.videoLargeView?.layoutParams = params
            layoutBinding.videoLargeView?.setOnClickListener(this)
            layoutBinding.videoLargeView?.bringToFront()
        } else {
            layoutBinding.videoLargeView ?: return
            val x = layoutBinding.videoSmallContainer?.layoutParams
            val paramsx = x as RelativeLayout.LayoutParams
            paramsx.addRule(RelativeLayout.ALIGN_PARENT_END)
            paramsx.addRule(RelativeLayout.ALIGN_PARENT_TOP)
            paramsx.width = ScreenAdapter.widthPx(123f)
            paramsx.height = ScreenAdapter.widthPx(163f)
            paramsx.marginEnd = ScreenAdapter.widthPx(16f)
            paramsx.topMargin = ScreenAdapter.widthPx(98f)
            layoutBinding.videoSmallContainer?.layoutParams = paramsx
            layoutBinding.videoSmallContainer?.setOnClickListener(this)
            val v = layoutBinding.videoLargeView?.layoutParams
            val params = v as RelativeLayout.LayoutParams
            params.height = ViewGroup.LayoutParams.MATCH_PARENT
            params.width = ViewGroup.LayoutParams.MATCH_PARENT
            params.marginEnd = 0
            params.topMargin = 0
            layoutBinding.videoLargeView?.layoutParams = params
            layoutBinding.videoLargeView?.parent?.requestLayout()
            layoutBinding.videoLargeView?.setOnClickListener(null)
            layoutBinding.videoSmallContainer?.bringToFront()
        }
        // The flag flips only after the layout change, and the mask is recomputed against the new
        // arrangement.
        isLargeView = !isLargeView
        updateVideoMask()
    }

    /**
     * A null renderer is ignored. Otherwise the renderer moves into the small window and is
     * registered as the local view.
     */
    fun attachCameraView(cameraRenderer: View?) {
        if (cameraRenderer != null) {
            if (cameraRenderer.parent != null) {
                (cameraRenderer.parent as ViewGroup).removeAllViews()
            }
            if ((layoutBinding.videoSmallContainer?.childCount ?: 0) >= 1) {
                layoutBinding.videoSmallContainer?.removeAllViews()
            }
            layoutBinding.videoSmallContainer?.visibility = View.VISIBLE
            layoutBinding.videoSmallContainer?.addView(cameraRenderer)
            RtcSessionManager.getInstance().setLocalView(cameraRenderer)
            layoutBinding.videoSmallContainer?.bringToFront()
        }

    }

    /**
     * Events for another uid or for the logged-in user are ignored. Unmuting also tries a rebind,
     * which acts only while no first frame has arrived and retries remain.
     */
    fun onRemoteMuteChanged(uid: Int, muted: Boolean) {
        if (!matchesReceiverUid(uid)) return
        if (uid.toLong() != UserLoginInfo.getInstance().uid.toLong()) {
            remoteMuted = muted
            updateVideoMask()
            if (!muted) {
                retryRemoteBind()
            }
        }
    }

    fun onFirstLocalPreviewFrame() {

    }

    /**
     * The peer's video has come in: its view is bound if no join bound it yet (bindRemoteVideo
     * returns at once when it is already bound).
     */
    fun bindReceiverVideo() {
        // Nothing is bound when neither channelTuid nor peerUid parses as an Int.
        val uid = getReceiverUid() ?: return
        bindRemoteVideo(uid)
    }

    //展示用
    private fun toggleTimeLayout() {
        // Flips VISIBLE and GONE, with the time layout following the chat layout. An INVISIBLE
        // chat layout is left as is.
        val chatLayout = layoutBinding.imChatLayout
        if (chatLayout == null) return

        if (chatLayout.visibility == View.VISIBLE) {
            chatLayout.visibility = View.GONE
            layoutBinding.avChatTimeLayout.visibility = View.GONE
        } else if (chatLayout.visibility == View.GONE) {
            chatLayout.visibility = View.VISIBLE
            layoutBinding.avChatTimeLayout.visibility = View.VISIBLE
        }
    }

    /**
     * Hides the cover, records the hide time in CallTimestamps and then reports latency, so the
     * timestamp is set before the report reads it.
     */
    fun hideTipView() {
        layoutBinding.videoLargeCoverLayout?.setVisibility(View.GONE)
        CallTimestamps.instance.boyHideOverlayTs = System.currentTimeMillis()
        CallLatencyReporter.reportLatency()
    }

    /**
     * The click is ignored within 500 ms of a previous guarded click. rtId and peerUid must be
     * numeric, since toInt throws otherwise. The UI is switched on at once, before the server
     * answers, and the response then applies the server's stt_status.
     */
    override fun initLayout(binding: AgoraAvchatLayoutBinding) {
        binding.msgTranSelfOpen?.setOnClickListener(View.OnClickListener { v ->
            if (ClickGuard.isBlocked(500)) return@OnClickListener
                if (!TextUtils.isEmpty(AgoraAVChatManager.getInstance().rtId) &&
                    !TextUtils.isEmpty(AgoraAVChatManager.getInstance().peerUid)) {
                    requestSttOpen(
                        AgoraAVChatManager.getInstance().rtId.toInt(),
                        AgoraAVChatManager.getInstance().peerUid.toInt(),
                        1
                    )
                    applySttState(true)
                } else {
                    AppUtils.showToast(R.string.fail_to_net)
                }
        })

        // The status request is made only when an rtId exists.
        if (AgoraAVChatManager.getInstance().rtId != null && AgoraAVChatManager.getInstance().rtId!!.isNotEmpty()
        ) {
            val rtId = AgoraAVChatManager.getInstance().rtId
            requestSttStatus(rtId!!)
        }
    }

    /**
     * 1 when transcription is active. onStreamMessage needs it and sttOpen both at 1, and the
     * video_chat_layout click chooses between turning it off and on from it.
     */
    private var sttStatus = 0

    private var sttOpen = 0

    /**
     * Fetches the transcription config for the call. The open and stt_status fields are read with
     * !!, so a successful response must carry both.
     */
    private fun requestSttStatus(rtId: String) {
        val params = AppUtils.getCommonParams()
        params!!["rt_id"] = rtId
        Logger2.debug("测试实时翻译", "rt_id:" + rtId)

        ApiClient.get2(
            DomainConfig.prefixApiUrl("/social/im/stt_status"), RequestParams(
                params
            ), object : JSONHttpResponseHandler<Any>(
                TranConfigResponse::class.java
            ) {
                override fun onSuccess(result: HttpBaseResponse) {
                    val rep = result as TranConfigResponse
                    if (rep.result == 1 && rep.data != null) {
                        sttOpen = rep.data?.open!!
                        sttStatus = rep.data?.stt_status!!
                        // btn_status 1 shows the icon and applies stt_status. Any other value
                        // hides the icon, the animation and tipView.
                        if (rep.data?.btn_status == 1) {
                            layoutBinding.videoChatIcon?.setVisibility(View.VISIBLE)

                            if (rep.data?.stt_status == 1) {
                                applySttState(true)
                            } else {
                                applySttState(false)
                            }
                        } else {
                            layoutBinding.videoChatIcon?.setVisibility(View.GONE)
                            layoutBinding.videoTrainingLottie?.setVisibility(View.GONE)
                            tipView?.visibility = View.GONE
                        }

                        // Runs after sttOpen and the icon visibility are set above, and sendSttTip
                        // checks both.
                        if (rep.data != null && rep.data!!.is_tip != null && rep.data!!.is_tip == 1) {
                            sendSttTip()
                        }

                        // The guide tip shows only when is_guide and open are both 1 and
                        // stt_status is not 1. For example, (1, 1, 0) shows it, while (1, 1, 1)
                        // and (1, 0, any) hide it.
                        if (rep.data != null && rep.data!!.is_guide != null && rep.data!!.is_guide == 1) {
                            if (rep.data != null && rep.data!!.open != null && rep.data!!.open == 1) {
                                if (rep.data != null && rep.data!!.stt_status != null && rep.data!!.stt_status == 1) {
                                    layoutBinding.msgTranSelfLayoutTips?.visibility = View.GONE
                                } else {
                                    layoutBinding.msgTranSelfLayoutTips?.visibility = View.VISIBLE
                                }
                            } else {
                                layoutBinding.msgTranSelfLayoutTips?.visibility = View.GONE
                            }
                        } else {
                            layoutBinding.msgTranSelfLayoutTips?.visibility = View.GONE
                        }
                    }
                }
            })
    }

    /**
     * Adds the tip row only when transcription is open and its icon is showing.
     */
    private fun sendSttTip() {
        if (sttOpen == 1 && layoutBinding.videoChatIcon?.visibility == View.VISIBLE) {
            chatView?.addMessage(AvChatMesBean(9, "", 0, "", 0, "", 0))
        }
    }

    /**
     * open is 1 to turn transcription on and 0 to turn it off. A result other than 1 shows the
     * server message; a network failure shows a generic error.
     */
    private fun requestSttOpen(rtId: Int, touid: Int, open: Int) {
        val httpParams = AppUtils.getCommonParams()
        httpParams!!["rt_id"] = "" + rtId
        httpParams["touid"] = "" + touid
        httpParams["open"] = "" + open
        ApiClient.get2(
            DomainConfig.prefixApiUrl("/social/im/stt_open"),
            RequestParams(httpParams),
            object : JSONHttpResponseHandler<Any>(TranSetResponse::class.java) {
                override fun onSuccess(hbr: HttpBaseResponse) {
                    val rep = hbr as TranSetResponse
                    if (rep.result == 1 && rep.data != null) {
                        if (rep.data?.stt_status == 1) {
                            applySttState(true)
                        } else {
                            applySttState(false)
                        }
                        // Overwrites the 0/1 that applySttState just set with the raw stt_status
                        // from the server.
                        sttStatus = if (rep.data != null) rep.data!!.stt_status else 0
                    } else {
                        AppUtils.showToast(rep.msg)
                    }
                }

                override fun onFailure(error: Throwable) {
                    AppUtils.showToast(AppUtils.getString(R.string.net_error))
                }
            })
    }

    /**
     * Changes only visibility and sttStatus; sttOpen stays as the server set it.
     */
    private fun applySttState(open: Boolean) {
        if (open) {
            tipView?.visibility = View.GONE
            layoutBinding.videoTrainingLottie?.visibility = View.VISIBLE
            layoutBinding.msgTranSelfLayoutTips?.visibility = View.GONE
            sttStatus = 1
        } else {
            tipView?.visibility = View.VISIBLE
            layoutBinding.videoTrainingLottie?.visibility = View.GONE
            sttStatus = 0
        }
    }

    /**
     * The base class handles the click first, then the view id selects the local action.
     */
    override fun onClick(v: View) {
        super.onClick(v)
        when (v.id) {
            R.id.iv_more -> {
                viewHelper?.showAtLocation(layoutBinding.videoLayout, Gravity.BOTTOM, 0, 0)
            }

            R.id.iv_pay -> {
                SdkConfig.instance.scaleFactor = 8
                JumpHelper.openPayDialog()
            }

            R.id.video_next_or_hangup -> {
                // For sex == 1 and a call shorter than 6000 ms, a positive intervalTimeExpend
                // resets the stored counter to 0. Otherwise a stored value of exactly 1 blocks the
                // hangup with a warning.
                if (UserLoginInfo.getInstance().sex == 1 && AgoraAVChatManager.getInstance().connectTime < 6000L) {
                    if (TimeIntervalUtils.instance.intervalTimeExpend(
                            TimeIntervalUtils.TypeEnum.EnumToday6sHungUp,
                            false, true
                        )
                    ) {
                        UserLoginInfo.getInstance().spUtils.put("only6s_5times", 0)
                    } else {
                        // The stored counter is read as an Int with a default of 0.
                        val times =
                            UserLoginInfo.getInstance().spUtils.get("only6s_5times", 0) as Int
                        if (times == 1) {
                            AppUtils.showToast(AppUtils.getString(R.string.warn_6s_5time))
                            return
                        }
                    }
                }
                AvLog.info("agoMatch", "hangup-->click video_next_or_hangup")
                // Reached whenever the checks above did not return.
                AgoraAVChatManager.getInstance().hangup(true, AvHangupType.HANGUP_CLICK_VIDEO_NEXT)
            }
            R.id.iv_chat_input_btn -> {
                chatView?.showInputPopup()
            }

            // Whichever window is currently small holds the click listener, because
            // switchVideoLayout moves it.
            R.id.agora_avchat_video_small_container, R.id.agora_avchat_video_large_view -> {
                switchVideoLayout()
            }

            R.id.video_chat_layout -> {
                // Guarded at 2000 ms and ignored without rtId or peerUid. Unlike initLayout, the
                // UI changes only when the server responds.
                if (ClickGuard.isBlocked(2000) ||
                    TextUtils.isEmpty(AgoraAVChatManager.getInstance().rtId) ||
                    TextUtils.isEmpty(AgoraAVChatManager.getInstance().peerUid)) return
                if (sttStatus == 1) {
                    requestSttOpen(
                        AgoraAVChatManager.getInstance().rtId.toInt(),
                        AgoraAVChatManager.getInstance().peerUid.toInt(),
                        0
                    )
                } else {
                    requestSttOpen(
                        AgoraAVChatManager.getInstance().rtId.toInt(),
                        AgoraAVChatManager.getInstance().peerUid.toInt(),
                        1
                    )
                }
            }

            else -> {}
        }
    }

    /**
     * The cover is shown only when the video is flagged illegal and illegalCover is 1, and the
     * show time is recorded. bindRemoteVideo later hides it after 3 s.
     */
    override fun onVideoShown() {
        super.onVideoShown()
        if (AgoraAVChatManager.getInstance().isIllegalVideo == true && AgoraAVChatManager.getInstance().illegalCover == 1) {
            CallTimestamps.instance.boyShowOverlayTs = System.currentTimeMillis()
            layoutBinding.videoLargeCoverLayout?.setVisibility(View.VISIBLE)
        }

        val hangupMsg = AgoraAVChatManager.getInstance().hangupMsg
        if (!TextUtils.isEmpty(hangupMsg)) {
            chatView?.addMessage(AvChatMesBean(5, "", 0, hangupMsg!!, 0, "", 0))
        }

        // After 30 s a row is added if the call still is not accepted. release() cancels this
        // check by clearing the handler's queue.
        handler?.postDelayed({
            if (!AgoraAVChatManager.getInstance().isAccepted) {
                chatView?.addMessage(AvChatMesBean(3, "", 0, "", 0, "", 0))
            }
        }, 30000)
        layoutBinding.videoSendGiftIcon?.visibility = View.VISIBLE
    }

    /**
     * The start time is recorded even when no remote view exists and nothing is captured.
     */
    fun captureScreenshot() {
        CallTimestamps.instance.boyPornDetectStartTs = System.currentTimeMillis()
        if (remoteView == null) return
        var combinedBitmap: Bitmap? = null
        var remoteBitmap: Bitmap? = null
        try {
            val measuredWidth = layoutBinding.videoLayout.measuredWidth
            val measuredHeight = layoutBinding.videoLayout.measuredHeight
            // The chat overlay is merged over the remote frame at videoLayout's measured size.
            // When the snapshot or merge gives null, the plain remote bitmap is used.
            val imLayoutSnapshot = ImageLoader.captureViewBitmap(layoutBinding.imChatLayout, 0, 0)
            remoteBitmap = remoteView?.getBitmap(measuredWidth, measuredHeight)
            combinedBitmap = if (imLayoutSnapshot != null) {
                ImageLoader.mergeBitmaps(remoteBitmap, imLayoutSnapshot, measuredWidth, measuredHeight)
            } else null
            if (combinedBitmap == null) {
                combinedBitmap = remoteBitmap
            }
            if (combinedBitmap == null) {
                if (remoteBitmap != null && !remoteBitmap.isRecycled) remoteBitmap.recycle()
                return
            }
            Logger2.debug("测试1v1重构", "图片生成完成")
            CallTimestamps.instance.boyPornDetectScreenshotTs = System.currentTimeMillis()
            AgoraAVChatManager.getInstance().onAvatarReady(combinedBitmap)
            if (remoteBitmap != null && !remoteBitmap.isRecycled) remoteBitmap.recycle()
        } catch (e: OutOfMemoryError) {
            e.printStackTrace()
            Logger2.logError("Error-涉黄截图", e.message)
            if (remoteBitmap != null && !remoteBitmap.isRecycled) remoteBitmap.recycle()
        } catch (e: Throwable) {
            e.printStackTrace()
            if (remoteBitmap != null && !remoteBitmap.isRecycled) remoteBitmap.recycle()
        }
    }

    /**
     * The small-window cover shows when the party shown in the small window has muted video: the
     * local side when isLargeView is true, the remote side otherwise.
     */
    private fun updateVideoMask() {
        val mask = layoutBinding.videoSmallCover
        if (localMuted && isLargeView || remoteMuted && !isLargeView) {
            mask?.visibility = View.VISIBLE
        } else {
            mask?.visibility = View.GONE
        }
        //show toast for remote camera closed
        if (remoteMuted && isLargeView) {
            // The toast appears only while the call state is not INVALID and the UI type is not
            // MATCHING.
            if (AgoraAVChatManager.getInstance().state != AgoraAVChatState.INVALID &&
                isNotMatchingUi()
            ) {
                AppUtils.showToast(R.string.other_close_camera)
            }
        }
    }

    /**
     * Open so subclasses can override it. By default it is true for every uiType except MATCHING.
     */
    open fun isNotMatchingUi(): Boolean {
        return uiType != IAgoraAVChatUI.AgoChatUIType.MATCHING
    }

}
