/*
 * Holds two nullable integers, a time limit and an interval, both defaulting to zero.
 */
package yx.glo.pala.data.bean.pk

data class RandomPkCfg(
    var limit_pk_time: Int? = 0,
    var pk_interval: Int? = 0
)
