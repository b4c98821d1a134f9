// Stand-in for io.agora.transcription_widget.internal.utils.LogUtils of Agora's transcription
// widget (not served): its log lines go to the Android log.
package io.agora.transcription_widget.internal.utils

import android.util.Log

object LogUtils {
    private const val TAG = "Transcription"

    @JvmStatic
    fun d(msg: String) {
        Log.d(TAG, msg)
    }

    @JvmStatic
    fun e(msg: String) {
        Log.e(TAG, msg)
    }
}
