package viewmodel

/**
 * Closes [AutoCloseable]s for the view model registry and the stream helpers.
 */
object Closeables {
    @JvmStatic
    fun close(closeable: AutoCloseable) {
        closeable.close()
    }
}
