/*
 * Callback reporting a selection change for the item identified by uid.
 */
package app.listener

interface SelectionListener {
    fun onSelected(isSelect: Boolean, uid: String)
}
