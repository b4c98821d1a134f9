package yx.glo.pala.utils.language

import com.google.gson.reflect.TypeToken

/**
 * The subclass keeps the generic arguments available to Gson at runtime.
 */
class CodeMapTypeToken internal constructor() : TypeToken<HashMap<String, String>>() // Gson type of a cached language-to-text map
