/*
 * Holds one process-wide Context in a singleton built on first access to InstanceHolder.
 * getContext returns null until setContext has been called.
 */
package app.share2

import android.content.Context

class PlatformContext private constructor() {
    private var context: Context? = null

    private object InstanceHolder {
        private val instance = PlatformContext()

        fun getInstance(): PlatformContext {
            return instance
        }
    }

    /**
     * Returns whatever setContext last stored; the holder keeps that reference for the life of the
     * process.
     */
    fun getContext(): Context? {
        return context
    }

    fun setContext(context: Context) {
        this.context = context
    }

    companion object Companion {
        //单例over
        fun getInstance(): PlatformContext = InstanceHolder.getInstance()
    }
}
