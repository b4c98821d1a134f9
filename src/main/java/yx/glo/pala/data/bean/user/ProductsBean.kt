/*
 * Mutable Serializable holder of a product's id, version, image strings and colour strings.
 */
package yx.glo.pala.data.bean.user

import java.io.Serializable

class ProductsBean : Serializable {
    var id = 0
    /**
     * The string fields start as null, while id and version start at 0.
     */
    var left_img: String? = null
    var name_color: String? = null
    var right_img: String? = null
    var text_color: String? = null
    var version = 0
    var webp: String? = null
    var webp_new: String? = null
}
