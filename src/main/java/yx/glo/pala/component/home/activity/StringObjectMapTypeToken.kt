/*
 * Captures the generic type HashMap<String, Any?> in a Gson TypeToken so it survives erasure.
 */
package yx.glo.pala.component.home.activity

import com.google.gson.reflect.TypeToken
import java.util.HashMap

class StringObjectMapTypeToken internal constructor() : TypeToken<HashMap<String, Any?>>()
