/*
 * Keeps a single BeautyConfig as JSON text in a preferences file, through one shared instance.
 * Gson turns the config to and from text.
 */
package yx.glo.pala.thirds.av.agora.beauty.bean

import agora.GlobalHolder
import agora.PrefsHelper
import com.google.gson.Gson

class BeautyConfigDepository private constructor() {
    companion object {
        val instance: BeautyConfigDepository = BeautyConfigDepository()
    }

    private val gson: Gson by lazy { Gson() }

    /**
     * The lazy block reads BEAUTY_FILE_CONFIG, which is declared below. Deferring the block to
     * first use means that field is already set by then.
     */
    private val sSPUtils: PrefsHelper by lazy {
        PrefsHelper.create(GlobalHolder.context, BEAUTY_FILE_CONFIG)
    }

    private val BEAUTY_FILE_CONFIG = "beauty_file_config"
    private val BEAUTY_FILE_USER_CONFIG = "beauty_file_user_config"


    fun getBeautyConfig(): BeautyConfig? {
        val config = sSPUtils.get(BEAUTY_FILE_USER_CONFIG, "") as String

        // With nothing stored, or only blank text, the result is null instead of a parsed config.
        return if (config.isNullOrBlank()) null
        else gson.fromJson(config, BeautyConfig::class.java)
    }

    fun saveBeautyConfig(config: BeautyConfig?) {
        // A null config is ignored, so any previously saved value stays.
        if (null != config) {
            val configJson = gson.toJson(config)
            sSPUtils.put(BEAUTY_FILE_USER_CONFIG, configJson)
        }
    }

}
