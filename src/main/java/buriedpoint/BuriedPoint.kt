package buriedpoint

import com.tencent.mmkv.MMKV

/**
 * Values kept for event tracking (the home live column and the like), in one MMKV file; each put
 * through the editor is written at once.
 */
class BuriedPoint private constructor() {

    private val store: MMKV by lazy { MMKV.mmkvWithID("buried_point") }

    fun getEditor(): MMKV = store

    companion object {
        private val shared: BuriedPoint by lazy { BuriedPoint() }

        @JvmStatic
        fun getInstance(): BuriedPoint = shared
    }
}
