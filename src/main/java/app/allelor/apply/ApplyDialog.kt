/*
 * Contract for a dialog that can be shown, dismissed, queried for visibility and given a
 * LianMaiActionListener.
 */
package app.allelor.apply

import listener.LianMaiActionListener

interface ApplyDialog {

    fun setListener(listener: LianMaiActionListener)

    fun isShowing(): Boolean

    fun show()

    fun dismiss()
}
