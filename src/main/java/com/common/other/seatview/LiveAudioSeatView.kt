/*
 * Shows one seat of an audio live room, either as an empty or locked placeholder or as the seated
 * user's avatar, headwear, name, flag, gift count and mute animation. refreshSeatView is the entry
 * point: it stores the seat and picks the background from the room mode. Only in audio style does
 * it go on to update the local speakerphone through checkAudioState and fill the views through
 * refreshView. audioState and lastLiveState keep the local user's last applied audio and live
 * state, so the speaker is reset only when one of them changes. setEmptySeat puts both back to -1
 * and 0.
 */
package com.common.other.seatview

import android.animation.Animator
import android.content.Context
import android.graphics.Color
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat

import com.airbnb.lottie.LottieAnimationView
import com.common.other.view.HeaderView

import app.room.RoomUserHolder
import app.ui.binding.LiveAudioSeatViewLayoutBinding
import app.util.ImageLoader

import yx.glo.pala.R
import yx.glo.pala.component.common.ScreenAdapter
import yx.glo.pala.component.vlive.LiveRoomManager
import yx.glo.pala.data.bean.RoomUserInfo
import yx.glo.pala.thirds.rtc.avchat.helper.RtcCallManager

open class LiveAudioSeatView : BaseSeatView {
    var rootBg: ConstraintLayout? = null

    private var contentView: View? = null
    private var avatarView: ImageView? = null

    // 闭麦动画
    private var micAnimationView: LottieAnimationView? = null
    /**
     * Created on the first muted playback and then kept, so the listener that hides the animation
     * on end or cancel is added to the view only once.
     */
    private var micHideListener: AnimatorHideListener? = null

    // 头饰
    private var headerView: HeaderView? = null
    private var giftLayout: LinearLayout? = null
    private var giftNumText: TextView? = null

    // 麦位静音图片
    private var micDisImage: ImageView? = null
    private var infoView: View? = null

    private var seatNumText: TextView? = null
    private var userNameText: TextView? = null
    private var areaImage: ImageView? = null

    // 用户静麦状态
    private var audioState = -1
    /**
     * Paired with audioState as the values last applied to the speaker; checkAudioState compares
     * against both.
     */
    var lastLiveState = 0
    var liveAudioSeatViewLayoutBinding: LiveAudioSeatViewLayoutBinding? = null

    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(
        context: Context,
        attrs: AttributeSet?,
        defStyleAttr: Int
    ) : super(context, attrs, defStyleAttr) {
        // All view fields are filled here. If this did not run, every later call on them would be
        // skipped because each is null.
        bindViews()
    }

    private fun bindViews() {
        // Passing true attaches the inflated layout directly under this view.
        liveAudioSeatViewLayoutBinding = LiveAudioSeatViewLayoutBinding.inflate(LayoutInflater.from(context), this, true)
        liveAudioSeatViewLayoutBinding?.let {
            rootBg = it.container
            contentView = it.audioLayout
            // Child views are looked up by id inside audioLayout. A missing id leaves that field
            // null, and its updates are then silently skipped.
            contentView?.let { temp ->
                micAnimationView = temp.findViewById(R.id.audio_seat_mic_dis_lot)
                avatarView = temp.findViewById(R.id.iv_audio_app_face)
                headerView = temp.findViewById(R.id.header_view)
                giftLayout = temp.findViewById(R.id.audio_gift_layout)
                giftNumText = temp.findViewById(R.id.audio_gift_num)
                micDisImage = temp.findViewById(R.id.audio_mic_dis)
                infoView = temp.findViewById(R.id.audio_seat_info_view)
                seatNumText = temp.findViewById(R.id.audio_iv_seat_num)
                userNameText = temp.findViewById(R.id.audio_user_name)
                areaImage = temp.findViewById(R.id.audio_iv_area)
            }
        }
    }

    /**
     * Acts only for the local user, and only when audio or livestate differs from the cached pair.
     * For example, audio 1 with livestate 0 turns the speaker on, and the same values on the next
     * call do nothing. Audio 1 with any other livestate turns it off, and audio 0 or below turns
     * it off.
     */
    fun checkAudioState(userInfo: RoomUserInfo) {
        //本地用户的音频状态或直播状态变化时，重新设置扬声器
        if (!isRemoteUser(userInfo.uid) && (audioState != userInfo.audio || lastLiveState != userInfo.livestate)) {
            lastLiveState = userInfo.livestate
            audioState = userInfo.audio
            if (userInfo.audio > 0) {
                val isSpeakerEnabled = userInfo.livestate == 0
                RtcCallManager.getInstance()
                    .setSpeakerphone(LiveRoomManager.getInstance().getRtcType(), isSpeakerEnabled)
            } else {
                RtcCallManager.getInstance()
                    .setSpeakerphone(LiveRoomManager.getInstance().getRtcType(), false)
            }
        }
    }


    //清空座位上的数据
    override fun clearSeatView() {
        // The seat is reset with the current mSeatInfo before the animation is stopped, hidden and
        // the headwear released.
        super.clearSeatView()
        setEmptySeat(mSeatInfo)
        audioState = -1
        lastLiveState = 0
        micAnimationView?.cancelAnimation()
        micAnimationView?.clearAnimation()
        micAnimationView?.visibility = View.GONE
        headerView?.release()
    }

    /**
     * Returns the headwear view while it is visible and the avatar otherwise.
     */
    override fun getHeadView(): View? {
        return if (headerView?.visibility == View.VISIBLE) {
            headerView
        } else avatarView
    }

    override fun onAudieStateChange(muted: Boolean) {
        audioMuted = muted
        // Callers pass audio > 0. When the argument is true, the mic-disabled image is hidden and
        // the animation shown; when false, the image is shown and the animation hidden.
        micDisImage?.visibility = if (audioMuted) View.GONE else View.VISIBLE
        //闭麦状态播放动画，否则取消动画
        if (audioMuted) {
            micAnimationView?.let {
                // The animation starts only if it is not already running, so repeated refreshes
                // don't restart it. The hide listener is attached only once.
                if (!it.isAnimating) {
                    it.playAnimation()
                    it.visibility = View.VISIBLE
                    if (micHideListener == null) {
                        micHideListener = AnimatorHideListener(it).also { l -> it.addAnimatorListener(l) }
                    }
                }
            }
        } else {
            micAnimationView?.cancelAnimation()
            micAnimationView?.visibility = View.GONE
        }
    }


    /**
     * 页面刷新
     *
     * @param seatInfo  座位用户数据
     * @param seatSize  座位数
     */
    @Synchronized
    override fun refreshSeatView(seatInfo: RoomUserHolder, seatSize: Int) {
        // Stored before any early return, so clearSeatView and showAudioMicAnimation always see
        // the latest seat.
        mSeatInfo = seatInfo
        if (seatInfo.user == null || TextUtils.isEmpty(seatInfo.user!!.uid)) {
            //无数据
            setEmptySeat(seatInfo)
            return
        }
        showSeatTextNum(seatNumText, seatInfo)
        // A muted room gets part_seat_bg whatever the style. Otherwise audio style gets no
        // background and other styles get part_seat_bg_img.
        if (LiveRoomManager.getInstance().isMuted()) {
            rootBg?.setBackgroundResource(R.drawable.part_seat_bg)
        } else if (LiveRoomManager.getInstance().isAudioStyle()){
            rootBg?.setBackgroundResource(0)
        } else {
            rootBg?.setBackgroundResource(R.drawable.part_seat_bg_img)
        }
        // Outside audio style, only the seat number and background are updated; user views and the
        // speaker are left as they were.
        if (!LiveRoomManager.getInstance().isAudioStyle()) {
            return
        }
        // On a change for the local user with open mic, the speaker is set here and again in
        // refreshView.
        checkAudioState(seatInfo.user!!)
        refreshView(seatInfo)
    }


    /**
     * seatInfo数据不为空时刷新页面
     *
     * @param seatInfo 座位用户数据
     */
    fun refreshView(seatInfo: RoomUserHolder) {
        // refreshView is public, so it checks the user and uid again rather than relying on
        // refreshSeatView's check.
        val seatUser: RoomUserInfo = seatInfo.user ?: run {
            setEmptySeat(seatInfo)
            return
        }
        if (TextUtils.isEmpty(seatUser.uid)) {
            setEmptySeat(seatInfo)
            return
        }

        showView(giftLayout)
        showView(contentView)
        showView(userNameText)
        showView(areaImage)

        userNameText?.apply {
            text = "" + seatUser.nickname
        }
        // nick_color must be a form Color.parseColor accepts, such as #RRGGBB, or it throws. When
        // the value is empty, the previous text color is kept.
        if (!TextUtils.isEmpty(seatUser.nick_color)) {
            userNameText?.apply {
                setTextColor(Color.parseColor(seatUser.nick_color))
            }
        }
        if (TextUtils.isEmpty(seatUser.heartbeat)) {
            giftNumText?.apply {
                text = "0"
            }
        } else {
            giftNumText?.apply {
                text = "" + seatUser.heartbeat
            }
        }

        // When flag is empty, areaImage keeps whatever image it already shows.
        if (!TextUtils.isEmpty(seatUser.flag)) {
            ImageLoader.loadDefaultPlaceholder(areaImage, seatUser.flag)
        }

        // Clears the old image so a reused seat does not show the previous face while the new one
        // loads.
        avatarView?.setImageResource(0)
        // sex 1 picks one ring and animation; every other value, including 0, picks the other.
        if (seatUser.sex == 1) {
            avatarView?.setBackgroundResource(R.drawable.shape_oval_33c5f4_1)
            micAnimationView?.setAnimation(R.raw.part_mic_dis_boy_lot)
        } else {
            avatarView?.setBackgroundResource(R.drawable.shape_oval_c742ff_1)
            micAnimationView?.setAnimation(R.raw.part_mic_dis_girl_lot)
        }
        // The 2px scaled padding lets the oval background show around the loaded circle image.
        avatarView?.setPadding(
            ScreenAdapter.widthPx(2f),
            ScreenAdapter.widthPx(2f),
            ScreenAdapter.widthPx(2f),
            ScreenAdapter.widthPx(2f)
        )
        headerView?.showHeadHonor(seatUser.appface,"" + seatUser.head_honor_id)
        ImageLoader.loadCircle(avatarView, seatUser.appface)
        onAudieStateChange(seatUser.audio > 0)
        // 本地用户开麦时，按直播状态设置扬声器
        if (!isRemoteUser(seatUser.uid) && seatUser.audio > 0) {
            val isSpeakerEnabled = seatUser.livestate == 0
            RtcCallManager.getInstance()
                .setSpeakerphone(LiveRoomManager.getInstance().getRtcType(), isSpeakerEnabled)
        }
    }

    /**
     * 空位模式
     */
    open fun setEmptySeat(seatInfo: RoomUserHolder?) {
        // Resetting the cache makes the next occupied refresh of the local user apply the speaker
        // again.
        audioState = -1
        lastLiveState = 0
        showSeatTextNum(seatNumText, seatInfo)
        avatarView?.setBackgroundResource(R.color.transparent)
        avatarView?.setPadding(0, 0, 0, 0)
        goneView(giftLayout)
        goneView(micDisImage)
        goneView(micAnimationView)
        goneView(userNameText)
        goneView(areaImage)
        goneView(headerView)
        headerView?.release()

        showView(contentView)
        micAnimationView?.cancelAnimation()
        // With no seat or no user, the avatar image is left unchanged. islock 1 shows the lock
        // icon, and any other value shows the empty-seat icon.
        if (seatInfo != null && seatInfo.user != null) {
            if (seatInfo.user!!.islock == 1) {
                avatarView?.setImageResource(R.drawable.seat_lock)
            } else {
                avatarView?.setImageResource(R.drawable.party_audio_empty_seat)
            }
        }
    }

    /**
     * 显示动画 根据状态显示动画
     */
    override fun showAudioMicAnimation() {
        if (micAnimationView == null) {
            return
        } else {
            // With no stored seat or user, the whole seat is cleared instead of animated.
            if (mSeatInfo == null || seatInfo.user == null) {
                clearSeatView()
                return
            }
        }
        onAudieStateChange(seatInfo.user!!.audio > 0)
        // With audio 0 or less the animation is stopped and hidden. Otherwise it is started only
        // if not already running, so repeated calls do not restart it.
        if (seatInfo.user!!.audio <= 0) {
            micAnimationView?.cancelAnimation()
            goneView(micAnimationView)
        } else {
            if (!micAnimationView!!.isAnimating) {
                micAnimationView?.playAnimation()
            }
        }
    }

    //sex 0无 1男  2女
    fun showSeatTextNum(view: TextView?, seatInfo: RoomUserHolder?) {
        if (seatInfo == null || view == null) {
            return
        }
        // The seat index is shown minus one; for example, index 1 displays "0".
        view.text = "" + (seatInfo.index - 1)
        // No user or sex 0 gets the neutral background, and sex 1 gets one color. Any other value,
        // including 2, gets the other color.
        when {
            seatInfo.user == null -> {
                view.background =
                    ContextCompat.getDrawable(context, R.drawable.shape_rect_corners_3_apha_99)
            }
            seatInfo.user!!.sex == 0 -> {
                view.background =
                    ContextCompat.getDrawable(context, R.drawable.shape_rect_corners_3_apha_99)
            }

            seatInfo.user!!.sex == 1 -> {
                view.background =
                    ContextCompat.getDrawable(context, R.drawable.shape_rect_corners_3_apha_59_4498ff)
            }
            else -> {
                view.background =
                    ContextCompat.getDrawable(context, R.drawable.shape_rect_corners_3_apha_59_ff58ba)
            }
        }
    }

    /**
     * Hides the animation view whenever the animation ends or is cancelled; start and repeat do
     * nothing.
     */
    internal class AnimatorHideListener(private val view: LottieAnimationView) :
        Animator.AnimatorListener {
        override fun onAnimationStart(animation: Animator) {}
        override fun onAnimationEnd(animation: Animator) {
            view.visibility = View.GONE
        }

        override fun onAnimationCancel(animation: Animator) {
            view.visibility = View.GONE
        }

        override fun onAnimationRepeat(animation: Animator) {}
    }
}
