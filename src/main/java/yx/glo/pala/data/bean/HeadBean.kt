/*
 * Data holder with nullable id, file name and type, plus a non-null scale that defaults to 2.294
 * when omitted.
 */
package yx.glo.pala.data.bean

data class HeadBean(
    var id: String?,
    var file_name: String?,
    var scale: Float = 2.294f,
    var type: String?
)
