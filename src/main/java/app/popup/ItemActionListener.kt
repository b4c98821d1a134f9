/*
 * Receives the pin-toggle and delete choices from the recent-contact long-press popup.
 */
package app.popup

interface ItemActionListener {

    fun onToggleTop()
    fun onDelete()
}
