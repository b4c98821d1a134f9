package viewmodel

/**
 * A plain object to lock on with `synchronized`.
 */
internal class SynchronizedObject
