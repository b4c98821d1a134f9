/*
 * Wraps one nullable GaldeToStartResponse.RelayConfig, which PkConfig reaches through pk_config.
 */
package yx.glo.pala.data.bean.http.chatroom

import yx.glo.pala.data.bean.http.GaldeToStartResponse

open class PkRelayInfo {
    var relayConfig : GaldeToStartResponse.RelayConfig? = null
}
