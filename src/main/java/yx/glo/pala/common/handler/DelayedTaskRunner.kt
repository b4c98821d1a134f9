/*
 * Runs a Runnable on the main thread, either at once or after a delay, and returns the Job so
 * callers can cancel it; @JvmOverloads makes the defaults usable from Java. With a LifecycleOwner
 * the work is launched in that owner's lifecycleScope. Without one, each call launches in a fresh
 * MainScope that no lifecycle cancels.
 */
package yx.glo.pala.common.handler

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

/**
 * 延迟运行工具->Java可用
 */
class DelayedTaskRunner private constructor() {

    // 协程作用域
    private val scope = CoroutineScope(Job() + Dispatchers.Default)

    /**
     * 无延迟运行方法.
     */
    @JvmOverloads
    fun post(block: Runnable, lifecycleOwner: LifecycleOwner? = null) =
        postDelayed(block, lifecycleOwner)

    /**
     * 延迟后运行方法.
     */
    @JvmOverloads
    fun postDelayed(
        block: Runnable,
        lifecycleOwner: LifecycleOwner? = null,
        delayTime: Long = 0L
    ): Job? {
        // lifecycleOwner不为null时使用LifecycleScope
        return lifecycleOwner?.run {
            // A destroyed owner gets no coroutine, and the caller receives null instead of a Job.
            if (lifecycle.currentState == Lifecycle.State.DESTROYED) {
                return null
            }
            this.lifecycleScope.launch {
                if (delayTime > 0) {
                    delay(delayTime)
                }
                // Skips the block if the job was cancelled during the delay, for example because
                // the owner was destroyed.
                if (!isActive) return@launch
                block.run()
            }
            // lifecycleOwner为null时使用MainScope
        } ?: kotlin.run {
            MainScope().launch {
                if (delayTime > 0) {
                    delay(delayTime)
                }
                if (!isActive) return@launch
                block.run()
            }
        }
    }

    companion object {
        val instance: DelayedTaskRunner by lazy { DelayedTaskRunner() }
    }
}
