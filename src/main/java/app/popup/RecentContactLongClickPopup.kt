/*
 * Full-screen popup over a translucent dark background that offers pin toggle, delete and cancel
 * for a recent contact. Pin toggle and delete call the ItemActionListener set through
 * setActionListener and then dismiss; cancel only dismisses. Callers set the pin label with
 * updateTopText so it matches the item's current state.
 */
package app.popup

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import android.widget.TextView
import yx.glo.pala.R

class RecentContactLongClickPopup(context: Context) : PopupWindow() {

    /**
     * May be null, in which case pin and delete clicks only dismiss the popup.
     */
    private var listener: ItemActionListener? = null

    init {
        val view = LayoutInflater.from(context)
            .inflate(R.layout.popupwindow_recent_contacts_long_click, null)
        contentView = view
        animationStyle = 0
        width = ViewGroup.LayoutParams.MATCH_PARENT
        height = ViewGroup.LayoutParams.MATCH_PARENT
        isFocusable = true
        isClippingEnabled = false
        // An ARGB color of black at alpha 0x40 out of 0xFF, which dims the content behind the
        // full-screen popup.
        setBackgroundDrawable(ColorDrawable(0x40000000.toInt()))

        // 置顶项点击
        view.findViewById<View>(R.id.popu_long_click_item_up).setOnClickListener {
            this.listener?.onToggleTop()
            dismiss()
        }


        val deleteLayout = view.findViewById<View>(R.id.popu_long_click_item_delete)
        deleteLayout.setOnClickListener {
            this.listener?.onDelete()
            dismiss()
        }

        val cancelLayout = view.findViewById<View>(R.id.popu_long_click_item_cancel)
        cancelLayout.setOnClickListener {
            dismiss()
        }
    }

    fun updateTopText(isUp: Boolean) {
        if (isUp) {
            // isUp means the item is already pinned, so the label offers to unpin it.
            contentView.findViewById<TextView>(R.id.popu_long_click_item_up_text).setText("取消置顶")
        } else {
            contentView.findViewById<TextView>(R.id.popu_long_click_item_up_text).setText("置顶")
        }
    }

    /**
     * Can be replaced for each item before showing; passing null detaches the listener.
     */
    fun setActionListener(listener: ItemActionListener?) {
        this.listener = listener
    }
}
