package yx.glo.pala.thirds.rtc.avchat.helper

/**
 * The tracker pairs each onEnterRoom with the next onLeaveRoom.
 */
interface RoomEventListener {
    fun onLeaveRoom()
    fun onEnterRoom()

    /**
     * The room is left for good (the floating window closes): a pending enter is reported as a
     * leave and nothing is kept for the next room.
     */
    fun release()
}
