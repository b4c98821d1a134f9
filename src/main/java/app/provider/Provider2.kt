/*
 * DEFAULT points at EmptyProvider, whose getProvider always returns null rather than a Provider2.
 */
package app.provider

interface Provider2 {
    companion object {
        val DEFAULT: EmptyProvider = EmptyProvider
    }

    object EmptyProvider {
        fun getProvider(): Provider2? {
            return null
        }
    }
}
