/*
 * Measures how long the user stays in a live room and reports it on leaving. An enter stores the
 * room id, live style and time in two maps. A leave adds the leave time and the stay duration,
 * sends one map as JSON to GameEvents, saves the other as a leave_room EventRecord, and then
 * clears both. Both steps are skipped when LiveRoomManager has no room id, and callers reach them
 * only through the listener, whose release also clears the state after a final leave.
 */
package yx.glo.pala.thirds.rtc.avchat.helper

import android.text.TextUtils
import app.analytics.events.GameEvents
import json.GsonUtils
import yx.glo.pala.common.event.EventUploader
import yx.glo.pala.component.vlive.LiveRoomManager
import yx.glo.pala.data.bean.UserLoginInfo
import yx.glo.pala.data.cache.disk.db.dao.EventRecord

class RoomEventTracker private constructor() {

    private var enterTime:Long = 0
    private var leaveTime:Long = 0

    private val eventParams = mutableMapOf<String,Any>()
    private val roomParams = mutableMapOf<String,String>()

    /**
     * Callers drive the tracker only through this listener, because the record methods are
     * private.
     */
    val listener = object : RoomEventListener {
        override fun onLeaveRoom() {
            recordLeave()
        }

        override fun onEnterRoom() {
            recordEnter()
        }

        override fun release() {
            recordLeave()
            reset()
        }

    }

    /**
     * Clears the timing fields and both maps. Because recordLeave needs non-empty maps, a leave
     * after a reset reports nothing until the next enter.
     */
    private fun reset(){
        enterTime = 0
        leaveTime = 0
        roomParams.clear()
        eventParams.clear()
    }

    private fun recordEnter(){
        if (TextUtils.isEmpty(LiveRoomManager.getInstance().getRoomId())) {
            return
        }
        // An enter that was never followed by a leave is dropped here without being reported.
        reset()
        enterTime = System.currentTimeMillis()
        eventParams["房间id"] = LiveRoomManager.getInstance().getRoomId()
        eventParams["直播间类型"] = LiveRoomManager.getInstance().getLiveStyle().type
        eventParams["进入事件时间"] = enterTime
        // Room params are all strings, with numbers turned into text, because they go into an
        // EventRecord. eventParams keeps the native values for the JSON.
        roomParams["uid"] = "" + UserLoginInfo.getInstance().getUid()
        roomParams["roomid"] = LiveRoomManager.getInstance().getRoomId()
        roomParams["live_type"] = "" + LiveRoomManager.getInstance().getLiveStyle().type
        roomParams["join_room_time"] = "" + enterTime
    }

    private fun recordLeave(){
        // If the room id is already empty when leaving, the enter data stays until the next enter
        // or release clears it.
        if (TextUtils.isEmpty(LiveRoomManager.getInstance().getRoomId())) {
            return
        }
        // A leave with no recorded enter before it, such as a second leave in a row, stops here.
        if (eventParams.isEmpty() || roomParams.isEmpty()) return

        leaveTime = System.currentTimeMillis()
        // The duration is in milliseconds: entering at 1000 and leaving at 61000 gives 60000.
        val stayDuration: Long = leaveTime - enterTime

        if (eventParams.isNotEmpty()) {
            eventParams["退出事件时间"] = leaveTime
            eventParams["事件停留时长"] = stayDuration
            GameEvents.reportLiveRoomPageEnter(GsonUtils.getGson().toJson(eventParams))
        }

        if (roomParams.isNotEmpty()) {
            roomParams["leave_room_time"] = "" + leaveTime
            val eventRecord = EventRecord()
            eventRecord.eventid = "leave_room"
            // The map is copied before roomParams is cleared, so the saved record keeps its
            // values.
            eventRecord.params = HashMap(roomParams)
            roomParams.clear()
            EventUploader.instance.saveRecord(eventRecord)
        }

        reset()
    }

    companion object{
        fun getInstance(): RoomEventTracker {
            return holder.value
        }
        private val holder = lazy { create() }

        private fun create():RoomEventTracker {
            return RoomEventTracker()
        }
    }
}
