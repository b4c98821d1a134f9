package yx.glo.pala.utils.init

import android.content.Context
import yx.glo.pala.component.common.HttpManager

/**
 * The splash's part of the app's initialisation, after the Application's startup steps: it sets up
 * the network layer of the coroutine requests (Net with the app's headers, parameter encryption,
 * converter and error handler). Runs once; the tasks that InitHelper holds run when it is done.
 */
object AppInitializer {

    @Volatile
    var isInitialized = false
        private set

    @JvmStatic
    fun init(context: Context) {
        if (isInitialized) {
            return
        }
        HttpManager.instance.initNetwork(context.applicationContext)
        isInitialized = true
        InitHelper.runPending()
    }
}
