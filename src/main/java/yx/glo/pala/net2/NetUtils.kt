package yx.glo.pala.net2

import app.log.Logger2
import kotlinx.coroutines.delay

object NetUtils {

    class RetryFailedException(message: String) : Exception(message)

    /**
     * 重试逻辑
     * @param maxRetries 最大重试次数
     * @param initialDelay 初始延迟时间（毫秒）
     * @param maxDelay 最大延迟时间（毫秒）
     * @param factor 延迟因子（指数退避）
     * @param retryCondition 决定是否需要重试的条件
     * @param block 需要执行重试的逻辑
     */
    suspend fun <T> retry(
        maxRetries: Int = 3,
        initialDelay: Long = 1000,  // 初始延迟 1 秒
        maxDelay: Long = 10000,    // 最大延迟 10 秒
        factor: Double = 2.0,      // 延迟因子（指数退避）
        retryCondition: (Throwable) -> Boolean = { true },
        block: suspend () -> T
    ): T? {

        // 初始值
        var attempt = 0
        // A negative maxRetries skips the loop and goes straight to RetryFailedException.
        var currentDelay = initialDelay
        // 重试循环
        while (attempt <= maxRetries) {
            try {
                return block()  // 成功执行逻辑，返回结果
            }
            catch (e: Throwable) {
                // 只有针对于符合条件的异常才会进行重试，否则抛出异常
                if (retryCondition(e) && attempt < maxRetries) {
                    // Waits before growing the delay; with defaults the waits are 1000, 2000 and
                    // 4000 ms, each capped at maxDelay.
                    delay(currentDelay)
                    attempt++
                    // 延迟递增
                    currentDelay = (currentDelay * factor).toLong().coerceAtMost(maxDelay)
                    Logger2.log("重试触发", "第${attempt}次重试，延迟${currentDelay}ms，异常：${e.message}")
                } else {
                    // Rejected exceptions and the final failure propagate unchanged; with
                    // maxRetries = 3, block runs at most four times.
                    throw e   // 不满足重试条件时，重新抛出异常
                }
            }
        }

        // 如果重试次数超过最大值，抛出异常
        throw RetryFailedException("重试次数超过${maxRetries}次")
    }
}
