/*
 * Holds a nullable list of ActivityGuide entries, which LiveTaskResponse carries as data.
 */
package yx.glo.pala.data.bean.http.chatroom

import yx.glo.pala.thirds.nim.bean.ActivityGuide

open class LiveTaskData {
    var list: List<ActivityGuide>? = null
}
