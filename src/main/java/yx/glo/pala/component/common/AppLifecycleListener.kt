/*
 * Callbacks fired when the app moves to background or foreground.
 */
package yx.glo.pala.component.common

interface AppLifecycleListener {
    fun onBackground()
    fun onForeground()
}
