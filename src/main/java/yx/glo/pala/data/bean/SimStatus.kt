/*
 * Pairs the isSimCN flag with a non-null networkOperator string.
 */
package yx.glo.pala.data.bean

data class SimStatus(var isSimCN: Boolean = false,
                     var networkOperator: String = "")
