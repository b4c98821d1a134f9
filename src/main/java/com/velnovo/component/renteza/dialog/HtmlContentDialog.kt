/*
 * Shows an HTML string as formatted text in a wrap-content, cancelable dialog with a close button.
 * The view is inflated in onStart, filled in onAttachedToWindow and dropped on detach.
 */
package com.velnovo.component.renteza.dialog

import android.app.Dialog
import android.content.Context
import android.text.Html
import android.view.LayoutInflater
import android.view.ViewGroup
import app.binding.DialogProgressRuleBinding
import app.resources2.ResStyle

class HtmlContentDialog(context: Context, private val data: String) :
    Dialog(context, ResStyle.msDialogTheme) {
    private var binding: DialogProgressRuleBinding? = null

    override fun onStart() {
        super.onStart()
        window?.let {
            // A fresh binding is inflated on every start, so each show builds a new view, which
            // onAttachedToWindow then fills.
            binding = DialogProgressRuleBinding.inflate(LayoutInflater.from(it.context))
            it.setContentView(binding?.root)
            // Writing the attributes back through the setter is what makes the window apply the
            // changed size.
            it.attributes = it.attributes.also {
                it.width = ViewGroup.LayoutParams.WRAP_CONTENT
                it.height = ViewGroup.LayoutParams.WRAP_CONTENT
            }
            setCanceledOnTouchOutside(true)
            setCancelable(true)
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        binding?.run {
            close.setOnClickListener { dismiss() }
            textRule.text = Html.fromHtml(data)
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        binding = null
    }
}
