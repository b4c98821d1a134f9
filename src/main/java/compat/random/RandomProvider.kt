/*
 * Picks the Random and Strategy implementations by Android API level, reading
 * Build.VERSION.SDK_INT reflectively so the class also loads where that class is absent.
 */
package compat.random

import compat.base.BaseRandomProvider
import compat.rng.StrongRandom
import compat.strategy.Strategy
import kotlin.random.Random
import kotlin.time.ExperimentalTime

open class RandomProvider : BaseRandomProvider() {
    private val sdkInt: Int? = try {
        Class.forName("android.os.Build\$VERSION")
            .getField("SDK_INT")
            .get(null)
            ?.takeIf { it is Int && it > 0 } as? Int
    } catch (e: Throwable) {
        null
    }

    /**
     * An unknown level (class missing or a non-positive value) counts as new enough. For example,
     * SDK 30 gets super.createRandom() but NewStrategy.
     */
    private fun isSdkAtLeast(version: Int) = sdkInt == null || sdkInt >= version

    override fun createRandom(): Random =
        if (isSdkAtLeast(34)) {
            StrongRandom()
        } else {
            super.createRandom()
        }

    @ExperimentalTime
    override fun createStrategy(): Strategy =
        if (isSdkAtLeast(26)) {
            NewStrategy()
        } else {
            LegacyStrategy()
        }

    class NewStrategy : Strategy

    class LegacyStrategy : Strategy
}
