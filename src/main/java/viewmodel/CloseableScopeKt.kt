/*
 * Builds closeable coroutine scopes. One wraps an existing scope's context. The other runs on the
 * main dispatcher when one is available and uses a SupervisorJob, so closing it cancels
 * everything.
 */
package viewmodel

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlin.coroutines.EmptyCoroutineContext

fun CoroutineScope.asCloseableScope(): CoroutineScopeCloseable =
    CoroutineScopeCloseable(this)

fun createCloseableScope(): CoroutineScopeCloseable {
    val context = try {
        Dispatchers.Main.immediate
    } catch (e: NotImplementedError) {
        EmptyCoroutineContext
    } catch (e: IllegalStateException) {
        EmptyCoroutineContext
    }
    return CoroutineScopeCloseable(context + SupervisorJob())
}
