/*
 * Lays out a spinning prize wheel. A DiskTray draws one coloured slice per item, a background view
 * sits over it, and one inflated avatar view per WheelPrizeItem is placed around the centre, in
 * the middle of its slice. The data calls update dataList and sliceAngle, rebuild the children in
 * the fixed order tray, background, avatars, and then request layout so that onLayout can place
 * the avatars by that order. Spinning turns the whole layout through its rotation property:
 * toRunning starts an endless linear spin, and toStop replaces it with a six-second landing spin
 * that reports through the StateListener.
 */
package com.velnovo.component.renteza.view

import android.animation.Animator
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.PointF
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.animation.DecelerateInterpolator
import android.view.animation.LinearInterpolator
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.resources2.DrawableIds
import app.resources2.LayoutIds
import app.resources2.StyleableIds
import app.resources2.ViewIds
import com.bumptech.glide.Glide
import kotlin.math.PI
import kotlin.math.abs
import kotlin.math.cos
import kotlin.math.sin
import kotlin.random.Random

class DiskLayout @JvmOverloads constructor(
    context: Context, 
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Spin callbacks. onStart fires when a spin animation begins. onEnd fires from toStop, either
     * at once for index -1 or one second after the landing animation ends.
     */
    interface StateListener {
        fun onEnd()
        fun onStart()
    }

    /**
     * Read from the disk_type attribute in init, where 1 selects the luxury background layout and
     * any other value selects the plain one. It is used only at construction, so changing it later
     * does not swap the background.
     */
    var type = 0
    /**
     * Holds whichever spin animator started last, either the endless one from toRunning or the
     * landing one from toStop; toStop ends it before it starts the next one.
     */
    var valueAnimator: ObjectAnimator? = null

    private var stateListener: StateListener? = null
    private var tray: DiskTray? = null
    private var bgView: View? = null

    private var contentWidth = 0
    private var contentHeight = 0
    var centerX = 0f
    var centerY = 0f
    /**
     * Stops toRunning from starting a second spin. It is set while an animator runs and cleared
     * when a landing ends, when one is cancelled, or when toStop gets -1.
     */
    private var isRunning = false
    /**
     * Added to every avatar angle in onLayout and passed to the tray, so slices and avatars share
     * one offset; clearData sets it back to 0.
     */
    private var rotateOffset = 0f

    private val singleItemAngle = 90f
    private val multiItemAngle = -90f   // 多個時，箭頭從正上方開始
    private val fullCircle = 360f
    /**
     * Degrees per item, which is 360 divided by the item count; for example, 4 items give 90.
     */
    private var sliceAngle = 0f
    private val dataList = mutableListOf<WheelPrizeItem>()
    private val colorList = mutableListOf<String>()

    init {
        // parse XML attributes
        context.obtainStyledAttributes(attrs, StyleableIds.DiskLayout).apply {
            this@DiskLayout.type = getInteger(StyleableIds.DiskLayout_disk_type, 0)
            recycle()
        }
        // The tray is built once and reused by every rebuild; only its data changes.
        tray = DiskTray(context).apply {
            alpha = 1f
        }
        // Inflated once without attaching; it is added and removed along with the other children,
        // and its tag lets onLayout skip it.
        bgView = if (type == 1) {
            LayoutInflater.from(context).inflate(LayoutIds.luxury_layout_bg, this, false)
        } else {
            LayoutInflater.from(context).inflate(LayoutIds.layout_bg, this, false)
        }
        // tag bgView
        bgView?.tag = "bgView"
    }

    /**
     * Converts an angle in degrees to a point on a circle. Because screen y points down, angles
     * grow clockwise: 0 is right of the centre and -90 is straight above it.
     */
    private fun polarToPoint(centerX: Float, centerY: Float, radius: Float, angle: Float): PointF {
        val radian = angle * PI / 180
        return PointF(
            (centerX + cos(radian) * radius).toFloat(),
            (centerY + sin(radian) * radius).toFloat()
        )
    }

    /**
     * Returns a whole number of degrees from 8 up to, but not including, sweepAngle minus 8, so a
     * landing stays at least 8 degrees inside the slice edges; a 90 degree slice gives 8 to 81.
     */
    private fun randomOffset(sweepAngle: Float): Float {
        val min = 8
        val max = (sweepAngle.toInt() - 8)
        return Random.nextInt(min, max).toFloat()
    }

    /**
     * 往下走幾圈 預設12圈以上
     */
    private fun getRandomAngleForRotate(): Float = fullCircle * 12

    /**
     * Rebuilds every child in the order onLayout relies on: the tray at index 0, the background at
     * index 1, then one avatar per item in list order.
     */
    private fun refreshViews() {
        removeAllViews()
        addTray()
        addBackground()
        dataList.forEach { item ->
            addAvatarView(item)
        }
    }

    private fun addTray() {
        // The tray gets the current count and colours before it is re-added at full size beneath
        // the other children.
        tray?.setData(dataList.size, colorList)
        addView(tray, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
    }

    private fun addBackground() {
        addView(bgView)
    }

    /**
     * Does the same as refreshViews but adds no avatars, leaving only the tray and the background.
     */
    private fun resetAll() {
        dataList.clear()
        removeAllViews()
        addTray()
        addBackground()
    }

    /**
     * Inflate and add the avatar view of one item.
     */
    private fun addAvatarView(data: WheelPrizeItem) {
        // Each avatar is inflated fresh, so its content comes only from this item. Type 1 shows
        // the gift name and any other type shows the coin layout. The amount is set in both cases,
        // and Glide shows the placeholder while loading and on error.
        context?.let {
            val avatarView: View = LayoutInflater.from(it).inflate(
                LayoutIds.layout_disk_avatar, this, false
            )
            val avatar = avatarView.findViewById<ImageView>(ViewIds.iv_avatar)
            val tarText = avatarView.findViewById<TextView>(ViewIds.disk_tar)
            val giftNameText = avatarView.findViewById<TextView>(ViewIds.disk_gift_name)
            val coinLayout = avatarView.findViewById<ConstraintLayout>(ViewIds.coin_layout)
            // type 1 is gift, otherwise coin
            if (data.type == 1) {
                giftNameText.visibility = VISIBLE
                coinLayout.visibility = GONE
                giftNameText.text = data.giftName
            } else {
                giftNameText.visibility = GONE
                coinLayout.visibility = VISIBLE
            }
            tarText.text = data.amount.toString()
            context?.let { ctx ->
                Glide.with(ctx)
                    .load(data.avatar)
                    .placeholder(DrawableIds.ic_placeholder_bg)
                    .error(DrawableIds.ic_placeholder_bg)
                    .into(avatar)
            }
            addView(avatarView)
        }
    }

    /**
     * Appends one item, recomputes the slice angle and rebuilds every child, not only the new
     * avatar.
     */
    fun addData(itemData: WheelPrizeItem) {
        dataList.add(itemData)
        sliceAngle = (fullCircle / dataList.size)
        refreshViews()
        requestLayout()
    }

    /**
     * Copies both lists, so later changes to the caller's lists do not reach the wheel until
     * setData is called again.
     */
    fun setData(dataList: List<WheelPrizeItem>, colorList: ArrayList<String>) {
        this.dataList.clear()
        this.dataList.addAll(dataList)
        this.colorList.clear()
        this.colorList.addAll(colorList)
        this.sliceAngle = (fullCircle / this.dataList.size)
        refreshViews()
        requestLayout()
    }

    /**
     * Returns early on an empty list. Otherwise it removes the first equal item, if there is one,
     * and rebuilds even when nothing matched.
     */
    fun removeData(itemData: WheelPrizeItem) {
        if (dataList.isEmpty()) return
        dataList.remove(itemData)
        sliceAngle = (fullCircle / dataList.size)
        refreshViews()
        requestLayout()
    }

    /**
     * Resets the rotate offset on the tray too, then leaves only the tray and the background as
     * children.
     */
    fun clearData() {
        dataList.clear()
        rotateOffset = 0f
        tray?.setRotateAngle(rotateOffset)
        resetAll()
        requestLayout()
    }

    fun getDataSize(): Int = dataList.size

    /**
     * Lands the wheel by animating rotation from the current angle, reduced below 360, to twelve
     * full turns plus the prize angle minus a random in-slice amount. For example, with 4 items
     * (90 degree slices), removeIndex 1, a random offset of 30 and rotateOffset 0, prizeAngle is
     * 360 - 90 = 270 and endAngle is 4320 + 270 - 30 % 90 = 4560.
     */
    fun toStop(removeIndex: Int) {
        val randomAngleForRotate = getRandomAngleForRotate()
        val prizeAngle = fullCircle - removeIndex * sliceAngle
        val endAngle = randomAngleForRotate + prizeAngle - (randomOffset(sliceAngle) + abs(rotateOffset)) % sliceAngle
        val startAngle = rotation % fullCircle
        // Ends the current animator before either branch runs, after startAngle has already been
        // read from the rotation that animator left.
        valueAnimator?.end()
        // -1 stops without landing on a prize
        if ( removeIndex == -1) {
            // With index -1, onEnd is reported right away and no landing animation runs.
            isRunning = false
            stateListener?.onEnd()
            return
        } else {
            // decelerate onto the prize
            valueAnimator = ObjectAnimator.ofFloat(this@DiskLayout, "rotation", startAngle, endAngle).apply {
                interpolator = DecelerateInterpolator()
                duration = 6000
                addListener(object : Animator.AnimatorListener {
                    override fun onAnimationStart(animation: Animator) {
                        this@DiskLayout.isRunning = true
                        stateListener?.onStart()
                    }

                    override fun onAnimationEnd(animation: Animator) {
                        this@DiskLayout.isRunning = false
                        // sync the tray rotation
                        tray?.setRotateAngle(rotateOffset)
                        // Posted one second later on the view's handler; if the view has no
                        // handler because it is detached, the call is skipped.
                        handler?.postDelayed({
                            notifyEnd()
                        }, 1000)
                    }

                    // A cancelled landing clears the flag but never reports onEnd.
                    override fun onAnimationCancel(animation: Animator) {
                        this@DiskLayout.isRunning = false
                    }

                    override fun onAnimationRepeat(animation: Animator) {}
                    private fun notifyEnd() = stateListener?.onEnd()
                })
            }
            valueAnimator?.start()
        }
    }

    /**
     * Spin endlessly until [toStop]; removeIndex is not used here.
     */
    fun toRunning(removeIndex: Int) {
        // Returns with no items, with a single item, or while a spin is already running, so
        // listeners get no onStart in those cases.
        if (dataList.isEmpty()) return
        if (dataList.size == 1) return
        if (isRunning) return
        isRunning = true
        // Each 300 ms loop turns one full circle from the current angle, about 1200 degrees per
        // second, and repeats until toStop ends it.
        val startRotation = rotation % fullCircle
        valueAnimator = ObjectAnimator.ofFloat(this, "rotation", startRotation, startRotation + fullCircle).apply {
            interpolator = LinearInterpolator()
            duration = 300
            repeatCount = ValueAnimator.INFINITE
            addListener(object : Animator.AnimatorListener {
                // Sets the flag again and reports onStart. The other callbacks do nothing, so this
                // animator never reports an end itself.
                override fun onAnimationStart(animation: Animator) {
                    this@DiskLayout.isRunning = true
                    stateListener?.onStart()
                }

                override fun onAnimationEnd(animation: Animator) {}
                override fun onAnimationCancel(animation: Animator) {}
                override fun onAnimationRepeat(animation: Animator) {}
            })
        }
        valueAnimator?.start()
    }

    fun remove(index: Int) {

    }

    /**
     * When inflated from XML, the tray and background are added once; later data calls replace
     * them through removeAllViews.
     */
    override fun onFinishInflate() {
        super.onFinishInflate()
        addTray()
        addBackground()
    }

    /**
     * Position all children by data.
     */
    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        contentWidth = measuredWidth - paddingLeft - paddingRight
        contentHeight = measuredHeight - paddingTop - paddingBottom
        // Half a slice, which puts each avatar in the middle of its slice.
        val randomAngle = sliceAngle * 0.5f
        // Avatars sit on a circle at 60 percent of half the width; an 800 px width gives a radius
        // of 240.
        val radius = measuredWidth * 0.5f * 0.6f
        centerX = measuredWidth * 0.5f
        centerY = measuredHeight * 0.5f
        val childCount: Int = childCount
        // Starts one slice before the arrow, which is at the top (-90) for several items or at 90
        // for a single item.
        var defaultAngle = 0f - sliceAngle
        val numberAngle = if (dataList.size == 1) singleItemAngle else multiItemAngle
        defaultAngle += numberAngle
        val offset = if (dataList.size == 1) 180f else 0f
        for (i in 0 until childCount) {
            val child: View = getChildAt(i)
            // The tray is matched by type and the background by its tag; every other child is
            // treated as an avatar.
            if (child is DiskTray || child.tag == "bgView") {
                continue
            }
            // i counts all children, so the first avatar is at i = 2. With 4 items, defaultAngle
            // is -180, and i = 2 gives an angle of 90 + 45 = 135, placed at -45 (upper right) and
            // rotated 135 - 90 = 45. With one item, defaultAngle is -270 and the angle is 540,
            // placed at 270 (the top) and rotated 540 - 360 - 180 = 0.
            val angle = (i - 1) * sliceAngle + randomAngle + rotateOffset
            val point: PointF = polarToPoint(centerX, centerY, radius, defaultAngle + angle)
            val width = child.measuredWidth * 0.5f
            val height = child.measuredHeight * 0.5f
            val x = point.x
            val y = point.y
            // Centres the child on the point, using its measured size.
            child.layout((x - width).toInt(), (y - height).toInt(), (x + width).toInt(), (y + height).toInt())
            // rotate child
            child.rotation = angle - sliceAngle - offset
        }
    }

    /**
     * Use the smaller side for both dimensions.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        var widthMeasureSpec = widthMeasureSpec
        val widthSize: Int = MeasureSpec.getSize(widthMeasureSpec)
        val heightSize: Int = MeasureSpec.getSize(heightMeasureSpec)
        // Passes one spec for both sides: the height spec when width is at least height, otherwise
        // the width spec. Exact specs of 1080 by 800 give 800 by 800.
        if (widthSize >= heightSize) {
            widthMeasureSpec = heightMeasureSpec
        }
        super.onMeasure(widthMeasureSpec, widthMeasureSpec)
    }

    /**
     * Only one listener is kept; a new call replaces the old one.
     */
    fun setListener(listener: StateListener) {
        this.stateListener = listener
    }
}
