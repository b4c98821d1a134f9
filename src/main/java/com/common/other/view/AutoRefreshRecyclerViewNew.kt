/*
 * A vertical RecyclerView that asks for a refresh once scrolling reaches an allowed end, and lets
 * the header view follow a downward drag. The scroll listener works only while state is RESET: at
 * the top it calls startRefresh(true) unless mode is END, and at the bottom it calls
 * startRefresh(false) unless mode is START. Touch handling moves the header by half the finger's
 * travel while the list is at its top, and puts it back on release. onRefreshComplete returns
 * state to RESET, so the next scroll to an end can ask again.
 */
package com.common.other.view

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

open class AutoRefreshRecyclerViewNew @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0) : RecyclerView(context, attrs, defStyle) {

    enum class Mode {
        /** 跟起始标签一样,只允许从头部刷新  */
        START,
        /** 跟末尾标签一样,只允许从尾部刷新  */
        END,
        /** 只允许从头和尾部刷新  */
        BOTH
    }

    /**
     * RESET is the only state in which a scroll can start a refresh.
     */
    enum class State {
        REFRESHING, RESET
    }

    var mode: Mode
    private var defaultMode: Mode = Mode.START
    private var state: State
    private var headerRefreshEnabled = true
    private var footerRefreshEnabled = true
    private var headerView: View? = null
    private var footerView: View? = null
    private var touchStartY: Float = 0.toFloat()

    interface RefreshListener

    val refreshListener: RefreshListener?
        get() = null

    init {
        defaultMode = Mode.START
        mode = defaultMode
        state = State.RESET
        layoutManager = LinearLayoutManager(context)
        addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(rv: RecyclerView, dx: Int, dy: Int) {
                if (state == AutoRefreshRecyclerViewNew.State.RESET) {
                    // canScrollVertically(-1) is false at the top. The header branch is tested
                    // first, so a list short enough to sit at both ends at once gets only the
                    // header refresh when that is allowed.
                    if (!canScrollVertically(-1) && headerRefreshEnabled && mode !== Mode.END) {
                        startRefresh(true)
                    } else if (!canScrollVertically(1) && footerRefreshEnabled && mode !== Mode.START) {
                        startRefresh(false)
                    }
                }
            }
        })
    }

    private fun startRefresh(start: Boolean) {


    }

    fun onRefreshComplete() {
        state = AutoRefreshRecyclerViewNew.State.RESET

    }

    fun setRefreshListener(refreshListener: RefreshListener?) {

    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        when (event.action) {
            MotionEvent.ACTION_DOWN -> touchStartY = event.y
            MotionEvent.ACTION_MOVE -> {
                // The drag is halved: a finger 120px below its down point gives a 60px offset.
                // Dragging upward gives a negative offset, which the next line clamps to 0.
                val offset = (event.y - touchStartY) / 2
                // Once the list can scroll up again, the header is pinned back to 0, so it follows
                // the finger only at the top.
                headerView?.translationY = if (!canScrollVertically(-1)) Math.max(offset, 0f) else 0f
                return super.onTouchEvent(event)
            }
            // Release or cancel always snaps the header back, whatever offset the drag left.
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> headerView?.translationY = 0f
        }
        return super.onTouchEvent(event)
    }

    fun setFooterView(footer: View) {
        this.footerView = footer
    }

    fun setHeaderView(header: View) {
        this.headerView = header
    }


}
