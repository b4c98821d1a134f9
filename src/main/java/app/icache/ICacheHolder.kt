/*
 * Builds one ICache from the global context on the first getCache call; the synchronized lazy
 * makes concurrent first callers share that instance.
 */
package app.icache

import agora.GlobalHolder
import com.mt.icache.ICache

class ICacheHolder {
    companion object {
        private val cacheHolder = lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            createCache()
        }

        private fun createCache(): ICache {
            val context = GlobalHolder.getContext()

            return ICache(context)
        }

        fun getCache(): ICache {
            return cacheHolder.value
        }
    }
}
