/*
 * Carries one crash's summary fields and full stack trace, and is serializable so it can travel
 * inside an Intent extra.
 */
package yx.glo.pala.utils.crash

import java.io.Serializable

data class CrashData(
    var throwThreadName: String? = "",
    var cause: String? = "",
    var exceptionType: String? = "",
    var throwClassName: String? = "",
    var throwMethodName: String? = "",
    var throwLineNumber: Int? = 0,
    var stackTrace: String?
) : Serializable
