package beauty.service

/**
 * The listener the beauty panel talks to: hands every pick on to the listener the panel was
 * given, and drops it when the panel was given none.
 */
class BeautySelectDispatcher(private val target: BeautySelectListener?) : BeautySelectListener {

    override fun setBeautyEnabled(enabled: Boolean) {
        target?.setBeautyEnabled(enabled)
    }

    override fun onBeautyParamChanged(value: Float, beautyType: Int, fromSeekBar: Boolean) {
        target?.onBeautyParamChanged(value, beautyType, fromSeekBar)
    }

    override fun onBeautyReset() {
        target?.onBeautyReset()
    }

    override fun onMakeupSelected(path: String) {
        target?.onMakeupSelected(path)
    }

    override fun onMakeupStrength(path: String, strength: Float) {
        target?.onMakeupStrength(path, strength)
    }

    override fun onMakeupCleared() {
        target?.onMakeupCleared()
    }

    override fun onFilterSelected(path: String) {
        target?.onFilterSelected(path)
    }

    override fun onFilterCleared() {
        target?.onFilterCleared()
    }

    override fun onStyleSelected(groupId: Int, path: String) {
        target?.onStyleSelected(groupId, path)
    }

    override fun onStyleCleared(groupId: Int) {
        target?.onStyleCleared(groupId)
    }

    override fun onStyleReset() {
        target?.onStyleReset()
    }

    override fun onStickerSelected(path: String) {
        target?.onStickerSelected(path)
    }

    override fun onStickerCleared() {
        target?.onStickerCleared()
    }
}
