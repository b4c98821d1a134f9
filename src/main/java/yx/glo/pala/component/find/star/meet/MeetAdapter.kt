/*
 * Binds each card of a meet list: badges, a popularity tier, impression labels, a photo pager kept
 * in step with a thumbnail strip, a follow button, a one-time guide and, for hosts who are live, a
 * small window playing the host's stream over its own RTC channel connection. convert opens one
 * connection per live card, stores the host's client in rtcClients under the card's uid and the
 * connection in connections. RtcEventHandler then switches that window between video and a leave
 * cover. The owning screen mutes, unmutes or closes all connections through the public methods,
 * while onViewDetachedFromWindow closes only the leaving card's one.
 */
package yx.glo.pala.component.find.star.meet

import android.content.Context
import android.graphics.Color
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import app.jump.JumpHelper
import app.storage.SettingKeys
import app.urlconfig.DomainConfig
import app.util.AppUtils
import click.ClickListenerWrapper
import com.airbnb.lottie.LottieAnimationView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.cts.imageloader.CacheType
import com.cts.imageloader.ScaleType
import com.google.android.flexbox.FlexboxLayout
import com.loopj.android.http.RequestParams
import com.mt.http.bean.HttpBaseResponse
import com.mt.http.net.JSONHttpResponseHandler
import sdk.SdkConfig
import http.ApiClient
import app.model.ImageLoader
import io.agora.rtc2.Constants
import io.agora.rtc2.IRtcEngineEventHandler
import io.agora.rtc2.RtcConnection
import io.agora.rtc2.video.VideoCanvas
import java.lang.ref.WeakReference
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import app.log.Logger2
import outline.RoundOutlineProvider
import prefs.PrefsManager
import ui.colors.AvatarLoader
import yx.glo.pala.R
import yx.glo.pala.component.common.ScreenAdapter
import yx.glo.pala.data.bean.HallMasterData
import yx.glo.pala.data.bean.RtcClient
import yx.glo.pala.data.bean.http.DiscoverMatchResponse.DiscoverData.DiscoverBean
import yx.glo.pala.data.bean.http.DiscoverMatchResponse.DiscoverData.StartPhoto
import yx.glo.pala.data.bean.popularity.ImpressionLabel
import yx.glo.pala.thirds.rtc.avchat.helper.AgoraManager
import yx.glo.pala.thirds.rtc.avchat.helper.TextureViewFactory
import yx.glo.pala.widget.view.GradientTextView
import yx.glo.pala.widget.view.NicknameColorBinder

class MeetAdapter(
    private val activity: FragmentActivity,
    data: MutableList<DiscoverBean>
) : BaseQuickAdapter<DiscoverBean, BaseViewHolder>(R.layout.item_meet, data) {

    private var source: String = "start_girl"
    private var followView: View? = null
    private var followUid: Int? = null

    /**
     * Sends a follow request for uId. On result 1 it marks every loaded card of that uid as
     * followed, so a later bind hides both follow buttons, and hides the tapped button at once.
     * Any other result shows the server's message. A network failure shows a generic error and
     * leaves the button visible.
     */
    private fun requestFollow(uId: Int, followView: ImageView) {
        this.followUid = uId
        val params = AppUtils.getCommonParams().apply {
            put(SettingKeys.KEY_UID, "$uId")
        }
        ApiClient.get2(
            DomainConfig.prefixApiUrl("/live/fans/follow"),
            RequestParams(params),
            object : JSONHttpResponseHandler<Any>(HttpBaseResponse::class.java) {
                override fun onSuccess(response: HttpBaseResponse) {
                    if (response.result == 1) {
                        // Filtering by uid rather than position also updates duplicate cards of
                        // the same user.
                        data.filter { it.uid == uId }.forEach { it.isFollow = 1 }
                        AppUtils.showToast(AppUtils.getString(R.string.follow_success))
                        followView.visibility = View.GONE
                        return
                    }
                    AppUtils.showToast(response.msg)
                }

                override fun onFailure(throwable: Throwable) {
                    AppUtils.showToast(AppUtils.getString(R.string.fail_to_net))
                }
            },
        )
    }

    /**
     * Makes the photo at position the only selected one and redraws the thumbnail strip. Example:
     * with three photos and index 0 selected, position 2 turns the flags into 0, 0, 1. The early
     * return matters: a thumbnail click selects first and then moves the pager, whose
     * onPageSelected calls back here with the same position and stops without a second redraw.
     * position must be a valid index of list.
     */
    private fun selectPhotoFromAdapter(
        set: StartPhotoAdapter,
        list: List<StartPhoto>,
        position: Int
    ) {
        if (list[position].getSelect() == 1) {
            return
        }
        for ((index, photo) in list.withIndex()) {
            photo.setSelect(if (index == position) 1 else 0)
        }
        set.notifyDataSetChanged()
    }

    /**
     * Every position returns 0, so all cards share one layout and any holder can be reused for any
     * card.
     */
    override fun getItemViewType(position: Int): Int {
        return 0
    }

    /**
     * Rebinds every view of a possibly reused holder. Each branch below sets both the shown and
     * the hidden state so nothing from a previous card stays on screen. The holder's live window,
     * follow button and guide are set last, in that order.
     */
    override fun convert(
        helper: BaseViewHolder,
        item: DiscoverBean
    ) {

        // The live area only opens a room when some bind has put this uid into rtcClients, which
        // happens only for a live card with a channel name. A null or empty room_id does nothing.
        // The image quality setting is changed before the jump.
        helper.getView<View>(R.id.item_meet_live).setOnClickListener(ClickListenerWrapper(View.OnClickListener {
            if (rtcClients[item.uid] != null) {
                val roomId: String? = item.room_id
                if (!TextUtils.isEmpty(roomId)) {
                    val mData = HallMasterData()
                    mData.roomid = roomId
                    SdkConfig.getInstance().imageQuality = 1
                    JumpHelper.enterLiveRoom(
                        WeakReference<Context>(helper.itemView.context),
                        mData,
                        false
                    )
                }
            }
        }))

        val imgStar: ImageView = helper.getView(R.id.item_meet_star_img)
        val star_img = item.star_img
        // A null or empty URL hides the star image instead of loading nothing into it.
        if (star_img == null || star_img.isEmpty()) {
            imgStar.visibility = View.GONE
        } else {
            imgStar.visibility = View.VISIBLE
            ImageLoader.getInstance().loadImage(
                imgStar,
                item.star_img,
                null,
                null,
                null,
                CacheType.LOCAL2MEMORY,
                ScaleType.CENTER_CROP,
                0
            )
        }

        val imgVerify: ImageView = helper.getView(R.id.item_meet_level_verfy_img)
        imgVerify.visibility = if (item.realperson == 1) View.VISIBLE else View.GONE

        helper.setText(R.id.item_meet_state_t, item.online_tips)

        helper.getView<LottieAnimationView>(R.id.iv_call).playAnimation()

        val lotPoint: LottieAnimationView = helper.getView(R.id.item_lottie)
        val imgPoint: ImageView = helper.getView(R.id.item_meet_state_point)
        val layoutState: LinearLayout = helper.getView(R.id.item_meet_state_layout)
        // Both indicators are reset before the when, so a reused holder never shows a dot and an
        // animation together. Example: online_type 3 hides the dot and plays the pink animation.
        // Types 1 and 2 keep the dot and change only its colour.
        layoutState.visibility = if (item.online_type == 0) View.GONE else View.VISIBLE
        imgPoint.visibility = View.VISIBLE
        lotPoint.visibility = View.GONE
        when (item.online_type) {
            0 -> {
                layoutState.visibility = View.GONE
            }
            1 -> {
                imgPoint.setImageResource(R.drawable.point_green) // 在线
            }
            2 -> {
                imgPoint.setImageResource(R.drawable.point_red) // 忙线

            }
            3 -> { // 直播中
                lotPoint.visibility = View.VISIBLE
                imgPoint.visibility = View.GONE
                lotPoint.setAnimation(R.raw.item_live_pink)
            }
            4 -> { // 语聊
                lotPoint.visibility = View.VISIBLE
                imgPoint.visibility = View.GONE
                lotPoint.setAnimation(R.raw.item_party_purple)
            }
            else -> {
                layoutState.visibility = View.GONE
            }
        }

        helper.setText(R.id.item_meet_name, item.nick_name)
        val tvName = helper.getView<GradientTextView>(R.id.item_meet_name)
        // Without nickname colours, a single dark grey is applied so the previous card's gradient
        // isn't kept.
        if (item.nickname_colors == null || item.nickname_colors.isEmpty()) {
            NicknameColorBinder.applyNicknameColors(tvName, "#333333")
        } else {
            NicknameColorBinder.applyNicknameColors(tvName, item.nickname_colors)
        }
        helper.setText(R.id.item_meet_age, item.user_age.toString())
        val tvImgArea: ImageView = helper.getView(R.id.item_meet_area)
        val img_area = item.img_area
        // isBlank also hides URLs that hold only whitespace.
        if (img_area != null && !img_area.isBlank()) {
            tvImgArea.visibility = View.VISIBLE
            ImageLoader.getInstance().loadImage(
                tvImgArea,
                item.img_area,
                null,
                null,
                null,
                CacheType.LOCAL2MEMORY,
                ScaleType.CENTER_CROP,
                0
            )
        } else {
            tvImgArea.visibility = View.GONE
        }

        val levelView = helper.getView<TextView>(R.id.item_meet_level)
        // Level 0 hides the badge. Any other level is drawn with badge style 2.
        if (item.level == 0) {
            levelView.visibility = View.GONE
        } else {
            levelView.visibility = View.VISIBLE
            AppUtils.bindLevelBadge(levelView, 2, item.level.toInt())
        }

        // == 人气值 ==
        val layoutPopularity = helper.getView<View>(R.id.item_popularity_num_layout)
        val ivPopularity = helper.getView<ImageView>(R.id.item_popularity_num_icon)
        val tvPopularity = helper.getView<TextView>(R.id.item_popularity_num_t)
        // Three tiers by score. Example: 2000 gives tier 3, 600 gives tier 2, 1 gives tier 1, and
        // 0 or below hides the mark.
        if (item.total_score >= 2000) { // 大于等于2000
            layoutPopularity.visibility = View.VISIBLE
            layoutPopularity.setBackgroundResource(R.drawable.bg_item_popularity_mark3)
            ivPopularity.setImageResource(R.drawable.ic_item_popularity_lv3)
            tvPopularity.setTextColor(AppUtils.getAppColor(R.color.item_popularity_t_lv3))
        } else if (item.total_score in 600..1999) { // 大于等于600且小于2000
            layoutPopularity.visibility = View.VISIBLE
            layoutPopularity.setBackgroundResource(R.drawable.bg_item_popularity_mark2)
            ivPopularity.setImageResource(R.drawable.ic_item_popularity_lv2)
            tvPopularity.setTextColor(AppUtils.getAppColor(R.color.item_popularity_t_lv2))
        } else if (item.total_score > 0) { // 大于0
            layoutPopularity.visibility = View.VISIBLE
            layoutPopularity.setBackgroundResource(R.drawable.bg_item_popularity_mark1)
            ivPopularity.setImageResource(R.drawable.ic_item_popularity_lv1)
            tvPopularity.setTextColor(AppUtils.getAppColor(R.color.item_popularity_t_lv1))
        } else { // <= 0
            layoutPopularity.visibility = View.GONE
        }
        // The count text is set even when the mark is hidden.
        tvPopularity.text = "${item.total_score}"

        // Rebuilds the label row from scratch on every bind and shows at most eight labels.
        // Example: 11 labels give 8 chips. A null or empty list hides the row after clearing it,
        // so no earlier chips remain.
        fun getLabelFlow(from: FlexboxLayout, labels: List<ImpressionLabel>?) {
            from.removeAllViews()
            if (labels.isNullOrEmpty()) {
                from.visibility = View.GONE
                return
            }
            from.visibility = View.VISIBLE
            val inflater = LayoutInflater.from(from.context)
            val count = minOf(labels.size, 8)

            for (i in 0 until count) {
                val label = labels[i]

                // attachToRoot is false so that addView below attaches each chip once, with the
                // flexbox's layout params.
                val tv = inflater.inflate(
                    R.layout.item_popularity_label21,
                    from,
                    false
                )

                val img = tv.findViewById<ImageView>(R.id.item_popularity_label_icon)
                val tvText = tv.findViewById<TextView>(R.id.item_popularity_label_tv)
                val layoutLabel = tv.findViewById<LinearLayout>(R.id.item_popularity_label_layout)

                val type = label.type
                // Only type 1 gets the green style. Any other type, null included, gets the grey
                // one.
                if (type != null && type == 1) {
                    layoutLabel.setBackgroundResource(R.drawable.bg_popularity_label_good)
                    tvText.setTextColor(Color.parseColor("#27D04E"))
                } else {
                    layoutLabel.setBackgroundResource(R.drawable.bg_popularity_label_bad)
                    tvText.setTextColor(Color.parseColor("#B4B4B4"))
                }

                // A chip with no icon hides its image view and shows only its text.
                if (!TextUtils.isEmpty(label.icon)) {
                    img.visibility = View.VISIBLE
                    AvatarLoader.getInstance().loadImage(img, label.icon)
                } else {
                    img.visibility = View.GONE
                }
                tvText.text = label.content

                from.addView(tv)
            }
        }
        getLabelFlow(helper.getView<FlexboxLayout>(R.id.item_meet_popularity_flexbox), item.labels)

        // == 相册 ==
        if (item.photo?.isNotEmpty() == true) {
            item.photo[0]?.setSelect(1) // 默认第一张
            val vpPhoto: ViewPager2 = helper.getView(R.id.vp_card)
            val frParent: FrameLayout = helper.getView(R.id.vp_card_parent)
            val radius = ScreenAdapter.widthPx(16f)
            frParent.outlineProvider = RoundOutlineProvider(radius)
            frParent.clipToOutline = true
            // Each photo is given its card's uid, room, face and online type, because the pager
            // and strip adapters receive only the photo list.
            for (p in item.photo) {
                p?.uid = item.uid
                p?.room_id = item.room_id
                p?.appface = item.appface
                p?.online_type = item.online_type
            }
            // Detach clears the fragments of the detached card's own pager adapter.
            vpPhoto.adapter = MeetPagerAdapter(activity, item.photo)
            // Keeps two pages on each side of the current one built.
            vpPhoto.offscreenPageLimit = 2
            val rvPhoto: RecyclerView = helper.getView(R.id.rv_photo)
            // The same thumbnail adapter is captured by the page callback and the click listener,
            // so both update one selection.
            val set = StartPhotoAdapter(item.photo)
            // Swiping the pager moves the thumbnail highlight. The thumbnail click below moves the
            // pager without animation, so the two stay in step both ways. The pager's tag holds
            // the callback of its card's last bind, dropped here so a reused pager follows only
            // this card's photos.
            (vpPhoto.tag as? ViewPager2.OnPageChangeCallback)?.let { vpPhoto.unregisterOnPageChangeCallback(it) }
            vpPhoto.registerOnPageChangeCallback(
                object : ViewPager2.OnPageChangeCallback() {
                    override fun onPageSelected(position: Int) {
                        selectPhotoFromAdapter(set, item.photo, position)
                    }
                }.also { vpPhoto.tag = it }
            )

            rvPhoto.setHasFixedSize(true)
            val manager = LinearLayoutManager(rvPhoto.context, RecyclerView.HORIZONTAL, false)
            rvPhoto.layoutManager = manager
            rvPhoto.adapter = set
            // A reused strip keeps the decoration added at its first bind.
            if (rvPhoto.itemDecorationCount == 0) rvPhoto.addItemDecoration(PhotoItemDecoration())

            // Selects first and then jumps the pager. The pager's callback then reaches
            // selectPhotoFromAdapter again and returns early.
            set.setOnItemClickListener { _, _, pos ->
                selectPhotoFromAdapter(set, item.photo, pos)
                vpPhoto.setCurrentItem(pos, false)
            }
        }

        // ================ 小窗口直播画面 ================
        val frOuterLiving = helper.getView<FrameLayout>(R.id.fl_live_parent)

        val flLeave = helper.getView<FrameLayout>(R.id.fl_live_leave_layout)
        val imgPointLeaveIcon = helper.getView<ImageView>(R.id.iv_leave_bg)

        val liveParent = helper.getView<FrameLayout>(R.id.item_meet_live)
        val ivLiveAvatar = helper.getView<ImageView>(R.id.item_meet_live_avatar)
        val flTextureView = helper.getView<FrameLayout>(R.id.live_texture_view)

        // The live window gets 12-unit rounded corners, smaller than the pager's 16.
        val radius = ScreenAdapter.widthPx(12f)
        liveParent.outlineProvider = RoundOutlineProvider(radius)
        liveParent.clipToOutline = true

        // ================ 小窗口直播画面 ================
        var remoteClient: RtcClient? = item.rtc_client
        // The window is used only when the client has a non-empty channel name and the card is
        // live (type 3). Example: a client with a channel but online_type 2 becomes null, and the
        // window is hidden.
        remoteClient = if (remoteClient?.channel_name == null ||
            remoteClient.channel_name.isNullOrEmpty() ||
            item.online_type != 3 // 直播中
        ) null else remoteClient

        // 展示小窗口直播画面
        if (remoteClient != null) {
            // Keyed by card uid, so a later bind of the same user replaces the earlier client.
            rtcClients[item.uid] = remoteClient
            frOuterLiving.visibility = View.VISIBLE

            val connectionNew = RtcConnection().apply {
                this.channelId = remoteClient.channel_name
                // This device's uid in the channel comes from the client's uid, or 0 when it is
                // null or not a number.
                this.localUid = remoteClient.uid?.toInt() ?: 0
            }
            // One connection is added per bind and kept on the texture container's tag too, so
            // onViewDetachedFromWindow closes only this holder's. releaseConnections closes and
            // clears every connection in the list.
            connections.add(connectionNew)
            // The texture container's tag is what onViewDetachedFromWindow compares by identity to
            // find this holder's connection.
            flTextureView.tag = connectionNew

            // bindRemoteVideo is posted to the main thread, so the texture view is attached after
            // convert returns.
            MainScope().launch {
                bindRemoteVideo(
                    flTextureView, item, connectionNew
                )
            }
            // The handler holds this holder's views, so its later callbacks change whatever card
            // the holder shows by then.
            val countHandler = RtcEventHandler(
                remoteClient, this, flTextureView, flLeave,
                imgPointLeaveIcon, item
            )
            AgoraManager.getInstance().addConnectionHandlerAsync(
                connectionNew, remoteClient.token.orEmpty(), countHandler
            )

            helper.getView<ImageView>(R.id.item_meet_live_avatar).setBackgroundResource(R.drawable.bg_live_pick_shade)
            // Without a face URL the window is hidden, yet the connection opened above stays in
            // connections until detach or release.
            if (item.appface != null) {
                ivLiveAvatar.apply {
                    ImageLoader.getInstance().loadImage(
                        this,
                        item.appface,
                        null,
                        null,
                        null,
                        CacheType.LOCAL2MEMORY,
                        ScaleType.CENTER_CROP,
                        2
                    )
                }
            } else {
                frOuterLiving.visibility = View.GONE
            }
        } else {
            frOuterLiving.visibility = View.GONE
        }

        // Must run after the window's visibility is final, because setFollowView picks its button
        // from it.
        setFollowView(helper, item, frOuterLiving)
        showGuide(helper)
    }

    /**
     * Unmutes the host's video on each open connection. Like pauseConnections, it leaves the
     * channels open and only changes whether video is received.
     */
    fun resumeConnections() {
        for (con in connections) {
            AgoraManager.getInstance().muteRemoteVideoStreamEx(hostUid(con), false, con)
        }
    }

    fun pauseConnections() {
        for (con in connections) {
            AgoraManager.getInstance().muteRemoteVideoStreamEx(hostUid(con), true, con)
        }
    }

    // A connection's remote video is its host's (master_uid, as bindRemoteVideo renders it);
    // localUid is this device's own uid in that channel.
    private fun hostUid(con: RtcConnection) =
        rtcClients.values.firstOrNull { it.channel_name == con.channelId }?.master_uid ?: 0

    /**
     * Closes every open connection and empties the list. rtcClients is left as it is, so live-room
     * clicks still work after release.
     */
    fun releaseConnections() {
        for (con in connections) {
            AgoraManager.getInstance().closeChannelConnection(con)
        }
        connections.clear()
    }

    /**
     * A holder leaving the window closes its own card's connection and clears its own pager
     * adapter's fragments. It also empties this holder's texture container.
     */
    override fun onViewDetachedFromWindow(holder: BaseViewHolder) {
        super.onViewDetachedFromWindow(holder)

        (holder.getView<ViewPager2>(R.id.vp_card).adapter as? MeetPagerAdapter)?.clearFragments()

        // The tag was set by the last live bind of this holder. Matching by identity closes only
        // that connection.
        val ownConnection = holder.getView<View>(R.id.live_texture_view).tag
        // filter works on a copy, so removing from connections inside the loop does not break
        // iteration.
        for (con in connections.filter { it === ownConnection }) {
            AgoraManager.getInstance().closeChannelConnection(con)
            connections.remove(con)
        }

        // Removes the texture view so a reused holder shows no stale frame before its next bind.
        val liveTexture = holder.itemView.findViewById<FrameLayout>(R.id.live_texture_view)
        liveTexture?.removeAllViews()
    }

    override fun onViewRecycled(holder: BaseViewHolder) {
        super.onViewRecycled(holder)
        Logger2.log("MeetAdapter", "onViewRecycled${holder.adapterPosition}")
    }

    override fun onViewAttachedToWindow(holder: BaseViewHolder) {
        super.onViewAttachedToWindow(holder)
        Logger2.log("MeetAdapter", "onViewAttachedToWindow${holder.adapterPosition}")
    }

    /**
     * Shows one follow button: the one beside the live window when that window is visible,
     * otherwise the other. A followed card hides both. The click sends this card's uid and hides
     * the tapped button on success.
     */
    private fun setFollowView(helper: BaseViewHolder, item: DiscoverBean, livingContainer: View) {
        val btnFollow = helper.getView<ImageView>(R.id.item_meet_follow)
        val btnFollow2 = helper.getView<ImageView>(R.id.item_meet_follow2)
        if (item.isFollow == 1) {
            btnFollow.visibility = View.GONE
            btnFollow2.visibility = View.GONE
        } else {
            val followTemp = if (livingContainer.visibility == View.VISIBLE) {
                btnFollow
            } else {
                btnFollow2
            }
            followTemp.visibility = View.VISIBLE
            followView = followTemp
            followTemp.setOnClickListener(ClickListenerWrapper(View.OnClickListener {
                requestFollow(item.uid, followTemp)
            }))

            if (livingContainer.visibility == View.VISIBLE) {
                btnFollow2.visibility = View.GONE
            } else {
                btnFollow.visibility = View.GONE
            }
        }
    }

    /**
     * Shows the guide overlay at most once. It needs layout position 0 and the stored flag, which
     * defaults to true. The flag is cleared as soon as the overlay is shown, so later binds hide
     * it. The first touch hides it and stops the animation. Returning false lets the touch reach
     * the views beneath.
     */
    private fun showGuide(helper: BaseViewHolder) {
        val flGuide = helper.getView<View>(R.id.fl_guide_layout)
        val lotGuide = helper.getView<LottieAnimationView>(R.id.iv_guide_lot)
        val isShow = PrefsManager.getInstance().getStorage().getBoolean(
            "home_star_card_guide",
            true
        )
        if (helper.layoutPosition == 0
            && isShow) {
            flGuide.visibility = View.VISIBLE
            PrefsManager.getInstance().getStorage().putBoolean("home_star_card_guide", false)
            lotGuide.playAnimation()
            flGuide.setOnTouchListener { _, _ ->
                flGuide.visibility = View.GONE
                if (lotGuide.isAnimating) {
                    lotGuide.cancelAnimation()
                }
                false // 事件未被消费，继续传递给其他可点击的子View
            }
        } else {
            flGuide.visibility = View.GONE
            if (lotGuide.isAnimating) {
                lotGuide.cancelAnimation()
            }
        }
    }

    /**
     * Shows the host's stream in the card's small window: a new texture view for the host's uid
     * on this card's connection, filling the window and cropped to keep its aspect ratio.
     */
    private fun bindRemoteVideo(container: FrameLayout, item: DiscoverBean, connection: RtcConnection) {
        // Clearing first keeps a single texture view in the container across rebinds.
        container.removeAllViews()
        val textureView = TextureViewFactory.createTextureView()
        container.addView(textureView, FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT))
        AgoraManager.getInstance().rtcEngineEx?.setupRemoteVideoEx(
            VideoCanvas(textureView, Constants.RENDER_MODE_HIDDEN, item.rtc_client?.master_uid ?: 0), connection
        )
    }

    /**
     * The events of one card's channel: the host joining hides the leave cover, the host leaving
     * shows it over the host's face. Callbacks come off the main thread, so views change on it.
     */
    private class RtcEventHandler(
        private val client: RtcClient,
        private val adapter: MeetAdapter,
        private val textureContainer: FrameLayout,
        private val leaveLayout: FrameLayout,
        private val leaveIcon: ImageView,
        private val item: DiscoverBean
    ) : IRtcEngineEventHandler() {

        override fun onUserJoined(uid: Int, elapsed: Int) {
            // Any user who joins is recorded as the host. With several joins the last uid wins,
            // and that is the uid onUserOffline and hostUid use afterwards.
            client.master_uid = uid
            adapter.activity.runOnUiThread {
                leaveLayout.visibility = View.GONE
                textureContainer.visibility = View.VISIBLE
            }
        }

        override fun onUserOffline(uid: Int, reason: Int) {
            // A user leaving is ignored unless it is the recorded host.
            if (client.master_uid != uid) {
                return
            }
            adapter.activity.runOnUiThread {
                textureContainer.visibility = View.GONE
                leaveLayout.visibility = View.VISIBLE
                ImageLoader.getInstance().loadImage(
                    leaveIcon, item.appface, null, null, null,
                    CacheType.LOCAL2MEMORY, ScaleType.CENTER_CROP, 2
                )
            }
        }
    }

    /**
     * Maps card uids to the RTC clients of live cards, in insertion order. No method in this class
     * removes entries. It gates the live-room click and provides host uids for muting.
     */
    private val rtcClients: MutableMap<Int, RtcClient> = LinkedHashMap()
    /**
     * Every connection opened by convert, until onViewDetachedFromWindow or releaseConnections
     * closes it.
     */
    private val connections: MutableList<RtcConnection> = ArrayList()
}
