/*
 * Runs each task at once on the calling thread, with no queue.
 */
package gms.await

import java.util.concurrent.Executor

/** 直接执行任务的执行器 */
internal object DirectExecutor : Executor {
    /** 执行任务 */
    override fun execute(r: Runnable) {
        r.run()
    }
}
