package com.common.other.gift

import android.content.Context
import android.view.Gravity
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import dialog.BaseDialog

/**
 * Asks before a gift goes out: shows the gift's name and count, Send hands the count to the
 * listener (paid from the balance, not the backpack) and closes; closing in any way tells the
 * listener onDismiss.
 */
class GiftSendDialog(
    context: Context,
    private val giftName: String,
    private val count: Int,
    giftType: Int,
    sex: Int,
    private val listener: Listener
) : BaseDialog(context) {

    interface Listener {
        fun onDismiss()

        fun onSend(count: Int, isBackpack: Boolean)

        fun onShowRechargeDialog()
    }

    init {
        val content = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            gravity = Gravity.CENTER_HORIZONTAL
        }
        content.addView(TextView(context).apply { text = "$giftName x$count" })
        content.addView(Button(context).apply {
            text = context.getString(android.R.string.ok)
            setOnClickListener {
                listener.onSend(count, false)
                dismiss()
            }
        })
        content.addView(Button(context).apply {
            text = context.getString(android.R.string.cancel)
            setOnClickListener { dismiss() }
        })
        setContentView(content)
        setOnDismissListener { listener.onDismiss() }
    }
}
