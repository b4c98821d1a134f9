/*
 * Serializable holder for a nullable list of ProductsBean, null until assigned.
 */
package yx.glo.pala.data.bean.cfg

import java.io.Serializable

import yx.glo.pala.data.bean.user.ProductsBean

data class CfgHonorData(
    var list:List<ProductsBean>? = null
):Serializable
