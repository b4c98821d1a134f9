/*
 * Drives the chat overlay of a P2P video call and its blur covers. IM messages from
 * AgoraAVChatManager become AvChatMesBean rows in a RecyclerView: batches are converted on the
 * listener's thread, then appended on the main thread through mainHandler, and a counter tip
 * appears instead of a scroll when the user is reading older rows. Mask mode comes from the rule
 * request sent in init. When the rule answers 1, face-count events from the Agora extension drive
 * the local cover and the set_mask reports, while tips and get_mask drive the remote cover.
 * Callers end mask mode with stopListening and drop pending work with release.
 */
package app.avchat.ui

import android.app.Activity
import android.graphics.Rect
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.common.other.recyclerview.MaxHeightRecyclerView
import com.loopj.android.http.RequestParams
import com.mt.http.bean.HttpBaseResponse
import com.mt.http.net.JSONHttpResponseHandler
import com.netease.nimlib.sdk.NIMClient
import com.netease.nimlib.sdk.RequestCallback
import com.netease.nimlib.sdk.msg.MessageBuilder
import com.netease.nimlib.sdk.msg.MsgService
import com.netease.nimlib.sdk.msg.constant.MsgDirectionEnum
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum
import com.netease.nimlib.sdk.msg.model.CustomMessageConfig
import com.netease.nimlib.sdk.msg.model.IMMessage
import anr.report.NetworkErrorReporter
import app.urlconfig.DomainConfig
import app.util.AppUtils
import app.util.ImageLoader
import app.util.RecyclerUtils
import app.log.Logger2
import http.ApiClient
import org.json.JSONException
import org.json.JSONObject
import ui.image.dpToPx
import yx.glo.pala.R
import yx.glo.pala.component.avchat.RoomInputPopup
import yx.glo.pala.component.msg.constant.ClubMsgSubTypeEnum
import yx.glo.pala.component.msg.constant.ClubMsgTypeEnum
import yx.glo.pala.component.msg.session.extension.GiftAttachment
import yx.glo.pala.component.msg.session.extension.SystemTipsAttachment
import yx.glo.pala.component.vlive.agora.AgoraEngine
import yx.glo.pala.data.bean.AvChatMesBean
import yx.glo.pala.data.bean.Gift
import yx.glo.pala.data.bean.UserLoginInfo
import yx.glo.pala.data.bean.http.VideoMaskStatusResponse
import yx.glo.pala.thirds.av.old.avchat.adapter.AgoraVideoChatNewAdapter
import yx.glo.pala.thirds.rtc.avchat.helper.AgoraAVChatManager
import yx.glo.pala.thirds.rtc.avchat.helper.AgoraAVChatManager.ChatMessageListener
import yx.glo.pala.thirds.rtc.avchat.helper.AgoraManager
import app.ui.binding.AgoraAvchatLayoutBinding

/**
 * Built with the activity and the inflated call layout. Construction already sends the rule
 * request, wires the list and registers the message listener; release later drops pending posts
 * and that listener.
 */
class LiveDataObserver(
    private val activity: Activity,
    val binding: AgoraAvchatLayoutBinding
){
    private var recyclerView: MaxHeightRecyclerView?=null
    /**
     * Initial IM history taken from AgoraAVChatManager in init, or an empty list;
     * setupRecyclerView reads it once.
     */
    private var imMessages: List<IMMessage>?=null
    private var adapter: AgoraVideoChatNewAdapter?=null
    /**
     * Counts refreshes that arrived while the list was scrolled up, not rows: a batch of three
     * beans raises it by one. The scroll listener and resetNewTips set it back to 0.
     */
    private var newMessageCount=0
    private var layoutManager: LinearLayoutManager?=null
    /**
     * True when the manager had a message list, even an empty one; then setupRecyclerView jumps to
     * the bottom once.
     */
    private var hasInitialMessages=false
    private var messageListener: ChatMessageListener?=null
    private var networkListener: AgoraEngine.InspectCallback?=null
    /**
     * Blur overlays are created on first use and reused afterwards; a cover is on screen exactly
     * while its parent is non-null.
     */
    private var localBlurCover:ImageView?=null
    private var remoteBlurCover: ImageView?=null
    private var mode=0//0:非遮挡模式， 1：遮挡模式
    /**
     * Set when a full face check finds no face and the local cover is added; cleared when a face
     * is seen or by stopListening.
     */
    private var localFaceTip=false
    /**
     * True while the remote cover is attached; it gives the remote tip priority over the local one
     * in updateFaceTips.
     */
    private var remoteFaceShown=false
    /**
     * Time in ms of the last face event that got a full check; events closer to it than
     * throttleInterval take the short path in onEvent.
     */
    private var lastEventTime=0L
    private var inputPopup:RoomInputPopup?=null


    /**
     * Rows shown by the list. It is replaced once in setupRecyclerView before the adapter is built
     * on it, and after that rows are only added or set by position, so an index returned by
     * addAndScroll stays valid.
     */
    private var messages:MutableList<AvChatMesBean> = ArrayList()


    /**
     * Every list change and cover change is funnelled through this main-looper handler, so release
     * can clear all pending posts with one call.
     */
    private val mainHandler= Handler(Looper.getMainLooper())
    private val throttleInterval = 10000L // 10秒

    private val maskRequestTask: Runnable = Runnable { this.requestMask() }

    /**
     * When scrolling settles at the bottom, the user has seen every row, so the counter and tip
     * are cleared; an idle stop at any other position keeps them.
     */
    private val scrollListener: RecyclerView.OnScrollListener = object : RecyclerView.OnScrollListener() {
        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            super.onScrollStateChanged(recyclerView, newState)
            if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                val rv = recyclerView
                if (RecyclerUtils.isScrolledToBottom(rv)) {
                    this@LiveDataObserver.newMessageCount = 0
                    this@LiveDataObserver.binding.newsInText.text = ""
                    this@LiveDataObserver.binding.newsTipLayout.visibility = View.GONE
                }
            }
        }
    }

    init {
        init()
    }

    /**
     * Runs on the main thread through postMessages. If the list can still scroll down, the user is
     * reading older rows, so the tip shows an updated count and nothing jumps; otherwise the list
     * scrolls to the newest row.
     */
    private fun appendMessages(list: List<AvChatMesBean>) {
        this.messages.addAll(list)
        this.adapter!!.notifyDataSetChanged()
        if (this.recyclerView!!.canScrollVertically(1)) {
            this.newMessageCount++
            this.binding.newsInText.text = AppUtils.getFormattedString(
                R.string.agora_video_chat_receiver_news,
                this.newMessageCount
            )
            val layout: View? = this.binding.newsTipLayout
            if (layout != null) {
                layout.visibility = View.VISIBLE
            }
        } else {
            RecyclerUtils.scrollToBottom(this.layoutManager, this.recyclerView)
        }
    }

    /**
     * Adds or removes the blur overlay for one side and does nothing unless mode is 1, which is
     * why stopListening calls it before setting mode to 0. Adding a cover that is already attached
     * returns early without touching the tips.
     */
    private fun updateBlurCover(isRemote: Boolean, isAdd: Boolean) {
        if (mode != 1) return
        if (binding.root == null || binding.root.context == null) return

        if (isRemote) {
            // 远端窗口
            if (remoteBlurCover == null) {
                // Created lazily with the root view's context; later adds reattach this same
                // ImageView.
                remoteBlurCover = ImageView(binding.root.context)
                remoteBlurCover!!.scaleType = ImageView.ScaleType.CENTER_CROP
                ImageLoader.loadRgb565(remoteBlurCover, R.drawable.img_video_blur_cover)
            }
            if (isAdd) {
                if (remoteBlurCover!!.parent == null) {
                    binding.videoLargeView.addView(
                        remoteBlurCover,
                        FrameLayout.LayoutParams.MATCH_PARENT,
                        FrameLayout.LayoutParams.MATCH_PARENT
                    )
                } else {
                    return
                }
                // Only a real attach reaches this line, so remoteFaceShown mirrors whether the
                // cover is inside videoLargeView.
                remoteFaceShown = true
            } else {
                if (remoteBlurCover!!.parent != null) {
                    binding.videoLargeView.removeView(remoteBlurCover)
                }
                remoteFaceShown = false
            }
            // 轻提示
            updateFaceTips(true, remoteFaceShown)
        } else {
            // 本地小窗
            if (localBlurCover == null) {
                localBlurCover = ImageView(binding.root.context)
                localBlurCover!!.scaleType = ImageView.ScaleType.CENTER_CROP
                ImageLoader.loadRgb565(localBlurCover, R.drawable.img_video_blur_cover)
            }
            if (isAdd) {
                if (localBlurCover!!.parent == null) {
                    binding.videoSmallContainer.addView(
                        localBlurCover,
                        FrameLayout.LayoutParams.MATCH_PARENT,
                        FrameLayout.LayoutParams.MATCH_PARENT
                    )
                } else {
                    return
                }
            } else {
                if (localBlurCover!!.parent != null) {
                    binding.videoSmallContainer.removeView(localBlurCover)
                }
            }
            // The local tip is refreshed only when no remote cover is shown, because the remote
            // tip takes priority; the caller sets localFaceTip before this call.
            if (!remoteFaceShown) {
                updateFaceTips(false, localFaceTip)
            }
        }
    }

    /**
     * Same tip-or-scroll logic as appendMessages, used for rows that addAndScroll has already
     * placed in messages.
     */
    private fun refreshAndScroll() {
        adapter!!.notifyDataSetChanged()

        if (recyclerView!!.canScrollVertically(1)) {
            newMessageCount++
            binding.newsInText.text = AppUtils.getFormattedString(
                R.string.agora_video_chat_receiver_news,
                newMessageCount
            )
            val tipLayout: View? = binding.newsTipLayout
            tipLayout?.visibility = View.VISIBLE
        } else {
            RecyclerUtils.scrollToBottom(layoutManager, recyclerView)
        }
    }

    /**
     * Chooses one line of text. It is empty when neither side is covered, the remote tip when the
     * remote cover was just shown, and otherwise the local tip while only the local side is
     * covered. Example: the remote cover is removed while localFaceTip is true, so isShow is false
     * and the second branch shows the local tip.
     */
    private fun updateFaceTips(isRemote: Boolean, isShow: Boolean) {
        if (!remoteFaceShown && !localFaceTip) {
            binding.faceDetectorTips.text=""
            return
        }
        if (isRemote && isShow) {
            binding.faceDetectorTips.text = AppUtils.getString(R.string.video_face_remote_tips)
        } else if (!remoteFaceShown && localFaceTip) {
            binding.faceDetectorTips.text = AppUtils.getString(R.string.video_face_local_tips)
        }
    }

    /**
     * Posts one get_mask request 5 s later, only in mask mode. It is called only after a rule
     * response, and requestMask never posts again, so each rule response leads to at most one
     * get_mask.
     */
    private fun scheduleMaskRequest() {
        if (mode!=1) return
        mainHandler.postDelayed(maskRequestTask, 5000) // 5秒后请求
    }

    /**
     * Asks the server for the room's mask rule, sending rt_id and the current uid. A non-null data
     * sets mode from data.mask parsed as an Int; startListening and scheduleMaskRequest then act
     * only if that value is 1. networkListener is created by registerListeners, which init runs
     * right after sending this request.
     */
    private fun fetchMaskRule() {
        val params: MutableMap<String, String?> = AppUtils.getCommonParams()
        params["rt_id"] = AgoraAVChatManager.getInstance().rtId
        params["uid"] = "" + UserLoginInfo.getInstance().uid
        ApiClient.get2(
            DomainConfig.prefixApiUrl("/social/Chat_Ctrl/rule"),
            RequestParams(params as MutableMap<String, String>),
            object : JSONHttpResponseHandler<Any?>(VideoMaskStatusResponse::class.java) {
                override fun onSuccess(response: HttpBaseResponse) {
                    val maskStatusResponse = response as VideoMaskStatusResponse
                    if (maskStatusResponse.data != null) {
                        this@LiveDataObserver.mode = maskStatusResponse.data.mask.toInt()
                        startListening()
                        scheduleMaskRequest()
                    }
                }
            })
    }

    /**
     * Builds the gift line. isReceive picks the t_-prefixed names for incoming messages, and
     * giftName or text for outgoing ones. A magic bag gets the bag, then each ball as name, "x"
     * and count with no separator between balls. A plain gift with giftName Rose and giftNum 3
     * gives the av_send_gift text followed by Rosex3.
     */
    private fun buildGiftText(attachment: GiftAttachment, isReceive: Boolean): String {
        if (attachment.magic_ball_list != null && attachment.magic_ball_list.size > 0) {
            //魔法包
            var giftTxt: String? = "" + AppUtils.getString(R.string.gift_send_push)
            giftTxt += if (isReceive) attachment.t_giftName + "x" + attachment.giftNum
            else  attachment.giftName + "x" + attachment.giftNum
            giftTxt += AppUtils.getString(R.string.gift_magic_bao)
            for (j in attachment.magic_ball_list.indices) {
                val magic: Gift = attachment.magic_ball_list.get(j)
                giftTxt += if (isReceive) magic.t_giftName + "x" + magic.giftNum
                else  magic.text + "x" + magic.giftNum
            }
            // Drops a trailing comma and space when the built text ends with one.
            if (giftTxt!!.endsWith(", ")) {
                giftTxt = giftTxt.substring(0, giftTxt.length - 2)
            }
            return giftTxt
        } else {
            //普通礼物
            return AppUtils.getString(R.string.av_send_gift) +
            (if (isReceive) attachment.t_giftName
            else  attachment.giftName) + "x" + attachment.giftNum
        }
    }


    /**
     * Maps one IM message to a row, or returns null when it is not shown. The first constructor
     * argument is 4 for the followed tip (tipsType 248), 2 for gifts, and 1 for anything else,
     * which uses content as text. Other system tips return null, and toChatBeans filters them out.
     */
    private fun toChatBean(imMessage:IMMessage): AvChatMesBean?{
        if (ClubMsgTypeEnum.getClubMsgTypeEnum(imMessage) === ClubMsgTypeEnum.custom_system_tips) {
            // The cast relies on getClubMsgTypeEnum having classified this message as a system
            // tip.
            val attachment = imMessage.attachment as SystemTipsAttachment
            if (attachment.tipsType == 248) {
                return AvChatMesBean(
                    4,
                    imMessage.fromAccount,
                    isSelfMessage(imMessage),
                    AppUtils.getString(R.string.av_followed),
                    0,
                    "",
                    0
                )
            }
            return null
        } else if (ClubMsgTypeEnum.getClubMsgTypeEnum(imMessage) === ClubMsgTypeEnum.custom_gift) {
            val attachment = imMessage.attachment as GiftAttachment
            return toGiftBean(imMessage, attachment)
        } else {
            //普通文本
            return AvChatMesBean(
                1,
                imMessage.fromAccount,
                isSelfMessage(imMessage),
                imMessage.content,
                0,
                "",
                0
            )
        }
    }

    /**
     * Converts a batch in order and keeps only non-null rows; gift messages flagged with
     * magic_award_gift 1 are skipped before conversion.
     */
    private fun toChatBeans(imMessages:List<IMMessage>):MutableList<AvChatMesBean> {
        val mesBeanList: MutableList<AvChatMesBean> = ArrayList<AvChatMesBean>()
        for (imMessage in imMessages) {
            // An exception while checking the attachment is ignored, so that message still goes on
            // to toChatBean.
            try {
                if (imMessage.attachment != null) {
                    if (imMessage.attachment is GiftAttachment) {
                        val attachment = imMessage.attachment as GiftAttachment
                        if (attachment.magic_award_gift == 1) { //幸运礼物开出来的,不显示
                            continue
                        }
                    }
                }
            } catch (e: java.lang.Exception) {}
            val mesBean = toChatBean(imMessage)
            if (mesBean != null) {
                mesBeanList.add(mesBean)
            }
        }
        return mesBeanList
    }


    /**
     * Both branches build a row with first argument 2 and text from buildGiftText, where an
     * incoming direction picks the receiver names. Only a plain gift carries its giftID as the
     * sixth argument; a magic bag gets an empty string there.
     */
    private fun toGiftBean(imMessage: IMMessage, attachment: GiftAttachment): AvChatMesBean {
        if (attachment.magic_ball_list != null && attachment.magic_ball_list.size > 0) {
            //魔法包
            return AvChatMesBean(
                2,
                imMessage.fromAccount,
                isSelfMessage(imMessage),
                buildGiftText(attachment, imMessage.direct == MsgDirectionEnum.In),
                0,
                "",
                0
            )
        } else {
            //普通礼物
            return AvChatMesBean(
                2,
                imMessage.fromAccount,
                isSelfMessage(imMessage),
                buildGiftText(attachment, imMessage.direct == MsgDirectionEnum.In),
                0,
                "" + attachment.giftID,
                0
            )
        }
    }


    /**
     * Order matters here. imMessages must be set before setupRecyclerView converts it, and the
     * adapter must exist before registerListeners, whose onMessages ignores batches while adapter
     * is null.
     */
    private fun init(){
        if (AgoraAVChatManager.getInstance().messages != null) {
            imMessages = AgoraAVChatManager.getInstance().messages
            hasInitialMessages = true
        }
        if (imMessages == null) {
            imMessages = ArrayList<IMMessage>()
        }
        fetchMaskRule()
        setupRecyclerView()
        registerListeners()
    }

    /**
     * Registers the IM listener with the manager at once but only creates networkListener.
     * startListening hands that listener to the Agora engine later, once the rule response sets
     * mode 1.
     */
    private fun registerListeners() {
        messageListener =
            object : ChatMessageListener {
                // The manager may call this off the main thread. Conversion happens here and the
                // UI change is posted; postMessages posts again, so rows appear after two
                // main-looper turns.
                override fun onMessages(imMessages: List<IMMessage>) {
                    if (adapter != null) {
                        val mesBeanList = toChatBeans(imMessages)
                        if (!mesBeanList.isEmpty()) {
                            mainHandler.post { postMessages(mesBeanList) }
                        }
                    }
                }

                // Handles system tips by tipsType. A 248 from the current peer adds a row with
                // first argument 4 and empty text after 1 s. A 266 updates the remote cover from
                // mask2 when mode is 1: mask2 1 covers, any other value uncovers. A 420 adds a row
                // starting with 5 that carries content, colour and link fields after 1 s. These
                // posts use the root view's handler, so the tip is dropped when the root view has
                // none.
                override fun onTipsMessage(message: IMMessage) {
                    val attachment = message.attachment as SystemTipsAttachment
                    if (attachment.tipsType == 248) {
                        if (AgoraAVChatManager.getInstance().peerUid == attachment.fuid) {
                            //收到关注后，显示一条自己关注了别人的提示
                            if (binding.root.handler != null) {
                                binding.root.handler.postDelayed({
                                    val mesBean: AvChatMesBean = AvChatMesBean(
                                        4,
                                        message.fromAccount,
                                        0,
                                        "",
                                        0,
                                        "",
                                        0
                                    )
                                    addMessage(mesBean)
                                }, 1000)
                            }
                        }
                    } else  if (attachment.tipsType == 266) {//对方修改遮挡模式了
                        val mask = attachment.mask2
                        if (binding.root.handler != null && mode == 1) {
                            binding.root.handler.post {
                                updateBlurCover(
                                    true,
                                    mask == 1
                                )
                            }
                        }
                    } else if (attachment.tipsType == 420) { //弹幕
                        if (binding.root.handler != null) {
                            binding.root.handler.postDelayed({
                                val mesBean: AvChatMesBean = AvChatMesBean(
                                    5,
                                    message.fromAccount,
                                    0,
                                    attachment.content,
                                    0,
                                    "",
                                    0,
                                    "",
                                    attachment.msg_color,
                                    attachment.uri_type,
                                    attachment.uri_param
                                )
                                addMessage(mesBean)
                            }, 1000)
                        }
                    }
                }
            }
        AgoraAVChatManager.getInstance().addMessageListener(messageListener)


        networkListener = object : AgoraEngine.InspectCallback{
            override fun onStarted(provider: String, extension: String) {
            }

            // Face events from the extension are handled only while video is connected and mode is
            // 1. A full check runs at most once per throttleInterval; between full checks only
            // recovery is handled, so a cover goes away as soon as a face is seen. Example: 0
            // faces at t=0 shows the local cover and reports set_mask 1; 1 face at t=3 s clears it
            // at once; 0 faces at t=5 s is ignored until t=10 s.
            override fun onEvent(provider: String, extension: String, key: String,
                value: String
            ) {
                if (AgoraAVChatManager.getInstance().isVideoConnected && mode==1) {
                    try {
                        val currentTime = System.currentTimeMillis()
                        if (currentTime - lastEventTime < throttleInterval) {
                            // Inside the window, localFaceTip is cleared on this thread before
                            // posting, so later events in the same window do not post again.
                            if (mode == 1 && localFaceTip) {
                                if (parseFaceCount(value) > 0) {
                                    localFaceTip = false
                                    mainHandler.post {
                                        updateBlurCover(false, false)
                                        setMaskStatus(false)
                                    }
                                }
                            }
                            return
                        }
                        // Only a full check moves the window; short-path events leave
                        // lastEventTime as it was.
                        lastEventTime = currentTime

                        val faceCount: Int = parseFaceCount(value)
                        // Zero also covers a value that parseFaceCount could not read as JSON, so
                        // an unreadable event counts as no face.
                        if (faceCount <= 0) {
                            mainHandler.post { //自己检测到遮挡
                                // Rechecked on the main thread, so a second post from another full
                                // check does not add the cover or report a second time.
                                if (mode == 1 && !localFaceTip) {
                                    localFaceTip = true
                                    updateBlurCover(false, true)
                                    setMaskStatus(true)
                                }
                            }
                        } else {
                            // A detected face always posts a clear and a set_mask 0 report here,
                            // even when no cover is up.
                            mainHandler.post {
                                localFaceTip = false
                                updateBlurCover(false, false)
                                setMaskStatus(false)
                            }
                        }
                    } catch (e: java.lang.Exception) {
                        e.printStackTrace()
                    }
                }
            }

            override fun onStopped(provider: String, extension: String) {
            }

            override fun onError(
                provider: String,
                extension: String,
                error: Int,
                message: String
            ) {
            }

        }
    }





    /**
     * Wires the list once. stackFromEnd keeps rows anchored to the bottom when they do not fill
     * the view, messages is replaced by the converted history before the adapter is built on it,
     * and a click on the tip clears the counter.
     */
    private fun setupRecyclerView(){
        recyclerView = binding.msgListView
        //创建自动置底布局器
        layoutManager = LinearLayoutManager(activity)
        layoutManager!!.setStackFromEnd(true)
        //设置布局管理器
        recyclerView?.layoutManager = layoutManager
        recyclerView?.addOnScrollListener(scrollListener)
        messages=toChatBeans(imMessages!!)
        adapter = AgoraVideoChatNewAdapter(messages)
        //设置适配器
        recyclerView?.adapter = adapter
        recyclerView?.addItemDecoration(MessageItemDecoration())
        //滑到底部UI显示
        val tip: View? = binding.newsTipLayout
        if (tip != null) {
            tip.setOnClickListener { v: View ->
                val id = v.id
                // Only a click whose view id is ll_news_tip resets; the listener sits on
                // newsTipLayout itself.
                if (id == R.id.ll_news_tip) {
                    resetNewTips()
                }
            }
        }
        if (hasInitialMessages) {
            RecyclerUtils.scrollToBottom(layoutManager, recyclerView)
        }
    }

    /**
     * Returns 1 only for a P2P message whose fromAccount equals the logged-in uid as a string. For
     * example, uid 1001 with fromAccount "1001" gives 1, and any other session type gives 0.
     */
    private fun isSelfMessage(imMessage: IMMessage): Int {
        return if (imMessage.sessionType == SessionTypeEnum.P2P && !TextUtils.isEmpty(imMessage.fromAccount)
            && imMessage.fromAccount.equals("" + UserLoginInfo.getInstance().uid)
        ) {
            1
        } else {
            0
        }
    }

    /**
     * Asks get_mask about the peer (tuid) in this room; MaskRequestHandler then covers or uncovers
     * the remote video.
     */
    private fun requestMask() {
        val params: MutableMap<String, String?> = AppUtils.getCommonParams()
        params["rt_id"] = AgoraAVChatManager.getInstance().rtId
        params["tuid"] = AgoraAVChatManager.getInstance().peerUid
        ApiClient.get2(
            DomainConfig.prefixApiUrl("/social/Chat_Ctrl/get_mask"),
            RequestParams(params as MutableMap<String, String>),
            MaskRequestHandler(this, VideoMaskStatusResponse::class.java)
        )
    }

    /**
     * Reads face_count from the event JSON; getString also accepts a numeric value, so
     * {"face_count":2} gives 2. Malformed JSON or a missing key returns 0, while a non-numeric
     * value throws NumberFormatException to the caller's catch.
     */
    private fun parseFaceCount(jsonString: String?): Int {
        try {
            val jsonObject = JSONObject(jsonString)
            val faceCount = jsonObject.getString("face_count")
            return faceCount.toInt()
        } catch (e: JSONException) {
            e.printStackTrace()
        }
        return 0
    }

    private fun notifyAdapter() {
        adapter!!.notifyDataSetChanged()
    }
    /**
     * 重置新消息提示
     */
    private fun resetNewTips() {
        newMessageCount = 0
        binding.newsInText.text = ""
        binding.newsTipLayout.visibility = View.GONE
        // Unlike the scroll listener, a tap on the tip also scrolls to the newest row.
        RecyclerUtils.scrollToBottom(layoutManager, recyclerView)
    }

    /**
     * 发送文字消息
     * @param inputStr 输入的文字
     */
    private fun sendTextMessage(inputStr: String) {
        // Nothing is sent for empty input or when no peer uid is known.
        if (!TextUtils.isEmpty(inputStr) && !TextUtils.isEmpty(AgoraAVChatManager.getInstance().peerUid)) {
            val msg = MessageBuilder.createTextMessage(AgoraAVChatManager.getInstance().peerUid, SessionTypeEnum.P2P, inputStr)
            msg.setSubtype(ClubMsgSubTypeEnum.IM_CHART_VIDEO.value)
            // Every keeping and notification option of the SDK config is switched off for this
            // in-call message: history, roaming, self-sync, storage, unread count, push and
            // routing.
            val config = CustomMessageConfig()
            config.enableHistory = false
            config.enableRoaming = false
            config.enableSelfSync = false
            config.enablePersist = false
            config.enableUnreadCount = false
            config.enablePush = false
            config.enableRoute = false
            msg.setConfig(config)
            // The local row is added only after the SDK reports success, and it goes through
            // adapter.addData rather than messages. A failure or exception shows a toast and is
            // reported to NetworkErrorReporter, and errors from the reporter itself are ignored.
            NIMClient.getService(MsgService::class.java).sendMessage(msg, false).setCallback(object : RequestCallback<Void?> {
                override fun onSuccess(param: Void?) {
                    adapter!!.addData(toChatBean(msg)!!)
                    RecyclerUtils.scrollToBottom(layoutManager, recyclerView)
                }

                override fun onFailed(code: Int) {
                    AppUtils.showToast(R.string.fail_to_net)
                    try {
                        NetworkErrorReporter.reportNetworkError("NIMClient.getService(MsgService.class).sendMessage", "error：$code")
                    } catch (ex_throwable: Throwable) {
                    }
                }

                override fun onException(exception: Throwable) {
                    AppUtils.showToast(R.string.fail_to_net)
                    try {
                        NetworkErrorReporter.reportNetworkException("NIMClient.getService(MsgService.class).sendMessage", exception)
                    } catch (ex_throwable1: Throwable) {
                    }
                }
            })
        }
    }

    /**
     * Reports the local mask state as status 1 or 0; MaskStatusHandler does nothing with the
     * answer.
     */
    private fun setMaskStatus(isMask: Boolean) {
        val params: MutableMap<String, String?> = AppUtils.getCommonParams()
        params["rt_id"] = AgoraAVChatManager.getInstance().rtId
        params["uid"] = "" + UserLoginInfo.getInstance().uid
        params["status"] = if (isMask) "1" else "0"
        ApiClient.get2(
            DomainConfig.prefixApiUrl("/social/Chat_Ctrl/set_mask"),
            RequestParams(params as MutableMap<String, String>),
            MaskStatusHandler(VideoMaskStatusResponse::class.java)
        )
    }

    /**
     * Callable from any thread, since the append is posted to the main looper.
     */
    fun postMessages(mesBeanList:List<AvChatMesBean>) {
        mainHandler.post { this.appendMessages(mesBeanList) }
    }

    /**
     * Wraps one row in a list so it takes the same tip-or-scroll path as a batch.
     */
    fun addMessage(avChatMesBean: AvChatMesBean){
        val tmpList:MutableList<AvChatMesBean> = ArrayList()
        tmpList.add(avChatMesBean)
        postMessages(tmpList)
    }

    /**
     * Adds the row at once and returns its index for updateMessage, while the refresh is posted.
     * Example: with 7 rows it returns 7.
     */
    fun addAndScroll(avChatMesBean: AvChatMesBean):Int{
        messages.add(avChatMesBean)
        mainHandler.post { this.refreshAndScroll() }
        return messages.size-1
    }

    /**
     * Drops every pending mainHandler post, including a queued get_mask and rows not yet appended.
     * It also unregisters the IM listener and dismisses the input popup. stopListening, not this
     * method, unregisters the inspect callback.
     */
    fun release(){
        mainHandler.removeCallbacksAndMessages(null)
        AgoraAVChatManager.getInstance().removeMessageListener(messageListener)
        try {
            if (inputPopup != null) {
                if (inputPopup!!.isShowing) {
                    inputPopup!!.dismiss()
                }
            }
            inputPopup = null
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
    }

    //关闭遮挡
    fun stopListening(){
        // Both covers are removed while mode is still 1, because updateBlurCover returns early
        // otherwise. Only then is mode set to 0 and the inspect callback unregistered under the
        // same key that startListening used.
        localFaceTip = false
        updateBlurCover(false,false)
        updateBlurCover(true,false)
        mode = 0
        AgoraManager.getInstance().unregisterInspectCallback("SseneTime")
    }

    /**
     * networkListener is registered under the key SseneTime, and only in mode 1.
     */
    private fun startListening(){
        if (mode != 1) return
        AgoraManager.getInstance().setEngineListenerAsync("SseneTime", networkListener)
    }

    /**
     * Replaces the row at a position taken from addAndScroll and posts a full refresh; an index
     * outside messages throws.
     */
    fun updateMessage(position:Int,avChatMesBean: AvChatMesBean){
        messages[position] = avChatMesBean
        mainHandler.post { this.notifyAdapter() }
    }


    /**
     * Creates the popup once and reuses it. Sent text goes to sendTextMessage, and the transition
     * toggle turns call sound on or off with a toast.
     */
    fun showInputPopup(){
        Logger2.log("音视频重构","showInputLayout()")
        //显示自定义的软键盘布局
        if (inputPopup == null) {
            Logger2.log("音视频重构","mRoomInputPopupWindow == null")
            inputPopup = RoomInputPopup(
                binding.root.context,
                object : RoomInputPopup.InputListener{
                    override fun onSend(inputStr: String) {
                        sendTextMessage(inputStr)
                    }

                    override fun onTransitionChanged(currentState: Boolean) {
                        if (currentState) {
                            AgoraAVChatManager.getInstance().setSoundEnabled(true)
                            AppUtils.showToast(R.string.agora_on_transition)
                        } else {
                            AgoraAVChatManager.getInstance().setSoundEnabled(false)
                            AppUtils.showToast(R.string.agora_off_transition)
                        }
                    }
                }
            )
        }
        // A popup that is already showing is not shown again.
        if (!inputPopup!!.isShowing) {
            Logger2.log("音视频重构","mRoomInputPopupWindow!!.show")
            inputPopup!!.showInput(
                binding.imChatLayout,
                Gravity.BOTTOM,
                0,
                0,
                "测试"
            )
        }
    }

    /**
     * Keeps a small gap under every chat row so the bubbles do not touch.
     */
    private class MessageItemDecoration : RecyclerView.ItemDecoration() {
        override fun getItemOffsets(
            outRect: Rect,
            view: View,
            parent: RecyclerView,
            state: RecyclerView.State
        ) {
            // Only the bottom offset is set, so the last row also gets 5 dp below it and the first
            // row gets nothing above it.
            outRect.bottom = 5f.dpToPx()
        }
    }

    /**
     * Answer of get_mask: the peer's mask state. A mask of 1 covers the peer's video, any other
     * value uncovers it (updateBlurCover does nothing outside mode 1).
     */
    private class MaskRequestHandler(
        private val observer: LiveDataObserver,
        cls: Class<*>
    ) : JSONHttpResponseHandler<Any?>(cls) {
        override fun onSuccess(response: HttpBaseResponse) {
            // A response without data changes nothing.
            val data = (response as VideoMaskStatusResponse).data ?: return
            observer.updateBlurCover(true, data.mask?.toIntOrNull() == 1)
        }
    }

    /**
     * Answer of set_mask: the server only records the state; nothing on screen depends on it.
     */
    private class MaskStatusHandler(cls: Class<*>) : JSONHttpResponseHandler<Any?>(cls)
}
