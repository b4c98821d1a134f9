/*
 * Keeps one process-wide GameHandlerProvider and gives out a single shared GameHandlerProviderImp
 * through it. The holder object creates the wrapper, while the Imp is built only on the first read
 * of provider. Kotlin's default lazy is synchronized, so callers on different threads that read at
 * the same time still get one instance.
 */
package game.luck

import yx.glo.pala.component.game.provider.GameHandlerProviderImp

class GameHandlerProvider private constructor() {

    private val providerLazy: Lazy<GameHandlerProviderImp> = lazy { createProvider() }
    val provider: GameHandlerProviderImp
        get() {
            return providerLazy.value
        }

    private object SingletonHolder {
        private val providerInstance: GameHandlerProvider = GameHandlerProvider()
        val provider: GameHandlerProvider
            get() {
                return providerInstance
            }
    }

    companion object {
        val instance: GameHandlerProvider = SingletonHolder.provider
        private fun createProvider(): GameHandlerProviderImp {
            return GameHandlerProviderImp()
        }
    }
}
