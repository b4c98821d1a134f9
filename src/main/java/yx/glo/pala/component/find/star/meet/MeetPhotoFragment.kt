/*
 * Shows one discover card inside a rounded clip. For video entries the image is the thumbnail and
 * a player on top plays the original; for other entries the image is the original. The data is set
 * only through newInstance, and then bindView loads the image, wires the taps and starts playback.
 * Visibility callbacks pause and resume the player, and both view and fragment teardown release
 * it. stopLayout is the paused indicator and also the tap target that resumes playback.
 */
package yx.glo.pala.component.find.star.meet

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import com.cts.imageloader.CacheType
import com.cts.imageloader.ScaleType

import sdk.SdkConfig

import app.ui.binding.ItemStartCardBinding

import app.glo.pala.component.video.PlayerWrapper

import app.holder.ConfigHolder

import base.BaseFragment

import app.jump.JumpHelper

import outline.RoundOutlineProvider

import yx.glo.pala.component.common.ScreenAdapter
import yx.glo.pala.data.bean.HallMasterData
import yx.glo.pala.data.bean.http.DiscoverMatchResponse

import java.lang.ref.WeakReference

class MeetPhotoFragment : BaseFragment() {

    /**
     * Kept only in memory, not in the arguments Bundle; while it is null, bindView only styles the
     * card, and pauseVideo and resumeVideo do nothing.
     */
    private var startPhoto: DiscoverMatchResponse.DiscoverData.StartPhoto? = null
    private lateinit var viewBinding: ItemStartCardBinding
    /**
     * Non-null only after a video bind has got past creating the player and before releasePlayer
     * runs; every use goes through ?., so player calls are skipped when it is null.
     */
    private var videoPlayer: PlayerWrapper? = null

    companion object {
        fun newInstance(meetData: DiscoverMatchResponse.DiscoverData.StartPhoto) : MeetPhotoFragment {
            return MeetPhotoFragment().apply {
                startPhoto = meetData
            }
        }
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    private fun openPhotoTarget(item: DiscoverMatchResponse.DiscoverData.StartPhoto) {
        if (item.online_type == 3 || item.online_type == 4) {
            // 目标在直播间中，前往直播间
            if (!TextUtils.isEmpty(item.room_id)) {
                val liveRoomItemData = HallMasterData()
                liveRoomItemData.roomid = item.room_id
                val sdkConfig = SdkConfig.getInstance()
                sdkConfig.setImageQuality(1)
                JumpHelper.enterLiveRoom(WeakReference(context), liveRoomItemData, false)
                // This return keeps the profile jump below from also firing after entering the
                // room.
                return
            }
        }
        // 不在直播间或者没有房间id，进入主页
        JumpHelper.openUserInfoWithSource(context, item.uid, item.appface, 4)
    }



    override fun createView(): View {
        val inflater = LayoutInflater.from(context)
        // Inflated with no parent; viewBinding is lateinit, so bindView, pauseVideo and
        // resumeVideo all need createView to have run first.
        viewBinding = ItemStartCardBinding.inflate(inflater, null, false)
        return viewBinding.root
    }

    override fun getStableId(): Long {
        return 0
    }

    override fun bindView(view: View) {
        // The corner radius comes from ScreenAdapter.widthPx(14f), and clipToOutline cuts the
        // image and the video to that rounded shape.
        viewBinding.rootView.outlineProvider = RoundOutlineProvider(ScreenAdapter.widthPx(14f).toFloat())
        viewBinding.rootView.clipToOutline = true
        startPhoto?.let { photo ->
            ConfigHolder.getConfig().loadImage(
                viewBinding.photoImage, if ("video" == photo.type) photo.thumbnail else photo.orginal,
                null, null,  null, CacheType.LOCAL2MEMORY,
                ScaleType.CENTER_CROP,  0)
            viewBinding.photoImage.setOnClickListener {
                openPhotoTarget(photo)
            }
            viewBinding.videoView.visibility = if ("video" == photo.type) View.VISIBLE else View.GONE
            // The paused overlay starts hidden; pauseVideo shows it again.
            viewBinding.stopLayout.visibility = View.GONE
            if ("video" == photo.type) {
                // If creating or starting the player throws, both the video view and the overlay
                // are hidden, so only the image is left.
                try {
                    val player = PlayerWrapper(requireContext())
                    videoPlayer = player
                    player.setPlayerView(viewBinding.videoView)
                    videoPlayer?.play(photo.orginal, true)
                    // A tap on the video pauses it and shows stopLayout; a tap on stopLayout hides
                    // it and resumes.
                    viewBinding.videoView.setOnClickListener {
                        pauseVideo()
                    }
                    viewBinding.stopLayout.setOnClickListener {
                        resumeVideo()
                    }
                } catch (e: Throwable) {
                    viewBinding.videoView.visibility = View.GONE
                    viewBinding.stopLayout.visibility = View.GONE
                }
            } else {
                // Non-video entries drop any player left over from an earlier bind.
                releasePlayer()
            }

        }
    }

    override fun onInvisible() {
        super.onInvisible()
        pauseVideo()
    }

    override fun onVisible() {
        super.onVisible()
        resumeVideo()
    }

    /**
     * The overlay is shown for any video entry, even one with no player; pause is sent only while
     * isPlaying() is true.
     */
    fun pauseVideo() {
        startPhoto?.let {
            if ("video" == it.type) {
                viewBinding.stopLayout.visibility = View.VISIBLE
                videoPlayer?.let { player ->
                    if (player.isPlaying()) {
                        player.pause()
                    }
                }
            }
        }
    }

    /**
     * The overlay is hidden for every entry, video or not; resume is sent only while the player is
     * not playing, so repeated visible events resume it only once.
     */
    fun resumeVideo() {
        startPhoto?.let {
            viewBinding.stopLayout.visibility = View.GONE
            if ("video" == it.type) {
                videoPlayer?.let { player ->
                    if (!player.isPlaying()) {
                        player.resume()
                    }
                }
            }
        }
    }

    /**
     * Stops the player, detaches it from the view and drops the reference. Each step accepts a
     * null player, so the repeated calls from onDestroyView, onDestroy and
     * MeetPagerAdapter.clearFragments all succeed.
     */
    fun releasePlayer() {
        videoPlayer?.stop()
        videoPlayer?.setPlayerView(null)
        videoPlayer = null
    }

    override fun onDestroy() {
        super.onDestroy()
        releasePlayer()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        releasePlayer()
    }
}
