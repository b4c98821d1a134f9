/*
 * An immutable pair of an integer live flag and an expiry time kept as a string.
 */
package yx.glo.pala.data.bean.event

data class StartLiveData (
    val isLive: Int,
    val expire_time: String
)
