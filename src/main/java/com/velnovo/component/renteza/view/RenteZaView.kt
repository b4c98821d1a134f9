package com.velnovo.component.renteza.view

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.util.AttributeSet
import android.view.View
import android.view.animation.AnimationUtils
import android.widget.FrameLayout
import app.resources2.AnimResources
import app.resources2.LayoutIds
import app.resources2.ViewIds
import java.lang.ref.WeakReference

/**
 * The normal wheel: the twin of LuxuryRenteZaView on the normal disk. A join click pops the go
 * button, locks the join button and tells the listener; the disk's end unlocks it again.
 */
class RenteZaView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Holds the view weakly so queued light ticks do not keep a detached view alive.
     */
    private class LightHandler(view: RenteZaView) : Handler(Looper.myLooper()!!) {
        private val viewRef = WeakReference(view)
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            if (msg.what == MSG_LIGHT) {
                viewRef.get()?.updateLights(msg.arg1)
            }
        }
    }

    interface RenteZaListener {
        fun onJoin()
        fun onFinished()
        fun onCountChanged(count: Int)
    }

    private val handler = LightHandler(this)
    private var light1: View? = null
    private var light2: View? = null
    private var joinButton: View? = null
    private var goButton: View? = null
    private var diskLayout: DiskLayout? = null
    private var tickCount = 0
    private var listener: RenteZaListener? = null

    init {
        inflate(context, LayoutIds.layout_wheel_fortune, this)
        light1 = findViewById(ViewIds.view_light1)
        light2 = findViewById(ViewIds.view_light2)
        joinButton = findViewById(ViewIds.view_action_join)
        goButton = findViewById(ViewIds.view_go)
        joinButton?.setOnClickListener {
            goButton?.startAnimation(AnimationUtils.loadAnimation(context, AnimResources.ami_big_to_small))
            joinButton?.isClickable = false
            listener?.onJoin()
        }
        diskLayout = findViewById(ViewIds.discLayout)
        diskLayout?.setListener(object : DiskLayout.StateListener {
            override fun onStart() {}

            override fun onEnd() {
                joinButton?.isClickable = true
                listener?.onFinished()
            }
        })
    }

    /**
     * Each tick posts the next one 600 ms later; the lights alternate until the view is detached.
     */
    private fun scheduleTick() {
        handler.sendMessageDelayed(Message.obtain(handler, MSG_LIGHT, tickCount++, 0), 600)
    }

    private fun updateLights(index: Int) {
        light1?.visibility = if (index % 2 == 0) VISIBLE else GONE
        light2?.visibility = if (index % 2 == 0) GONE else VISIBLE
        scheduleTick()
    }

    fun setData(dataList: List<WheelPrizeItem>, colorList: ArrayList<String>) {
        diskLayout?.setData(dataList, colorList)
        listener?.onCountChanged(diskLayout?.getDataSize() ?: 0)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        scheduleTick()
    }

    override fun onDetachedFromWindow() {
        handler.removeCallbacksAndMessages(null)
        super.onDetachedFromWindow()
    }

    /**
     * Square on the smaller side.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val side = if (MeasureSpec.getSize(widthMeasureSpec) >= MeasureSpec.getSize(heightMeasureSpec)) heightMeasureSpec else widthMeasureSpec
        super.onMeasure(side, side)
    }

    fun setListener(listener: RenteZaListener) {
        this.listener = listener
    }

    fun toRunning(removeIndex: Int) {
        diskLayout?.toRunning(removeIndex)
    }

    fun toStop(removeIndex: Int) {
        diskLayout?.toStop(removeIndex)
    }

    companion object {
        const val MSG_LIGHT = 0x102
    }
}
