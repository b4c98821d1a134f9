/*
 * Declares a single no-argument confirmation callback for dialog implementers.
 */
package app.avchat.ui

interface DialogCallback {
    fun onConfirm()
}
