package app.comment

import android.app.Activity
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.EditText
import android.widget.PopupWindow
import androidx.lifecycle.Observer
import app.events2.LiveDataStore
import yx.glo.pala.R
import yx.glo.pala.component.dynamic.comment.model.BasePublicComment
import yx.glo.pala.component.dynamic.view.CommentEditView
import yx.glo.pala.data.bean.dynamic.Dynamic

/**
 * The comment input at the bottom of a moments list: a CommentEditView that sends the comment on
 * the moment of the data it is given. Once the comment is posted the listener hears it through
 * onReport (the list then reloads that moment) and the input closes.
 */
class CommentDialog(activity: Activity, private val listener: CommentActionListener) : PopupWindow(activity) {

    private val editView = CommentEditView(activity)

    private val postedEvent = LiveDataStore.getInstance().getSingleEvent("dynamic_tag", BasePublicComment::class.java)

    // The comment the event held when the input opened: handed over again on observing, it is
    // not this input's.
    private var earlierComment: BasePublicComment? = null

    // The edit view hands a posted comment on through the "dynamic_tag" event.
    private val postedObserver = Observer<BasePublicComment> { comment ->
        if (comment == null || comment === earlierComment) {
            return@Observer
        }
        listener.onReport(comment)
        dismiss()
    }

    init {
        contentView = editView
        width = ViewGroup.LayoutParams.MATCH_PARENT
        height = ViewGroup.LayoutParams.WRAP_CONTENT
        isFocusable = true
        isOutsideTouchable = true
        setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        softInputMode = WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE
    }

    fun setCommentData(data: Dynamic.CommentData) {
        editView.initCommentData(data)
    }

    fun show(anchor: View, gravity: Int, x: Int, y: Int, hint: String) {
        showAtLocation(anchor, gravity, x, y, hint)
    }

    /** Shows the input at the given place; a non-empty hint replaces the input's own. */
    fun showAtLocation(anchor: View, gravity: Int, x: Int, y: Int, hint: String) {
        if (!TextUtils.isEmpty(hint)) {
            editView.findViewById<EditText>(R.id.input_edit_text).hint = hint
        }
        earlierComment = postedEvent.value
        postedEvent.observeForever(postedObserver)
        showAtLocation(anchor, gravity, x, y)
    }

    override fun dismiss() {
        postedEvent.removeObserver(postedObserver)
        super.dismiss()
    }
}
