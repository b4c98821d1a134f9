/*
 * Receives the float and close choices picked in LeaveRoomMenuPopup.
 */
package app.live.dialog

interface LeaveRoomMenuListener {
    fun onFloatMenu()
    fun onCloseMenu()
}
