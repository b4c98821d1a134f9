package com.common.other.gift

import android.content.Context
import android.view.Gravity
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import dialog.BaseDialog

/**
 * The tip shown before a gift is sent: the gift's name, and a confirm button that tells the
 * listener and closes the tip.
 */
class SendGiftTipsDialog(
    context: Context,
    private val giftName: String,
    private val listener: OnConfirmListener
) : BaseDialog(context) {

    interface OnConfirmListener {
        fun onConfirm()
    }

    init {
        val content = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            gravity = Gravity.CENTER_HORIZONTAL
        }
        content.addView(TextView(context).apply { text = giftName })
        content.addView(Button(context).apply {
            text = context.getString(android.R.string.ok)
            setOnClickListener {
                listener.onConfirm()
                dismiss()
            }
        })
        setContentView(content)
    }
}
