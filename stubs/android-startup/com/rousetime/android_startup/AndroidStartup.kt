// Stand-in for android-startup's AndroidStartup (com.rousetime.android_startup, not served by
// Maven Central): one startup task of the app. StartupManager runs create after the tasks that
// dependenciesByName names, on the main thread or a worker as callCreateOnMainThread says, and
// holds the main thread in await until it is done when waitOnMainThread says so.
package com.rousetime.android_startup

import android.content.Context

abstract class AndroidStartup<T> {

    abstract fun create(context: Context): T?

    abstract fun callCreateOnMainThread(): Boolean

    abstract fun waitOnMainThread(): Boolean

    /** Class names of the tasks that must finish first */
    open fun dependenciesByName(): List<String>? = null
}
