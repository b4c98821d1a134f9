package com.common.other.view

import android.content.Context
import android.text.SpannableString

/**
 * Holds one text as a spannable, so spans can be set on what [build] returns and the same text
 * then shown.
 */
class RichTextBuilder(private val context: Context) {

    private var spannable = SpannableString("")

    fun setText(text: String?): RichTextBuilder {
        spannable = SpannableString(text ?: "")
        return this
    }

    fun build(): SpannableString = spannable
}
