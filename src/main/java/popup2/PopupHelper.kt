/*
 * Shows a text tip in a popup placed just below an anchor view.
 */
package popup2

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.widget.PopupWindow
import android.widget.TextView

import yx.glo.pala.R

fun showTipPopup(anchor: View, text: String) {
    val content = LayoutInflater.from(anchor.context)
        .inflate(R.layout.popup_home_rank_tips, null)
    content.findViewById<TextView>(R.id.popup_text).text = text
    val popup = PopupWindow(
        content,
        WindowManager.LayoutParams.WRAP_CONTENT,
        WindowManager.LayoutParams.WRAP_CONTENT,
        true
    )
    // The transparent background plus outside-touchable let a tap outside dismiss the popup, and
    // focusable true in the constructor lets the back key dismiss it too.
    popup.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
    popup.isOutsideTouchable = true
    popup.showAsDropDown(anchor, 0, 0)
}
