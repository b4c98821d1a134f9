/*
 * Builds the top bar of a live room: it inflates LiveAudioTopBinding into itself at construction,
 * then exposes setters that the room screen calls to fill in the host's avatar, the room title,
 * scores, the online count, the top-three faces, honor banners and the queued mic users. Queued
 * users are collected in mTopUsers through clearTopOnlineUser and addTopUser. They reach the
 * horizontal list only when setUpNewOnlineData runs, and that call skips the refresh when a key
 * built from the users' fields has not changed. Room mode and state are read from the
 * LiveRoomManager singleton, taps go to roomFragmentProxy.showTip, and announcements are fetched
 * through LiveMicApi and shown as a drop-down popup.
 */
package com.common.other.vlive

import android.annotation.SuppressLint
import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.annotation.DrawableRes
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.common.other.view.AutoMarqueeTextView
import com.common.other.view.CustomScollTextView
import com.common.other.view.TimerScollView
import sdk.SdkConfig
import prefs.PrefsManager
import app.ui.binding.LiveAudioTopBinding
import app.model.ImageLoader
import app.time.TimeUtils
import room.view.RequestCallback2
import room.view.RoomView
import app.util.ImageLoader as ImageUtils
import yx.glo.pala.R
import yx.glo.pala.component.vlive.LiveMicApi
import yx.glo.pala.component.vlive.LiveRoomManager
import yx.glo.pala.component.vlive.room.view.AnnouncementPopup
import yx.glo.pala.component.vlive.room.view.constants.RoomMsgType
import yx.glo.pala.component.vlive.seat.adapter.top.LiveTopListAdapter
import yx.glo.pala.component.vlive.ui.live.view.LiveStyle
import yx.glo.pala.customview.view.scrollview.SmoothLinearLayoutManager
import yx.glo.pala.data.bean.RoomUserInfo
import yx.glo.pala.data.bean.UserLoginInfo
import yx.glo.pala.data.bean.http.chatroom.ChatRoomUserInfoResponse
import yx.glo.pala.data.bean.http.chatroom.LiveRoomAnnounceContent
import yx.glo.pala.thirds.rtc.avchat.helper.RtcCallManager
import java.util.Vector

/**
 * All three constructors call initView, so the binding, list, layout manager and adapter fields
 * are set before any setter can run; property initializers run before each constructor body.
 */
class LiveTopLayout : FrameLayout {
    /**
     * Public and lateinit; the nested AnnouncementCallback reaches topAdv through it.
     */
    lateinit var audioViewBinding: LiveAudioTopBinding

    // 自定义布局
    private var timerScrollView: TimerScollView? = null

    // 上麦调度条
    private lateinit var hostUpView: AutoMarqueeTextView
    /**
     * The RecyclerView that shows the queued users, taken from the binding's audioTopUser.
     */
    private lateinit var mAuthListView: RecyclerView
    /**
     * Backing store for the queue shown in the list, edited from outside through addTopUser and
     * clearTopOnlineUser; edits appear on screen only after setUpNewOnlineData copies it into the
     * adapter.
     */
    val mTopUsers: Vector<RoomUserInfo> = Vector()

    /**
     * Receives a new Vector copy of mTopUsers on each refresh, so later edits to mTopUsers do not
     * change the data the adapter holds.
     */
    private lateinit var mOnlineTopAdapter: LiveTopListAdapter

    /**
     * Horizontal and stacked from the end, and scrolled to position 0 after every data refresh.
     */
    private lateinit var linearLayoutManager: SmoothLinearLayoutManager

    /**
     * Every use is a safe call, so taps and announcement system messages are dropped while this is
     * null.
     */
    var roomFragmentProxy: RoomView? = null

    /**
     * Holds only the popup opened by setUpTopRoomAdv, so that a popup still showing can be
     * dismissed before a new one opens, and so that the delayed close can find it.
     */
    var anouncementPopWindow: AnnouncementPopup? = null

    /**
     * A start value of -1 makes the host's first checkAudioState apply the speaker setting, unless
     * the host's audio value is itself -1.
     */
    var lastAudioState: Int = -1

    constructor(context: Context) : super(context) {
        initView()
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initView()
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        initView()
    }

    /**
     * Starts equal to the key that buildOnlineUsersKey returns for an empty queue, so a
     * setUpNewOnlineData call before any user is added leaves the adapter's initial data alone.
     */
    private var lastOnlineKey: String = ""

    /**
     * Handles taps on the announcement entry: on success it stores the switch value in the room
     * base info and opens a popup below topAdv. Null data and failures do nothing, and this popup
     * is not kept in anouncementPopWindow.
     */
    class AnnouncementCallback(private val layout: LiveTopLayout) : RequestCallback2<LiveRoomAnnounceContent> {
        override fun onSuccess(data: LiveRoomAnnounceContent?) {
            data ?: return
            LiveRoomManager.getInstance().getRoomBaseInfo().announcement_switch = data.`switch`
            val announcementPopWindow = AnnouncementPopup(layout.context, data, null)
            announcementPopWindow.showAsDropDown(layout.audioViewBinding.topAdv)
        }

        override fun onFailed(msg: String?) {
        }
    }

    /**
     * Joins five fields of each user in queue order. For example, uid 7, face "a", honor 3, sex 1
     * and score "1k" give "7|a|3|1|1k;". The same users in a different order give a different key,
     * and an empty queue gives "".
     */
    private fun buildOnlineUsersKey(): String {
        if (mTopUsers.isEmpty()) return ""
        val sb = StringBuilder()
        for (i in mTopUsers) {
            sb.append(i.uid)
                .append('|')
                .append(i.appface)
                .append('|')
                .append(i.head_honor_id)
                .append('|')
                .append(i.sex)
                .append('|')
                .append(i.user_score_format)
                .append(';')
        }
        return sb.toString()
    }

    /**
     * 添加队首上麦信息
     */
    fun addTopUser(onlineUserInfo: RoomUserInfo?) {
        // Null is ignored and duplicates are not checked, so adding the same user twice shows two
        // rows.
        onlineUserInfo?.let {
            mTopUsers.add(it)
        }
    }

    /**
     * Acts only when the logged-in uid, as a string, equals the host uid and the host's audio
     * value differs from the last one applied. Audio 1 with livestate 0 turns the speaker on,
     * audio 1 with livestate 2 turns it off, and audio 0 turns it off.
     */
    fun checkAudioState(masterInfo: RoomUserInfo?) {
        masterInfo ?: return
        val micBoolean =
            (UserLoginInfo.getInstance().uid.toString()) == masterInfo.uid
        if (micBoolean && lastAudioState != masterInfo.audio) {
            lastAudioState = masterInfo.audio
            if (masterInfo.audio > 0) {

                RtcCallManager.getInstance().setSpeakerphone(
                    LiveRoomManager.getInstance().getRtcType(),
                    masterInfo.livestate == 0
                )
            } else {

                RtcCallManager.getInstance().setSpeakerphone(
                    LiveRoomManager.getInstance().getRtcType(),
                    false
                )
            }
        }
    }

    /**
     * 清除上麦队列
     */
    fun clearTopOnlineUser() {
        // Empties only the backing list; the rows on screen stay until setUpNewOnlineData runs.
        mTopUsers.clear()
    }

    /**
     * 初始化播放状态
     */
    fun clearTopStatus() {
        // Does nothing until setUpGiftUpTime has created timerScrollView.
        timerScrollView?.clearTopStatus()
    }

    /**
     * 获取主播头像
     */
    fun getMasterFaceView(): View {
        return audioViewBinding.masterFaceView
    }

    /**
     * 初始化视图
     */
    fun initView() {
        // Passing attachToRoot true adds the inflated views as children of this layout.
        audioViewBinding = LiveAudioTopBinding.inflate(
            LayoutInflater.from(context), this, true
        )
        mAuthListView = audioViewBinding.audioTopUser
        linearLayoutManager = SmoothLinearLayoutManager(context)
        mOnlineTopAdapter = LiveTopListAdapter(0, null)
        linearLayoutManager.setOrientation(RecyclerView.HORIZONTAL)
        linearLayoutManager.stackFromEnd = true
        mAuthListView.layoutManager = linearLayoutManager
        mAuthListView.setHasFixedSize(true)
        // The size check skips a position beyond the adapter's current data, such as a tap handled
        // after the data shrank.
        mOnlineTopAdapter.setOnItemClickListener { adapter: BaseQuickAdapter<*, *>, view: View?, position: Int ->
            if (adapter.data.size > position) {
                val cItem: RoomUserInfo? = (adapter as LiveTopListAdapter).data[position]
                cItem?.let {
                    try {
                        // The try block swallows any exception from the mode check or the config
                        // write, so showTip is still reached.
                        if (LiveRoomManager.getInstance().isVideoStyle()) {
                            SdkConfig.getInstance().fileCount = 5
                        }
                    } catch (e: java.lang.Exception) {
                    }
                    roomFragmentProxy?.showTip(it.uid)
                }

            }
        }
        mAuthListView.adapter = mOnlineTopAdapter

        // 用户点击
        audioViewBinding.masterFaceView.setOnClickListener(OnClickListener {
            try {
                // PK state is checked first, so a PK room that is also in video-live style gets
                // the PK value.
                if (LiveRoomManager.getInstance().isPkState()) {
                    SdkConfig.getInstance().fileCount = 8
                } else if (LiveRoomManager.getInstance().isVideoLiveStyle()) {
                    SdkConfig.getInstance().fileCount = 6
                }
            } catch (e: java.lang.Exception) {
            }

            // Opens the tip for the uid that getOrCreateSelfUser returns.
            roomFragmentProxy?.showTip(LiveRoomManager.getInstance().getOrCreateSelfUser().uid)
            return@OnClickListener
        })

        // 公告消息
        audioViewBinding.topAdv.setOnClickListener(OnClickListener {
            // 刷新公告数据
            LiveMicApi.fetchAnnouncements(AnnouncementCallback(this))
        })
    }

    /**
     * 设置房间魅力和热度显示层
     */
    fun onChangeTopLayout(type: LiveStyle) {
        // 仅视频直播显示房间魅力
        if (type === LiveStyle.VIDEO_LIVE) {
            // The charm layout is visible only for VIDEO_LIVE; VIDEO hides it like every other
            // style.
            showLiveHouseScore(View.VISIBLE)
        } else {
            showLiveHouseScore(View.GONE)
        }

        // Styles other than AUDIO, VIDEO_LIVE and VIDEO reset the host area through
        // setUpMasterInfo(null), which also empties the queue and the title.
        when (type) {
            LiveStyle.AUDIO -> {
                audioViewBinding.audioHeartScore.visibility = VISIBLE
                audioViewBinding.ivMicStatus.visibility = VISIBLE
            }

            LiveStyle.VIDEO_LIVE, LiveStyle.VIDEO -> {
                audioViewBinding.audioHeartScore.visibility = GONE
                audioViewBinding.ivMicStatus.visibility = GONE
            }

            else -> {
                setUpMasterInfo(null)
            }
        }
    }

    /**
     * 设置打赏主播信息
     */
    fun setCallBeanShow(tips: String) {
        // Only an exact empty string hides the layout; whitespace such as " " is shown as text.
        val isEmpty = tips == ""
        if (isEmpty) {
            audioViewBinding.liveCalledLayout.visibility = GONE
        } else {
            audioViewBinding.liveCalledLayout.visibility = VISIBLE
            audioViewBinding.liveCalledBean.setText(tips)
        }
    }

    /**
     * 设置房间名称
     */
    fun setTopRoomName(roomName: String) {
        audioViewBinding.tvRoomTitle.setText(roomName)
    }

    /**
     * 设置上麦跑马灯
     */
    fun setUpGiftUpTime(isInit: Boolean, countTime: Long) {
        // hostUpView is assigned before the negative check, so it is set even when the call
        // returns early. The timer view is created once and reused, which lets clearTopStatus
        // reach it.
        hostUpView = audioViewBinding.hostUpLayout
        if (countTime < 0) {
            return
        }
        if (null == timerScrollView) {
            timerScrollView = TimerScollView(context)
        }
        timerScrollView?.setUpGiftUpTime(countTime)
        hostUpView.addFlipView(timerScrollView)
        hostUpView.setVisibility(View.VISIBLE)
    }

    /**
     * 设置用户荣誉等级
     */
    fun setUpHonorRank(userRanks: List<ChatRoomUserInfoResponse.TagBanner>?) {
        // A null or empty list leaves the banner strip as it was instead of hiding it.
        if (userRanks != null && userRanks.isNotEmpty()) {
            audioViewBinding.userRank.setVisibility((if (userRanks != null && userRanks.isNotEmpty()) VISIBLE else GONE))
            audioViewBinding.userRank.setData(userRanks)
        }
    }

    /**
     * 设置主播粉丝数
     */
    @SuppressLint("SetTextI18n")
    fun setUpMasterFansScore(fansScore: String?) {
        // Written only in video-live style; in other styles the text keeps its previous value.
        if (LiveRoomManager.getInstance().isVideoLiveStyle()) {
            audioViewBinding.masterJqnumber.setText(fansScore)
        }
    }

    /**
     * 设置主播信息
     * 头像 名字
     */
    fun setUpMasterInfo(masterInfo: RoomUserInfo?) {
        // A null host resets the title, the score, the timer strip and the queue, and hides the
        // mic and heart icons.
        if (masterInfo == null) {
            audioViewBinding.tvRoomTitle.setText("")
            setUpMasterScore("")
            clearTopStatus()
            clearTopOnlineUser()
            audioViewBinding.ivMicStatus.visibility = GONE
            audioViewBinding.audioHeartScore.visibility = GONE
            return
        }
        // An empty face URL skips loading, so the previous avatar stays.
        if (!TextUtils.isEmpty(masterInfo.appface)) {
            ImageUtils.loadCircle(
                audioViewBinding.masterFace, masterInfo.appface
            )
        }
        val mHeadView = audioViewBinding.headerView
        if (mHeadView != null) {
            mHeadView.honorPrivileged = true
            mHeadView.showHeadHonor(masterInfo.appface, masterInfo.head_honor_id.toString())
        }

        val roomInfo = LiveRoomManager.getInstance().getRoomBaseInfo()
        // Video-live style titles the bar with the host nickname; otherwise it uses the room name
        // only when that name is non-empty, and the title is left untouched in every other case.
        if (LiveRoomManager.getInstance().isVideoLiveStyle()) {
            audioViewBinding.tvRoomTitle.setText(masterInfo.nickname)
        } else if (roomInfo != null) {
            roomInfo.roomname?.let {
                if (it.length > 0) {
                    audioViewBinding.tvRoomTitle.setText(it)
                }
            }
        }

        // Sex 1 selects the boy animation; any other value selects the girl animation.
        audioViewBinding.micLot.setAnimation(if (masterInfo.sex == 1) R.raw.part_mic_dis_boy_lot else R.raw.part_mic_dis_girl_lot)

        // The animation is set up here, and showAudioVolumeIndication starts playback; outside
        // audio style it is stopped and hidden.
        if (LiveRoomManager.getInstance().isAudioStyle()) {
            audioViewBinding.micLot.visibility = VISIBLE
        } else {
            audioViewBinding.micLot.cancelAnimation()
            audioViewBinding.micLot.visibility = GONE
        }
    }

    /**
     * 设置主播热度
     */
    @SuppressLint("SetTextI18n")
    fun setUpMasterScore(scoreFormat: String?) {
        audioViewBinding.tvMasterScore.setText(scoreFormat)
    }

    /**
     * 刷新在线用户列表
     */
    fun setUpNewOnlineData() {
        // Rebinding and scrolling happen only when the key changed, so repeated calls with the
        // same users cost one string build.
        val key = buildOnlineUsersKey()
        if (key == lastOnlineKey) return
        lastOnlineKey = key
        mOnlineTopAdapter.setNewData(Vector(mTopUsers))
        linearLayoutManager.scrollToPosition(0)
    }

    /**
     * 设置在线人数
     */
    fun setUpOnlineNum(onlineNum: String) {
        audioViewBinding.tvOnlineNum.setText(onlineNum)
    }

    /**
     * 设置用户前三头像
     */
    fun setUpTopRankInfo(userFaces: List<String>?) {
        // Used as both placeholder and error image. Slots beyond the list size keep their earlier
        // image: with two faces, ivUser3 is unchanged.
        @DrawableRes val drawable: Int = R.drawable.img_user_cir_replace
        if (userFaces != null) {
            if (!userFaces.isEmpty()) ImageLoader().loadUrlAdvanced(audioViewBinding.ivUser1, userFaces[0], null, drawable, drawable)
            if (userFaces.size > 1) {
                ImageLoader().loadUrlAdvanced(
                    audioViewBinding.ivUser2,
                    userFaces[1],
                    null,
                    drawable,
                    drawable
                )
            }
            if (userFaces.size > 2) {
                ImageLoader().loadUrlAdvanced(
                    audioViewBinding.ivUser3,
                    userFaces[2],
                    null,
                    drawable,
                    drawable
                )
            }
        }
    }

    /**
     * 设置房间公告
     */
    fun setUpTopRoomAdv(isInit: Boolean) {
        // A value of 1 shows the announcement entry, and the fetch runs only when isInit is also
        // true.
        val roomAdv = LiveRoomManager.getInstance().getRoomBaseInfo().have_announcement

        audioViewBinding.topAdv.visibility = if (roomAdv == 1) VISIBLE else GONE
        // 刷新公告数据
        if (roomAdv == 1 && isInit) {
            LiveMicApi.fetchAnnouncements(object : RequestCallback2<LiveRoomAnnounceContent?> {
                override fun onSuccess(data: LiveRoomAnnounceContent?) {
                    // The response can arrive after the view has left the window, and it is
                    // ignored then.
                    if (!isAttachedToWindow || data == null) return
                    // The switch is stored and the system message is posted on every successful
                    // fetch; the popup below is limited.
                    LiveRoomManager.getInstance().getRoomBaseInfo().announcement_switch =
                        data.`switch`
                    // 公告消息
                    roomFragmentProxy?.showSystemMsg(
                        RoomMsgType.System,
                        "",
                        data.title,
                        data.content
                    )
                    // 显示公告
                    if (!TimeUtils.isSameDay(
                            PrefsManager.getInstance().getUserPrefs(UserLoginInfo.getInstance().uid.toString())
                                .getLong(LiveRoomManager.getInstance().getRoomId(), 0),
                            System.currentTimeMillis()
                        ) && !LiveRoomManager.getInstance().isSelfHost()
                    ) {
                        // 记录本房间公告的弹出时间
                        PrefsManager.getInstance()
                            .getUserPrefs(UserLoginInfo.getInstance().uid.toString()).putLong(
                                LiveRoomManager.getInstance().getRoomId(),
                                System.currentTimeMillis()
                            )
                        // Reached only when this room's saved time, read under the user's prefs
                        // with a default of 0, is not on today's date and the user is not the
                        // host. The time is saved first, so a second fetch on the same day posts
                        // only the system message. A popup that is still showing is dismissed
                        // before the reference is replaced.
                        anouncementPopWindow?.let {
                            if (it.isShowing) it
                            else {
                                null
                            }
                        }?.dismiss()
                        anouncementPopWindow = AnnouncementPopup(context, data, null)
                        anouncementPopWindow?.showAsDropDown(audioViewBinding.root)
                        // After 3000 ms this closes whatever anouncementPopWindow refers to at
                        // that moment.
                        audioViewBinding.topAdv.postDelayed({ dismissAnnouncementPopup() }, 3000)
                    }
                }

                override fun onFailed(msg: String?) {
                }

                // Reads the field when it runs, not the popup created in this callback.
                private fun dismissAnnouncementPopup() {
                    anouncementPopWindow?.dismiss()
                }
            })
        }
    }

    /**
     * Only delegates to FrameLayout.
     */
    override fun setVisibility(visibility: Int) {
        super.setVisibility(visibility)
    }

    /**
     * 显示音量状态
     */
    fun showAudioVolumeIndication() {
        // Runs only in audio style and only while ivMicStatus is GONE, which
        // updateTopMasterSeatInfo sets when the host's audio is above 0. handler is null while the
        // view is detached, so nothing plays then.
        if (LiveRoomManager.getInstance().isAudioStyle()) {
            if (audioViewBinding.ivMicStatus.visibility != GONE) return
            handler?.post(Runnable {
                audioViewBinding.micLot.playAnimation()
            })
        }
    }

    fun showLiveFollowBtn(isVisible: Int) {
        // Takes a View visibility constant such as VISIBLE or GONE.
        audioViewBinding.ivFollow.visibility = isVisible
    }

    /**
     * 显示房间魅值
     */

    fun showLiveHouseScore(isVisible: Int) {
        audioViewBinding.liveCharmLayout.visibility = isVisible
    }

    /**
     * 有没有等待审核消息
     */
    fun showUserApplyTip(boolean: Boolean) {
        audioViewBinding.ivApplyPoint.visibility = if (boolean) VISIBLE else GONE
    }

    /**
     * 刷新头顶的队列状态
     */
    fun updateTopMasterSeatInfo(masterInfo: RoomUserInfo?) {
        // checkAudioState handles a null host itself, so it runs before the null return. The view
        // updates are posted to tvHeat's queue, and a null heartbeat leaves the old text in place.
        checkAudioState(masterInfo)
        masterInfo ?: return
        audioViewBinding.tvHeat.post(Runnable {
            masterInfo.heartbeat?.let {
                audioViewBinding.tvHeat.setText(it.toString())
            }
            if (masterInfo.audio > 0) {
                audioViewBinding.ivMicStatus.visibility = GONE
            } else {
                audioViewBinding.ivMicStatus.visibility = View.VISIBLE
            }
        })
    }
}

/**
 * Shows the banners in turn, one scrolling text each, in place of what the strip showed before.
 */
private fun AutoMarqueeTextView.setData(banners: List<ChatRoomUserInfoResponse.TagBanner>) {
    // Stops and clears the strip first, so banners from an earlier call never remain next to the
    // new ones.
    stopFlipping()
    removeAllViews()
    for (banner in banners) {
        val bannerView = CustomScollTextView(context)
        bannerView.setData(banner)
        addFlipView(bannerView)
    }
}
