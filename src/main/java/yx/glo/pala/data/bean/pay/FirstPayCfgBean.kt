/*
 * Extends PayBase with a nullable title defaulting to empty and a non-null Int type defaulting to
 * zero.
 */
package yx.glo.pala.data.bean.pay

data class FirstPayCfgBean(
        var title:String? = "",
        var type:Int = 0
) : PayBase()
