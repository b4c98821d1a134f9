/*
 * A FrameLayout for the video live preparation screen: it inflates LivePrepareBinding, routes each
 * button through a LiveAction callback, and fills the room name, cover, HD switch and start button
 * from the LiveStatus given to initLiveData. Taps reach the host only after setILiveAction or
 * setMLveaction has stored an action; until then most handlers do nothing. The HD choice, the seat
 * type and the current cover live in fields that the host reads back through getters. Detaching
 * from the window nulls the binding and the action, so later updates that go through them are
 * ignored.
 */
package yx.glo.pala.component.vlive.ui.live.view

import android.app.Activity
import android.content.Context
import android.text.InputFilter
import android.text.Spanned
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.animation.AnimationUtils
import android.view.animation.LinearInterpolator
import android.widget.FrameLayout
import android.widget.RelativeLayout
import androidx.lifecycle.Observer
import app.animation.ViewAnimations
import app.ui.binding.LivePrepareBinding
import click.ClickListenerWrapper
import com.common.other.view.LiveSeatLayout
import com.common.other.view.LiveSeatLayout.LiveSeatType
import com.cts.imageloader.CacheType
import com.cts.imageloader.ScaleType
import app.dalrelor.getString
import facedetection.FaceDetectionLauncher
import app.model.ImageLoader
import app.log.Logger2
import prefs.PrefsManager
import app.model.ResourceIds
import app.util.AppUtils
import java.util.Random
import yx.glo.pala.R
import yx.glo.pala.component.common.ScreenAdapter
import yx.glo.pala.component.vlive.ui.live.LivePrepareActivity
import yx.glo.pala.data.bean.UserLoginInfo
import yx.glo.pala.data.bean.http.LiveStatusResponse
import yx.glo.pala.data.bean.http.LiveTypeConfigResponse
import yx.glo.pala.utils.systembar.SystemBarHelper

/**
 * Video Live Preparation View
 */
class LiveVideoPrepareView : FrameLayout, LiveView {

    // UI Binding
    private var binding: LivePrepareBinding? = null

    // Action interface
    private var liveAction: LiveAction? = null

    // Live status information
    private var liveStatusInfo: LiveStatusResponse.LiveStatusInfo? = null

    // Room history information
    private var historyInfo: LiveStatusResponse.LiveRoomHistoryInfo? = null

    // Start live configuration
    private var startLiveConfig: LiveTypeConfigResponse.StartLiveConfig? = null

    // HD switch state
    private var hdOpen = 0

    // Forever observer for LiveData events
    private val foreverObserver: Observer<Any> = Observer { value ->
        Logger2.log("foreverObserver", value as String)
    }

    // Live seat type
    private var liveSeatType: LiveSeatType? = LiveSeatType.SEAT_SIX

    /**
     * All three constructors call initViews, so the binding exists as soon as the view is built
     * from code or from XML.
     */
    constructor(context: Context) : super(context) {
        initViews()
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initViews()
    }

    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle) {
        initViews()
    }

    /**
     * Apply live room configuration
     */
    fun initLiveConfig(liveRoomConfig: LiveTypeConfigResponse.StartLiveConfig) {
        // The config is stored before applyMcNum reads it, and randomPartyName needs it later for
        // roomname_selector.
        this.startLiveConfig = liveRoomConfig
        applyMcNum()
    }

    // ==================== LiveView Interface Implementation ====================

    override fun setILiveAction(liveAction: LiveAction) {
        this.liveAction = liveAction
        // Registering an action immediately calls onFaceTipsToggle(true) on it, before any live
        // data has arrived.
        liveAction.onFaceTipsToggle(true)
    }

    override fun initLiveData(liveDataStatus: LiveStatusResponse.LiveStatus) {
        // Either field may be null; each block below runs only for a non-null value, and cover
        // taps do nothing while historyInfo is null.
        liveStatusInfo = liveDataStatus.video_status
        historyInfo = liveDataStatus.room_info?.video_info

        historyInfo?.let { historyInfo ->
            // Initialize room name
            val roomName = historyInfo.room_name
            // A null or empty room_name falls back to the logged-in nickname, which initViews has
            // already shown.
            binding?.liveVideoPrePareNameEdit?.setText(
                if (roomName.isNullOrEmpty()) {
                    UserLoginInfo.getInstance().nickname
                } else {
                    historyInfo.room_name
                }
            )

            // Initialize cover text based on audit status
            binding?.let { binding ->
                if (historyInfo.cover_audit_statue == 1 && !TextUtils.isEmpty(historyInfo.cover)) {
                    binding.liveVideoPrePareCoverText.text = AppUtils.getString(R.string.live_cover_audit)
                } else if (!TextUtils.isEmpty(historyInfo.cover)) {
                    binding.liveVideoPrePareCoverText.text = AppUtils.getString(R.string.live_change_cover)
                } else {
                    binding.liveVideoPrePareCoverText.text = AppUtils.getString(R.string.live_cover_edit)
                }

                // Load cover image
                val cover = historyInfo.cover
                // A blank cover shows the add-cover drawable; otherwise the URL is handed to
                // ImageLoader with center-crop scaling.
                if (cover.isNullOrBlank()) {
                    binding.toliveCover.setImageResource(R.drawable.ic_live_cover_add)
                } else {
                    ImageLoader.getInstance().loadImage(
                        binding.toliveCover,
                        cover,
                        ScreenAdapter.widthPx(10F),
                        null,
                        null,
                        R.drawable.ic_live_cover_add,
                        CacheType.LOCAL2MEMORY,
                        ScaleType.CENTER_CROP,
                        0
                    )
                }

                // Show cover guide if needed
                if (historyInfo.cover_tips == 1) {
                    // showCoverGuide also writes the first-time flag as false, so a cover_tips of
                    // 1 stops the first-time guide in the lock branch below from showing again.
                    showCoverGuide()
                }

                // Show face check tips
                showFaceCheckTips(historyInfo.is_show_check_face == 1)

                // Configure HD switch
                if (historyInfo.is_show_hd_switch == 1) {
                    binding.livePreHdLayout.visibility = View.VISIBLE
                    // is_hd_open of 1 starts the switch open with hdOpen 1; any other value starts
                    // it closed with hdOpen 0.
                    if (historyInfo.is_hd_open == 1) {
                        binding.livePreHdSwitch.setImageResource(R.drawable.icon_com_switch_open)
                        hdOpen = 1
                    } else {
                        binding.livePreHdSwitch.setImageResource(R.drawable.icon_com_switch_close)
                        hdOpen = 0
                    }
                    // A tap flips hdOpen between 1 and 0; turning it on with a deviceScore under
                    // 85 (for example 70) shows a toast but still opens the switch.
                    binding.livePreHdSwitch.setOnClickListener(
                        ClickListenerWrapper(View.OnClickListener {
                            if (hdOpen == 1) {
                                binding.livePreHdSwitch.setImageResource(R.drawable.icon_com_switch_close)
                                hdOpen = 0
                            } else {
                                // The context must be a LivePrepareActivity here, otherwise the
                                // cast throws.
                                val activity = context as LivePrepareActivity
                                if (activity.deviceScore < 85) {
                                    AppUtils.showToast(AppUtils.getString(R.string.hd_live_not_supported))
                                }
                                binding.livePreHdSwitch.setImageResource(R.drawable.icon_com_switch_open)
                                hdOpen = 1
                            }
                        })
                    )
                } else {
                    // With the switch hidden, hdOpen keeps its current value, 0 unless setHdOpen
                    // changed it.
                    binding.livePreHdLayout.visibility = View.GONE
                }
            }
        }

        // Configure start button based on lock status
        liveStatusInfo?.let { statusInfo ->
            binding?.let { binding ->
                if (statusInfo.is_lock != 1) {
                    binding.toliveBtn.setBackgroundResource(R.drawable.shape_live_start_lock_bg)
                    binding.toliveBtnText.setTextColor(AppUtils.getAppColor(R.color.text_gray_hint))
                } else {
                    binding.toliveBtn.setBackgroundResource(R.drawable.btn_circle_bg_selector)
                    binding.toliveBtnText.setTextColor(AppUtils.getAppColor(R.color.main_primary_text_color))

                    // Show first-time cover guide
                    if (PrefsManager.getInstance().prefs().getBoolean("first${LiveStyle.VIDEO}", true)) {
                        showCoverGuide()
                    }
                }
            }
        } ?: run {
            // Default to locked state
            binding?.let { binding ->
                binding.toliveBtn.setBackgroundResource(R.drawable.shape_live_start_lock_bg)
                binding.toliveBtnText.setTextColor(AppUtils.getAppColor(R.color.text_gray_hint))
            }
        }
    }

    override fun changeLiveCover(url: String, coverStatus: Int, liveType: Int) {
        // Audio covers are ignored; for any other type the tip is hidden, historyInfo takes the
        // new URL and status so later cover taps send them on, and the image is reloaded even if
        // historyInfo is null.
        if (liveType != LiveStyle.AUDIO.type) {
            binding?.coverTipsLayout?.visibility = View.GONE
            historyInfo?.let {
                it.cover = url
                it.cover_audit_statue = coverStatus
            }

            binding?.toliveCover?.let { coverView ->
                ImageLoader.getInstance().loadImage(
                    coverView,
                    url,
                    ScreenAdapter.widthPx(10F),
                    null,
                    null,
                    ResourceIds.sdkc_shape_placeholder_rec_rad3,
                    CacheType.LOCAL2MEMORY,
                    ScaleType.CENTER_CROP,
                    0
                )
            }
        }
    }

    // ==================== Public Methods ====================

    fun getMLveaction(): LiveAction? {
        return liveAction
    }

    /**
     * Unlike setILiveAction this does not call onFaceTipsToggle, and a null action makes every
     * handler that calls it do nothing.
     */
    fun setMLveaction(action: LiveAction?) {
        this.liveAction = action
    }

    /**
     * Apply MC number configuration
     */
    private fun applyMcNum() {
        // Hands mc_num_arr to the seat layout; nothing happens before initLiveConfig has stored a
        // config.
        startLiveConfig?.let { config ->
            binding?.liveSeat?.setMc_num_arr(config.mc_num_arr)
        }
    }

    /**
     * Get MC number from selected seat type
     */
    fun getMcNum(): Int {
        // liveSeatType starts as SEAT_SIX and changes when the seat layout reports a selection;
        // SEAT_SIX, null or any other type give 6.
        return when (liveSeatType) {
            LiveSeatType.SEAT_FOUR -> 4
            LiveSeatType.SEAT_NINE -> 9
            else -> 6
        }
    }

    fun getMliveSeatType(): LiveSeatType? {
        return liveSeatType
    }

    fun setMliveSeatType(seatType: LiveSeatType?) {
        this.liveSeatType = seatType
    }

    fun getSelTag(): Int {
        return 0
    }

    fun randomPartyName() {
        // Picks one entry of roomname_selector at random and puts the cursor after it, so with
        // three names nextInt(3) gives 0, 1 or 2; a missing config or a null or empty list leaves
        // the name as it is.
        startLiveConfig?.let { config ->
            config.roomname_selector?.takeIf { it.isNotEmpty() }?.let { nameList ->
                val randomIndex = Random().nextInt(nameList.size)
                binding?.liveVideoPrePareNameEdit?.apply {
                    setText(nameList[randomIndex])
                    setSelection(nameList[randomIndex].length)
                }
            }
        }
    }

    fun rotate() {
        // A LinearInterpolator gives the refresh icon an even spin speed; onRefreshClick starts
        // this spin and then picks a random name.
        val rotate = AnimationUtils.loadAnimation(context, R.anim.rotate_anim)
        rotate.interpolator = LinearInterpolator()
        binding?.liveVideoPrePareRandom?.startAnimation(rotate)
    }

    /**
     * Only the field changes; the switch icon keeps showing the old state.
     */
    fun setHdOpen(hdOpen: Int) {
        this.hdOpen = hdOpen
    }

    fun isHdOpen(): Int {
        return hdOpen
    }

    // ==================== Private Methods ====================

    private fun initViews() {
        // Attaching to this FrameLayout makes the inflated layout its child.
        binding = LivePrepareBinding.inflate(LayoutInflater.from(context), this, true).apply {
            // Adjust top icon layout for status bar
            val layoutParams = toliveTopIconLayout.layoutParams as RelativeLayout.LayoutParams
            // The status bar height is added to the top margin from the layout; the context must
            // be an Activity and the parent a RelativeLayout, or the casts throw.
            layoutParams.topMargin += SystemBarHelper.getStatusBarHeight(context as Activity)
            toliveTopIconLayout.layoutParams = layoutParams

            // A seat selection updates liveSeatType, which getMcNum and getMliveSeatType read.
            liveSeat.setLiveaction(object : LiveSeatLayout.SeatTypeListener {
                override fun onSeatTypeSelected(liveSeatType: LiveSeatType) {
                    setMliveSeatType(liveSeatType)
                }
            })

            liveVideoPrePareNameEdit.setText(UserLoginInfo.getInstance().nickname)

            // Set click listeners
            toliveRoomBgBtn.setOnClickListener { onVideoStartClick() }
            toliveBack.setOnClickListener { onCloseClick() }
            toliveCover.setOnClickListener { onCoverClick() }
            // The binding from apply is passed straight in, so the start tap does not read the
            // nullable binding field.
            toliveBtn.setOnClickListener { onStartClick(this) }
            liveVideoPrePareRandom.setOnClickListener { onRefreshClick() }

            // Set input filter for new lines
            liveVideoPrePareNameEdit.filters = arrayOf<InputFilter>(
                object : InputFilter {
                    override fun filter(
                        source: CharSequence,
                        start: Int,
                        end: Int,
                        dest: Spanned,
                        dstart: Int,
                        dend: Int
                    ): CharSequence {
                        // Every newline in the inserted text is removed, so pasting "My\nRoom"
                        // inserts "MyRoom".
                        return source.toString().replace("\n", "")
                    }
                }
            )

            // TitleWatcher enforces the 30-character name limit.
            liveVideoPrePareNameEdit.addTextChangedListener(TitleWatcher(this, this@LiveVideoPrepareView))
            toliveCamera.setOnClickListener { onFlipClick() }
            toliveBeautyBtn.setOnClickListener { onBeautyClick() }

            // Adjust text size for Chinese locale
            val locale = resources.configuration.locales.get(0)
            // Only the first locale is checked; for language "zh" the cover text is set to 10sp.
            if (locale.language == "zh") {
                liveVideoPrePareCoverText.setTextSize(10F)
            }
        }
    }

    private fun showCoverGuide() {
        // The first-time flag is cleared as soon as the guide shows, whichever path called this.
        PrefsManager.getInstance().prefs().putBoolean("first${LiveStyle.VIDEO}", false)

        binding?.coverTipsLayout?.apply {
            visibility = View.VISIBLE
            // A tap on the guide sends the stored cover and audit status with VIDEO_LIVE, while a
            // tap on the cover image sends VIDEO.
            setOnClickListener {
                historyInfo?.let { info ->
                    liveAction?.let { action ->
                        action.onCoverSelected(info.cover, info.cover_audit_statue, LiveStyle.VIDEO_LIVE)
                    }
                }
            }
        }
    }

    fun showFaceCheckTips(show: Boolean) {
        binding?.let { binding ->
            binding.authFaceTipsLayout.apply {
                visibility = if (show) View.VISIBLE else View.GONE
                // The listener is set whether the tip is shown or hidden.
                setOnClickListener {
                    // The context must be an Activity; the result comes back to it with request
                    // code ACTION_REQUEST_AUTHFACE.
                    FaceDetectionLauncher.launchForResult(context as Activity, LivePrepareActivity.ACTION_REQUEST_AUTHFACE)
                }

                // Only a visible tip starts the pulseScale animation on authFaceTipsBt, using a
                // new ViewAnimations each call.
                if (show) {
                    val viewAnimations = ViewAnimations()
                    viewAnimations.pulseScale(binding.authFaceTipsBt, 2500L, 0.9f, 1.1f, 1)
                }
            }
        }
    }

    // ==================== Click Handlers ====================

    private fun onVideoStartClick() {
        liveAction?.onModeSelected(LiveStyle.VIDEO)
    }

    private fun onCloseClick() {
        liveAction?.finish()
    }

    private fun onCoverClick() {
        historyInfo?.let { info ->
            liveAction?.let { action ->
                action.onCoverSelected(info.cover, info.cover_audit_statue, LiveStyle.VIDEO)
            }
        }
    }

    private fun onStartClick(binding: LivePrepareBinding) {
        val liveName = binding.liveVideoPrePareNameEdit.text.toString()
        // The name must be non-empty and not only whitespace: "   " shows the toast, while " a "
        // is sent as typed, untrimmed.
        if (liveName.isNotEmpty() && !"^[\\s]*$".toRegex().matches(liveName)) {
            liveAction?.onStartLive(binding.liveVideoPrePareNameEdit.text.toString(), LiveStyle.VIDEO)
        } else {
            AppUtils.showToast(getString(R.string.room_name_not_null))
        }
    }

    private fun onRefreshClick() {
        rotate()
        randomPartyName()
    }

    private fun onBeautyClick() {
        liveAction?.onBeautyClick()
    }

    private fun onFlipClick() {
        liveAction?.onFlipClick()
    }

    // ==================== Lifecycle Methods ====================

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // initViews runs only from the constructors, so after re-attaching, any update that goes
        // through the binding field and any tap that needs the action does nothing.
        binding = null
        liveAction = null
    }
}
