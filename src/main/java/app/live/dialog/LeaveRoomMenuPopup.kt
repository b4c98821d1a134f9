/*
 * Builds a full-width popup from a fixed layout whose two items report to a LeaveRoomMenuListener.
 * Every tap closes it: tapping the root view only dismisses, while each item dismisses first and
 * then calls its listener method.
 */
package app.live.dialog

import android.content.Context
import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.PopupWindow
import yx.glo.pala.R
import yx.glo.pala.component.common.ScreenAdapter

class LeaveRoomMenuPopup(context: Context, private val menuListener: LeaveRoomMenuListener) :
    PopupWindow() {

    init {
        val view = LayoutInflater.from(context).inflate(
            R.layout.layout_live_leave_room_menu, null
        )
        contentView = view
        width = LinearLayout.LayoutParams.MATCH_PARENT
        height = ScreenAdapter.widthPx(400f)
        animationStyle = R.style.AnimTopIn
        // Focusable lets the popup take input focus, and with clipping off it may be drawn past
        // the screen edges.
        isFocusable = true
        isClippingEnabled = false
        view.run {
            setOnClickListener { dismiss() }
            findViewById<LinearLayout>(R.id.menu_float)
                .setOnClickListener {
                    dismiss()
                    menuListener.onFloatMenu()
                }
            findViewById<LinearLayout>(R.id.menu_close)
                .setOnClickListener {
                    dismiss()
                    menuListener.onCloseMenu()
                }
        }
    }
}
