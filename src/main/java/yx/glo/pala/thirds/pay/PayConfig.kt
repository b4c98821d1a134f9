/*
 * Serializable pay display settings, with official support on, one daily show and a discount label
 * by default.
 */
package yx.glo.pala.thirds.pay

import yx.glo.pala.data.bean.MyIcon
import java.io.Serializable

open class PayConfig : Serializable {
    var end_time_count: Long = 0

    var is_support_official_p = true
    var daily_show_times = 1

    var discount = "+35%"
    var pagetype: String? = "1"

    var jumpInfo: MyIcon? = null
}
