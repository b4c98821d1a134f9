// Stand-in for the Net library's TipUtils (com.drake.net, not served by Maven Central): shows the
// error texts of the default error handler as a toast, on the main thread.
package com.drake.net.utils

import android.os.Handler
import android.os.Looper
import android.widget.Toast
import com.drake.net.NetConfig

object TipUtils {

    fun toast(message: CharSequence?) {
        if (message.isNullOrBlank()) return
        Handler(Looper.getMainLooper()).post {
            Toast.makeText(NetConfig.app, message, Toast.LENGTH_SHORT).show()
        }
    }
}
