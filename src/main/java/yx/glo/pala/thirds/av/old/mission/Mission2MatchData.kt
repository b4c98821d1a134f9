/*
 * A serializable holder for mission and event ids plus a message; all fields default to empty
 * strings.
 */
package yx.glo.pala.thirds.av.old.mission

import java.io.Serializable

data class Mission2MatchData(
        var missionId: String = "",
        var bizid: String? = "",
        var eventId: String = "",
        var eventSubId: String = "",
        var msg: String = "",
) : Serializable
