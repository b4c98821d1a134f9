/*
 * Serializable holder for a nullable list of CfgGiftDataInfo entries, null by default.
 */
package yx.glo.pala.data.bean.cfg

import java.io.Serializable

data class CfgGiftData(
    var list:List<CfgGiftDataInfo>? = null
):Serializable
