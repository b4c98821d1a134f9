package app.util

import android.util.Log

/**
 * The app's log: lines go to the Android log under the caller's tag, or under "AppLogger" when
 * the caller gives none. Reached as AppLogger.getInstance() or directly.
 */
object AppLogger {

    private const val TAG = "AppLogger"

    @JvmStatic
    fun getInstance(): AppLogger = this

    fun log(msg: String?) {
        Log.i(TAG, msg.toString())
    }

    fun log(tag: String?, msg: String?) {
        Log.i(tag ?: TAG, msg.toString())
    }

    fun debug(tag: String?, msg: String?) {
        Log.d(tag ?: TAG, msg.toString())
    }

    fun info(msg: String?) {
        Log.i(TAG, msg.toString())
    }

    fun error(e: Throwable?) {
        Log.e(TAG, e?.message ?: "", e)
    }
}
