/*
 * Shows one tab of interactive messages (likes, comments and follows, going by the code's own
 * comments) in a pull-to-refresh list, and can add recommended users under follow messages.
 * newInstance stores the tab's type number in the arguments, onAttach reads it, and getData passes
 * it to the view model. The observer in initViewModelListener appends each response into dataList,
 * the same list the inner adapter was built around. Loading can run through two sources: a type-0
 * refresh starts at source 0, and when source 0 reports its last page the observer switches to
 * source 1 and loads more. The adapter binds four row kinds and can call the follow endpoint
 * itself.
 */
package yx.glo.pala.component.msg.newmsg.fragment

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.style.LeadingMarginSpan
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.lifecycle.ViewModelProviders

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.common.other.smartrefresh.AppRecyclerView
import com.cts.imageloader.CacheType
import com.cts.imageloader.ScaleType
import com.loopj.android.http.RequestParams
import com.mt.http.bean.HttpBaseResponse
import com.mt.http.net.JSONHttpResponseHandler
import com.netease.nimlib.sdk.NIMClient
import com.netease.nimlib.sdk.msg.MsgService
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum
import com.scwang.smartrefresh.layout.SmartRefreshLayout

import app.base.fragment.BaseFragment
import click.ClickListenerWrapper
import app.holder.ConfigHolder
import http.ApiClient
import app.jump.JumpHelper
import app.storage.SettingKeys
import app.urlconfig.DomainConfig
import app.util.AppUtils
import app.util.ImageLoader
import viewmodel.InteractiveMessageViewModel

import yx.glo.pala.R
import yx.glo.pala.component.common.ScreenAdapter
import yx.glo.pala.component.dynamic.activity.DynamicDetailActivity
import pala.component.msg.session.SessionUtils
import yx.glo.pala.component.vlive.ui.live.view.LiveStyle
import yx.glo.pala.customview.view.scrollview.SmoothLinearLayoutManager
import yx.glo.pala.data.bean.HallMasterData
import yx.glo.pala.data.bean.home.IMFollowRecommendModel
import yx.glo.pala.data.bean.home.IMFollowRecommendTitle
import yx.glo.pala.data.bean.home.IMInteractiveMessageItemEmpty
import yx.glo.pala.data.bean.home.IMInteractiveMessageItemType
import yx.glo.pala.data.bean.home.IMInteractiveMessageItemModel

import java.lang.ref.WeakReference

/*
* 互动消息
* */
class InteractiveMessageChildFragment:BaseFragment() {
    /**
     * Tab type, read from the "type" argument in onAttach (0 if absent). 0 enables the source-0
     * path and the unread reset in getData, any non-zero value starts on source 1, and 6 also
     * enables recommended users.
     */
    private var messageType = 0

    /**
     * 初始化 viewModel
     */
    val viewModel by lazy {
        //获取ViewModel
        ViewModelProviders.of(this)[InteractiveMessageViewModel::class.java]
    }

    /**
     * Backing list shared with the adapter. The observers change it directly and then call
     * notifyDataSetChanged, and adapter.addData writes into it as well.
     */
    private val dataList: MutableList<MultiItemEntity> = mutableListOf()

    /**
     * Set by every getData call and read when the next message response arrives, to decide whether
     * the list is cleared before appending.
     */
    private var isRefreshLoad = false

    private val adapter: InteractiveMessageAdapter by lazy {
        InteractiveMessageAdapter(dataList)
    }

    //RecyclerView
    private val recyclerView by lazy {
        rootView.findViewById<AppRecyclerView>(R.id.recycler_view)
    }

    //刷新
    private val refreshLayout by lazy {
        rootView.findViewById<SmartRefreshLayout>(R.id.smart_refresh_layout)
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_interactive_message_child
    }

    /**
     * A type-0 refresh resets the view model to source 0, so paging starts over from the first
     * source. It also clears the unread count of the P2P session whose fixed account id is passed
     * below.
     */
    override fun getData(isRefresh: Boolean) {
        isRefreshLoad = isRefresh
        if (isRefresh && messageType == 0) {

            viewModel.setSource(0)

            NIMClient.getService(MsgService::class.java).clearUnreadCount("10011", SessionTypeEnum.P2P)
        }

        // The result is not returned here. It arrives through getMessageData, which is observed in
        // initViewModelListener.
        viewModel.loadMessages(isRefresh, messageType)


    }

    override fun initListener() {

    }

    override fun initView() {
        //设置刷新监听
        refreshLayout?.run {
            //下拉刷新
            setOnRefreshListener {
                getData(true)
            }

            //上拉加载
            setOnLoadMoreListener {
                getData(false)
            }
        }

        //设置布局管理器
        recyclerView?.run {
            layoutManager = SmoothLinearLayoutManager(activity)
            adapter = this@InteractiveMessageChildFragment.adapter
        }

        // Routes a row tap by its item type. Default rows of type 6 open the sender's profile,
        // other default rows open the dynamic detail page, and recommended users open their
        // profile. Empty and title rows do nothing.
        adapter.setOnItemClickListener { baseQuickAdapter, view, i ->
            val model = baseQuickAdapter.data[i] as MultiItemEntity
            if (model.itemType == IMInteractiveMessageItemType.TYPE_DEFAULT){
                if (model is IMInteractiveMessageItemModel){
                    if(model.type == 6){
                        JumpHelper.openUserInfoWithSource(context, model.from_uid, model.appface,
                            0)  // 跳个人页
                    } else {
                        //跳评论页
                        val intent = Intent(context, DynamicDetailActivity::class.java)
                        // Both ids are sent as strings, and the reply button below uses the same
                        // extras.
                        intent.putExtra("dynamic_id", model.dynamic_id.toString())
                        intent.putExtra("comment_id", model.comment_id.toString())
                        context?.startActivity(intent)
                    }
                }
            }else if (model.itemType == IMInteractiveMessageItemType.TYPE_FOLLOW_RECOMMEND){
                if (model is IMFollowRecommendModel){
                    JumpHelper.openUserInfoWithSource(context, model.uid, model.appface,
                        0)  // 跳个人页
                }
            }
        }
    }

    override fun initViewModelListener() {


        // Tabs other than 0 never use source 0. They are switched to source 1 before any response
        // is observed.
        if(!messageType.equals(0)){
            viewModel.setSource(1)
        }

        //获取消息
        viewModel.getMessageData().observe(viewLifecycleOwner) {
            // Both indicators are stopped on every response, successful or not, because the
            // observer cannot tell whether a refresh or a load-more started the request.
            refreshLayout.finishRefresh()
            refreshLayout.finishLoadMore()
            if (it.isSuccessful){
                // The list is rebuilt from each successful refresh response. On failure the old
                // entries stay and the response list is still appended below.
                if (isRefreshLoad) dataList.clear()
                // On source 1, an empty last page adds the empty-state row. Example: a refresh
                // returns an empty list with islast 1, so the list is cleared, the placeholder is
                // added, and the addAll below adds nothing.
                if(viewModel.getSource() == 1){
                    if(it.data?.list?.size == 0 && it.data?.islast == 1){
                        adapter.addData(IMInteractiveMessageItemEmpty())
                    }
                }
                // On the follow tab's last page, fewer than 10 messages (or a null or empty list)
                // triggers loadRecommend. For example, 7 follow messages on the last page lead to
                // recommended users being appended after them by the recommend observer.
                if(messageType.equals(6) && it.data?.islast==1){
                    //关注 类型追加推荐关注
                    if(it.data?.list.isNullOrEmpty() || it.data?.list!!.size < 10){
                        viewModel.loadRecommend()
                    }
                }
            }

            // A null list counts as empty. This runs for failed responses too, as the existing
            // note above says.
            dataList.addAll(it.data?.list ?: ArrayList())

            adapter.notifyDataSetChanged()


            // Only source 1 can end paging. When source 0 runs out, loading continues below
            // instead.
            if(viewModel.getSource() == 1 && it.data?.islast == 1){
                refreshLayout.finishLoadMoreWithNoMoreData()
            }


            // Loading with isRefresh false means the next response is appended, not cleared. So
            // source 1 entries follow the source 0 entries in the same list.
            if(viewModel.getSource() == 0 && it.data?.islast == 1){
                //切换数据源
                viewModel.setSource(1)
                //继续加载
                getData(false)

            }



        }
        //获取推荐
        viewModel.getRecommendData().observe(viewLifecycleOwner) {
            // A null or empty result adds nothing, not even the title. Otherwise the title row
            // goes in first and the users follow it.
            if(!it.isNullOrEmpty()){
                adapter.addData(IMFollowRecommendTitle())
                dataList.addAll(it)
                adapter.notifyDataSetChanged()
            }
        }

    }

    /**
     * 设置筛选状态
     */
    fun setFilter(applyShow: Int) {
        // Only a changed filter refreshes. autoRefresh fires the refresh listener set in initView,
        // which calls getData(true).
        if (viewModel.getFilter() != applyShow) {
            //设置查询类型
            viewModel.setFilter(applyShow)
            //自动刷新
            refreshLayout.autoRefresh()
        }
    }


    override fun onAttach(context: Context) {
        super.onAttach(context)
        val args = arguments
        // A missing bundle or missing key leaves the type at 0.
        messageType = args?.getInt("type", 0) ?: 0
    }

    /* * 列表适配器
 * */
    inner class InteractiveMessageAdapter(data: MutableList<MultiItemEntity>?) : BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder>(data) {

        /**
         * Maps each item type to its row layout. Any other type falls back to the default message
         * layout.
         */
        init {
            addItemType(IMInteractiveMessageItemType.TYPE_DEFAULT, R.layout.item_interactive_message)
            addItemType(IMInteractiveMessageItemType.TYPE_EMPTY, R.layout.item_interactive_message_empty)
            addItemType(IMInteractiveMessageItemType.TYPE_FOLLOW_RECOMMEND_TITLE, R.layout.item_follow_recommend_title)
            addItemType(IMInteractiveMessageItemType.TYPE_FOLLOW_RECOMMEND, R.layout.item_follow_recommend)
            setDefaultViewTypeLayout(R.layout.item_interactive_message)
        }

        /**
         * Rows without a holder or item are skipped.
         */
        override fun convert(helper: BaseViewHolder?, item: MultiItemEntity?) {
            if(item == null || helper == null){
                return
            }
            // The empty and title rows have no branch because their layouts need no data.
            when(helper.itemViewType){
                IMInteractiveMessageItemType.TYPE_DEFAULT ->{
                    val model = item as IMInteractiveMessageItemModel
                    ImageLoader.loadCircle(helper.getView(R.id.item_appface), model.appface)

                    // A positive paring value means the avatar opens a live room: paring 2 opens
                    // it as VIDEO_LIVE and any other positive value as VIDEO. If paring is
                    // positive but room_id is 0 or less, the tap does nothing. With paring 0 or
                    // below, the tap opens the sender's profile.
                    helper.getView<View>(R.id.item_appface).setOnClickListener {
                        if(model.paring > 0){
                            if(model.room_id > 0){
                                val data = HallMasterData()
                                data.setRoomid("" + model.room_id)
                                val liveStyle = if(model.paring == 2)  LiveStyle.VIDEO_LIVE else LiveStyle.VIDEO
                                data.setLive_type(liveStyle.type)
                                JumpHelper.jumpToLiveRoom(WeakReference(helper.itemView.context), data, false, "2")
                            }
                        } else {
                            JumpHelper.openUserInfo(context, model.from_uid, model.appface) }
                    }

                    val onlineStatusView = helper.getView<View>(R.id.item_online_status)
                    val livePartyStatusBg = helper.getView<ImageView>(R.id.item_live_party_status_bg)
                    val lottieView = helper.getView<View>(R.id.item_lottie)
                    // The live or party badge takes priority over the online dot. Paring 1 uses
                    // the party background and every other positive value uses the live
                    // background.
                    if(model.paring > 0){
                        livePartyStatusBg.visibility = View.VISIBLE
                        lottieView.visibility = View.VISIBLE
                        onlineStatusView.visibility = View.GONE
                        if(model.paring==1){
                            livePartyStatusBg.setImageResource(R.drawable.ic_item_party_bg)
                        } else {
                            livePartyStatusBg.setImageResource(R.drawable.ic_item_live_bg)
                        }
                    }
                    else if(model.online > 0){
                        livePartyStatusBg.visibility = View.GONE
                        lottieView.visibility = View.GONE
                        onlineStatusView.visibility = View.VISIBLE
                    } else {
                        livePartyStatusBg.visibility = View.GONE
                        lottieView.visibility = View.GONE
                        onlineStatusView.visibility = View.GONE
                    }

                    helper.setText(R.id.item_nickname, model.uname)

                    //甜蜜度和等级
                    val sweetLevelLL = helper.getView<View>(R.id.item_level_layout)
                    val sweetLevelTv = helper.getView<TextView>(R.id.item_close_level)
                    // The counter can only reach 1 here, so whether the level badge shows depends
                    // on level alone. Example: sweet_level 3 and level 12 show both badges, while
                    // level 10 hides the level badge.
                    var sweetLevelCount = 0
                    if(model.sweet_level > 0){
                        sweetLevelLL.visibility = View.VISIBLE
                        sweetLevelTv.setText("Lv." + model.sweet_level)
                        sweetLevelCount++
                    } else {
                        sweetLevelLL.visibility = View.GONE
                    }
                    val levelTv = helper.getView<TextView>(R.id.item_level)
                    if(sweetLevelCount < 2 && model.level > 10){
                        levelTv.visibility = View.VISIBLE
                        AppUtils.bindLevelBadge(levelTv, 1, model.level)
                    } else {
                        levelTv.visibility = View.GONE
                    }
                    
                    
                    // With no time, the time view is hidden, which also affects the dot and the
                    // layout checks below. time_type 1 shows the time in orange and every other
                    // value shows it in grey.
                    if(model.time.isNullOrEmpty()){
                        helper.getView<TextView>(R.id.item_time).visibility = View.GONE
                    } else {
                        val timeTv = helper.getView<TextView>(R.id.item_time)
                        timeTv.visibility = View.VISIBLE
                        timeTv.setText(model.time)
                        if(model.time_type == 1){
                            timeTv.setTextColor(Color.parseColor("#FF9B00"))
                        } else {
                            timeTv.setTextColor(Color.parseColor("#BCBCBC"))
                        }
                    }
                    // Opens the same detail page as a row tap, plus input_type 1.
                    helper.getView<View>(R.id.item_interactive_reply).setOnClickListener(ClickListenerWrapper(View.OnClickListener {
                        val intent = Intent(context, DynamicDetailActivity::class.java)
                        intent.putExtra("dynamic_id", model.dynamic_id.toString())
                        intent.putExtra("comment_id", model.comment_id.toString())
                        intent.putExtra("input_type", 1)
                        context?.startActivity(intent)
                    }))

                    // The reply button is made INVISIBLE, not GONE, for like and follow rows, so
                    // it keeps its space. Because it is not VISIBLE, the checks below treat it as
                    // absent.
                    when(model.type){
                        1, 2 ->{
                            //赞
                            helper.getView<ImageView>(R.id.item_interactive_type_icon).visibility = View.VISIBLE
                            helper.getView<ImageView>(R.id.item_interactive_type_icon).setImageResource(R.drawable.ic_dynamic_like)
                            helper.getView<TextView>(R.id.item_interactive_reply).visibility = View.INVISIBLE
                        }
                        3, 4, 5 ->{
                            //评论
                            helper.getView<ImageView>(R.id.item_interactive_type_icon).visibility = View.VISIBLE
                            helper.getView<ImageView>(R.id.item_interactive_type_icon).setImageResource(R.drawable.ic_dynamic_comment)
                            helper.getView<TextView>(R.id.item_interactive_reply).visibility = View.VISIBLE
                        }
                        6 ->{
                            //关注
                            helper.getView<ImageView>(R.id.item_interactive_type_icon).visibility = View.VISIBLE
                            helper.getView<ImageView>(R.id.item_interactive_type_icon).setImageResource(R.drawable.ic_dynamic_follow)
                            helper.getView<TextView>(R.id.item_interactive_reply).visibility = View.INVISIBLE
                        }

                    }

                    // The separator dot needs both the time and the reply button to be visible.
                    // The container needs only one of them. Example: a comment row with no time
                    // hides the dot but keeps the layout.
                    if (helper.getView<TextView>(R.id.item_time).visibility == View.VISIBLE && helper.getView<TextView>(R.id.item_interactive_reply).visibility == View.VISIBLE) {
                        helper.getView<View>(R.id.item_time_point).visibility = View.VISIBLE
                    } else {
                        helper.getView<View>(R.id.item_time_point).visibility = View.GONE
                    }
                    if (helper.getView<TextView>(R.id.item_time).visibility == View.VISIBLE|| helper.getView<TextView>(R.id.item_interactive_reply).visibility == View.VISIBLE) {
                        helper.getView<View>(R.id.item_time_layout).visibility = View.VISIBLE
                    } else {
                        helper.getView<View>(R.id.item_time_layout).visibility = View.GONE
                    }

                    // Indents only the first line of the content, by the width
                    // ScreenAdapter.widthPx gives for 26. Following lines start at the margin.
                    val standard = LeadingMarginSpan.Standard(ScreenAdapter.widthPx(26f), 0)
                    val spannableString = SpannableString(model.content)
                    spannableString.setSpan(standard, 0, spannableString.length, Spanned.SPAN_INCLUSIVE_INCLUSIVE)
                    helper.getView<TextView>(R.id.item_content).setText(spannableString)
                    
                    val imgView = helper.getView<ImageView>(R.id.item_right_img)
                    val playIconView = helper.getView<ImageView>(R.id.item_right_play_icon)
                    val followView = helper.getView<View>(R.id.item_right_follow_btn)
                    val chatView = helper.getView<View>(R.id.item_right_chat_btn)
                    val contentLayoutView = helper.getView<View>(R.id.item_content_layout)

                    //关注
                    if (model.type == 6) {
                        //类型为关注时，内容右边显示关注和私信模块，隐藏动态图片
                        imgView.visibility = View.GONE
                        playIconView.visibility = View.GONE

                        // Follow rows have no image, so they drop the minimum height that other
                        // rows set to the width-scaled 58.
                        contentLayoutView.minimumHeight = 0

                        // An already followed user gets the chat button. Otherwise the follow
                        // button is shown and, when tapped, swaps itself for chat if the request
                        // succeeds.
                        if (model.is_follow == 1) {
                            followView.visibility = View.GONE
                            chatView.visibility = View.VISIBLE
                        } else {
                            followView.visibility = View.VISIBLE
                            chatView.visibility = View.GONE
                            followView.setOnClickListener{
                                requestFollow(model, followView, chatView)
                            }
                        }
                        //聊天
                        chatView.setOnClickListener{
                            SessionUtils.startChat(context, model.from_uid.toString(), null, model.uname)
                        }
                        // Returning here skips the image binding and the button hiding below,
                        // which apply only to non-follow rows.
                        return
                    }

                    // Holders are recycled between row types, so every branch sets the minimum
                    // height, image and button visibility explicitly.
                    contentLayoutView.minimumHeight = ScreenAdapter.widthPx(58f)
                    //动态图片
                    val imgUrl = model.imgs?.let { if (it.isNotEmpty()) it[0].getUrl() else null }
                    if (imgUrl != null && !imgUrl.isBlank()) {
                        imgView.visibility = View.VISIBLE
                        ConfigHolder.getConfig().loadUrlAll(
                            imgView,
                            imgUrl,
                            ScreenAdapter.widthPx(4f),
                            null,
                            null,
                            R.drawable.sdkc_shape_placeholder_rec_rad3,
                            CacheType.LOCAL2MEMORY,
                            ScaleType.CENTER_CROP,
                            0
                        )
                        //视频
                        val video = model.video
                        // The play icon overlays the image only when the video has a non-empty
                        // post value.
                        if (!video?.getPost().isNullOrEmpty()) {
                            playIconView.visibility = View.VISIBLE
                        } else {
                            playIconView.visibility = View.GONE
                        }
                    } else {

                        imgView.visibility = View.GONE
                        playIconView.visibility = View.GONE
                    }

                    // Non-follow rows hide both buttons, since the recycled holder may have been a
                    // follow row.
                    followView.visibility = View.GONE
                    chatView.visibility = View.GONE
                }

                // 关注推荐
                IMInteractiveMessageItemType.TYPE_FOLLOW_RECOMMEND ->{

                    // Binds a recommended user the same way as a message, but with uid and
                    // nickname. The type icon is hidden, and the content line shows the fan count
                    // followed by a localized label.
                    val model = item as IMFollowRecommendModel
                    //头像
                    ImageLoader.loadCircle(helper.getView(R.id.item_appface), model.appface)
                    helper.getView<View>(R.id.item_appface).setOnClickListener {
                        JumpHelper.openUserInfoWithSource(context, model.uid, model.appface,
                            0)  // 跳个人页
                    }
                    //在线状态
                    val onlineStatusView = helper.getView<View>(R.id.item_online_status)
                    if (model.online > 0) onlineStatusView.visibility = View.VISIBLE else onlineStatusView.visibility = View.GONE
                    //昵称
                    helper.setText(R.id.item_nickname, model.nickname)

                    val sweetLevelLL = helper.getView<View>(R.id.item_level_layout)
                    val sweetLevelTv = helper.getView<TextView>(R.id.item_close_level)
                    var sweetLevelCount = 0
                    if(model.sweet_level > 0){
                        sweetLevelLL.visibility = View.VISIBLE
                        sweetLevelTv.setText("Lv." + model.sweet_level)
                        sweetLevelCount++
                    } else {
                        sweetLevelLL.visibility = View.GONE
                    }
                    val levelTv = helper.getView<TextView>(R.id.item_level)
                    if(sweetLevelCount < 2 && model.level > 10){
                        levelTv.visibility = View.VISIBLE
                        AppUtils.bindLevelBadge(levelTv, 1, model.level)
                    } else {
                        levelTv.visibility = View.GONE
                    }

                    helper.getView<ImageView>(R.id.item_interactive_type_icon).visibility = View.GONE
                    //其他
                    helper.setText(R.id.item_content, "${model.fans_count} ${AppUtils.getString(R.string.interactive_msg_recomment_fans)}")


                    val followView = helper.getView<View>(R.id.item_right_follow_btn)
                    val chatView = helper.getView<View>(R.id.item_right_chat_btn)
                    if (model.is_follow == 1) {
                        followView.visibility = View.GONE
                        chatView.visibility = View.VISIBLE
                    } else {
                        followView.visibility = View.VISIBLE
                        chatView.visibility = View.GONE
                        followView.setOnClickListener{
                            requestFollow(model, followView, chatView)
                        }
                    }
                    // 私信
                    chatView.setOnClickListener{
                        SessionUtils.startChat(context, model.uid.toString(), null, model.nickname)
                    }

                }

            }
        }

        //关注用户，成功后切换为私信按钮
        private fun requestFollow(item: MultiItemEntity, followView: View, chatView: View) {
            // The target uid comes from the item's class: uid for recommended users and from_uid
            // for messages. Any other item sends an empty string.
            val params = AppUtils.getCommonParams()!!
            params[SettingKeys.TARGET_UID] = if(item is IMFollowRecommendModel) item.uid.toString() else if(item is IMInteractiveMessageItemModel)item.from_uid.toString() else ""
            // A GET to the follow path under the API prefix. The views passed in are the ones
            // bound when the button was tapped.
            ApiClient.get2(DomainConfig.prefixApiUrl("/live/fans/follow"), RequestParams(params),
                object : JSONHttpResponseHandler<HttpBaseResponse>(HttpBaseResponse::class.java) {
                    override fun onFailure(throwable: Throwable) {
                        AppUtils.showToast(AppUtils.getString(R.string.fail_to_net))
                    }

                    override fun onSuccess(httpBaseResponse: HttpBaseResponse) {
                        // A result of 1 sets is_follow on the model so later rebinding shows the
                        // chat button, and it swaps the visible views right away. The server
                        // message toast below is shown for every successful response, whatever the
                        // result value.
                        if(httpBaseResponse.getResult()==1){
                            AppUtils.showToast(AppUtils.getString(R.string.follow_success))
                            if (item is IMFollowRecommendModel) item.is_follow = 1 else if (item is IMInteractiveMessageItemModel) item.is_follow = 1
                            followView.visibility = View.GONE
                            chatView.visibility = View.VISIBLE
                        }
                        AppUtils.showToast(httpBaseResponse.getMsg())
                    }
                }
            )
        }
    }

    companion object{
        /**
         * Stores the type under the "type" key, which onAttach reads back into messageType.
         */
        fun newInstance(type: Int): InteractiveMessageChildFragment {
            val fragment = InteractiveMessageChildFragment()
            val bundle = Bundle()
            bundle.putInt("type", type)
            fragment.arguments = bundle
            return fragment
        }
    }
}
