/*
 * Shows up to four live rooms from LivePickViewModel as seats. It joins each room's RTC channel on
 * its own connection and shows the host's remote video in that seat. A seat index ties everything
 * together: initView fills fifteen view lists in seat order, and the picks observer uses that same
 * index into those lists and into livePicks. The observer records a host uid in onUserJoined,
 * which muteRemote and onUserOffline then use, and it shows an offline overlay when that uid
 * leaves. No RtcConnection is kept; each join, leave and mute builds a new one from the pick's
 * channel name and local uid.
 */
package yx.glo.pala.component.find.live

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope

import app.util.Logger2
import app.util.AppUtils

import com.cts.imageloader.CacheType
import com.cts.imageloader.ScaleType

import io.agora.rtc2.Constants
import io.agora.rtc2.IRtcEngineEventHandler
import io.agora.rtc2.RtcConnection
import io.agora.rtc2.video.VideoCanvas

import java.lang.ref.WeakReference

import kotlinx.coroutines.launch

import viewmodel.LivePickViewModel
import click.ClickListenerWrapper
import pala.component.msg.session.SessionUtils
import navigation.RoomNavigator
import display.DisplayUtil
import app.model.ResourceIds as ShapeResources
import app.model.ImageLoader
import yx.glo.pala.thirds.rtc.avchat.helper.TextureViewFactory

import yx.glo.pala.R
import yx.glo.pala.base.activity.BaseActivity
import yx.glo.pala.data.bean.HallMasterData
import yx.glo.pala.data.bean.live.LivePickBean
import yx.glo.pala.thirds.rtc.avchat.helper.AgoraAVChatType
import yx.glo.pala.thirds.rtc.avchat.helper.AgoraManager

import databinding.LivePickBinding

/**
 * Tapping a whole seat layout opens that seat's room. Tapping the seat's inner click view starts a
 * video call with the pick's user instead.
 */
class LivePickActivity : BaseActivity() {

    private lateinit var binding: LivePickBinding

    /**
     * Created on first access. ViewModelProvider(this) returns the instance scoped to this
     * activity, so the same view model and its data survive configuration changes.
     */
    private val viewModel: LivePickViewModel by lazy {
        ViewModelProvider(this).get(LivePickViewModel::class.java)
    }

    /**
     * Each list holds four views in seat order, filled once by initView. Index i in any list is
     * the same seat as livePicks[i], so these lists must stay in step with each other.
     */
    private val itemLayouts = ArrayList<ViewGroup>()
    private val videoContainers = ArrayList<ViewGroup>()
    private val listRoomBg = ArrayList<ImageView>()
    private val starViews = ArrayList<View>()
    private val realPersonViews = ArrayList<View>()
    private val starBadges = ArrayList<View>()
    private val nicknameViews = ArrayList<TextView>()
    private val listTagView = ArrayList<ImageView>()
    private val sexAgeViews = ArrayList<TextView>()
    private val clickViews = ArrayList<View>()
    /**
     * The leave lists make up the overlay that covers a seat when its host goes offline.
     * onUserJoined hides the overlay again.
     */
    private val leaveLayouts = ArrayList<ViewGroup>()
    private val listLeaveBg = ArrayList<ImageView>()
    private val listLeaveAvatar = ArrayList<ImageView>()
    private val listLeaveTag = ArrayList<ImageView>()
    private val leaveNicknames = ArrayList<TextView>()

    /**
     * Holds the latest list from the observer. It starts empty, so onPause, onDestroy and
     * onChangeClick do nothing to RTC before the first result arrives. The seat click handlers
     * index into it directly.
     */
    private var livePicks: List<LivePickBean> = ArrayList()

    /**
     * Lets onResume skip its first call, which comes right after onCreate, where loading has
     * already started.
     */
    private var firstResume = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = LivePickBinding.inflate(layoutInflater)
        setContentView(binding.root)
        DisplayUtil.with(this).setPlaceholder(findViewById(R.id.view_placeholder)).setFlag(false).apply()
        // Order matters. initView must fill the seat lists before the observer can index them, and
        // the observer is attached before loadLivePicks requests data.
        initView()
        initViewModelListener()
        loadLivePicks()
        AgoraManager.getInstance()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Leaves each pick's channel through a new connection built from the same channel name and
        // local uid that were used to join. A null rtc_client gives a null channel and uid 0.
        livePicks.forEach {
            AgoraManager.getInstance().rtcEngine
                .leaveChannelEx(RtcConnection().apply {
                    channelId = it.rtc_client?.channel_name
                    localUid = it.rtc_client?.uid ?: 0
                })
        }
        // Removes the TextureViews that onUserJoined added, after all channels have been left.
        videoContainers.forEach {
            it.removeAllViews()
        }
        // Releases whatever LivePickManager.holder currently holds, once the channels and video
        // views are torn down.
        LivePickManager.holder.get().release()
    }

    override fun onPause() {
        super.onPause()
        // Silences every host's audio and video while the screen is paused. A later onResume
        // unmutes them again.
        muteRemote(true)
    }

    /** Mutes or unmutes each pick's host audio and video on that pick's connection. */
    private fun muteRemote(muted: Boolean) {
        // master_uid is the uid written by onUserJoined. Before any join event it holds whatever
        // value the bean carried, or 0 when it is null.
        livePicks.forEach {
            AgoraManager.getInstance().rtcEngine
                .muteRemoteAudioStreamEx(
                    it.rtc_client?.master_uid ?: 0,
                    muted,
                    RtcConnection().apply {
                        channelId = it.rtc_client?.channel_name
                        localUid = it.rtc_client?.uid ?: 0
                    })
            AgoraManager.getInstance().rtcEngine
                .muteRemoteVideoStreamEx(
                    it.rtc_client?.master_uid ?: 0,
                    muted,
                    RtcConnection().apply {
                        channelId = it.rtc_client?.channel_name
                        localUid = it.rtc_client?.uid ?: 0
                    })
        }
    }

    override fun onResume() {
        super.onResume()
        // From the second resume on, this unmutes the hosts, passes the current picks back through
        // viewModel.picks().update, and calls start on the LivePickManager holder. The first
        // resume only clears the flag.
        if (!firstResume) {
            muteRemote(false)
            viewModel.picks().update(livePicks)
            LivePickManager.holder.get().start()
        } else {
            firstResume = false
        }
    }

    private fun initView() {
        // Seat 1 goes in at index 0, and the other seats follow in order. The observer, the seat
        // clicks and onUserClick all rely on this order.
        itemLayouts.add(binding.livePickLayout1)
        itemLayouts.add(binding.livePickLayout2)
        itemLayouts.add(binding.livePickLayout3)
        itemLayouts.add(binding.livePickLayout4)
        videoContainers.add(binding.livePickVideo1)
        videoContainers.add(binding.livePickVideo2)
        videoContainers.add(binding.livePickVideo3)
        videoContainers.add(binding.livePickVideo4)
        listRoomBg.add(binding.livePickRoomBg1)
        listRoomBg.add(binding.livePickRoomBg2)
        listRoomBg.add(binding.livePickRoomBg3)
        listRoomBg.add(binding.livePickRoomBg4)
        starViews.add(binding.livePickStar1)
        starViews.add(binding.livePickStar2)
        starViews.add(binding.livePickStar3)
        starViews.add(binding.livePickStar4)
        realPersonViews.add(binding.livePickRealPerson1)
        realPersonViews.add(binding.livePickRealPerson2)
        realPersonViews.add(binding.livePickRealPerson3)
        realPersonViews.add(binding.livePickRealPerson4)
        starBadges.add(binding.livePickStarBadge1)
        starBadges.add(binding.livePickStarBadge2)
        starBadges.add(binding.livePickStarBadge3)
        starBadges.add(binding.livePickStarBadge4)
        nicknameViews.add(binding.livePickNickname1)
        nicknameViews.add(binding.livePickNickname2)
        nicknameViews.add(binding.livePickNickname3)
        nicknameViews.add(binding.livePickNickname4)
        listTagView.add(binding.livePickTag1)
        listTagView.add(binding.livePickTag2)
        listTagView.add(binding.livePickTag3)
        listTagView.add(binding.livePickTag4)
        sexAgeViews.add(binding.livePickSexAge1)
        sexAgeViews.add(binding.livePickSexAge2)
        sexAgeViews.add(binding.livePickSexAge3)
        sexAgeViews.add(binding.livePickSexAge4)
        clickViews.add(binding.livePickClick1)
        clickViews.add(binding.livePickClick2)
        clickViews.add(binding.livePickClick3)
        clickViews.add(binding.livePickClick4)
        leaveLayouts.add(binding.livePickLeave1)
        leaveLayouts.add(binding.livePickLeave2)
        leaveLayouts.add(binding.livePickLeave3)
        leaveLayouts.add(binding.livePickLeave4)
        listLeaveBg.add(binding.livePickLeaveBg1)
        listLeaveBg.add(binding.livePickLeaveBg2)
        listLeaveBg.add(binding.livePickLeaveBg3)
        listLeaveBg.add(binding.livePickLeaveBg4)
        listLeaveAvatar.add(binding.livePickLeaveAvatar1)
        listLeaveAvatar.add(binding.livePickLeaveAvatar2)
        listLeaveAvatar.add(binding.livePickLeaveAvatar3)
        listLeaveAvatar.add(binding.livePickLeaveAvatar4)
        listLeaveTag.add(binding.livePickLeaveTag1)
        listLeaveTag.add(binding.livePickLeaveTag2)
        listLeaveTag.add(binding.livePickLeaveTag3)
        listLeaveTag.add(binding.livePickLeaveTag4)
        leaveNicknames.add(binding.livePickLeaveNickname1)
        leaveNicknames.add(binding.livePickLeaveNickname2)
        leaveNicknames.add(binding.livePickLeaveNickname3)
        leaveNicknames.add(binding.livePickLeaveNickname4)

        // ClickListenerWrapper wraps each handler. Back finishes the activity, and the right
        // button swaps in a new set of picks.
        binding.livePickTitleBack.setOnClickListener(
            ClickListenerWrapper(
                this::onBackClick
            )
        )
        binding.livePickRightChange.setOnClickListener(
            ClickListenerWrapper(
                this::onChangeClick
            )
        )

        // Each seat handler reads a fixed index, 0 to 3, from livePicks.
        binding.livePickLayout1.setOnClickListener(
            ClickListenerWrapper(
                this::onSeat1Click
            )
        )
        binding.livePickLayout2.setOnClickListener(
            ClickListenerWrapper(
                this::onSeat2Click
            )
        )
        binding.livePickLayout3.setOnClickListener(
            ClickListenerWrapper(
                this::onSeat3Click
            )
        )
        binding.livePickLayout4.setOnClickListener(
            ClickListenerWrapper(
                this::onSeat4Click
            )
        )
    }

    private fun initViewModelListener() {
        // Runs once per emitted list. Before anything else, it hides the loading indicator started
        // by loadLivePicks.
        viewModel.picks().observe(this) { list ->
            hideLoading()
            // lifecycleScope runs on the main thread and is cancelled when the activity is
            // destroyed. Any seat work still pending stops at that point.
            lifecycleScope.launch {
                if (list != null) {
                    // The list is stored before any channel is joined, so the event handlers and
                    // click handlers work on this same list object.
                    livePicks = list
                    // For example, three picks make seats 1 to 3 VISIBLE and seat 4 INVISIBLE.
                    updateSeatVisibility(list.size)
                    // Only indexes 0 to 3 reach the seat lists. A fifth pick is stored in
                    // livePicks but gets no seat and no channel. A pick with a null rtc_client is
                    // skipped completely, so its seat keeps whatever it showed before.
                    list.forEachIndexed { index, livePickBean ->
                        // 最多展示4个画面
                        if (index < 4 && list[index] != null && list[index].rtc_client != null) {
                            // A blank or missing channel name skips the join. The seat still gets
                            // this pick's text, images and click handler.
                            val channelName = list[index].rtc_client?.channel_name
                            if (!channelName.isNullOrBlank()) {
                                // 加入频道
                                val connection = RtcConnection().apply {
                                    // The handler below captures this connection, so
                                    // setupRemoteVideoEx binds the video to the same channel and
                                    // local uid.
                                    channelId =
                                        list[index].rtc_client?.channel_name.toString()
                                    localUid = list[index].rtc_client?.uid ?: 0
                                }
                                // The token falls back to an empty string when it is missing. The
                                // return value is only logged; nothing else checks it.
                                val ret = AgoraManager.getInstance().engine.joinChannelEx(
                                    connection,
                                    list[index].rtc_client?.token ?: "",
                                    object : IRtcEngineEventHandler() {
                                        // Fires for any remote user who joins this channel. The
                                        // latest uid overwrites master_uid, and muteRemote and
                                        // onUserOffline then use that uid.
                                        override fun onUserJoined(uid: Int, elapsed: Int) {
                                            livePicks[index].rtc_client?.master_uid = uid
                                            // The view changes are launched on lifecycleScope so
                                            // they run on the main thread and stop once the
                                            // activity is destroyed.
                                            lifecycleScope.launch {
                                                // Hides any offline overlay left over from an
                                                // earlier onUserOffline on this seat.
                                                leaveLayouts[index].visibility = View.GONE
                                                val layoutParams =
                                                    ConstraintLayout.LayoutParams(
                                                        ConstraintLayout.LayoutParams.MATCH_PARENT,
                                                        ConstraintLayout.LayoutParams.MATCH_PARENT
                                                    )
                                                val textureView =
                                                    TextureViewFactory.createTextureView()
                                                // Each onUserJoined replaces the container's
                                                // TextureView with a new one.
                                                videoContainers[index].removeAllViews()
                                                videoContainers[index].addView(
                                                    textureView,
                                                    layoutParams
                                                )
                                                // RENDER_MODE_HIDDEN scales the video to fill the
                                                // view while keeping its aspect ratio, and crops
                                                // whatever overflows. The return value is only
                                                // logged.
                                                val ret =
                                                    AgoraManager.getInstance().rtcEngine
                                                        .setupRemoteVideoEx(
                                                            VideoCanvas(
                                                                textureView,
                                                                Constants.RENDER_MODE_HIDDEN,
                                                                uid
                                                            ),
                                                            connection
                                                        )
                                                Logger2.getInstance()
                                                    .log("测试多频道", "onUserJoined-setupRemoteVideoEx:$ret")
                                            }
                                        }

                                        // Reacts only when the departing uid matches the recorded
                                        // host uid. Any other user leaving changes nothing on the
                                        // seat.
                                        override fun onUserOffline(uid: Int, reason: Int) {
                                            if (list[index].rtc_client?.master_uid == uid) {
                                                lifecycleScope.launch {
                                                    // Fills the overlay from the same pick fields the
                                                    // seat already shows: room background, avatar, flag
                                                    // and nickname.
                                                    leaveLayouts[index].visibility = View.VISIBLE
                                                    ImageLoader.getInstance().load(
                                                        listLeaveBg[index],
                                                        list[index].roombg,
                                                        null,
                                                        null,
                                                        null,
                                                        CacheType.LOCAL2MEMORY,
                                                        ScaleType.CENTER_CROP,
                                                        2
                                                    )
                                                    ImageLoader.getInstance().loadCircle(
                                                        listLeaveAvatar[index],
                                                        list[index].appface,
                                                        null,
                                                        ShapeResources.sdkc_shape_placeholder_circle,
                                                        ShapeResources.sdkc_shape_placeholder_circle,
                                                        CacheType.LOCAL2MEMORY,
                                                        ScaleType.CIRCLE_CROP,
                                                        0
                                                    )
                                                    ImageLoader.getInstance().load(
                                                        listLeaveTag[index],
                                                        list[index].flag,
                                                        null,
                                                        null,
                                                        null,
                                                        CacheType.LOCAL2MEMORY,
                                                        ScaleType.CENTER_CROP,
                                                        0
                                                    )
                                                    leaveNicknames[index].text = list[index].nickname
                                                }
                                            }
                                        }
                                    })
                                Logger2.getInstance()
                                    .log("测试多频道", "加入频道" + list[index].rtc_client?.channel_name + "：" + ret)
                            }
                                // A star value of 1 gets the pick item background and shows the
                                // star view and badge. Any other value gets the white rounded
                                // background and hides both views.
                                if (list[index].star != 1) {
                                    itemLayouts[index].setBackgroundResource(R.drawable.shape_rect_corners_12_white)
                                } else {
                                    itemLayouts[index].setBackgroundResource(R.drawable.bg_live_pick_item)
                                }
                                starViews[index].visibility = if (list[index].star == 1) View.VISIBLE else View.GONE
                                // The real-person view shows only when realperson is 1.
                                realPersonViews[index].visibility = if (list[index].realperson == 1) View.VISIBLE else View.GONE
                                starBadges[index].visibility = if (list[index].star == 1) View.VISIBLE else View.GONE
                                realPersonViews[index].setOnClickListener(
                                    this@LivePickActivity::onRealPersonClick
                                )
                                // A shade background is set behind the room image before the image
                                // load starts.
                                listRoomBg[index].setBackgroundResource(R.drawable.bg_live_pick_shade)
                                ImageLoader.getInstance().load(
                                    listRoomBg[index],
                                    list[index].roombg,
                                    null,
                                    null,
                                    null,
                                    CacheType.LOCAL2MEMORY,
                                    ScaleType.CENTER_CROP,
                                    0
                                )
                                nicknameViews[index].text = list[index].nickname
                                // A null sex or age is passed as 0.
                                AppUtils.setSexAge(
                                    sexAgeViews[index],
                                    list[index].sex ?: 0,
                                    list[index].age ?: 0
                                )
                                ImageLoader.getInstance().load(
                                    listTagView[index],
                                    list[index].flag,
                                    null,
                                    null,
                                    null,
                                    CacheType.LOCAL2MEMORY,
                                    ScaleType.CENTER_CROP,
                                    0
                                )
                                // This listener captures the current list and index, so the call
                                // targets this pick's user.
                                clickViews[index].setOnClickListener {
                                    onUserClick(
                                        list,
                                        index,
                                        it
                                    )
                                }
                        }
                        // These lines run inside the loop, so they change only when at least one
                        // pick is processed. An empty list leaves the loading and content views as
                        // they were, while all four seats go INVISIBLE.
                        binding.livePickLoading.visibility = View.GONE
                        binding.livePickContent.visibility = View.VISIBLE
                    }
                }
            }
        }

        // A failed load only clears the loading indicator, so the seats keep their previous state.
        viewModel.errors().observe(this) {
            hideLoading()
        }
    }

    /**
     * Used by onCreate and onChangeClick. The result arrives later through the picks observer,
     * which hides the loading indicator.
     */
    private fun loadLivePicks() {
        showLoading()
        viewModel.loadPicks()
    }

    private fun onBackClick(v: View) {
        finish()
    }

    private fun onRealPersonClick(v: View) {
    }

    /**
     * Leaves every current channel and clears the video views before fetching a new set. The next
     * observer pass then joins on new connections.
     */
    private fun onChangeClick(v: View) {
        showLoading()
        livePicks.forEach {
            AgoraManager.getInstance().rtcEngine
                .leaveChannelEx(RtcConnection().apply {
                    channelId = it.rtc_client?.channel_name
                    localUid = it.rtc_client?.uid ?: 0
                })
        }
        videoContainers.forEach {
            it.removeAllViews()
        }
        loadLivePicks()
    }

    /**
     * Opens seat 1's room with isLivePick set and the room background passed along. A null
     * open_type counts as "0"; for example, "2" gives live_type 2. Any exception thrown while
     * building the data or opening the room is caught, and the tap then does nothing.
     */
    private fun onSeat1Click(v: View) {
        if (livePicks.isNotEmpty()) {
            try {
                RoomNavigator.open(
                    WeakReference(this),
                    HallMasterData().apply {
                        roomid = livePicks[0].roomid
                        live_type = (livePicks[0].open_type ?: "0").toInt()
                        isLivePick = true
                        roombg = livePicks[0].roombg
                    },
                    false
                )
            } catch (e: Exception) {
            }
        }
    }

    /**
     * Same as onSeat1Click, for index 1. Seat 2 stays INVISIBLE unless at least two picks exist,
     * and an invisible view does not receive taps.
     */
    private fun onSeat2Click(v: View) {
        if (livePicks.isNotEmpty()) {
            try {
                RoomNavigator.open(
                    WeakReference(this),
                    HallMasterData().apply {
                        roomid = livePicks[1].roomid
                        live_type = (livePicks[1].open_type ?: "0").toInt()
                        isLivePick = true
                        roombg = livePicks[1].roombg
                    },
                    false
                )
            } catch (e: Exception) {
            }
        }
    }

    /**
     * Same as onSeat1Click, for index 2. This seat is VISIBLE only when at least three picks
     * exist.
     */
    private fun onSeat3Click(v: View) {
        if (livePicks.isNotEmpty()) {
            try {
                RoomNavigator.open(
                    WeakReference(this),
                    HallMasterData().apply {
                        roomid = livePicks[2].roomid
                        live_type = (livePicks[2].open_type ?: "0").toInt()
                        isLivePick = true
                        roombg = livePicks[2].roombg
                    },
                    false
                )
            } catch (e: Exception) {
            }
        }
    }

    /**
     * Same as onSeat1Click, for index 3. This seat is VISIBLE only when four or more picks exist.
     */
    private fun onSeat4Click(v: View) {
        if (livePicks.isNotEmpty()) {
            try {
                RoomNavigator.open(
                    WeakReference(this),
                    HallMasterData().apply {
                        roomid = livePicks[3].roomid
                        live_type = (livePicks[3].open_type ?: "0").toInt()
                        isLivePick = true
                        roombg = livePicks[3].roombg
                    },
                    false
                )
            } catch (e: Exception) {
            }
        }
    }

    /**
     * INVISIBLE is used rather than GONE, so a hidden seat still takes up its space and the other
     * seats keep their positions.
     */
    private fun updateSeatVisibility(count: Int) {
        if (count > 0) binding.livePickLayout1.visibility = View.VISIBLE else binding.livePickLayout1.visibility = View.INVISIBLE
        if (count > 1) binding.livePickLayout2.visibility = View.VISIBLE else binding.livePickLayout2.visibility = View.INVISIBLE
        if (count > 2) binding.livePickLayout3.visibility = View.VISIBLE else binding.livePickLayout3.visibility = View.INVISIBLE
        if (count > 3) binding.livePickLayout4.visibility = View.VISIBLE else binding.livePickLayout4.visibility = View.INVISIBLE
    }

    /**
     * list is the list captured when the listener was set, which may differ from livePicks by the
     * time of the tap. The user's uid is passed as a string, along with the nickname, for a video
     * call.
     */
    private fun onUserClick(
        list: List<LivePickBean>,
        index: Int,
        v: View
    ) {
        SessionUtils.startAvCall(
            this, list[index].uid.toString(), null, list[index].nickname,
            AgoraAVChatType.VIDEO
        )
    }
}
