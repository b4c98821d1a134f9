/*
 * Hosts a DiskLayout with a join button, a go button and two lights. It forwards data and spin
 * calls to the disk and reports joins, finishes and item counts through WheelListener. While
 * attached, a handler alternates the two lights every 600 ms. Pressing join shrinks the go button,
 * disables join and notifies the listener, and join is clickable again only after the disk reports
 * onEnd.
 */
package com.velnovo.component.renteza.view

import android.content.Context
import android.os.Bundle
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

class LuxuryRenteZaView @JvmOverloads constructor(
    context: Context, 
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {
    
    /**
     * Reaches the view through a WeakReference, so queued messages do not keep it alive. It binds
     * to the looper of the thread that builds the view, which must have one.
     */
    private class WheelHandler(context: LuxuryRenteZaView) : Handler(Looper.myLooper()!!) {
        private val viewRef = WeakReference(context)
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            viewRef.get()?.let {
                // Handles only MSG_LIGHT, and does nothing once the view has been collected.
                if (msg.what == MSG_LIGHT) {
                    val index = msg.data.getInt(KEY_INDEX)
                    it.updateLights(index)
                }
            }
        }
    }

    interface WheelListener {
        fun onJoin()
        fun onFinished()
        fun onCountChanged(count: Int)
    }

    private val handler = WheelHandler(this)
    private var light1: View? = null
    private var light2: View? = null
    private var joinButton: View? = null
    private var goButton: View? = null
    private var diskLayout: DiskLayout? = null
    /**
     * Each tick takes the next value, so even and odd ticks alternate.
     */
    private var tickCount = 0
    private var listener: WheelListener? = null

    init {
        inflate(context, LayoutIds.layout_luxury_wheel_fortune, this)
        light1 = findViewById(ViewIds.view_light1)
        light2 = findViewById(ViewIds.view_light2)
        joinButton = findViewById(ViewIds.view_action_join)
        goButton = findViewById(ViewIds.view_go)
        // Join stays unclickable until the disk's onEnd, which blocks repeated joins during a
        // round.
        joinButton?.setOnClickListener {
            setGoAnim(goButton)
            joinButton?.isClickable = false
            notifyJoin()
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

    private fun notifyJoin() {
        listener?.onJoin()
    }

    private fun scheduleTick() {
        // Sends the next tick after 600 ms; updateLights calls this again, so one call starts a
        // chain that runs until detach clears the queue.
        val msg = Message.obtain(handler, MSG_LIGHT)
        val data = Bundle()
        data.putInt(KEY_INDEX, tickCount++)
        msg.data = data
        handler.sendMessageDelayed(msg, 600)
    }

    private fun updateLights(index: Int) {
        // Even indexes show light1 and odd ones show light2, so ticks 0, 1, 2 show lights 1, 2, 1.
        if (index % 2 == 0) {
            light1?.visibility = VISIBLE
            light2?.visibility = GONE
        } else {
            light1?.visibility = GONE
            light2?.visibility = VISIBLE
        }
        scheduleTick()
    }

    fun addData(itemData: WheelPrizeItem) {
        diskLayout?.addData(itemData)
        // Reports the count after the disk has already rebuilt, so it reflects the new list.
        listener?.onCountChanged(diskLayout?.getDataSize() ?: 0)
    }

    fun setData(dataList: List<WheelPrizeItem>, colorList: ArrayList<String>) {
        diskLayout?.setData(dataList, colorList)
        listener?.onCountChanged(diskLayout?.getDataSize() ?: 0)
    }

    fun clearData() {
        diskLayout?.clearData()
        listener?.onCountChanged(diskLayout?.getDataSize() ?: 0)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Each attach starts a new chain; detach removes every pending message, so chains do not
        // pile up across attach cycles.
        scheduleTick()
    }

    override fun onDetachedFromWindow() {
        handler.removeCallbacksAndMessages(null)
        super.onDetachedFromWindow()
    }

    /**
     * Use the smaller side for both dimensions.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        var widthMeasureSpec = widthMeasureSpec
        val widthSize: Int = MeasureSpec.getSize(widthMeasureSpec)
        val heightSize: Int = MeasureSpec.getSize(heightMeasureSpec)
        // Measures square from the smaller side, like the disk inside it.
        if (widthSize >= heightSize) {
            widthMeasureSpec = heightMeasureSpec
        }

        super.onMeasure(widthMeasureSpec, widthMeasureSpec)
    }

    fun setListener(listener: WheelListener) {
        // Only one listener is kept; a new call replaces the old one.
        this.listener = listener
    }

    fun setGoAnim(view: View?) {
        val pop = AnimationUtils.loadAnimation(context, AnimResources.ami_big_to_small)
        view?.startAnimation(pop)
    }

    fun toRunning(removeIndex: Int) {
        diskLayout?.toRunning(removeIndex)
    }

    fun toStop(removeIndex: Int) {
        diskLayout?.toStop(removeIndex)
    }

    companion object {
        /**
         * The message code and bundle key that scheduleTick and WheelHandler share.
         */
        const val MSG_LIGHT = 0x101
        const val KEY_INDEX = "index"
    }
}
