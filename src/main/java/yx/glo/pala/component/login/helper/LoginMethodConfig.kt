package yx.glo.pala.component.login.helper

import agora.GlobalHolder
import app.thrift.fieldnames.ThriftFieldNames
import app.util.PrefsUtils
import org.json.JSONObject

/**
 * The e-mail sign-in methods the server allows ("password", "code"), read from the init config
 * the app keeps after start-up. Without a config, or without the list in it, both methods are
 * offered; an empty list leaves only the password.
 */
object LoginMethodConfig {

    const val METHOD_PASSWORD = "password"
    const val METHOD_CODE = "code"

    private const val KEY_METHODS = "email_login_methods"

    fun getEnabledMethods(): Set<String> {
        val json = PrefsUtils.getString3(GlobalHolder.getContext(), ThriftFieldNames.KEY_INIT_SYNC_DATA, "")
        if (json.isNullOrEmpty()) return setOf(METHOD_PASSWORD, METHOD_CODE)
        val list = try {
            JSONObject(json).optJSONArray(KEY_METHODS)
        } catch (e: Exception) {
            null
        } ?: return setOf(METHOD_PASSWORD, METHOD_CODE)
        val methods = LinkedHashSet<String>()
        for (i in 0 until list.length()) {
            val method = list.optString(i).trim().lowercase()
            if (method == METHOD_PASSWORD || method == METHOD_CODE) methods.add(method)
        }
        // Password sign-in is the screen's own mode, so it stays whatever the list holds.
        methods.add(METHOD_PASSWORD)
        return methods
    }
}
