package yx.glo.pala.utils.init

import android.content.Context

/**
 * The home screen's entry to the app's initialisation: a start that did not pass the splash (a
 * restored home screen) initialises here; after the splash it does nothing.
 */
object InitManager {

    @JvmStatic
    fun init(context: Context) {
        AppInitializer.init(context)
    }
}
