/*
 * Holds one shared countdown that flags when a stay in a live room reaches a set number of
 * seconds. startStayTimer records the room and duration, replaces any running countdown with a
 * coroutine that sets the flag after the delay, and reset cancels it and clears all fields.
 */
package yx.glo.pala.component.find.live

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

class LiveStayTimer private constructor() {
    private var stayTime: Int = 0
    private var stayTimeUp: Boolean = false
    private var roomId: String = ""
    private var timerJob: Job? = null

    fun reset(){
        timerJob?.cancel()
        timerJob = null
        stayTimeUp = false
        roomId = ""
        stayTime = 0
    }
    companion object{

        private val instance: Lazy<LiveStayTimer> = lazy { createInstance() }

        private fun createInstance(): LiveStayTimer {
            return LiveStayTimer()
        }

        fun getInstance(): LiveStayTimer {
            return instance.value
        }

    }

    /**
     * Restarts the timer; once [stayTime] seconds have passed the stay time is marked as reached.
     */
    fun startStayTimer(stayTime: Int, Roomid: String) {
        this.roomId = Roomid
        this.stayTime = stayTime
        stayTimeUp = false
        timerJob?.cancel()
        timerJob = MainScope().launch(Dispatchers.Default) {
            // Reads the field, so a stayTime of 30 becomes a 30000 ms wait; zero or negative
            // values let delay return at once and set the flag immediately.
            delay(this@LiveStayTimer.stayTime * 1000L)
            if (isActive) {
                stayTimeUp = true
            }
        }
    }

}
