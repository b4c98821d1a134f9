package beauty.service

/**
 * Hears what the beauty panel picks: beauty on or off (compare button), face parameters,
 * makeup, filter, style and sticker, and the resets. Paths are the cached effect packages.
 */
interface BeautySelectListener {

    fun setBeautyEnabled(enabled: Boolean)

    /**
     * fromSeekBar is true while the slider is dragged, false when an item is picked.
     */
    fun onBeautyParamChanged(value: Float, beautyType: Int, fromSeekBar: Boolean)

    fun onBeautyReset()

    fun onMakeupSelected(path: String)

    fun onMakeupStrength(path: String, strength: Float)

    fun onMakeupCleared()

    fun onFilterSelected(path: String)

    fun onFilterCleared()

    fun onStyleSelected(groupId: Int, path: String)

    fun onStyleCleared(groupId: Int)

    fun onStyleReset()

    fun onStickerSelected(path: String)

    fun onStickerCleared()
}
