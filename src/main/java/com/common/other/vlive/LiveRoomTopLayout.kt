/*
 * Hosts the live room header: it inflates its layout and exposes the inner LiveTopLayout and the
 * top frame to callers. Style changes, the room proxy and master face view requests are all
 * forwarded to that inner layout. The view registers with BetConfirmDialog while attached and
 * unregisters when detached.
 */
package com.common.other.vlive

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import app.ui.binding.LiveTopBinding
import event.BetConfirmDialog
import room.view.RoomView
import yx.glo.pala.component.vlive.ui.live.view.LiveStyle

open class LiveRoomTopLayout @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null,
    defStyleAttr: Int = 0, ) : FrameLayout(context, attrs, defStyleAttr) {
    /**
     * All three lateinit fields are assigned in init, so they are ready as soon as the constructor
     * returns.
     */
    private lateinit var topViewBinding: LiveTopBinding
    lateinit var topLayout: LiveTopLayout
    lateinit var topFarmLayout: FrameLayout


    init {
        initViews(context, attrs, defStyleAttr)
    }

    /**
     * 初始化View
     */
    private fun initViews(context: Context, attrs: AttributeSet?, defStyleAttr: Int) {
        topViewBinding = LiveTopBinding.inflate(LayoutInflater.from(context), this, true)
        topLayout = topViewBinding.topLayout
        topFarmLayout = topViewBinding.top
    }

   /**
    * The returned view comes entirely from topLayout.
    */
   fun getTopMasterView(): View {
        return topLayout.getMasterFaceView()
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        BetConfirmDialog.register(this)
    }

    /**
     * 改变头部样式
     *
     * @param type 类型
     */
    fun onChangeTopLayout(type: LiveStyle) {
        topLayout.onChangeTopLayout(type)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Unregisters on detach to mirror the register call in onAttachedToWindow.
        BetConfirmDialog.unregister(this)
    }

    /**
     * A null proxy is passed to the inner layout as it is.
     */
    fun setRoomFragmentProxy(roomFragmentProxy: RoomView?) {
        topLayout.roomFragmentProxy = roomFragmentProxy
    }
}
