package app.allelor.apply

import app.allelor.action.AlleLorActionListener

/**
 * Contract for a dialog that reports its actions to a AlleLorActionListener.
 */
interface Dialog2 {

    fun setListener(listener: AlleLorActionListener)

    fun isShowing(): Boolean

    fun show()
}
