package com.mt.common_widget.expandtextview

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import com.mt.common_widget.expandtextview.app.StatusType

/**
 * A text that starts shortened to a few lines (STATUS_CONTRACT) and shows in full once expanded
 * (STATUS_EXPAND); a tap on the text expands it.
 */
class ExpandableTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : AppCompatTextView(context, attrs) {

    init {
        maxLines = CONTRACT_LINES
        setOnClickListener { setCurrStatus(StatusType.STATUS_EXPAND) }
    }

    fun setContent(content: String?) {
        text = content
    }

    fun setCurrStatus(status: StatusType) {
        maxLines = if (status == StatusType.STATUS_EXPAND) Int.MAX_VALUE else CONTRACT_LINES
    }

    companion object {
        private const val CONTRACT_LINES = 4
    }
}
