/*
 * Pairs a nullable room id with a live type that defaults to zero.
 */
package yx.glo.pala.data.bean.msg

class LiveInfo(
    var roomid: String? = null,
    var live_type: Int? = 0
)
