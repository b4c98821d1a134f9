/*
 * Groups three nullable parts, a PkRelayInfo, a GaldeToStartResponse.PkConfigNew and a
 * GaldeToInfo; the relay config is reached as pk_config?.relayConfig.
 */
package yx.glo.pala.data.bean.http.chatroom

import yx.glo.pala.data.bean.http.GaldeToStartResponse
import yx.glo.pala.data.bean.pk.GaldeToInfo

open class PkConfig {
    var pk_config: PkRelayInfo? = null
    var pk_rtc: GaldeToStartResponse.PkConfigNew? = null
    var pkinfo : GaldeToInfo? = null
}
