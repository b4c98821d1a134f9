/*
 * Lays out an audio room's seat grid. It measures every visible child as a square a quarter of the
 * available width, sets its own height to three such cells, and hands positioning to a
 * SeatLayoutFactory on each layout pass. Seat data arrives through updateUserSeatInfo, which
 * rebuilds seatInfos with one holder per index. Speaking users arrive through onSoundLevelUpdate,
 * which records them in speakerIds and starts the mic animation on their seats. Styled attributes
 * read in initView set the seat count and spacing before the layout is inflated.
 */
package com.common.other.seatview

import app.thread.ThreadUtils
import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import attrs.AttrStyleables
import app.room.RoomUserHolder
import app.util.Logger2
import yx.glo.pala.R
import yx.glo.pala.component.common.ScreenAdapter
import yx.glo.pala.component.vlive.LiveRoomManager
import yx.glo.pala.component.vlive.seat.SeatLayoutFactory
import yx.glo.pala.component.vlive.seat.adapter.SeatEventCallBack
import yx.glo.pala.data.bean.RoomUserInfo
import yx.glo.pala.data.bean.UserLoginInfo

class LiveAudioSeatLayout : BaseLiveSeatLayout {

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int, defStyleRes: Int) : super(context, attrs, defStyleAttr, defStyleRes)

    /**
     * Default count, replaced by the styled attribute and, in onMeasure, by the size of seatInfos
     * when it has entries.
     */
    private var seatCount = 8

    /**
     * Top margin used in the Normal seat model: the screen-adapted width of 100 plus the system
     * bar height, set in initView.
     */
    private var topOffset: Int = 0

    private var masterUserInfo: RoomUserInfo? = null

    val seatLayoutFactory: SeatLayoutFactory by lazy { SeatLayoutFactory(this) }

    private val mSpeakerIds = ArrayList<String>()
    /**
     * Read-only view of the ids from the latest sound-level update, cleared and refilled on each
     * update.
     */
    val speakerIds: List<String> get() = mSpeakerIds

    override fun isMasterSeperate(): Boolean = true

    override fun onCloseRoom(anim: View?) {}

    fun clickAt(x: Float, y: Float): Boolean = false

    override fun updateViewSizeModel(model: SeatEventCallBack.SeatModel?) {
        // Only the Normal model resets the params to fill the parent below topOffset, while every
        // model refreshes seat data. The cast needs RelativeLayout params.
        if (model == SeatEventCallBack.SeatModel.Normal) {
            val params: RelativeLayout.LayoutParams = layoutParams as RelativeLayout.LayoutParams
            params.width = ViewGroup.LayoutParams.MATCH_PARENT
            params.height = ViewGroup.LayoutParams.MATCH_PARENT
            params.setMargins(0, topOffset, 0, 0)
            layoutParams = params
        }
        refreshSeatData()
    }

    fun layoutFixedSize(): Int = 10

    override fun initView(context: Context, attrs: AttributeSet?) {
        super.initView(context, attrs)
        // 自定义属性
        if (attrs != null) {
            val ta = context.obtainStyledAttributes(attrs, AttrStyleables.LiveSeatLayout)
            // Attribute indexes 0, 1 and 2 hold horizontal spacing, seat count and vertical
            // spacing. A missing attribute keeps the current value.
            seatCount = ta.getInteger(1, seatCount)
            mHorizontalSpacing = ta.getDimension(0, mHorizontalSpacing.toFloat()).toInt()
            mVerticalSpacing = ta.getDimension(2, mVerticalSpacing.toFloat()).toInt()
            ta.recycle()
        }
        LayoutInflater.from(context).inflate(R.layout.live_audio_seat_layout, this, true)
        topOffset = ScreenAdapter.widthPx(100f) + systemBarHeight
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        super.onLayout(changed, l, t, r, b)
        // The seats are laid out on every pass: the first seat alone on a centred row, the rest flow.
        seatLayoutFactory.layoutCentered(mHorizontalSpacing, mVerticalSpacing)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        val heightMode = MeasureSpec.getMode(heightMeasureSpec)
        val widthMode = MeasureSpec.getMode(widthMeasureSpec)
        var heightSize = MeasureSpec.getSize(heightMeasureSpec)
        val widthSize = MeasureSpec.getSize(widthMeasureSpec)
        seatCount = if (seatInfos.size > 0) seatInfos.size else seatCount
        // Example: width 1080 with 20 px padding on each side gives itemWidth 260, each child is
        // measured at 260x260, and the layout reports a height of 780.
        val itemWidth = (widthSize - paddingStart - paddingEnd) / 4
        var itemHeight = itemWidth
        val count = childCount
        for (index in 0 until count) {
            val child = getChildAt(index)
            if (child.visibility != View.GONE) {
                val childWidthMeasureSpec = MeasureSpec.makeMeasureSpec(itemWidth, MeasureSpec.EXACTLY)
                val childHeightMeasureSpec = MeasureSpec.makeMeasureSpec(itemHeight, MeasureSpec.EXACTLY)
                measureChild(child, childWidthMeasureSpec, childHeightMeasureSpec)
            }
        }
        // The incoming height spec is ignored, and the height is always three rows of itemWidth.
        heightSize = itemWidth * 3 // 不定宽高
        setMeasuredDimension(widthSize, heightSize)
    }

    override fun onRemoteAudioStateChanged(uid: Int, state: Int, reason: Int, elapsed: Int) {
        super.onRemoteAudioStateChanged(uid, state, reason, elapsed)
    }

    override fun onSoundLevelUpdate(soundLevels: HashMap<String, Float>) {
        // Takes a snapshot of the keys while holding the map's monitor, so the later steps work on
        // a fixed list.
        val audioIds = synchronized(soundLevels) {
            soundLevels.keys.toList()
        }
        val seatViews = seatViews
        // With no seat views, the method returns before clearing, so speakerIds keeps its previous
        // contents.
        if (seatViews.isNullOrEmpty()) return
        mSpeakerIds.clear()
        audioIds.forEach {
            // 自己说话，id可能为空，这里使用自己uid
            val uid = if (TextUtils.isEmpty(it)) null else it
            mSpeakerIds.add(uid ?: UserLoginInfo.getInstance().uid.toString())
        }
        val baseSeatViews = seatViews.values
        baseSeatViews.forEach { baseSeat ->
            val holder = baseSeat.getSeatInfo()
            val userInfo = holder?.user
            val uid = userInfo?.uid
            // A seat animates only when its user has a non-empty uid found in speakerIds. The
            // animation is posted to the UI thread.
            if (!uid.isNullOrEmpty() && mSpeakerIds.contains(uid)) {
                ThreadUtils.runOnUiThread { baseSeat.showAudioMicAnimation() }
            }
        }
    }

    override fun updateUserSeatInfo(infos: Map<Int, RoomUserInfo>?) {
        infos ?: return
        // Indexes 2 through layoutFixedSize(), which is 10, each get a holder, nine in all. An
        // index missing from infos gets an empty holder carrying just its index.
        val maxIndex = layoutFixedSize()
        seatInfos.clear()
        var userInfo: RoomUserInfo?
        Logger2.getInstance().debug("updateUserSeatInfo", " MAX_INDEX " + (LiveRoomManager.getInstance().selfUser != null) + "  MAX_INDEX " + maxIndex)
        for (i in 2..maxIndex) {
            userInfo = infos[i]
            if (i == 1) {
                masterUserInfo = userInfo
                continue
            }
            val holder = if (userInfo == null) {
                RoomUserHolder().apply { index = i }
            } else {
                RoomUserHolder().apply {
                    index = i
                    user = userInfo
                }
            }
            seatInfos.put(i, holder)
        }
    }
}
