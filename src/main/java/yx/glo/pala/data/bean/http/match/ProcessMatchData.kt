/*
 * Two numbers that default to zero; unlike the other data classes here, this one is not
 * Serializable.
 */
package yx.glo.pala.data.bean.http.match

data class ProcessMatchData constructor(
    var show_next_time: Long = 0L,
    var open_status: Int = 0
)
