package click

import android.view.View

/**
 * Click listeners that ignore a second tap within ClickListenerWrapper.MIN_INTERVAL_MS.
 */
object ViewClickUtils {

    @JvmStatic
    fun setClickListener(view: View, onClick: (View) -> Unit) {
        view.setOnClickListener(ClickListenerWrapper { onClick(it) })
    }

    @JvmStatic
    fun bindClick(view: View, onClick: (View) -> Unit) {
        setClickListener(view, onClick)
    }
}
