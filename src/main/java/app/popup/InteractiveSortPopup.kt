package app.popup

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import yx.glo.pala.R

/**
 * 互动消息筛选弹窗：全部(0)、已关注的人(1)、未关注的人(2)。
 * The choice goes to the listener and closes the popup.
 */
class InteractiveSortPopup(context: Context, private val listener: FilterListener) : PopupWindow() {

    interface FilterListener {
        fun onFilterChanged(filter: Int)
    }

    init {
        val view = LayoutInflater.from(context).inflate(R.layout.popupwindow_interactive_sort, null)
        contentView = view
        height = ViewGroup.LayoutParams.WRAP_CONTENT
        width = ViewGroup.LayoutParams.WRAP_CONTENT
        isFocusable = true
        isOutsideTouchable = true

        bindChoice(view, R.id.interactive_sort_all, 0)
        bindChoice(view, R.id.interactive_sort_follow, 1)
        bindChoice(view, R.id.interactive_sort_unfollow, 2)
    }

    private fun bindChoice(view: View, id: Int, filter: Int) {
        view.findViewById<View>(id).setOnClickListener {
            listener.onFilterChanged(filter)
            dismiss()
        }
    }
}
