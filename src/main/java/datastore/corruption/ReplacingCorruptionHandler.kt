/*
 * Recovers from DataStore corruption by returning whatever produceNewData builds from the
 * exception, so the store continues with that replacement value.
 */
package datastore.corruption

import androidx.datastore.core.CorruptionException
import androidx.datastore.core.CorruptionHandler

/**
 * 损坏时根据异常产生新数据。
 *
 * @param T 存储数据类型
 * @param produceNewData 根据异常产生新数据的函数
 */
class ReplacingCorruptionHandler<T>(
    private val produceNewData: (CorruptionException) -> T
) : CorruptionHandler<T> {
    override suspend fun handleCorruption(ex: CorruptionException): T = produceNewData(ex)
}
