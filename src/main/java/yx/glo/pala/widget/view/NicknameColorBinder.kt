/*
 * Turns a nickname color string into GradientTextView colors: em-dash-separated values become a
 * gradient, a single value becomes a uniform color, and null or empty input does nothing.
 */
package yx.glo.pala.widget.view

import android.graphics.Color
import android.text.TextUtils

object NicknameColorBinder {

    @JvmStatic
    fun applyNicknameColors(textView: GradientTextView?, nicknameColors: String?) {
        if (!TextUtils.isEmpty(nicknameColors)) {
            if (nicknameColors != null && nicknameColors.contains("—")) {
                val colors = nicknameColors.split("—")
                    .map { colorString ->
                        try {
                            Color.parseColor(colorString.trim())
                        } catch (e: IllegalArgumentException) {
                            // An unparseable segment becomes white instead of being dropped, so
                            // "#FF0000—bad" yields [red, white].
                            Color.WHITE
                        }
                    }.toIntArray()
                textView?.setTextColors(*colors)
            } else if (textView != null) {
                try {
                    textView.setTextColors(Color.parseColor(nicknameColors))
                } catch (e: IllegalArgumentException) {
                    // 无效颜色时保持原样
                }
            }
        }
    }
}
