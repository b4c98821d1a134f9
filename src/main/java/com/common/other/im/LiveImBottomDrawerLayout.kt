/*
 * Hosts a message fragment inside a MotionLayout drawer that slides open and closed when toggled,
 * and mirrors the open state into LiveRoomManager.isRoomStarted. The fragment is built lazily, and
 * preloadImData can create it early. initIm attaches it to the im_content container once. After a
 * transition finishes, the listener calls visibleFlag on the fragment only if the drawer is open
 * and the fragment has already been attached.
 */
package com.common.other.im

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.constraintlayout.motion.widget.MotionLayout
import androidx.fragment.app.FragmentManager
import yx.glo.pala.R
import yx.glo.pala.component.msg.newmsg.NewMsgFragment
import yx.glo.pala.component.vlive.LiveRoomManager

class LiveImBottomDrawerLayout @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Assigned in initView during init, so every public method can use it.
     */
    private lateinit var motionLayout: MotionLayout

    /**
     * The isOpen setter writes this flag directly without running a transition, so setting isOpen
     * does not move the drawer by itself.
     */
    private var drawerOpen = false

    /**
     * Created on first access, which can come from preloadImData, initIm or a completed
     * transition.
     */
    private val msgNewFragment: NewMsgFragment by lazy {
        createMsgNewFragment()
    }

    var isOpen: Boolean
        get() = drawerOpen
        set(value) {
            drawerOpen = value
        }

    init {
        initView()
    }

    private fun initView() {
        LayoutInflater.from(context).inflate(R.layout.live_im_botoom_layout, this, true)
        motionLayout = findViewById(R.id.im_drawer_layout)
        motionLayout.addTransitionListener(object : MotionLayout.TransitionListener {
            override fun onTransitionCompleted(motion: MotionLayout?, id: Int) {
                // This callback runs after both opening and closing, so the flag check limits
                // visibleFlag to the open case.
                if (isOpen && msgNewFragment.isAdded) {
                    msgNewFragment.visibleFlag()
                }
            }

            override fun onTransitionTrigger(
                motion: MotionLayout?,
                id: Int,
                state: Boolean,
                progress: Float
            ) {

            }

            override fun onTransitionChange(
                motion: MotionLayout?,
                start: Int,
                end: Int,
                progress: Float
            ) {

            }

            override fun onTransitionStarted(motion: MotionLayout?, start: Int, end: Int) {
            }
        })
    }

    private fun createMsgNewFragment(): NewMsgFragment {
        return NewMsgFragment.createInstance(true)
    }

    fun initIm(fragmentManager: FragmentManager) {
        // The isAdded guard turns repeat calls into no-ops once the fragment is attached; commit()
        // only schedules the add.
        if (msgNewFragment.isAdded) {
            return
        }
        fragmentManager.beginTransaction().apply {
            add(R.id.im_content, msgNewFragment)
            commit()
        }
    }

    fun openImDrawerLayout() {
        // Each call flips the state, so two calls in a row open the drawer and then close it
        // again.
        drawerOpen = !drawerOpen
        if (drawerOpen) {
            LiveRoomManager.getInstance().isRoomStarted = true
            motionLayout.transitionToEnd()
        } else {
            LiveRoomManager.getInstance().isRoomStarted = false
            motionLayout.transitionToStart()
        }
    }

    fun preloadImData() {
        // Reading the lazy property is enough to build the fragment without attaching it.
        msgNewFragment
    }
}
