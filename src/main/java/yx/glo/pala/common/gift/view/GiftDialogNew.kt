/*
 * Shows a bottom gift dialog that loads a server gift list, splits it into pages of eight per tag,
 * and lets the user pick a gift, a count and (for dialog type 2) seat recipients before sending
 * through GiftManager. The constructor starts a preload, and initViews then builds the seat bar,
 * the count row and the page list, which fetches the list if needed, builds the tabs and merges
 * the bag gifts in as extra pages. Page, tab and dot state all derive from giftLists, which holds
 * one entry per page, and from tagNames. selectedNum, selectedUids and describe are shared by the
 * count row, the tip text and sending. Types 3 and 4 use the light theme and the social list, and
 * types 1 and 2 use the dark theme and the room list.
 */
package yx.glo.pala.common.gift.view

import com.drake.net.utils.scopeNetLife
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.text.Html
import android.text.TextUtils
import android.view.View
import android.view.Window
import android.view.animation.AccelerateInterpolator
import android.view.animation.DecelerateInterpolator
import android.widget.FrameLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.log.Logger2
import com.airbnb.lottie.LottieAnimationView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.common.other.gift.GiftManager
import com.common.other.gift.SeatPopup
import com.cts.imageloader.CacheType
import com.cts.imageloader.ScaleType
import com.drake.net.Post
import com.loopj.android.http.RequestParams
import com.mt.http.bean.HttpBaseResponse
import com.mt.http.net.JSONHttpResponseHandler
import com.mt.sdk.core.utils.common.ColorUtils
import com.mt.sdk.core.utils.common.SpUtils
import com.mt.sdk.core.utils.common.StringUtils
import sdk.SdkConfig
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import app.urlconfig.DomainConfig
import app.ui.binding.DialogGiftNewBinding
import java.lang.ref.WeakReference
import java.util.LinkedList
import app.model.ImageLoader
import http.ApiClient
import app.density.DensityUtils
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView
import click.DebouncedClickListener as NoDoubleClickListener
import jsonresponse.JsonStringResponseParser
import app.jump.JumpHelper
import agora.GlobalHolder
import dialog.BaseBindingDialog
import app.util.AppUtils
import yx.glo.pala.R
import yx.glo.pala.component.common.AppConfigManager
import yx.glo.pala.component.vlive.LiveRoomManager
import yx.glo.pala.component.vlive.seat.adapter.GiftSeatAdapterNew
import yx.glo.pala.data.bean.Gift
import yx.glo.pala.data.bean.RoomUserInfo
import yx.glo.pala.data.bean.UserLoginInfo
import yx.glo.pala.data.bean.http.CoinResponse
import yx.glo.pala.data.bean.http.GetGiftListResponse
import yx.glo.pala.data.bean.http.GiftResponseNew
import yx.glo.pala.thirds.nim.bean.IMGiftBeanResponse
import yx.glo.pala.thirds.pay.PaySelector
import yx.glo.pala.widget.rv.GiftPageRecyclerView

/**
 * dialogType picks theme, list endpoint and pay source, seatList holds the candidate recipients,
 * and defaultSelId with defaultSelIsBag names the gift to preselect, where 0 falls back to the
 * stored choice.
 */
class GiftDialogNew(private val ownerContext: Context,
                    internal var dialogType: Int, private var seatList: MutableList<RoomUserInfo>?, private var defaultSelId: Int, private val defaultSelIsBag: Boolean) :
    BaseBindingDialog<DialogGiftNewBinding>(ownerContext) {

    /**
     * These getters re-read dialogType on every access, so tab colors follow a changed dialogType
     * only for views built after the change.
     */
    private val normalColor: Int
        get() = if (dialogType == 3 || dialogType == 4) ColorUtils.getColor(R.color.gray_99) else ColorUtils.getColor(R.color.white_alpha_40)

    private val selectedColor: Int
        get() = if (dialogType == 3 || dialogType == 4) ColorUtils.getColor(R.color.black_light_333333) else ColorUtils.getColor(R.color.white)

    /**
     * Told before each combo send, ahead of the actual GiftManager request.
     */
    internal var listener: GiftSendListener? = null
    /**
     * Current gift count, used for sending, for the highlighted number and for type 2 tip text. It
     * starts at 0 and updateComboNum never sets it back to 0.
     */
    internal var selectedNum = 0
    /**
     * Mirrors the select-all switch, and initSelectedUsers recomputes it from the seat flags.
     */
    private var selectAll = false

    /**
     * The same test as checkBagDialogType, bound to this dialog's current type.
     */
    private val isBagDialogType: Boolean
        get() = dialogType == 3 || dialogType == 4

    /**
     * Values other than 1 to 4 leave the header as the layout defines it, and only type 2 shows
     * the VIP tab.
     */
    private fun updateTopStyle(type: Int) {
        when (type) {
            1 -> {
                binding.dialogGiftBgLayout.setBackgroundResource(R.drawable.shape_rect_corners_10_top_100a1d)
                binding.dialogGiftTabVip.visibility = View.GONE
                binding.coinNum.setTextColor(Color.parseColor("#FFDF79"))
                binding.dialogGiftScoreBtn.setImageResource(R.drawable.arrow_yellow)
                binding.dialogGiftCoinIcon.setBackgroundResource(R.drawable.bg_cirle_gift_0f)
            }

            2 -> {
                binding.dialogGiftBgLayout.setBackgroundResource(R.drawable.shape_rect_corners_10_top_100a1d)
                binding.dialogGiftTabVip.visibility = View.VISIBLE
                binding.coinNum.setTextColor(Color.parseColor("#FFDF79"))
                binding.dialogGiftScoreBtn.setImageResource(R.drawable.arrow_yellow)
                binding.dialogGiftCoinIcon.setBackgroundResource(R.drawable.bg_cirle_gift_0f)
            }

            3, 4 -> {
                binding.dialogGiftBgLayout.setBackgroundResource(R.drawable.shape_rect_corners_10_white_top)
                binding.dialogGiftTabVip.visibility = View.GONE
                binding.coinNum.setTextColor(ContextCompat.getColor(GlobalHolder.getContext(), R.color.black_light_333333))
                binding.dialogGiftScoreBtn.setImageResource(R.drawable.icon_im_enter)
                binding.dialogGiftCoinIcon.setBackgroundResource(R.drawable.bg_cirle_gift_f0)
            }
        }
    }

    /**
     * Each seat toggle first recomputes selectedUids and the switch, then rebuilds the room's
     * selectedUserMap so that it holds only the selected seats, each mapped to 1.
     */
    private val seatAdapter: GiftSeatAdapterNew by lazy {
        GiftSeatAdapterNew(seatList) { uid, selected ->
            initSelectedUsers()
            // Clearing first drops unselected seats from the map entirely, whereas the select-all
            // switch writes 0 for them.
            LiveRoomManager.getInstance().selectedUserMap.clear()
            if (seatList != null) {
                for (bean in seatList!!.filter { it.isSelecte }) {
                    LiveRoomManager.getInstance().selectedUserMap[bean.uid] = if (bean.isSelecte) 1 else 0
                }
            }
        }
    }

    /**
     * Uids passed to GiftManager as recipients. An empty list blocks sending with a toast.
     */
    private var selectedUids: MutableList<String> = LinkedList()
    /**
     * Holds one entry per page, not per tag, so several consecutive entries share a tag_name.
     * Positions in the page RecyclerView index this list directly.
     */
    private var giftLists: MutableList<GetGiftListResponse.Giftlist> = ArrayList()  //礼物列表

    /**
     * Mode 1 is used for bag dialog types and 0 otherwise. The adapter shares the giftLists
     * instance, so every change to giftLists must be followed by a notify on this adapter.
     */
    private val pageAdapter: GiftPageAdapter by lazy {
        GiftPageAdapter(giftLists, if (isBagDialogType) 1 else 0, binding.dialogGiftRipple, GiftSelectCallback())
    }

    /**
     * Distinct tab titles in first-seen order, always ending with or containing the bag tab.
     */
    private var tagNames: MutableList<String> = ArrayList()
    /**
     * Count options for the selected gift. The row shows only a four-item window of it, and the
     * popup shows all of it.
     */
    private var numList: ArrayList<Int> = arrayListOf()
    /**
     * Fallback counts for a gift whose gift_number is null or empty.
     */
    private var defaultNums: MutableList<Int> = arrayListOf(1, 2, 5, 10, 30, 66, 188, 520, 1314, 9999)
    /**
     * Starts empty and is filled by updateComboNum with the visible window of numList.
     */
    private var numberAdapter = GiftNumberAdapter(ArrayList())
    /**
     * Picking a count in the popup routes through setDefaultSelId, so the popup mark, selectedNum,
     * the tip text and the row window all update before it closes.
     */
    private val numPopup: SeatPopup by lazy {
        SeatPopup(ownerContext, true) { _, giftSelectNumItemLayout ->
            setDefaultSelId(giftSelectNumItemLayout.giftNum)
            numPopup.dismiss()
        }
    }
    /**
     * Last non-null describe seen, kept so updateDescribeText can re-render the tip when the count
     * changes.
     */
    private var describe: Gift.DescribeBean? = null
    /**
     * Lets show skip the bag reload on the first display, because getGiftListData already requests
     * the bag list then.
     */
    private var firstShow = true

    /**
     * Starts the list request at construction so that the list may already be filled when
     * initPageList runs.
     */
    init {
        preLoadGiftData()
    }

    /**
     * Builds tagNames from the current pages, then installs a tab navigator whose clicks jump to
     * the first page of the tab. It must run after giftLists is filled, because tab count and
     * titles are read from tagNames.
     */
    private fun initTabs() {
        buildTagNames()
        val navigator = CommonNavigator(context)
        // Title views capture tagNames[index] when built, so tagNames has to be rebuilt and this
        // navigator set again whenever the tag set changes, which is why every list refresh calls
        // initTabs.
        navigator.adapter = object : CommonNavigatorAdapter() {
            override fun getCount(): Int {
                return tagNames.size
            }

            override fun getIndicator(context: Context): IPagerIndicator {
                val indicator = LinePagerIndicator(context)
                indicator.mode = LinePagerIndicator.MODE_EXACTLY
                indicator.lineHeight = DensityUtils.dp2px(2f).toFloat()
                indicator.lineWidth = DensityUtils.dp2px(12f).toFloat()
                indicator.roundRadius = DensityUtils.dp2px(2f).toFloat()
                val startInterpolator = AccelerateInterpolator()
                val endInterpolator = DecelerateInterpolator(2.0f)
                indicator.startInterpolator = startInterpolator
                indicator.endInterpolator = endInterpolator
                indicator.setColors(selectedColor)
                return indicator
            }

            override fun getTitleView(context: Context, index: Int): IPagerTitleView {
                val titleView = SimplePagerTitleView(context)
                titleView.setPadding(DensityUtils.dp2px(10f), 0, DensityUtils.dp2px(10f), 0)
                titleView.text = tagNames[index]
                titleView.textSize = 14f
                titleView.setNormalColor(normalColor)
                titleView.setSelectedColor(selectedColor)
                titleView.setOnClickListener {
                    // Jump to the first page of the clicked tab
                    for (i in giftLists.indices) {
                        if (giftLists[i].tag_name == tagNames[index]) {
                            binding.dialogGiftRv.setCurrentPosition(i, false)
                            updateTagIndicator(i)
                            break
                        }
                    }
                }
                return titleView
            }
        }
        binding.dialogGiftTab.navigator = navigator
        // Binds the page list to the tab strip so paging can move the tab via the scroll listener
        // set in initPageList.
        binding.dialogGiftRv.bind(binding.dialogGiftTab)

        // updateTagIndicator indexes giftLists[0], so it waits for a page when the list is empty.
        if (giftLists.isNotEmpty()) updateTagIndicator(0)
    }

    /**
     * Only type 2 shows the recipient bar. Other types keep whatever selectedUids the initial
     * seatList flags give through initSelectedUsers in show.
     */
    private fun initSeatBar() {
        if (dialogType == 2) {
            initSelectedUsers()
            binding.dialogGiftSendList.layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
            binding.dialogGiftSendList.adapter = seatAdapter
            // The switch sets every seat's isSelecte flag and the room map together. Turning it on
            // rebuilds selectedUids from all seats, and turning it off empties selectedUids.
            binding.dialogGiftSendAll.setOnClickListener {
                if (selectAll) {
                    selectAll = false
                    binding.dialogGiftSendAll.setBackgroundResource(R.drawable.icon_party_switch_dis)
                    selectedUids.clear()
                    if (seatList != null) {
                        for (bean in seatList!!) {
                            bean.isSelecte = false
                            LiveRoomManager.getInstance().selectedUserMap[bean.uid] = 0
                        }
                    }
                } else {
                    selectAll = true
                    binding.dialogGiftSendAll.setBackgroundResource(R.drawable.icon_party_switch_sel)
                    selectedUids.clear()
                    if (seatList != null) {
                        for (bean in seatList!!) {
                            bean.isSelecte = true
                            selectedUids.add(bean.uid)
                            LiveRoomManager.getInstance().selectedUserMap[bean.uid] = 1
                        }
                    }
                }
                seatAdapter.notifyDataSetChanged()
            }
        }
    }

    private fun initNumberList() {
        val manager = LinearLayoutManager(context)
        manager.orientation = LinearLayoutManager.HORIZONTAL
        binding.dialogGiftNumRv.layoutManager = manager
        binding.dialogGiftNumRv.adapter = numberAdapter
        // Tapping a count re-centres the window around it and updates selectedNum.
        numberAdapter.setOnItemClickListener { _, _, position -> updateComboNum(numberAdapter.data[position]) }
    }

    /**
     * Sets up paging before loading data, so the adapter is attached when getGiftListData first
     * notifies it.
     */
    private fun initPageList() {
        binding.dialogGiftRv.adapter = pageAdapter
        binding.dialogGiftRv.itemAnimator = null
        binding.dialogGiftRv.setPageScrollListener(object : GiftPageRecyclerView.PageScrollListener {
            override fun isNeedScrollTab(lastPosition: Int, currentPosition: Int): Boolean {
                // Reports a tab change only when the two pages have different tags. The size
                // checks keep an index equal to giftLists.size from being read.
                return currentPosition != giftLists.size && lastPosition != giftLists.size && giftLists[currentPosition].tag_name != giftLists[lastPosition].tag_name
            }

            // Maps a page index to its tab index, or -1 when no tab matches its tag.
            override fun convertTabPosition(giftPosition: Int): Int {
                for (i in tagNames.indices) {
                    if (giftLists[giftPosition].tag_name == tagNames[i]) {
                        return i
                    }
                }
                return -1
            }

            // Updates the dots on every settled page, not only on tag changes.
            override fun onPageSelected(position: Int) {
                Logger2.log("测试礼物", "onPageSelected:$position")
                updateTagIndicator(position)
            }
        })
        getGiftListData()
    }

    /**
     * A 0 argument leaves selectedNum unchanged and only re-centres the row. When selectedNum is
     * not in numList, the window starts at the first item.
     */
    private fun updateComboNum(giftSelectNum: Int) {
        if (0 != giftSelectNum) {
            selectedNum = giftSelectNum
            updateDescribeText()
        }
        // Show a window of up to four numbers around the selected one
        var index = numList.indexOf(selectedNum)
        if (index < 0) {
            index = 0
        }
        // The window ends on the selected number when it can. With defaultNums and selectedNum 66
        // (index 5), start is 2 and end 6, giving 5, 10, 30, 66. With selectedNum 1, start 0 and
        // end 4 give 1, 2, 5, 10.
        var start = index - 3
        if (start < 0) {
            start = 0
        }
        var end = start + 4
        if (end >= numList.size) {
            end = numList.size
        }
        numberAdapter.replaceData(numList.subList(start, end))
    }

    /**
     * Types 1 and 2 load the room's live gift list, and types 3 and 4 load the social list. A
     * result other than 1, a null data or a list that is already filled leaves giftLists as it was.
     */
    private fun preLoadGiftData() {
        // Runs in a network scope bound to the page list view, and only fills giftLists, with no
        // adapter refresh and no tabs. getGiftListData decides later whether to reuse the result.
        binding.dialogGiftRv.scopeNetLife {
            if (dialogType == 1 || dialogType == 2) {
                //获取礼物列表
                val giftListResponse = Post<GetGiftListResponse>(DomainConfig.getAPIUrl("/live/gift/gift_list_v2")) {
                    converter = JsonStringResponseParser()
                    param("roomid", LiveRoomManager.getInstance().roomId)
                }.await()
                // The isEmpty check keeps this late result from appending a second copy after
                // getGiftListData has already filled the list.
                if (giftListResponse.result == 1 && null != giftListResponse.data && giftLists.isEmpty()) {
                    giftLists.addAll(paginateGifts(giftListResponse.data))
                }
            } else if (isBagDialogType) {
                val imGiftBeanResponse = Post<IMGiftBeanResponse>(DomainConfig.getAPIUrl("/social/gift/gift_list_v2")) {
                    converter = JsonStringResponseParser()
                }.await()
                if (imGiftBeanResponse.result == 1 && null != imGiftBeanResponse.data && giftLists.isEmpty()) {
                    giftLists.addAll(paginateGifts(imGiftBeanResponse.data.list))
                }
            }
        }
    }

    /**
     * Ensures giftLists is filled, refreshes pages and tabs, selects the default gift, and then
     * always fetches the bag gifts and merges them as extra pages with repositioning. A failed
     * main list request (result not 1) returns before the bag request, while a null data still
     * goes on to it.
     */
    private fun getGiftListData() {
        binding.dialogGiftRv.scopeNetLife {
            if (giftLists.isNotEmpty()) {
                // The list was already preloaded, only the bag gifts are requested
                pageAdapter.notifyDataSetChanged()
                initTabs()
                updateGiftPages(giftLists)
                // Non-bag dialog types add from=1 to the bag request. Bag types send no extra
                // parameter.
                val grn = Post<GiftResponseNew>(DomainConfig.getAPIUrl(DomainConfig.BAG_GIFT_LIST)) {
                    converter = JsonStringResponseParser()
                    if (!isBagDialogType) {
                        param("from", "1")
                    }
                }.await()
                if (grn.result == 1) {
                    mergeBagGifts((grn.data ?: ArrayList()) as ArrayList<Gift>, true)
                }
            } else {
                if (isBagDialogType) {
                    val imGiftBeanResponse = Post<IMGiftBeanResponse>(DomainConfig.getAPIUrl("/social/gift/gift_list_v2")) {
                        converter = JsonStringResponseParser()
                    }.await()
                    if (imGiftBeanResponse.result != 1) {
                        return@scopeNetLife
                    }
                    // Clearing first replaces any pages the preload appended while this request
                    // was in flight.
                    if (null != imGiftBeanResponse.data) {
                        giftLists.clear()
                        giftLists.addAll(paginateGifts(imGiftBeanResponse.data.list))
                        pageAdapter.notifyDataSetChanged()
                        initTabs()
                        updateGiftPages(giftLists)
                    }
                    val grn = Post<GiftResponseNew>(DomainConfig.getAPIUrl(DomainConfig.BAG_GIFT_LIST)) {
                        converter = JsonStringResponseParser()
                        if (!isBagDialogType) {
                            param("from", "1")
                        }
                    }.await()
                    if (grn.result == 1) {
                        mergeBagGifts((grn.data ?: ArrayList()) as ArrayList<Gift>, true)
                    }
                } else {
                    val giftListResponse = Post<GetGiftListResponse>(DomainConfig.getAPIUrl("/live/gift/gift_list_v2")) {
                        converter = JsonStringResponseParser()
                        param("roomid", LiveRoomManager.getInstance().roomId)
                    }.await()
                    if (giftListResponse.result != 1) {
                        return@scopeNetLife
                    }
                    if (null != giftListResponse.data) {
                        giftLists.clear()
                        giftLists.addAll(paginateGifts(giftListResponse.data))
                        pageAdapter.notifyDataSetChanged()
                        initTabs()
                        updateGiftPages(giftLists)
                    }
                    val grn = Post<GiftResponseNew>(DomainConfig.getAPIUrl(DomainConfig.BAG_GIFT_LIST)) {
                        converter = JsonStringResponseParser()
                        if (!isBagDialogType) {
                            param("from", "1")
                        }
                    }.await()
                    if (grn.result == 1) {
                        mergeBagGifts((grn.data ?: ArrayList()) as ArrayList<Gift>, true)
                    }
                }
            }
        }
    }

    /**
     * Shows the lucky tip only when the login info's is_show flag is 1 and the gift is marked
     * lucky. Otherwise the tip is made INVISIBLE, which keeps its layout space. Any exception,
     * including from reading the login info, leaves the tip as it was.
     */
    private fun updateLuckyTip(gift: Gift) {
        try {
            val isShow = UserLoginInfo.getInstance().lucky_data_info.is_show
            if (null != isShow && 1 == isShow.toInt() && gift.is_lucky_gift == "1") {
                binding.frameLuckyGiftTip.visibility = View.VISIBLE
                binding.frameLuckyGiftTip.setOnClickListener(NoDoubleClickListener {
                    try {
                        JumpHelper.jumpByKey(WeakReference(ownerContext), UserLoginInfo.getInstance().lucky_data_info.uri_type, UserLoginInfo.getInstance().lucky_data_info.uri_param)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                })
            } else {
                binding.frameLuckyGiftTip.visibility = View.INVISIBLE
            }

        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    /**
     * Refreshes the popup with the full numList and the current count each time, and shows it only
     * if it is not already visible.
     */
    private fun showNumPopup() {
        numPopup.setData(numList, selectedNum)
        if (!numPopup.isShowing) {
            numPopup.showAt(binding.dialogGiftNumMore)
        }
    }

    /**
     * Replaces numList with the gift's own counts or defaultNums, then selects the gift's default
     * count if listed, else the first entry. For example, counts 1, 10, 99 with default 10 select
     * 10, and a default of 5 selects 1.
     */
    private fun updateNumList(gift: Gift?) {
        if (gift == null) {
            return
        }
        var numList = gift.gift_number
        if (gift.gift_number == null || gift.gift_number.size <= 0) {
            numList = defaultNums
        }
        this.numList.clear()
        this.numList.addAll(numList)
        // This full list is shown only briefly, because setDefaultSelId right after narrows the
        // row to a four-item window.
        numberAdapter.replaceData(numList)
        val index = this.numList.indexOf(gift.default_gift_number)
        if (index != -1) {
            val `val` = this.numList[index]
            setDefaultSelId(`val`)
        } else {
            val `val` = this.numList[0]
            setDefaultSelId(`val`)
        }

    }

    /**
     * Marks the count in the popup unless it is 0, then applies it through updateComboNum, which
     * also ignores 0 for selectedNum.
     */
    private fun setDefaultSelId(giftSelectNum: Int) {
        if (numPopup != null && 0 != giftSelectNum) {
            numPopup.setSelectNum(giftSelectNum)
        }
        updateComboNum(giftSelectNum)
    }

    /**
     * A banner takes priority and hides the text tip. Otherwise a describe with non-empty txt
     * shows the text tip, its icon, a jump on tap and an optional score button from right_info.
     * The lucky tip is refreshed in every case.
     */
    private fun updateGiftTips(gift: Gift) {
        if (gift.banner != null) {
            binding.topTipsLayout.visibility = View.GONE
            binding.topTipsImg.visibility = View.VISIBLE
            ImageLoader.getInstance().loadImage(binding.topTipsImg, gift.banner.imgUrl, null, null, null, CacheType.LOCAL2MEMORY, ScaleType.CENTER_CROP, 0)
            binding.topTipsImg.setOnClickListener(NoDoubleClickListener {
                if (!TextUtils.isEmpty(gift.banner.roominfo.url)) {
                    JumpHelper.jumpByKey(WeakReference(ownerContext), gift.banner.roominfo.url, gift.banner.roominfo.param)
                }
            })
        } else {
            binding.topTipsImg.visibility = View.GONE
            binding.topTipsLayout.visibility = View.GONE
            if (gift.describe != null) {
                val bean = gift.describe
                // Stored before the txt check, so later count changes re-render this gift's text
                // through updateDescribeText.
                describe = bean
                if (bean != null) {
                    binding.topTipsLayout.visibility = View.VISIBLE
                    if (!TextUtils.isEmpty(bean.txt)) {
                        val text = describeText(bean)
                        binding.topTipsText.text = Html.fromHtml(text)
                    } else {
                        binding.topTipsLayout.visibility = View.GONE
                    }
                    if (!TextUtils.isEmpty(gift.describe.icon)) {
                        ImageLoader.getInstance().loadImage(binding.coinImg, gift.describe.icon, null, null, null, CacheType.LOCAL2MEMORY, ScaleType.CENTER_CROP, 0)
                    }
                    binding.topTipsLayout.setOnClickListener(NoDoubleClickListener {
                        if (gift.jump_type != null) {
                            JumpHelper.jumpByKey(WeakReference(ownerContext), gift.jump_type.url, gift.jump_type.param)
                        }
                    })
                    if (bean.right_info != null) {
                        if (!TextUtils.isEmpty(bean.right_info.title)) {
                            binding.dialogGiftScoreNum.visibility = View.VISIBLE
                            binding.dialogGiftScoreText.text = bean.right_info.title
                            // The score button gets a click jump only when both url and param are
                            // non-empty. Otherwise it keeps any listener set for an earlier gift.
                            if (bean.right_info.jump_type != null && !TextUtils.isEmpty(bean.right_info.jump_type.url) && !TextUtils.isEmpty(bean.right_info.jump_type.param)) {
                                binding.dialogGiftScoreNum.setOnClickListener {
                                    JumpHelper.jumpByKey(WeakReference(ownerContext), bean.right_info.jump_type.url, bean.right_info.jump_type.param)
                                }
                            }
                        } else {
                            binding.dialogGiftScoreNum.visibility = View.GONE
                        }
                    } else {
                        binding.dialogGiftScoreNum.visibility = View.GONE
                    }
                }
            }
        }
        updateLuckyTip(gift)
    }

    // Type 2 replaces the key in the text with the selected number times the value
    private fun describeText(describe: Gift.DescribeBean): String {
        return if (describe.type == 2) {
            if (describe.replace != null) {
                // With txt "send K coins", key "K", value 10 and selectedNum 5, this gives "send
                // 50 coins". The product is computed in Long, and a type 2 describe without
                // replace yields an empty string.
                describe.txt.replace(describe.replace.key, (selectedNum.toLong() * describe.replace.value.toLong()).toString(), false)
            } else {
                ""
            }
        } else {
            describe.txt
        }
    }

    /**
     * Re-renders the stored describe for the new count. A stored describe with empty txt hides the
     * tip instead.
     */
    private fun updateDescribeText() {
        if (describe != null) {
            if (!TextUtils.isEmpty(describe!!.txt)) {
                binding.topTipsText.text = Html.fromHtml(describeText(describe!!))
            } else {
                binding.topTipsLayout.visibility = View.GONE
            }
        }
    }

    /**
     * Rebuilds the bag tab: marks every returned gift as a bag gift whose giftId equals its id,
     * removes all existing bag-tag pages, and appends the new bag pages at the end.
     * isNeedToPosition re-runs the default selection over all pages. A null or empty list still
     * leaves one empty bag page.
     */
    private fun mergeBagGifts(giftlist: ArrayList<Gift>?, isNeedToPosition: Boolean) {
        val gifts = (giftlist ?: ArrayList())
        // The bag gifts form a single tag group under the localized bag title, which is the same
        // string buildTagNames appends and the removal loop matches.
        val finalpackagelist = arrayOf(GetGiftListResponse.Giftlist(gifts, StringUtils.getString(R.string.package_str)))
        val packagelist: MutableList<GetGiftListResponse.Giftlist> = finalpackagelist.toList().toMutableList()
        for (pack in packagelist) {
            for (gift in pack.list) {
                gift.is_bag = 1
                gift.giftId = gift.id
            }
        }
        // Drop the bag pages added before
        for (i in giftLists.indices.reversed()) {
            val bean = giftLists[i]
            if (bean.tag_name == StringUtils.getString(R.string.package_str)) {
                giftLists.removeAt(i)
            }
        }

        giftLists.addAll(paginateGifts(packagelist))
        pageAdapter.notifyDataSetChanged()
        if (isNeedToPosition) {
            updateGiftPages(giftLists)
        }
    }

    // Splits every tag's gifts into pages of eight
    private fun paginateGifts(giftListBean: List<GetGiftListResponse.Giftlist>): MutableList<GetGiftListResponse.Giftlist> {
        val giftListAfter: MutableList<GetGiftListResponse.Giftlist> = arrayListOf()
        for (giftlist in giftListBean) {
            // A null list is treated as empty.
            val list = giftlist.list ?: emptyList()
            if (list.isEmpty()) {
                // An empty tag still gets one empty page, so its tab has a page to land on.
                giftListAfter.add(GetGiftListResponse.Giftlist(ArrayList<Gift>(), giftlist.tag_name))
                continue
            }
            // For example, 20 gifts become pages of 8, 8 and 4, all with the same tag_name, and
            // later code counts these pages per tag for the dots.
            val pages = list.chunked(8)
            for (page in pages) giftListAfter.add(GetGiftListResponse.Giftlist(ArrayList(page), giftlist.tag_name))
        }
        if (giftListAfter.isEmpty() && giftListBean.isNotEmpty()) giftListAfter.add(GetGiftListResponse.Giftlist(ArrayList<Gift>(), giftListBean[0].tag_name))
        return giftListAfter
    }

    /**
     * Chooses the gift to select from defaultSelId with defaultSelIsBag when the id is non-zero,
     * else from the ids saved under gift_sel_id and gift_sel_is_bag. Each matching gift marks
     * itself selected, moves tab, dots and paging to its page, and loads its counts, so with
     * several matches the last one decides the final page and counts.
     */
    private fun updateGiftPages(giftPageList: List<GetGiftListResponse.Giftlist>) {
        val sel: Int
        val isbag: Boolean
        if (defaultSelId != 0) {
            sel = defaultSelId
            isbag = defaultSelIsBag
        } else {
            isbag = SpUtils.get("gift_sel_is_bag", false)
            sel = SpUtils.get("gift_sel_id", 0)
        }
        var index = 0
        for (itemgift in giftPageList) {
            // For a bag choice both is_bag and giftId must match. For a non-bag choice only giftId
            // is compared, so a bag gift with the same id also matches.
            for (gift in itemgift.list.filter { it -> if (isbag) (it.is_bag == 1 && it.giftId == sel) else (it.giftId == sel) }) {
                updateTopStyleIndex(index)
                updateTagIndicator(index)
                gift.sel = true
                gift.itemState = 1
                // The page index is the adapter position, because each giftLists entry is one
                // page.
                pageAdapter.notifyItemChanged(index)
                binding.dialogGiftRv.setCurrentPosition(index, false)
                updateNumList(gift)
            }
            index++
        }
    }

    /**
     * Marks on the tab strip the tab whose title equals the page's tag. giftPosition must be a
     * valid index into giftLists.
     */
    private fun updateTopStyleIndex(giftPosition: Int) {
        var index = 0
        for (tagname in tagNames) {
            if (giftLists[giftPosition].tag_name == tagname) {
                binding.dialogGiftTab.onPageSelected(index)
            }
            index++
        }
    }

    // Shows one dot per page of the current tag and selects the current page
    private fun updateTagIndicator(giftPosition: Int) {
        var pageCount = 0
        var selectedPos = 0
        var pageIndex = 0
        for (tagname in tagNames) {
            if (tagname == giftLists[giftPosition].tag_name) {
                // selectedPos counts the earlier pages of the same tag. For example, with the tag
                // on pages 3, 4, 5 and giftPosition 4, page 3 raises pageIndex to 1, page 4 sets
                // selectedPos to 1, and the dots show 3 with the second selected.
                for (index1 in giftLists.indices) {
                    if (giftLists[index1].tag_name == tagname) {
                        if (index1 == giftPosition) {
                            selectedPos = pageIndex
                        } else {
                            pageIndex++
                        }
                    }
                }
                val giftbyname: List<GetGiftListResponse.Giftlist> = giftLists.filter { it.tag_name == tagname }
                pageCount = giftbyname.size
            }
        }
        binding.dialogGiftPoint.init(pageCount)
        binding.dialogGiftPoint.setSelected(selectedPos)
    }

    /**
     * Collects tag names in page order and adds the bag title, then de-duplicates keeping first
     * positions. The bag tab therefore sits where its pages already are, or last when there are
     * none, so it always appears even with no bag pages.
     */
    private fun buildTagNames() {
        tagNames.clear()
        for (gift in giftLists) {
            tagNames.add(gift.tag_name)
        }
        tagNames.add(StringUtils.getString(R.string.package_str))
        tagNames = tagNames.distinct().toMutableList()
    }

    /**
     * Styling applies only when the dialog has a window. The dim amount 0 leaves the content
     * behind undimmed.
     */
    private fun initWindow() {
        val win: Window? = window
        if (win != null) {
            applyWindowStyle()
            setCancelableAll(true)
            applyStyleMode(1)
            win.setDimAmount(0F)
        }
    }

    override fun createBinding(): DialogGiftNewBinding {
        return DialogGiftNewBinding.inflate(layoutInflater)
    }

    /**
     * Fetches the coin balance. On result 1 with data, it updates both the header text and the
     * balance in AppConfigManager.
     */
    fun requestCoin() {
        val params = AppUtils.getCommonParams()
        ApiClient.post(DomainConfig.getAPIUrl(DomainConfig.USER_COIN), RequestParams(params!!), object : JSONHttpResponseHandler<Any>(CoinResponse::class.java) {
            override fun onSuccess(baseResponse: HttpBaseResponse) {
                if (baseResponse.result == 1) {
                    val devlopResonse = baseResponse as CoinResponse
                    if (null != devlopResonse.data) {
                        setCoinNum(devlopResonse.data.coin)
                        AppConfigManager.getInstance().setCoinBalance(devlopResonse.data.coin)
                    }
                }
            }
        })
    }

    /**
     * Sending and the pay button later parse this text back as a Long.
     */
    fun setCoinNum(coinNum: Long) {
        binding.coinNum.text = coinNum.toString() + ""
    }

    fun setGiftSendListener(listener: GiftSendListener) {
        this.listener = listener
    }

    /**
     * Sets num on every bag gift with the given giftId. A running combo animation is restarted
     * instead of refreshing the whole adapter, and the function returns Unit.
     */
    fun updateBagGiftNum(giftId: Int, giftNum: Int) = giftLists.filter { tagName -> tagName.tag_name == StringUtils.getString(R.string.package_str) }
        .map { gifts -> gifts.list.filter { it.giftId == giftId }.map { it.num = giftNum } }.toMutableList().let {
            Logger2.log("测试礼物连击", "isComboLottieIng：" + pageAdapter.isComboRunning())
            if (pageAdapter.isComboRunning()) {
                pageAdapter.startComboLottie()
            } else {
                pageAdapter.notifyDataSetChanged()
            }
        }

    /**
     * Takes effect only on a later updateGiftPages, which runs after a full list load or a bag
     * merge with repositioning. The refresh in show passes false and does not reposition.
     */
    fun updateDefaultSelId(defaultSelId: Int) {
        this.defaultSelId = defaultSelId
    }

    /**
     * After closing, stops the ripple and, on each attached page, hides the combo animation layout
     * for the adapter's comboPosition and shows its gift layout again, so a reopened dialog starts
     * without a combo showing.
     */
    override fun dismiss() {
        super.dismiss()
        binding.dialogGiftRipple.clearAnimation()
        val childCount: Int = binding.dialogGiftRv.getChildCount()
        for (i in 0 until childCount) {
            val child: View = binding.dialogGiftRv.getChildAt(i)
            val viewHodler: RecyclerView.ViewHolder = binding.dialogGiftRv.getChildViewHolder(child)
            val lottieLayout = viewHodler.itemView.findViewWithTag<ConstraintLayout>("lottieLayout${pageAdapter.comboPosition}")
            lottieLayout?.findViewById<LottieAnimationView>(R.id.combo_lot)?.cancelAnimation()
            lottieLayout?.visibility = View.GONE
            val giftLayout = viewHodler.itemView.findViewWithTag<FrameLayout>("giftLayout${pageAdapter.comboPosition}")
            giftLayout?.visibility = View.VISIBLE
        }
    }

    fun getSeatUsers(): MutableList<RoomUserInfo>? {
        return seatList
    }

    fun setSeatUsers(list: MutableList<RoomUserInfo>?) {
        seatList = list
    }

    /**
     * The first show relies on initViews for data. Later shows reload only the bag pages without
     * moving the selection, then refresh the seat list and recipients.
     */
    override fun show() {
        super.show()
        if (!firstShow) getBagGift(false) else firstShow = false
        seatAdapter.notifyDataSetChanged()
        initSelectedUsers()
    }

    /**
     * The setup order matters: the window and theme come first, the coin request runs in parallel,
     * and initPageList comes last because it starts the list load, which needs the number row
     * adapter and the page adapter attached.
     */
    override fun initViews() {
        window ?: return
        initWindow()
        updateTopStyle(dialogType)
        initSeatBar()
        requestCoin()
        initNumberList()
        initPageList()
        binding.dialogGiftTopLayout.setOnClickListener(NoDoubleClickListener { dismiss() })
        binding.dialogGiftNumMore.setOnClickListener(NoDoubleClickListener { showNumPopup() })
        binding.dialogGiftCoinBtn.setOnClickListener(NoDoubleClickListener {
            try {
                val intent = Intent()
                // A coin text that is not a number throws here and is caught below, so the pay
                // page does not open.
                intent.putExtra("coin", binding.coinNum.text.toString().toLong())
                // Each dialog type passes its own pay source, and other types leave it unchanged.
                when (dialogType) {
                    1 -> SdkConfig.getInstance().setPayFrom(3)
                    2 -> SdkConfig.getInstance().setPayFrom(5)
                    3 -> SdkConfig.getInstance().setPayFrom(7)
                    4 -> SdkConfig.getInstance().setPayFrom(0)
                }
                PaySelector.startDefaultPay(ownerContext, intent)
                dismiss()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        })
    }

    /**
     * Resets the gift dialog source in SdkConfig to 0 once the dialog is closed.
     */
    override fun onDismissed() {
        super.onDismissed()
        SdkConfig.getInstance().setGiftDialogFrom(0)
    }

    /**
     * Called with the gift and the count before the send request runs.
     */
    interface GiftSendListener {
        fun onSendGift(giftBean: Gift, giftNum: Int)
    }

    /**
     * A locked bag gift shows the lock notice and closes the dialog instead of sending. Otherwise
     * any gift needs at least one recipient, and the current coin text, or 0 when empty, is passed
     * as the asset. Bag sends also update the remaining count of that bag gift from the callback.
     */
    private fun sendGift(gift: Gift) {
        if (gift.is_bag == 1) {
            if (gift.lock == 1) {
                GiftManager.getInstance().showGiftLocked(gift)
                dismiss()
            } else {
                if (selectedUids.isNotEmpty()) {
                    val amount = binding.coinNum.text.toString()
                    val asset = if (!TextUtils.isEmpty(amount)) amount.toLong() else 0L
                    GiftManager.getInstance().sendGift(LiveRoomManager.getInstance().getChatBaseRoomInfo(), selectedUids, gift, selectedNum, true, asset) {
                        setCoinNum(it.coin)
                        updateBagGiftNum(it.id, it._num)
                    }
                } else AppUtils.showToast(R.string.live_send_gift_empty_tips)
            }
        } else {
            if (selectedUids.isNotEmpty()) {
                val amount = binding.coinNum.text.toString()
                val asset = if (!TextUtils.isEmpty(amount)) amount.toLong() else 0L
                GiftManager.getInstance().sendGift(LiveRoomManager.getInstance().getChatBaseRoomInfo(), selectedUids, gift, selectedNum, false, asset) { setCoinNum(it.coin) }
            } else AppUtils.showToast(R.string.live_send_gift_empty_tips)
        }
    }

    /**
     * Rebuilds selectedUids from the seats' isSelecte flags and sets the switch on only when every
     * seat is selected. A null or empty seat list counts as all selected, so the switch shows on.
     */
    private fun initSelectedUsers() {
        selectedUids.clear()
        if (seatList != null) {
            for (bean in seatList!!.filter { it.isSelecte }) {
                selectedUids.add(bean.uid)
            }
        }
        if (selectedUids.size == if (seatList == null) 0 else seatList!!.size) {
            selectAll = true
            binding.dialogGiftSendAll.setBackgroundResource(R.drawable.icon_party_switch_sel)
        } else {
            selectAll = false
            binding.dialogGiftSendAll.setBackgroundResource(R.drawable.icon_party_switch_dis)
        }
    }

    /**
     * Reloads only the bag pages. When isNeedToPosition is true, the default selection is applied
     * again afterwards.
     */
    private fun getBagGift(isNeedToPosition: Boolean) {
        binding.dialogGiftRv.scopeNetLife {
            val grn = Post<GiftResponseNew>(DomainConfig.getAPIUrl(DomainConfig.BAG_GIFT_LIST)) {
                converter = JsonStringResponseParser()
                if (!isBagDialogType) {
                    param("from", "1")
                }
            }.await()
            if (grn.result == 1) {
                mergeBagGifts((grn.data ?: ArrayList()) as ArrayList<Gift>, isNeedToPosition)
            }
        }
    }

    /**
     * Shows the visible count window, highlighting the entry equal to selectedNum. Unselected text
     * is dark on the light bag theme and white otherwise.
     */
    inner class GiftNumberAdapter(data: MutableList<Int>?) : BaseQuickAdapter<Int, BaseViewHolder>(R.layout.layout_item_horzi_num, data) {

        override fun convert(helper: BaseViewHolder, item: Int) {
            val textView = helper.getView<TextView>(R.id.tv_num_tag) ?: return
            textView.text = item.toString()
            if (item == selectedNum) {
                textView.isSelected = true
                textView.setTextColor(ContextCompat.getColor(mContext, R.color.text_primary))
            } else {
                textView.setTextColor(if (isBagDialogType) ColorUtils.getColor(R.color.text_gray_dark) else ColorUtils.getColor(R.color.white))
                textView.isSelected = false
            }
        }
    }

    // Receives the gift selection and send events of the gift pages
    inner class GiftSelectCallback : GiftClickListener {
        override fun onGiftSelected(gift: Gift) {
            updateGiftTips(gift)
            updateNumList(gift)
        }

        /**
         * The listener is told first, then sendGift runs, which may still stop on a locked gift or
         * an empty recipient list.
         */
        override fun onComboSend(gift: Gift) {
            listener?.onSendGift(gift, selectedNum)
            sendGift(gift)
        }
    }

    /**
     * Loads the given gift's counts and default count, leaving the tip views unchanged.
     */
    fun selectGiftFrom(gift: Gift) {
        updateNumList(gift)
    }

    /**
     * Refreshes banner, describe and lucky tip for the given gift, leaving the counts unchanged.
     */
    fun updateGiftTipsFrom(gift: Gift) {
        updateGiftTips(gift)
    }

    /**
     * Tests any type value with the same rule as isBagDialogType.
     */
    fun checkBagDialogType(type: Int): Boolean {
        return type == 3 || type == 4
    }

    /**
     * Runs the same steps as a page selection, tips and then counts, through a new callback
     * instance.
     */
    fun onGiftSelected(gift: Gift) {
        GiftSelectCallback().onGiftSelected(gift)
    }
}
