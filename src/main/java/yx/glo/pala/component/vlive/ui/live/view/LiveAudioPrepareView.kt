/*
 * Runs the audio-room setup screen shown before going live. It inflates its layout and lets the
 * user edit the room name, pick a cover or a background, and start the broadcast. Each such choice
 * is handed to the attached LiveAction rather than handled here. initLiveConfig supplies the
 * suggested names used by the random button, and initLiveData fills in the name, cover, background
 * and start-button state from the server status. While attached, the view observes the
 * "change_room_bg" event in LiveDataStore to swap the background image. On detach it drops its
 * binding and action, after which calls that go through those fields do nothing.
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
import androidx.lifecycle.Observer
import com.cts.imageloader.CacheType
import com.cts.imageloader.ScaleType
import app.ui.binding.LiveAudioPrepareBinding
import app.events2.LiveDataStore
import app.holder.ConfigHolder
import prefs.PrefsManager
import app.model.ResourceIds
import app.util.AppUtils
import app.util.ImageLoader
import yx.glo.pala.R
import yx.glo.pala.component.common.ScreenAdapter
import yx.glo.pala.data.bean.UserLoginInfo
import yx.glo.pala.data.bean.http.LiveStatusResponse
import yx.glo.pala.data.bean.http.LiveTypeConfigResponse
import yx.glo.pala.utils.systembar.SystemBarHelper
import java.util.Random

class LiveAudioPrepareView : FrameLayout, LiveView {
    /**
     * Receives every user action; it is set through setILiveAction and cleared on detach, so taps
     * before it is set or after detach are ignored.
     */
    var mLveaction: LiveAction? = null
    override fun setILiveAction(liveAction: LiveAction) {
        mLveaction = liveAction
    }

    /**
     * Set by initLiveConfig; randomPartyName reads its roomname_selector list.
     */
    private var startConfig: LiveTypeConfigResponse.StartLiveConfig? = null
    private var statusInfo: LiveStatusResponse.LiveStatusInfo? = null

    /**
     * Audio room details from initLiveData; cover taps send its cover and audit status, and
     * changeLiveCover overwrites both in place.
     */
    private var roomInfo: LiveStatusResponse.LiveRoomHistoryInfo? = null

    /**
     * Null once onDetachedFromWindow has run.
     */
    private var binding: LiveAudioPrepareBinding? = null

    constructor(context: Context) : super(context) {
        setupViews()
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        setupViews()
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        setupViews()
    }

    private fun setupViews() {
        val b = LiveAudioPrepareBinding.inflate(LayoutInflater.from(context), this, true)
        binding = b

        // Adds the status bar height to the icon row's top margin so the row sits below the status
        // bar; the casts need the context to be an Activity and the row's params to be
        // RelativeLayout params.
        val layoutParams = b.topIconLayout.layoutParams as RelativeLayout.LayoutParams
        layoutParams.topMargin += SystemBarHelper.getStatusBarHeight(
            (context as Activity)
        )
        b.topIconLayout.layoutParams = layoutParams

        // The nickname is the default name until initLiveData or the random button replaces it.
        b.nameEdit.setText(UserLoginInfo.getInstance().getNickname())

        b.toliveBack.setOnClickListener {
            mLveaction?.finish()
        }

        // Does nothing until initLiveData has supplied audio room info.
        b.toliveCover.setOnClickListener {
            roomInfo?.let { roomInfo ->
                mLveaction?.onCoverSelected(
                    roomInfo.cover,
                    roomInfo.cover_audit_statue,
                    LiveStyle.AUDIO
                )
            }
        }


        b.roomBgButton.setOnClickListener {
            mLveaction?.onModeSelected(LiveStyle.AUDIO)
        }

        b.toliveButton.setOnClickListener {
            val input = b.nameEdit.text.toString()

            // Rejects empty and whitespace-only names, so "   " shows the toast; any other name is
            // passed on untrimmed.
            if (input.isNotEmpty() && !input.matches(Regex("^[\\s]*$"))) {
                mLveaction?.onStartLive(
                    b.nameEdit.text.toString(),
                    LiveStyle.AUDIO
                )
            } else {
                AppUtils.showToast(AppUtils.getString(R.string.room_name_not_null))
            }

        }


        // Spins the button and fills in a random suggested name.
        b.randomButton.setOnClickListener {
            rotate()

            randomPartyName()
        }

        // 移除输入中的换行符
        val inputFilter =
            InputFilter { source, start, end, dest, dstart, dend ->
                filterNewlines(source, start, end, dest, dstart, dend)
            }
        // Assigning the array replaces any filters the layout set on the field.
        b.nameEdit.filters = arrayOf(inputFilter)

        // The watcher keeps the name at 30 characters or fewer.
        b.nameEdit.addTextChangedListener(TitleLengthWatcher(b, this))


        val locale = resources.configuration.locales[0]
        // Only the Chinese locale shrinks the cover label, to 10sp.
        if (locale.language == "zh") {
            b.coverText.textSize = 10f
        }
    }

    fun initLiveConfig(liveRoomConfig: LiveTypeConfigResponse.StartLiveConfig) {
        startConfig = liveRoomConfig
        applyConfig()
    }

    private fun applyConfig() {
    }

    /**
     * Fills the screen from the server status; every step is skipped once the binding is gone.
     */
    override fun initLiveData(liveDataStatus: LiveStatusResponse.LiveStatus) {
        statusInfo = liveDataStatus.audio_status
        roomInfo = liveDataStatus.room_info?.audio_info

        binding?.let { b ->

            roomInfo?.let { roomInfo ->
                b.nameEdit.setText(
                    if (roomInfo.room_name.isNullOrEmpty()) UserLoginInfo.getInstance()
                        .getNickname() else roomInfo.room_name
                )

                // The label follows the cover state: audit status 1 with a cover shows "in
                // review", any other cover shows "change cover", and no cover shows "edit cover".
                if (roomInfo.cover_audit_statue == 1 && !TextUtils.isEmpty(roomInfo.cover)) {
                    // 审核中
                    b.coverText.text = AppUtils.getString(R.string.live_cover_audit)
                } else if (!TextUtils.isEmpty(roomInfo.cover)) {
                    // 更换封面
                    b.coverText.text = AppUtils.getString(R.string.live_change_cover)
                } else {
                    // 编辑封面
                    b.coverText.text = AppUtils.getString(R.string.live_cover_edit)
                }


                // A blank cover shows the add icon; otherwise the URL is loaded with rounded
                // corners and the add icon as fallback.
                if (roomInfo.cover.isNullOrBlank()) {
                    b.toliveCover.setImageResource(R.drawable.ic_live_cover_add)
                } else {
                    ConfigHolder.getConfig().loadRoundedImage(
                        b.toliveCover,
                        roomInfo.cover,
                        ScreenAdapter.widthPx(10f),
                        null,
                        null,
                        R.drawable.ic_live_cover_add,
                        CacheType.LOCAL2MEMORY,
                        ScaleType.CENTER_CROP,
                        0
                    )
                }

                // A cover_tips value of 1 from the server shows the tip whatever the stored
                // first-time flag says.
                if (roomInfo.cover_tips == 1) {
                    showCoverTip()
                }

                if (!roomInfo.theme_background.isNullOrEmpty()) {
                    ConfigHolder.getConfig().loadImage(
                        b.audioIcon,
                        roomInfo.theme_background,
                        -1,
                        null,
                        0,
                        null,
                        ResourceIds.sdkc_shape_placeholder_rec_rad3,
                        CacheType.LOCAL2MEMORY,
                        ScaleType.CENTER_CROP
                    )
                }

            }

            statusInfo?.let { statusInfo ->
                if (statusInfo.is_lock != 1) {
                    b.toliveButton.isClickable = false
                    b.toliveButton.setBackgroundResource(R.drawable.shape_live_start_lock_bg)
                } else {
                    b.toliveButton.isClickable = true
                    b.toliveButton.setBackgroundResource(R.drawable.btn_circle_bg_selector)

                    // Defaults to true, so the tip appears until showCoverTip stores false under
                    // this same key.
                    val mode =
                        PrefsManager.getInstance().getStorage().getBoolean("first" + LiveStyle.AUDIO, true)
                    if (mode) {
                        showCoverTip()
                    }
                }
            } ?: b.toliveButton.setBackgroundResource(R.drawable.shape_live_start_lock_bg)
        }
    }


    override fun onAttachedToWindow() {
        super.onAttachedToWindow()

        binding?.let {
            ImageLoader.loadRgb565(it.audioIcon, R.drawable.live_audio_bg)
        }


        // The stored entry for the key is removed before a forever-observer is registered; such an
        // observer has no lifecycle, so onDetachedFromWindow must remove this same instance.
        LiveDataStore.getInstance().remove("change_room_bg")
        LiveDataStore.getInstance().getSingleEvent("change_room_bg").observeForever(coverListener)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()

        // The binding is not rebuilt on a later attach.
        binding = null
        mLveaction = null


        LiveDataStore.getInstance().getSingleEvent("change_room_bg").removeObserver(coverListener)
        LiveDataStore.getInstance().remove("change_room_bg")
    }

    /**
     * Expects the event payload to be an image URL String; any other type fails the cast.
     */
    private val coverListener = Observer<Any> {
        updateBackground(it as String)
    }

    private fun updateBackground(url: String) {

        binding?.let { b ->
            b.audioIcon?.let { ivAudio ->
                ConfigHolder.getConfig().loadImage(
                    ivAudio,
                    url,
                    -1,
                    null,
                    0,
                    null,
                    ResourceIds.sdkc_shape_placeholder_rec_rad3,
                    CacheType.LOCAL2MEMORY,
                    ScaleType.CENTER_CROP
                )
            }
        }


    }

    /**
     * Picks uniformly from roomname_selector: with three names, nextInt(3) gives index 0, 1 or 2.
     * Nothing happens without a config or with an empty list. The chosen text still passes through
     * the newline filter and the 30-character watcher.
     */
    fun randomPartyName() {
        startConfig?.let { config ->
            config.roomname_selector?.takeIf { it.isNotEmpty() }?.let { names ->
                val randomIndex = Random().nextInt(names.size)

                binding?.let {
                    it.nameEdit?.let { tvTitle ->
                        tvTitle.setText(names[randomIndex])
                        // Puts the cursor after the inserted name.
                        tvTitle.setSelection(names[randomIndex].length)
                    }
                }


            }


        }
    }

    fun rotate() {
        val rotate = AnimationUtils.loadAnimation(context, R.anim.rotate_anim)
        val lin = LinearInterpolator()
        // The linear interpolator makes the spin run at a constant speed.
        rotate.interpolator = lin
        binding?.let {
            it.randomButton?.startAnimation(rotate)
        }

    }

    /**
     * Returns the selected tag's id, or 0 when the binding or the selection is missing.
     */
    fun getSelTag():Int{
        binding?.let { b->
            b.selTagLayout?.selData?.let {
                return it.id
            }

        }
        return 0
    }

    /**
     * Undoes input that makes the name longer than 30 characters.
     */
    class TitleLengthWatcher(val binding: LiveAudioPrepareBinding, val view: LiveAudioPrepareView) :
        TextWatcher {
        private var selStart = 0
        private var selEnd = 0
        private var lastText: CharSequence? = null
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

        }

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            lastText = s
        }

        override fun afterTextChanged(s: Editable?) {
            selStart = binding.nameEdit.selectionStart
            selEnd = binding.nameEdit.selectionEnd
            // Typing a 31st character at the end gives selStart 31, so delete(30, 31) removes it.
            // Because edits made in afterTextChanged fire the watcher again, a long paste is cut
            // one character before the cursor at a time until the length is 30 or the cursor
            // reaches 0.
            if (lastText.toString().length > 30 && selStart > 0) {

                AppUtils.showToast(view.context.resources.getString(R.string.part_title_input_tips))
                s?.delete(selStart - 1, selEnd)
                binding.nameEdit.setText(s)
                s?.let {
                    // Moves the cursor to the end after setText resets it.
                    binding.nameEdit.setSelection(s.length)
                }
            }

        }
    }

    /**
     * Applies a cover picked elsewhere, only when liveType equals the audio style's type; other
     * types are ignored.
     */
    override fun changeLiveCover(url: String, coverStatus: Int, liveType: Int) {
        if (liveType == LiveStyle.AUDIO.type) {
            binding?.coverTipsLayout?.let {
                it.visibility = GONE
            }

            // Updating roomInfo makes later cover taps send the new URL and status; the cover
            // label text is not refreshed here.
            roomInfo?.let { roomInfo ->
                roomInfo.cover = url
                roomInfo.cover_audit_statue = coverStatus
            }

            binding?.toliveCover?.let { toliveCover ->
                ConfigHolder.getConfig().loadRoundedImage(
                    toliveCover,
                    url,
                    ScreenAdapter.widthPx(10f),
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

    private fun onCoverTipClick() {
        roomInfo?.let { roomInfo ->
            mLveaction?.onCoverSelected(
                roomInfo.cover,
                roomInfo.cover_audit_statue,
                LiveStyle.AUDIO
            )
        }
    }

    /**
     * Always returns the inserted text with "\n" removed, so pasting "a\nb" inserts "ab". Because
     * the result is never null, it replaces the insertion even when nothing is removed.
     */
    private fun filterNewlines(
        source: CharSequence, // 要替换的新源文本
        start: Int,         // 开始替换的索引
        end: Int,           // 结束替换的索引
        dest: Spanned,      // 当前的Spanned 对象
        dstart: Int,        // 开始编辑的索引，dest 中结束替换后剩余文本的起始位置。
        dend: Int           // 结束编辑的索引，dest 中用于替换的结束位置。
    ): CharSequence {
        // 检查并移除输入文本中的\n字符
        return source.toString().replace("\n", "")
    }

    /**
     * Stores false under the first-time key read by initLiveData before showing the tip, so that
     * check does not show it again.
     */
    private fun showCoverTip() {
        PrefsManager
            .getInstance()
            .getStorage()
            .putBoolean("first" + LiveStyle.AUDIO, false)

        binding?.let { b ->
            b.coverTipsLayout?.let { coverTipsLayout ->
                coverTipsLayout.visibility = VISIBLE
                coverTipsLayout.setOnClickListener {
                    onCoverTipClick()
                }
            }
        }
    }
}
