/*
 * Holds two volatile readiness flags; isBothReady is true only when both are set, and reset clears
 * both under one lock.
 */
package yx.glo.pala.component.vip.help

object VipLockFlags {

    @Volatile
    private var unlockReady = false
    @Volatile
    private var syncReady = false

    @Synchronized
    fun reset() {
        unlockReady = false
        syncReady = false
    }

    fun setUnlockReady(ready: Boolean) {
        unlockReady = ready
    }

    fun setSyncReady(ready: Boolean) {
        syncReady = ready
    }

    fun isBothReady(): Boolean {
        return unlockReady && syncReady
    }
}
