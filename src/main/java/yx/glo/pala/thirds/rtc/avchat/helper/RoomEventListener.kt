package yx.glo.pala.thirds.rtc.avchat.helper

/**
 * The tracker pairs each onEnterRoom with the next onLeaveRoom.
 */
interface RoomEventListener {
    fun onLeaveRoom()
    fun onEnterRoom()
}
