/*
 * Error code and text, defaulting to -1 and empty.
 */
package app.viewmodel

data class ErrorMessage(var code: Int = -1, var msg: String = "") {
    override fun toString() = "ErrorMsg(code=$code, msg=$msg)"

}
