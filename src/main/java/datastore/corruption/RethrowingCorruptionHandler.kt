/*
 * Passes every CorruptionException back to DataStore unchanged, so the failed read or write
 * surfaces to its caller.
 */
package datastore.corruption

import androidx.datastore.core.CorruptionException
import androidx.datastore.core.CorruptionHandler

/**
 * 损坏异常原样重新抛出。
 */
class RethrowingCorruptionHandler<T> : CorruptionHandler<T> {
    override suspend fun handleCorruption(ex: CorruptionException): T {
        throw ex
    }
}
