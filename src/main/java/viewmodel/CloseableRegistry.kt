package viewmodel

import androidx.annotation.MainThread
import kotlinx.coroutines.CoroutineScope

/**
 * Key under which the view model's [CoroutineScope] is stored in [CloseableRegistry].
 */
private const val VIEW_MODEL_AUTOCLOSEABLE_KEY = "androidx.lifecycle.viewmodel.internal.ViewModelCoroutineScope.JOB_KEY"
/**
 * [CloseableRegistry] is used to store [AutoCloseable] implementations which are
 * closed as soon as [closeAll] is called.
 *
 * You can [CloseableRegistry.addCloseable] to the CloseableRegistry any obj which
 * should be closed when [CloseableRegistry] is closed even if you are not able
 * to modify it, for example [CoroutineScope].
 *
 * @see closeAll
 * @see addCloseable
 * @see addKeyedCloseable
 */
class CloseableRegistry {
    /**
     * Volatile, so the add methods read it without taking the lock.
     */
    @Volatile
    private var closed = false
    private val lock = SynchronizedObject()
    /**
     * Linked collections keep insertion order, so entries are closed in the order they were added.
     */
    private val keyedCloseables = LinkedHashMap<String, AutoCloseable>()
    private val closeables = LinkedHashSet<AutoCloseable>()

    /**
     * Creates new [CloseableRegistry] with [viewModelScope] stored as a closeable under
     * [VIEW_MODEL_AUTOCLOSEABLE_KEY].
     * @param viewModelScope [CoroutineScope] to be cancelled when [CloseableRegistry] is closed.
     *
     * @see getKeyedCloseable
     * @see closeAll
     * @see addCloseable
     * @see addKeyedCloseable
     */
    constructor(viewModelScope: CoroutineScope) {
        // The wrapper shares the scope's context, so closeAll cancels viewModelScope itself.
        addKeyedCloseable(VIEW_MODEL_AUTOCLOSEABLE_KEY, viewModelScope.asCloseableScope())
    }

    /**
     * Creates new [CloseableRegistry] with each of [closeables] stored
     * as closable.
     * @param closeables vararg of [AutoCloseable]
     * @see closeAll
     * @see addCloseable
     */
    constructor(vararg closeables: AutoCloseable) {
        // The set stores each instance once, even if it is passed several times.
        this.closeables.addAll(closeables)
    }


    /**
     * Creates new [CloseableRegistry] with [viewModelScope] stored as a closeable under
     * [VIEW_MODEL_AUTOCLOSEABLE_KEY] and each of [closeables] stored
     * as closable.
     * @param viewModelScope [CoroutineScope] to be cancelled when [CloseableRegistry] is closed.
     * @param closeables vararg of [AutoCloseable]
     *
     * @see getKeyedCloseable
     * @see closeAll
     * @see addCloseable
     * @see addKeyedCloseable
     */
    constructor(viewModelScope: CoroutineScope, vararg closeables: AutoCloseable) {
        addKeyedCloseable(VIEW_MODEL_AUTOCLOSEABLE_KEY, viewModelScope.asCloseableScope())
        this.closeables.addAll(closeables)
    }

    /**
     * Creates an empty [CloseableRegistry].
     */
    constructor()

    /**
     * Adds [AutoCloseable] which should be closed when [CloseableRegistry]
     * is closed.
     *
     * If [closeableAuto] was already added, nothing happens.
     * If [CloseableRegistry] was already closed, [closeableAuto] is closed right away.
     * @param closeableAuto close-ing subscriber
     */
    fun addCloseable(closeableAuto: AutoCloseable) {
        // After closeAll, the closeable is closed at once and not stored.
        if (closed) {
            closeSafely(closeableAuto)
            return
        }
        synchronized(lock) { closeables.add(closeableAuto) }
    }

    /**
     * Adds [AutoCloseable] with [key] which will be closed when [CloseableRegistry]
     * is closed.
     *
     * If an instance with the same key was already added, the old value will be
     * replaced but [AutoCloseable.close] will be called on the old value.
     *
     * If CloseableRegistry was closed, then new [AutoCloseable] won't be added,
     * but [AutoCloseable.close] will be called on it.
     * @param key key of [AutoCloseable]
     * @param closeableAuto [AutoCloseable] to be closed.
     */
    fun addKeyedCloseable(key: String, closeableAuto: AutoCloseable) {
        if (closed) {
            closeSafely(closeableAuto)
            return
        }
        // put returns the replaced value, which is closed after the lock is released.
        val prevCloseable: AutoCloseable? = synchronized(lock) {
            keyedCloseables.put(key, closeableAuto)
        }
        closeSafely(prevCloseable)
    }

    /**
     * Closes all stored [AutoCloseable]s; anything added afterwards is closed immediately.
     *
     * Should be called from main thread only.
     */
    @MainThread
    fun closeAll() {
        // Repeat calls return at once, so each closeable is closed at most once here.
        if (closed) {
            return
        }
        // Set before closing, so anything added during the loop goes through the immediate-close
        // path.
        closed = true
        synchronized(lock) {
            // Keyed entries are closed before unkeyed ones.
            for (closeableAuto in keyedCloseables.values) {
                closeSafely(closeableAuto)
            }
            for (closeableAuto in closeables) {
                closeSafely(closeableAuto)
            }
            // Keyed entries are kept, so getKeyedCloseable still returns them after they are
            // closed.
            closeables.clear()
        }
    }

    /**
     * Returns the [AutoCloseable] that was previously added through
     * [addKeyedCloseable] with the given [key].
     *
     * @param key key of [AutoCloseable]
     */
    fun <T : AutoCloseable> getKeyedCloseable(key: String): T? {
        // Unchecked cast; a wrong T fails with ClassCastException at the caller.
        synchronized(lock) { return keyedCloseables[key] as T? }
    }

    /**
     * Executes [AutoCloseable.close] on [autoCloseable] and ignores provided [autoCloseable] == null.
     *
     * @param autoCloseable [AutoCloseable] to be closed
     */
    private fun closeSafely(autoCloseable: AutoCloseable?) {
        if (autoCloseable != null) {
            try {
                Closeables.close(autoCloseable)
            } catch (e: Exception) {
                // Any exception from close is rethrown wrapped, which ends the calling loop at
                // that entry.
                throw RuntimeException(e)
            }
        }
    }
}
