/*
 * Purchase content with product id, discount, tips and dialog extras. Every field defaults to a
 * non-null value.
 */
package yx.glo.pala.data.bean

data class GooglePayContent(
    var dialog_ext: List<DialogExt>? = listOf(),
    var discount: Int? = 0,
    var product_id: String? = "",
    var reference_name: String? = "",
    var tips: String? = ""
)
