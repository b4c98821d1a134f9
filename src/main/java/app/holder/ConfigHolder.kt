package app.holder

import app.model.ImageLoader

/**
 * Mutable top-level value. Reassigning it changes the loader for every later reader.
 */
var config: ImageLoader = ImageLoader()

/** The holder callers reach the loader through: each name reads the top-level value above. */
object ConfigHolder {

    @get:JvmName("currentConfig")
    val config: ImageLoader
        get() = app.holder.config

    fun getConfig(): ImageLoader = app.holder.config

    fun config(): ImageLoader = app.holder.config

    fun getInstance(): ImageLoader = app.holder.config
}
