package dialog

import android.app.Dialog
import android.content.Context
import android.util.TypedValue
import android.view.Gravity
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import yx.glo.pala.R

/**
 * The long-press menu of a comment: delete and cancel. Delete runs the handler set last and
 * leaves the dialog open (the caller closes it once the server has deleted the comment); cancel
 * closes it.
 */
class CommentMenuDialog(context: Context) : Dialog(context) {

    private var deleteClickListener: (() -> Unit)? = null

    init {
        val padding = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16f, context.resources.displayMetrics).toInt()
        val menu = LinearLayout(context)
        menu.orientation = LinearLayout.VERTICAL
        val delete = TextView(context)
        delete.setText(R.string.comment_menu_delete)
        delete.gravity = Gravity.CENTER
        delete.setPadding(padding, padding, padding, padding)
        delete.setOnClickListener { deleteClickListener?.invoke() }
        menu.addView(delete, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
        val cancel = TextView(context)
        cancel.setText(R.string.cancel)
        cancel.gravity = Gravity.CENTER
        cancel.setPadding(padding, padding, padding, padding)
        cancel.setOnClickListener { cancel() }
        menu.addView(cancel, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
        setContentView(menu)
    }

    fun setDeleteClickListener(listener: () -> Unit) {
        deleteClickListener = listener
    }
}
