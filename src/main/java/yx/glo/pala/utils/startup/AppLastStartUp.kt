/*
 * create does no work and returns null. Because the class names AppSyncStartUp and AppAsyncStartup
 * as dependencies, the framework runs it on a worker thread only after both have finished.
 */
package yx.glo.pala.utils.startup

import android.content.Context
import com.rousetime.android_startup.AndroidStartup

/**
 * @Description 最后要执行的
 */
class AppLastStartUp : AndroidStartup<Any>() {
    override fun create(context: Context): Any? {
        return null
    }

    override fun waitOnMainThread(): Boolean {
        return false
    }

    override fun callCreateOnMainThread(): Boolean {
        return false
    }

    override fun dependenciesByName(): List<String> {
        return listOf(AppSyncStartUp::class.java.name, AppAsyncStartup::class.java.name)
    }
}
