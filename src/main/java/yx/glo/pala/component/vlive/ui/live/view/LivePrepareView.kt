/*
 * Runs the pre-broadcast screen for a video live stream. It inflates the layout, forwards taps to
 * a LiveAction and decides whether the start button may start a broadcast. initLiveConfig supplies
 * tags and random room names. initLiveData supplies the room and lock status that fill the name,
 * cover, HD switch and tips. realStartLive later reads that stored status to either call
 * onStartLive or open a face-check or level dialog. Until setILiveAction runs, and again after
 * detach clears the binding and the action, handlers and setters mostly do nothing because every
 * access goes through a null-safe call.
 */
package yx.glo.pala.component.vlive.ui.live.view

import android.app.Activity
import android.content.Context
import android.text.Editable
import android.text.InputFilter
import android.text.Spanned
import android.text.TextUtils
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.animation.AnimationUtils
import android.view.animation.LinearInterpolator
import android.widget.FrameLayout
import android.widget.RelativeLayout
import app.animation.ViewAnimations
import click.ClickListenerWrapper
import com.cts.imageloader.CacheType
import com.cts.imageloader.ScaleType
import app.ui.binding.LivePrepareLayoutBinding
import app.listener.DialogListener
import app.model.ResourceIds
import app.dalrelor.getString
import facedetection.FaceDetectionLauncher
import app.model.ImageLoader
import app.jump.JumpHelper
import prefs.PrefsManager
import app.util.AppUtils
import java.lang.ref.WeakReference
import java.util.Random
import yx.glo.pala.R
import yx.glo.pala.common.livedetection.ui.dialog.FaceCheckDialog
import yx.glo.pala.common.livedetection.ui.dialog.FaceFailedDialog
import yx.glo.pala.component.common.ActivityStack
import yx.glo.pala.component.common.ScreenAdapter
import yx.glo.pala.component.vlive.ui.live.LivePrepareActivity
import yx.glo.pala.data.bean.UserLoginInfo
import yx.glo.pala.data.bean.http.LiveStatusResponse.LiveRoomHistoryInfo
import yx.glo.pala.data.bean.http.LiveStatusResponse.LiveStatus
import yx.glo.pala.data.bean.http.LiveStatusResponse.LiveStatusInfo
import yx.glo.pala.data.bean.http.LiveTypeConfigResponse.StartLiveConfig
import yx.glo.pala.utils.systembar.SystemBarHelper

class LivePrepareView : FrameLayout, LiveView {
    /**
     * Receives user intents such as finish, start, flip and beauty; it is null before registration
     * and after detach, so each handler calls it with ?. and a tap then does nothing.
     */
    private var liveAction: LiveAction? = null
    /**
     * Set only by initLiveConfig; while it is null, no tags are applied and the random-name button
     * only spins its icon.
     */
    private var startLiveConfig: StartLiveConfig? = null

    /**
     * Drives both the start button styling and realStartLive; is_lock == 1 is the state in which
     * starting is allowed.
     */
    private var liveStatusInfo: LiveStatusInfo? = null
    /**
     * changeLiveCover mutates this object's cover fields, so later cover and guide-tip taps report
     * the newly chosen cover.
     */
    private var liveRoomInfo: LiveRoomHistoryInfo? = null

    /**
     * Cleared in onDetachedFromWindow; it is only ever set in initView, which runs from the
     * constructors, so a reattached view keeps a null binding.
     */
    private var binding: LivePrepareLayoutBinding? = null
    /**
     * Holds 0 or 1; initLiveData seeds it from is_hd_open, the switch toggles it, and
     * isHdOpen/setHdOpen expose it to the owner.
     */
    private var hdOpen = 0   //0 关闭 1开启

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context, attrs, defStyleAttr
    ) {
        initView()
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initView()
    }

    constructor(context: Context) : super(context) {
        initView()
    }

    private fun initView() {
        // Passing this with attachToParent true makes the inflated layout a child of this
        // FrameLayout.
        binding = LivePrepareLayoutBinding.inflate(LayoutInflater.from(context), this, true)

        binding?.apply {
            val layoutParams = toliveTopIconLayout.layoutParams as RelativeLayout.LayoutParams
            // Pushes the top icon row below the status bar; the cast means the view must be built
            // with an Activity context.
            layoutParams.topMargin += SystemBarHelper.getStatusBarHeight(context as Activity)
            toliveTopIconLayout.layoutParams = layoutParams

            if (UserLoginInfo.getInstance().sex == 1) {
                livePrepareTips.visibility = GONE
                livePrepareTipsGroup.visibility = GONE
            } else {
                livePrepareTips.visibility = GONE
                livePrepareTipsGroup.visibility = GONE
            }

            // Default name is the nickname; initLiveData replaces it with the saved room name when
            // one exists.
            liveVideoPrepareNameEdit.setText(UserLoginInfo.getInstance().nickname)
            toliveBack.setOnClickListener {
                liveAction?.finish()
            }
            toliveCover.setOnClickListener {
                // Ignored until initLiveData has delivered room info, since the cover values come
                // from it.
                if (liveRoomInfo != null) {
                    liveAction?.onCoverSelected(liveRoomInfo!!.cover, liveRoomInfo!!.cover_audit_statue, LiveStyle.VIDEO_LIVE)
                }
            }
            toliveBtn.setOnClickListener {
                // Inside apply, this is the binding, which realStartLive reads the name from.
                realStartLive(this)
            }
            liveVideoPrepareRandom.setOnClickListener {
                rotate()
                randomPartyName()
            }
            // 过滤换行符
            liveVideoPrepareNameEdit.filters = arrayOf(
                    InputFilter { source: CharSequence, _: Int, _: Int, _: Spanned?, _: Int, _: Int ->
                        val newStr = source.toString()
                        // The returned string replaces the inserted span, so line breaks never
                        // enter the field; pasting "a\nb" inserts "ab".
                        newStr.replace("\n", "")
                    }
                )
            // 添加文本变化监听
            liveVideoPrepareNameEdit.addTextChangedListener(RoomNameTextWatcher(this, this@LivePrepareView))
            toliveCamera.setOnClickListener {
                liveAction?.onFlipClick()
            }

            toliveBeautyBtn.setOnClickListener {
                liveAction?.onBeautyClick()
            }

            // 本地化处理
            val currentLocale = resources.configuration.locales[0]
            // Only Chinese locales shrink the cover label, to 10sp.
            if (currentLocale.language == "zh") {
                liveVideoPrepareCoverText.setTextSize(10f)
            }
        }
    }

    /** 真正开启直播：校验房间名，未解锁时按人脸认证状态弹出对应提示 */
    private fun realStartLive(binding: LivePrepareLayoutBinding) {
        // Rejects empty or whitespace-only names; the regex matches e.g. "   ", so such input
        // falls through to the toast at the end.
        if (binding.liveVideoPrepareNameEdit.text.toString().isNotEmpty()
            && !"^[\\s]*$".toRegex().matches(binding.liveVideoPrepareNameEdit.text.toString())
        ) {
            // Unlocked room: start with the typed name in video style and return without showing
            // any dialog.
            if (liveStatusInfo != null && liveStatusInfo?.is_lock == 1) {
                if (binding.liveVideoPrepareNameEdit.text.toString().isNotEmpty()
                    && !"^[\\s]*$".toRegex().matches(binding.liveVideoPrepareNameEdit.text.toString())
                ) {
                    liveAction?.onStartLive(binding.liveVideoPrepareNameEdit.text.toString(), LiveStyle.VIDEO_LIVE)
                } else {
                    AppUtils.showToast(getString(this, R.string.room_name_not_null))
                }
                return
            }

            // Local copy lets the compiler smart-cast the mutable property.
            val statusInfo = liveStatusInfo
            if (statusInfo != null && statusInfo.is_lock != 1) {
                // Locked room: the face status picks the dialog. With 2, a check dialog whose
                // submit launches face detection. With 3, a failed dialog of type 2 with a no-op
                // callback. With 4, type 3 whose confirm launches detection. With 5, type 4 with a
                // no-op callback. Any other value shows none of these.
                when (statusInfo.auth_face_status) {
                    2 -> {
                        val callback = FaceDialogCallback(this)
                        FaceCheckDialog(this.context, callback).show()
                    }
                    3 -> {
                        val callback = LevelDialogCallback()
                        FaceFailedDialog(this.context, 2, callback).show()
                    }
                    4 -> {
                        val callback = FaceAuthCallback(this)
                        FaceFailedDialog(this.context, 3, callback).show()
                    }
                    5 -> {
                        val callback = FaceDialogEmptyCallback()
                        FaceFailedDialog(this.context, 4, callback).show()
                    }
                }

                // Face passed (1) but level check not passed: a confirm dialog shows lock_explan
                // and jumps to uri_type/uri_value on confirm.
                if (statusInfo.auth_face_status == 1 && statusInfo.check_level_status != 1) {
                    val callback = UpgradeLevelCallback(statusInfo)
                    ConfirmDialog(this.context, AppUtils.getStringFromRes(
                        R.string.dialog_tips_title_2),
                        statusInfo.lock_explan,
                        AppUtils.getStringFromRes(R.string.go_up_level),
                        callback)
                        .show()
                }
            }
            // Reached for a valid name in a locked room, or when no status has arrived yet, in
            // which case nothing is shown.
            return
        }
        AppUtils.showToast(getString(this, R.string.room_name_not_null))
    }

    /**
     * Stores the server status first, so button handlers and realStartLive use it even if the
     * binding is gone.
     */
    override fun initLiveData(liveDataStatus: LiveStatus) {
        liveStatusInfo = liveDataStatus.live_status
        liveRoomInfo = liveDataStatus.room_info?.live_info

        // After detach the binding is null, so only the stored fields change and the UI is left
        // alone.
        binding?.let { binding ->
            liveRoomInfo?.let { roomInfo ->
                binding.liveVideoPrepareNameEdit.setText(
                    if (!roomInfo.room_name.isNullOrEmpty()) roomInfo.room_name!! else UserLoginInfo.getInstance().nickname
                )

                // Label choice: a cover under audit (status 1) shows the audit text; any other
                // non-empty cover shows "change"; no cover shows "edit".
                if (roomInfo.cover_audit_statue == 1 && !TextUtils.isEmpty(roomInfo.cover)) {
                    binding.liveVideoPrepareCoverText.text = AppUtils.getStringFromRes(R.string.live_cover_audit)
                } else if (!TextUtils.isEmpty(roomInfo.cover)) {
                    binding.liveVideoPrepareCoverText.text = AppUtils.getStringFromRes(R.string.live_change_cover)
                } else {
                    binding.liveVideoPrepareCoverText.text = AppUtils.getStringFromRes(R.string.live_cover_edit)
                }

                if (!roomInfo.cover.isNullOrBlank()) {
                    // Loads with corner radius ScreenAdapter.widthPx(10f), center-crop and the
                    // add-cover drawable as placeholder.
                    ImageLoader.getInstance().loadImage(
                        binding.toliveCover, roomInfo.cover!!,
                        ScreenAdapter.widthPx(10.0f),
                        null, null,
                        R.drawable.ic_live_cover_add,
                        CacheType.LOCAL2MEMORY,
                        ScaleType.CENTER_CROP,
                        0
                    )
                } else {
                    binding.toliveCover.setImageResource(R.drawable.ic_live_cover_add)
                }

                // The server can force the cover guide tip with cover_tips == 1.
                if (roomInfo.cover_tips == 1) {
                    showGuideTip()
                }

                // Face tip visibility comes from is_show_check_face; any value other than 1 hides
                // it.
                showFaceCheckTips(roomInfo.is_show_check_face == 1)

                // The HD switch row exists only when the server allows it; otherwise it is hidden
                // and hdOpen keeps its previous value.
                if (roomInfo.is_show_hd_switch == 1) {
                    binding.livePreHdLayout.visibility = VISIBLE
                    if (roomInfo.is_hd_open == 1) {
                        binding.livePreHdSwitch.setImageResource(R.drawable.icon_com_switch_open)
                        hdOpen = 1
                    } else {
                        binding.livePreHdSwitch.setImageResource(R.drawable.icon_com_switch_close)
                        hdOpen = 0
                    }

                    binding.livePreHdSwitch.setOnClickListener(
                        ClickListenerWrapper {
                            if (hdOpen == 1) {
                                binding.livePreHdSwitch.setImageResource(R.drawable.icon_com_switch_close)
                                hdOpen = 0
                            } else {
                                // A device score below 85 only shows a warning toast; the switch
                                // still turns on and hdOpen becomes 1. The cast requires the host
                                // to be LivePrepareActivity.
                                if ((context as LivePrepareActivity).deviceScore < 85) {
                                    AppUtils.showToast(AppUtils.getStringFromRes(R.string.hd_live_not_supported))
                                }
                                binding.livePreHdSwitch.setImageResource(R.drawable.icon_com_switch_open)
                                hdOpen = 1
                            }
                        })
                } else {
                    binding.livePreHdLayout.visibility = GONE
                }
            }

            // Missing status and locked status both grey out the start button; the locked case
            // also shows the lock explanation banner.
            if (liveStatusInfo == null) {
                binding.toliveBtn.setBackgroundResource(R.drawable.shape_live_start_lock_bg)
                binding.toliveBtnText.setTextColor(AppUtils.getAppColor(R.color.text_gray_hint))
            } else {
                if (liveStatusInfo?.is_lock != 1) {
                    binding.toliveBtn.setBackgroundResource(R.drawable.shape_live_start_lock_bg)
                    binding.toliveBtnText.setTextColor(AppUtils.getAppColor(R.color.text_gray_hint))

                    showLockExplan(
                        liveStatusInfo?.lock_explan,
                        liveStatusInfo?.uri_type,
                        liveStatusInfo?.uri_value)
                } else {
                    // Unlocked: active button style, plus the guide tip while the stored flag is
                    // true or absent, since it defaults to true.
                    binding.toliveBtn.setBackgroundResource(R.drawable.btn_circle_bg_selector)
                    binding.toliveBtnText.setTextColor(AppUtils.getAppColor(R.color.main_primary_text_color))
                    if (PrefsManager.get().prefs().getBoolean("first" + LiveStyle.VIDEO, true)) {
                        showGuideTip()
                    }
                }
            }
        }
    }

    /**
     * Pushes the configured tag list into the tag selector; it does nothing without config or
     * binding.
     */
    private fun applyLiveTags() {
        startLiveConfig?.let {
            binding?.liveVideoSelTag?.setInitData(it.live_tags)
        }
    }

    /**
     * Config can arrive at any time relative to initLiveData; it is stored, then the tags are
     * applied immediately.
     */
    fun initLiveConfig(liveRoomConfig: StartLiveConfig) {
        startLiveConfig = liveRoomConfig
        applyLiveTags()
    }


    private fun showGuideTip() {
        // Marks the guide as seen before showing it, so it is recorded even if the user never taps
        // it.
        PrefsManager.get().prefs().putBoolean("first" + LiveStyle.VIDEO_LIVE, false)
        binding?.coverTipsLayout?.let { tipsLayout ->
            tipsLayout.visibility = VISIBLE
            // Tapping the tip opens cover selection exactly like tapping the cover image.
            tipsLayout.setOnClickListener {
                liveRoomInfo?.let {
                    liveAction?.onCoverSelected(
                        it.cover,
                        it.cover_audit_statue,
                        LiveStyle.VIDEO_LIVE
                    )
                }
            }
        }
    }
    /**
     * 人脸识别提示：显示时播放缩放动画，点击打开人脸识别
     */
    fun showFaceCheckTips(isShow: Boolean) {
        // The click listener is installed even when the tip is hidden; the pulse (2500 ms, scale
        // 0.9 to 1.1) starts only when it is shown.
        binding?.let { binding ->
            binding.authFaceTipsLayout.visibility = if (isShow) VISIBLE else GONE
            binding.authFaceTipsLayout.setOnClickListener {
                // The result comes back to the hosting activity under ACTION_REQUEST_AUTHFACE.
                FaceDetectionLauncher.launchForResult(
                    binding.authFaceTipsLayout.context as Activity,
                    LivePrepareActivity.ACTION_REQUEST_AUTHFACE  // 传入请求码
                )
            }
            if (isShow) {
                ViewAnimations().pulseScale(binding.authFaceTipsBt, 2500L, 0.9f, 1.1f, 1)
            }
        }
    }

    /**
     * Used for face status 4; confirming restarts face detection from the view's activity.
     */
    class FaceAuthCallback(private val view: LivePrepareView) : DialogListener {
        override fun onConfirm(inputStr: String) {
            FaceDetectionLauncher.launchForResult(
                view.context as Activity,
                LivePrepareActivity.ACTION_REQUEST_AUTHFACE  // 传入请求码
            )
        }
    }

    /**
     * Used for face status 2; submitting launches face detection with the same request code.
     */
    class FaceDialogCallback(private val view: LivePrepareView) : FaceCheckDialog.FaceCheckListener {
        override fun onSubmit(inputStr: String) {
            FaceDetectionLauncher.launchForResult(
                view.context as Activity,
                LivePrepareActivity.ACTION_REQUEST_AUTHFACE  // 传入请求码
            )
        }
    }

    /**
     * Used for face status 3; confirming adds no action of its own.
     */
    class LevelDialogCallback : DialogListener {
        override fun onConfirm(inputStr: String) {
        }
    }

    /**
     * Used for face status 5; confirming adds no action of its own.
     */
    class FaceDialogEmptyCallback : DialogListener {
        override fun onConfirm(inputStr: String) {
        }
    }


    /**
     * Captures the status from when the dialog opened; the jump runs against the current top
     * activity, held through a WeakReference.
     */
    class UpgradeLevelCallback(private val info: LiveStatusInfo) : DialogListener {
        override fun onConfirm(inputStr: String) {
            JumpHelper.jumpByKey(WeakReference(ActivityStack.getCurrentActivity()), info.uri_type, info.uri_value)
        }
    }

    private fun showLockExplan(
        lockExplan: String?, urlType: String?, urlParams: String?,
    ) {
        // The banner appears only for a non-null, non-empty explanation; otherwise its visibility
        // is left as it was.
        lockExplan?.let { explain ->
            binding?.let { binding ->
                if (explain.isNotEmpty()) {
                    binding.liveTipsLayout.visibility = VISIBLE
                    binding.liveTipsLayout.setOnClickListener {
                        JumpHelper.jumpByKey(WeakReference(ActivityStack.getCurrentActivity()), urlType, urlParams)
                    }
                    binding.tvChangeLiveTips.text = explain
                }
            }
        }
    }


    /**
     * Id of the selected tag, or 0 when there is no binding or no selection.
     */
    fun getSelTag(): Int {
        return binding?.liveVideoSelTag?.selData?.id ?: 0
    }

    /**
     * Registering also fires onFaceTipsToggle(true) at once; setMLveaction stores the action
     * without that call.
     */
    override fun setILiveAction(liveAction: LiveAction) {
        this.liveAction = liveAction
        liveAction.onFaceTipsToggle(true)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
    }

    /**
     * Drops the binding and the action so later callbacks become no-ops; nothing rebuilds them on
     * reattach.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        binding = null
        liveAction = null
    }

    override fun changeLiveCover(url: String, coverStatus: Int, liveType: Int) {
        // Audio-type covers are ignored. Otherwise the guide tip is hidden, the stored room info
        // is updated, and the image loads with the rectangular placeholder.
        if (liveType != LiveStyle.AUDIO.type) {
            binding?.coverTipsLayout?.visibility = GONE
            liveRoomInfo?.let {
                it.cover = url
                it.cover_audit_statue = coverStatus
            }
            binding?.toliveCover?.let { imageView ->
                ImageLoader.getInstance().loadImage(
                    imageView, url,
                    ScreenAdapter.widthPx(10f),
                    null, null,
                    ResourceIds.sdkc_shape_placeholder_rec_rad3,
                    CacheType.LOCAL2MEMORY,
                    ScaleType.CENTER_CROP,
                    0
                )
            }
        }
    }

    /**
     * Picks a uniform index in [0, size), e.g. 0 to 2 for three names, and moves the cursor to the
     * end; an empty or missing list changes nothing.
     */
    fun randomPartyName() {
        startLiveConfig?.roomname_selector?.let { titleList ->
            if (titleList.isNotEmpty()) {
                val index = Random().nextInt(titleList.size)

                binding?.liveVideoPrepareNameEdit?.let { editText ->
                    editText.setText(titleList[index])
                    editText.setSelection(titleList[index].length)
                }
            }
        }
    }

    /**
     * A linear interpolator gives the random-name icon a steady spin.
     */
    fun rotate() {
        val rotateAnimation = AnimationUtils.loadAnimation(context, R.anim.rotate_anim).apply {
            interpolator = LinearInterpolator() // 匀速旋转
        }

        binding?.liveVideoPrepareRandom?.startAnimation(rotateAnimation)
    }

    fun isHdOpen(): Int {
        return hdOpen
    }

    fun setHdOpen(hdOpen: Int) {
        this.hdOpen = hdOpen
    }

    /**
     * Plain accessors for the same field behind setILiveAction.
     */
    fun getMLveaction(): LiveAction? {
        return liveAction
    }

    fun setMLveaction(mLveaction: LiveAction?) {
        this.liveAction = mLveaction
    }


    // 房间名超过30个字符时提示并删除新输入的字符
    private class RoomNameTextWatcher(
        private val binding: LivePrepareLayoutBinding,
        private val view: LivePrepareView
    ) : TextWatcher {
        /**
         * Cursor positions read in afterTextChanged to decide what to delete.
         */
        private var selectionStart = 0
        private var selectionEnd = 0
        private var lastText: CharSequence? = null

        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            // 这个方法不需要实现，但必须重写
        }

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            // Keeps the full text after the change; its length is what the limit checks.
            lastText = s
        }

        /**
         * Over 30 characters with the cursor past 0: shows a toast, deletes from one before the
         * cursor to the selection end, resets the text and moves the cursor to the end. Typing a
         * 31st character at the end (cursor 31) deletes range 30..31, leaving 30.
         */
        override fun afterTextChanged(s: Editable?) {
            selectionStart = binding.liveVideoPrepareNameEdit.selectionStart
            selectionEnd = binding.liveVideoPrepareNameEdit.selectionEnd

            if (lastText.toString().length > 30 && selectionStart > 0) {
                AppUtils.showToast(view.context.resources.getString(R.string.part_title_input_tips))
                s?.delete(
                    (selectionStart - 1),
                    selectionEnd
                )
                binding.liveVideoPrepareNameEdit.setText(s)
                if (s != null) {
                    binding.liveVideoPrepareNameEdit.setSelection(s.length)
                }
            }
        }
    }
}
