package app.holder

import app.model.ImageLoader

/**
 * Mutable top-level value. Reassigning it changes the loader for every later reader.
 */
var config: ImageLoader = ImageLoader()
