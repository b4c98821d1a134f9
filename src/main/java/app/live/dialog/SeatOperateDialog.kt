/*
 * Shows a full-width list of actions for one room seat. The list is built in onAttachedToWindow,
 * so it is rebuilt on each attach. The live room's current style selects a provider, which
 * supplies owner actions when the local user is host and viewer actions otherwise. The tv_action
 * view only forwards onReset to the listener and does not close the dialog.
 */
package app.live.dialog

import android.app.Dialog
import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.live.actions.LiveActionProviderFactory
import room.actions.RoomAction
import room.user.RoomStateListener
import app.room.RoomUserHolder
import yx.glo.pala.R
import yx.glo.pala.component.vlive.LiveRoomManager
import yx.glo.pala.component.vlive.seat.adapter.LiveActionAdapter

open class SeatOperateDialog(context: Context, private val seatInfo: RoomUserHolder?, private val listener: RoomStateListener?) : Dialog(context, R.style.msDialogTheme) {

    /**
     * This same list instance is given to the adapter, so it is refilled in place and never
     * reassigned.
     */
    private val actions = ArrayList<RoomAction>()
    private var actionAdapter: LiveActionAdapter? = null
    private var recyclerView: RecyclerView? = null

    init {
        window?.run {
            setContentView(R.layout.dialog_live_seat_operate_layout)
            attributes = attributes.apply {
                width = ViewGroup.LayoutParams.MATCH_PARENT
                height = ViewGroup.LayoutParams.WRAP_CONTENT
            }
            setCanceledOnTouchOutside(true)
            setCancelable(true)
        }
    }

    private fun initViews() {
        findViewById<View>(R.id.tv_action).setOnClickListener {
            listener?.onReset()
        }
        recyclerView = findViewById(R.id.recycler_view)
        // The adapter is built before the list is refilled. The list is filled before the adapter
        // is set on the RecyclerView.
        actionAdapter = LiveActionAdapter(0, actions, listener, true)
        // Without this, attaching the dialog again would add a second copy of every action.
        actions.clear()
        // If seatInfo is null or no provider exists for the style, the list stays empty and the
        // RecyclerView shows no rows.
        seatInfo?.let {

            LiveActionProviderFactory.createProvider(LiveRoomManager.getInstance().getLiveStyle())?.run {
                if (LiveRoomManager.getInstance().isSelfHost) {
                    actions.addAll(getOwnerActions(it))
                } else {
                    actions.addAll(getViewerActions(it))
                }
            }
        }

        recyclerView?.let {
            it.layoutManager = LinearLayoutManager(context)
            it.setHasFixedSize(true)
            it.adapter = actionAdapter
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        initViews()
    }
}
