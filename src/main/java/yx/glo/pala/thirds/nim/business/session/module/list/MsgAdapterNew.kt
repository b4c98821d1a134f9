/*
 * Chat message adapter that maps each IMMessage to a MsgItemType, builds that type's holder from
 * its layout and factory, and lets the holder bind itself. It also keeps two pieces of state keyed
 * by uuid. The first is send progress, which updateProgress pushes straight into a visible holder.
 * The second is the set of messages showing a timestamp, computed by updateTimeAnchors and read
 * through isTimeShown. Creation, binding and recycling log exceptions instead of crashing the
 * list.
 */
package yx.glo.pala.thirds.nim.business.session.module.list

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum
import com.netease.nimlib.sdk.msg.model.IMMessage
import app.log.Logger2
import yx.glo.pala.component.msg.constant.ClubMsgTypeEnum
import yx.glo.pala.thirds.nim.bean.EnergyQMDBean
import yx.glo.pala.thirds.nim.business.session.newrv.BaseMsgViewHolder
import yx.glo.pala.thirds.nim.business.session.newrv.MsgItemType
import yx.glo.pala.thirds.nim.business.session.viewholder.MsgViewHolderBaseNew
import yx.glo.pala.thirds.rtc.avchat.helper.AgoraAVChatType
import kotlin.math.abs

class MsgAdapterNew(data: MutableList<IMMessage>) : BaseQuickAdapter<IMMessage, BaseViewHolder>(data) {
    var listener: MsgListener? = null
    /**
     * Filled only through shouldShowTime, so isTimeShown is false for any message that
     * updateTimeAnchors has not yet processed.
     */
    val timeShownUuids = mutableSetOf<String>()
    /**
     * Anchor carried between updateTimeAnchors calls. It is saved only when update is true and is
     * used as the starting anchor when fromStart is false.
     */
    var lastMessage: IMMessage? = null
    var scene = ""
        private set

    /**
     * Entries are never removed here, and getProgress returns 0f for an unknown uuid.
     */
    private val progressByUuid = LinkedHashMap<String, Float>()

    interface MsgListener {
        fun onResend(resendMessage: IMMessage)
        fun onAvChatRequest(avChatType: AgoraAVChatType)
        fun getEnergyInfo(): EnergyQMDBean?
        fun getRemainingCount(): Int
        fun onCoinChanged(coin: Int)
        fun onClose()
        fun onMessageClick(clickView: View?, viewHolderView: View?, item: IMMessage): Boolean
    }

    fun getProgress(message: IMMessage): Float {
        return progressByUuid[message.uuid] ?: 0f
    }

    /**
     * 记录消息的进度并直接刷新对应的视图
     * @param message 需要更新的消息
     * @param progress 进度值
     * @return 是否成功更新了视图
     */
    fun updateProgress(message: IMMessage, progress: Float): Boolean {
        progressByUuid[message.uuid] = progress
        val adapter = this
        // 检查索引是否有效
        val realIndex = data.indexOfFirst { it?.isTheSame(message) == true }
        if (realIndex < 0) return false

        // Header rows come first in adapter positions; for example, data index 3 with one header
        // is adapter position 4.
        val adapterIndex = realIndex + adapter.headerLayoutCount

        try {

            // Only laid-out rows are found. For an off-screen row this returns null, but the
            // progress is already stored for getProgress.
            val holder = adapter.recyclerView?.findViewHolderForAdapterPosition(adapterIndex)
            if (holder is MsgViewHolderBaseNew) {
                Logger2.debug("ProgressDebug", "直接更新 ViewHolder: uuid=${message.uuid}, progress=$progress")
                holder.refreshSendStatus()
                return true
            }
            Logger2.debug("ProgressDebug", "ViewHolder 不是 MsgViewHolderBaseNew: ${holder?.javaClass?.simpleName}")
        } catch (e: Exception) {
            Logger2.error("ProgressDebug", "查找 ViewHolder 失败", e)
        }
        Logger2.debug("ProgressDebug", "找不到 ViewHolder: adapterIndex=$adapterIndex")
        return false
    }

    /**
     * Exceptions are logged and swallowed, leaving the row as it was last bound instead of failing
     * the whole layout pass.
     */
    protected override fun convert(holder: BaseViewHolder, message: IMMessage?) {
        try {
            if (holder is BaseMsgViewHolder && message != null) {
                holder.bind(message)
            }
        } catch (e: IndexOutOfBoundsException) {
            Logger2.error("MsgAdapter", "IndexOutOfBoundsException in convert, position=${holder.adapterPosition}", e)
        } catch (e: IllegalStateException) {
            Logger2.error("MsgAdapter", "IllegalStateException in convert", e)
        } catch (e: Exception) {
            Logger2.error("MsgAdapter", "Error in convert", e)
        }
    }

    override fun onCreateDefViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        try {
            // An unrecognised view type falls back to UNKNOWN. If inflating or creating the holder
            // throws, the UNKNOWN layout and factory are used again.
            val itemType = MsgItemType.values().find { it.type == viewType } ?: MsgItemType.UNKNOWN
            val view = LayoutInflater.from(parent.context).inflate(itemType.layoutId, parent, false)
            Logger2.debug("测试消息", "onCreateDefViewHolder-itemType.type:${itemType.type}")
            return itemType.factory.createViewHolder(view)
        } catch (e: Exception) {
            Logger2.error("MsgAdapter", "Error creating ViewHolder for viewType: $viewType", e)
            val errorView = LayoutInflater.from(parent.context).inflate(MsgItemType.UNKNOWN.layoutId, parent, false)
            return MsgItemType.UNKNOWN.factory.createViewHolder(errorView)
        }
    }


    override fun getItemViewType(position: Int): Int {
        val type = super.getItemViewType(position)
        // Header, footer, empty and loading rows keep the library's types; data rows are typed
        // from their message.
        if (type != BaseQuickAdapter.EMPTY_VIEW
            && type != BaseQuickAdapter.HEADER_VIEW
            && type != BaseQuickAdapter.LOADING_VIEW
            && type != BaseQuickAdapter.FOOTER_VIEW
        ) {
            // 当列表为空或索引越界时，返回默认类型
            val itemIndex = position - headerLayoutCount
            return if (0 <= itemIndex && itemIndex < data.size) {
                MsgItemType.fromMessage(getItem(itemIndex)).type
            } else {
                MsgItemType.UNKNOWN.type
            }
        }
        return type
    }

    /**
     * Records and returns whether item shows a time. Hidden messages never do, and a message with
     * no anchor always does. Otherwise the time shows when the gap to the anchor is zero or at
     * least 300000 ms. For example, an anchor at 10:00:00 and an item at 10:03:00 give a 180000 ms
     * gap, so no time is shown; 10:06:00 gives 360000 ms, so the time shows.
     */
    private fun shouldShowTime(item: IMMessage, currItem: IMMessage?): Boolean {
        if (isHiddenMessage(item)) {
            timeShownUuids.remove(item.uuid)
            return false
        }
        if (currItem == null) {
            timeShownUuids.add(item.uuid)
            return true
        }
        val displayedTimeGap = 300_000L
        val interval: Long = abs(item.time - currItem.time)
        return if (interval != 0L && interval < displayedTimeGap) {
            timeShownUuids.remove(item.uuid)
            false
        } else {
            timeShownUuids.add(item.uuid)
            true
        }
    }

    /**
     * Chat room messages, cupid_boy and cupid_girl club messages, notifications and subtype 9001
     * never get a time.
     */
    private fun isHiddenMessage(message: IMMessage): Boolean {
        if (message.sessionType == SessionTypeEnum.ChatRoom) return true
        if (setOf(ClubMsgTypeEnum.cupid_boy,ClubMsgTypeEnum.cupid_girl)
                .contains(ClubMsgTypeEnum.getClubMsgTypeEnum(message))) {
            return true
        }
        if (message.msgType == MsgTypeEnum.notification) return true
        if (message.subtype == 9001) return true
        return false
    }

    fun isTimeShown(item: IMMessage): Boolean {
        return timeShownUuids.contains(item.uuid)
    }

    // 在适配器中管理回收
    override fun onViewRecycled(holder: BaseViewHolder) {
        super.onViewRecycled(holder)
        try {
            // Clears the drawable's callback before dropping it, so the drawable no longer points
            // back at the recycled view.
            holder.itemView.background?.callback = null
            holder.itemView.background = null
            // 停止动画
            holder.itemView.clearAnimation()
        } catch (e: Exception) {
            Logger2.error("MsgAdapter", "Error recycling ViewHolder", e)
        }
    }
    
    /**
     * 根据传入的消息列表更新时间显示条件
     * @param items 消息列表
     * @param fromStart 是否是从开始位置更新(影响锚点消息的不同起点)
     * @param update 是否保存最后的锚点消息
     */
    fun updateTimeAnchors(items: List<IMMessage>, fromStart: Boolean, update: Boolean) {
        // Walks items from last to first. Each message that shows a time becomes the anchor for
        // the items before it. With fromStart false, the walk continues from lastMessage.
        var anchor: IMMessage? = if (fromStart) null else lastMessage
        items.asReversed().forEach { item ->
            if (shouldShowTime(item, anchor)) {
                anchor = item
            }
        }
        // With update false the anchor is discarded, so the next call with fromStart false starts
        // again from the earlier lastMessage.
        if (update) {
            lastMessage = anchor
        }
    }
}
