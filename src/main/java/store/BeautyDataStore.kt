package store

import agora.GlobalHolder
import agora.PrefsHelper

/**
 * Saved beauty settings, kept in their own preferences file: the level of each face parameter by
 * its type code, the strength of each filter or makeup by its file path, and the chosen filter and
 * makeup paths. A null path is saved by removing the entry.
 */
object BeautyDataStore {

    private const val FILE_NAME = "beauty_data_store"
    private const val KEY_BEAUTY_VALUE = "beauty_value_"
    private const val KEY_STRENGTH = "beauty_strength_"
    private const val KEY_FILTER_PATH = "beauty_filter_path"
    private const val KEY_MAKEUPS_PATH = "beauty_makeups_path"

    private val prefs: PrefsHelper by lazy { PrefsHelper.create(GlobalHolder.getContext(), FILE_NAME) }

    @JvmStatic
    fun getBeautyValue(type: Int, defaultValue: Float): Float {
        return prefs.get(KEY_BEAUTY_VALUE + type, defaultValue) as Float
    }

    @JvmStatic
    fun saveBeautyValue(type: Int, value: Float) {
        prefs.put(KEY_BEAUTY_VALUE + type, value)
    }

    @JvmStatic
    fun saveStrength(path: String?, value: Float) {
        prefs.put(KEY_STRENGTH + path, value)
    }

    @JvmStatic
    fun saveFilterPath(path: String?) = savePath(KEY_FILTER_PATH, path)

    @JvmStatic
    fun saveMakeupsPath(path: String?) = savePath(KEY_MAKEUPS_PATH, path)

    private fun savePath(key: String, path: String?) {
        if (path == null) {
            prefs.remove(key)
        } else {
            prefs.put(key, path)
        }
    }
}
