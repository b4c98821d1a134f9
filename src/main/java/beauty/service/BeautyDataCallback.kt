package beauty.service

/**
 * Hears a beauty list (filters, makeups, styles, stickers) once the depository has it.
 */
interface BeautyDataCallback<T> {
    fun onSuccess(data: T)

    /** The depository hands over a loaded list; the listener takes it as a success. */
    fun onDataLoaded(data: T) {
        onSuccess(data)
    }
}
