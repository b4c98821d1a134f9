/*
 * Shows a screen listing recent chat contacts, each with a relation heart level, a heart
 * percentage, a countdown, a popularity badge, impression labels and a live or online indicator,
 * plus the user's total heart count and a VIP lock overlay. The activity observes LiveData from
 * CupidViewModel and feeds contacts into ListAdapter, which binds each row from UserShipManager
 * and AppRecentManager lookups. Online presence is refreshed lazily: preloadVisibleItems picks
 * contacts whose cached data has expired, sends their ids through tempListChannel, and a single
 * consumer loop asks the view model to query them one batch per second. When onlineFlagData
 * changes, the whole list is redrawn.
 */
package yx.glo.pala.component.msg.cupid

import app.analytics.events.HomeEvents
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.Html
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import avatar.AvatarUrlResolver
import app.chat.ChatTextUtil
import click.ClickListenerWrapper
import com.airbnb.lottie.LottieAnimationView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.cts.imageloader.CacheType
import com.cts.imageloader.ScaleType
import com.google.android.flexbox.FlexboxLayout
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum
import com.netease.nimlib.sdk.msg.model.RecentContact
import sdk.SdkConfig
import app.ui.binding.ActivityCupidBinding
import app.events2.LiveDataStore
import app.holder.ConfigHolder
import ui.colors.AvatarLoader
import app.jump.JumpHelper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.launch
import app.util.AppLogger
import app.popup.ItemActionListener
import app.popup.RecentContactLongClickPopup
import app.model.ResourceIds
import app.textfilter.MaskedTextCodec
import app.time.TimeUtils
import app.urlconfig.DomainConfig
import app.util.AppUtils
import app.util.ImageLoader
import app.util.Logger2
import java.lang.ref.WeakReference
import java.util.Random
import java.util.Vector
import yx.glo.pala.R
import yx.glo.pala.base.activity.BaseActivity
import yx.glo.pala.component.find.fragment.new0.FindNewActivity
import yx.glo.pala.component.msg.AppRecentManager
import yx.glo.pala.component.msg.newmsg.manager.NewMsgManager
import yx.glo.pala.component.msg.newmsg.manager.UserShipManager
import pala.component.msg.session.SessionUtils
import yx.glo.pala.component.msg.session.extension.IMCustomAttachment
import yx.glo.pala.component.vip.VipSubscriptionDialogActivity
import yx.glo.pala.component.vip.help.VipManager
import yx.glo.pala.component.vlive.LiveRoomManager
import yx.glo.pala.component.vlive.ui.live.view.LiveStyle
import yx.glo.pala.data.bean.HallMasterData
import yx.glo.pala.data.bean.UserLoginInfo
import yx.glo.pala.data.bean.im.CupidTimer
import yx.glo.pala.data.bean.msg.LiveInfo
import yx.glo.pala.data.bean.popularity.ImpressionLabel
import yx.glo.pala.utils.systembar.SystemBarHelper
import yx.glo.pala.widget.view.GradientTextView
import yx.glo.pala.widget.view.NicknameColorBinder

class CupidActivity : BaseActivity() {
    private lateinit var viewBinding: ActivityCupidBinding
    /**
     * Created in initView; it stays null until then, so listeners and observers that use it must
     * be set up afterwards.
     */
    private var adapter: ListAdapter? = null
    /**
     * Created on the first long press and reused for later ones; only its text and action listener
     * change per item.
     */
    private var popup: RecentContactLongClickPopup? = null
    /**
     * Lazy, so the ViewModelProvider is first consulted when the view model is used in onCreate,
     * not while the activity is being constructed.
     */
    private val viewModelLazy = lazy { ViewModelProvider(this).get(CupidViewModel::class.java) }
    val viewModel: CupidViewModel get() = viewModelLazy.value

    /**
     * Unbuffered rendezvous channel: each send suspends until the consumer loop in observeData
     * takes the batch, which is why the senders run in their own coroutines.
     */
    internal val tempListChannel = Channel<List<String>>()
    private var firstLoad = true

    /**
     * Finds contacts from startPos to 20 rows past endPos whose cached relation data has expired,
     * and hands their ids to the online-status consumer.
     */
    private fun preloadVisibleItems(startPos: Int, endPos: Int, data: List<RecentContact>) {
        if (data.isEmpty()) return
        // Copies the data into a new list so the coroutine works on its own snapshot while the
        // adapter list may be replaced.
        val tempList: MutableList<RecentContact> = Vector()
        tempList.addAll(data)

        viewModel.viewModelScope.launch {
            // Clamps the window end to the last index: with 10 items and endPos 3, 3 + 20 exceeds
            // 9, so endIndex becomes 9 and the window covers indexes 0 to 9.
            val endIndex = if (endPos + 20 > tempList.size - 1) {
                tempList.size - 1 + endPos - endPos
            } else {
                endPos + 20
            }
            // subList's end bound is exclusive, hence the + 1 to include endIndex.
            val subList = tempList.subList(startPos, endIndex + 1)

            // The expiry checks run on the IO dispatcher; the collected list comes back on the
            // scope's dispatcher.
            flow {
                val list = ArrayList<String>()
                subList.forEach { item ->
                    if (UserShipManager.getInstance().isRefreshExpired(item.contactId)) {
                        list.add(item.contactId)
                    }
                }
                emit(list)
            }.flowOn(Dispatchers.IO).collect { accountIds ->
                if (accountIds.isNotEmpty()) {
                    // Sending from a separate coroutine keeps this collector from waiting on the
                    // rendezvous channel while the consumer is in its delay.
                    viewModel.viewModelScope.launch {
                        tempListChannel.send(accountIds)
                    }
                }
            }
        }
    }

    private fun observeData() {
        // A non-empty list replaces the adapter data and draws a fresh set of animated heart
        // positions; a null or empty list shows the empty layout instead.
        viewModel.recentContacts.observe(this) { data ->
            if (!data.isNullOrEmpty()) {
                viewBinding.activityCupidRecentEmptyLayout.visibility = View.GONE
                viewBinding.activityCupidRecentList.visibility = View.VISIBLE
                adapter?.setHeartLevels(generateIndexList(data.size))
                adapter?.setNewData(data)
            } else {
                viewBinding.activityCupidRecentEmptyLayout.visibility = View.VISIBLE
                viewBinding.activityCupidRecentList.visibility = View.GONE
            }
            if (firstLoad) {
                firstLoad = false
                // After each update, expiry is checked from position 0 through the first 21 rows.
                preloadVisibleItems(0, 0, data!!)
            } else {
                preloadVisibleItems(0, 0, data!!)
            }
        }

        // A change in online flags redraws every row, because bindLiveStatus reads online state
        // from UserShipManager during binding.
        viewModel.onlineFlagData.observe(this) {
            adapter?.notifyDataSetChanged()
        }

        // Queries online status batch by batch, at most once per second.
        viewModel.viewModelScope.launch {
            // The loop suspends until a batch arrives and ends once onDestroy cancels the channel.
            for (accountIds in tempListChannel) {
                viewModel.queryOnlineStatus(accountIds)
                delay(1000)
            }
        }

        // A null value is shown as 0.
        viewModel.heartNumData.observe(this) { data ->
            if (data == null) {
                viewBinding.activityCupidLoveNum.text = "0"
            } else {
                viewBinding.activityCupidLoveNum.text = data.heart_num.toString()
            }
        }
    }

    // Random ascending positions below maxSize whose heart icons play the animated variant.
    private fun generateIndexList(maxSize: Int): List<Int> {
        val result = ArrayList<Int>()
        // Starts at 1 or 2, then steps by 2 or 3 until a value reaches maxSize; that last value is
        // removed. Example with maxSize 5: 1, then 3, then 6; removing 6 leaves [1, 3]. With
        // maxSize 0 the first value already ends the loop, so the list is empty.
        while (result.size <= 0 || result[result.size - 1] < maxSize) {
            if (result.size > 0) {
                result.add(result[result.size - 1] + 2 + Random().nextInt(2))
            } else {
                result.add(1 + Random().nextInt(2))
            }
        }
        result.removeAt(result.size - 1)
        return result
    }

    private fun updateVipLockVisibility() {
        // The lock overlay is visible when VipManager allows scene 3. This is re-evaluated after a
        // subscription succeeds.
        if (VipManager.isSceneAllowed(3)) {
            viewBinding.vipLockLayout.visibility = View.VISIBLE
        } else {
            viewBinding.vipLockLayout.visibility = View.GONE
        }
    }

    private fun initListener() {
        viewBinding.activityCupidBack.setOnClickListener {
            finish()
        }

        viewBinding.activityCupidStory.setOnClickListener {
            // Opens the event page through the jump key with an API-prefixed path; the weak
            // reference keeps the helper from holding on to the activity.
            JumpHelper.jumpByKey(WeakReference(this), "full_webview_no_bar",
                DomainConfig.prefixApiUrl("/event/jump/cupid"))
        }

        viewBinding.activityCupidRecentEmptyBtn.setOnClickListener {
            startActivity(Intent(this, FindNewActivity::class.java))
        }

        // Opens the chat using the remark name if there is one, otherwise the display name.
        adapter?.setOnItemClickListener { adapter, _, position ->
            val item = adapter.data[position] as RecentContact
            val sessionId = item.contactId
            var remarkName = UserShipManager.getInstance().getRemarkName(sessionId)
            val displayName = AvatarUrlResolver.getDisplayName(sessionId, item.sessionType)
            if (remarkName == null || remarkName.isEmpty()) {
                remarkName = displayName!!
            }

            // SdkConfig's orientation is read into colorMode (1 stays 1, anything else becomes 2)
            // and then reset to 0, both before the chat starts.
            if (SdkConfig.getInstance().orientation == 1) {
                SdkConfig.getInstance().colorMode = 1
            } else {
                SdkConfig.getInstance().colorMode = 2
            }
            SdkConfig.getInstance().orientation = 0
            SessionUtils.startChatAt(this, item.contactId, null, remarkName, 2)
        }

        // Returning true consumes the long press, so the item click listener does not also fire.
        adapter?.setOnItemLongClickListener { adapter, _, position ->
            val item = adapter.getItem(position) as RecentContact
            if (popup == null) {
                popup = RecentContactLongClickPopup(this)
            }
            popup?.updateTopText(UserShipManager.getInstance().isUp(item.contactId))
            popup?.setActionListener(object : ItemActionListener {
                // Toggling the top position has no action here; only delete has an effect.
                override fun onToggleTop() {}

                override fun onDelete() {
                    // After the contact is removed, a sync is requested so the message lists can
                    // pick up the removal.
                    SessionUtils.deleteRecentContact(item)
                    popup?.dismiss()
                    NewMsgManager.getInstance().requestSync()
                }
            })
            popup?.showAtLocation(viewBinding.cupidRoot, Gravity.CENTER, 0, 0)
            true
        }

        viewBinding.activityCupidRecentList.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                // Preloading runs only once scrolling settles, so a fling triggers a single expiry
                // check for the rows where it stops.
                if (newState != RecyclerView.SCROLL_STATE_IDLE) return
                val layoutManager = viewBinding.activityCupidRecentList.layoutManager
                if (layoutManager is LinearLayoutManager) {
                    val start = layoutManager.findFirstVisibleItemPosition()
                    val end = layoutManager.findLastVisibleItemPosition()
                    try {
                        preloadVisibleItems(start, end, adapter?.data ?: ArrayList<RecentContact>())
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }
        })
    }

    private fun initParams() {}

    private fun initView() {
        viewBinding.activityCupidRecentList.layoutManager = LinearLayoutManager(this)
        // The adapter starts empty and is filled by the recentContacts observer.
        adapter = ListAdapter(ArrayList(), viewModel)
        viewBinding.activityCupidRecentList.adapter = adapter

        // The empty-state button text depends on the logged-in user's sex value: 1 picks one
        // string, any other value picks the other.
        if (UserLoginInfo.getInstance().getSex() == 1) {
            viewBinding.activityCupidRecentEmptyBtn.text = AppUtils.getString(R.string.home_match_meet_love)
        } else {
            viewBinding.activityCupidRecentEmptyBtn.text = AppUtils.getString(R.string.home_match_find_boy)
        }

        updateVipLockVisibility()

        // The button and the overlay both open the subscription dialog with privilege type cupid
        // and set SdkConfig's title to 5. ClickListenerWrapper is applied to both.
        viewBinding.vipLockBt.setOnClickListener(ClickListenerWrapper(View.OnClickListener {
            val intent = Intent(this, VipSubscriptionDialogActivity::class.java)
            intent.putExtra("privilege_type", "cupid")
            startActivityDefault(intent)
            SdkConfig.getInstance().title = "5"
        }))
        viewBinding.vipLockLayout.setOnClickListener(ClickListenerWrapper(View.OnClickListener {
            val intent = Intent(this, VipSubscriptionDialogActivity::class.java)
            intent.putExtra("privilege_type", "cupid")
            startActivityDefault(intent)
            SdkConfig.getInstance().title = "5"
        }))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewBinding = ActivityCupidBinding.inflate(layoutInflater)
        setContentView(viewBinding.root)

        SystemBarHelper.setupSystemBars(this, SystemBarHelper.SystemBarIconMode.DARK, SystemBarHelper.StatusBarBackgroundMode.TRANSPARENT, false, true)

        // After a successful subscription broadcast, the lock overlay is re-evaluated while this
        // activity is alive.
        LiveDataStore.getInstance().getChannel("vip_subscribe_success", Boolean::class.java)
            .observe(this) {
                updateVipLockVisibility()
            }

        // Order matters: initView creates the adapter that initListener attaches item listeners to
        // and that observeData fills; with any other order the adapter?. calls would be skipped.
        initParams()
        initView()
        initListener()
        observeData()

        // Loaded once per creation; the result arrives through heartNumData.
        viewModel.fetchHeartNumData()
    }

    override fun onDestroy() {
        // Turns off the view model's friend-change observation and cancels the channel, which ends
        // the consumer loop and any pending sends.
        viewModel.observeFriendChanges(false)
        tempListChannel.cancel()
        super.onDestroy()
    }

    override fun onPageStayEvent() {
        super.onPageStayEvent()
        // Reports the time between the base class's recorded resume and pause timestamps.
        HomeEvents.reportCupidArrowPageVisit(onPauseTime - onResumeTime)
    }

    override fun onResume() {
        super.onResume()
    }

    open class ListAdapter(list: List<RecentContact>, private val viewModel: CupidViewModel)
        : BaseQuickAdapter<RecentContact, BaseViewHolder>(R.layout.item_cupid_recent_layout, list) {

        /**
         * Adapter positions whose heart icon uses the animated webp; they are replaced whenever
         * new data arrives.
         */
        private var heartLevels: List<Int>? = null

        fun setHeartLevels(heartLevels: List<Int>?) {
            this.heartLevels = heartLevels
        }

        /**
         * Binds one row. Every visual state is set in both directions, because holders are
         * recycled and would otherwise keep another contact's views.
         */
        override fun convert(helper: BaseViewHolder?, item: RecentContact) {
            try {
                // The VIP lock views inside the row are always hidden here.
                helper?.getView<View>(R.id.item_cupid_recent_appface_vip_lock)?.visibility = View.GONE
                helper?.getView<View>(R.id.item_cupid_recent_message_layout_lock)?.visibility = View.GONE
            } catch (e: Exception) {
                AppLogger.error(e)
            }

            bindAvatarAndName(
                helper?.getView(R.id.item_cupid_recent_appface),
                helper?.getView(R.id.item_cupid_recent_nickname),
                item
            )
            bindMessage(helper?.getView(R.id.item_cupid_recent_message), item)
            bindTime(helper?.getView(R.id.item_cupid_recent_time), item)

            val unreadCount = item.unreadCount
            val unreadCountView: TextView? = helper?.getView(R.id.item_cupid_recent_unread_number_tip)
            // The unread badge appears only for counts above 0.
            unreadCountView?.visibility = if (unreadCount > 0) View.VISIBLE else View.GONE

            unreadCountView?.text = unreadCount.toString()

            val relationInfo = AppRecentManager.getRelationInfo(item.contactId)
            val index = helper?.adapterPosition
            val heartLevelView: ImageView? = helper?.getView(R.id.item_cupid_recent_love_level)
            // A row animates only if its current adapter position is in heartLevels; a holder with
            // no position is given the static icon.
            val shouldPlayWebpAnimation = heartLevels != null && index != null && heartLevels!!.contains(index)

            // For each level 0 to 3, the tag records which animation is already loaded, so
            // rebinding the same level does not restart it. Example: a row tagged webp2 at level 2
            // skips the animated branch and gets the static icon with an empty tag. Any other
            // level leaves the view as it was.
            when (relationInfo.miritra_level) {
                0 -> {
                    if (shouldPlayWebpAnimation && heartLevelView?.tag != "webp0") {
                        heartLevelView?.tag = "webp0"
                        heartLevelView?.let {
                            ConfigHolder.getConfig().loadWebpAdvanced(it, R.drawable.webp_cupid_love0, 0, null, 0, null, ResourceIds.sdkc_shape_placeholder_rec_rad3, CacheType.LOCAL2MEMORY, ScaleType.CENTER_CROP)
                        }
                    } else {
                        heartLevelView?.tag = ""
                        heartLevelView?.let {
                            ConfigHolder.getConfig().loadObjectAdvanced(it, R.drawable.ic_cupid_love0, null, null, null, CacheType.LOCAL2MEMORY, ScaleType.CENTER_CROP, 0)
                        }
                    }
                }
                1 -> {
                    if (shouldPlayWebpAnimation && heartLevelView?.tag != "webp1") {
                        heartLevelView?.tag = "webp1"
                        heartLevelView?.let {
                            ConfigHolder.getConfig().loadWebpAdvanced(it, R.drawable.webp_cupid_love1, 0, null, 0, null, ResourceIds.sdkc_shape_placeholder_rec_rad3, CacheType.LOCAL2MEMORY, ScaleType.CENTER_CROP)
                        }
                    } else {
                        heartLevelView?.tag = ""
                        heartLevelView?.let {
                            ConfigHolder.getConfig().loadObjectAdvanced(it, R.drawable.ic_cupid_love1, null, null, null, CacheType.LOCAL2MEMORY, ScaleType.CENTER_CROP, 0)
                        }
                    }
                }
                2 -> {
                    if (shouldPlayWebpAnimation && heartLevelView?.tag != "webp2") {
                        heartLevelView?.tag = "webp2"
                        heartLevelView?.let {
                            ConfigHolder.getConfig().loadWebpAdvanced(it, R.drawable.webp_cupid_love2, 0, null, 0, null, ResourceIds.sdkc_shape_placeholder_rec_rad3, CacheType.LOCAL2MEMORY, ScaleType.CENTER_CROP)
                        }
                    } else {
                        heartLevelView?.tag = ""
                        heartLevelView?.let {
                            ConfigHolder.getConfig().loadObjectAdvanced(it, R.drawable.ic_cupid_love2, null, null, null, CacheType.LOCAL2MEMORY, ScaleType.CENTER_CROP, 0)
                        }
                    }
                }
                3 -> {
                    if (shouldPlayWebpAnimation && heartLevelView?.tag != "webp3") {
                        heartLevelView?.tag = "webp3"
                        heartLevelView?.let {
                            ConfigHolder.getConfig().loadWebpAdvanced(it, R.drawable.webp_cupid_love3, 0, null, 0, null, ResourceIds.sdkc_shape_placeholder_rec_rad3, CacheType.LOCAL2MEMORY, ScaleType.CENTER_CROP)
                        }
                    } else {
                        heartLevelView?.tag = ""
                        heartLevelView?.let {
                            ConfigHolder.getConfig().loadObjectAdvanced(it, R.drawable.ic_cupid_love3, null, null, null, CacheType.LOCAL2MEMORY, ScaleType.CENTER_CROP, 0)
                        }
                    }
                }
            }

            // A missing heart_index is shown as 93%.
            helper?.setText(R.id.item_cupid_recent_love_num, (relationInfo.heart_index ?: "93") + "%")

            val timerLayout: View? = helper?.getView(R.id.item_cupid_recent_timer_layout)
            val timerText: TextView? = helper?.getView(R.id.item_cupid_recent_timer)
            // miritra_end_time is in seconds and is converted to milliseconds for comparison.
            val endTime = relationInfo.miritra_end_time * 1000L
            // The countdown is shown only during the last 24 hours.
            if (endTime >= System.currentTimeMillis() && relationInfo.miritra_end_time * 1000L - System.currentTimeMillis() < 24 * 60 * 60 * 1000L) {
                timerLayout?.visibility = View.VISIBLE
                viewModel.bindTimer(timerText, CupidTimer(relationInfo.miritra_end_time, timerText, timerLayout), true)
            } else {
                timerLayout?.visibility = View.GONE
                viewModel.bindTimer(timerText, null, false)
            }

            bindLiveStatus(
                helper?.getView(R.id.item_cupid_recent_appface),
                helper?.getView(R.id.item_cupid_recent_status),
                helper?.getView(R.id.item_cupid_recent_live_party_status_bg),
                helper?.getView(R.id.item_cupid_recent_live_party_status),
                item
            )

            val manager = UserShipManager.getInstance()
            val popularityScore = manager.getTotalScore(item.contactId)

            // Badge tiers: 2000 and above use level 3, 600 to 1999 use level 2, 1 to 599 use level
            // 1, and 0 or less hide the badge. For example, 750 gets the level-2 background, icon
            // and color.
            if (popularityScore >= 2000) {
                helper?.getView<View>(R.id.item_popularity_num_layout_parent)?.visibility = View.VISIBLE
                helper?.getView<View>(R.id.item_popularity_num_layout)?.visibility = View.VISIBLE
                helper?.getView<View>(R.id.item_popularity_num_layout)?.setBackgroundResource(R.drawable.bg_item_popularity_mark3)
                helper?.getView<ImageView>(R.id.item_popularity_num_icon)?.setImageResource(R.drawable.ic_item_popularity_lv3)
                helper?.getView<TextView>(R.id.item_popularity_num_t)?.setTextColor(AppUtils.getAppColor(R.color.item_popularity_t_lv3))
                helper?.getView<TextView>(R.id.item_popularity_num_t)?.text = "$popularityScore"
            } else if (600 <= popularityScore && popularityScore < 2000) {
                helper?.getView<View>(R.id.item_popularity_num_layout_parent)?.visibility = View.VISIBLE
                helper?.getView<View>(R.id.item_popularity_num_layout)?.visibility = View.VISIBLE
                helper?.getView<View>(R.id.item_popularity_num_layout)?.setBackgroundResource(R.drawable.bg_item_popularity_mark2)
                helper?.getView<ImageView>(R.id.item_popularity_num_icon)?.setImageResource(R.drawable.ic_item_popularity_lv2)
                helper?.getView<TextView>(R.id.item_popularity_num_t)?.setTextColor(AppUtils.getAppColor(R.color.item_popularity_t_lv2))
                helper?.getView<TextView>(R.id.item_popularity_num_t)?.text = "$popularityScore"
            } else if (popularityScore > 0) {
                helper?.getView<View>(R.id.item_popularity_num_layout_parent)?.visibility = View.VISIBLE
                helper?.getView<View>(R.id.item_popularity_num_layout)?.visibility = View.VISIBLE
                helper?.getView<View>(R.id.item_popularity_num_layout)?.setBackgroundResource(R.drawable.bg_item_popularity_mark1)
                helper?.getView<ImageView>(R.id.item_popularity_num_icon)?.setImageResource(R.drawable.ic_item_popularity_lv1)
                helper?.getView<TextView>(R.id.item_popularity_num_t)?.setTextColor(AppUtils.getAppColor(R.color.item_popularity_t_lv1))
                helper?.getView<TextView>(R.id.item_popularity_num_t)?.text = "$popularityScore"
            } else {
                helper?.getView<View>(R.id.item_popularity_num_layout_parent)?.visibility = View.GONE
                helper?.getView<View>(R.id.item_popularity_num_layout)?.visibility = View.GONE
            }

            val labels = manager.getImpressionLabels(item.contactId)
            val flexbox: FlexboxLayout? = helper?.getView(R.id.item_meet_popularity_flexbox)
            flexbox?.let { bindPopularityLabels(it, labels) }

            bindExtra(helper, item)
        }

        /**
         * Hides the box when there are no labels. Otherwise it rebuilds up to 8 label chips,
         * styled by type.
         */
        private fun bindPopularityLabels(flexbox: FlexboxLayout, labels: List<ImpressionLabel>?) {
            if (labels.isNullOrEmpty()) {
                flexbox.visibility = View.GONE
                return
            }
            flexbox.visibility = View.VISIBLE
            // Clears the chips from whatever row this holder showed before, so chips do not pile
            // up.
            flexbox.removeAllViews()

            val displayCount = minOf(labels.size, 8)
            val inflater = LayoutInflater.from(flexbox.context)

            for (i in 0 until displayCount) {
                val label = labels[i]
                val labelView = inflater.inflate(R.layout.item_popularity_label21, flexbox, false)
                val iconView = labelView.findViewById<ImageView>(R.id.item_popularity_label_icon)
                val tvView = labelView.findViewById<TextView>(R.id.item_popularity_label_tv)
                val layoutline = labelView.findViewById<LinearLayout>(R.id.item_popularity_label_layout)

                // Type 1 gets the green style; every other type gets the grey style.
                when (label.type) {
                    1 -> {
                        layoutline.setBackgroundResource(R.drawable.bg_popularity_label_good)
                        tvView.setTextColor(Color.parseColor("#27D04E"))
                    }
                    else -> {
                        layoutline.setBackgroundResource(R.drawable.bg_popularity_label_bad)
                        tvView.setTextColor(Color.parseColor("#B4B4B4"))
                    }
                }

                // The icon loads from its URL only when one is given; otherwise it is hidden.
                if (!label.icon.isNullOrEmpty()) {
                    iconView.visibility = View.VISIBLE
                    AvatarLoader.getImageLoader().loadUrl(iconView!!, label.icon)
                } else {
                    iconView.visibility = View.GONE
                }

                tvView.text = label.content
                flexbox.addView(labelView)
            }
        }

        /**
         * The summary text comes from SessionUtils; bindMessage then decodes and masks it.
         */
        protected fun getMessageText(item: RecentContact?): String? {
            return SessionUtils.getContactSummary(item)
        }

        private fun bindAvatarAndName(apFaceIV: ImageView?, nickNameTV: GradientTextView?, item: RecentContact) {
            val accountId = item.contactId
            ImageLoader.loadCircle(apFaceIV, AvatarUrlResolver.getAvatarUrl(accountId))

            val sessionId = accountId
            val manager = UserShipManager.getInstance()
            val remark = manager.getRemarkName(sessionId)
            val displayName = AvatarUrlResolver.getDisplayName(sessionId, item.sessionType)

            // An empty or null remark falls back to the display name.
            if (!TextUtils.isEmpty(remark)) {
                nickNameTV?.text = remark
            } else {
                nickNameTV?.text = displayName
            }

            val honorColor = manager.getHonorColor(sessionId)
            val colors = manager.getNicknameColors(sessionId)

            // Nickname color priority: the multi-color string, then the honor color, then the
            // fixed default color.
            if (!TextUtils.isEmpty(colors)) {
                NicknameColorBinder.applyNicknameColors(nickNameTV, colors)
            } else if (!TextUtils.isEmpty(honorColor)) {
                nickNameTV!!.setTextColor(Color.parseColor(honorColor))
            } else {
                NicknameColorBinder.applyNicknameColors(nickNameTV, "#333333")
            }
        }

        private fun bindMessage(msgTV: TextView?, item: RecentContact) {
            try {
                var content = getMessageText(item)

                // Only text messages are decoded from the marked form; messages from other
                // accounts then go through maskIfNeeded with the sender's account.
                if (item.msgType == MsgTypeEnum.text) {
                    content = MaskedTextCodec.decodeMarked(content)
                }

                if (!UserLoginInfo.getInstance().isSelf(item.fromAccount)) {
                    content = MaskedTextCodec.maskIfNeeded(content, item.fromAccount)
                }

                // Messages without a custom attachment are rendered with emoji support. Custom
                // attachments are treated as HTML instead.
                if (item.attachment == null || item.attachment !is IMCustomAttachment) {
                    ChatTextUtil.setEmojiText(msgTV?.context, msgTV, content, 0, 0.38f)
                    return
                }
                msgTV?.text = Html.fromHtml(content)
            } catch (e: Exception) {
                Logger2.getInstance().error(e)
                msgTV?.text = Html.fromHtml("")
            }
        }

        private fun bindTime(time: TextView?, item: RecentContact) {
            // A time of 0 shows a blank instead of a formatted time.
            if (item.time != 0L) {
                val formatted = TimeUtils.formatTime(item.time)
                time?.text = formatted
            } else {
                time?.text = ""
            }
        }

        private fun bindExtra(helper: BaseViewHolder?, item: RecentContact?) {}

        /**
         * Three states: live (room and type known, type not 3) shows the live background and
         * animation and makes the avatar open the room; online shows the status dot; otherwise
         * everything is hidden. In the online and offline states the avatar is disabled, so a
         * click listener set while the holder showed a live contact is not triggered.
         */
        private fun bindLiveStatus(avatarView: View?, onlineView: View?, liveBg: ImageView?, liveAnimation: LottieAnimationView?, item: RecentContact) {
            val info = UserShipManager.getInstance()
            val liveInfo = info.getLiveInfo(item.contactId)
            val isOnline = info.isOnline(item.contactId)

            if (liveInfo != null && liveInfo.roomid != null && liveInfo.live_type != null && liveInfo.live_type != 3) {
                onlineView?.visibility = View.GONE
                liveBg?.visibility = View.VISIBLE
                liveAnimation?.visibility = View.VISIBLE

                when (liveInfo.live_type) {
                    // Types 1 and 2 share the party background and 4 uses the live background. The
                    // animation is cancelled before playing so it restarts from the beginning.
                    1, 2 -> {
                        liveBg!!.setImageResource(R.drawable.ic_item_party_bg)
                        liveAnimation!!.cancelAnimation()
                        liveAnimation.playAnimation()
                    }
                    4 -> {
                        liveBg!!.setImageResource(R.drawable.ic_item_live_bg)
                        liveAnimation!!.cancelAnimation()
                        liveAnimation.playAnimation()
                    }
                    else -> {
                        liveAnimation!!.tag = ""
                    }
                }

                avatarView?.setOnClickListener {
                    val manager = LiveRoomManager.getInstance()
                    val uid = UserLoginInfo.getInstance().getUid().toString() + ""
                    // Users who LiveRoomManager lists as admins get a toast instead of entering
                    // the room.
                    if (manager.isAdminUser(uid)) {
                        AppUtils.showToast(R.string.live_not_support_function)
                    } else {
                        SdkConfig.getInstance().imageQuality = 3
                        openLiveRoom(liveInfo)
                    }
                }
                avatarView?.isEnabled = true

            } else if (isOnline) {
                onlineView?.visibility = View.VISIBLE
                liveBg?.visibility = View.GONE
                liveAnimation?.visibility = View.GONE
                liveAnimation?.cancelAnimation()
                avatarView?.isEnabled = false
            } else {
                onlineView?.visibility = View.GONE
                liveBg?.visibility = View.GONE
                liveAnimation?.visibility = View.GONE
                liveAnimation?.cancelAnimation()
                avatarView?.isEnabled = false
            }
        }

        /**
         * Builds HallMasterData from the room id and maps live type 1 to VIDEO, 2 to AUDIO and 4
         * to VIDEO_LIVE. Any other type leaves live_type unset before entering the room.
         */
        open fun openLiveRoom(liveInfo: LiveInfo) {
            val baseInfo = HallMasterData()
            baseInfo.roomid = liveInfo.roomid
            baseInfo.enterType = 0
            if (liveInfo.live_type != null) {
                when (liveInfo.live_type) {
                    1 -> baseInfo.live_type = LiveStyle.VIDEO.type
                    2 -> baseInfo.live_type = LiveStyle.AUDIO.type
                    4 -> baseInfo.live_type = LiveStyle.VIDEO_LIVE.type
                }
            }
            JumpHelper.enterLiveRoom(WeakReference(mContext), baseInfo, false)
        }
    }
}
